package me.swift.respawnfirework.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import lombok.NonNull;

import me.swift.respawnfirework.RespawnFireworksPlugin;
import me.swift.respawnfirework.api.ItemCreator;
import me.swift.respawnfirework.api.MessageUtil;
import me.swift.respawnfirework.tracker.PlayerDataHandler;

import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * This builds the main customization inventory for one player. It holds a close button, main
 * color, fade color, type, trail and flicker buttons, each fully driven by the "Main-Menu" config
 * section with built-in defaults.
 */
public class FireworkMenu {

    /**
     * Fields initialize in declaration order, so the static plugin reference must be set before
     * the first menu is created, or the config reads below fail.
     */
    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
    /**
     * The default color lists are read once per menu instance and are shown only when the player
     * has no saved colors of their own.
     */
    private List<String> color = plugin.getMainConfig().getStringList("Data.main-color"); //Used to get the list of colors from config
    private List<String> fade = plugin.getMainConfig().getStringList("Data.fade-color"); //Used to get the list of colors from config
    /**
     * This is resolved when a menu is constructed, not when it opens. A "Data.type" value that is
     * not an exact FireworkEffect.Type constant name makes valueOf throw, so the menu cannot be
     * built at all.
     */
    private FireworkEffect.Type type = FireworkEffect.Type.valueOf(plugin.getMainConfig().getOrDefault("Data.type", "BURST"));
    private UUID uuid;

    public FireworkMenu(@NonNull Player player) {
        this.uuid = player.getUniqueId();
    }

