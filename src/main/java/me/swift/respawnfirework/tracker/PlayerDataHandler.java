/*
 * Reads and writes one player's firework settings in the plugin's shared maps and sets, falling
 * back to defaults from the main config's Data section when the player has no entry of their own.
 * Each remove method writes the player's current value into their user config and drops that key
 * again when it matches the default, so only non-default choices are kept. It then clears the
 * in-memory entry. Defaults are read from the config each time an instance is built.
 */
package me.swift.respawnfirework.tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lombok.NonNull;

import me.swift.respawnfirework.RespawnFireworksPlugin;
import me.swift.respawnfirework.handler.UserDataHandler;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Player;

public class PlayerDataHandler {

    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
    /**
     * These names are parsed with DyeColor.valueOf, which throws for any name that is not a
     * DyeColor constant.
     */
    private List<String> color = plugin.getMainConfig().getStringList("Data.main-color");
    private List<String> fade = plugin.getMainConfig().getStringList("Data.fade-color");
    /**
     * Parsed when the instance is built, so a Data.type that is not a Type name makes the
     * constructor throw; when the key is missing it uses BURST.
     */
    private FireworkEffect.Type type = FireworkEffect.Type.valueOf(plugin.getMainConfig().getOrDefault("Data.type", "BURST"));
    /**
     * Data.flicker must hold a boolean value. Data.trail below works the same way.
     */
    private boolean flicker = plugin.getMainConfig().getOrDefault("Data.flicker", false);
    /**
     * Used only by removeFireworkTrailOption as the default to compare with;
     * hasFireworkTrailOption ignores it.
     */
    private boolean trail = plugin.getMainConfig().getOrDefault("Data.trail", false);
    private UUID uuid;

    public PlayerDataHandler(@NonNull Player player) {
        uuid = player.getUniqueId();
    }

    /**
     * MAIN COLOR
     */
    public boolean hasFireworkMainColors() {
        // True only after a setter has stored the player's own choice, not when the config default
        // applies.
        return plugin.getMainColorMap().containsKey(uuid);
    }

    public void setFireworkMainColors(@NonNull List<DyeColor> mainColor) {
        plugin.getMainColorMap().put(uuid, mainColor);
    }

    public @NonNull List<DyeColor> getFireworkMainColors() {
        // The default list is built on every call, even when the map holds an entry. Names missing
        // from the plugin's dye color list are dropped, so [RED, PINK] without PINK in that list
        // gives [RED].
        List<DyeColor> mainColors = new ArrayList<>();
        color.forEach(mainColor -> {
            if (plugin.getDyeColorList().contains(DyeColor.valueOf(mainColor)))
                mainColors.add(DyeColor.valueOf(mainColor));
        });
        return plugin.getMainColorMap().getOrDefault(uuid, mainColors);
    }

    public void removeFireworkMainColors() {
        if (plugin.getMainColorMap().containsKey(uuid)) {
            // Bukkit.getPlayer finds the player only while they are online.
            UserDataHandler data = new UserDataHandler(Bukkit.getPlayer(uuid));
            data.getUserConfig().set("firework.main-colors", plugin.getMainColorMap().get(uuid));
            // Compares the stored value, read back as strings, with the configured names; when
            // they are equal the key is removed, so the file keeps only non-default colors.
            if (color.equals(data.getUserConfig().getStringList("firework.main-colors")))
                data.getUserConfig().remove("firework.main-colors");
            // The in-memory entry is cleared whether or not the key stayed in the file.
            plugin.getMainColorMap().remove(uuid);
        }
    }

    /**
     * FADE COLOR
     */
    public boolean hasFireworkFadeColors() {
        return plugin.getFadeColorMap().containsKey(uuid);
    }

    public void setFireworkFadeColors(@NonNull List<DyeColor> fadeColor) {
        plugin.getFadeColorMap().put(uuid, fadeColor);
    }

    /**
     * Same fallback as the main colors, built from the names under Data.fade-color.
     */
    public @NonNull List<DyeColor> getFireworkFadeColors() {
        List<DyeColor> fadeColors = new ArrayList<>();
        fade.forEach(fadeColor -> {
            if (plugin.getDyeColorList().contains(DyeColor.valueOf(fadeColor)))
                fadeColors.add(DyeColor.valueOf(fadeColor));
        });
        return plugin.getFadeColorMap().getOrDefault(uuid, fadeColors);
    }

