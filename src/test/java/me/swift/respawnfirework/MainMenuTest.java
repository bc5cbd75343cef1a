package me.swift.respawnfirework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class MainMenuTest extends ServerHarness {

    @Test
    void fireworksOpensTheMainMenuWithItsButtonsAndBorder() throws Exception {
        Player alex = join("alex");
        type(alex, "/fireworks");
        Inventory menu = alex.getOpenInventory().getTopInventory();
        assertEquals(27, menu.getSize());
        assertTrue(menu.getTitle().trim().equals("\u00A72\u00A7lFireworks"), menu.getTitle());
        assertEquals(Material.DIAMOND, menu.getItem(11).getType());
        assertEquals(Material.GLOWSTONE_DUST, menu.getItem(12).getType());
        assertEquals(Material.ENDER_EYE, menu.getItem(13).getType());
        assertEquals(Material.REDSTONE_BLOCK, menu.getItem(14).getType());
        assertEquals(Material.REDSTONE_BLOCK, menu.getItem(15).getType());
        assertEquals(Material.DARK_OAK_DOOR, menu.getItem(26).getType());
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, menu.getItem(0).getType());
    }
}
