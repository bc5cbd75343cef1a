/*
 * Bursts a firework at the spot where a player with the respawnfireworks.effect permission dies,
 * styled from that player's colors, type, flicker and trail. onDeath records the death location
 * first, and onKillFirework then builds the effect and hands it to playFirework. playFirework
 * plays a sound, spawns a rocket, tags it with "respawn-firework" metadata and detonates it.
 * onDamage looks for that tag and cancels any damage the rocket does to living entities.
 */
package me.swift.respawnfirework.listener;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import me.swift.respawnfirework.RespawnFireworksPlugin;
import me.swift.respawnfirework.tracker.DeathTracker;
import me.swift.respawnfirework.tracker.PlayerDataHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class FireworkHandler implements Listener {

    /**
     * Copied from the static field once, when the listener is constructed, so that field must
     * already be set by then.
     */
    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;

    private void playFirework(@NonNull Location location, @NonNull FireworkEffect effect, boolean sound) {
        // Despite the name, this is every entity in the location's world, so each player in that
        // world is sent the sound however far away they are.
        @NonNull List<Entity> nearbyEntities = location.getWorld().getEntities();

        // True plays the launch sound and false plays the blast sound; the one caller here always
        // passes true.
        if (sound) {
            for (@NonNull Entity entity : nearbyEntities) {
                if (entity instanceof Player) {
                    Player player = (Player) entity;
                    player.playSound(location, Sound.ENTITY_FIREWORK_ROCKET_LAUNCH, 1.0F, 1.0F);
                }
            }
        } else {
            for (@NonNull Entity entity : nearbyEntities) {
                if (entity instanceof Player) {
                    Player player = (Player) entity;
                    player.playSound(location, Sound.ENTITY_FIREWORK_ROCKET_BLAST, 1.0F, 1.0F);
                }
            }
        }

        try {
            // The rocket spawns 0.1 blocks below the given point, so a death at y 64.0 spawns it
            // at y 63.9.
            @NonNull Location spawnInGround = new Location(location.getWorld(), location.getX(), location.getY() - 0.1, location.getZ());
            Firework firework = (Firework) location.getWorld().spawnEntity(spawnInGround, EntityType.FIREWORK);
            // The value holds the effect, but onDamage checks only that the key is present.
            firework.setMetadata("respawn-firework", new FixedMetadataValue(plugin, effect));
            FireworkMeta fireworkMeta = firework.getFireworkMeta();
            fireworkMeta.clearEffects();
            // Power 0 gives the shortest flight, and the rocket is detonated by hand anyway.
            fireworkMeta.setPower(0);
            fireworkMeta.addEffect(effect);
            firework.setFireworkMeta(fireworkMeta);

            // Detonating after 2 server ticks makes it burst close to its spawn point instead of
            // flying up.
            new BukkitRunnable() {
                @Override
                public void run() {
                    firework.detonate();
                }
            }.runTaskLater(plugin, 2L);
        } catch (IllegalArgumentException ex) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + plugin.getName() + "] " + ChatColor.RED + "Failed to play firework on respawn!");
            ex.printStackTrace();
        }
    }

    private void onKillFirework(@NonNull Player player) {
        // Each DyeColor is turned into its firework Color, and a Color already in the list is
        // skipped, so main colors [RED, RED, BLUE] give two colors.
        FireworkEffect.Builder builder = FireworkEffect.builder();
        PlayerDataHandler fwData = new PlayerDataHandler(player);
        List<Color> mainColors = new ArrayList<>();
        for (DyeColor mainColor : fwData.getFireworkMainColors()) {
            if (!mainColors.contains(mainColor.getFireworkColor())) mainColors.add(mainColor.getFireworkColor());
        }
        List<Color> fadeColors = new ArrayList<>();
        for (DyeColor fadeColor : fwData.getFireworkFadeColors()) {
            if (!fadeColors.contains(fadeColor.getFireworkColor())) fadeColors.add(fadeColor.getFireworkColor());
        }
        FireworkEffect effect = builder
                .flicker(fwData.hasFireworkFlickerOption())
                .trail(fwData.hasFireworkTrailOption())
                .with(fwData.getFireworkType())
                .withColor(mainColors)
                .withFade(fadeColors)
                .build();
        // onDeath has just stored this location, so the lookup reads the map and does not fall
        // back to the player's current position.
        playFirework(new DeathTracker(player).getDeathLocation(), effect, true);
    }

    /**
     * MONITOR runs after handlers at every other priority.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onDeath(PlayerDeathEvent e) {
        if (e.getEntity() instanceof Player) {
            @NonNull Player player = e.getEntity();

            if (player.hasPermission("respawnfireworks.effect")) {
                // Stored before the effect is built so that getDeathLocation finds an entry; the
                // entry stays until something removes it.
                new DeathTracker(player).setDeathLocation(player.getLocation());
                onKillFirework(player);
            }
        }
    }

    /**
     * LOWEST lets the cancel happen before handlers at later priorities see the event, and
     * ignoreCancelled skips events that are already cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent e) {
        @NonNull Entity victim = e.getEntity();
        if (victim instanceof LivingEntity) {
            @NonNull Entity damager = e.getDamager();
            if (e.getDamager() instanceof Firework) {
                // Only rockets carrying the tag are stopped, so other fireworks still deal damage.
                if (damager.hasMetadata("respawn-firework"))
                    e.setCancelled(true);
            }
        }
    }
}