    public void removeFireworkFadeColors() {
        if (plugin.getFadeColorMap().containsKey(uuid)) {
            // Same write, compare and remove steps as for main colors, against the configured fade
            // names.
            UserDataHandler data = new UserDataHandler(Bukkit.getPlayer(uuid));
            data.getUserConfig().set("firework.fade-colors", plugin.getFadeColorMap().get(uuid));
            if (fade.equals(data.getUserConfig().getStringList("firework.fade-colors")))
                data.getUserConfig().remove("firework.fade-colors");
            plugin.getFadeColorMap().remove(uuid);
        }
    }

    /**
     * FIREWORK TYPE
     */
    public boolean hasFireworkType() {
        return plugin.getTypeMap().containsKey(uuid);
    }

    public void setFireworkType(@NonNull FireworkEffect.Type type) {
        plugin.getTypeMap().put(uuid, type);
    }

    public @NonNull FireworkEffect.Type getFireworkType() {
        // Falls back to the Type read from Data.type when this instance was built.
        return plugin.getTypeMap().getOrDefault(uuid, type);
    }

    public void removeFireworkType() {
        if (plugin.getTypeMap().containsKey(uuid)) {
            UserDataHandler data = new UserDataHandler(Bukkit.getPlayer(uuid));
            // Stored by name. With a default of BURST, a player's BALL keeps the key and a
            // player's BURST removes it.
            data.getUserConfig().set("firework.type", plugin.getTypeMap().get(uuid).name());
            if (type.name().equalsIgnoreCase(FireworkEffect.Type.valueOf(data.getUserConfig().getOrDefault("firework.type", type.name())).name()))
                data.getUserConfig().remove("firework.type");
            plugin.getTypeMap().remove(uuid);
        }
    }

    /**
     * FIREWORK TRAIL
     */
    public boolean hasFireworkTrailOption() {
        // Being in the set means trail is on and being absent means off, whatever Data.trail says.
        return plugin.getTrailSet().contains(uuid);
    }

    public void setFireworkTrailOption(boolean trail) {
        if (trail) {
            plugin.getTrailSet().add(uuid);
        } else if (plugin.getTrailSet().contains(uuid)) {
            // Removes the UUID from the set.
            plugin.getTrailSet().removeAll(Arrays.asList(uuid));
        }
    }

    /**
     * Unlike the color and type removers, this runs even with no in-memory entry. With Data.trail
     * false and the player not in the set, false is written, equals the default and is then
     * removed.
     */
    public void removeFireworkTrailOption() {
        UserDataHandler data = new UserDataHandler(Bukkit.getPlayer(uuid));
        data.getUserConfig().set("firework.trail", plugin.getTrailSet().contains(uuid));
        if (trail == data.getUserConfig().getOrDefault("firework.trail", trail))
            data.getUserConfig().remove("firework.trail");
        if (plugin.getTrailSet().contains(uuid))
            plugin.getTrailSet().removeAll(Arrays.asList(uuid));
    }

    /**
     * FIREWORK FLICKER
     */
    public boolean hasFireworkFlickerOption() {
        return plugin.getFlickerSet().contains(uuid);
    }

    /**
     * Same add-or-remove rule as the trail option, applied to the flicker set.
     */
    public void setFireworkFlickerOption(boolean flicker) {
        if (flicker) {
            plugin.getFlickerSet().add(uuid);
        } else if (plugin.getFlickerSet().contains(uuid)) {
            plugin.getFlickerSet().removeAll(Arrays.asList(uuid));
        }
    }

    public void removeFireworkFlickerOption() {
        UserDataHandler data = new UserDataHandler(Bukkit.getPlayer(uuid));
        // Writes whether the player is in the set, then drops the key when that matches
        // Data.flicker, as the trail remover does.
        data.getUserConfig().set("firework.flicker", plugin.getFlickerSet().contains(uuid));
        if (flicker == data.getUserConfig().getOrDefault("firework.flicker", flicker))
            data.getUserConfig().remove("firework.flicker");
        if (plugin.getFlickerSet().contains(uuid))
            plugin.getFlickerSet().removeAll(Arrays.asList(uuid));
    }
}
