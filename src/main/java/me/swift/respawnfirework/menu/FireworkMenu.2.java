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
import org.bukkit.inventory.Inventory;

/**
 * Builds the main firework color menu for one player from the "Main-Color-Menu" config section. It
 * holds one item per dye color plus a back button. Each color item can list the player's current
 * main colors and show whether the player may change that color.
 */
public class FireworkMenu {

    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
    /**
     * This is the player whose stored colors, permissions and inventory are used. The player must
     * be online while the menu is built, because Bukkit.getPlayer returns null for an offline
     * player and the result is used directly.
     */
    private UUID uuid;
    /**
     * The default color list is read once, when this object is created. Changes to
     * "Data.main-color" made later are not seen by this instance.
     */
    private List<String> color = plugin.getMainConfig().getStringList("Data.main-color");

    /**
     * Builds the main color selection menu and opens it for the player.
     */
    public void openMainColorMenu() {
        // The casts expect the config values to be a string, a whole number and true/false
        // respectively.
        String fireworkMenu = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.title", MessageUtil.color("&1&lMain Colors"));
        int menuSize = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.size", 2);
        boolean centerTitle = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.center-title", true);
        String title;
        // When center-title is on, the title is centered first and its color codes are translated
        // afterwards when the inventory is created.
        if (centerTitle) {
            title = MessageUtil.centerTitle(fireworkMenu);
        } else {
            title = fireworkMenu;
        }
        // Menu size counts rows, not slots. A value outside 1 to 6 falls back to 2 rows. Example:
        // size 3 gives 27 slots, while size 0 or 7 gives 18.
        @NonNull Inventory inventory = Bukkit.createInventory(null, (menuSize >= 1 && menuSize <= 6) ? menuSize * 9 : 2 * 9, MessageUtil.color(title));
        List<String> fireworkLore = new ArrayList<>();
        List<String> enchantments = new ArrayList<>();
        String backButtonItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.material", "OAK_DOOR");
        String backButtonName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.name", "&cReturn to Main Menu");
        // Presence is tested on the key itself, so a lore key holding an empty list still counts
        // as present.
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Main-Color-Menu.back-button-item.lore");
        List<String> backButtonLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.back-button-item.lore");
        // The default slots assume the default 2-row menu. Colors fill 0 to 7 and 9 to 16, slot 8
        // stays free, and the back button takes 17. Any configured slot must be below rows × 9.
        int backButtonSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.slot", 17);
        boolean enchantBackButton = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.back-button-item.enchanted", false);
        String mainBlackItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.material", "BLACK_DYE");
        String mainBlackName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.name", "&0&lBlack");
        boolean hasMainBlackLore = plugin.getMainConfig().contains("Main-Color-Menu.black-item.lore");
        List<String> mainBlackLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.black-item.lore");
        int mainBlackSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.slot", 0);
        // Color items default to "enchanted: true", unlike the back button. Even so, only colors
        // the player has selected actually glow.
        boolean enchantMainBlack = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.black-item.enchanted", true);
        String mainBlueItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.material", "BLUE_DYE");
        String mainBlueName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.name", "&1&lBlue");
        boolean hasMainBlueLore = plugin.getMainConfig().contains("Main-Color-Menu.blue-item.lore");
        List<String> mainBlueLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.blue-item.lore");
        int mainBlueSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.slot", 1);
        boolean enchantMainBlue = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.blue-item.enchanted", true);
        String mainBrownItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.material", "BROWN_DYE");
        String mainBrownName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.name", "&9&lBrown");
        boolean hasMainBrownLore = plugin.getMainConfig().contains("Main-Color-Menu.brown-item.lore");
        List<String> mainBrownLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.brown-item.lore");
        int mainBrownSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.slot", 2);
        boolean enchantMainBrown = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.brown-item.enchanted", true);
        String mainCyanItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.material", "CYAN_DYE");
        String mainCyanName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.name", "&3&lCyan");
        boolean hasMainCyanLore = plugin.getMainConfig().contains("Main-Color-Menu.cyan-item.lore");
        List<String> mainCyanLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.cyan-item.lore");
        int mainCyanSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.slot", 3);
        boolean enchantMainCyan = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.cyan-item.enchanted", true);
        String mainGrayItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.material", "GRAY_DYE");
        String mainGrayName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.name", "&8&lGray");
        boolean hasMainGrayLore = plugin.getMainConfig().contains("Main-Color-Menu.gray-item.lore");
        List<String> mainGrayLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.gray-item.lore");
        int mainGraySlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.slot", 4);
        boolean enchantMainGray = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.gray-item.enchanted", true);
        String mainGreenItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.material", "GREEN_DYE");
        String mainGreenName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.name", "&2&lGreen");
        boolean hasMainGreenLore = plugin.getMainConfig().contains("Main-Color-Menu.green-item.lore");
        List<String> mainGreenLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.green-item.lore");
        int mainGreenSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.slot", 5);
        boolean enchantMainGreen = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.green-item.enchanted", true);
        String mainLightBlueItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.material", "LIGHT_BLUE_DYE");
        String mainLightBlueName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.name", "&b&lLight Blue");
        boolean hasMainLightBlueLore = plugin.getMainConfig().contains("Main-Color-Menu.light_blue-item.lore");
        List<String> mainLightBlueLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.light_blue-item.lore");
        int mainLightBlueSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.slot", 6);
        boolean enchantMainLightBlue = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_blue-item.enchanted", true);
        String mainLightGrayItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.material", "LIGHT_GRAY_DYE");
        String mainLightGrayName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.name", "&7&lLight Gray");
        boolean hasMainLightGrayLore = plugin.getMainConfig().contains("Main-Color-Menu.light_gray-item.lore");
        List<String> mainLightGrayLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.light_gray-item.lore");
        int mainLightGraySlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.slot", 7);
        boolean enchantMainLightGray = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.light_gray-item.enchanted", true);
        String mainLimeItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.material", "LIME_DYE");
        String mainLimeName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.name", "&a&lLime");
        boolean hasMainLimeLore = plugin.getMainConfig().contains("Main-Color-Menu.lime-item.lore");
        List<String> mainLimeLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.lime-item.lore");
        // Lime defaults to slot 9, which is the first slot of the second row. Slot 8 stays empty
        // by default.
        int mainLimeSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.slot", 9);
        boolean enchantMainLime = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.lime-item.enchanted", true);
        String mainMagentaItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.material", "MAGENTA_DYE");
        String mainMagentaName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.name", "&c&lMagenta");
        boolean hasMainMagentaLore = plugin.getMainConfig().contains("Main-Color-Menu.magenta-item.lore");
        List<String> mainMagentaLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.magenta-item.lore");
        int mainMagentaSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.slot", 10);
        boolean enchantMainMagenta = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.magenta-item.enchanted", true);
        String mainOrangeItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.material", "ORANGE_DYE");
        String mainOrangeName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.name", "&6&lOrange");
        boolean hasMainOrangeLore = plugin.getMainConfig().contains("Main-Color-Menu.orange-item.lore");
        List<String> mainOrangeLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.orange-item.lore");
        int mainOrangeSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.slot", 11);
        boolean enchantMainOrange = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.orange-item.enchanted", true);
        String mainPinkItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.material", "PINK_DYE");
        String mainPinkName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.name", "&d&lPink");
        boolean hasMainPinkLore = plugin.getMainConfig().contains("Main-Color-Menu.pink-item.lore");
        List<String> mainPinkLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.pink-item.lore");
        int mainPinkSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.slot", 12);
        boolean enchantMainPink = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.pink-item.enchanted", true);
        String mainPurpleItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.material", "PURPLE_DYE");
        String mainPurpleName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.name", "&5&lPurple");
        boolean hasMainPurpleLore = plugin.getMainConfig().contains("Main-Color-Menu.purple-item.lore");
        List<String> mainPurpleLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.purple-item.lore");
        int mainPurpleSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.slot", 13);
        boolean enchantMainPurple = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.purple-item.enchanted", true);
        String mainRedItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.material", "RED_DYE");
        String mainRedName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.name", "&4&lRed");
        boolean hasMainRedLore = plugin.getMainConfig().contains("Main-Color-Menu.red-item.lore");
        List<String> mainRedLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.red-item.lore");
        int mainRedSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.slot", 14);
        boolean enchantMainRed = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.red-item.enchanted", true);
        String mainWhiteItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.material", "WHITE_DYE");
        String mainWhiteName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.name", "&f&lWhite");
        boolean hasMainWhiteLore = plugin.getMainConfig().contains("Main-Color-Menu.white-item.lore");
        List<String> mainWhiteLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.white-item.lore");
        int mainWhiteSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.slot", 15);
        boolean enchantMainWhite = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.white-item.enchanted", true);
        String mainYellowItem = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.material", "YELLOW_DYE");
        String mainYellowName = (String) plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.name", "&e&lYellow");
        boolean hasMainYellowLore = plugin.getMainConfig().contains("Main-Color-Menu.yellow-item.lore");
        List<String> mainYellowLore = (List<String>) plugin.getMainConfig().getStringList("Main-Color-Menu.yellow-item.lore");
        int mainYellowSlot = (int) plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.slot", 16);
        boolean enchantMainYellow = (boolean) plugin.getMainConfig().getOrDefault("Main-Color-Menu.yellow-item.enchanted", true);
        if (hasBackButtonLore) {
            for (String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }

        // Enchantments are handed to ItemCreator as "name:level" strings. With "enchanted: false"
        // nothing is added, and null is passed instead of an empty list.
        if (enchantBackButton) {
            enchantments.add("unbreaking:1");
        }
        // The back button lore has no placeholders; it is only color-translated. Null is passed
        // for empty lore or enchantments, and the glow flag is forced to false when there is no
        // enchantment.
        inventory.setItem(backButtonSlot, ItemCreator.createItem(backButtonItem, true, 1, backButtonName, fireworkLore.isEmpty() ? null : fireworkLore, enchantments.isEmpty() ? null : enchantments, enchantments.isEmpty() ? false : enchantBackButton, null, false, false, null, null, null, null, 0));

        // The two lists are shared by every item in this menu, so they are emptied after each
        // setItem. Leaving them filled would carry one item's lore and glow into the next item.
        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // Lore is built only when the config has a lore key for this item. Without it the item has
        // no lore at all, not even the color list.
        if (hasMainBlackLore) {
            List<String> colors = new ArrayList<>();

            // The player's stored main colors are used only when they exist and are non-empty;
            // otherwise the defaults from "Data.main-color" are listed. Stored colors appear as
            // DyeColor constant names, for example "LIGHT_BLUE", while the defaults appear exactly
            // as written in the config.
            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty())) {
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            }
            else {
                color.forEach(mainColor -> colors.add(mainColor));
            }

            List<String> originalLore = colors;
            // The placeholder work is done on a copy, so the lore list read from the config above
            // is not changed by the removals and insertions.
            List<String> fakeLore = new ArrayList<>(mainBlackLore);

            // With an empty color list, the %has-selected% line is left as written rather than
            // removed.
            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

                    if (message.contains("%has-selected%")) {
                        // Only the text before the first '%' on the line is kept as a prefix. The
                        // placeholder and everything after it are dropped. For "&7 -
                        // %has-selected%" with colors [RED, BLUE], the line becomes "&7 - RED" and
                        // "&7 - BLUE". If another placeholder such as %has-permission% appears
                        // earlier on the same line, the prefix stops at that one instead.
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));

