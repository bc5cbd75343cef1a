/*
 * Stores each player's death location in the plugin's shared map, keyed by UUID. Each instance
 * holds one player's UUID, so separate instances for the same player read and write the same
 * entry.
 */
package me.swift.respawnfirework.tracker;

import java.util.UUID;

import lombok.NonNull;

import me.swift.respawnfirework.RespawnFireworksPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class DeathTracker {

    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
    private UUID uuid;

    public DeathTracker(@NonNull Player player) {
        uuid = player.getUniqueId();
    }

    public void setDeathLocation(@NonNull Location location) {
        // Replaces any location already stored for this player.
        plugin.getDeathLocationMap().put(uuid, location);
    }

    /**
     * With no stored entry, Bukkit.getPlayer returns the player only while they are online.
     */
    public @NonNull Location getDeathLocation() {
        // The player is looked up only when no location is stored; that fallback needs them online.
        return plugin.getDeathLocationMap().containsKey(uuid) ? plugin.getDeathLocationMap().get(uuid) : Bukkit.getPlayer(uuid).getLocation();
    }

    public boolean hasDeathLocation() {
        return plugin.getDeathLocationMap().containsKey(uuid);
    }

    public void removeDeathLocation() {
        if (plugin.getDeathLocationMap().containsKey(uuid))
            plugin.getDeathLocationMap().remove(uuid);
    }
}
