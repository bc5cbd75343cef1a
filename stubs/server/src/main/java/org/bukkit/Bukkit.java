// Stand-in for the Bukkit API (not served by any registry here): the server facade, handing each
// call to the stand-in host that plays the server's part.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.host.HostServer;

public final class Bukkit {

    private Bukkit() {
    }

    private static HostServer server() {
        return HostServer.get();
    }

    /** Answers like a 1.16.5 server, the form XSeries reads its version from. */
    public static String getVersion() {
        return "git-StandIn-1 (MC: 1.16.5)";
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server().getConsoleSender();
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server().getOnlinePlayers();
    }

    public static Player getPlayer(UUID uuid) {
        return server().getPlayer(uuid);
    }

    public static PluginManager getPluginManager() {
        return server().getPluginManager();
    }

    /** Null for a command that no plugin.yml declares, as on a server. */
    public static PluginCommand getPluginCommand(String name) {
        return server().getPluginCommand(name);
    }

    public static BukkitScheduler getScheduler() {
        return server().getScheduler();
    }

    /** Rejects a size that is not a multiple of 9 from 9 to 54, as the server does for a chest. */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("Chest inventory size must be a multiple of 9 from 9 to 54, was " + size);
        }
        return new Inventory(size, title);
    }
}
