/*
 * Builds and opens four chest inventories for one player: a main menu that summarises their
 * firework settings, a main-color picker, a fade-color picker and an effect-type picker. Every
 * button's material, name, lore, slot and enchanted flag is read from the plugin's main config
 * each time a menu opens, with fixed fallbacks, and ItemCreator.createItem turns it into a stack.
 * Lore placeholders are filled from PlayerDataHandler and from permission checks. When nothing is
 * stored, they fall back to the default color, fade and type that are loaded into fields when the
 * object is created. Each open method reuses two scratch lists for every button, calls fillPanes
 * to put border items in the slots left empty, and then opens the inventory for the player found
 * by the stored UUID.
 */
package me.swift.respawnfireworks.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.NonNull;

import me.swift.respawnfireworks.RespawnFireworksPlugin;
import me.swift.respawnfireworks.api.ItemCreator;
import me.swift.respawnfireworks.api.MessageUtil;
import me.swift.respawnfireworks.tracker.PlayerDataHandler;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * One instance serves one player. The four open methods can be called in any order and as often as
 * needed, because each one builds a new inventory from the current config, and none of them
 * changes the object's fields.
 */
public class FireworkMenu {

    /**
     * Java runs field initializers in textual order, so this field must stay above color, fade and
     * type. Their initializers read the config through it, and they would see null if it were
     * declared later.
     */
    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;

    /**
     * Default main color, shown in lore when the player has no stored main color. DyeColor.valueOf
     * needs an exact constant name such as RED. Any other config text throws
     * IllegalArgumentException, and the menu object is never built. The value is read once, so
     * later config changes only reach menus created afterwards.
     */
    private DyeColor color = DyeColor.valueOf(plugin.getMainConfig().getString("Data.main-color", "RED"));
    /**
     * Default fade color for lore when nothing is stored. It is parsed like the main color and
     * also falls back to RED when the key is absent.
     */
    private DyeColor fade = DyeColor.valueOf(plugin.getMainConfig().getString("Data.fade-color", "RED"));
    /**
     * Default effect type for the type placeholders. The config text must match a
     * FireworkEffect.Type constant name such as BURST or BALL_LARGE, or valueOf throws during
     * construction.
     */
    private FireworkEffect.Type type = FireworkEffect.Type.valueOf(plugin.getMainConfig().getString("Data.type", "BURST"));

    /**
     * Only the UUID is kept. Each later use resolves the player again with Bukkit.getPlayer(uuid),
     * so permission checks and stored settings are read fresh each time a menu is built.
     */
    private UUID uuid;

    public FireworkMenu(@NonNull Player player) {
        this.uuid = player.getUniqueId();
    }