                        // The line is removed first and the new lines are then added through the
                        // same iterator. This puts the expanded lines exactly where the
                        // placeholder line was, in the order of the color list.
                        iterator.remove();
                        // forEachRemaining drains the second iterator, so this loop body runs only
                        // once.
                        for (ListIterator<String> secondIterator = completeList.listIterator(); secondIterator.hasNext();) {
                            secondIterator.forEachRemaining(line -> iterator.add(wordsBeforeVariable + line));
                        }
                        // Only the first line containing %has-selected% is expanded. Any later
                        // such line stays as written and only gets its %has-permission% text
                        // replaced below.
                        break;
                    }
                }

                if (!completeList.isEmpty()) {
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {
                // Any one of three nodes counts: the per-color node,
                // "respawnfireworks.change.main.*" or "respawnfireworks.change.*". Here the result
                // only decides which text replaces %has-permission%.
                if (Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.black") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.main.*") || Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")) {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                else {
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                }

                // Color codes are translated after both placeholders are filled. This means '&'
                // codes in the prefix and in the TRUE/FALSE text are applied too.
                fireworkLore.add(MessageUtil.color(lore));
            }

            if (!fakeLore.isEmpty()) {
                fakeLore.clear();
            }

        }

        // The item glows only for a color the player has selected. Setting "enchanted: true" in
        // the config is not enough on its own.
        if (enchantMainBlack) {
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLACK)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The selection is checked again here. The enchantment list and the glow flag are passed
        // only when the list is non-empty and BLACK is among the player's main colors; otherwise
        // null and false are passed. Empty lore is also passed as null rather than as an empty
        // list.
        inventory.setItem(mainBlackSlot, ItemCreator.createItem(mainBlackItem, true, 1, mainBlackName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLACK)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLACK)) ? false : enchantMainBlack, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The lore is built the same way as for the black item. Only the config key, the
        // permission node and the DyeColor differ.
        if (hasMainBlueLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainBlueLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The blue item uses the node "respawnfireworks.change.main.blue", plus the same
                // two wildcard nodes.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLUE))
                enchantments.add("unbreaking:1");
        }

        // The blue item glows only when its enchanted flag is set and BLUE is among the player's
        // main colors.
        inventory.setItem(mainBlueSlot, ItemCreator.createItem(mainBlueItem, true, 1, mainBlueName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLUE)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BLUE)) ? false : enchantMainBlue, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The brown item follows the same steps as the black item, using the "brown-item" key.
        if (hasMainBrownLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainBrownLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The brown item uses the node "respawnfireworks.change.main.brown", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BROWN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The brown item glows only when enchanted and BROWN is selected.
        inventory.setItem(mainBrownSlot, ItemCreator.createItem(mainBrownItem, true, 1, mainBrownName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BROWN)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.BROWN)) ? false : enchantMainBrown, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The cyan item follows the same steps as the black item, using the "cyan-item" key.
        if (hasMainCyanLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainCyanLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The cyan item uses the node "respawnfireworks.change.main.cyan", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.CYAN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The cyan item glows only when enchanted and CYAN is selected.
        inventory.setItem(mainCyanSlot, ItemCreator.createItem(mainCyanItem, true, 1, mainCyanName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.CYAN)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.CYAN)) ? false : enchantMainCyan, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The gray item follows the same steps as the black item, using the "gray-item" key.
        if (hasMainGrayLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainGrayLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The gray item uses the node "respawnfireworks.change.main.gray", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GRAY)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The gray item glows only when enchanted and GRAY is selected.
        inventory.setItem(mainGraySlot, ItemCreator.createItem(mainGrayItem, true, 1, mainGrayName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GRAY)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GRAY)) ? false : enchantMainGray, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The green item follows the same steps as the black item, using the "green-item" key.
        if (hasMainGreenLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainGreenLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The green item uses the node "respawnfireworks.change.main.green", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GREEN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The green item glows only when enchanted and GREEN is selected.
        inventory.setItem(mainGreenSlot, ItemCreator.createItem(mainGreenItem, true, 1, mainGreenName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GREEN)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.GREEN)) ? false : enchantMainGreen, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The light blue item follows the same steps as the black item. Its config key uses an
        // underscore: "light_blue-item".
        if (hasMainLightBlueLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainLightBlueLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The light blue node also uses the underscore form,
                // "respawnfireworks.change.main.light_blue", matching DyeColor.LIGHT_BLUE in
                // lowercase.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_BLUE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The light blue item glows only when enchanted and LIGHT_BLUE is selected.
        inventory.setItem(mainLightBlueSlot, ItemCreator.createItem(mainLightBlueItem, true, 1, mainLightBlueName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_BLUE)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_BLUE)) ? false : enchantMainLightBlue, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The light gray item follows the same steps as the black item. Its config key is
        // "light_gray-item".
        if (hasMainLightGrayLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainLightGrayLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The light gray item uses the node "respawnfireworks.change.main.light_gray",
                // plus both wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_GRAY)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The light gray item glows only when enchanted and LIGHT_GRAY is selected.
        inventory.setItem(mainLightGraySlot, ItemCreator.createItem(mainLightGrayItem, true, 1, mainLightGrayName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_GRAY)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIGHT_GRAY)) ? false : enchantMainLightGray, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The lime item follows the same steps as the black item, using the "lime-item" key.
        if (hasMainLimeLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainLimeLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The lime item uses the node "respawnfireworks.change.main.lime", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIME)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The lime item glows only when enchanted and LIME is selected.
        inventory.setItem(mainLimeSlot, ItemCreator.createItem(mainLimeItem, true, 1, mainLimeName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIME)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.LIME)) ? false : enchantMainLime, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The magenta item follows the same steps as the black item, using the "magenta-item" key.
        if (hasMainMagentaLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainMagentaLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The magenta item uses the node "respawnfireworks.change.main.magenta", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.MAGENTA)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The magenta item glows only when enchanted and MAGENTA is selected.
        inventory.setItem(mainMagentaSlot, ItemCreator.createItem(mainMagentaItem, true, 1, mainMagentaName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.MAGENTA)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.MAGENTA)) ? false : enchantMainMagenta, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The orange item follows the same steps as the black item, using the "orange-item" key.
        if (hasMainOrangeLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainOrangeLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The orange item uses the node "respawnfireworks.change.main.orange", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.ORANGE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The orange item glows only when enchanted and ORANGE is selected.
        inventory.setItem(mainOrangeSlot, ItemCreator.createItem(mainOrangeItem, true, 1, mainOrangeName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.ORANGE)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.ORANGE)) ? false : enchantMainOrange, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The pink item follows the same steps as the black item, using the "pink-item" key.
        if (hasMainPinkLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainPinkLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The pink item uses the node "respawnfireworks.change.main.pink", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PINK)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The pink item glows only when enchanted and PINK is selected.
        inventory.setItem(mainPinkSlot, ItemCreator.createItem(mainPinkItem, true, 1, mainPinkName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PINK)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PINK)) ? false : enchantMainPink, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The purple item follows the same steps as the black item, using the "purple-item" key.
        if (hasMainPurpleLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainPurpleLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The purple item uses the node "respawnfireworks.change.main.purple", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PURPLE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The purple item glows only when enchanted and PURPLE is selected.
        inventory.setItem(mainPurpleSlot, ItemCreator.createItem(mainPurpleItem, true, 1, mainPurpleName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PURPLE)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.PURPLE)) ? false : enchantMainPurple, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The red item follows the same steps as the black item, using the "red-item" key.
        if (hasMainRedLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainRedLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The red item uses the node "respawnfireworks.change.main.red", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.RED)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The red item glows only when enchanted and RED is selected.
        inventory.setItem(mainRedSlot, ItemCreator.createItem(mainRedItem, true, 1, mainRedName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.RED)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.RED)) ? false : enchantMainRed, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The white item follows the same steps as the black item, using the "white-item" key.
        if (hasMainWhiteLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainWhiteLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The white item uses the node "respawnfireworks.change.main.white", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.WHITE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The white item glows only when enchanted and WHITE is selected.
        inventory.setItem(mainWhiteSlot, ItemCreator.createItem(mainWhiteItem, true, 1, mainWhiteName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.WHITE)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.WHITE)) ? false : enchantMainWhite, null, false, false, null, null, null, null, 0));

        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // The yellow item is the last color item, placed at slot 16 by default. It follows the
        // same steps as the black item.
        if (hasMainYellowLore) {
            List<String> colors = new ArrayList<>();

            if (((new PlayerDataHandler(Bukkit.getPlayer(uuid))).hasFireworkMainColors()) && (!(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().isEmpty()))
                (new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().forEach(mainColor -> colors.add(mainColor.name()));
            else
                color.forEach(mainColor -> colors.add(mainColor));

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<>(mainYellowLore);

            if (!(originalLore == null || originalLore.isEmpty())) {
                List<String> completeList = new ArrayList<>();

                for (String message : originalLore) {
                    completeList.add(message);
                }

                for (ListIterator<String> iterator = fakeLore.listIterator(); iterator.hasNext();) {
                    String message = iterator.next();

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
                // The yellow item uses the node "respawnfireworks.change.main.yellow", plus both
                // wildcards.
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
            if ((new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.YELLOW)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The yellow item glows only when enchanted and YELLOW is selected.
        inventory.setItem(mainYellowSlot, ItemCreator.createItem(mainYellowItem, true, 1, mainYellowName, fireworkLore.isEmpty() ? null : fireworkLore, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.YELLOW)) ? null : enchantments, (enchantments.isEmpty() || !(new PlayerDataHandler(Bukkit.getPlayer(uuid))).getFireworkMainColors().contains(DyeColor.YELLOW)) ? false : enchantMainYellow, null, false, false, null, null, null, null, 0));

        // This clear leaves both shared lists empty before the menu is finished.
        if (!fireworkLore.isEmpty())
            fireworkLore.clear();

        if (!enchantments.isEmpty())
            enchantments.clear();

        // This runs after every item has been placed and before the menu is opened, so it sees the
        // final layout.
        fillPanes(inventory, 2);

        // The menu is opened last, so the player sees it only once it is fully built.
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }
}
