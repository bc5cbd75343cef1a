/*
 * Opens the /fireworks main menu and the colour and type sub-menus, clicks their slots through the
 * test server, and checks items, glint, titles, chat replies and saved choices. Slot numbers stand
 * for fixed values. In a colour menu BLACK is at slot 0, CYAN at 3, LIME at 9 and RED at 14, and
 * slot 17 returns to the main menu. In the type menu BURST is at slot 2 and STAR at 4, and slot 8
 * returns. Appending to config.yml before the menu opens changes its title, size and item lore.
 */
package me.swift.respawnfirework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.swift.respawnfirework.tracker.PlayerDataHandler;

import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The menus opened by /fireworks and their clicks (jobs J7, J15, J16, J17). */
class MainMenuTest extends ServerHarness {

    private static final String PREFIX = "&7[&aRespawn&dFireworks&7] ";

    /**
     * The top inventory is the plugin's menu; the bottom one is the player's own.
     */
    private static Inventory menu(Player player) {
        return player.getOpenInventory().getTopInventory();
    }

    /**
     * A chosen colour or type, or a toggle that is on, is marked by enchantment glint on its item.
     */
    private static boolean glints(Inventory menu, int slot) {
        return menu.getItem(slot).getItemMeta().hasEnchants();
    }

    @Test
    void fireworksOpensTheMainMenuWithItsButtonsAndBorder() throws Exception {
        Player alex = join("alex");
        type(alex, "/fireworks");
        Inventory menu = menu(alex);
        assertEquals(27, menu.getSize());
        // centerTitle on "&2&lFireworks" counts 40 pixels of letters plus one bold pixel and one
        // gap pixel for each of the nine letters, 58 in all, which gives (80 - 29) / 4 = 12
        // leading spaces; the check needs only three.
        assertEquals("\u00A72\u00A7lFireworks", menu.getTitle().trim());
        assertTrue(menu.getTitle().startsWith("   "), "centred: " + menu.getTitle());
        // Slots 11 to 15 hold main colour, fade colour, type, trail and flicker, and both toggles
        // start off as redstone blocks.
        assertEquals(Material.DIAMOND, menu.getItem(11).getType());
        assertEquals(Material.GLOWSTONE_DUST, menu.getItem(12).getType());
        assertEquals(Material.ENDER_EYE, menu.getItem(13).getType());
        assertEquals(Material.REDSTONE_BLOCK, menu.getItem(14).getType());
        assertEquals(Material.REDSTONE_BLOCK, menu.getItem(15).getType());
        assertEquals(Material.DARK_OAK_DOOR, menu.getItem(26).getType());
        for (int slot : new int[] {0, 10, 16, 25}) assertEquals(Material.BLACK_STAINED_GLASS_PANE, menu.getItem(slot).getType());
    }

