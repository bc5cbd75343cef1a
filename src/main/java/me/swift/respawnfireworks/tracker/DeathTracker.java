package me.swift.respawnfireworks.tracker;

import java.util.UUID;

import lombok.NonNull;

import me.swift.respawnfireworks.RespawnFireworksPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Holds only the player's UUID; the location lives in the plugin's shared map, so every tracker
 * for the same player sees the same entry.
 */
public class DeathTracker {

    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
    private UUID uuid;

    /**
     * Creates a new Player Death Tracker instance for player information retrieval.
     *
     * @param player - player to be used for internal data retrieval.
     */
    public DeathTracker(@NonNull Player player) {
        this.uuid = player.getUniqueId();
    }

    /**
     * Sets the death location for the player within the Death Locations Map.
     *
     * @param location - location of the player's death.
     */
    public void setDeathLocation(@NonNull Location location) {
        this.plugin.getDeathLocationMap().put(this.uuid, location);
    }

    /**
     * Retrieves the death location for the player from the Death Locations Map.
     *
     * @return - returns the death location of this player, or the player's current location if none is stored.
     */
    public @NonNull Location getDeathLocation() {
        // The player is looked up only when no location is stored, so a stored one is returned
        // even after the player went offline.
        return this.plugin.getDeathLocationMap().containsKey(this.uuid) ? this.plugin.getDeathLocationMap().get(this.uuid) : Bukkit.getPlayer(this.uuid).getLocation();
    }

    /**
     * Checks whether player has a death location in the Death Locations Map.
     *
     * @return - returns whether this UUID has a location associated with it.
     */
    public boolean hasDeathLocation() {
        return this.plugin.getDeathLocationMap().containsKey(this.uuid);
    }

    /**
     * Removes the death location of the player.
     */
    public void removeDeathLocation() {
        if(this.plugin.getDeathLocationMap().containsKey(this.uuid))
            this.plugin.getDeathLocationMap().remove(this.uuid);
    }

}
