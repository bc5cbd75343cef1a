package me.swift.respawnfirework.listener;

import lombok.NonNull;

import me.swift.respawnfirework.RespawnFireworksPlugin;
import me.swift.respawnfirework.api.MessageUtil;
import me.swift.respawnfirework.api.UpdateChecker;
import me.swift.respawnfirework.tracker.DeathTracker;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Loads player data on join. On kick or quit it drops any stored death location; the data is
 * saved on quit, which follows every kick that goes through.
 */
public class JoinHandler implements Listener {

    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;

    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(PlayerJoinEvent e) {
        @NonNull Player player = e.getPlayer();
        plugin.registerData(player);

        if (player.isOp() || player.hasPermission("respawnfireworks.admin")) {
            // Only ops or admins are told. Any difference from the plugin's version, ignoring
            // case, counts as an update, including an older remote version.
            new UpdateChecker(plugin, 72890).getVersion(version -> {
                if (!plugin.getDescription().getVersion().equalsIgnoreCase(version))
                    player.sendMessage(MessageUtil.color("&e[" + plugin.getName() + "] " + "&aThere is a new update available for version &b" + version + "&a!"));
            });
        }
    }

    /**
     * With ignoreCancelled, a cancelled kick does nothing here. onQuit handles the player actually
     * leaving and saves the data once; a second save would find trail and flicker already cleared
     * and write them as off.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onKick(PlayerKickEvent e) {
        @NonNull Player player = e.getPlayer();
        if (new DeathTracker(player).hasDeathLocation())
            new DeathTracker(player).removeDeathLocation();
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent e) {
        @NonNull Player player = e.getPlayer();
        if (new DeathTracker(player).hasDeathLocation())
            new DeathTracker(player).removeDeathLocation();
        plugin.saveData(player);
    }
}
