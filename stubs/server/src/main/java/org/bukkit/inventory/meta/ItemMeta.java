// Stand-in for the Bukkit API: an item's name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    /**
     * The meta kind that the server gives each material; none for air. A shield's meta holds a
     * block state and a banner pattern's is plain, so neither is banner meta.
     */
    public static ItemMeta forMaterial(Material type) {
        String name = type.name();
        if (type == Material.AIR) return null;
        if (type == Material.FIREWORK_ROCKET) return new FireworkMeta();
        if (type == Material.FIREWORK_STAR) return new FireworkEffectMeta();
        if (name.endsWith("POTION")) return new PotionMeta();
        if (name.startsWith("LEATHER_")) return new LeatherArmorMeta();
        if (name.endsWith("_BANNER")) return new BannerMeta();
        if (type == Material.PLAYER_HEAD) return new SkullMeta();
        return new ItemMeta();
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        if (enchantment == null) throw new IllegalArgumentException("Enchantment cannot be null");
        return enchants.put(enchantment, level) == null;
    }

    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    /** Enchanted items show the glint. */
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = getLore();
            copy.enchants = getEnchants();
            copy.flags = EnumSet.noneOf(ItemFlag.class);
            copy.flags.addAll(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** How the host prints this meta: name, lore, glint and the kind's own data. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        if (displayName != null) sb.append(" '").append(displayName).append('\'');
        if (lore != null && !lore.isEmpty()) sb.append(" lore=").append(lore);
        if (hasEnchants()) sb.append(" [glint]");
        return sb.toString();
    }
}
