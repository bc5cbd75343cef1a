/*
 * Builds and opens four chest inventories through which one online player sets up their firework:
 * a main menu, a main-colour picker, a fade-colour picker and a type picker. Each open method
 * reads the title, the size and every button's material, name, lore, slot and glint flag from the
 * main config, with built-in defaults. It fills lore placeholders from the player's saved firework
 * data and permissions, places the buttons through ItemCreator, lets fillPanes put a border item
 * into every slot still empty, and then opens the inventory. An instance keeps only the player's
 * UUID and three defaults read from the config's Data section when it is created. Within each
 * method, two scratch lists are reused by every button and cleared after each one.
 */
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
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * This builds the main customization inventory for one player. It holds a close button, main
 * color, fade color, type, trail and flicker buttons, each fully driven by the "Main-Menu" config
 * section with built-in defaults.
 *
 * Builds the main firework color menu for one player from the "Main-Color-Menu" config section. It
 * holds one item per dye color plus a back button. Each color item can list the player's current
 * main colors and show whether the player may change that color.
 *
 * Builds the fade-color menu from the "Fade-Color-Menu" config section. It holds one item per dye
 * color plus a back button. Each dye's lore can list the player's current fade colors and whether
 * the player may change that color.
 *
 * Builds the firework type picker for the player held in uuid. Each button's lore shows whether
 * that player may pick the type and which type is in effect, and the glint marks the current
 * choice.
 */
public class FireworkMenu {

    /**
     * Field initializers run in declaration order, so this must stay above the fields that read
     * the config through it. RespawnFireworksPlugin.plugin must already be assigned when a
     * FireworkMenu is constructed.
     */
    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
    /**
     * The default color lists are read once, when this object is created, and are shown only when
     * the player has no saved colors of their own. Changes to "Data.main-color" made later are not
     * seen by this instance.
     */
    private List<String> color = plugin.getMainConfig().getStringList("Data.main-color"); //Used to get the list of colors from config
    /**
     * Fade counterpart of the main-colour list above, read once at construction from
     * "Data.fade-color". It is used only to fill fade-colour lore when the player has no saved
     * fade colours or has an empty saved list. Its entries are inserted into the lore exactly as
     * written in the config, while saved colours appear as DyeColor constant names such as
     * LIGHT_BLUE.
     */
    private List<String> fade = plugin.getMainConfig().getStringList("Data.fade-color"); //Used to get the list of colors from config
    /**
     * Shown as the selected type when the player has none saved. This is resolved when a menu is
     * constructed, not when it opens. valueOf needs an exact constant name, so a value like
     * "burst" or "BALLOON" in Data.type throws and the menu cannot be built at all.
     */
    private FireworkEffect.Type type = FireworkEffect.Type.valueOf(plugin.getMainConfig().getOrDefault("Data.type", "BURST"));
    /**
     * The only per-player state. No Player reference is kept, so every lookup goes back through
     * Bukkit.getPlayer(uuid), which returns null when that player is not online. The open methods
     * therefore expect the player to be online for the whole time they run.
     */
    private UUID uuid;

    public FireworkMenu(@NonNull Player player) {
        this.uuid = player.getUniqueId();
    }

