// Stand-in for the Bukkit API: a wrapper over an enchantment key; its static getByKey is Enchantment's.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public class EnchantmentWrapper extends Enchantment {

    public EnchantmentWrapper(String name) {
        super(NamespacedKey.minecraft(name));
    }
}
