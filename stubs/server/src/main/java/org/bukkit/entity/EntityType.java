// Stand-in for the Bukkit API: entity kinds the plug-in spawns or meets.
package org.bukkit.entity;

public enum EntityType {
    FIREWORK
}