    /**
     * Builds the main menu in a fixed order: close button, main-colour, fade-colour, type, trail
     * and flicker buttons, then the border fill, then opening. A button placed later replaces any
     * earlier one configured for the same slot. With the defaults the buttons occupy slots 26, 11,
     * 12, 13, 14 and 15 of a 27-slot inventory, which leaves 21 slots for the border.
     */
    public void openFireworkMenu() {

        // The built-in default is passed through MessageUtil.color before it serves as a fallback.
        // Whichever title is picked, config or default, is passed through MessageUtil.color again
        // when the inventory is created below.
        String fireworkMenu = plugin.getMainConfig().getOrDefault("Main-Menu.title", MessageUtil.color("&2&lFireworks")); //Used to get the main menu title
        // Size is given in rows. For example, 3 rows gives 27 slots, numbered 0 to 26. A value
        // outside 1 to 6 falls back to the default 3 rows.
        int menuSize = plugin.getMainConfig().getOrDefault("Main-Menu.size", 3); //Used to get the main menu size
        boolean centerTitle = plugin.getMainConfig().getOrDefault("Main-Menu.center-title", true); //Used to check if the title needs to be centered or not
        String title;

        if (centerTitle) {
            title = MessageUtil.centerTitle(fireworkMenu);
        } else {
            title = fireworkMenu;
        }

        //Creates the main menu
        @NonNull Inventory inventory = Bukkit.createInventory(null, ((menuSize >= 1 && menuSize <= 6) ? menuSize * 9 : 3 * 9), MessageUtil.color(title));
        // Scratch lists shared by all six buttons in this method. Each button's lore lines and
        // enchantment strings are collected here, handed to ItemCreator, and then cleared so the
        // next button starts empty. Leaving out a clear would carry one button's lore or glint
        // onto the next button.
        List<String> fireworkLore = new ArrayList<>(); //Used to store the lore of each menu item
        List<String> enchantments = new ArrayList<>(); //Used to store the enchantments of each menu item

        //------------------------------------Close-Menu------------------------------------//
        String backButtonItem = plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.material", "DARK_OAK_DOOR"); //Get the back button material
        // The name is handed to ItemCreator as read. This method does not pass it through
        // MessageUtil.color, unlike the lore lines below.
        String backButtonName = plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.name", "&cClose Menu"); //Get the back button name
        // Lore is applied only when this path exists in the config. There is no built-in default
        // lore, so a missing path gives a close button with no lore, even though the string list
        // is still read on the next line.
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Main-Menu.close-menu-item.lore"); //Checks if the back button has any lore
        List<String> backButtonLore = plugin.getMainConfig().getStringList("Main-Menu.close-menu-item.lore"); //Get the back button lore list
        // Slots count from 0 in rows of 9, so 26 is the bottom-right corner of the default
        // three-row menu. A configured slot has to lie below the inventory size picked above; for
        // example, it must be below 18 if the size is set to 2.
        int backButtonSlot = plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.slot", 26); //Get the back button slot
        // Glint defaults differ by button: false here and for the colour, type, trail-off and
        // flicker-off buttons, and true for the trail-on and flicker-on buttons further down. With
        // an unchanged config, only an enabled toggle glows.
        boolean enchantBackButton = plugin.getMainConfig().getOrDefault("Main-Menu.close-menu-item.enchanted", false); //Get if the back button is enchanted

        //Fill the firework lore
        if (hasBackButtonLore) {
            // The close button has no placeholders. Each configured line is only coloured and kept
            // in its original order.
            for (String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }

        //Checks if the firework menu items are enchanted
        if (enchantBackButton) {
            // "unbreaking:1" is the only enchantment string this class ever adds. It is added only
            // when the config asks for a glint, so otherwise the list stays empty and null is
            // passed in its place below.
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

        // Clearing after setItem empties the scratch lists before the main-colour button reuses
        // them. The isEmpty guard only skips a clear that would have nothing to remove.
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }

        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        //------------------------------------Main-Color------------------------------------//
        String mainColorItem = plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.material", "DIAMOND"); //Get the main color customization item material
        // Like every button name in the main menu, this may carry '&' colour codes. The default
        // here is used only when the name path is missing from the config.
        String mainColorName = plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.name", "&bMain Color Selection"); //Get the main color customization item name
        boolean hasMainColorLore = plugin.getMainConfig().contains("Main-Menu.main-color-item.lore"); //Checks if the main color customization item has any lore
        List<String> mainColorLore = plugin.getMainConfig().getStringList("Main-Menu.main-color-item.lore"); //Get the main color customization item lore list
        // Default slot 11 is row 1, column 2 counting from zero: 1 × 9 + 2 = 11. The fade and type
        // buttons follow at 12 and 13, so with defaults the three sit side by side in the middle
        // row.
        int mainColorSlot = plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.slot", 11); //Get the main color customization item slot
        boolean enchantMainColor = plugin.getMainConfig().getOrDefault("Main-Menu.main-color-item.enchanted", false); //Get if the main color customization item is enchanted

        //Makes the new lore that will be displayed
        if (hasMainColorLore) {
            // Gathers the colour names to list on this button. When the player has a non-empty
            // saved set, these are the player's saved main colours as DyeColor constant names.
            // Otherwise they are the "Data.main-color" entries read when this object was created.
            List<String> originalLore = new ArrayList<>();

            // Both tests are made. If hasFireworkMainColors is true but the saved list is empty,
            // the code falls through to the config defaults, exactly as it does for a player with
            // no saved colours.
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkMainColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColors().isEmpty()) {
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkMainColors().forEach((mainColor) -> originalLore.add(mainColor.name()));
            } else {
                // Default entries are copied as strings, unchanged. A config list of RED and BLUE
                // puts exactly those two strings into the lore.
                color.forEach((mainColor) -> originalLore.add(mainColor));
            }

            // Works on a copy, so the removal and insertions below change this new list and not
            // the list read from the config.
            List<String> fakeLore = new ArrayList<>(mainColorLore);

            // Expansion happens only when there is at least one colour. If the player has no saved
            // colours and "Data.main-color" is empty, the %main-color% line stays in the lore
            // unexpanded.
            if (originalLore != null && !originalLore.isEmpty()) {
                List<String> completeList = new ArrayList<>();

                // completeList ends up holding the same names in the same order as originalLore;
                // the expansion below walks this copy.
                for (String originalMessage : originalLore) {
                    completeList.add(originalMessage);
                }

                // Scans the lore copy from the top for the first line that contains %main-color%.
                // That line is replaced in place by one line per colour.
                ListIterator<String> iterator = fakeLore.listIterator();

                while (iterator.hasNext()) {
                    String message = iterator.next();

                    // Example: the lore ["&7Colours:", "&8- %main-color%", "&7Click to edit"] with
                    // colours [RED, BLUE] becomes ["&7Colours:", "&8- RED", "&8- BLUE", "&7Click
                    // to edit"]. Any text after the placeholder on that line is dropped.
                    if (message.contains("%main-color%")) {
                        // The kept prefix runs up to the first '%' anywhere on the line. That is
                        // the placeholder's own '%' only if no other percent sign comes before it.
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        // remove must run before the adds. After it, the cursor sits where the
                        // removed line was, so each add inserts the next colour at that point in
                        // order, and the later lore lines stay below the inserted ones.
                        iterator.remove();

                        ListIterator<String> colorIterator = completeList.listIterator();

                        while (colorIterator.hasNext()) {
                            // forEachRemaining drains colorIterator in one pass, so the
                            // surrounding while body runs once. The lines are added through the
                            // outer iterator, which is the one walking fakeLore, so the list can
                            // change during the scan.
                            colorIterator.forEachRemaining((line) -> iterator.add(wordsBeforeVariable + line));
                        }

                        // Only the first line containing %main-color% is expanded. Any later line
                        // with the same placeholder is kept as written.
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            //Used to add the lore to displayed on the item.
            for (String lore : fakeLore) {
                // Lines are coloured only after expansion. Colour codes in the prefix are copied
                // onto every inserted line, so "&8- " colours each listed colour the same way.
                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }
        }

        //Checks if the firework menu items are enchanted
        if (enchantMainColor) {
            // Here, unlike the colour pickers, the glint depends only on the config flag and not
            // on any saved choice.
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

        // Empties the scratch lists so the fade-colour button starts with no lore and no
        // enchantment.
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }

        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        //------------------------------------Fade-Color------------------------------------//
        String fadeColorItem = plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.material", "GLOWSTONE_DUST"); //Get the fade color customization item material
        String fadeColorName = plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.name", "&eFade Color Selection"); //Get the fade color customization item name
        boolean hasFadeColorLore = plugin.getMainConfig().contains("Main-Menu.fade-color-item.lore"); //Checks if the fade color customization item has any lore
        List<String> fadeColorLore = plugin.getMainConfig().getStringList("Main-Menu.fade-color-item.lore"); //Get the fade color customization item lore list
        // Default slot 12 sits directly to the right of the main-colour button.
        int fadeColorSlot = plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.slot", 12); //Get the fade color customization item slot
        boolean enchantFadeColor = plugin.getMainConfig().getOrDefault("Main-Menu.fade-color-item.enchanted", false); //Get if the fade color is enchanted

        //Makes the new lore that will be displayed
        if (hasFadeColorLore) {
            // Collects the fade colours to list. The player's saved fade colours are used when
            // there is a non-empty saved set; otherwise the "Data.fade-color" defaults read at
            // construction are used.
            List<String> originalLore = new ArrayList<>();

            // The same two-step test as the main-colour button, applied to the fade data. A saved
            // but empty fade list also falls back to the defaults.
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()) {
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach((fadeColor) -> originalLore.add(fadeColor.name()));
            } else {
                // Default entries are inserted as written in the config, not converted to DyeColor
                // names.
                fade.forEach((fadeColor) -> originalLore.add(fadeColor));
            }

            // A copy of the configured lore, so the removal and insertions below touch only this
            // list.
            List<String> fakeLore = new ArrayList<>(fadeColorLore);

            // When there is nothing to list, the %fade-color% line is left as it stands in the
            // lore.
            if (originalLore != null && !originalLore.isEmpty()) {
                List<String> completeList = new ArrayList<>();

                for (String originalMessage : originalLore) {
                    completeList.add(originalMessage);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while (iterator.hasNext()) {
                    String message = iterator.next();

                    // The fade button's placeholder is %fade-color%. For example, "&7-
                    // %fade-color%" with [WHITE, YELLOW] becomes "&7- WHITE" and "&7- YELLOW" at
                    // that position.
                    if (message.contains("%fade-color%")) {
                        // As with the main-colour button, the prefix stops at the first '%' on the
                        // line, and anything after the placeholder is dropped.
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        // Removing first puts the cursor where the placeholder line stood, so the
                        // adds below fill that gap in colour order.
                        iterator.remove();

                        ListIterator<String> colorIterator = completeList.listIterator();

                        while (colorIterator.hasNext()) {
                            // One pass of forEachRemaining inserts every colour, so the enclosing
                            // while body runs only once.
                            colorIterator.forEachRemaining((line) -> iterator.add(wordsBeforeVariable + line));
                        }

                        // Expands only the first %fade-color% line; any later one is kept as
                        // written.
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            //Used to add the lore to displayed on the item.
            for (String lore : fakeLore) {
                // Colouring after expansion applies the prefix's colour codes to each inserted
                // fade colour line.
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

        // Clears so the type button starts with empty scratch lists.
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }

        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        //-----------------------------------------Type-----------------------------------------//
        String typeItem = plugin.getMainConfig().getOrDefault("Main-Menu.type-item.material", "ENDER_EYE"); //Get the type customization item material
        String typeName = plugin.getMainConfig().getOrDefault("Main-Menu.type-item.name", "&9Type Selection"); //Get the type customization item name
        boolean hasTypeLore = plugin.getMainConfig().contains("Main-Menu.type-item.lore"); //Checks if the type color customization item has any lore
        List<String> typeLore = plugin.getMainConfig().getStringList("Main-Menu.type-item.lore"); //Get the type customization item lore list
        // Default slot 13 is the centre of the middle row of the default 27-slot menu.
        int typeSlot = plugin.getMainConfig().getOrDefault("Main-Menu.type-item.slot", 13); //Get the type customization item slot
        boolean enchantType = plugin.getMainConfig().getOrDefault("Main-Menu.type-item.enchanted", false); //Get if the type is enchanted

        //Makes the new lore that will be displayed
        if (hasTypeLore) {
            // String.replace swaps every occurrence on the line, so two %type% tokens on one line
            // both change. Lines without the token pass through unchanged apart from colouring.
            for (String lore : typeLore) {
                if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    // The saved type is shown as its FireworkEffect.Type constant name, such as
                    // BALL_LARGE. The has-test runs again for each lore line.
                    lore = lore.replace("%type%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    // Example: with no saved type and "Data.type" left at its default, the lore
                    // line "&7Current: %type%" reads "&7Current: BURST".
                    lore = lore.replace("%type%", this.type.name());
                }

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
        if (trailHandler.hasFireworkTrailOption()) { //Checks if the player manipulating the menu has the trail effect enabled or disabled
            String trailOnItem = plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.material", "EMERALD_BLOCK"); //Get the trail on customization item material
            String trailOnName = plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.name", "&dTrail &7- &a&lENABLED"); //Get the trail on customization item name
            boolean hasTrailOnLore = plugin.getMainConfig().contains("Main-Menu.trail-on-item.lore"); //Checks if the trail on color customization item has any lore
            List<String> trailOnLore = plugin.getMainConfig().getStringList("Main-Menu.trail-on-item.lore"); //Get the trail on customization item lore list
            // Both trail variants default to slot 14, so the trail button appears in the same
            // place whichever state the player is in. Giving the two variants different slots
            // still shows only the one that matches the current state.
            int trailOnSlot = plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.slot", 14); //Get the trail on customization item slot
            // Defaults to true, while the off variant defaults to false, so an enabled trail glows
            // unless the config says otherwise.
            boolean enchantTrailOn = plugin.getMainConfig().getOrDefault("Main-Menu.trail-on-item.enchanted", true); //Get if the trail on is enchanted

            //Makes the new lore that will be displayed
            if (hasTrailOnLore) {
                for (String lore : trailOnLore) {
                    // TRUE is shown when the player holds either "respawnfireworks.change.trail"
                    // or "respawnfireworks.change.*". The result only sets lore text; nothing in
                    // this method stops the player from clicking the button.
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
            // The disabled-state section. It has its own material, name, lore, slot and glint
            // keys, so the off button can look completely different from the on button.
            String trailOffItem = plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.material", "REDSTONE_BLOCK"); //Get the trail off customization item material
            String trailOffName = plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.name", "&dTrail &7- &c&lDISABLED"); //Get the trail off customization item name
            boolean hasTrailOffLore = plugin.getMainConfig().contains("Main-Menu.trail-off-item.lore"); //Checks if the trail off color customization item has any lore
            List<String> trailOffLore = plugin.getMainConfig().getStringList("Main-Menu.trail-off-item.lore"); //Get the trail off customization item lore list
            // The same default slot as the on variant, so switching state swaps the item in place.
            int trailOffSlot = plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.slot", 14); //Get the trail off customization item slot
            // A disabled trail does not glow by default.
            boolean enchantTrailOff = plugin.getMainConfig().getOrDefault("Main-Menu.trail-off-item.enchanted", false); //Get if the trail off is enchanted

            //Makes the new lore that will be displayed
            if (hasTrailOffLore) {
                for (String lore : trailOffLore) {
                    // The same permission test as the enabled branch, so %has-permission% reads
                    // the same whichever variant is shown.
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
        if (flickerHandler.hasFireworkFlickerOption()) { //Checks if the player manipulating the menu has the Flicker effect enabled or disabled
            String flickerOnItem = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.material", "EMERALD_BLOCK"); //Get the Flicker on customization item material
            String flickerOnName = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.name", "&dFlicker &7- &a&lENABLED"); //Get the Flicker on customization item name
            boolean hasFlickerOnLore = plugin.getMainConfig().contains("Main-Menu.flicker-on-item.lore"); //Checks if the Flicker on color customization item has any lore
            List<String> flickerOnLore = plugin.getMainConfig().getStringList("Main-Menu.flicker-on-item.lore"); //Get the Flicker on customization item lore list
            // Default slot 15, directly right of the trail button and the last of the five
            // settings buttons in the middle row.
            int flickerOnSlot = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.slot", 15); //Get the Flicker on customization item slot
            // Defaults to true, so an enabled flicker glows unless it is configured otherwise.
            boolean enchantFlickerOn = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-on-item.enchanted", true); //Get if the Flicker on is enchanted

            //Makes the new lore that will be displayed
            if (hasFlickerOnLore) {
                for (String lore : flickerOnLore) {
                    // Flicker has its own node, "respawnfireworks.change.flicker", and the general
                    // "respawnfireworks.change.*" node also counts. Holding the trail node alone
                    // shows FALSE here.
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
            // The disabled-flicker section, read only when the handler reports flicker is off.
            String flickerOffItem = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.material", "REDSTONE_BLOCK"); //Get the Flicker off customization item material
            String flickerOffName = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.name", "&dFlicker &7- &c&lDISABLED"); //Get the Flicker off customization item name
            boolean hasFlickerOffLore = plugin.getMainConfig().contains("Main-Menu.flicker-off-item.lore"); //Checks if the Flicker off color customization item has any lore
            List<String> flickerOffLore = plugin.getMainConfig().getStringList("Main-Menu.flicker-off-item.lore"); //Get the Flicker off customization item lore list
            // Shares slot 15 with the enabled variant, so the button changes in place when the
            // state flips.
            int flickerOffSlot = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.slot", 15); //Get the Flicker off customization item slot
            // Off by default, matching the disabled trail button.
            boolean enchantFlickerOff = plugin.getMainConfig().getOrDefault("Main-Menu.flicker-off-item.enchanted", false); //Get if the Flicker off is enchanted

            //Makes the new lore that will be displayed
            if (hasFlickerOffLore) {
                for (String lore : flickerOffLore) {
                    // The same test as the enabled flicker branch; either the flicker node or the
                    // general change node gives TRUE.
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

            // After this clear, every configured button has been placed and both scratch lists are
            // empty. The border fill that follows touches only the slots no button took.
            if (!enchantments.isEmpty()) {
                enchantments.clear();
            }
        }

        //------------------------ Fill panes ------------------------//
        fillPanes(inventory, 1);

        //------------------------ Open inventory ------------------------//
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }

    /**
     * Builds the main color selection menu and opens it for the player.
     */
    public void openMainColorMenu() {
        // The config values must be a string, a whole number and true/false respectively.
        String fireworkMenu = plugin.getMainConfig().getOrDefault("Main-Color-Menu.title", MessageUtil.color("&1&lMain Colors"));
        // The default of 2 rows gives 18 slots. That holds sixteen dye buttons in slots 0–7 and
        // 9–16, the back button at 17, and one slot left for the border, slot 8.
        int menuSize = plugin.getMainConfig().getOrDefault("Main-Color-Menu.size", 2);
        // Chooses between the centred and the plain title; the size and contents built below do
        // not depend on it.
        boolean centerTitle = plugin.getMainConfig().getOrDefault("Main-Color-Menu.center-title", true);
        String title;
        if (centerTitle) {
            title = MessageUtil.centerTitle(fireworkMenu);
        } else {
            title = fireworkMenu;
        }
        // Any size outside 1–6, such as 0 or 7, falls back to 2 rows, that is 18 slots. A size of
        // 4 gives 36 slots.
        @NonNull Inventory inventory = Bukkit.createInventory(null, (menuSize >= 1 && menuSize <= 6) ? menuSize * 9 : 2 * 9, MessageUtil.color(title));
        // Scratch lists shared by all seventeen buttons of this menu. Each button fills them,
        // passes them to ItemCreator, and clears them before the next button.
        List<String> fireworkLore = new ArrayList<>();
        List<String> enchantments = new ArrayList<>();
        // Defaults to OAK_DOOR, while the main menu's close button defaults to DARK_OAK_DOOR, so
        // the two door items look different with an unchanged config.
        String backButtonItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.material", "OAK_DOOR");
        String backButtonName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.name", "&cReturn to Main Menu");
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Main-Color-Menu.back-button-item.lore");
        List<String> backButtonLore = plugin.getMainConfig().getStringList("Main-Color-Menu.back-button-item.lore");
        // Slot 17 is the last slot of the default two-row inventory; a one-row size would need
        // this slot lowered below 9.
        int backButtonSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.slot", 17);
        boolean enchantBackButton = plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.enchanted", false);
        // All sixteen colours are configured under "Main-Color-Menu.<colour>-item" and read before
        // any button is built. Each colour has a material, a name, a lore check, a lore list, a
        // slot and a glint flag, and the glint flag defaults to true for every colour.
        String mainBlackItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.material", "BLACK_DYE");
        String mainBlackName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.name", "&0&lBlack");
        boolean hasMainBlackLore = plugin.getMainConfig().contains("Main-Color-Menu.black-item.lore");
        List<String> mainBlackLore = plugin.getMainConfig().getStringList("Main-Color-Menu.black-item.lore");
        // Black takes the first slot; the defaults then run through the colours alphabetically,
        // one slot each.
        int mainBlackSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.slot", 0);
        boolean enchantMainBlack = plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.enchanted", true);
        String mainBlueItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.material", "BLUE_DYE");
        String mainBlueName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.name", "&1&lBlue");
        boolean hasMainBlueLore = plugin.getMainConfig().contains("Main-Color-Menu.blue-item.lore");
        List<String> mainBlueLore = plugin.getMainConfig().getStringList("Main-Color-Menu.blue-item.lore");
        int mainBlueSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.slot", 1);
        boolean enchantMainBlue = plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.enchanted", true);
        String mainBrownItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.material", "BROWN_DYE");
        String mainBrownName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.name", "&9&lBrown");
        boolean hasMainBrownLore = plugin.getMainConfig().contains("Main-Color-Menu.brown-item.lore");
        List<String> mainBrownLore = plugin.getMainConfig().getStringList("Main-Color-Menu.brown-item.lore");
        int mainBrownSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.slot", 2);
        boolean enchantMainBrown = plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.enchanted", true);
        String mainCyanItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.material", "CYAN_DYE");
        String mainCyanName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.name", "&3&lCyan");
        boolean hasMainCyanLore = plugin.getMainConfig().contains("Main-Color-Menu.cyan-item.lore");
        List<String> mainCyanLore = plugin.getMainConfig().getStringList("Main-Color-Menu.cyan-item.lore");
        int mainCyanSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.slot", 3);
        boolean enchantMainCyan = plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.enchanted", true);
        String mainGrayItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.material", "GRAY_DYE");
        String mainGrayName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.name", "&8&lGray");
        boolean hasMainGrayLore = plugin.getMainConfig().contains("Main-Color-Menu.gray-item.lore");
        List<String> mainGrayLore = plugin.getMainConfig().getStringList("Main-Color-Menu.gray-item.lore");
        int mainGraySlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.slot", 4);
        boolean enchantMainGray = plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.enchanted", true);
        String mainGreenItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.material", "GREEN_DYE");
        String mainGreenName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.name", "&2&lGreen");
        boolean hasMainGreenLore = plugin.getMainConfig().contains("Main-Color-Menu.green-item.lore");
        List<String> mainGreenLore = plugin.getMainConfig().getStringList("Main-Color-Menu.green-item.lore");
        int mainGreenSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.slot", 5);
        boolean enchantMainGreen = plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.enchanted", true);
        // Two-word colours use an underscore in their keys, light_blue-item and light_gray-item.
        // This matches the lowercase colour names in the permission nodes checked further down.
        String mainLightBlueItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.material", "LIGHT_BLUE_DYE");
        String mainLightBlueName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.name", "&b&lLight Blue");
        boolean hasMainLightBlueLore = plugin.getMainConfig().contains("Main-Color-Menu.light_blue-item.lore");
        List<String> mainLightBlueLore = plugin.getMainConfig().getStringList("Main-Color-Menu.light_blue-item.lore");
        int mainLightBlueSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.slot", 6);
        boolean enchantMainLightBlue = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.enchanted", true);
        String mainLightGrayItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.material", "LIGHT_GRAY_DYE");
        String mainLightGrayName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.name", "&7&lLight Gray");
        boolean hasMainLightGrayLore = plugin.getMainConfig().contains("Main-Color-Menu.light_gray-item.lore");
        List<String> mainLightGrayLore = plugin.getMainConfig().getStringList("Main-Color-Menu.light_gray-item.lore");
        int mainLightGraySlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.slot", 7);
        boolean enchantMainLightGray = plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.enchanted", true);
        String mainLimeItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.material", "LIME_DYE");
        String mainLimeName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.name", "&a&lLime");
        boolean hasMainLimeLore = plugin.getMainConfig().contains("Main-Color-Menu.lime-item.lore");
        List<String> mainLimeLore = plugin.getMainConfig().getStringList("Main-Color-Menu.lime-item.lore");
        // Lime defaults to slot 9 and skips slot 8, which stays empty for the border fill to take.
        int mainLimeSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.slot", 9);
        boolean enchantMainLime = plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.enchanted", true);
        String mainMagentaItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.material", "MAGENTA_DYE");
        String mainMagentaName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.name", "&c&lMagenta");
        boolean hasMainMagentaLore = plugin.getMainConfig().contains("Main-Color-Menu.magenta-item.lore");
        List<String> mainMagentaLore = plugin.getMainConfig().getStringList("Main-Color-Menu.magenta-item.lore");
        int mainMagentaSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.slot", 10);
        boolean enchantMainMagenta = plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.enchanted", true);
        String mainOrangeItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.material", "ORANGE_DYE");
        String mainOrangeName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.name", "&6&lOrange");
        boolean hasMainOrangeLore = plugin.getMainConfig().contains("Main-Color-Menu.orange-item.lore");
        List<String> mainOrangeLore = plugin.getMainConfig().getStringList("Main-Color-Menu.orange-item.lore");
        int mainOrangeSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.slot", 11);
        boolean enchantMainOrange = plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.enchanted", true);
        String mainPinkItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.material", "PINK_DYE");
        String mainPinkName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.name", "&d&lPink");
        boolean hasMainPinkLore = plugin.getMainConfig().contains("Main-Color-Menu.pink-item.lore");
        List<String> mainPinkLore = plugin.getMainConfig().getStringList("Main-Color-Menu.pink-item.lore");
        int mainPinkSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.slot", 12);
        boolean enchantMainPink = plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.enchanted", true);
        String mainPurpleItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.material", "PURPLE_DYE");
        String mainPurpleName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.name", "&5&lPurple");
        boolean hasMainPurpleLore = plugin.getMainConfig().contains("Main-Color-Menu.purple-item.lore");
        List<String> mainPurpleLore = plugin.getMainConfig().getStringList("Main-Color-Menu.purple-item.lore");
        int mainPurpleSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.slot", 13);
        boolean enchantMainPurple = plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.enchanted", true);
        String mainRedItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.material", "RED_DYE");
        String mainRedName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.name", "&4&lRed");
        boolean hasMainRedLore = plugin.getMainConfig().contains("Main-Color-Menu.red-item.lore");
        List<String> mainRedLore = plugin.getMainConfig().getStringList("Main-Color-Menu.red-item.lore");
        int mainRedSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.slot", 14);
        boolean enchantMainRed = plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.enchanted", true);
        String mainWhiteItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.material", "WHITE_DYE");
        String mainWhiteName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.name", "&f&lWhite");
        boolean hasMainWhiteLore = plugin.getMainConfig().contains("Main-Color-Menu.white-item.lore");
        List<String> mainWhiteLore = plugin.getMainConfig().getStringList("Main-Color-Menu.white-item.lore");
        int mainWhiteSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.slot", 15);
        boolean enchantMainWhite = plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.enchanted", true);
        String mainYellowItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.material", "YELLOW_DYE");
        String mainYellowName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.name", "&e&lYellow");
        boolean hasMainYellowLore = plugin.getMainConfig().contains("Main-Color-Menu.yellow-item.lore");
        List<String> mainYellowLore = plugin.getMainConfig().getStringList("Main-Color-Menu.yellow-item.lore");
        // Yellow at slot 16 is the last dye, just before the back button at 17.
        int mainYellowSlot = plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.slot", 16);
        boolean enchantMainYellow = plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.enchanted", true);
        // Back-button lore has no placeholders and is only coloured.
        if (hasBackButtonLore) {
            for (String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }

        if (enchantBackButton) {
            enchantments.add("unbreaking:1");
        }
        // With glint off, the enchantment list stays empty, so null and false are passed. With
        // glint on, the list and true are passed.
        inventory.setItem(backButtonSlot, ItemCreator.createItem(backButtonItem, true, 1, backButtonName, fireworkLore.isEmpty() ? null : fireworkLore, enchantments.isEmpty() ? null : enchantments, enchantments.isEmpty() ? false : enchantBackButton, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The whole lore block for black is skipped when the config has no lore path. The glint
        // check and the item itself are still built.
        if (hasMainBlackLore) {
            List<String> colors = new ArrayList<>();

            // The lore lists saved main colours when the player has a non-empty set; otherwise it
            // lists the "Data.main-color" defaults. Every dye button repeats this test, so all
            // sixteen show the same list.
            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty())) {
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            }
            else {
                // The defaults are copied as written; with an empty default list and no saved
                // colours, no colour names are available.
                color.forEach(mainColor -> colors.add(mainColor));
            }

            // A copy of the black lore, so the expansion below does not touch the list read from
            // the config.
            List<String> fakeLore = new ArrayList<>(mainBlackLore);

            // In this picker the placeholder is %has-selected%, not the main menu's %main-color%,
            // so lore copied over from the main menu's main-colour button will not expand here.
            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                // Walks the copy from the top and stops at the first line containing
                // %has-selected%.
                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    if (message.contains("%has-selected%")) {
                        // Example: "&7Chosen: %has-selected%" with saved colours [BLACK, WHITE]
                        // becomes the two lines "&7Chosen: BLACK" and "&7Chosen: WHITE". The
                        // prefix ends at the first '%' on the line.
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        // Removing first leaves the cursor where the line was, so the colours
                        // below are inserted at that spot, in order.
                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            // A single forEachRemaining pass adds every colour line through the
                            // outer iterator, so the for loop around it runs its body once.
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        // Only the first %has-selected% line is expanded; a second one further
                        // down stays as written.
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            // The permission placeholder is filled after the expansion. Because each expanded line
            // keeps only the text before the first '%', a %has-permission% token placed after
            // %has-selected% on the same line does not survive.
            for (String lore : fakeLore) {
                // Three nodes each give TRUE: the colour's own node
                // "respawnfireworks.change.main.black", the main-colour wildcard
                // "respawnfireworks.change.main.*", and the general "respawnfireworks.change.*".
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.black") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        // The glint needs both the config flag and BLACK among the player's saved main colours.
        // The config defaults listed in the lore do not light any button.
        if (enchantMainBlack) {
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLACK)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The saved colours are checked again inside the call. Because the list can only be
        // non-empty after that same check passed above, the result is the list and true when black
        // is saved with glint on, and otherwise null and false.
        inventory.setItem(mainBlackSlot, ItemCreator.createItem(mainBlackItem, true, 1, mainBlackName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLACK)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLACK)) ? false : enchantMainBlack, null, false, false, null, null, null, null, 0));

        // Clears both lists so the blue button starts empty.
        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The blue button repeats the black button's steps with its own "blue-item" keys. Its lore
        // is built only when that lore path exists.
        if (hasMainBlueLore) {
            List<String> colors = new ArrayList<>();

            // Saved main colours take priority; an absent or empty saved set falls back to the
            // config defaults.
            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainBlueLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same %has-selected% expansion, for example "&9- %has-selected%" with
                    // [BLUE] becomes "&9- BLUE".
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // TRUE needs "respawnfireworks.change.main.blue", "respawnfireworks.change.main.*"
                // or "respawnfireworks.change.*". A player holding only the black node sees FALSE
                // here.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.blue") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainBlue) {
            // Blue glows only if DyeColor.BLUE is among the saved main colours and
            // "blue-item.enchanted" is true, which is its default.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLUE))
                enchantments.add("unbreaking:1");
        }

        // Placed at slot 1 by default, right after black.
        inventory.setItem(mainBlueSlot, ItemCreator.createItem(mainBlueItem, true, 1, mainBlueName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLUE)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLUE)) ? false : enchantMainBlue, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Brown follows the same steps as the dyes before it, under the "brown-item" keys.
        if (hasMainBrownLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainBrownLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The first %has-selected% line is replaced by one line per colour. With three
                    // saved colours, the lore grows by two lines.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // The per-colour node here is "respawnfireworks.change.main.brown". Either
                // wildcard node also gives TRUE.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.brown") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainBrown) {
            // The glint for brown tests DyeColor.BROWN against the saved main colours only.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BROWN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot 2 puts brown third in the top row.
        inventory.setItem(mainBrownSlot, ItemCreator.createItem(mainBrownItem, true, 1, mainBrownName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BROWN)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BROWN)) ? false : enchantMainBrown, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Cyan is built from the "cyan-item" keys in the same way.
        if (hasMainCyanLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainCyanLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same expansion: text before the first '%' on the line becomes the prefix
                    // of each colour line, and the rest of the line is dropped.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // TRUE comes from "respawnfireworks.change.main.cyan" or either wildcard node.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.cyan") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainCyan) {
            // Cyan glows only when DyeColor.CYAN is saved and its glint flag, which defaults to
            // true, is on.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.CYAN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 3.
        inventory.setItem(mainCyanSlot, ItemCreator.createItem(mainCyanItem, true, 1, mainCyanName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.CYAN)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.CYAN)) ? false : enchantMainCyan, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Gray uses the "gray-item" keys. Its one-word key differs from light_gray further down.
        if (hasMainGrayLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainGrayLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The first placeholder line is expanded exactly as for the other dyes.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // The node is "respawnfireworks.change.main.gray". Holding light_gray's node does
                // not count for this button.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.gray") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainGray) {
            // DyeColor.GRAY and DyeColor.LIGHT_GRAY are separate constants, so saving one does not
            // light the other's button.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GRAY)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot 4 is the middle of the top row.
        inventory.setItem(mainGraySlot, ItemCreator.createItem(mainGrayItem, true, 1, mainGrayName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GRAY)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GRAY)) ? false : enchantMainGray, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Green is built from the "green-item" keys.
        if (hasMainGreenLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainGreenLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The %has-selected% line becomes one line per colour, with the prefix
                    // repeated on each.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // TRUE comes from "respawnfireworks.change.main.green" or either wildcard node.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.green") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainGreen) {
            // DyeColor.GREEN must be saved for this button to glow; lime is a separate colour.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GREEN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 5.
        inventory.setItem(mainGreenSlot, ItemCreator.createItem(mainGreenItem, true, 1, mainGreenName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GREEN)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GREEN)) ? false : enchantMainGreen, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Light blue reads its settings under the underscored key "light_blue-item".
        if (hasMainLightBlueLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainLightBlueLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same expansion. A saved light blue appears in the lore as LIGHT_BLUE,
                    // the DyeColor constant name.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // The node uses an underscore: "respawnfireworks.change.main.light_blue". Either
                // wildcard node also gives TRUE.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.light_blue") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainLightBlue) {
            // The glint tests DyeColor.LIGHT_BLUE in the saved main colours.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_BLUE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 6.
        inventory.setItem(mainLightBlueSlot, ItemCreator.createItem(mainLightBlueItem, true, 1, mainLightBlueName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_BLUE)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_BLUE)) ? false : enchantMainLightBlue, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Light gray reads its settings under "light_gray-item".
        if (hasMainLightGrayLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainLightGrayLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same first-line-only expansion; a saved light gray is listed as
                    // LIGHT_GRAY.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // The node is "respawnfireworks.change.main.light_gray", with an underscore,
                // matching the key name.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.light_gray") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainLightGray) {
            // The glint tests DyeColor.LIGHT_GRAY.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_GRAY)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot 7 is the last dye in the top row; slot 8 is left to the border.
        inventory.setItem(mainLightGraySlot, ItemCreator.createItem(mainLightGrayItem, true, 1, mainLightGrayName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_GRAY)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_GRAY)) ? false : enchantMainLightGray, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Lime starts the second row of dye buttons and is built from the "lime-item" keys.
        if (hasMainLimeLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainLimeLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same expansion of the first %has-selected% line.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // TRUE comes from "respawnfireworks.change.main.lime" or either wildcard node.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.lime") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainLime) {
            // Lime glows only when DyeColor.LIME is saved and its glint flag is on.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIME)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot 9 is the first slot of the second row: 1 × 9 + 0.
        inventory.setItem(mainLimeSlot, ItemCreator.createItem(mainLimeItem, true, 1, mainLimeName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIME)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIME)) ? false : enchantMainLime, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Magenta is built from the "magenta-item" keys.
        if (hasMainMagentaLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainMagentaLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same expansion; the prefix is everything before the first '%' on that
                    // line.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // The node is "respawnfireworks.change.main.magenta"; either wildcard node also
                // counts.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.magenta") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainMagenta) {
            // The glint tests DyeColor.MAGENTA in the saved main colours.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.MAGENTA)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 10.
        inventory.setItem(mainMagentaSlot, ItemCreator.createItem(mainMagentaItem, true, 1, mainMagentaName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.MAGENTA)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.MAGENTA)) ? false : enchantMainMagenta, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Orange is built from the "orange-item" keys.
        if (hasMainOrangeLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainOrangeLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same first-line expansion as the other dyes.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // TRUE comes from "respawnfireworks.change.main.orange" or either wildcard node.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.orange") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainOrange) {
            // The glint tests DyeColor.ORANGE.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.ORANGE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 11.
        inventory.setItem(mainOrangeSlot, ItemCreator.createItem(mainOrangeItem, true, 1, mainOrangeName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.ORANGE)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.ORANGE)) ? false : enchantMainOrange, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Pink is built from the "pink-item" keys.
        if (hasMainPinkLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainPinkLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same expansion of the %has-selected% line.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // The node is "respawnfireworks.change.main.pink"; either wildcard node also
                // counts.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.pink") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainPink) {
            // The glint tests DyeColor.PINK.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PINK)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 12.
        inventory.setItem(mainPinkSlot, ItemCreator.createItem(mainPinkItem, true, 1, mainPinkName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PINK)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PINK)) ? false : enchantMainPink, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Purple is built from the "purple-item" keys.
        if (hasMainPurpleLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainPurpleLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same expansion; a line with no placeholder passes through unchanged.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // TRUE comes from "respawnfireworks.change.main.purple" or either wildcard node.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.purple") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainPurple) {
            // The glint tests DyeColor.PURPLE.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PURPLE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot 13 is the middle of the second row.
        inventory.setItem(mainPurpleSlot, ItemCreator.createItem(mainPurpleItem, true, 1, mainPurpleName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PURPLE)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PURPLE)) ? false : enchantMainPurple, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Red is built from the "red-item" keys.
        if (hasMainRedLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainRedLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same expansion of the first placeholder line.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // The node is "respawnfireworks.change.main.red"; either wildcard node also
                // counts.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.red") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainRed) {
            // The glint tests DyeColor.RED.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.RED)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 14.
        inventory.setItem(mainRedSlot, ItemCreator.createItem(mainRedItem, true, 1, mainRedName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.RED)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.RED)) ? false : enchantMainRed, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // White is built from the "white-item" keys.
        if (hasMainWhiteLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainWhiteLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same expansion of the first %has-selected% line.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // TRUE comes from "respawnfireworks.change.main.white" or either wildcard node.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.white") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainWhite) {
            // The glint tests DyeColor.WHITE.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.WHITE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 15.
        inventory.setItem(mainWhiteSlot, ItemCreator.createItem(mainWhiteItem, true, 1, mainWhiteName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.WHITE)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.WHITE)) ? false : enchantMainWhite, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Yellow, the last dye, is built from the "yellow-item" keys.
        if (hasMainYellowLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> fakeLore = new ArrayList<>(mainYellowLore);

            if (!(colors == null || colors.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : colors) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    // The same expansion as the fifteen buttons before it.
                    if (message.contains("%has-selected%")) {
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        iterator.remove();
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // The node is "respawnfireworks.change.main.yellow"; either wildcard node also
                // counts.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.yellow") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        if (enchantMainYellow) {
            // The glint tests DyeColor.YELLOW.
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.YELLOW)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot 16 is the last dye slot, just before the back button.
        inventory.setItem(mainYellowSlot, ItemCreator.createItem(mainYellowItem, true, 1, mainYellowName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.YELLOW)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.YELLOW)) ? false : enchantMainYellow, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Menu id 2 makes fillPanes read the "Main-Color-Menu.border-item" keys. With default
        // slots, only slot 8 is still empty at this point.
        fillPanes(inventory, 2);

        // Opens the finished inventory. The player is looked up again, so they must still be
        // online.
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }




    /**
     * Builds the fade-colour picker in the same shape as the main-colour picker: back button,
     * sixteen dye buttons from black to yellow, border fill with menu id 3, then opening. It
     * differs in reading "Fade-Color-Menu" keys, listing saved fade colours or "Data.fade-color",
     * checking "respawnfireworks.change.fade" nodes, and lighting a dye only when that colour is
     * among the saved fade colours.
     */
    public void openFadeColorMenu(){
        // Each stored value must have that exact type: String, Integer or Boolean. A value of
        // another type throws ClassCastException. The default is used only when the path is
        // missing.
        String fireworkMenu = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.title", MessageUtil.color("&5&lFade Colors"));
        // The default of 2 rows matches the main-colour picker: 16 dyes, a back button at 17, and
        // slot 8 for the border.
        int menuSize = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.size", 2);
        boolean centerTitle = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.center-title", true);

        String title;

        // Centering is applied to the raw title before the color codes are translated.
        if(centerTitle){
            title = MessageUtil.centerTitle(fireworkMenu);
        } else {
            title = fireworkMenu;
        }
        // The size works as in the other pickers: 1 to 6 rows give 9 to 54 slots, and anything
        // else, such as 0 or 8, gives 18.
        @NonNull
        Inventory inventory = Bukkit.createInventory(null, (menuSize >= 1) && (menuSize <= 6) ? menuSize * 9 : 18, MessageUtil.color(title));

        // Scratch lists for the lore and enchantments of one button at a time, cleared after each
        // setItem.
        List<String> fireworkLore = new ArrayList<>();
        List<String> enchantments = new ArrayList<>();

        // The back button defaults match the main-colour picker's, but they are read from this
        // menu's own keys, so the two can be configured apart.
        String backButtonItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.material", "OAK_DOOR");
        String backButtonName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.name", "&cReturn to Main Menu");
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Fade-Color-Menu.back-button-item.lore");
        List<String> backButtonLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.back-button-item.lore");
        // Slot 17 is the bottom-right of the default two-row inventory.
        int backButtonSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.slot", 17);
        boolean enchantBackButton = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.enchanted", false);

        // The sixteen dye settings are read up front under "Fade-Color-Menu.<colour>-item". Every
        // glint flag defaults to true, so by default each saved fade colour glows.
        String fadeBlackItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.material", "BLACK_DYE");
        String fadeBlackName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.name", "&0&lBlack");
        boolean hasFadeBlackLore = plugin.getMainConfig().contains("Fade-Color-Menu.black-item.lore");
        List<String> fadeBlackLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.black-item.lore");
        // Default slots run 0–7 for black through light gray and 9–16 for lime through yellow, the
        // same layout as the main-colour picker.
        int fadeBlackSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.slot", 0);
        boolean enchantFadeBlack = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.enchanted", true);

        String fadeBlueItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.material", "BLUE_DYE");
        String fadeBlueName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.name", "&1&lBlue");
        boolean hasFadeBlueLore = plugin.getMainConfig().contains("Fade-Color-Menu.blue-item.lore");
        List<String> fadeBlueLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.blue-item.lore");
        int fadeBlueSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.slot", 1);
        boolean enchantFadeBlue = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.enchanted", true);

        String fadeBrownItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.material", "BROWN_DYE");
        String fadeBrownName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.name", "&9&lBrown");
        boolean hasFadeBrownLore = plugin.getMainConfig().contains("Fade-Color-Menu.brown-item.lore");
        List<String> fadeBrownLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.brown-item.lore");
        int fadeBrownSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.slot", 2);
        boolean enchantFadeBrown = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.enchanted", true);

        String fadeCyanItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.material", "CYAN_DYE");
        String fadeCyanName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.name", "&3&lCyan");
        boolean hasFadeCyanLore = plugin.getMainConfig().contains("Fade-Color-Menu.cyan-item.lore");
        List<String> fadeCyanLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.cyan-item.lore");
        int fadeCyanSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.slot", 3);
        boolean enchantFadeCyan = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.enchanted", true);

        String fadeGrayItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.material", "GRAY_DYE");
        String fadeGrayName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.name", "&8&lGray");
        boolean hasFadeGrayLore = plugin.getMainConfig().contains("Fade-Color-Menu.gray-item.lore");
        List<String> fadeGrayLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.gray-item.lore");
        int fadeGraySlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.slot", 4);
        boolean enchantFadeGray = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.enchanted", true);

        String fadeGreenItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.material", "GREEN_DYE");
        String fadeGreenName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.name", "&2&lGreen");
        boolean hasFadeGreenLore = plugin.getMainConfig().contains("Fade-Color-Menu.green-item.lore");
        List<String> fadeGreenLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.green-item.lore");
        int fadeGreenSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.slot", 5);
        boolean enchantFadeGreen = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.enchanted", true);

        String fadeLightBlueItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.material", "LIGHT_BLUE_DYE");
        String fadeLightBlueName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.name", "&b&lLight Blue");
        boolean hasFadeLightBlueLore = plugin.getMainConfig().contains("Fade-Color-Menu.light_blue-item.lore");
        List<String> fadeLightBlueLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.light_blue-item.lore");
        int fadeLightBlueSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.slot", 6);
        boolean enchantFadeLightBlue = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.enchanted", true);

        String fadeLightGrayItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.material", "LIGHT_GRAY_DYE");
        String fadeLightGrayName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.name", "&7&lLight Gray");
        boolean hasFadeLightGrayLore = plugin.getMainConfig().contains("Fade-Color-Menu.light_gray-item.lore");
        List<String> fadeLightGrayLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.light_gray-item.lore");
        int fadeLightGraySlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.slot", 7);
        boolean enchantFadeLightGray = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.enchanted", true);

        String fadeLimeItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.material", "LIME_DYE");
        String fadeLimeName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.name", "&a&lLime");
        boolean hasFadeLimeLore = plugin.getMainConfig().contains("Fade-Color-Menu.lime-item.lore");
        List<String> fadeLimeLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.lime-item.lore");
        int fadeLimeSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.slot", 9);
        boolean enchantFadeLime = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.enchanted", true);

        String fadeMagentaItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.material", "MAGENTA_DYE");
        String fadeMagentaName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.name", "&c&lMagenta");
        boolean hasFadeMagentaLore = plugin.getMainConfig().contains("Fade-Color-Menu.magenta-item.lore");
        List<String> fadeMagentaLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.magenta-item.lore");
        int fadeMagentaSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.slot", 10);
        boolean enchantFadeMagenta = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.enchanted", true);

        String fadeOrangeItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.material", "ORANGE_DYE");
        String fadeOrangeName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.name", "&6&lOrange");
        boolean hasFadeOrangeLore = plugin.getMainConfig().contains("Fade-Color-Menu.orange-item.lore");
        List<String> fadeOrangeLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.orange-item.lore");
        int fadeOrangeSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.slot", 11);
        boolean enchantFadeOrange = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.enchanted", true);

        String fadePinkItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.material", "PINK_DYE");
        String fadePinkName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.name", "&d&lPink");
        boolean hasFadePinkLore = plugin.getMainConfig().contains("Fade-Color-Menu.pink-item.lore");
        List<String> fadePinkLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.pink-item.lore");
        int fadePinkSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.slot", 12);
        boolean enchantFadePink = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.enchanted", true);

        String fadePurpleItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.material", "PURPLE_DYE");
        String fadePurpleName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.name", "&5&lPurple");
        boolean hasFadePurpleLore = plugin.getMainConfig().contains("Fade-Color-Menu.purple-item.lore");
        List<String> fadePurpleLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.purple-item.lore");
        int fadePurpleSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.slot", 13);
        boolean enchantFadePurple = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.enchanted", true);

        String fadeRedItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.material", "RED_DYE");
        String fadeRedName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.name", "&4&lRed");
        boolean hasFadeRedLore = plugin.getMainConfig().contains("Fade-Color-Menu.red-item.lore");
        List<String> fadeRedLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.red-item.lore");
        int fadeRedSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.slot", 14);
        boolean enchantFadeRed = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.enchanted", true);

        String fadeWhiteItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.material", "WHITE_DYE");
        String fadeWhiteName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.name", "&f&lWhite");
        boolean hasFadeWhiteLore = plugin.getMainConfig().contains("Fade-Color-Menu.white-item.lore");
        List<String> fadeWhiteLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.white-item.lore");
        int fadeWhiteSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.slot", 15);
        boolean enchantFadeWhite = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.enchanted", true);

        String fadeYellowItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.material", "YELLOW_DYE");
        String fadeYellowName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.name", "&e&lYellow");
        boolean hasFadeYellowLore = plugin.getMainConfig().contains("Fade-Color-Menu.yellow-item.lore");
        List<String> fadeYellowLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.yellow-item.lore");
        int fadeYellowSlot = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.slot", 16);
        boolean enchantFadeYellow = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.enchanted", true);

        /* Back button item */
        if(hasBackButtonLore) {
            for (String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }

        if(enchantBackButton){
            enchantments.add("unbreaking:1");
        }

        // With glint off, null and false are passed; with it on, the one-entry list and true.
        inventory.setItem(backButtonSlot, ItemCreator.createItem(backButtonItem, true, 1, backButtonName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantBackButton : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Black color */
        if(hasFadeBlackLore) {

            // The fade colours to list: the player's saved fade colours as DyeColor names when the
            // set is non-empty, otherwise the "Data.fade-color" defaults.
            List<String> colors = new ArrayList<>();

            // A saved but empty fade list counts the same as no saved list and falls back to the
            // defaults.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            // The expansion works on this copy, so the configured black lore list is left
            // unchanged.
            List<String> fakeLore = new ArrayList<String>(fadeBlackLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    if(message.contains("%has-selected%")){
                        // Example: "&7Fade: %has-selected%" with [WHITE] becomes "&7Fade: WHITE".
                        // Text after the placeholder on that line is dropped.
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        // Removing before the adds keeps the inserted colours at the placeholder
                        // line's position, in the same order as the colour list.
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            // One forEachRemaining pass inserts all colours, so the for body runs
                            // once.
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        // Only the first placeholder line is expanded; a later one stays as
                        // written.
                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // Written as the negation of the main-colour picker's test: FALSE only when the
                // player lacks "respawnfireworks.change.fade.black",
                // "respawnfireworks.change.fade.*" and "respawnfireworks.change.*", and TRUE if
                // any one is held.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.black") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeBlack) {

            // Black glows only when DyeColor.BLACK is among the saved fade colours. Saved main
            // colours play no part in this picker.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLACK)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The saved fade colours are re-checked when the item is built, so the list and true are
        // passed only when glint is on and black is saved; otherwise null and false.
        inventory.setItem(fadeBlackSlot, ItemCreator.createItem(fadeBlackItem, true, 1, fadeBlackName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLACK) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLACK) ? enchantFadeBlack : false, null, false, false, null, null, null, null, 0));

        // Clears so the blue fade button starts with empty lists.
        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Blue color */
        if(hasFadeBlueLore) {

            // The blue fade button follows the black one's steps with its own "blue-item" keys
            // under "Fade-Color-Menu".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeBlueLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same %has-selected% expansion, one line per listed fade colour.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // FALSE unless the player holds "respawnfireworks.change.fade.blue",
                // "respawnfireworks.change.fade.*" or "respawnfireworks.change.*". The main-colour
                // node for blue does not count here.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.blue") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeBlue) {

            // The glint tests DyeColor.BLUE against the saved fade colours.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLUE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 1.
        inventory.setItem(fadeBlueSlot, ItemCreator.createItem(fadeBlueItem, true, 1, fadeBlueName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLUE) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLUE) ? enchantFadeBlue : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Brown color */
        if(hasFadeBrownLore) {

            // Brown is built from "Fade-Color-Menu.brown-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeBrownLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same expansion; the prefix ends at the first '%' on the line.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.brown"; either wildcard node gives
                // TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.brown") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeBrown) {

            // The glint tests DyeColor.BROWN among the saved fade colours.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BROWN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 2.
        inventory.setItem(fadeBrownSlot, ItemCreator.createItem(fadeBrownItem, true, 1, fadeBrownName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BROWN) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BROWN) ? enchantFadeBrown : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Cyan color */
        if(hasFadeCyanLore) {

            // Cyan is built from "Fade-Color-Menu.cyan-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeCyanLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same first-line expansion of %has-selected%.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.cyan"; either wildcard node gives
                // TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.cyan") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeCyan) {

            // The glint tests DyeColor.CYAN.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.CYAN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 3.
        inventory.setItem(fadeCyanSlot, ItemCreator.createItem(fadeCyanItem, true, 1, fadeCyanName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.CYAN) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.CYAN) ? enchantFadeCyan : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Gray color */
        if(hasFadeGrayLore) {

            // Gray is built from "Fade-Color-Menu.gray-item", which is separate from light_gray.
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeGrayLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same expansion as the dyes above.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.gray".
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.gray") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeGray) {

            // The glint tests DyeColor.GRAY; a saved LIGHT_GRAY does not light this button.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GRAY)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot 4 is the middle of the top row.
        inventory.setItem(fadeGraySlot, ItemCreator.createItem(fadeGrayItem, true, 1, fadeGrayName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GRAY) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GRAY) ? enchantFadeGray : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Green color */
        if(hasFadeGreenLore) {

            // Green is built from "Fade-Color-Menu.green-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeGreenLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same expansion of the first placeholder line.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.green"; either wildcard node gives
                // TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.green") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeGreen) {

            // The glint tests DyeColor.GREEN.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GREEN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 5.
        inventory.setItem(fadeGreenSlot, ItemCreator.createItem(fadeGreenItem, true, 1, fadeGreenName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GREEN) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GREEN) ? enchantFadeGreen : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Light Blue color */
        if(hasFadeLightBlueLore) {

            // Light blue uses the underscored key "light_blue-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeLightBlueLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same expansion; a saved light blue shows as LIGHT_BLUE.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node uses an underscore: "respawnfireworks.change.fade.light_blue".
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.light_blue") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeLightBlue) {

            // The glint tests DyeColor.LIGHT_BLUE.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_BLUE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 6.
        inventory.setItem(fadeLightBlueSlot, ItemCreator.createItem(fadeLightBlueItem, true, 1, fadeLightBlueName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_BLUE) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_BLUE) ? enchantFadeLightBlue : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Light Gray color */
        if(hasFadeLightGrayLore) {

            // Light gray uses the key "light_gray-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeLightGrayLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same first-line expansion; a saved light gray is listed as LIGHT_GRAY.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.light_gray".
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.light_gray") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeLightGray) {

            // The glint tests DyeColor.LIGHT_GRAY.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_GRAY)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot 7 is the last dye of the top row; slot 8 goes to the border.
        inventory.setItem(fadeLightGraySlot, ItemCreator.createItem(fadeLightGrayItem, true, 1, fadeLightGrayName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_GRAY) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_GRAY) ? enchantFadeLightGray : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Lime color */
        if(hasFadeLimeLore) {

            // Lime starts the second row and is built from "Fade-Color-Menu.lime-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeLimeLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same expansion of %has-selected%.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.lime"; either wildcard node gives
                // TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.lime") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeLime) {

            // The glint tests DyeColor.LIME.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIME)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot 9 is the first slot of the second row.
        inventory.setItem(fadeLimeSlot, ItemCreator.createItem(fadeLimeItem, true, 1, fadeLimeName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIME) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIME) ? enchantFadeLime : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Magenta color */
        if(hasFadeMagentaLore) {

            // Magenta is built from "Fade-Color-Menu.magenta-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeMagentaLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same expansion; text after the placeholder is dropped.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.magenta".
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.magenta") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeMagenta) {

            // The glint tests DyeColor.MAGENTA.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.MAGENTA)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 10.
        inventory.setItem(fadeMagentaSlot, ItemCreator.createItem(fadeMagentaItem, true, 1, fadeMagentaName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.MAGENTA) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.MAGENTA) ? enchantFadeMagenta : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Orange color */
        if(hasFadeOrangeLore) {

            // Orange is built from "Fade-Color-Menu.orange-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeOrangeLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same first-line expansion.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.orange"; either wildcard node gives
                // TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.orange") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeOrange) {

            // The glint tests DyeColor.ORANGE.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.ORANGE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 11.
        inventory.setItem(fadeOrangeSlot, ItemCreator.createItem(fadeOrangeItem, true, 1, fadeOrangeName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.ORANGE) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.ORANGE) ? enchantFadeOrange : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Pink color */
        if(hasFadePinkLore) {

            // Pink is built from "Fade-Color-Menu.pink-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadePinkLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same expansion of the %has-selected% line.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.pink".
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.pink") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadePink){

            // The glint tests DyeColor.PINK.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PINK)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 12.
        inventory.setItem(fadePinkSlot, ItemCreator.createItem(fadePinkItem, true, 1, fadePinkName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PINK) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PINK) ? enchantFadePink : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Purple color */
        if(hasFadePurpleLore) {

            // Purple is built from "Fade-Color-Menu.purple-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadePurpleLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same expansion as the other fade dyes.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.purple"; either wildcard node gives
                // TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.purple") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadePurple) {

            // The glint tests DyeColor.PURPLE.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PURPLE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot 13 is the middle of the second row.
        inventory.setItem(fadePurpleSlot, ItemCreator.createItem(fadePurpleItem, true, 1, fadePurpleName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PURPLE) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PURPLE) ? enchantFadePurple : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Red color */
        if(hasFadeRedLore) {

            // Red is built from "Fade-Color-Menu.red-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeRedLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same first-line expansion.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.red".
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.red") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeRed) {

            // The glint tests DyeColor.RED.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.RED)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 14.
        inventory.setItem(fadeRedSlot, ItemCreator.createItem(fadeRedItem, true, 1, fadeRedName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.RED) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.RED) ? enchantFadeRed : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* White color */
        if(hasFadeWhiteLore) {

            // White is built from "Fade-Color-Menu.white-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeWhiteLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same expansion of %has-selected%.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.white"; either wildcard node gives
                // TRUE.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.white") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeWhite) {

            // The glint tests DyeColor.WHITE.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.WHITE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot is 15.
        inventory.setItem(fadeWhiteSlot, ItemCreator.createItem(fadeWhiteItem, true, 1, fadeWhiteName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.WHITE) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.WHITE) ? enchantFadeWhite : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Yellow color */
        if(hasFadeYellowLore) {

            // Yellow, the last fade dye, is built from "Fade-Color-Menu.yellow-item".
            List<String> colors = new ArrayList<>();

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> fakeLore = new ArrayList<String>(fadeYellowLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(colors != null && !colors.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : colors){
                    completeList.add(message);
                }

                ListIterator<String> iterator = fakeLore.listIterator();

                while(iterator.hasNext()){

                    String message = iterator.next();

                    // The same expansion as the fifteen dyes before it.
                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        iterator.remove();

                        for(ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();){
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The node is "respawnfireworks.change.fade.yellow".
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.yellow") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeYellow){

            // The glint tests DyeColor.YELLOW.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.YELLOW)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The default slot 16 sits just before the back button at 17.
        inventory.setItem(fadeYellowSlot, ItemCreator.createItem(fadeYellowItem, true, 1, fadeYellowName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.YELLOW) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.YELLOW) ? enchantFadeYellow : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        // Menu id 3 makes fillPanes read the "Fade-Color-Menu.border-item" keys. With defaults,
        // only slot 8 is left for it.
        fillPanes(inventory, 3);

        // Opens the inventory for the player, who is looked up again by UUID.
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }

    /**
     * Builds the type picker: the back button, one button each for BALL, BALL_LARGE, BURST,
     * CREEPER and STAR, then the border fill with menu id 4, then opening. Unlike the colour
     * pickers, there is no list expansion; each type button's lore gets plain replacements for the
     * permission text and the current type's name.
     */
    public void openTypeMenu() {
        String fireworkMenu = plugin.getMainConfig().getOrDefault("Type-Menu.title", MessageUtil.color("&4&lTypes"));
        // The default of 1 row gives 9 slots: the five type buttons at 0–4, the back button at 8,
        // and the border in 5–7.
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

        // Scratch lists reused by the six buttons of this menu and cleared after each one.
        List<String> fireworkLore = new ArrayList<>();
        List<String> enchantments = new ArrayList<>();

        String backButtonItem = plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.material", "OAK_DOOR");
        String backButtonName = plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.name", "&cReturn to Main Menu");
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Type-Menu.back-button-item.lore");
        List<String> backButtonLore = plugin.getMainConfig().getStringList("Type-Menu.back-button-item.lore");
        // Slot 8 is the last slot of the default single row. Raising the size does not move it.
        int backButtonSlot = plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.slot", 8);
        boolean enchantBackButton = plugin.getMainConfig().getOrDefault("Type-Menu.back-button-item.enchanted", false);

        // Ball settings live under "Type-Menu.ball-item". The glint defaults to true here and for
        // every other type.
        String typeBallItem = plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.material", "FIREWORK_STAR");
        String typeBallName = plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.name", "&b&lBall");
        boolean hasTypeBallLore = plugin.getMainConfig().contains("Type-Menu.ball-item.lore");
        List<String> typeBallLore = plugin.getMainConfig().getStringList("Type-Menu.ball-item.lore");
        int typeBallSlot = plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.slot", 0);
        boolean enchantTypeBall = plugin.getMainConfig().getOrDefault("Type-Menu.ball-item.enchanted", true);

        // The key uses an underscore, "ball_large-item", like the constant
        // FireworkEffect.Type.BALL_LARGE.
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

        // The creeper settings default to the CREEPER_HEAD material and slot 3.
        String typeCreeperItem = plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.material", "CREEPER_HEAD");
        String typeCreeperName = plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.name", "&a&lCreeper");
        boolean hasTypeCreeperLore = plugin.getMainConfig().contains("Type-Menu.creeper-item.lore");
        List<String> typeCreeperLore = plugin.getMainConfig().getStringList("Type-Menu.creeper-item.lore");
        int typeCreeperSlot = plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.slot", 3);
        boolean enchantTypeCreeper = plugin.getMainConfig().getOrDefault("Type-Menu.creeper-item.enchanted", true);

        // The star settings default to GOLD_NUGGET and slot 4, the last type button.
        String typeStarItem = plugin.getMainConfig().getOrDefault("Type-Menu.star-item.material", "GOLD_NUGGET");
        String typeStarName = plugin.getMainConfig().getOrDefault("Type-Menu.star-item.name", "&7&lStar");
        boolean hasTypeStarLore = plugin.getMainConfig().contains("Type-Menu.star-item.lore");
        List<String> typeStarLore = plugin.getMainConfig().getStringList("Type-Menu.star-item.lore");
        int typeStarSlot = plugin.getMainConfig().getOrDefault("Type-Menu.star-item.slot", 4);
        boolean enchantTypeStar = plugin.getMainConfig().getOrDefault("Type-Menu.star-item.enchanted", true);

        // The back-button lore has no placeholders and is only coloured.
        if (hasBackButtonLore) {
            for (String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        if (enchantBackButton) {
            enchantments.add("unbreaking:1");
        }
        // With glint off, null and false are passed; with it on, the one-entry list and true.
        inventory.setItem(backButtonSlot, ItemCreator.createItem(backButtonItem, true, 1, backButtonName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantBackButton : false, null, false, false, null, null, null, null, 0));
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        if (hasTypeBallLore) {
            for (String lore : typeBallLore) {
                // TRUE comes from "respawnfireworks.change.type.ball", the type wildcard
                // "respawnfireworks.change.type.*", or "respawnfireworks.change.*".
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.ball") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.type.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                } else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }
                // In this menu, %has-selected% is replaced with the current type's name on every
                // type button, not with whether this button is the chosen one. With a saved STAR,
                // the ball button's "&7Current: %has-selected%" reads "&7Current: STAR".
                if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkType()) {
                    lore = lore.replace("%has-selected%", new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType().name().toUpperCase());
                } else {
                    // Without a saved type, the constant from "Data.type" is shown, for example
                    // BURST with the built-in default.
                    lore = lore.replace("%has-selected%", type.name());
                }
                fireworkLore.add(MessageUtil.color(lore));
            }
        }
        if (enchantTypeBall) {
            // The glint compares the saved type directly and does not use the "Data.type" fallback
            // that the lore shows, so that default does not light a button.
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL) {
                enchantments.add("unbreaking:1");
            }
        }
        // The type comparison is repeated here, so the list and true are passed only when glint is
        // on and the saved type is BALL; otherwise null and false.
        inventory.setItem(typeBallSlot, ItemCreator.createItem(typeBallItem, true, 1, typeBallName, !fireworkLore.isEmpty() ? fireworkLore : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL) ? enchantments : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL) ? enchantTypeBall : false, null, false, false, null, null, null, null, 0));
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        if (hasTypeLargeBallLore) {
            for (String lore : typeLargeBallLore) {
                // The node is "respawnfireworks.change.type.ball_large", with an underscore;
                // holding only the ball node shows FALSE here.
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
            // Lights only when the saved type is BALL_LARGE; BALL does not count.
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL_LARGE) {
                enchantments.add("unbreaking:1");
            }
        }
        // Here the glint flag puts the type test inside the true branch instead of the condition.
        // The result still matches the other type buttons: true only when the list is non-empty,
        // the flag is on and the saved type is BALL_LARGE.
        inventory.setItem(typeLargeBallSlot, ItemCreator.createItem(typeLargeBallItem, true, 1, typeLargeBallName, !fireworkLore.isEmpty() ? fireworkLore : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL_LARGE) ? enchantments : null, (!enchantments.isEmpty()) ?  enchantTypeLargeBall && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BALL_LARGE : false, null, false, false, null, null, null, null, 0));
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        if (hasTypeBurstLore) {
            for (String lore : typeBurstLore) {
                // The node is "respawnfireworks.change.type.burst"; either wildcard node gives
                // TRUE.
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
            // Lights only when the saved type is BURST. The built-in "Data.type" default of BURST
            // does not count without a saved type.
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BURST) {
                enchantments.add("unbreaking:1");
            }
        }
        // Placed at slot 2 by default, the middle of the five type buttons.
        inventory.setItem(typeBurstSlot, ItemCreator.createItem(typeBurstItem, true, 1, typeBurstName, !fireworkLore.isEmpty() ? fireworkLore : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BURST) ? enchantments : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.BURST) ? enchantTypeBurst : false, null, false, false, null, null, null, null, 0));
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        if (hasTypeCreeperLore) {
            for (String lore : typeCreeperLore) {
                // The node is "respawnfireworks.change.type.creeper".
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
            // Lights only for a saved CREEPER type.
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.CREEPER) {
                enchantments.add("unbreaking:1");
            }
        }
        // The same argument pattern as the other type buttons, at default slot 3.
        inventory.setItem(typeCreeperSlot, ItemCreator.createItem(typeCreeperItem, true, 1, typeCreeperName, !fireworkLore.isEmpty() ? fireworkLore : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.CREEPER) ? enchantments : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.CREEPER) ? enchantTypeCreeper : false, null, false, false, null, null, null, null, 0));
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }

        if (hasTypeStarLore) {
            for (String lore : typeStarLore) {
                // The node is "respawnfireworks.change.type.star"; either wildcard node gives
                // TRUE.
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
            // Lights only for a saved STAR type.
            if (new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.STAR) {
                enchantments.add("unbreaking:1");
            }
        }
        // At default slot 4 this is the last type button; slots 5 to 7 stay empty for the border.
        inventory.setItem(typeStarSlot, ItemCreator.createItem(typeStarItem, true, 1, typeStarName, !fireworkLore.isEmpty() ? fireworkLore : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.STAR) ? enchantments : null, (!enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkType() == FireworkEffect.Type.STAR) ? enchantTypeStar : false, null, false, false, null, null, null, null, 0));
        if (!fireworkLore.isEmpty()) {
            fireworkLore.clear();
        }
        if (!enchantments.isEmpty()) {
            enchantments.clear();
        }
        // Menu id 4 makes fillPanes read the "Type-Menu.border-item" keys.
        fillPanes(inventory, 4);
        // Opens the type picker; the player must still be online for this lookup.
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }

    /**
     * The menu argument picks which menu's border config to read: 1 main, 2 main colour, 3 fade
     * colour, 4 type. Any other value keeps the AIR defaults, so empty slots get an AIR item named
     * " ".
     */
    private void fillPanes(@NonNull Inventory inventory, int menu) {
        // Used as they stand when the menu id matches none of the four branches below.
        String borderItem = "AIR";
        String borderName = " ";
        boolean hasBorderLore = false;
        // Stays null for an unknown id. hasBorderLore is then false, so null is what reaches
        // ItemCreator either way.
        List<String> borderLore = null;
        // The ids match the callers: 1 from openFireworkMenu, 2 from openMainColorMenu, 3 from
        // openFadeColorMenu, 4 from openTypeMenu.
        if (menu == 1) {
            // Every known menu defaults to a black stained glass pane; each can be changed under
            // its own section.
            borderItem = plugin.getMainConfig().getOrDefault("Main-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            // A single space is the default name for all four menus.
            borderName = plugin.getMainConfig().getOrDefault("Main-Menu.border-item.name", " ");
            // As with the buttons, border lore is applied only when the lore path exists in the
            // config.
            hasBorderLore = plugin.getMainConfig().contains("Main-Menu.border-item.lore");
            borderLore = plugin.getMainConfig().getStringList("Main-Menu.border-item.lore");
        } else if (menu == 2) {
            borderItem = plugin.getMainConfig().getOrDefault("Main-Color-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            borderName = plugin.getMainConfig().getOrDefault("Main-Color-Menu.border-item.name", " ");
            hasBorderLore = plugin.getMainConfig().contains("Main-Color-Menu.border-item.lore");
            borderLore = plugin.getMainConfig().getStringList("Main-Color-Menu.border-item.lore");
        } else if (menu == 3) {
            borderItem = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            borderName = plugin.getMainConfig().getOrDefault("Fade-Color-Menu.border-item.name", " ");
            hasBorderLore = plugin.getMainConfig().contains("Fade-Color-Menu.border-item.lore");
            borderLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.border-item.lore");
        } else if (menu == 4) {
            borderItem = plugin.getMainConfig().getOrDefault("Type-Menu.border-item.material", "BLACK_STAINED_GLASS_PANE");
            borderName = plugin.getMainConfig().getOrDefault("Type-Menu.border-item.name", " ");
            hasBorderLore = plugin.getMainConfig().contains("Type-Menu.border-item.lore");
            borderLore = plugin.getMainConfig().getStringList("Type-Menu.border-item.lore");
        }
        // Walks every slot from 0 to getSize() minus 1, which is 27 slots for the default main
        // menu and 9 for the default type menu.
        for (int i = 0; i < inventory.getSize(); i++) {
            // A slot counts as empty when getItem returns null or a stack of type AIR. Slots
            // already holding a button are left untouched.
            if (inventory.getItem(i) == null || inventory.getItem(i).getType() == Material.AIR) {
                // A separate border stack is created for each empty slot. With the default main
                // menu layout, that is 21 stacks.
                ItemStack stack = ItemCreator.createItem(borderItem, true, 1, borderName, hasBorderLore ? borderLore : null, null, false, null, false, false, null, null, null, null, 0);
                inventory.setItem(i, stack);
            }
        }
    }
}
