// Stand-in for the Bukkit API: an entity that can take damage.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class LivingEntity extends Entity {

    public LivingEntity(UUID uuid, Location location) {
        super(uuid, location);
    }
}
