/*
 * Ties plugin data to the player's session. On join it registers the player's data and runs an
 * update check that can message the player. Kick and quit both clear any stored death location and
 * then save the player's data.
 */
package me.swift.respawnfireworks.listener;

import lombok.NonNull;

import me.swift.respawnfireworks.RespawnFireworksPlugin;
import me.swift.respawnfireworks.api.MessageUtil;
import me.swift.respawnfireworks.api.UpdateChecker;
import me.swift.respawnfireworks.tracker.DeathTracker;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinHandler implements Listener
{
    private RespawnFireworksPlugin plugin;
    
    {
        this.plugin = RespawnFireworksPlugin.plugin;
    }
    
    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(final PlayerJoinEvent e) {
        @NonNull final Player player = e.getPlayer();
        this.plugin.registerData(player);
        // Any version string that differs from the installed one, ignoring case, triggers the
        // message, even an older one.
        new UpdateChecker(this.plugin, 72890).getVersion(version -> {
            if (!this.plugin.getDescription().getVersion().equalsIgnoreCase(version)) {
                player.sendMessage(MessageUtil.color("&e[" + this.plugin.getName() + "] " + "&aThere is a new update available for version &b" + version + "&a!"));
            }
        });
    }
    
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onKick(final PlayerKickEvent e) {
        @NonNull final Player player = e.getPlayer();
        // The stored death location is dropped so it does not outlive the session, and data is
        // saved after that.
        if (new DeathTracker(player).hasDeathLocation()) {
            new DeathTracker(player).removeDeathLocation();
        }
        this.plugin.saveData(player);
    }
    
    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(final PlayerQuitEvent e) {
        @NonNull final Player player = e.getPlayer();
        // Same cleanup and save as onKick, but not skipped for cancelled events.
        if (new DeathTracker(player).hasDeathLocation()) {
           new DeathTracker(player).removeDeathLocation();
        }
        this.plugin.saveData(player);
    }
}
