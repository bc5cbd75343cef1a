// Stand-in for the Bukkit API: an entity in a world, carrying metadata.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;

public class Entity implements Metadatable {

    private final UUID uuid;
    private Location location;
    private final Map<String, MetadataValue> metadata = new HashMap<>();

    public Entity(UUID uuid, Location location) {
        this.uuid = uuid;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        // Keyed by name alone, so any plug-in's value replaces another's, unlike Bukkit, which
        // keeps one value per owning plug-in.
        metadata.put(key, value);
    }

    @Override
    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }
}
