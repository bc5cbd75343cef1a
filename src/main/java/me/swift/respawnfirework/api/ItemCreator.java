/*
 * Builds a Bukkit ItemStack from a material name and a set of display options. The name is
 * resolved through XMaterial and the stack size is set. Then exactly one branch is chosen by the
 * resolved type: potion, leather armor, banner or shield, player head, firework rocket, firework
 * star, or any other item. That branch casts the item meta to the matching subtype and applies its
 * type-specific data. Every branch also applies the same name, lore, enchantment and flag steps
 * before writing the meta back. Parsing of enchantment and pattern strings goes through static
 * fields shared by all calls, and each call overwrites them.
 */
package me.swift.respawnfirework.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.NonNull;

import com.cryptomorin.xseries.XMaterial;

import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class ItemCreator {

    // Enchantments are given as "key:level", banner patterns as "COLOR:PATTERN".
    private static String[] enchants;
    /**
     * The enchantment looked up from the current key in the minecraft namespace.
     */
    private static Enchantment enchant;
    /**
     * Starts at 1, but each parsed entry overwrites it, so after a call it holds the level of the
     * last entry read.
     */
    private static int level = 1;
    /**
     * Holds the parts of the pattern string being parsed: index 0 is a DyeColor name and index 1 a
     * PatternType name.
     */
    private static String[] designs;
    private static PatternType pattern;
    private static DyeColor dyeColor;

    /**
     * Returns an AIR stack when the material name cannot be resolved. The potion, armor color,
     * pattern, skull owner, effects and power arguments are read only by the branch for their item
     * kind, and are ignored otherwise.
     */
    @NonNull
    public static ItemStack createItem(@NonNull String material, boolean hideAttributes, int amount,
                                       @NonNull String name, List<String> lore, List<String> enchantments,
                                       boolean glow, String potionType, boolean extended, boolean upgraded,
                                       List<String> patterns, String armorColor, Player skullOwner,
                                       List<FireworkEffect> effects, int power){
        
        // Matches a name such as "DIAMOND_SWORD" to an XMaterial; an empty Optional means no
        // match.
        Optional<XMaterial> opt = XMaterial.matchXMaterial(material);
        if (!opt.isPresent()) return new ItemStack(Material.AIR);
        @NonNull ItemStack itemStack = opt.get().parseItem();
        // The name matched, but no stack could be built from it, so AIR is returned as well.
        if (itemStack == null) return new ItemStack(Material.AIR);

        // Amounts of zero or below are clamped to 1, for example 0 becomes 1 and 5 stays 5; values
        // above 1 are not capped here.
        itemStack.setAmount(amount <= 0 ? 1 : amount);

        // All three potion forms share PotionMeta, so they take one branch.
        if (itemStack.getType() == XMaterial.POTION.parseMaterial()
                || itemStack.getType() == XMaterial.SPLASH_POTION.parseMaterial()
                || itemStack.getType() == XMaterial.LINGERING_POTION.parseMaterial()){
            @NonNull PotionMeta potionMeta = (PotionMeta) itemStack.getItemMeta();
            // The name is passed through MessageUtil.color, while lore lines are stored exactly as
            // given.
            potionMeta.setDisplayName(MessageUtil.color(name));
            if (lore != null && !lore.isEmpty()) potionMeta.setLore(lore);
            // potionType must be an exact PotionType constant name; Enum.valueOf throws
            // IllegalArgumentException on an unknown name and NullPointerException on null.
            potionMeta.setBasePotionData(new PotionData(PotionType.valueOf(
                    potionType), extended, upgraded));

            if (enchantments != null && !enchantments.isEmpty()){
                for (String enchantment : enchantments){
                    // For example "sharpness:3" splits into "sharpness" and "3", giving key
                    // minecraft:sharpness at level 3. An entry without a colon leaves no index 1
                    // and throws ArrayIndexOutOfBoundsException, and a non-numeric level throws
                    // NumberFormatException.
                    enchants = enchantment.split(":");

                    enchant = EnchantmentWrapper.getByKey(
                            NamespacedKey.minecraft(enchants[0]));

                    level = Integer.valueOf(enchants[1]);

                    // Passing true allows levels above the enchantment's normal maximum, so
                    // "sharpness:10" is kept as 10.
                    potionMeta.addEnchant(enchant, level, true);
                }
            }

            // glow only adds the HIDE_ENCHANTS flag; enchantments on the item come from the
            // enchantments list alone.
            if (glow) potionMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

            // One switch sets five hide flags at once; on item kinds where a flag has no matching
            // data it has no visible effect.
            if (hideAttributes){
                potionMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                potionMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                potionMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                potionMeta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                potionMeta.addItemFlags(ItemFlag.HIDE_DESTROYS);
            }

            // getItemMeta hands back a copy, so the changes reach the stack only once the meta is
            // written back.
            itemStack.setItemMeta(potionMeta);
        }else
        if (itemStack.getType() == XMaterial.LEATHER_HELMET.parseMaterial()
                || itemStack.getType() == XMaterial.LEATHER_CHESTPLATE.parseMaterial()
                || itemStack.getType() == XMaterial.LEATHER_LEGGINGS.parseMaterial()
                || itemStack.getType() == XMaterial.LEATHER_BOOTS.parseMaterial()){
            @NonNull LeatherArmorMeta armorMeta = (LeatherArmorMeta) itemStack.getItemMeta();
            armorMeta.setDisplayName(MessageUtil.color(name));
            if (lore != null && !lore.isEmpty()) armorMeta.setLore(lore);
            // armorColor is a DyeColor name such as "RED", converted to that dye's Color; null
            // leaves the default leather color.
            if (armorColor != null) armorMeta.setColor(DyeColor.valueOf(armorColor).getColor());

            if (enchantments != null && !enchantments.isEmpty()){
                for (String enchantment : enchantments){
                    enchants = enchantment.split(":");

                    enchant = EnchantmentWrapper.getByKey(
                            NamespacedKey.minecraft(enchants[0]));

                    level = Integer.valueOf(enchants[1]);

                    armorMeta.addEnchant(enchant, level, true);
                }
            }

            if (glow) armorMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

            if (hideAttributes){
                armorMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                armorMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                armorMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                armorMeta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                armorMeta.addItemFlags(ItemFlag.HIDE_DESTROYS);
            }

            itemStack.setItemMeta(armorMeta);
        }else
        if ((itemStack.getType().name().contains("BANNER")
                || itemStack.getType() == XMaterial.SHIELD.parseMaterial())
                && itemStack.getItemMeta() instanceof BannerMeta){
            @NonNull BannerMeta bannerMeta = (BannerMeta) itemStack.getItemMeta();
            bannerMeta.setDisplayName(MessageUtil.color(name));
            if (lore != null && !lore.isEmpty()) bannerMeta.setLore(lore);

            if (patterns != null && !patterns.isEmpty()){
                List<Pattern> patternTypes = new ArrayList<>();
                for (String patternType : patterns){
                    // For example "RED:STRIPE_TOP" yields a red top stripe. A pattern equal to one
                    // already collected is skipped, so each color and type pair appears once, in
                    // first-seen order.
                    designs = patternType.split(":");
                    dyeColor = DyeColor.valueOf(designs[0]);
                    pattern = PatternType.valueOf(designs[1]);
                    Pattern patternsToAdd = new Pattern(dyeColor, pattern);
                    if (!patternTypes.contains(patternsToAdd)) patternTypes.add(patternsToAdd);
                    // The whole list is set again after each entry, so after the loop the banner
                    // holds every collected pattern.
                    bannerMeta.setPatterns(patternTypes);
                }
            }

            if (enchantments != null && !enchantments.isEmpty()){
                for (String enchantment : enchantments){
                    enchants = enchantment.split(":");

                    enchant = EnchantmentWrapper.getByKey(
                            NamespacedKey.minecraft(enchants[0]));

                    level = Integer.valueOf(enchants[1]);

                    bannerMeta.addEnchant(enchant, level, true);
                }
            }

            if (glow) bannerMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

            if (hideAttributes){
                bannerMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                bannerMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                bannerMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                bannerMeta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                bannerMeta.addItemFlags(ItemFlag.HIDE_DESTROYS);
            }

            itemStack.setItemMeta(bannerMeta);
        }else
        if (itemStack.getType() == XMaterial.PLAYER_HEAD.parseMaterial()){
            @NonNull SkullMeta skullMeta = (SkullMeta) itemStack.getItemMeta();
            skullMeta.setDisplayName(MessageUtil.color(name));
            if (lore != null && !lore.isEmpty()) skullMeta.setLore(lore);
            // The head is given the player's owner only when a player is supplied; otherwise it
            // keeps its default owner.
            if (skullOwner != null) skullMeta.setOwningPlayer(skullOwner);

            if (enchantments != null && !enchantments.isEmpty()){
                for (String enchantment : enchantments){
                    enchants = enchantment.split(":");

                    enchant = EnchantmentWrapper.getByKey(
                            NamespacedKey.minecraft(enchants[0]));

                    level = Integer.valueOf(enchants[1]);

                    skullMeta.addEnchant(enchant, level, true);
                }
            }

            if (glow) skullMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

            if (hideAttributes){
                skullMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                skullMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                skullMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                skullMeta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                skullMeta.addItemFlags(ItemFlag.HIDE_DESTROYS);
            }

            itemStack.setItemMeta(skullMeta);
        }else
        if (itemStack.getType() == XMaterial.FIREWORK_ROCKET.parseMaterial()){
            @NonNull FireworkMeta fireworkMeta = (FireworkMeta) itemStack.getItemMeta();
            fireworkMeta.setDisplayName(MessageUtil.color(name));
            if (lore != null && !lore.isEmpty()) fireworkMeta.setLore(lore);
            // power is applied as given, with no clamping in this method.
            fireworkMeta.setPower(power);
            // addEffects appends every effect in the list to the rocket.
            if (effects != null && !effects.isEmpty()) fireworkMeta.addEffects(effects);

            if (enchantments != null && !enchantments.isEmpty()){
                for (String enchantment : enchantments){
                    enchants = enchantment.split(":");

                    enchant = EnchantmentWrapper.getByKey(
                            NamespacedKey.minecraft(enchants[0]));

                    level = Integer.valueOf(enchants[1]);

                    fireworkMeta.addEnchant(enchant, level, true);
                }
            }

            if (glow) fireworkMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

            if (hideAttributes){
                fireworkMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                fireworkMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                fireworkMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                fireworkMeta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                fireworkMeta.addItemFlags(ItemFlag.HIDE_DESTROYS);
            }

            itemStack.setItemMeta(fireworkMeta);
        }else
        if (itemStack.getType() == XMaterial.FIREWORK_STAR.parseMaterial()){
            @NonNull FireworkEffectMeta fireworkEffectMeta = (FireworkEffectMeta) itemStack.getItemMeta();
            fireworkEffectMeta.setDisplayName(MessageUtil.color(name));
            if (lore != null && !lore.isEmpty()) fireworkEffectMeta.setLore(lore);
            // A firework star holds a single effect, so only the first list element is used; a
            // list of three keeps only index 0.
            if (effects != null && !effects.isEmpty()) fireworkEffectMeta.setEffect(effects.get(0));

            if (enchantments != null && !enchantments.isEmpty()){
                for (String enchantment : enchantments){
                    enchants = enchantment.split(":");

                    enchant = EnchantmentWrapper.getByKey(
                            NamespacedKey.minecraft(enchants[0]));

                    level = Integer.valueOf(enchants[1]);

                    fireworkEffectMeta.addEnchant(enchant, level, true);
                }
            }

            if (glow) fireworkEffectMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

            if (hideAttributes){
                fireworkEffectMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                fireworkEffectMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                fireworkEffectMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                fireworkEffectMeta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                fireworkEffectMeta.addItemFlags(ItemFlag.HIDE_DESTROYS);
            }

            itemStack.setItemMeta(fireworkEffectMeta);
        }else{
            // Every other material uses the base ItemMeta, so it gets only name, lore,
            // enchantments and flags.
            @NonNull ItemMeta itemMeta = itemStack.getItemMeta();
            itemMeta.setDisplayName(MessageUtil.color(name));
            if (lore != null && !lore.isEmpty()) itemMeta.setLore(lore);

            if (enchantments != null && !enchantments.isEmpty()){
                for (String enchantment : enchantments){
                    enchants = enchantment.split(":");

                    enchant = EnchantmentWrapper.getByKey(
                            NamespacedKey.minecraft(enchants[0]));

                    level = Integer.valueOf(enchants[1]);

                    itemMeta.addEnchant(enchant, level, true);
                }
            }

            if (glow) itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

            if (hideAttributes){
                itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                itemMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                itemMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
                itemMeta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
                itemMeta.addItemFlags(ItemFlag.HIDE_DESTROYS);
            }

            itemStack.setItemMeta(itemMeta);
        }

        // The same stack created at the top is returned, now carrying the written meta and the
        // clamped amount.
        return itemStack;
    }
}