    /**
     * Every button follows the same steps: read material, name, lore, slot and enchanted flag;
     * fill the shared lore and enchantment lists; place the item; then clear both lists.
     */
    public void openFireworkMenu() {

        // The default title is colored here and colored again when the inventory is created, so a
        // config title with '&' codes works either way.
        String fireworkMenu = plugin.getMainConfig().getOrDefault("Main-Menu.title", MessageUtil.color("&2&lFireworks")); //Used to get the main menu title
        // Size is given in rows. For example, 3 rows gives 27 slots, numbered 0 to 26. A value
        // outside 1 to 6 falls back to a size of 1 rather than a multiple of 9.
        int menuSize = (int) plugin.getMainConfig().getOrDefault("Main-Menu.size", 3); //Used to get the main menu size
        boolean centerTitle = plugin.getMainConfig().getOrDefault("Main-Menu.center-title", true); //Used to check if the title needs to be centered or not
        String title;

        // Centering is applied to the raw title before color codes are translated.
        if (centerTitle) {
            title = MessageUtil.centerTitle(fireworkMenu);
        } else {
            title = fireworkMenu;
        }

        //Creates the main menu
        @NonNull Inventory inventory = Bukkit.createInventory(null, ((menuSize >= 1 && menuSize <= 6) ? menuSize * 9 : 1), MessageUtil.color(title));
        List<String> fireworkLore = new ArrayList<>(); //Used to store the lore of each menu item
        List<String> enchantments = new ArrayList<>(); //Used to store the enchantments of each menu item

        //------------------------------------Close-Menu------------------------------------//
        String backButtonItem = (String) plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.material", "DARK_OAK_DOOR"); //Get the back button material
        String backButtonName = (String) plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.name", "&cClose Menu"); //Get the back button name
        // Lore is only added when the key exists. A missing key and an empty list both give an
        // item with no lore.
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Main-Menu.close-menu-item.lore"); //Checks if the back button has any lore
        List<String> backButtonLore = plugin.getMainConfig().getStringList("Main-Menu.close-menu-item.lore"); //Get the back button lore list
        // The default slot 26 is the last slot of the default 3-row menu.
        int backButtonSlot = (int) plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.slot", 26); //Get the back button slot
        boolean enchantBackButton = (boolean) plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.enchanted", false); //Get if the back button is enchanted

        //Fill the firework lore
        if (hasBackButtonLore) {
            for (String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }

        //Checks if the firework menu items are enchanted
        if (enchantBackButton) {
            // The enchantment is written as a "name:level" string for ItemCreator. The enchanted
            // flag passed with it is true only when this list has an entry, so the two always
            // agree.
            enchantments.add("unbreaking:1");
        }

        //Creates the close menu button item and sets the data
        inventory.setItem(backButtonSlot, ItemCreator.createItem(
                backButtonItem,
                true,
                1,
                backButtonName,
                !fireworkLore.isEmpty() ? fireworkLore : null,
                !enchantments.isEmpty() ? enchantments : null,
                !enchantments.isEmpty() ? enchantBackButton : false,
                null,
                false,
                false,
                null,
                null,
                null,
                null, 0
        ));

        // The same two lists are reused for every button. They are emptied after each item is
        // placed so the next button does not inherit this button's lore or enchantments.
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }

        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        //------------------------------------Main-Color------------------------------------//
        String mainColorItem = (String) plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.material", "DIAMOND"); //Get the main color customization item material
        String mainColorName = (String) plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.name", "&bMain Color Selection"); //Get the main color customization item name
        boolean hasMainColorLore = plugin.getMainConfig().contains("Main-Menu.main-color-item.lore"); //Checks if the main color customization item has any lore
        List<String> mainColorLore = plugin.getMainConfig().getStringList("Main-Menu.main-color-item.lore"); //Get the main color customization item lore list
        int mainColorSlot = (int) plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.slot", 11); //Get the main color customization item slot
        boolean enchantMainColor = (boolean) plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.enchanted", false); //Get if the main color customization item is enchanted

        //Makes the new lore that will be displayed
        if (hasMainColorLore) {
            List<String> originalLore = new ArrayList<>();

            // Saved colors are used only when the player has them and the set is not empty.
            // Otherwise the config defaults read at construction are listed. Saved colors are
            // shown by their constant name, and config ones as written.
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColors().isEmpty()) {
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColors().forEach((mainColor) -> originalLore.add(mainColor.name()));
            } else {
                color.forEach((mainColor) -> originalLore.add(mainColor));
            }

            // The placeholder is expanded on a copy, so the config lore list itself is never
            // edited by the iterator.
            List<String> fakeLore = new ArrayList<>(mainColorLore);

            // originalLore is never null here. It is empty only when the player has no saved
            // colors and the config list is empty too, in which case the placeholder line is shown
            // unchanged.
            if (originalLore != null && !originalLore.isEmpty()) {
                List<String> completeList = new ArrayList<>();

                for (String originalMessage : originalLore) {
                    String message = originalMessage;
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while (iterator.hasNext()) {
                    String message = iterator.next();

                    if (message.contains("%main-color%")) {
                        // Only the text before the first '%' is kept as the prefix, and anything
                        // after the placeholder is dropped. For example, "&7Colors: %main-color%"
                        // with RED and BLUE becomes "&7Colors: RED" and "&7Colors: BLUE". A '%'
                        // earlier in the line would cut the prefix at that point instead.
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        // The placeholder line is removed before inserting, so the add calls on
                        // the same iterator put the expanded lines exactly where it stood, in list
                        // order, ahead of any lines that follow.
                        iterator.remove();

                        ListIterator<String> colorIterator = completeList.listIterator();

                        while (colorIterator.hasNext()) {
                            // forEachRemaining drains the whole color list in one call, so the
                            // surrounding while loop runs once.
                            colorIterator.forEachRemaining((line) -> iterator.add(wordsBeforeVariable + line));
                        }

                        // Only the first line containing the placeholder is expanded. Later lines
                        // with the same placeholder stay as written.
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            //Used to add the lore to displayed on the item.
            for (String lore : fakeLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }
        }

        //Checks if the firework menu items are enchanted
        if (enchantMainColor) {
            enchantments.add("unbreaking:1");
        }

        //Creates the main color button item and sets the data
        inventory.setItem(mainColorSlot, ItemCreator.createItem(
                mainColorItem,
                true,
                1,
                mainColorName,
                !fireworkLore.isEmpty() ? fireworkLore : null,
                !enchantments.isEmpty() ? enchantments : null,
                !enchantments.isEmpty() ? enchantMainColor : false,
                null,
                false,
                false,
                null,
                null,
                null,
                null, 0
        ));

        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }

        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        //------------------------------------Fade-Color------------------------------------//
        String fadeColorItem = (String) plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.material", "GLOWSTONE_DUST"); //Get the fade color customization item material
        String fadeColorName = (String) plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.name", "&eFade Color Selection"); //Get the fade color customization item name
        boolean hasFadeColorLore = plugin.getMainConfig().contains("Main-Menu.fade-color-item.lore"); //Checks if the fade color customization item has any lore
        List<String> fadeColorLore = plugin.getMainConfig().getStringList("Main-Menu.fade-color-item.lore"); //Get the fade color customization item lore list
        int fadeColorSlot = (int) plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.slot", 12); //Get the fade color customization item slot
        boolean enchantFadeColor = (boolean) plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.enchanted", false); //Get if the fade color is enchanted

        //Makes the new lore that will be displayed
        if (hasFadeColorLore) {
            List<String> originalLore = new ArrayList<>();

            // Saved fade colors are used only when present and not empty. Otherwise the config
            // fade list is used.
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()) {
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach((fadeColor) -> originalLore.add(fadeColor.name()));
            } else {
                fade.forEach((fadeColor) -> originalLore.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<>(fadeColorLore);

            if (originalLore != null && !originalLore.isEmpty()) {
                List<String> completeList = new ArrayList<>();

                for (String originalMessage : originalLore) {
                    String message = originalMessage;
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while (iterator.hasNext()) {
                    String message = iterator.next();

                    // This follows the same expansion as the main color lore, keyed on
                    // "%fade-color%". The prefix is still cut at the first '%', so both
                    // placeholders must not share a line.
                    if (message.contains("%fade-color%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        ListIterator<String> colorIterator = completeList.listIterator();

                        while (colorIterator.hasNext()) {
                            colorIterator.forEachRemaining((line) -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            //Used to add the lore to displayed on the item.
            for (String lore : fakeLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }
        }

        //Checks if the firework menu items are enchanted
        if (enchantFadeColor) {
            enchantments.add("unbreaking:1");
        }

        //Creates the fade color button item and sets the data
        inventory.setItem(fadeColorSlot, ItemCreator.createItem(
                fadeColorItem,
                true,
                1,
                fadeColorName,
                !fireworkLore.isEmpty() ? fireworkLore : null,
                !enchantments.isEmpty() ? enchantments : null,
                !enchantments.isEmpty() ? enchantFadeColor : false,
                null,
                false,
                false,
                null,
                null,
                null,
                null, 0
        ));

        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }

        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        //-----------------------------------------Type-----------------------------------------//
        String typeItem = (String) plugin.getMainConfig().getOrDefault("Main-Menu.type-item.material", "ENDER_EYE"); //Get the type customization item material
        String typeName = (String) plugin.getMainConfig().getOrDefault("Main-Menu.type-item.name", "&9Type Selection"); //Get the type customization item name
        boolean hasTypeLore = plugin.getMainConfig().contains("Main-Menu.type-item.lore"); //Checks if the type color customization item has any lore
        List<String> typeLore = plugin.getMainConfig().getStringList("Main-Menu.type-item.lore"); //Get the type customization item lore list
        int typeSlot = (int) plugin.getMainConfig().getOrDefault("Main-Menu.type-item.slot", 13); //Get the type customization item slot
        boolean enchantType = (boolean) plugin.getMainConfig().getOrDefault("Main-Menu.type-item.enchanted", false); //Get if the type is enchanted

        //Makes the new lore that will be displayed
        if (hasTypeLore) {
            for (String lore : typeLore) {
                // The player's saved type is used when present, and the config default type
                // otherwise. Either way the placeholder is replaced by an upper-case constant
                // name.
                if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%type%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    lore = lore.replace("%type%", this.type.name());
                }

                // Color codes are translated after placeholder replacement, so a replaced value
                // may itself carry '&' codes.
                fireworkLore.add(MessageUtil.color(lore));
            }
        }

        //Checks if the firework menu items are enchanted
        if (enchantType) {
            enchantments.add("unbreaking:1");
        }

        //Creates the type button item and sets the data
        inventory.setItem(typeSlot, ItemCreator.createItem(
                typeItem,
                true,
                1,
                typeName,
                !fireworkLore.isEmpty() ? fireworkLore : null,
                !enchantments.isEmpty() ? enchantments : null,
                !enchantments.isEmpty() ? enchantType : false,
                null,
                false,
                false,
                null,
                null,
                null,
                null, 0
        ));

        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }

        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        //-----------------------------------------Trail-----------------------------------------//
        PlayerDataHandler trailHandler = new PlayerDataHandler(Bukkit.getPlayer(uuid)); //Get the handler of the player
        // Only one of the on and off buttons is placed, and by default both use slot 14, so the
        // button swaps in place with the player's trail setting. Trail on defaults to enchanted,
        // and trail off does not.
        if (trailHandler.hasFireworkTrailOption()) { //Checks if the player manipulating the menu has the trail effect enabled or disabled
            String trailOnItem = (String) plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.material", "EMERALD_BLOCK"); //Get the trail on customization item material
            String trailOnName = (String) plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.name", "&dTrail &7- &a&lENABLED"); //Get the trail on customization item name
            boolean hasTrailOnLore = plugin.getMainConfig().contains("Main-Menu.trail-on-item.lore"); //Checks if the trail on color customization item has any lore
            List<String> trailOnLore = plugin.getMainConfig().getStringList("Main-Menu.trail-on-item.lore"); //Get the trail on customization item lore list
            int trailOnSlot = (int) plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.slot", 14); //Get the trail on customization item slot
            boolean enchantTrailOn = (boolean) plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.enchanted", true); //Get if the trail on is enchanted

            //Makes the new lore that will be displayed
            if (hasTrailOnLore) {
                for (String lore : trailOnLore) {
                    // Either the trail-specific permission or the "respawnfireworks.change.*" node
                    // counts as allowed. The color codes in the replacement are translated by the
                    // following color call.
                    if (!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.trail") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                        lore = lore.replace("%has-permission%", "&c&lFALSE");
                    } else {
                        lore = lore.replace("%has-permission%", "&a&lTRUE");
                    }

                    fireworkLore.add(MessageUtil.color(lore));
                }
            }

            //Checks if the firework menu items are enchanted
            if (enchantTrailOn) {
                enchantments.add("unbreaking:1");
            }

            //Creates the trail button item and sets the data
            inventory.setItem(trailOnSlot, ItemCreator.createItem(
                    trailOnItem,
                    true,
                    1,
                    trailOnName,
                    !fireworkLore.isEmpty() ? fireworkLore : null,
                    !enchantments.isEmpty() ? enchantments : null,
                    !enchantments.isEmpty() ? enchantTrailOn : false,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null, 0
            ));

            if (!fireworkLore.isEmpty()) {
                fireworkLore.clear();
            }

            if (!enchantments.isEmpty()) {
                enchantments.clear();
            }
        } else { //If does not have the trail on then create a button to enable the trail effect
            String trailOffItem = (String) plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.material", "REDSTONE_BLOCK"); //Get the trail off customization item material
            String trailOffName = (String) plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.name", "&dTrail &7- &c&lDISABLED"); //Get the trail off customization item name
            boolean hasTrailOffLore = plugin.getMainConfig().contains("Main-Menu.trail-off-item.lore"); //Checks if the trail off color customization item has any lore
            List<String> trailOffLore = plugin.getMainConfig().getStringList("Main-Menu.trail-off-item.lore"); //Get the trail off customization item lore list
            int trailOffSlot = (int) plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.slot", 14); //Get the trail off customization item slot
            boolean enchantTrailOff = (boolean) plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.enchanted", false); //Get if the trail off is enchanted

            //Makes the new lore that will be displayed
            if (hasTrailOffLore) {
                for (String lore : trailOffLore) {
                    // This uses the same permission rule as the enabled trail button, so both
                    // states report access the same way.
                    if (!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.trail") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                        lore = lore.replace("%has-permission%", "&c&lFALSE");
                    } else {
                        lore = lore.replace("%has-permission%", "&a&lTRUE");
                    }

                    fireworkLore.add(MessageUtil.color(lore));
                }
            }

            //Checks if the firework menu items are enchanted
            if (enchantTrailOff) {
                enchantments.add("unbreaking:1");
            }

            //Creates the trail button item and sets the data
            inventory.setItem(trailOffSlot, ItemCreator.createItem(
                    trailOffItem,
                    true,
                    1,
                    trailOffName,
                    !fireworkLore.isEmpty() ? fireworkLore : null,
                    !enchantments.isEmpty() ? enchantments : null,
                    !enchantments.isEmpty() ? enchantTrailOff : false,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null, 0
            ));

            if (!fireworkLore.isEmpty()) {
                fireworkLore.clear();
            }

            if (!enchantments.isEmpty()) {
                enchantments.clear();
            }
        }

        //-----------------------------------------Flicker-----------------------------------------//
        PlayerDataHandler flickerHandler = new PlayerDataHandler(Bukkit.getPlayer(uuid)); //Get the handler of the player
        // Flicker mirrors trail: on and off buttons share default slot 15, with on enchanted by
        // default.
        if (flickerHandler.hasFireworkFlickerOption()) { //Checks if the player manipulating the menu has the Flicker effect enabled or disabled
            String flickerOnItem = (String) plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.material", "EMERALD_BLOCK"); //Get the Flicker on customization item material
            String flickerOnName = (String) plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.name", "&dFlicker &7- &a&lENABLED"); //Get the Flicker on customization item name
            boolean hasFlickerOnLore = plugin.getMainConfig().contains("Main-Menu.flicker-on-item.lore"); //Checks if the Flicker on color customization item has any lore
            List<String> flickerOnLore = plugin.getMainConfig().getStringList("Main-Menu.flicker-on-item.lore"); //Get the Flicker on customization item lore list
            int flickerOnSlot = (int) plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.slot", 15); //Get the Flicker on customization item slot
            boolean enchantFlickerOn = (boolean) plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.enchanted", true); //Get if the Flicker on is enchanted

            //Makes the new lore that will be displayed
            if (hasFlickerOnLore) {
                for (String lore : flickerOnLore) {
                    // Either the flicker-specific permission or the wildcard node counts as
                    // allowed.
                    if (!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.flicker") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                        lore = lore.replace("%has-permission%", "&c&lFALSE");
                    } else {
                        lore = lore.replace("%has-permission%", "&a&lTRUE");
                    }

                    fireworkLore.add(MessageUtil.color(lore));
                }
            }

            //Checks if the firework menu items are enchanted
            if (enchantFlickerOn) {
                enchantments.add("unbreaking:1");
            }

            //Creates the Flicker button item and sets the data
            inventory.setItem(flickerOnSlot, ItemCreator.createItem(
                    flickerOnItem,
                    true,
                    1,
                    flickerOnName,
                    !fireworkLore.isEmpty() ? fireworkLore : null,
                    !enchantments.isEmpty() ? enchantments : null,
                    !enchantments.isEmpty() ? enchantFlickerOn : false,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null, 0
            ));

            if (!fireworkLore.isEmpty()) {
                fireworkLore.clear();
            }

            if (!enchantments.isEmpty()) {
                enchantments.clear();
            }
        } else { //If does not have the Flicker on then create a button to enable the Flicker effect
            String flickerOffItem = (String) plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.material", "REDSTONE_BLOCK"); //Get the Flicker off customization item material
            String flickerOffName = (String) plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.name", "&dFlicker &7- &c&lDISABLED"); //Get the Flicker off customization item name
            boolean hasFlickerOffLore = plugin.getMainConfig().contains("Main-Menu.flicker-off-item.lore"); //Checks if the Flicker off color customization item has any lore
            List<String> flickerOffLore = plugin.getMainConfig().getStringList("Main-Menu.flicker-off-item.lore"); //Get the Flicker off customization item lore list
            int flickerOffSlot = (int) plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.slot", 15); //Get the Flicker off customization item slot
            boolean enchantFlickerOff = (boolean) plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.enchanted", false); //Get if the Flicker off is enchanted

            //Makes the new lore that will be displayed
            if (hasFlickerOffLore) {
                for (String lore : flickerOffLore) {
                    // This uses the same permission rule as the enabled flicker button.
                    if (!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.flicker") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                        lore = lore.replace("%has-permission%", "&c&lFALSE");
                    } else {
                        lore = lore.replace("%has-permission%", "&a&lTRUE");
                    }

                    fireworkLore.add(MessageUtil.color(lore));
                }
            }

            //Checks if the firework menu items are enchanted
            if (enchantFlickerOff) {
                enchantments.add("unbreaking:1");
            }

            //Creates the Flicker button item and sets the data
            inventory.setItem(flickerOffSlot, ItemCreator.createItem(
                    flickerOffItem,
                    true,
                    1,
                    flickerOffName,
                    !fireworkLore.isEmpty() ? fireworkLore : null,
                    !enchantments.isEmpty() ? enchantments : null,
                    !enchantments.isEmpty() ? enchantFlickerOff : false,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null, 0
            ));

            if (!fireworkLore.isEmpty()) {
                fireworkLore.clear();
            }

            if (!enchantments.isEmpty()) {
                enchantments.clear();
            }
        }

        //------------------------ Fill panes ------------------------//
        fillPanes(inventory, 1);

        //------------------------ Open inventory ------------------------//
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }
}