    /**
     * Lays out the main menu: a close button, three summary items for main color, fade color and
     * type, and one trail and one flicker toggle. For each toggle, the stored option picks either
     * the enabled or the disabled variant. Summary lore shows the stored values or the field
     * defaults. Toggle lore shows whether the player holds the matching change permission.
     */
    public void openFireworkMenu() {
        // When the key is missing, the fallback title is already passed through MessageUtil.color.
        // Either way, the chosen text is colored once more when the inventory is created below.
        String fireworkMenu = plugin.getMainConfig().getString("Main-Menu.title", MessageUtil.color("&2&lFireworks"));
        // Size counts rows of nine slots, so the default of 3 rows means 27 slots.
        int menuSize = plugin.getMainConfig().getInt("Main-Menu.size", 3);
        boolean centerTitle = plugin.getMainConfig().getBoolean("Main-Menu.center-title", true);

        String title;
        // Centering, when enabled, works on the title text as read from the config. The color call
        // on the result happens afterwards, inside the createInventory call.
        if(centerTitle) {
            title = MessageUtil.centerTitle(fireworkMenu);
        } else {
            title = fireworkMenu;
        }

        // Row counts from 1 to 6 are multiplied by nine. Any other value, such as 0 or 7, falls
        // back to 3 rows, so the slot count is always a multiple of nine between 9 and 54.
        // Example: size 4 gives 36 slots. The null holder means the inventory belongs to no block
        // or entity.
        @NonNull Inventory inventory = Bukkit.createInventory(null, menuSize >= 1 && menuSize <= 6 ? menuSize * 9 : 3 * 9, MessageUtil.color(title));

        // Scratch lore list shared by every button in this method. Each button fills it, hands it
        // to createItem and then empties it, so no button starts with lines left over from the one
        // before.
        List<String> fireworkLore = new ArrayList<>();
        // Scratch enchantment list. It follows the same fill, pass and clear cycle as the lore
        // list.
        List<String> enchantments = new ArrayList<>();

        // Close button settings. The default slot 26 is the last slot of the default 27-slot menu,
        // so it sits at the bottom right.
        String backButtonItem = plugin.getMainConfig().getString("Main-Menu.close-menu-item.material", "DARK_OAK_DOOR");
        String backButtonName = plugin.getMainConfig().getString("Main-Menu.close-menu-item.name", "&cClose Menu");
        // With ignoreDefault false, Bukkit's contains also counts a value supplied by the config's
        // defaults. The other buttons below pass true, which counts only values set in the loaded
        // file.
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Main-Menu.close-menu-item.lore", false);
        // Bukkit's getStringList returns an empty list when the key is missing or is not a list,
        // so the lore loop then adds nothing.
        List<String> backButtonLore = plugin.getMainConfig().getStringList("Main-Menu.close-menu-item.lore");
        // Slots are numbered from 0 row by row, nine per row. Slot 26 is therefore row 3, column
        // 9.
        int backButtonSlot = plugin.getMainConfig().getInt("Main-Menu.close-menu-item.slot", 26);
        boolean enchantBackButton = plugin.getMainConfig().getBoolean("Main-Menu.close-menu-item.enchanted", false);

        // Main-color summary item. The default slot 11 is the third slot of the second row.
        String mainColorItem = plugin.getMainConfig().getString("Main-Menu.main-color-item.material", "DIAMOND");
        String mainColorName = plugin.getMainConfig().getString("Main-Menu.main-color-item.name", "&bMain Color Selection");
        // Because ignoreDefault is true, lore counts here only when the loaded file itself sets
        // it. A lore list present only in the config defaults is ignored.
        boolean hasMainColorLore = plugin.getMainConfig().contains("Main-Menu.main-color-item.lore", true);
        List<String> mainColorLore = plugin.getMainConfig().getStringList("Main-Menu.main-color-item.lore");
        int mainColorSlot = plugin.getMainConfig().getInt("Main-Menu.main-color-item.slot", 11);
        boolean enchantMainColor = plugin.getMainConfig().getBoolean("Main-Menu.main-color-item.enchanted", false);

        // Fade-color summary item, next to the main-color item at the default slot 12.
        String fadeColorItem = plugin.getMainConfig().getString("Main-Menu.fade-color-item.material", "GLOWSTONE_DUST");
        String fadeColorName = plugin.getMainConfig().getString("Main-Menu.fade-color-item.name", "&eFade Color Selection");
        boolean hasFadeColorLore = plugin.getMainConfig().contains("Main-Menu.fade-color-item.lore", true);
        List<String> fadeColorLore = plugin.getMainConfig().getStringList("Main-Menu.fade-color-item.lore");
        int fadeColorSlot = plugin.getMainConfig().getInt("Main-Menu.fade-color-item.slot", 12);
        boolean enchantFadeColor = plugin.getMainConfig().getBoolean("Main-Menu.fade-color-item.enchanted", false);

        // Type summary item at the default slot 13, the centre of the default three-row menu.
        String typeItem = plugin.getMainConfig().getString("Main-Menu.type-item.material", "ENDER_EYE");
        String typeName = plugin.getMainConfig().getString("Main-Menu.type-item.name", "&9Type Selection");
        boolean hasTypeLore = plugin.getMainConfig().contains("Main-Menu.type-item.lore", true);
        List<String> typeLore = plugin.getMainConfig().getStringList("Main-Menu.type-item.lore");
        int typeSlot = plugin.getMainConfig().getInt("Main-Menu.type-item.slot", 13);
        boolean enchantType = plugin.getMainConfig().getBoolean("Main-Menu.type-item.enchanted", false);

        // Trail has an enabled variant and a disabled variant that share the default slot 14. Only
        // one of them is placed, chosen later by the player's stored trail option. The enabled
        // variant defaults to enchanted so the two look different.
        String trailOnItem = plugin.getMainConfig().getString("Main-Menu.trail-on-item.material", "EMERALD_BLOCK");
        String trailOnName = plugin.getMainConfig().getString("Main-Menu.trail-on-item.name", "&dTrail &7- &a&lENABLED");
        boolean hasTrailOnLore = plugin.getMainConfig().contains("Main-Menu.trail-on-item.lore", true);
        List<String> trailOnLore = plugin.getMainConfig().getStringList("Main-Menu.trail-on-item.lore");
        int trailOnSlot = plugin.getMainConfig().getInt("Main-Menu.trail-on-item.slot", 14);
        boolean enchantTrailOn = plugin.getMainConfig().getBoolean("Main-Menu.trail-on-item.enchanted", true);

        // Disabled trail variant. It is not enchanted by default.
        String trailOffItem = plugin.getMainConfig().getString("Main-Menu.trail-off-item.material", "REDSTONE_BLOCK");
        String trailOffName = plugin.getMainConfig().getString("Main-Menu.trail-off-item.name", "&dTrail &7- &c&lDISABLED");
        boolean hasTrailOffLore = plugin.getMainConfig().contains("Main-Menu.trail-off-item.lore", true);
        List<String> trailOffLore = plugin.getMainConfig().getStringList("Main-Menu.trail-off-item.lore");
        int trailOffSlot = plugin.getMainConfig().getInt("Main-Menu.trail-off-item.slot", 14);
        boolean enchantTrailOff = plugin.getMainConfig().getBoolean("Main-Menu.trail-off-item.enchanted", false);

        // The two flicker variants likewise share the default slot 15, and only one is placed.
        String flickerOnItem = plugin.getMainConfig().getString("Main-Menu.flicker-on-item.material", "EMERALD_BLOCK");
        String flickerOnName = plugin.getMainConfig().getString("Main-Menu.flicker-on-item.name", "&dFlicker &7- &a&lENABLED");
        boolean hasFlickerOnLore = plugin.getMainConfig().contains("Main-Menu.flicker-on-item.lore", true);
        List<String> flickerOnLore = plugin.getMainConfig().getStringList("Main-Menu.flicker-on-item.lore");
        int flickerOnSlot = plugin.getMainConfig().getInt("Main-Menu.flicker-on-item.slot", 15);
        boolean enchantFlickerOn = plugin.getMainConfig().getBoolean("Main-Menu.flicker-on-item.enchanted", true);

        // Disabled flicker variant. Its enchanted flag defaults to false, matching the disabled
        // trail item.
        String flickerOffItem = plugin.getMainConfig().getString("Main-Menu.flicker-off-item.material", "REDSTONE_BLOCK");
        String flickerOffName = plugin.getMainConfig().getString("Main-Menu.flicker-off-item.name", "&dFlicker &7- &c&lDISABLED");
        boolean hasFlickerOffLore = plugin.getMainConfig().contains("Main-Menu.flicker-off-item.lore", true);
        List<String> flickerOffLore = plugin.getMainConfig().getStringList("Main-Menu.flicker-off-item.lore");
        int flickerOffSlot = plugin.getMainConfig().getInt("Main-Menu.flicker-off-item.slot", 15);
        boolean enchantFlickerOff = plugin.getMainConfig().getBoolean("Main-Menu.flicker-off-item.enchanted", false);

        // Back Button Template
        if(hasBackButtonLore) {
            // The close button has no placeholders. Each configured line is only colored and
            // appended, in config order.
            for(String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // One enchantment entry is added only when the config asks for it.
        if(enchantBackButton) {
            enchantments.add("unbreaking:1");
        }
        // The trailing arguments are the same for every item built in this class. The flag after
        // the enchantment list is true only when the list is non-empty, which for this button
        // means exactly when enchantBackButton is set. Example: enchanted false leaves the list
        // empty, so null and false are passed.
        inventory.setItem(backButtonSlot, ItemCreator.createItem(
           backButtonItem, true, 1, backButtonName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantBackButton : false,
           null, false, false, null, null, null, null, 0
        ));
        // These clears reset the shared lists for the next button. The isEmpty guards only skip
        // clears that would do nothing.
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Color Template
        if(hasMainColorLore) {
            for(String lore : mainColorLore) {
                // A new PlayerDataHandler is built for the player on each lore line. A stored main
                // color replaces %main-color% with its enum name. Otherwise the default from the
                // color field is used. Example: stored BLUE turns "Main: %main-color%" into "Main:
                // BLUE".
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%main-color%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%main-color%", color.name());
                }
                // Substitution happens before coloring, so the finished line is colored as a whole
                // and appended in the order it appears in the config.
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Summary items are enchanted purely by their config flag, whatever the player has
        // selected.
        if(enchantMainColor) {
            enchantments.add("unbreaking:1");
        }
        // If two configured slots are the same, the later setItem call replaces the earlier item.
        // Here the fade, type, trail and flicker items are set after this one.
        inventory.setItem(mainColorSlot, ItemCreator.createItem(
           mainColorItem, true, 1, mainColorName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantMainColor : false,
           null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Color Template
        if(hasFadeColorLore) {
            for(String lore : fadeColorLore) {
                // The same fallback applies to %fade-color%: the stored fade color when there is
                // one, otherwise the fade field's default.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%fade-color%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%fade-color%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // As with the main-color item, the fade summary is enchanted only by its own config flag.
        if(enchantFadeColor) {
            enchantments.add("unbreaking:1");
        }
        // Set after the main-color item, so a fade slot equal to the main-color slot would
        // overwrite it.
        inventory.setItem(fadeColorSlot, ItemCreator.createItem(
           fadeColorItem, true, 1, fadeColorName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantFadeColor : false,
           null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Type Template
        if(hasTypeLore) {
            for(String lore : typeLore) {
                // %type% becomes the stored FireworkEffect.Type name, such as BALL_LARGE, or the
                // default type held in the field.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%type%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%type%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // The type summary follows the same config-only enchant rule as the two color summaries.
        if(enchantType) {
            enchantments.add("unbreaking:1");
        }
        // Placed in typeSlot, default 13. As with the other summaries, only non-empty lore and
        // enchantment lists are passed on, and null is passed otherwise.
        inventory.setItem(typeSlot,
           ItemCreator.createItem(typeItem, true, 1, typeName, !fireworkLore.isEmpty() ? fireworkLore : null,
              !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantType : false,
              null, false, false, null, null, null, null, 0
           ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Trail Template
        if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkTrailOption()) {
            if(hasTrailOnLore) {
                for(String lore : trailOnLore) {
                    // Either the trail node or the change wildcard is enough for TRUE. Lacking
                    // both gives FALSE.
                    if(Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.trail") ||
                        Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                        // The replacement text carries & color codes. It is inserted before
                        // MessageUtil.color runs on the line, so those codes are handled together
                        // with the rest of the line.
                        lore = lore.replace("%has-permission%", "&a&lTRUE");
                    } else {
                        lore = lore.replace("%has-permission%", "&c&lFALSE");
                    }
                    fireworkLore.add(MessageUtil.color(lore));
                }
            }
            // enchantTrailOn defaults to true, so the active toggle is shown enchanted unless the
            // config turns that off.
            if(enchantTrailOn) {
                enchantments.add("unbreaking:1");
            }
            // Only this branch or the disabled one runs, so exactly one trail item is set per menu
            // build.
            inventory.setItem(trailOnSlot,
               ItemCreator.createItem(trailOnItem, true, 1, trailOnName, !fireworkLore.isEmpty() ? fireworkLore : null,
                  !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantTrailOn : false,
                  null, false, false, null, null, null, null, 0
               ));
            if(!fireworkLore.isEmpty()) {
                fireworkLore.clear();
            }
            if(!enchantments.isEmpty()) {
                enchantments.clear();
            }
        } else {
            // The disabled branch reads the trail-off settings but fills %has-permission% by the
            // same two-node rule as the enabled branch.
            if(hasTrailOffLore) {
                for(String lore : trailOffLore) {
                    if(Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.trail") ||
                        Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                        lore = lore.replace("%has-permission%", "&a&lTRUE");
                    } else {
                        lore = lore.replace("%has-permission%", "&c&lFALSE");
                    }
                    fireworkLore.add(MessageUtil.color(lore));
                }
            }
            // enchantTrailOff defaults to false, so the disabled trail item normally looks plain.
            if(enchantTrailOff) {
                enchantments.add("unbreaking:1");
            }
            // Written to trailOffSlot, which defaults to the same slot 14 as the enabled variant.
            inventory.setItem(trailOffSlot,
               ItemCreator.createItem(trailOffItem, true, 1, trailOffName, !fireworkLore.isEmpty() ? fireworkLore : null,
                  !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantTrailOff : false,
                  null, false, false, null, null, null, null, 0
               ));
            if(!fireworkLore.isEmpty()) {
                fireworkLore.clear();
            }
            if(!enchantments.isEmpty()) {
                enchantments.clear();
            }
        }

        // Flicker Template
        if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFlickerOption()) {
            if(hasFlickerOnLore) {
                for(String lore : flickerOnLore) {
                    // Flicker uses its own node, respawnfireworks.change.flicker, together with
                    // the change wildcard. The trail node has no effect here.
                    if(Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.flicker") ||
                        Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                        lore = lore.replace("%has-permission%", "&a&lTRUE");
                    } else {
                        lore = lore.replace("%has-permission%", "&c&lFALSE");
                    }
                    fireworkLore.add(MessageUtil.color(lore));
                }
            }
            // The enabled flicker item defaults to enchanted, matching the enabled trail item.
            if(enchantFlickerOn) {
                enchantments.add("unbreaking:1");
            }
            // Set in flickerOnSlot, default 15, beside the trail toggle.
            inventory.setItem(flickerOnSlot,
               ItemCreator.createItem(flickerOnItem, true, 1, flickerOnName,
                  !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() ? enchantments : null,
                  !enchantments.isEmpty() ? enchantFlickerOn : false, null, false, false, null, null, null, null, 0
               ));
            if(!fireworkLore.isEmpty()) {
                fireworkLore.clear();
            }
            if(!enchantments.isEmpty()) {
                enchantments.clear();
            }
        } else {
            // Disabled flicker branch. It uses the flicker-off config keys and the same permission
            // rule.
            if(hasFlickerOffLore) {
                for(String lore : flickerOffLore) {
                    if(Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.flicker") ||
                        Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                        lore = lore.replace("%has-permission%", "&a&lTRUE");
                    } else {
                        lore = lore.replace("%has-permission%", "&c&lFALSE");
                    }
                    fireworkLore.add(MessageUtil.color(lore));
                }
            }
            // enchantFlickerOff defaults to false.
            if(enchantFlickerOff) {
                enchantments.add("unbreaking:1");
            }
            // Written to flickerOffSlot, which also defaults to 15, so the toggle does not move
            // when the option changes.
            inventory.setItem(flickerOffSlot,
               ItemCreator.createItem(flickerOffItem, true, 1, flickerOffName,
                  !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() ? enchantments : null,
                  !enchantments.isEmpty() ? enchantFlickerOff : false, null, false, false, null, null, null, null, 0
               ));
            if(!fireworkLore.isEmpty()) {
                fireworkLore.clear();
            }
            if(!enchantments.isEmpty()) {
                enchantments.clear();
            }
        }

        // Borders are added last, so they only take slots the buttons left empty. With defaults,
        // 27 slots minus six buttons at 11 to 15 and 26 leaves 21 border items.
        fillPanes(inventory, 1);
        // The player is looked up once more to open the finished inventory.
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }

    /**
     * Lays out the main-color picker: a back button and one item for each of sixteen dye colors.
     * Each color item's lore shows whether the player may pick that color and which main color is
     * currently in effect. An item is enchanted only when its flag is set and it matches the
     * player's stored main color.
     */
    public void openMainColorMenu() {
        String fireworkMenu = plugin.getMainConfig().getString("Main-Color-Menu.title", MessageUtil.color("&1&lMain Colors"));
        // The default of 2 rows gives 18 slots. That fits the sixteen colors at slots 0 to 7 and 9
        // to 16, plus the back button at 17.
        int menuSize = plugin.getMainConfig().getInt("Main-Color-Menu.size", 2);
        boolean centerTitle = plugin.getMainConfig().getBoolean("Main-Color-Menu.center-title", true);

        String title;
        if(centerTitle) {
            title = MessageUtil.centerTitle(fireworkMenu);
        } else {
            title = fireworkMenu;
        }

        // An out-of-range size falls back to 2 rows here, the same as the default, giving 18
        // slots.
        @NonNull Inventory inventory = Bukkit.createInventory(null, menuSize >= 1 && menuSize <= 6 ? menuSize * 9 : 2 * 9, MessageUtil.color(title));

        List<String> fireworkLore = new ArrayList<>();
        List<String> enchantments = new ArrayList<>();

        // The back button defaults to OAK_DOOR in slot 17, the last slot of the default two rows.
        String backButtonItem = plugin.getMainConfig().getString("Main-Color-Menu.back-button-item.material", "OAK_DOOR");
        String backButtonName = plugin.getMainConfig().getString("Main-Color-Menu.back-button-item.name", "&cReturn to Main Menu");
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Main-Color-Menu.back-button-item.lore", false);
        List<String> backButtonLore = plugin.getMainConfig().getStringList("Main-Color-Menu.back-button-item.lore");
        int backButtonSlot = plugin.getMainConfig().getInt("Main-Color-Menu.back-button-item.slot", 17);
        boolean enchantBackButton = plugin.getMainConfig().getBoolean("Main-Color-Menu.back-button-item.enchanted", false);

        // Black defaults to BLACK_DYE in slot 0. Like every color item, its enchanted flag
        // defaults to true, but the enchantment is applied only when black is the stored main
        // color.
        String mainBlackItem = plugin.getMainConfig().getString("Main-Color-Menu.black-item.material", "BLACK_DYE");
        String mainBlackName = plugin.getMainConfig().getString("Main-Color-Menu.black-item.name", "&0&lBlack");
        boolean hasMainBlackLore = plugin.getMainConfig().contains("Main-Color-Menu.black-item.lore", true);
        List<String> mainBlackLore = plugin.getMainConfig().getStringList("Main-Color-Menu.black-item.lore");
        int mainBlackSlot = plugin.getMainConfig().getInt("Main-Color-Menu.black-item.slot", 0);
        boolean enchantMainBlack = plugin.getMainConfig().getBoolean("Main-Color-Menu.black-item.enchanted", true);

        // Blue defaults to BLUE_DYE in slot 1. Its config key blue-item follows the same pattern
        // as the other colors.
        String mainBlueItem = plugin.getMainConfig().getString("Main-Color-Menu.blue-item.material", "BLUE_DYE");
        String mainBlueName = plugin.getMainConfig().getString("Main-Color-Menu.blue-item.name", "&1&lBlue");
        boolean hasMainBlueLore = plugin.getMainConfig().contains("Main-Color-Menu.blue-item.lore", true);
        List<String> mainBlueLore = plugin.getMainConfig().getStringList("Main-Color-Menu.blue-item.lore");
        int mainBlueSlot = plugin.getMainConfig().getInt("Main-Color-Menu.blue-item.slot", 1);
        boolean enchantMainBlue = plugin.getMainConfig().getBoolean("Main-Color-Menu.blue-item.enchanted", true);

        // Brown defaults to BROWN_DYE in slot 2.
        String mainBrownItem = plugin.getMainConfig().getString("Main-Color-Menu.brown-item.material", "BROWN_DYE");
        String mainBrownName = plugin.getMainConfig().getString("Main-Color-Menu.brown-item.name", "&9&lBrown");
        boolean hasMainBrownLore = plugin.getMainConfig().contains("Main-Color-Menu.brown-item.lore", true);
        List<String> mainBrownLore = plugin.getMainConfig().getStringList("Main-Color-Menu.brown-item.lore");
        int mainBrownSlot = plugin.getMainConfig().getInt("Main-Color-Menu.brown-item.slot", 2);
        boolean enchantMainBrown = plugin.getMainConfig().getBoolean("Main-Color-Menu.brown-item.enchanted", true);

        // Cyan defaults to CYAN_DYE in slot 3.
        String mainCyanItem = plugin.getMainConfig().getString("Main-Color-Menu.cyan-item.material", "CYAN_DYE");
        String mainCyanName = plugin.getMainConfig().getString("Main-Color-Menu.cyan-item.name", "&3&lCyan");
        boolean hasMainCyanLore = plugin.getMainConfig().contains("Main-Color-Menu.cyan-item.lore", true);
        List<String> mainCyanLore = plugin.getMainConfig().getStringList("Main-Color-Menu.cyan-item.lore");
        int mainCyanSlot = plugin.getMainConfig().getInt("Main-Color-Menu.cyan-item.slot", 3);
        boolean enchantMainCyan = plugin.getMainConfig().getBoolean("Main-Color-Menu.cyan-item.enchanted", true);

        // Gray defaults to GRAY_DYE in slot 4, the middle of the first row.
        String mainGrayItem = plugin.getMainConfig().getString("Main-Color-Menu.gray-item.material", "GRAY_DYE");
        String mainGrayName = plugin.getMainConfig().getString("Main-Color-Menu.gray-item.name", "&8&lGray");
        boolean hasMainGrayLore = plugin.getMainConfig().contains("Main-Color-Menu.gray-item.lore", true);
        List<String> mainGrayLore = plugin.getMainConfig().getStringList("Main-Color-Menu.gray-item.lore");
        int mainGraySlot = plugin.getMainConfig().getInt("Main-Color-Menu.gray-item.slot", 4);
        boolean enchantMainGray = plugin.getMainConfig().getBoolean("Main-Color-Menu.gray-item.enchanted", true);

        // Green defaults to GREEN_DYE in slot 5.
        String mainGreenItem = plugin.getMainConfig().getString("Main-Color-Menu.green-item.material", "GREEN_DYE");
        String mainGreenName = plugin.getMainConfig().getString("Main-Color-Menu.green-item.name", "&2&lGreen");
        boolean hasMainGreenLore = plugin.getMainConfig().contains("Main-Color-Menu.green-item.lore", true);
        List<String> mainGreenLore = plugin.getMainConfig().getStringList("Main-Color-Menu.green-item.lore");
        int mainGreenSlot = plugin.getMainConfig().getInt("Main-Color-Menu.green-item.slot", 5);
        boolean enchantMainGreen = plugin.getMainConfig().getBoolean("Main-Color-Menu.green-item.enchanted", true);

        // Keys for two-word colors use an underscore, as in light_blue. This matches the DyeColor
        // constant LIGHT_BLUE and the permission suffix checked below.
        String mainLightBlueItem = plugin.getMainConfig().getString("Main-Color-Menu.light_blue-item.material", "LIGHT_BLUE_DYE");
        String mainLightBlueName = plugin.getMainConfig().getString("Main-Color-Menu.light_blue-item.name", "&b&lLight Blue");
        boolean hasMainLightBlueLore = plugin.getMainConfig().contains("Main-Color-Menu.light_blue-item.lore", true);
        List<String> mainLightBlueLore = plugin.getMainConfig().getStringList("Main-Color-Menu.light_blue-item.lore");
        int mainLightBlueSlot = plugin.getMainConfig().getInt("Main-Color-Menu.light_blue-item.slot", 6);
        boolean enchantMainLightBlue = plugin.getMainConfig().getBoolean("Main-Color-Menu.light_blue-item.enchanted", true);

        // Light gray defaults to slot 7, the last color in the first row. Slot 8 is left empty for
        // fillPanes.
        String mainLightGrayItem = plugin.getMainConfig().getString("Main-Color-Menu.light_gray-item.material", "LIGHT_GRAY_DYE");
        String mainLightGrayName = plugin.getMainConfig().getString("Main-Color-Menu.light_gray-item.name", "&7&lLight Gray");
        boolean hasMainLightGrayLore = plugin.getMainConfig().contains("Main-Color-Menu.light_gray-item.lore", true);
        List<String> mainLightGrayLore = plugin.getMainConfig().getStringList("Main-Color-Menu.light_gray-item.lore");
        int mainLightGraySlot = plugin.getMainConfig().getInt("Main-Color-Menu.light_gray-item.slot", 7);
        boolean enchantMainLightGray = plugin.getMainConfig().getBoolean("Main-Color-Menu.light_gray-item.enchanted", true);

        // Lime starts the second row at slot 9. With defaults, slot 8 above is the only slot that
        // gets a border item in this menu.
        String mainLimeItem = plugin.getMainConfig().getString("Main-Color-Menu.lime-item.material", "LIME_DYE");
        String mainLimeName = plugin.getMainConfig().getString("Main-Color-Menu.lime-item.name", "&a&lLime");
        boolean hasMainLimeLore = plugin.getMainConfig().contains("Main-Color-Menu.lime-item.lore", true);
        List<String> mainLimeLore = plugin.getMainConfig().getStringList("Main-Color-Menu.lime-item.lore");
        int mainLimeSlot = plugin.getMainConfig().getInt("Main-Color-Menu.lime-item.slot", 9);
        boolean enchantMainLime = plugin.getMainConfig().getBoolean("Main-Color-Menu.lime-item.enchanted", true);

        // Magenta defaults to MAGENTA_DYE in slot 10.
        String mainMagentaItem = plugin.getMainConfig().getString("Main-Color-Menu.magenta-item.material", "MAGENTA_DYE");
        String mainMagentaName = plugin.getMainConfig().getString("Main-Color-Menu.magenta-item.name", "&c&lMagenta");
        boolean hasMainMagentaLore = plugin.getMainConfig().contains("Main-Color-Menu.magenta-item.lore", true);
        List<String> mainMagentaLore = plugin.getMainConfig().getStringList("Main-Color-Menu.magenta-item.lore");
        int mainMagentaSlot = plugin.getMainConfig().getInt("Main-Color-Menu.magenta-item.slot", 10);
        boolean enchantMainMagenta = plugin.getMainConfig().getBoolean("Main-Color-Menu.magenta-item.enchanted", true);

        // Orange defaults to ORANGE_DYE in slot 11.
        String mainOrangeItem = plugin.getMainConfig().getString("Main-Color-Menu.orange-item.material", "ORANGE_DYE");
        String mainOrangeName = plugin.getMainConfig().getString("Main-Color-Menu.orange-item.name", "&6&lOrange");
        boolean hasMainOrangeLore = plugin.getMainConfig().contains("Main-Color-Menu.orange-item.lore", true);
        List<String> mainOrangeLore = plugin.getMainConfig().getStringList("Main-Color-Menu.orange-item.lore");
        int mainOrangeSlot = plugin.getMainConfig().getInt("Main-Color-Menu.orange-item.slot", 11);
        boolean enchantMainOrange = plugin.getMainConfig().getBoolean("Main-Color-Menu.orange-item.enchanted", true);

        // Pink defaults to PINK_DYE in slot 12.
        String mainPinkItem = plugin.getMainConfig().getString("Main-Color-Menu.pink-item.material", "PINK_DYE");
        String mainPinkName = plugin.getMainConfig().getString("Main-Color-Menu.pink-item.name", "&d&lPink");
        boolean hasMainPinkLore = plugin.getMainConfig().contains("Main-Color-Menu.pink-item.lore", true);
        List<String> mainPinkLore = plugin.getMainConfig().getStringList("Main-Color-Menu.pink-item.lore");
        int mainPinkSlot = plugin.getMainConfig().getInt("Main-Color-Menu.pink-item.slot", 12);
        boolean enchantMainPink = plugin.getMainConfig().getBoolean("Main-Color-Menu.pink-item.enchanted", true);

        // Purple defaults to PURPLE_DYE in slot 13.
        String mainPurpleItem = plugin.getMainConfig().getString("Main-Color-Menu.purple-item.material", "PURPLE_DYE");
        String mainPurpleName = plugin.getMainConfig().getString("Main-Color-Menu.purple-item.name", "&5&lPurple");
        boolean hasMainPurpleLore = plugin.getMainConfig().contains("Main-Color-Menu.purple-item.lore", true);
        List<String> mainPurpleLore = plugin.getMainConfig().getStringList("Main-Color-Menu.purple-item.lore");
        int mainPurpleSlot = plugin.getMainConfig().getInt("Main-Color-Menu.purple-item.slot", 13);
        boolean enchantMainPurple = plugin.getMainConfig().getBoolean("Main-Color-Menu.purple-item.enchanted", true);

        // Red defaults to RED_DYE in slot 14. RED is also the fallback default main color read
        // into the color field.
        String mainRedItem = plugin.getMainConfig().getString("Main-Color-Menu.red-item.material", "RED_DYE");
        String mainRedName = plugin.getMainConfig().getString("Main-Color-Menu.red-item.name", "&4&lRed");
        boolean hasMainRedLore = plugin.getMainConfig().contains("Main-Color-Menu.red-item.lore", true);
        List<String> mainRedLore = plugin.getMainConfig().getStringList("Main-Color-Menu.red-item.lore");
        int mainRedSlot = plugin.getMainConfig().getInt("Main-Color-Menu.red-item.slot", 14);
        boolean enchantMainRed = plugin.getMainConfig().getBoolean("Main-Color-Menu.red-item.enchanted", true);

        // White defaults to WHITE_DYE in slot 15.
        String mainWhiteItem = plugin.getMainConfig().getString("Main-Color-Menu.white-item.material", "WHITE_DYE");
        String mainWhiteName = plugin.getMainConfig().getString("Main-Color-Menu.white-item.name", "&f&lWhite");
        boolean hasMainWhiteLore = plugin.getMainConfig().contains("Main-Color-Menu.white-item.lore", true);
        List<String> mainWhiteLore = plugin.getMainConfig().getStringList("Main-Color-Menu.white-item.lore");
        int mainWhiteSlot = plugin.getMainConfig().getInt("Main-Color-Menu.white-item.slot", 15);
        boolean enchantMainWhite = plugin.getMainConfig().getBoolean("Main-Color-Menu.white-item.enchanted", true);

        // Yellow at slot 16 is the last color, which leaves slot 17 for the back button.
        String mainYellowItem = plugin.getMainConfig().getString("Main-Color-Menu.yellow-item.material", "YELLOW_DYE");
        String mainYellowName = plugin.getMainConfig().getString("Main-Color-Menu.yellow-item.name", "&e&lYellow");
        boolean hasMainYellowLore = plugin.getMainConfig().contains("Main-Color-Menu.yellow-item.lore", true);
        List<String> mainYellowLore = plugin.getMainConfig().getStringList("Main-Color-Menu.yellow-item.lore");
        int mainYellowSlot = plugin.getMainConfig().getInt("Main-Color-Menu.yellow-item.slot", 16);
        boolean enchantMainYellow = plugin.getMainConfig().getBoolean("Main-Color-Menu.yellow-item.enchanted", true);

        // Back Button Template
        if(hasBackButtonLore) {
            // The back button is built exactly like the main menu's close button: plain colored
            // lore and an enchantment only by config flag.
            for(String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        if(enchantBackButton) {
            enchantments.add("unbreaking:1");
        }
        // Set first, so a color item configured for the same slot would replace it.
        inventory.setItem(backButtonSlot, ItemCreator.createItem(
           backButtonItem, true, 1, backButtonName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantBackButton : false,
           null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Black Template
        if(hasMainBlackLore) {
            // Each black lore line gets two placeholders filled before coloring: %has-permission%
            // and %has-selected%.
            for(String lore : mainBlackLore) {
                // FALSE only when the player lacks all three nodes: main.black, the main-color
                // wildcard and the change wildcard. Holding any one of them gives TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.black") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // %has-selected% shows the stored main color, or the color field's default when
                // none is stored. It is the same value on every color item, not just on black.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Enchanted only when the flag is set and the stored main color is BLACK. The comparison
        // uses the stored value alone, not the default that the lore falls back to. Example:
        // stored BLACK with the flag on adds one entry, while stored RED leaves the list empty.
        if(enchantMainBlack && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.BLACK) {
            enchantments.add("unbreaking:1");
        }
        // The BLACK check is repeated inside the arguments, each time with a new
        // PlayerDataHandler. The list and flag are passed only when the list is non-empty and
        // black is still the stored color, so they otherwise reach createItem as null and false.
        inventory.setItem(mainBlackSlot, ItemCreator.createItem(
           mainBlackItem, true, 1, mainBlackName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.BLACK
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.BLACK
              ? enchantMainBlack : false, null, false, false, null, null, null, null, 0
        ));
        // The lists are emptied here so the blue item starts clean. Otherwise black's highlight
        // entry would carry over.
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Blue Template
        if(hasMainBlueLore) {
            // Blue's lore goes through the same two substitutions as black's.
            for(String lore : mainBlueLore) {
                // TRUE needs main.blue, the main-color wildcard or the change wildcard. Without
                // all three, the line shows FALSE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.blue") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The currently effective main color, stored or default, is shown on the blue item
                // as well.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Only a stored main color of BLUE, together with the blue flag, adds the single highlight
        // entry.
        if(enchantMainBlue && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.BLUE) {
            enchantments.add("unbreaking:1");
        }
        // When blue is not the stored color, the list stays empty and the ternaries pass null and
        // false.
        inventory.setItem(mainBlueSlot, ItemCreator.createItem(
           mainBlueItem, true, 1, mainBlueName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.BLUE
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.BLUE
              ? enchantMainBlue : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Brown Template
        if(hasMainBrownLore) {
            // Brown's lore follows the same permission-then-selection order.
            for(String lore : mainBrownLore) {
                // The color-specific node here is main.brown. The two wildcards still count.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.brown") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // With no stored main color, the default from the field is shown instead.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Highlighting requires a stored main color of BROWN as well as the brown flag.
        if(enchantMainBrown && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.BROWN) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainBrownSlot, default 2.
        inventory.setItem(mainBrownSlot, ItemCreator.createItem(
           mainBrownItem, true, 1, mainBrownName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.BROWN
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.BROWN
              ? enchantMainBrown : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Cyan Template
        if(hasMainCyanLore) {
            // Cyan lore lines are substituted and colored one by one, in config order.
            for(String lore : mainCyanLore) {
                // Cyan checks main.cyan before falling back to the two wildcard nodes.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.cyan") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The selection placeholder is filled the same way as on every other main-color
                // item.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // The enchantment entry appears only when CYAN is stored and the cyan flag is on.
        if(enchantMainCyan && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.CYAN) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainCyanSlot, default 3. The enchantment arguments repeat the CYAN comparison.
        inventory.setItem(mainCyanSlot, ItemCreator.createItem(
           mainCyanItem, true, 1, mainCyanName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.CYAN
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.CYAN
              ? enchantMainCyan : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Gray Template
        if(hasMainGrayLore) {
            // Gray lore: permission first, then the current selection.
            for(String lore : mainGrayLore) {
                // Node main.gray, or either wildcard, turns the label green.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.gray") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The stored main color, when present, replaces %has-selected% with its enum name,
                // for example GRAY.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // The gray item is highlighted only if GRAY is the stored color and enchantMainGray is
        // set.
        if(enchantMainGray && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.GRAY) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainGraySlot, default 4.
        inventory.setItem(mainGraySlot, ItemCreator.createItem(
           mainGrayItem, true, 1, mainGrayName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.GRAY
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.GRAY
              ? enchantMainGray : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Green Template
        if(hasMainGreenLore) {
            // Green lore uses the same placeholder pair.
            for(String lore : mainGreenLore) {
                // Node main.green, or either wildcard, is required for TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.green") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Falls back to the color field when nothing is stored, so a new player sees the
                // configured default.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // A stored GREEN together with the green flag adds the highlight entry.
        if(enchantMainGreen && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.GREEN) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainGreenSlot, default 5.
        inventory.setItem(mainGreenSlot, ItemCreator.createItem(
           mainGreenItem, true, 1, mainGreenName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.GREEN
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.GREEN
              ? enchantMainGreen : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Light Blue Template
        if(hasMainLightBlueLore) {
            // Light blue lore is built like the others.
            for(String lore : mainLightBlueLore) {
                // The node suffix is light_blue, written with an underscore like the config key.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.light_blue") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The selection shown comes from the enum name, so light blue appears as
                // LIGHT_BLUE.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Highlighted only when the stored main color is LIGHT_BLUE and the flag is set.
        if(enchantMainLightBlue && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.LIGHT_BLUE) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainLightBlueSlot, default 6.
        inventory.setItem(mainLightBlueSlot, ItemCreator.createItem(
           mainLightBlueItem, true, 1, mainLightBlueName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.LIGHT_BLUE
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.LIGHT_BLUE
              ? enchantMainLightBlue : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Light Gray Template
        if(hasMainLightGrayLore) {
            // Light gray lore follows the same steps.
            for(String lore : mainLightGrayLore) {
                // Checks main.light_gray, then the main-color and change wildcards.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.light_gray") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The stored color, if any, replaces %has-selected%. Otherwise the default does.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // The LIGHT_GRAY comparison and the flag must both hold for the entry to be added.
        if(enchantMainLightGray && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.LIGHT_GRAY) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainLightGraySlot, default 7, the end of the first row.
        inventory.setItem(mainLightGraySlot, ItemCreator.createItem(
           mainLightGrayItem, true, 1, mainLightGrayName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.LIGHT_GRAY
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.LIGHT_GRAY
              ? enchantMainLightGray : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Lime Template
        if(hasMainLimeLore) {
            // Lime lore: the same two substitutions.
            for(String lore : mainLimeLore) {
                // Node main.lime, or either wildcard, is needed for TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.lime") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // This shows the same selected value as the other fifteen items.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Highlighted only when LIME is stored and enchantMainLime is true.
        if(enchantMainLime && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.LIME) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainLimeSlot, default 9, the first slot of the second row.
        inventory.setItem(mainLimeSlot, ItemCreator.createItem(
           mainLimeItem, true, 1, mainLimeName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.LIME
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.LIME
              ? enchantMainLime : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Magenta Template
        if(hasMainMagentaLore) {
            // Magenta lore is substituted the same way.
            for(String lore : mainMagentaLore) {
                // Magenta needs main.magenta or a wildcard.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.magenta") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The placeholder uses the stored main color or the default field.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Stored MAGENTA plus the magenta flag enables the highlight.
        if(enchantMainMagenta && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.MAGENTA) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainMagentaSlot, default 10.
        inventory.setItem(mainMagentaSlot, ItemCreator.createItem(
           mainMagentaItem, true, 1, mainMagentaName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.MAGENTA
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.MAGENTA
              ? enchantMainMagenta : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Orange Template
        if(hasMainOrangeLore) {
            // Orange lore goes through the usual substitutions.
            for(String lore : mainOrangeLore) {
                // Orange needs main.orange or either wildcard.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.orange") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // When a main color is stored, its name is shown here. Otherwise the field default
                // is shown.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Only a stored ORANGE with the flag on adds the entry.
        if(enchantMainOrange && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.ORANGE) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainOrangeSlot, default 11.
        inventory.setItem(mainOrangeSlot, ItemCreator.createItem(
           mainOrangeItem, true, 1, mainOrangeName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.ORANGE
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.ORANGE
              ? enchantMainOrange : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Pink Template
        if(hasMainPinkLore) {
            // Pink lore follows the shared pattern.
            for(String lore : mainPinkLore) {
                // Node main.pink, or either wildcard, gives TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.pink") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The same selected-color text appears on the pink item.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // PINK must be the stored color for the highlight, and the flag must be set.
        if(enchantMainPink && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.PINK) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainPinkSlot, default 12.
        inventory.setItem(mainPinkSlot, ItemCreator.createItem(
           mainPinkItem, true, 1, mainPinkName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.PINK
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.PINK
              ? enchantMainPink : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Purple Template
        if(hasMainPurpleLore) {
            // Purple lore uses the same placeholders.
            for(String lore : mainPurpleLore) {
                // Purple needs main.purple or one of the wildcards.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.purple") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Shows the stored main color or the configured default.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Highlighted only for a stored PURPLE with the purple flag on.
        if(enchantMainPurple && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.PURPLE) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainPurpleSlot, default 13.
        inventory.setItem(mainPurpleSlot, ItemCreator.createItem(
           mainPurpleItem, true, 1, mainPurpleName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.PURPLE
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.PURPLE
              ? enchantMainPurple : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Red Template
        if(hasMainRedLore) {
            // Red lore is built in the same way.
            for(String lore : mainRedLore) {
                // Node main.red, or either wildcard, is needed for TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.red") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // With no stored main color, the lore shows the color field's default, which is
                // RED unless configured otherwise.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Even when the lore shows the default RED, this highlight depends only on the stored
        // value comparing equal to RED.
        if(enchantMainRed && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.RED) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainRedSlot, default 14.
        inventory.setItem(mainRedSlot, ItemCreator.createItem(
           mainRedItem, true, 1, mainRedName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.RED
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.RED
              ? enchantMainRed : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main White Template
        if(hasMainWhiteLore) {
            // White lore follows the same steps.
            for(String lore : mainWhiteLore) {
                // White needs main.white or one of the two wildcards.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.white") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The selection placeholder is filled as for the other colors.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Stored WHITE plus enchantMainWhite adds the single entry.
        if(enchantMainWhite && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.WHITE) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainWhiteSlot, default 15.
        inventory.setItem(mainWhiteSlot, ItemCreator.createItem(
           mainWhiteItem, true, 1, mainWhiteName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.WHITE
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.WHITE
              ? enchantMainWhite : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Main Yellow Template
        if(hasMainYellowLore) {
            // Yellow, the last color item, builds its lore the same way.
            for(String lore : mainYellowLore) {
                // Node main.yellow, or either wildcard, gives TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.yellow") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Shows the stored main color or the default from the field.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", color.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Highlighted only when YELLOW is stored and the yellow flag is set.
        if(enchantMainYellow && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.YELLOW) {
            enchantments.add("unbreaking:1");
        }
        // Placed at mainYellowSlot, default 16, just before the back button.
        inventory.setItem(mainYellowSlot, ItemCreator.createItem(
           mainYellowItem, true, 1, mainYellowName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.YELLOW
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColor() == DyeColor.YELLOW
              ? enchantMainYellow : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Code 2 makes fillPanes read the Main-Color-Menu border settings. With defaults, only
        // slot 8 is empty.
        fillPanes(inventory, 2);
        // Opens the finished picker for the player.
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }

    /**
     * Lays out the fade-color picker. It mirrors the main-color picker but uses the
     * Fade-Color-Menu config keys, the fade permission nodes and the player's stored fade color.
     * The highlight again goes only to the item matching the stored fade color.
     */
    public void openFadeColorMenu() {
        String fireworkMenu = plugin.getMainConfig().getString("Fade-Color-Menu.title", MessageUtil.color("&5&lFade Colors"));
        // Two rows by default, giving 18 slots, with the same slot plan as the main-color picker.
        int menuSize = plugin.getMainConfig().getInt("Fade-Color-Menu.size", 2);
        boolean centerTitle = plugin.getMainConfig().getBoolean("Fade-Color-Menu.center-title", true);

        String title;
        if(centerTitle) {
            title = MessageUtil.centerTitle(fireworkMenu);
        } else {
            title = fireworkMenu;
        }

        // An out-of-range size falls back to 2 rows, or 18 slots.
        @NonNull Inventory inventory = Bukkit.createInventory(null, menuSize >= 1 && menuSize <= 6 ? menuSize * 9 : 2 * 9, MessageUtil.color(title));

        List<String> fireworkLore = new ArrayList<>();
        List<String> enchantments = new ArrayList<>();

        // The back button defaults to OAK_DOOR at slot 17, as in the main-color picker.
        String backButtonItem = plugin.getMainConfig().getString("Fade-Color-Menu.back-button-item.material", "OAK_DOOR");
        String backButtonName = plugin.getMainConfig().getString("Fade-Color-Menu.back-button-item.name", "&cReturn to Main Menu");
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Fade-Color-Menu.back-button-item.lore", false);
        List<String> backButtonLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.back-button-item.lore");
        int backButtonSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.back-button-item.slot", 17);
        boolean enchantBackButton = plugin.getMainConfig().getBoolean("Fade-Color-Menu.back-button-item.enchanted", false);

        // Fade black defaults to BLACK_DYE in slot 0. Its enchanted flag is true by default but
        // takes effect only when black is the stored fade color.
        String fadeBlackItem = plugin.getMainConfig().getString("Fade-Color-Menu.black-item.material", "BLACK_DYE");
        String fadeBlackName = plugin.getMainConfig().getString("Fade-Color-Menu.black-item.name", "&0&lBlack");
        boolean hasFadeBlackLore = plugin.getMainConfig().contains("Fade-Color-Menu.black-item.lore", true);
        List<String> fadeBlackLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.black-item.lore");
        int fadeBlackSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.black-item.slot", 0);
        boolean enchantFadeBlack = plugin.getMainConfig().getBoolean("Fade-Color-Menu.black-item.enchanted", true);

        String fadeBlueItem = plugin.getMainConfig().getString("Fade-Color-Menu.blue-item.material", "BLUE_DYE");
        String fadeBlueName = plugin.getMainConfig().getString("Fade-Color-Menu.blue-item.name", "&1&lBlue");
        boolean hasFadeBlueLore = plugin.getMainConfig().contains("Fade-Color-Menu.blue-item.lore", true);
        List<String> fadeBlueLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.blue-item.lore");
        int fadeBlueSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.blue-item.slot", 1);
        boolean enchantFadeBlue = plugin.getMainConfig().getBoolean("Fade-Color-Menu.blue-item.enchanted", true);

        String fadeBrownItem = plugin.getMainConfig().getString("Fade-Color-Menu.brown-item.material", "BROWN_DYE");
        String fadeBrownName = plugin.getMainConfig().getString("Fade-Color-Menu.brown-item.name", "&9&lBrown");
        boolean hasFadeBrownLore = plugin.getMainConfig().contains("Fade-Color-Menu.brown-item.lore", true);
        List<String> fadeBrownLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.brown-item.lore");
        int fadeBrownSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.brown-item.slot", 2);
        boolean enchantFadeBrown = plugin.getMainConfig().getBoolean("Fade-Color-Menu.brown-item.enchanted", true);

        String fadeCyanItem = plugin.getMainConfig().getString("Fade-Color-Menu.cyan-item.material", "CYAN_DYE");
        String fadeCyanName = plugin.getMainConfig().getString("Fade-Color-Menu.cyan-item.name", "&3&lCyan");
        boolean hasFadeCyanLore = plugin.getMainConfig().contains("Fade-Color-Menu.cyan-item.lore", true);
        List<String> fadeCyanLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.cyan-item.lore");
        int fadeCyanSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.cyan-item.slot", 3);
        boolean enchantFadeCyan = plugin.getMainConfig().getBoolean("Fade-Color-Menu.cyan-item.enchanted", true);

        String fadeGrayItem = plugin.getMainConfig().getString("Fade-Color-Menu.gray-item.material", "GRAY_DYE");
        String fadeGrayName = plugin.getMainConfig().getString("Fade-Color-Menu.gray-item.name", "&8&lGray");
        boolean hasFadeGrayLore = plugin.getMainConfig().contains("Fade-Color-Menu.gray-item.lore", true);
        List<String> fadeGrayLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.gray-item.lore");
        int fadeGraySlot = plugin.getMainConfig().getInt("Fade-Color-Menu.gray-item.slot", 4);
        boolean enchantFadeGray = plugin.getMainConfig().getBoolean("Fade-Color-Menu.gray-item.enchanted", true);

        String fadeGreenItem = plugin.getMainConfig().getString("Fade-Color-Menu.green-item.material", "GREEN_DYE");
        String fadeGreenName = plugin.getMainConfig().getString("Fade-Color-Menu.green-item.name", "&2&lGreen");
        boolean hasFadeGreenLore = plugin.getMainConfig().contains("Fade-Color-Menu.green-item.lore", true);
        List<String> fadeGreenLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.green-item.lore");
        int fadeGreenSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.green-item.slot", 5);
        boolean enchantFadeGreen = plugin.getMainConfig().getBoolean("Fade-Color-Menu.green-item.enchanted", true);

        // Two-word colors use underscore keys here too, such as light_blue, matching both the
        // DyeColor constant and the fade permission suffix.
        String fadeLightBlueItem = plugin.getMainConfig().getString("Fade-Color-Menu.light_blue-item.material", "LIGHT_BLUE_DYE");
        String fadeLightBlueName = plugin.getMainConfig().getString("Fade-Color-Menu.light_blue-item.name", "&b&lLight Blue");
        boolean hasFadeLightBlueLore = plugin.getMainConfig().contains("Fade-Color-Menu.light_blue-item.lore", true);
        List<String> fadeLightBlueLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.light_blue-item.lore");
        int fadeLightBlueSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.light_blue-item.slot", 6);
        boolean enchantFadeLightBlue = plugin.getMainConfig().getBoolean("Fade-Color-Menu.light_blue-item.enchanted", true);

        String fadeLightGrayItem = plugin.getMainConfig().getString("Fade-Color-Menu.light_gray-item.material", "LIGHT_GRAY_DYE");
        String fadeLightGrayName = plugin.getMainConfig().getString("Fade-Color-Menu.light_gray-item.name", "&7&lLight Gray");
        boolean hasFadeLightGrayLore = plugin.getMainConfig().contains("Fade-Color-Menu.light_gray-item.lore", true);
        List<String> fadeLightGrayLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.light_gray-item.lore");
        int fadeLightGraySlot = plugin.getMainConfig().getInt("Fade-Color-Menu.light_gray-item.slot", 7);
        boolean enchantFadeLightGray = plugin.getMainConfig().getBoolean("Fade-Color-Menu.light_gray-item.enchanted", true);

        // Lime opens the second row at slot 9, leaving slot 8 for a border item.
        String fadeLimeItem = plugin.getMainConfig().getString("Fade-Color-Menu.lime-item.material", "LIME_DYE");
        String fadeLimeName = plugin.getMainConfig().getString("Fade-Color-Menu.lime-item.name", "&a&lLime");
        boolean hasFadeLimeLore = plugin.getMainConfig().contains("Fade-Color-Menu.lime-item.lore", true);
        List<String> fadeLimeLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.lime-item.lore");
        int fadeLimeSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.lime-item.slot", 9);
        boolean enchantFadeLime = plugin.getMainConfig().getBoolean("Fade-Color-Menu.lime-item.enchanted", true);

        String fadeMagentaItem = plugin.getMainConfig().getString("Fade-Color-Menu.magenta-item.material", "MAGENTA_DYE");
        String fadeMagentaName = plugin.getMainConfig().getString("Fade-Color-Menu.magenta-item.name", "&c&lMagenta");
        boolean hasFadeMagentaLore = plugin.getMainConfig().contains("Fade-Color-Menu.magenta-item.lore", true);
        List<String> fadeMagentaLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.magenta-item.lore");
        int fadeMagentaSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.magenta-item.slot", 10);
        boolean enchantFadeMagenta = plugin.getMainConfig().getBoolean("Fade-Color-Menu.magenta-item.enchanted", true);

        String fadeOrangeItem = plugin.getMainConfig().getString("Fade-Color-Menu.orange-item.material", "ORANGE_DYE");
        String fadeOrangeName = plugin.getMainConfig().getString("Fade-Color-Menu.orange-item.name", "&6&lOrange");
        boolean hasFadeOrangeLore = plugin.getMainConfig().contains("Fade-Color-Menu.orange-item.lore", true);
        List<String> fadeOrangeLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.orange-item.lore");
        int fadeOrangeSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.orange-item.slot", 11);
        boolean enchantFadeOrange = plugin.getMainConfig().getBoolean("Fade-Color-Menu.orange-item.enchanted", true);

        String fadePinkItem = plugin.getMainConfig().getString("Fade-Color-Menu.pink-item.material", "PINK_DYE");
        String fadePinkName = plugin.getMainConfig().getString("Fade-Color-Menu.pink-item.name", "&d&lPink");
        boolean hasFadePinkLore = plugin.getMainConfig().contains("Fade-Color-Menu.pink-item.lore", true);
        List<String> fadePinkLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.pink-item.lore");
        int fadePinkSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.pink-item.slot", 12);
        boolean enchantFadePink = plugin.getMainConfig().getBoolean("Fade-Color-Menu.pink-item.enchanted", true);

        String fadePurpleItem = plugin.getMainConfig().getString("Fade-Color-Menu.purple-item.material", "PURPLE_DYE");
        String fadePurpleName = plugin.getMainConfig().getString("Fade-Color-Menu.purple-item.name", "&5&lPurple");
        boolean hasFadePurpleLore = plugin.getMainConfig().contains("Fade-Color-Menu.purple-item.lore", true);
        List<String> fadePurpleLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.purple-item.lore");
        int fadePurpleSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.purple-item.slot", 13);
        boolean enchantFadePurple = plugin.getMainConfig().getBoolean("Fade-Color-Menu.purple-item.enchanted", true);

        String fadeRedItem = plugin.getMainConfig().getString("Fade-Color-Menu.red-item.material", "RED_DYE");
        String fadeRedName = plugin.getMainConfig().getString("Fade-Color-Menu.red-item.name", "&4&lRed");
        boolean hasFadeRedLore = plugin.getMainConfig().contains("Fade-Color-Menu.red-item.lore", true);
        List<String> fadeRedLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.red-item.lore");
        int fadeRedSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.red-item.slot", 14);
        boolean enchantFadeRed = plugin.getMainConfig().getBoolean("Fade-Color-Menu.red-item.enchanted", true);

        String fadeWhiteItem = plugin.getMainConfig().getString("Fade-Color-Menu.white-item.material", "WHITE_DYE");
        String fadeWhiteName = plugin.getMainConfig().getString("Fade-Color-Menu.white-item.name", "&f&lWhite");
        boolean hasFadeWhiteLore = plugin.getMainConfig().contains("Fade-Color-Menu.white-item.lore", true);
        List<String> fadeWhiteLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.white-item.lore");
        int fadeWhiteSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.white-item.slot", 15);
        boolean enchantFadeWhite = plugin.getMainConfig().getBoolean("Fade-Color-Menu.white-item.enchanted", true);

        // Yellow at slot 16 is the last fade color before the back button.
        String fadeYellowItem = plugin.getMainConfig().getString("Fade-Color-Menu.yellow-item.material", "YELLOW_DYE");
        String fadeYellowName = plugin.getMainConfig().getString("Fade-Color-Menu.yellow-item.name", "&e&lYellow");
        boolean hasFadeYellowLore = plugin.getMainConfig().contains("Fade-Color-Menu.yellow-item.lore", true);
        List<String> fadeYellowLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.yellow-item.lore");
        int fadeYellowSlot = plugin.getMainConfig().getInt("Fade-Color-Menu.yellow-item.slot", 16);
        boolean enchantFadeYellow = plugin.getMainConfig().getBoolean("Fade-Color-Menu.yellow-item.enchanted", true);

        // Back Button Template
        if(hasBackButtonLore) {
            // The fade menu's back button uses plain colored lore with no placeholders.
            for(String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        if(enchantBackButton) {
            enchantments.add("unbreaking:1");
        }
        // Set before the colors, so a color item given the same slot would replace it.
        inventory.setItem(backButtonSlot, ItemCreator.createItem(
           backButtonItem, true, 1, backButtonName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantBackButton : false,
           null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Black Template
        if(hasFadeBlackLore) {
            // Fade black lore: %has-permission% first, then %has-selected%, then coloring.
            for(String lore : fadeBlackLore) {
                // FALSE only when the player lacks fade.black, the fade wildcard and the change
                // wildcard. The main-color nodes do not count here.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.black") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // %has-selected% shows the stored fade color, or the fade field's default when
                // none is stored.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Enchanted only when the flag is set and the stored fade color is BLACK. Example: stored
        // fade BLACK adds one entry, while stored fade WHITE adds none.
        if(enchantFadeBlack && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.BLACK) {
            enchantments.add("unbreaking:1");
        }
        // The BLACK fade check is repeated in the arguments, so without a match createItem gets
        // null and false.
        inventory.setItem(fadeBlackSlot, ItemCreator.createItem(
           fadeBlackItem, true, 1, fadeBlackName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.BLACK
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.BLACK
              ? enchantFadeBlack : false, null, false, false, null, null, null, null, 0
        ));
        // The lists are cleared so fade blue starts with no lore and no enchantments.
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Blue Template
        if(hasFadeBlueLore) {
            // Fade blue lore uses the same two placeholders.
            for(String lore : fadeBlueLore) {
                // Node fade.blue, or either wildcard, gives TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.blue") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The stored fade color is shown on the blue item as well.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // A stored fade color of BLUE with the flag on adds the highlight.
        if(enchantFadeBlue && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.BLUE) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeBlueSlot, default 1.
        inventory.setItem(fadeBlueSlot, ItemCreator.createItem(
           fadeBlueItem, true, 1, fadeBlueName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.BLUE
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.BLUE
              ? enchantFadeBlue : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Brown Template
        if(hasFadeBrownLore) {
            // Fade brown lore follows the shared steps.
            for(String lore : fadeBrownLore) {
                // Brown needs fade.brown or one of the two wildcards.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.brown") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Falls back to the fade field when the player has not stored a fade color.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Only a stored fade color of BROWN with the flag on adds the entry.
        if(enchantFadeBrown && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.BROWN) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeBrownSlot, default 2.
        inventory.setItem(fadeBrownSlot, ItemCreator.createItem(
           fadeBrownItem, true, 1, fadeBrownName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.BROWN
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.BROWN
              ? enchantFadeBrown : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Cyan Template
        if(hasFadeCyanLore) {
            // Fade cyan lore is built line by line.
            for(String lore : fadeCyanLore) {
                // Checks fade.cyan, then the fade wildcard and the change wildcard.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.cyan") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The selected fade value fills %has-selected% on the cyan item too.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // CYAN must be the stored fade color for the highlight.
        if(enchantFadeCyan && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.CYAN) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeCyanSlot, default 3.
        inventory.setItem(fadeCyanSlot, ItemCreator.createItem(
           fadeCyanItem, true, 1, fadeCyanName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.CYAN
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.CYAN
              ? enchantFadeCyan : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Gray Template
        if(hasFadeGrayLore) {
            // Fade gray lore uses the same placeholder pair.
            for(String lore : fadeGrayLore) {
                // Gray needs fade.gray or a wildcard.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.gray") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The enum name of the stored fade color, or of the default, is inserted.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Highlighted only when GRAY is the stored fade color and the flag is set.
        if(enchantFadeGray && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.GRAY) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeGraySlot, default 4.
        inventory.setItem(fadeGraySlot, ItemCreator.createItem(
           fadeGrayItem, true, 1, fadeGrayName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.GRAY
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.GRAY
              ? enchantFadeGray : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Green Template
        if(hasFadeGreenLore) {
            // Fade green lore follows the same order.
            for(String lore : fadeGreenLore) {
                // Node fade.green, or either wildcard, gives TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.green") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Shows the stored fade color, or the default when none is stored.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Stored fade GREEN plus the flag adds the highlight entry.
        if(enchantFadeGreen && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.GREEN) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeGreenSlot, default 5.
        inventory.setItem(fadeGreenSlot, ItemCreator.createItem(
           fadeGreenItem, true, 1, fadeGreenName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.GREEN
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.GREEN
              ? enchantFadeGreen : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Light Blue Template
        if(hasFadeLightBlueLore) {
            // Fade light blue lore is built the same way.
            for(String lore : fadeLightBlueLore) {
                // Node fade.light_blue, with an underscore, or either wildcard.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.light_blue") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The stored fade value appears in enum form, for example LIGHT_BLUE.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // LIGHT_BLUE must be stored as the fade color for the highlight.
        if(enchantFadeLightBlue && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.LIGHT_BLUE) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeLightBlueSlot, default 6.
        inventory.setItem(fadeLightBlueSlot, ItemCreator.createItem(
           fadeLightBlueItem, true, 1, fadeLightBlueName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.LIGHT_BLUE
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.LIGHT_BLUE
              ? enchantFadeLightBlue : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Light Gray Template
        if(hasFadeLightGrayLore) {
            // Fade light gray lore follows the shared steps.
            for(String lore : fadeLightGrayLore) {
                // Checks fade.light_gray, then the two wildcards.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.light_gray") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Falls back to the fade default when nothing is stored.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Only a stored fade color of LIGHT_GRAY with the flag on adds the entry.
        if(enchantFadeLightGray && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.LIGHT_GRAY) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeLightGraySlot, default 7.
        inventory.setItem(fadeLightGraySlot, ItemCreator.createItem(
           fadeLightGrayItem, true, 1, fadeLightGrayName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.LIGHT_GRAY
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.LIGHT_GRAY
              ? enchantFadeLightGray : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Lime Template
        if(hasFadeLimeLore) {
            // Fade lime lore uses the same placeholders.
            for(String lore : fadeLimeLore) {
                // Lime needs fade.lime or either wildcard.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.lime") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Fills %has-selected% with the stored or default fade color.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Highlighted only when the stored fade color is LIME and the flag is set.
        if(enchantFadeLime && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.LIME) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeLimeSlot, default 9.
        inventory.setItem(fadeLimeSlot, ItemCreator.createItem(
           fadeLimeItem, true, 1, fadeLimeName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.LIME
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.LIME
              ? enchantFadeLime : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Magenta Template
        if(hasFadeMagentaLore) {
            // Fade magenta lore is built line by line.
            for(String lore : fadeMagentaLore) {
                // Node fade.magenta, or a wildcard, gives TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.magenta") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Shows the same fade selection as the other fade items.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Stored fade MAGENTA plus the flag enables the highlight.
        if(enchantFadeMagenta && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.MAGENTA) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeMagentaSlot, default 10.
        inventory.setItem(fadeMagentaSlot, ItemCreator.createItem(
           fadeMagentaItem, true, 1, fadeMagentaName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.MAGENTA
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.MAGENTA
              ? enchantFadeMagenta : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Orange Template
        if(hasFadeOrangeLore) {
            // Fade orange lore follows the usual order.
            for(String lore : fadeOrangeLore) {
                // Orange needs fade.orange or either wildcard.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.orange") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // The stored fade color, or the default, is inserted.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // ORANGE must be the stored fade color for the entry.
        if(enchantFadeOrange && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.ORANGE) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeOrangeSlot, default 11.
        inventory.setItem(fadeOrangeSlot, ItemCreator.createItem(
           fadeOrangeItem, true, 1, fadeOrangeName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.ORANGE
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.ORANGE
              ? enchantFadeOrange : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Pink Template
        if(hasFadePinkLore) {
            // Fade pink lore uses the same two placeholders.
            for(String lore : fadePinkLore) {
                // Checks fade.pink, then the fade and change wildcards.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.pink") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Falls back to the fade field when no fade color is stored.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Only a stored fade color of PINK with the flag on adds the highlight.
        if(enchantFadePink && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.PINK) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadePinkSlot, default 12.
        inventory.setItem(fadePinkSlot, ItemCreator.createItem(
           fadePinkItem, true, 1, fadePinkName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.PINK
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.PINK
              ? enchantFadePink : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Purple Template
        if(hasFadePurpleLore) {
            // Fade purple lore is built the same way.
            for(String lore : fadePurpleLore) {
                // Purple needs fade.purple or a wildcard.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.purple") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Shows the stored or default fade color by enum name.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Highlighted only when PURPLE is the stored fade color.
        if(enchantFadePurple && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.PURPLE) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadePurpleSlot, default 13.
        inventory.setItem(fadePurpleSlot, ItemCreator.createItem(
           fadePurpleItem, true, 1, fadePurpleName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.PURPLE
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.PURPLE
              ? enchantFadePurple : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Red Template
        if(hasFadeRedLore) {
            // Fade red lore follows the shared steps.
            for(String lore : fadeRedLore) {
                // Node fade.red, or either wildcard, gives TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.red") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // With nothing stored, the lore shows the fade field's default, which is RED
                // unless configured otherwise.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Whatever default the lore shows, this highlight needs the stored fade value itself to
        // equal RED.
        if(enchantFadeRed && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.RED) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeRedSlot, default 14.
        inventory.setItem(fadeRedSlot, ItemCreator.createItem(
           fadeRedItem, true, 1, fadeRedName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.RED
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.RED
              ? enchantFadeRed : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade White Template
        if(hasFadeWhiteLore) {
            // Fade white lore uses the same placeholders.
            for(String lore : fadeWhiteLore) {
                // White needs fade.white or one of the wildcards.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.white") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Fills %has-selected% with the current fade choice.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // A stored fade WHITE with the flag on adds the single entry.
        if(enchantFadeWhite && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.WHITE) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeWhiteSlot, default 15.
        inventory.setItem(fadeWhiteSlot, ItemCreator.createItem(
           fadeWhiteItem, true, 1, fadeWhiteName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.WHITE
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.WHITE
              ? enchantFadeWhite : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Fade Yellow Template
        if(hasFadeYellowLore) {
            // Fade yellow lore is built the same way as the rest.
            for(String lore : fadeYellowLore) {
                // Node fade.yellow, or either wildcard, gives TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.yellow") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") &&
                    !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Shows the stored fade color or the default.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColor()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", fade.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Highlighted only when YELLOW is the stored fade color and the flag is set.
        if(enchantFadeYellow && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.YELLOW) {
            enchantments.add("unbreaking:1");
        }
        // Placed at fadeYellowSlot, default 16.
        inventory.setItem(fadeYellowSlot, ItemCreator.createItem(
           fadeYellowItem, true, 1, fadeYellowName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.YELLOW
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColor() == DyeColor.YELLOW
              ? enchantFadeYellow : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Code 3 selects the Fade-Color-Menu border settings. With defaults, this again fills only
        // slot 8.
        fillPanes(inventory, 3);
        // Opens the fade picker for the player.
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }

    /**
     * Lays out the type picker: a back button and one item for each of five firework effect types.
     * Lore shows whether the player may pick each type and which type is in effect. The highlight
     * goes to the item matching the stored type.
     */
    public void openTypeMenu() {
        String fireworkMenu = plugin.getMainConfig().getString("Type-Menu.title", MessageUtil.color("&4&lTypes"));
        // The default of one row gives 9 slots: the five types at 0 to 4 and the back button at 8.
        int menuSize = plugin.getMainConfig().getInt("Type-Menu.size", 1);
        boolean centerTitle = plugin.getMainConfig().getBoolean("Type-Menu.center-title", true);

        String title;
        if(centerTitle) {
            title = MessageUtil.centerTitle(fireworkMenu);
        } else {
            title = fireworkMenu;
        }

        // Sizes outside 1 to 6 fall back to one row, 9 slots, the same as the default.
        @NonNull Inventory inventory = Bukkit.createInventory(null, menuSize >= 1 && menuSize <= 6 ? menuSize * 9 : 1 * 9, MessageUtil.color(title));

        List<String> fireworkLore = new ArrayList<>();
        List<String> enchantments = new ArrayList<>();

        // The back button defaults to slot 8, the last slot of the single default row.
        String backButtonItem = plugin.getMainConfig().getString("Type-Menu.back-button-item.material", "OAK_DOOR");
        String backButtonName = plugin.getMainConfig().getString("Type-Menu.back-button-item.name", "&cReturn to Main Menu");
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Type-Menu.back-button-item.lore", false);
        List<String> backButtonLore = plugin.getMainConfig().getStringList("Type-Menu.back-button-item.lore");
        int backButtonSlot = plugin.getMainConfig().getInt("Type-Menu.back-button-item.slot", 8);
        boolean enchantBackButton = plugin.getMainConfig().getBoolean("Type-Menu.back-button-item.enchanted", false);

        // BALL item, default FIREWORK_STAR in slot 0. Its config key uses the lower-case type
        // name, as do the other type items.
        String typeBallItem = plugin.getMainConfig().getString("Type-Menu.ball-item.material", "FIREWORK_STAR");
        String typeBallName = plugin.getMainConfig().getString("Type-Menu.ball-item.name", "&b&lBall");
        boolean hasTypeBallLore = plugin.getMainConfig().contains("Type-Menu.ball-item.lore", true);
        List<String> typeBallLore = plugin.getMainConfig().getStringList("Type-Menu.ball-item.lore");
        int typeBallSlot = plugin.getMainConfig().getInt("Type-Menu.ball-item.slot", 0);
        boolean enchantTypeBall = plugin.getMainConfig().getBoolean("Type-Menu.ball-item.enchanted", true);

        // The key ball_large matches the BALL_LARGE type constant and the permission suffix used
        // below.
        String typeLargeBallItem = plugin.getMainConfig().getString("Type-Menu.ball_large-item.material", "FIRE_CHARGE");
        String typeLargeBallName = plugin.getMainConfig().getString("Type-Menu.ball_large-item.name", "&6&lLarge Ball");
        boolean hasTypeLargeBallLore = plugin.getMainConfig().contains("Type-Menu.ball_large-item.lore", true);
        List<String> typeLargeBallLore = plugin.getMainConfig().getStringList("Type-Menu.ball_large-item.lore");
        int typeLargeBallSlot = plugin.getMainConfig().getInt("Type-Menu.ball_large-item.slot", 1);
        boolean enchantTypeLargeBall = plugin.getMainConfig().getBoolean("Type-Menu.ball_large-item.enchanted", true);

        // BURST item, default FEATHER in slot 2. BURST is also the fallback default type in the
        // type field.
        String typeBurstItem = plugin.getMainConfig().getString("Type-Menu.burst-item.material", "FEATHER");
        String typeBurstName = plugin.getMainConfig().getString("Type-Menu.burst-item.name", "&c&lBurst");
        boolean hasTypeBurstLore = plugin.getMainConfig().contains("Type-Menu.burst-item.lore", true);
        List<String> typeBurstLore = plugin.getMainConfig().getStringList("Type-Menu.burst-item.lore");
        int typeBurstSlot = plugin.getMainConfig().getInt("Type-Menu.burst-item.slot", 2);
        boolean enchantTypeBurst = plugin.getMainConfig().getBoolean("Type-Menu.burst-item.enchanted", true);

        // CREEPER item, default CREEPER_HEAD in slot 3.
        String typeCreeperItem = plugin.getMainConfig().getString("Type-Menu.creeper-item.material", "CREEPER_HEAD");
        String typeCreeperName = plugin.getMainConfig().getString("Type-Menu.creeper-item.name", "&a&lCreeper");
        boolean hasTypeCreeperLore = plugin.getMainConfig().contains("Type-Menu.creeper-item.lore", true);
        List<String> typeCreeperLore = plugin.getMainConfig().getStringList("Type-Menu.creeper-item.lore");
        int typeCreeperSlot = plugin.getMainConfig().getInt("Type-Menu.creeper-item.slot", 3);
        boolean enchantTypeCreeper = plugin.getMainConfig().getBoolean("Type-Menu.creeper-item.enchanted", true);

        // STAR item, default GOLD_NUGGET in slot 4. With defaults, slots 5 to 7 are left for three
        // border items.
        String typeStarItem = plugin.getMainConfig().getString("Type-Menu.star-item.material", "GOLD_NUGGET");
        String typeStarName = plugin.getMainConfig().getString("Type-Menu.star-item.name", "&7&lStar");
        boolean hasTypeStarLore = plugin.getMainConfig().contains("Type-Menu.star-item.lore", true);
        List<String> typeStarLore = plugin.getMainConfig().getStringList("Type-Menu.star-item.lore");
        int typeStarSlot = plugin.getMainConfig().getInt("Type-Menu.star-item.slot", 4);
        boolean enchantTypeStar = plugin.getMainConfig().getBoolean("Type-Menu.star-item.enchanted", true);

        // Back Button Template
        if(hasBackButtonLore) {
            // The back button lore is colored only, with no placeholders.
            for(String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        if(enchantBackButton) {
            enchantments.add("unbreaking:1");
        }
        // Set first, so a type item configured for slot 8 would replace it.
        inventory.setItem(backButtonSlot, ItemCreator.createItem(
           backButtonItem, true, 1, backButtonName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantBackButton : false,
           null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Ball Type Template
        if(hasTypeBallLore) {
            // Ball lore gets %has-permission% and then %has-selected% before coloring.
            for(String lore : typeBallLore) {
                // Written as a positive OR: any one of type.ball, the type wildcard or the change
                // wildcard gives TRUE. This is the same outcome as the negated AND used in the
                // color pickers.
                if(Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.ball") ||
                    Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.*") ||
                    Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                } else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }
                // %has-selected% shows the stored type name, or the type field's default when none
                // is stored.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Enchanted only when the flag is set and the stored type is BALL. Example: stored BALL
        // adds one entry, while stored STAR adds none.
        if(enchantTypeBall && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL) {
            enchantments.add("unbreaking:1");
        }
        // The BALL check is repeated in the arguments, so without a match null and false are
        // passed.
        inventory.setItem(typeBallSlot, ItemCreator.createItem(
           typeBallItem, true, 1, typeBallName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL
              ? enchantTypeBall : false, null, false, false, null, null, null, null, 0
        ));
        // The lists are cleared so the large-ball item starts empty.
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Large Ball Type Template
        if(hasTypeLargeBallLore) {
            // Large-ball lore follows the same steps.
            for(String lore : typeLargeBallLore) {
                // Node type.ball_large, or either wildcard, gives TRUE.
                if(Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.ball_large") ||
                    Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.*") ||
                    Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                } else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }
                // The stored type appears by enum name, for example BALL_LARGE.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Highlighted only when BALL_LARGE is stored and the flag is set.
        if(enchantTypeLargeBall && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL_LARGE) {
            enchantments.add("unbreaking:1");
        }
        // Here the flag argument is written as the enchant flag ANDed with the BALL_LARGE check,
        // inside the non-empty test. It produces the same true or false as the other type items'
        // form.
        inventory.setItem(typeLargeBallSlot, ItemCreator.createItem(
           typeLargeBallItem, true, 1, typeLargeBallName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL_LARGE
              ? enchantments : null, !enchantments.isEmpty() ? enchantTypeLargeBall && new PlayerDataHandler(Bukkit.getPlayer(uuid))
              .getFireworkType() == FireworkEffect.Type.BALL_LARGE : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Burst Type Template
        if(hasTypeBurstLore) {
            // Burst lore uses the same two placeholders.
            for(String lore : typeBurstLore) {
                // Burst needs type.burst or either wildcard.
                if(Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.burst") ||
                    Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.*") ||
                    Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                } else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }
                // With nothing stored, the default type is shown, which is BURST unless configured
                // otherwise.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Even when the lore shows the default BURST, the highlight needs the stored type itself
        // to equal BURST.
        if(enchantTypeBurst && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BURST) {
            enchantments.add("unbreaking:1");
        }
        // Placed at typeBurstSlot, default 2.
        inventory.setItem(typeBurstSlot, ItemCreator.createItem(
           typeBurstItem, true, 1, typeBurstName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BURST
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BURST
              ? enchantTypeBurst : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Creeper Type Template
        if(hasTypeCreeperLore) {
            // Creeper lore is built the same way.
            for(String lore : typeCreeperLore) {
                // Node type.creeper, or either wildcard, gives TRUE.
                if(Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.creeper") ||
                    Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.*") ||
                    Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                } else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }
                // Fills %has-selected% with the stored or default type.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Only a stored CREEPER type with the flag on adds the entry.
        if(enchantTypeCreeper && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.CREEPER) {
            enchantments.add("unbreaking:1");
        }
        // Placed at typeCreeperSlot, default 3.
        inventory.setItem(typeCreeperSlot, ItemCreator.createItem(
           typeCreeperItem, true, 1, typeCreeperName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.CREEPER
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.CREEPER
              ? enchantTypeCreeper : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Star Type Template
        if(hasTypeStarLore) {
            // Star lore follows the shared pattern.
            for(String lore : typeStarLore) {
                // Star needs type.star or one of the two wildcards.
                if(Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.star") ||
                    Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.*") ||
                    Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                } else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }
                // Shows the same current type as the other four items.
                if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%has-selected%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        // Highlighted only when STAR is the stored type and enchantTypeStar is set.
        if(enchantTypeStar && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.STAR) {
            enchantments.add("unbreaking:1");
        }
        // Placed at typeStarSlot, default 4.
        inventory.setItem(typeStarSlot, ItemCreator.createItem(
           typeStarItem, true, 1, typeStarName, !fireworkLore.isEmpty() ? fireworkLore : null,
           !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.STAR
              ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.STAR
              ? enchantTypeStar : false, null, false, false, null, null, null, null, 0
        ));
        if(!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if(!enchantments.isEmpty()) {
            enchantments.clear();
        }

        // Code 4 selects the Type-Menu border settings. With defaults, slots 5 to 7 get border
        // items.
        fillPanes(inventory, 4);
        // Opens the type picker for the player.
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }

    /**
     * Puts one menu's border item into every empty slot of the given inventory. The menu is chosen
     * by a code: 1 for the main menu, 2 for the main-color picker, 3 for the fade-color picker and
     * 4 for the type picker.
     */
    private void fillPanes(@NonNull Inventory inventory, int type) {
        // Values used when the code matches none of the four menus: an AIR material, a blank name
        // and no lore.
        String borderItem = "AIR";
        String borderName = " ";
        boolean hasBorderLore = false;
        List<String> borderLore = null;

        if(type == 1) {
            // Each branch reads the same four keys under its own menu section. The material falls
            // back to BLACK_STAINED_GLASS_PANE and the name to a single space.
            borderItem = plugin.getMainConfig().getString("Main-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            borderName = plugin.getMainConfig().getString("Main-Menu.border-item.name", " ");
            // Here ignoreDefault is false, so border lore also counts when it comes only from
            // config defaults. When it does not count, null lore is passed.
            hasBorderLore = plugin.getMainConfig().contains("Main-Menu.border-item.lore", false);
            borderLore = plugin.getMainConfig().getStringList("Main-Menu.border-item.lore");
        } else if(type == 2) {
            borderItem = plugin.getMainConfig().getString("Main-Color-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            borderName = plugin.getMainConfig().getString("Main-Color-Menu.border-item.name", " ");
            hasBorderLore = plugin.getMainConfig().contains("Main-Color-Menu.border-item.lore", false);
            borderLore = plugin.getMainConfig().getStringList("Main-Color-Menu.border-item.lore");
        } else if(type == 3) {
            borderItem = plugin.getMainConfig().getString("Fade-Color-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            borderName = plugin.getMainConfig().getString("Fade-Color-Menu.border-item.name", " ");
            hasBorderLore = plugin.getMainConfig().contains("Fade-Color-Menu.border-item.lore", false);
            borderLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.border-item.lore");
        } else if(type == 4) {
            borderItem = plugin.getMainConfig().getString("Type-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            borderName = plugin.getMainConfig().getString("Type-Menu.border-item.name", " ");
            hasBorderLore = plugin.getMainConfig().contains("Type-Menu.border-item.lore", false);
            borderLore = plugin.getMainConfig().getStringList("Type-Menu.border-item.lore");
        }

        // Every slot from 0 to size minus one is checked. A slot counts as empty when it holds
        // nothing or an AIR stack, so buttons placed earlier are never overwritten.
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) == null || inventory.getItem(i).getType() == Material.AIR) {
                // A new stack is created for each empty slot. Borders never get enchantments,
                // because the list is null and the flag is false.
                ItemStack stack = ItemCreator.createItem(borderItem, true, 1, borderName, hasBorderLore ? borderLore : null,
                        null, false, null, false, false,
                        null, null, null, null, 0);
                inventory.setItem(i, stack);
            }
        }
    }
}
