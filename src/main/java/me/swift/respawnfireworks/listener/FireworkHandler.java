/*
 * Sets off a firework where a permitted player dies. The effect is built from that player's saved
 * flicker, trail, type and color choices. The death handler stores the death location first, and
 * the firework step then reads it back through DeathTracker. Each spawned rocket is tagged with
 * metadata, and the damage handler cancels hits from tagged rockets.
 */
package me.swift.respawnfireworks.listener;

import java.util.List;

import lombok.NonNull;

import me.swift.respawnfireworks.RespawnFireworksPlugin;
import me.swift.respawnfireworks.tracker.DeathTracker;
import me.swift.respawnfireworks.tracker.PlayerDataHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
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

public class FireworkHandler implements Listener
{
    private RespawnFireworksPlugin plugin;
    
    {
        this.plugin = RespawnFireworksPlugin.plugin;
    }
    
    /**
     * Plays a sound to players, spawns a tagged zero-power rocket carrying the effect just below
     * the location, and detonates it two ticks later. A null location or effect throws
     * NullPointerException.
     */
    private void playFirework(@NonNull final Location location, @NonNull final FireworkEffect effect, final boolean sound) {
        if (location == null)
            throw new NullPointerException("location is marked non-null but is null");

        if (effect == null)
            throw new NullPointerException("effect is marked non-null but is null");

        @NonNull final List<Entity> nearbyEntities;
        // True plays the launch sound and false the blast sound; either way every player in the
        // location's world hears it, placed at the location.
        if (sound) {
            nearbyEntities = location.getWorld().getEntities();
            for (@NonNull final Entity entities : nearbyEntities) {
                if (!(entities instanceof Player))
                    continue;

                if (!(entities instanceof Player))
                    continue;

                final Player player = (Player) entities;
                player.playSound(location, Sound.ENTITY_FIREWORK_ROCKET_LAUNCH, 1.0f, 1.0f);
            }
        }
        else {
            nearbyEntities = location.getWorld().getEntities();
            for (@NonNull final Entity entities : nearbyEntities) {
                if (!(entities instanceof Player))
                    continue;

                if (!(entities instanceof Player))
                    continue;

                final Player player = (Player) entities;
                player.playSound(location, Sound.ENTITY_FIREWORK_ROCKET_BLAST, 1.0f, 1.0f);
            }
        }
        try {
            // Spawned 0.1 blocks below the given point.
            @NonNull final Location spawnInGround = new Location(location.getWorld(), location.getX(), location.getY() - 0.1, location.getZ());
            final Firework firework = (Firework)location.getWorld().spawnEntity(spawnInGround, EntityType.FIREWORK);
            // The "respawn-firework" key must match the one checked in onDamage, or the rocket's
            // explosion can hurt entities.
            firework.setMetadata("respawn-firework", new FixedMetadataValue(this.plugin, (Object)effect));
            final FireworkMeta fireworkMeta = firework.getFireworkMeta();
            // Default effects are cleared so only the player's effect shows, and power 0 keeps the
            // flight short before the forced detonation.
            fireworkMeta.clearEffects();
            fireworkMeta.setPower(0);
            fireworkMeta.addEffect(effect);
            firework.setFireworkMeta(fireworkMeta);
            // Two ticks, 0.1 s at the normal 20 ticks per second, gives the meta time to apply
            // before the rocket explodes.
            new BukkitRunnable() {
                public void run() {
                    firework.detonate();
                }
            }.runTaskLater(this.plugin, 2L);
        }
        catch (Exception ex) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + this.plugin.getName() + "] " + ChatColor.RED + "Failed to play firework on respawn!");
            ex.printStackTrace();
        }
    }
    
    private void onKillFirework(@NonNull final Player player) {
        if (player == null)
            throw new NullPointerException("player is marked non-null but is null");

        // Builds the firework from the player's chosen options
        final FireworkEffect.Builder builder = FireworkEffect.builder();
        // Each option is read through a new PlayerDataHandler; the effect gets exactly one main
        // color and one fade color.
        final FireworkEffect effect = builder.flicker(new PlayerDataHandler(player).hasFireworkFlickerOption())
            .trail(new PlayerDataHandler(player).hasFireworkTrailOption())
            .with(new PlayerDataHandler(player).getFireworkType())
            .withColor(new Color[] { new PlayerDataHandler(player).getFireworkMainColor().getFireworkColor() })
            .withFade(new Color[] { new PlayerDataHandler(player).getFireworkFadeColor().getFireworkColor() })
            .build();
        // Relies on onDeath storing the location just before; passing true plays the launch sound.
        this.playFirework(new DeathTracker(player).getDeathLocation(), effect, true);
    }

    /**
     * MONITOR runs after other plugins have handled the death and leaves the event unchanged; only
     * players with "respawnfireworks.effect" get a firework.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onDeath(final PlayerDeathEvent e) {
        if (!(e.getEntity() instanceof Player))
            return;

        @NonNull final Player player = e.getEntity();
        if (player.hasPermission("respawnfireworks.effect")) {
            new DeathTracker(player).setDeathLocation(player.getLocation());
            this.onKillFirework(player);
        }
    }
    
    // Fireworks spawned by this plugin must not hurt anyone
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onDamage(final EntityDamageByEntityEvent e) {
        // LOWEST cancels the hit before other handlers act, and ignoreCancelled skips hits already
        // cancelled. Only living victims are covered, and untagged fireworks still deal damage.
        @NonNull final Entity victim = e.getEntity();
        if (victim instanceof LivingEntity) {
            @NonNull final Entity damager = e.getDamager();
            if (e.getDamager() instanceof Firework && damager.hasMetadata("respawn-firework")) {
                e.setCancelled(true);
            }
        }
    }
}
