// Stand-in for the Bukkit API: a firework rocket entity keeping its meta; detonate() reports its effect.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

import standin.host.HostServer;

public class Firework extends Entity {

    private FireworkMeta meta = new FireworkMeta();
    private boolean detonated;

    public Firework(Location location) {
        super(UUID.randomUUID(), location);
    }

    public FireworkMeta getFireworkMeta() {
        return (FireworkMeta) meta.clone();
    }

    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = (FireworkMeta) meta.clone();
    }

    public boolean isDetonated() {
        return detonated;
    }

    /**
     * Removes the firework and prints its effects within this call, while Bukkit's detonate makes
     * it explode at the next opportunity.
     */
    public void detonate() {
        if (detonated) return;
        detonated = true;
        getWorld().removeEntity(this);
        HostServer.get().print("firework detonated at " + getLocation() + ": power " + meta.getPower() + ", effects " + meta.getEffects());
    }
}
