package me.swift.respawnfirework.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.NonNull;

import me.swift.respawnfirework.RespawnFireworksPlugin;
import me.swift.respawnfirework.api.ItemCreator;
import me.swift.respawnfirework.api.MessageUtil;
import me.swift.respawnfirework.tracker.PlayerDataHandler;

import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Builds the firework type picker for the player held in uuid. Each button's lore shows whether
 * that player may pick the type and which type is in effect, and the glint marks the current
 * choice.
 */
public class FireworkMenu {
    /**
     * Read when the object is created, so the plugin's static instance must already be set before
     * a menu is constructed.
     */
    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
    /**
     * Shown as the selected type when the player has none saved. valueOf needs an exact constant
     * name, so a value like "burst" or "BALLOON" in Data.type throws when the menu is created.
     */
    private FireworkEffect.Type type = FireworkEffect.Type.valueOf(plugin.getMainConfig().getOrDefault("Data.type", "BURST"));
    /**
     * Every Bukkit.getPlayer(uuid) call below depends on this player being online; getPlayer
     * returns null otherwise.
     */
    private UUID uuid;

    public void openTypeMenu() {
        String fireworkMenu = plugin.getMainConfig().getOrDefault("Type-Menu.title", MessageUtil.color("&4&lTypes"));
        // Counted in rows, not slots. For example, 3 gives 27 slots, while 0 or 7 falls back to 9.
        int menuSize = plugin.getMainConfig().getOrDefault("Type-Menu.size", 1);
        boolean centerTitle = plugin.getMainConfig().getOrDefault("Type-Menu.center-title", true);

        String title;
        if (centerTitle) {
            title = MessageUtil.centerTitle(fireworkMenu);
        } else {
            title = fireworkMenu;
        }

        // Out-of-range sizes fall back to a single row
        Inventory inventory = Bukkit.createInventory(null, (menuSize >= 1 && menuSize <= 6) ? (menuSize * 9) : 9, MessageUtil.color(title));

        List<String> fireworkLore = new ArrayList<>();
        List<String> enchantments = new ArrayList<>();

        String backButtonItem = plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.material", "OAK_DOOR");
        String backButtonName = plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.name", "&cReturn to Main Menu");
        // The lore list is only used when the key exists. getStringList on a missing key yields an
        // empty list, which would add no lore anyway.
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Type-Menu.back-button-item.lore");
        List<String> backButtonLore = plugin.getMainConfig().getStringList("Type-Menu.back-button-item.lore");
        int backButtonSlot = plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.slot", 8);
        boolean enchantBackButton = plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.enchanted", false);

        String typeBallItem = plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.material", "FIREWORK_STAR");
        String typeBallName = plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.name", "&b&lBall");
        boolean hasTypeBallLore = plugin.getMainConfig().contains("Type-Menu.ball-item.lore");
        List<String> typeBallLore = plugin.getMainConfig().getStringList("Type-Menu.ball-item.lore");
        int typeBallSlot = plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.slot", 0);
        boolean enchantTypeBall = plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.enchanted", true);

        String typeLargeBallItem = plugin.getMainConfig().getOrDefault("Type-Menu.ball_large-item.material", "FIRE_CHARGE");
        String typeLargeBallName = plugin.getMainConfig().getOrDefault("Type-Menu.ball_large-item.name", "&6&lLarge Ball");
        boolean hasTypeLargeBallLore = plugin.getMainConfig().contains("Type-Menu.ball_large-item.lore");
        List<String> typeLargeBallLore = plugin.getMainConfig().getStringList("Type-Menu.ball_large-item.lore");
        int typeLargeBallSlot = plugin.getMainConfig().getOrDefault("Type-Menu.ball_large-item.slot", 1);
        boolean enchantTypeLargeBall = plugin.getMainConfig().getOrDefault("Type-Menu.ball_large-item.enchanted", true);

        String typeBurstItem = plugin.getMainConfig().getOrDefault("Type-Menu.burst-item.material", "FEATHER");
        String typeBurstName = plugin.getMainConfig().getOrDefault("Type-Menu.burst-item.name", "&c&lBurst");
        boolean hasTypeBurstLore = plugin.getMainConfig().contains("Type-Menu.burst-item.lore");
        List<String> typeBurstLore = plugin.getMainConfig().getStringList("Type-Menu.burst-item.lore");
        int typeBurstSlot = plugin.getMainConfig().getOrDefault("Type-Menu.burst-item.slot", 2);
        boolean enchantTypeBurst = plugin.getMainConfig().getOrDefault("Type-Menu.burst-item.enchanted", true);

        String typeCreeperItem = plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.material", "CREEPER_HEAD");
        String typeCreeperName = plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.name", "&a&lCreeper");
        boolean hasTypeCreeperLore = plugin.getMainConfig().contains("Type-Menu.creeper-item.lore");
        List<String> typeCreeperLore = plugin.getMainConfig().getStringList("Type-Menu.creeper-item.lore");
        int typeCreeperSlot = plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.slot", 3);
        boolean enchantTypeCreeper = plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.enchanted", true);

        String typeStarItem = plugin.getMainConfig().getOrDefault("Type-Menu.star-item.material", "GOLD_NUGGET");
        String typeStarName = plugin.getMainConfig().getOrDefault("Type-Menu.star-item.name", "&7&lStar");
        boolean hasTypeStarLore = plugin.getMainConfig().contains("Type-Menu.star-item.lore");
        List<String> typeStarLore = plugin.getMainConfig().getStringList("Type-Menu.star-item.lore");
        int typeStarSlot = plugin.getMainConfig().getOrDefault("Type-Menu.star-item.slot", 4);
        boolean enchantTypeStar = plugin.getMainConfig().getOrDefault("Type-Menu.star-item.enchanted", true);

        // fireworkLore and enchantments are scratch lists shared by all six buttons. Each button
        // fills them, passes them to createItem, and empties them before the next button is built.
        if (hasBackButtonLore) {
            for (String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        if (enchantBackButton) {
            enchantments.add("unbreaking:1");
        }
        // Empty lists are passed as null, and the enchanted flag is only passed as true when an
        // enchantment was added. A button without configured lore or glint therefore gets neither.
        inventory.setItem(backButtonSlot, ItemCreator.createItem(backButtonItem, true, 1, backButtonName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantBackButton : false, null, false, false, null, null, null, null, 0));
        // Without this clear, the back button's lore would carry over into the ball button.
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Both placeholders are replaced on every lore line. A line without them passes through
        // unchanged apart from colour codes.
        if (hasTypeBallLore) {
            for (String lore : typeBallLore) {
                // Any one of three nodes grants the type: the type's own node, the type wildcard,
                // or the change wildcard. Only the TRUE/FALSE text depends on this; nothing here
                // blocks selection.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.ball") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                } else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }
                // A saved type takes priority; otherwise the config default from Data.type is
                // shown. The same text goes on all five type buttons, so each one displays the
                // current selection, not its own type.
                if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // The glint goes only on the button matching the player's saved type. It works as the
        // selection marker, and enchanted: false in config turns that marker off for this button.
        if (enchantTypeBall) {
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL) {
                enchantments.add("unbreaking:1");
            }
        }
        // The type is checked again here, but enchantments can only be non-empty when the check
        // above already passed. The result equals passing enchantTypeBall whenever the list is
        // non-empty.
        inventory.setItem(typeBallSlot, ItemCreator.createItem(typeBallItem, true, 1, typeBallName, !fireworkLore.isEmpty() ? fireworkLore : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL) ? enchantments : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL) ? enchantTypeBall : false, null, false, false, null, null, null, null, 0));
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        if (hasTypeLargeBallLore) {
            for (String lore : typeLargeBallLore) {
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.ball_large") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                } else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }
                if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        if (enchantTypeLargeBall) {
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL_LARGE) {
                enchantments.add("unbreaking:1");
            }
        }
        // Written differently from the other buttons but with the same outcome. The flag is true
        // only when the list is non-empty and the saved type is BALL_LARGE.
        inventory.setItem(typeLargeBallSlot, ItemCreator.createItem(typeLargeBallItem, true, 1, typeLargeBallName, !fireworkLore.isEmpty() ? fireworkLore : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL_LARGE) ? enchantments : null, (!enchantments.isEmpty()) ?  enchantTypeLargeBall && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL_LARGE : false, null, false, false, null, null, null, null, 0));
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        if (hasTypeBurstLore) {
            for (String lore : typeBurstLore) {
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.burst") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                } else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }
                if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        if (enchantTypeBurst) {
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BURST) {
                enchantments.add("unbreaking:1");
            }
        }
        inventory.setItem(typeBurstSlot, ItemCreator.createItem(typeBurstItem, true, 1, typeBurstName, !fireworkLore.isEmpty() ? fireworkLore : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BURST) ? enchantments : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BURST) ? enchantTypeBurst : false, null, false, false, null, null, null, null, 0));
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        if (hasTypeCreeperLore) {
            for (String lore : typeCreeperLore) {
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.creeper") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                } else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }
                if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        if (enchantTypeCreeper) {
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.CREEPER) {
                enchantments.add("unbreaking:1");
            }
        }
        inventory.setItem(typeCreeperSlot, ItemCreator.createItem(typeCreeperItem, true, 1, typeCreeperName, !fireworkLore.isEmpty() ? fireworkLore : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.CREEPER) ? enchantments : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.CREEPER) ? enchantTypeCreeper : false, null, false, false, null, null, null, null, 0));
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        if (hasTypeStarLore) {
            for (String lore : typeStarLore) {
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.star") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                } else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }
                if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        if (enchantTypeStar) {
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.STAR) {
                enchantments.add("unbreaking:1");
            }
        }
        inventory.setItem(typeStarSlot, ItemCreator.createItem(typeStarItem, true, 1, typeStarName, !fireworkLore.isEmpty() ? fireworkLore : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.STAR) ? enchantments : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.STAR) ? enchantTypeStar : false, null, false, false, null, null, null, null, 0));
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }
        // Must run after all buttons are placed, because it fills only slots that are still empty.
        // 4 selects the Type-Menu border keys.
        fillPanes(inventory, 4);
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }

    /**
     * The int picks which menu's border config to read: 1 main, 2 main colour, 3 fade colour, 4
     * type. Any other value keeps the AIR defaults, so empty slots get an AIR item named " ".
     */
    private void fillPanes(@NonNull Inventory inventory, int type) {
        String borderItem = "AIR";
        String borderName = " ";
        boolean hasBorderLore = false;
        List<String> borderLore = null;
        if (type == 1) {
            borderItem = plugin.getMainConfig().getOrDefault("Main-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            borderName = plugin.getMainConfig().getOrDefault("Main-Menu.border-item.name", " ");
            hasBorderLore = plugin.getMainConfig().contains("Main-Menu.border-item.lore");
            borderLore = plugin.getMainConfig().getStringList("Main-Menu.border-item.lore");
        } else if (type == 2) {
            borderItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            borderName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.border-item.name", " ");
            hasBorderLore = plugin.getMainConfig().contains("Main-Color-Menu.border-item.lore");
            borderLore = plugin.getMainConfig().getStringList("Main-Color-Menu.border-item.lore");
        } else if (type == 3) {
            borderItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            borderName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.border-item.name", " ");
            hasBorderLore = plugin.getMainConfig().contains("Fade-Color-Menu.border-item.lore");
            borderLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.border-item.lore");
        } else if (type == 4) {
            borderItem = plugin.getMainConfig().getOrDefault("Type-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            borderName = plugin.getMainConfig().getOrDefault("Type-Menu.border-item.name", " ");
            hasBorderLore = plugin.getMainConfig().contains("Type-Menu.border-item.lore");
            borderLore = plugin.getMainConfig().getStringList("Type-Menu.border-item.lore");
        }
        // Buttons are placed in order: back, ball, large ball, burst, creeper, star. If two
        // configured slots coincide, the later button replaces the earlier one before this loop
        // runs.
        for (int i = 0; i < inventory.getSize(); i++) {
            // Both a null slot and an AIR stack count as empty, so any slot not taken by a button
            // gets the border item.
            if (inventory.getItem(i) == null || inventory.getItem(i).getType() == Material.AIR) {
                // Border lore is passed only when the key exists for the chosen menu. Otherwise
                // the panes carry just the name, which defaults to a single space.
                ItemStack stack = ItemCreator.createItem(borderItem, true, 1, borderName, hasBorderLore ? borderLore : null, null, false, null, false, false, null, null, null, null, 0);
                inventory.setItem(i, stack);
            }
        }
    }
}