    @Test
    void configuredTitleSizeAndLorePlaceholdersAreUsed() throws Exception {
        // size counts rows, so 4 gives 36 slots, and center-title false leaves the title unpadded.
        appendConfig(String.join("\n", "",
                "Main-Menu:",
                "  title: '&6My Fireworks'",
                "  center-title: false",
                "  size: 4",
                "  close-menu-item:",
                "    material: SHIELD",
                "  main-color-item:",
                "    lore: ['&7Colours:', '&7- %main-color%', '&8end']",
                "  type-item:",
                "    lore: ['&7Type: %type%']",
                "  trail-off-item:",
                "    lore: ['&7Allowed: %has-permission%']",
                ""));
        Player alex = joinWith("alex", "respawnfireworks.change.main.blue");
        type(alex, "/fireworks addmain blue");
        type(alex, "/fireworks");
        Inventory menu = menu(alex);
        assertEquals("\u00A76My Fireworks", menu.getTitle());
        assertEquals(36, menu.getSize());
        // %main-color% expands to one lore line per saved colour, each repeating its line's text,
        // while the lines around it stay single.
        assertEquals(List.of("\u00A77Colours:", "\u00A77- RED", "\u00A77- BLUE", "\u00A78end"), menu.getItem(11).getItemMeta().getLore());
        assertEquals(List.of("\u00A77Type: BURST"), menu.getItem(13).getItemMeta().getLore());
        // %has-permission% becomes a red bold FALSE because alex lacks the trail node.
        assertEquals(List.of("\u00A77Allowed: \u00A7c\u00A7lFALSE"), menu.getItem(14).getItemMeta().getLore());
        // The border grows with the menu to its last slot, yet the close item stays at 26.
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, menu.getItem(35).getType());
        assertEquals(Material.SHIELD, menu.getItem(26).getType());
    }

    @Test
    void aMainMenuSizeOutOfRangeFallsBackToThreeRows() throws Exception {
        // Nine rows is more than a chest window allows, so the menu falls back to three rows.
        appendConfig("\nMain-Menu:\n  size: 9\n");
        Player alex = join("alex");
        type(alex, "/fireworks");
        assertEquals(27, menu(alex).getSize());
    }

    @Test
    void mainMenuButtonsOpenToggleAndClose() throws Exception {
        Player alex = join("alex");
        // As an op, alex passes every node check in these menus.
        server.op("alex");
        type(alex, "/fireworks");
        click(alex, 11);
        assertTrue(alex.getOpenInventory().getTitle().contains("Main Colors"));
        type(alex, "/fireworks");
        click(alex, 12);
        assertTrue(alex.getOpenInventory().getTitle().contains("Fade Colors"));
        type(alex, "/fireworks");
        click(alex, 13);
        assertTrue(alex.getOpenInventory().getTitle().contains("Types"));

        type(alex, "/fireworks");
        // Toggling trail from the menu sends the same reply as the command, and the menu reopens
        // showing a glinting emerald block.
        List<String> out = click(alex, 14);
        assertEquals(List.of(PREFIX + "&aYou've enabled the trail option!"), chat(out, alex));
        assertTrue(new PlayerDataHandler(alex).hasFireworkTrailOption());
        assertEquals(Material.EMERALD_BLOCK, menu(alex).getItem(14).getType());
        assertTrue(glints(menu(alex), 14));
        click(alex, 14);
        assertFalse(new PlayerDataHandler(alex).hasFireworkTrailOption());
        assertEquals(Material.REDSTONE_BLOCK, menu(alex).getItem(14).getType());
        click(alex, 15);
        assertTrue(new PlayerDataHandler(alex).hasFireworkFlickerOption());
        assertEquals(Material.EMERALD_BLOCK, menu(alex).getItem(15).getType());

        // Slot 4 holds no button, yet a click there still plays the click sound.
        out = click(alex, 4);
        assertTrue(out.contains("[alex] hears UI_BUTTON_CLICK"), joined(out));
        click(alex, 26);
        // The door closes the window.
        assertNull(alex.getOpenInventory());
    }

    @Test
    void mainMenuButtonsRefusePlayersWithoutNodes() throws Exception {
        Player alex = join("alex");
        String[][] cases = {
            {"11", "&cYou can't change your main color!"},
            {"12", "&cYou can't change your fade color!"},
            {"13", "&cYou can't change your type!"},
            {"14", "&cYou can't change your trail option!"},
            {"15", "&cYou can't change your flicker option!"},
        };
        type(alex, "/fireworks");
        Inventory menu = menu(alex);
        for (String[] c : cases) {
            List<String> out = click(alex, Integer.parseInt(c[0]));
            assertEquals(List.of(PREFIX + c[1]), chat(out, alex), c[0]);
            // A refused click keeps the same menu open instead of opening a new one.
            assertTrue(menu(alex) == menu, "the menu stays open");
        }
        assertFalse(new PlayerDataHandler(alex).hasFireworkTrailOption());
    }

    @Test
    void everyClickInAPluginMenuIsCancelledSoNoItemCanBeTaken() throws Exception {
        Player alex = join("alex");
        server.op("alex");
        for (String open : new String[] {"/fireworks", "/fireworks maincolors", "/fireworks fadecolors", "/fireworks types"}) {
            type(alex, open);
            Inventory menu = menu(alex);
            // In each menu, three clicks must all be cancelled, which server.click reports as
            // true: the second-to-last top slot, a slot in the player's own inventory, and -999,
            // outside the window.
            ItemStack border = menu.getItem(menu.getSize() - 2);
            for (int slot : new int[] {menu.getSize() - 2, menu.getSize() + 3, -999}) {
                assertTrue(server.click("alex", slot), open + " slot " + slot);
            }
            // The border item is the very same object after the clicks, so nothing was taken or
            // swapped.
            assertTrue(menu.getItem(menu.getSize() - 2) == border, open);
        }
        Inventory other = org.bukkit.Bukkit.createInventory(null, 9, "Chest");
        other.setItem(0, new ItemStack(Material.DIAMOND));
        alex.openInventory(other);
        // A chest created outside the plugin is not cancelled.
        assertFalse(server.click("alex", 0), "other windows behave normally");
    }

    @Test
    void colourMenuClicksAddAndRemoveColours() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.change.main.black");
        type(alex, "/fireworks maincolors");
        // RED, the default main colour, sits at slot 14.
        assertTrue(glints(menu(alex), 14), "the default RED glints");
        List<String> out = click(alex, 0);
        assertEquals(List.of(PREFIX + "&aYou've added &6Black &ato your main colors!"), chat(out, alex));
        assertEquals(List.of(DyeColor.RED, DyeColor.BLACK), new PlayerDataHandler(alex).getFireworkMainColors());
        // Each colour click reopens the menu, so menu(alex) is read afresh after every click.
        assertTrue(glints(menu(alex), 0), "the menu reopens with BLACK glinting");
        out = click(alex, 0);
        assertEquals(List.of(PREFIX + "&aYou've removed &6Black &afrom your main colors!"), chat(out, alex));
        assertFalse(glints(menu(alex), 0));
        click(alex, 17);
        assertTrue(alex.getOpenInventory().getTitle().contains("Fireworks"));
    }

    /** The dye slots of the default colour layouts, with slot 8 left to the border. */
    private static final int[] DYE_SLOTS = {0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 13, 14, 15, 16};

    /**
     * Maps an item such as LIGHT_BLUE_DYE to LIGHT_BLUE by stripping the suffix.
     */
    private static DyeColor dyeIn(Inventory menu, int slot) {
        return DyeColor.valueOf(menu.getItem(slot).getType().name().replace("_DYE", ""));
    }

    @Test
    void everyDyeButtonTogglesItsOwnColourInBothMenus() throws Exception {
        Player alex = join("alex");
        server.op("alex");
        for (String family : new String[] {"main", "fade"}) {
            type(alex, "/fireworks " + family + "colors");
            for (int slot : DYE_SLOTS) {
                // The dye and whether it is already held are read before clicking, since the op
                // starts with RED already in the main list.
                DyeColor dye = dyeIn(menu(alex), slot);
                boolean had = (family.equals("main") ? new PlayerDataHandler(alex).getFireworkMainColors() : new PlayerDataHandler(alex).getFireworkFadeColors()).contains(dye);
                for (int i = 0; i < 2; i++) {
                    click(alex, slot);
                    List<DyeColor> now = family.equals("main") ? new PlayerDataHandler(alex).getFireworkMainColors() : new PlayerDataHandler(alex).getFireworkFadeColors();
                    // The first click flips membership and the second flips it back. RED, held at
                    // the start, is expected gone after the first click and back after the second.
                    boolean expected = (i == 0) != had;
                    assertEquals(expected, now.contains(dye), family + " " + dye);
                    assertEquals(expected, glints(menu(alex), slot), family + " " + dye);
                }
            }
        }
    }

    @Test
    void everyDyeButtonNeedsItsOwnNode() throws Exception {
        int n = 0;
        for (String family : new String[] {"main", "fade"}) {
            for (int k = 0; k < DYE_SLOTS.length; k++) {
                // The default layout lists the dyes in alphabetical order.
                DyeColor dye = java.util.Arrays.stream(DyeColor.values()).sorted(java.util.Comparator.comparing(Enum::name)).toArray(DyeColor[]::new)[k];
                // Each dye gets a new player, named p0 to p31 across both families, who holds the
                // node for that one dye only.
                Player p = joinWith("p" + n++, "respawnfireworks.change." + family + "." + dye.name().toLowerCase());
                type(p, "/fireworks " + family + "colors");
                assertEquals(dye, dyeIn(menu(p), DYE_SLOTS[k]));
                // The neighbouring button wraps round, so for k 15 it is slot 0, BLACK.
                int other = DYE_SLOTS[(k + 1) % DYE_SLOTS.length];
                assertTrue(chat(click(p, other), p).get(0).contains("You can't add"), family + " " + dye);
                assertTrue(chat(click(p, DYE_SLOTS[k]), p).get(0).contains("You've"), family + " " + dye);
                // Quitting means only one such player is online at a time.
                server.quit(p.getName());
            }
        }
    }

    @Test
    void colourMenuClicksNeedThatColoursNode() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.change.fade.lime");
        type(alex, "/fireworks fadecolors");
        // Cyan at slot 3 has no node, while lime at slot 9 has one.
        assertEquals(List.of(PREFIX + "&cYou can't add &6Cyan &cto your fade colors!"), chat(click(alex, 3), alex));
        assertEquals(List.of(), new PlayerDataHandler(alex).getFireworkFadeColors());
        assertEquals(List.of(PREFIX + "&aYou've added &6Lime &ato your fade colors!"), chat(click(alex, 9), alex));
        assertEquals(List.of(DyeColor.LIME), new PlayerDataHandler(alex).getFireworkFadeColors());
        assertTrue(glints(menu(alex), 9));
        click(alex, 17);
        assertTrue(alex.getOpenInventory().getTitle().contains("Fireworks"));
    }

    @Test
    void typeMenuClicksSetTheType() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.change.type.star");
        type(alex, "/fireworks types");
        // BURST, the default, glints at slot 2, and STAR sits at slot 4.
        assertTrue(glints(menu(alex), 2), "the default BURST glints");
        assertEquals(List.of(PREFIX + "&aYou've set your type to &6Star&a!"), chat(click(alex, 4), alex));
        assertEquals(FireworkEffect.Type.STAR, new PlayerDataHandler(alex).getFireworkType());
        assertTrue(glints(menu(alex), 4));
        // Setting a new type moves the glint off BURST.
        assertFalse(glints(menu(alex), 2));
    }

    @Test
    void typeMenuRefusesTheCurrentTypeAndTypesWithoutANode() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.change.type.star");
        type(alex, "/fireworks types");
        click(alex, 4);
        assertEquals(List.of(PREFIX + "&cYour type is already set as &6Star&c!"), chat(click(alex, 4), alex));
        // Slot 0 holds a type without a node, and the refusal is a fixed message that names no
        // type.
        assertEquals(List.of(PREFIX + "&cYou can't change your type to this!"), chat(click(alex, 0), alex));
        assertEquals(FireworkEffect.Type.STAR, new PlayerDataHandler(alex).getFireworkType());
        // Slot 8 returns to the main menu.
        click(alex, 8);
        assertTrue(alex.getOpenInventory().getTitle().contains("Fireworks"));
    }
}
