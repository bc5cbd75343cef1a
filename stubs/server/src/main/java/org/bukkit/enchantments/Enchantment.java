// Stand-in for the Bukkit API: enchantments by key; only the one the plug-in names is registered.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class Enchantment {

    private static final Map<NamespacedKey, Enchantment> BY_KEY = new HashMap<>();

    public static final Enchantment DURABILITY = new Enchantment(NamespacedKey.minecraft("unbreaking"));

    private final NamespacedKey key;

    protected Enchantment(NamespacedKey key) {
        this.key = key;
        BY_KEY.putIfAbsent(key, this);
    }

    /** The enchantment with that key, or null. */
    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.get(key);
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
