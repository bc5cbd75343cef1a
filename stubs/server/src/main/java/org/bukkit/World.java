// Stand-in for the Bukkit API: a world holding entities; a spawned firework is reported by the host.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;

import standin.host.HostServer;

public class World {

    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        // Only fireworks can be spawned here, while Bukkit spawns any spawnable entity type.
        if (type != EntityType.FIREWORK) throw new IllegalArgumentException("Cannot spawn " + type);
        Firework firework = new Firework(location);
        addEntity(firework);
        HostServer.get().fireworkSpawned(firework);
        return firework;
    }
}
