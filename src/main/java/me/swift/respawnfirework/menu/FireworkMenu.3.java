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
 * Builds the fade-color menu from the "Fade-Color-Menu" config section. It holds one item per dye
 * color plus a back button. Each dye's lore can list the player's current fade colors and whether
 * the player may change that color.
 */
public class FireworkMenu {

    /**
     * Field initializers run in declaration order, so this must stay above fade, which reads the
     * config through it. RespawnFireworksPlugin.plugin must already be assigned when a
     * FireworkMenu is constructed.
     */
    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;

    /**
     * The default fade-color list is read once, when the menu object is built. Config changes made
     * afterwards are not seen by this instance.
     */
    private List<String> fade = plugin.getMainConfig().getStringList("Data.fade-color");

    /**
     * Every permission check, data lookup and openInventory call resolves the viewer through
     * Bukkit.getPlayer(uuid). This must therefore hold the UUID of an online player before
     * openFadeColorMenu runs.
     */
    private UUID uuid;

    /**
     * Reads all item settings fresh from the main config on each call. It then fills a new
     * inventory and opens it for the player identified by uuid.
     */
    public void openFadeColorMenu(){
        // Each cast requires the stored value to have that exact type: String, Integer or Boolean.
        // A value of another type throws ClassCastException. The default is used only when the
        // path is missing.
        String fireworkMenu = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.title", MessageUtil.color("&5&lFade Colors"));
        int menuSize = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.size", 2);
        boolean centerTitle = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.center-title", true);

        String title;

        // Centering is applied to the raw title before line 41 translates the color codes.
        if(centerTitle){
            title = MessageUtil.centerTitle(fireworkMenu);
        } else {
            title = fireworkMenu;
        }
        @NonNull
        Inventory inventory = Bukkit.createInventory(null, (menuSize >= 1) && (menuSize <= 6) ? menuSize * 9 : 18, MessageUtil.color(title));

        // These two lists are reused as scratch space for every item in the menu. Each block
        // clears them after its setItem, so one item's lore or glow never carries into the next.
        List<String> fireworkLore = new ArrayList<>();
        List<String> enchantments = new ArrayList<>();

        String backButtonItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.material", "OAK_DOOR");
        String backButtonName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.name", "&cReturn to Main Menu");
        // Lore is built only when this path exists. A missing path leaves the item without lore,
        // so it is passed as null.
        boolean hasBackButtonLore = plugin.getMainConfig().contains("Fade-Color-Menu.back-button-item.lore");
        List<String> backButtonLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.back-button-item.lore");
        // The default of 17 is the last slot of the default 18-slot menu.
        int backButtonSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.slot", 17);
        boolean enchantBackButton = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.back-button-item.enchanted", false);

        String fadeBlackItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.material", "BLACK_DYE");
        String fadeBlackName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.name", "&0&lBlack");
        boolean hasFadeBlackLore = plugin.getMainConfig().contains("Fade-Color-Menu.black-item.lore");
        List<String> fadeBlackLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.black-item.lore");
        int fadeBlackSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.slot", 0);
        // Dye items default to enchanted, unlike the back button. For dyes the glow appears only
        // when the player has selected that color.
        boolean enchantFadeBlack = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.black-item.enchanted", true);

        String fadeBlueItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.material", "BLUE_DYE");
        String fadeBlueName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.name", "&1&lBlue");
        boolean hasFadeBlueLore = plugin.getMainConfig().contains("Fade-Color-Menu.blue-item.lore");
        List<String> fadeBlueLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.blue-item.lore");
        int fadeBlueSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.slot", 1);
        boolean enchantFadeBlue = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.blue-item.enchanted", true);

        String fadeBrownItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.material", "BROWN_DYE");
        String fadeBrownName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.name", "&9&lBrown");
        boolean hasFadeBrownLore = plugin.getMainConfig().contains("Fade-Color-Menu.brown-item.lore");
        List<String> fadeBrownLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.brown-item.lore");
        int fadeBrownSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.slot", 2);
        boolean enchantFadeBrown = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.brown-item.enchanted", true);

        String fadeCyanItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.material", "CYAN_DYE");
        String fadeCyanName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.name", "&3&lCyan");
        boolean hasFadeCyanLore = plugin.getMainConfig().contains("Fade-Color-Menu.cyan-item.lore");
        List<String> fadeCyanLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.cyan-item.lore");
        int fadeCyanSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.slot", 3);
        boolean enchantFadeCyan = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.cyan-item.enchanted", true);

        String fadeGrayItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.material", "GRAY_DYE");
        String fadeGrayName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.name", "&8&lGray");
        boolean hasFadeGrayLore = plugin.getMainConfig().contains("Fade-Color-Menu.gray-item.lore");
        List<String> fadeGrayLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.gray-item.lore");
        int fadeGraySlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.slot", 4);
        boolean enchantFadeGray = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.gray-item.enchanted", true);

        String fadeGreenItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.material", "GREEN_DYE");
        String fadeGreenName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.name", "&2&lGreen");
        boolean hasFadeGreenLore = plugin.getMainConfig().contains("Fade-Color-Menu.green-item.lore");
        List<String> fadeGreenLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.green-item.lore");
        int fadeGreenSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.slot", 5);
        boolean enchantFadeGreen = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.green-item.enchanted", true);

        String fadeLightBlueItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.material", "LIGHT_BLUE_DYE");
        String fadeLightBlueName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.name", "&b&lLight Blue");
        boolean hasFadeLightBlueLore = plugin.getMainConfig().contains("Fade-Color-Menu.light_blue-item.lore");
        List<String> fadeLightBlueLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.light_blue-item.lore");
        // The light_blue key uses the same underscore spelling as DyeColor.LIGHT_BLUE and the
        // fade.light_blue permission node.
        int fadeLightBlueSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.slot", 6);
        boolean enchantFadeLightBlue = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_blue-item.enchanted", true);

        String fadeLightGrayItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.material", "LIGHT_GRAY_DYE");
        String fadeLightGrayName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.name", "&7&lLight Gray");
        boolean hasFadeLightGrayLore = plugin.getMainConfig().contains("Fade-Color-Menu.light_gray-item.lore");
        List<String> fadeLightGrayLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.light_gray-item.lore");
        int fadeLightGraySlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.slot", 7);
        boolean enchantFadeLightGray = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.light_gray-item.enchanted", true);

        String fadeLimeItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.material", "LIME_DYE");
        String fadeLimeName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.name", "&a&lLime");
        boolean hasFadeLimeLore = plugin.getMainConfig().contains("Fade-Color-Menu.lime-item.lore");
        List<String> fadeLimeLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.lime-item.lore");
        // The default slots skip slot 8. The sixteen dyes take 0 to 7 and 9 to 16, and the back
        // button takes 17.
        int fadeLimeSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.slot", 9);
        boolean enchantFadeLime = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.lime-item.enchanted", true);

        String fadeMagentaItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.material", "MAGENTA_DYE");
        String fadeMagentaName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.name", "&c&lMagenta");
        boolean hasFadeMagentaLore = plugin.getMainConfig().contains("Fade-Color-Menu.magenta-item.lore");
        List<String> fadeMagentaLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.magenta-item.lore");
        int fadeMagentaSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.slot", 10);
        boolean enchantFadeMagenta = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.magenta-item.enchanted", true);

        String fadeOrangeItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.material", "ORANGE_DYE");
        String fadeOrangeName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.name", "&6&lOrange");
        boolean hasFadeOrangeLore = plugin.getMainConfig().contains("Fade-Color-Menu.orange-item.lore");
        List<String> fadeOrangeLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.orange-item.lore");
        int fadeOrangeSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.slot", 11);
        boolean enchantFadeOrange = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.orange-item.enchanted", true);

        String fadePinkItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.material", "PINK_DYE");
        String fadePinkName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.name", "&d&lPink");
        boolean hasFadePinkLore = plugin.getMainConfig().contains("Fade-Color-Menu.pink-item.lore");
        List<String> fadePinkLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.pink-item.lore");
        int fadePinkSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.slot", 12);
        boolean enchantFadePink = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.pink-item.enchanted", true);

        String fadePurpleItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.material", "PURPLE_DYE");
        String fadePurpleName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.name", "&5&lPurple");
        boolean hasFadePurpleLore = plugin.getMainConfig().contains("Fade-Color-Menu.purple-item.lore");
        List<String> fadePurpleLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.purple-item.lore");
        int fadePurpleSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.slot", 13);
        boolean enchantFadePurple = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.purple-item.enchanted", true);

        String fadeRedItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.material", "RED_DYE");
        String fadeRedName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.name", "&4&lRed");
        boolean hasFadeRedLore = plugin.getMainConfig().contains("Fade-Color-Menu.red-item.lore");
        List<String> fadeRedLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.red-item.lore");
        int fadeRedSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.slot", 14);
        boolean enchantFadeRed = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.red-item.enchanted", true);

        String fadeWhiteItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.material", "WHITE_DYE");
        String fadeWhiteName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.name", "&f&lWhite");
        boolean hasFadeWhiteLore = plugin.getMainConfig().contains("Fade-Color-Menu.white-item.lore");
        List<String> fadeWhiteLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.white-item.lore");
        int fadeWhiteSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.slot", 15);
        boolean enchantFadeWhite = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.white-item.enchanted", true);

        String fadeYellowItem = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.material", "YELLOW_DYE");
        String fadeYellowName = (String) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.name", "&e&lYellow");
        boolean hasFadeYellowLore = plugin.getMainConfig().contains("Fade-Color-Menu.yellow-item.lore");
        List<String> fadeYellowLore = plugin.getMainConfig().getStringList("Fade-Color-Menu.yellow-item.lore");
        int fadeYellowSlot = (int) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.slot", 16);
        boolean enchantFadeYellow = (boolean) plugin.getMainConfig().getOrDefault("Fade-Color-Menu.yellow-item.enchanted", true);

        /* Back button item */
        if(hasBackButtonLore) {
            for (String lore : backButtonLore) {
                fireworkLore.add(MessageUtil.color(lore));
            }
        }

        if(enchantBackButton){
            enchantments.add("unbreaking:1");
        }

        // Null stands in for empty lore or an empty enchantment list. The enchant flag is true
        // only when enchantBackButton added an entry.
        inventory.setItem(backButtonSlot, ItemCreator.createItem(backButtonItem, true, 1, backButtonName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() ? enchantments : null, !enchantments.isEmpty() ? enchantBackButton : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Black color */
        if(hasFadeBlackLore) {

            List<String> colors = new ArrayList<>();

            // If the player has stored fade colors and the list is not empty, those DyeColor
            // constants are listed by enum name (e.g. "LIGHT_BLUE"). Otherwise the
            // "Data.fade-color" strings are listed exactly as written in config. A stored but
            // empty list also falls back to the config defaults.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            // This works on a copy, so removing and inserting lines never changes the list
            // returned by getStringList.
            List<String> fakeLore = new ArrayList<String>(fadeBlackLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        // The prefix is everything before the first '%' in the line, not only the
                        // text before %has-selected%. Anything after the placeholder is dropped.
                        // For example, "&7Selected: %has-selected%" with colors [RED, BLUE]
                        // becomes "&7Selected: RED" and "&7Selected: BLUE". A line like
                        // "&7%has-permission% %has-selected%" gets the prefix "&7".
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        // The placeholder line is removed through the iterator itself. The color
                        // lines are then added through the same iterator, so they land exactly
                        // where that line was, in list order. Calling fakeLore.add while iterating
                        // would throw ConcurrentModificationException.
                        fakelore.remove();

                        // This loop body runs only once, because forEachRemaining uses up the
                        // iterator and hasNext is then false.
                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        // Only the first %has-selected% line is expanded. Any later line with that
                        // placeholder keeps it as literal text.
                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // Any one of three nodes shows TRUE: the color's own node, the fade wildcard, or
                // the global change wildcard. The wildcards are checked by their literal node
                // names. The replacement runs on every lore line, including the lines produced
                // from %has-selected%.
                if(!Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.black") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.fade.*") && !Bukkit.getPlayer(uuid).hasPermission("respawnfireworks.change.*")){
                    lore = lore.replace("%has-permission%", "&c&lFALSE");
                } else {
                    lore = lore.replace("%has-permission%", "&a&lTRUE");
                }
                // Color codes are translated only after both placeholders are substituted. This
                // way the "&c&lFALSE" / "&a&lTRUE" codes inserted above are translated too.
                fireworkLore.add(MessageUtil.color(lore));
            }

            if(!fakeLore.isEmpty()){
                fakeLore.clear();
            }
        }

        if(enchantFadeBlack) {

            // The glow is added only when the config enables it for black and the player's fade
            // colors include DyeColor.BLACK. This way it marks the colors already chosen.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLACK)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The enchantment list and flag are passed only when a glow was added and black is
        // selected. Otherwise null and false are passed. Lore is passed as null rather than as an
        // empty list.
        inventory.setItem(fadeBlackSlot, ItemCreator.createItem(fadeBlackItem, true, 1, fadeBlackName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLACK) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLACK) ? enchantFadeBlack : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Blue color */
        if(hasFadeBlueLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeBlueLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The blue item shows TRUE for respawnfireworks.change.fade.blue or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLUE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The blue item glows only when the glow is enabled and DyeColor.BLUE is among the
        // player's fade colors.
        inventory.setItem(fadeBlueSlot, ItemCreator.createItem(fadeBlueItem, true, 1, fadeBlueName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLUE) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BLUE) ? enchantFadeBlue : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Brown color */
        if(hasFadeBrownLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeBrownLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The brown item shows TRUE for respawnfireworks.change.fade.brown or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BROWN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The brown item glows only when the glow is enabled and DyeColor.BROWN is among the
        // player's fade colors.
        inventory.setItem(fadeBrownSlot, ItemCreator.createItem(fadeBrownItem, true, 1, fadeBrownName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BROWN) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.BROWN) ? enchantFadeBrown : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Cyan color */
        if(hasFadeCyanLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeCyanLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The cyan item shows TRUE for respawnfireworks.change.fade.cyan or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.CYAN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The cyan item glows only when the glow is enabled and DyeColor.CYAN is among the
        // player's fade colors.
        inventory.setItem(fadeCyanSlot, ItemCreator.createItem(fadeCyanItem, true, 1, fadeCyanName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.CYAN) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.CYAN) ? enchantFadeCyan : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Gray color */
        if(hasFadeGrayLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeGrayLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The gray item shows TRUE for respawnfireworks.change.fade.gray or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GRAY)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The gray item glows only when the glow is enabled and DyeColor.GRAY is among the
        // player's fade colors.
        inventory.setItem(fadeGraySlot, ItemCreator.createItem(fadeGrayItem, true, 1, fadeGrayName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GRAY) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GRAY) ? enchantFadeGray : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Green color */
        if(hasFadeGreenLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeGreenLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The green item shows TRUE for respawnfireworks.change.fade.green or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GREEN)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The green item glows only when the glow is enabled and DyeColor.GREEN is among the
        // player's fade colors.
        inventory.setItem(fadeGreenSlot, ItemCreator.createItem(fadeGreenItem, true, 1, fadeGreenName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GREEN) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.GREEN) ? enchantFadeGreen : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Light Blue color */
        if(hasFadeLightBlueLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeLightBlueLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The light blue item shows TRUE for respawnfireworks.change.fade.light_blue, with
                // an underscore, or either wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_BLUE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The light blue item glows only when the glow is enabled and DyeColor.LIGHT_BLUE is among
        // the player's fade colors.
        inventory.setItem(fadeLightBlueSlot, ItemCreator.createItem(fadeLightBlueItem, true, 1, fadeLightBlueName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_BLUE) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_BLUE) ? enchantFadeLightBlue : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Light Gray color */
        if(hasFadeLightGrayLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeLightGrayLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The light gray item shows TRUE for respawnfireworks.change.fade.light_gray, with
                // an underscore, or either wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_GRAY)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The light gray item glows only when the glow is enabled and DyeColor.LIGHT_GRAY is among
        // the player's fade colors.
        inventory.setItem(fadeLightGraySlot, ItemCreator.createItem(fadeLightGrayItem, true, 1, fadeLightGrayName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_GRAY) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIGHT_GRAY) ? enchantFadeLightGray : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Lime color */
        if(hasFadeLimeLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeLimeLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The lime item shows TRUE for respawnfireworks.change.fade.lime or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIME)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The lime item glows only when the glow is enabled and DyeColor.LIME is among the
        // player's fade colors.
        inventory.setItem(fadeLimeSlot, ItemCreator.createItem(fadeLimeItem, true, 1, fadeLimeName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIME) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.LIME) ? enchantFadeLime : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Magenta color */
        if(hasFadeMagentaLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeMagentaLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The magenta item shows TRUE for respawnfireworks.change.fade.magenta or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.MAGENTA)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The magenta item glows only when the glow is enabled and DyeColor.MAGENTA is among the
        // player's fade colors.
        inventory.setItem(fadeMagentaSlot, ItemCreator.createItem(fadeMagentaItem, true, 1, fadeMagentaName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.MAGENTA) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.MAGENTA) ? enchantFadeMagenta : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Orange color */
        if(hasFadeOrangeLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeOrangeLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The orange item shows TRUE for respawnfireworks.change.fade.orange or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.ORANGE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The orange item glows only when the glow is enabled and DyeColor.ORANGE is among the
        // player's fade colors.
        inventory.setItem(fadeOrangeSlot, ItemCreator.createItem(fadeOrangeItem, true, 1, fadeOrangeName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.ORANGE) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.ORANGE) ? enchantFadeOrange : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Pink color */
        if(hasFadePinkLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadePinkLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The pink item shows TRUE for respawnfireworks.change.fade.pink or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PINK)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The pink item glows only when the glow is enabled and DyeColor.PINK is among the
        // player's fade colors.
        inventory.setItem(fadePinkSlot, ItemCreator.createItem(fadePinkItem, true, 1, fadePinkName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PINK) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PINK) ? enchantFadePink : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Purple color */
        if(hasFadePurpleLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadePurpleLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The purple item shows TRUE for respawnfireworks.change.fade.purple or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PURPLE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The purple item glows only when the glow is enabled and DyeColor.PURPLE is among the
        // player's fade colors.
        inventory.setItem(fadePurpleSlot, ItemCreator.createItem(fadePurpleItem, true, 1, fadePurpleName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PURPLE) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.PURPLE) ? enchantFadePurple : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Red color */
        if(hasFadeRedLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeRedLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The red item shows TRUE for respawnfireworks.change.fade.red or either wildcard
                // node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.RED)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The red item glows only when the glow is enabled and DyeColor.RED is among the player's
        // fade colors.
        inventory.setItem(fadeRedSlot, ItemCreator.createItem(fadeRedItem, true, 1, fadeRedName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.RED) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.RED) ? enchantFadeRed : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* White color */
        if(hasFadeWhiteLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeWhiteLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The white item shows TRUE for respawnfireworks.change.fade.white or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.WHITE)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The white item glows only when the glow is enabled and DyeColor.WHITE is among the
        // player's fade colors.
        inventory.setItem(fadeWhiteSlot, ItemCreator.createItem(fadeWhiteItem, true, 1, fadeWhiteName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.WHITE) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.WHITE) ? enchantFadeWhite : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        /* Yellow color */
        if(hasFadeYellowLore) {

            List<String> colors = new ArrayList<>();

            // This uses the same color source as the black block: the player's stored DyeColor
            // names, or the configured defaults when none are stored.
            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).hasFireworkFadeColors() && !new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().isEmpty()){
                new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().forEach(fadeColor -> colors.add(fadeColor.name()));
            } else {
                fade.forEach(fadeColor -> colors.add(fadeColor));
            }

            List<String> originalLore = colors;
            List<String> fakeLore = new ArrayList<String>(fadeYellowLore);

            // the %has-selected% line is replaced by one line per color, keeping its prefix
            if(originalLore != null && !originalLore.isEmpty()){

                List<String> completeList = new ArrayList<String>();

                for(String message : originalLore){
                    completeList.add(message);
                }

                ListIterator<String> fakelore = fakeLore.listIterator();

                while(fakelore.hasNext()){

                    String message = fakelore.next();

                    if(message.contains("%has-selected%")){
                        String wordsBeforeVariable = message.substring(0, message.indexOf("%"));
                        fakelore.remove();

                        for(ListIterator<String> lore = completeList.listIterator(); lore.hasNext();){
                            lore.forEachRemaining(line -> fakelore.add(wordsBeforeVariable + line));
                        }

                        break;
                    }
                }

                if(!completeList.isEmpty()){
                    completeList.clear();
                }
            }

            for (String lore : fakeLore) {

                // The yellow item shows TRUE for respawnfireworks.change.fade.yellow or either
                // wildcard node.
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

            if(new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.YELLOW)) {
                enchantments.add("unbreaking:1");
            }
        }

        // The yellow item glows only when the glow is enabled and DyeColor.YELLOW is among the
        // player's fade colors.
        inventory.setItem(fadeYellowSlot, ItemCreator.createItem(fadeYellowItem, true, 1, fadeYellowName, !fireworkLore.isEmpty() ? fireworkLore : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.YELLOW) ? enchantments : null, !enchantments.isEmpty() && new PlayerDataHandler(Bukkit.getPlayer(uuid)).getFireworkFadeColors().contains(DyeColor.YELLOW) ? enchantFadeYellow : false, null, false, false, null, null, null, null, 0));

        if(!fireworkLore.isEmpty()){
            fireworkLore.clear();
        }

        if(!enchantments.isEmpty()){
            enchantments.clear();
        }

        fillPanes(inventory, 3);

        // The inventory is opened only after every item is placed, so the player sees the finished
        // menu in one step.
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }
}
