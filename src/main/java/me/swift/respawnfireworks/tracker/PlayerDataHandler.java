package me.swift.respawnfireworks.tracker;

import java.util.Arrays;
import java.util.UUID;

import lombok.NonNull;

import me.swift.respawnfireworks.RespawnFireworksPlugin;
import me.swift.respawnfireworks.handler.UserDataHandler;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Player;

/**
 * Holds only the player's UUID plus config defaults; the chosen values live in the plugin's shared
 * maps and sets, so handlers for the same player see the same state.
 */
public class PlayerDataHandler {

    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
    /**
     * Defaults are reread from the config each time a handler is built. valueOf matches constant
     * names exactly, so a misspelled or lowercase config value throws IllegalArgumentException
     * here.
     */
    private DyeColor color = DyeColor.valueOf(this.plugin.getMainConfig().getString("Data.main-color", "RED"));
    private DyeColor fade = DyeColor.valueOf(this.plugin.getMainConfig().getString("Data.fade-color","RED"));
    private FireworkEffect.Type type = FireworkEffect.Type.valueOf(this.plugin.getMainConfig().getString("Data.type", "BURST"));
    private boolean flicker = this.plugin.getMainConfig().getBoolean("Data.flicker", false);
    private boolean trail = this.plugin.getMainConfig().getBoolean("Data.trail", false);
    private UUID uuid;

    /**
     * Creates a new Player Data Handler instance for data handling of the firework data of the player.
     *
     * @param player - player to associate the data with.
     */
    public PlayerDataHandler(@NonNull Player player) {
        this.uuid = player.getUniqueId();
    }

    /**
     * Checks if the player has data for this in the Main Color Map.
     *
     * @return - returns true if the player has a main color stored.
     */
    public boolean hasFireworkMainColor() {
        return this.plugin.getMainColorMap().containsKey(this.uuid);
    }

    /**
     * Sets main color of the player in the Main Color Map.
     *
     * @param mainColor - main color of the firework to set.
     */
    public void setFireworkMainColor(@NonNull DyeColor mainColor) {
        this.plugin.getMainColorMap().put(this.uuid, mainColor);
    }

    /**
     * Retrieves main color of the player from the Main Color Map.
     *
     * @return - returns the main color of the firework.
     */
    public @NonNull DyeColor getFireworkMainColor() {
        return this.plugin.getMainColorMap().getOrDefault(this.uuid, color);
    }

    /**
     * Removes the main color associated with the key and performs data saving operations relative to chanages in data.
     *
     */
    public void removeFireworkMainColor() {
        // Writes the in-memory value to the user file, then clears the key again when it equals
        // the config default, so the file keeps only overrides. With default RED, a stored BLUE
        // stays on disk, while a stored RED is written and then cleared. The player must be online
        // for the user file lookup.
        if(this.plugin.getMainColorMap().containsKey(this.uuid)) {
            UserDataHandler data = new UserDataHandler(Bukkit.getPlayer(this.uuid));
            data.createUser();
            data.getUserFile().set("firework.main-color", this.plugin.getMainColorMap().getOrDefault(this.uuid, this.color).name());
            data.saveUserFile();

            // The value read back is the name just written, so this compares the player's choice
            // with the default.
            if(this.color.name().equalsIgnoreCase(DyeColor.valueOf(data.getUserFile().getString("firework.main-color", this.color.name())).name())) {
                data.getUserFile().set("firework.main-color", null);
                data.saveUserFile();
            }

            // Removed last, because the write above reads the value from the map.
            this.plugin.getMainColorMap().remove(this.uuid);
        }
    }

    /**
     * Checks if the player has data for this in the Fade Color Map.
     *
     * @return - returns true if the player has a fade color stored.
     */
    public boolean hasFireworkFadeColor() {
        return this.plugin.getFadeColorMap().containsKey(this.uuid);
    }

    /**
     * Sets the fade color of the player in the Fade Color Map.
     *
     * @param fadeColor - fade color of the firework to set.
     */
    public void setFireworkFadeColor(@NonNull DyeColor fadeColor) {
        this.plugin.getFadeColorMap().put(this.uuid, fadeColor);
    }

    /**
     * Retrieves fade color of the player from the Fade Color Map.
     *
     * @return - returns fade color of the firework.
     */
    public @NonNull DyeColor getFireworkFadeColor() {
        return this.plugin.getFadeColorMap().getOrDefault(this.uuid, fade);
    }

    /**
     * Removes fade color from the Fade Color Map, save this in data, and everytime this is called, it checks if the
     * firework data originally + changes are the same, which if yes, then it doesn't attempt to store two of the same
     * data in multiple places.
     *
     */
    public void removeFireworkFadeColor() {
        // Same sequence as the main color, under the firework.fade-color key.
        if(this.plugin.getFadeColorMap().containsKey(this.uuid)) {
            UserDataHandler data = new UserDataHandler(Bukkit.getPlayer(this.uuid));
            data.createUser();
            data.getUserFile().set("firework.fade-color", this.plugin.getFadeColorMap().getOrDefault(this.uuid, this.fade).name());
            data.saveUserFile();

            if(this.fade.name().equalsIgnoreCase(DyeColor.valueOf(data.getUserFile().getString("firework.fade-color", this.fade.name())).name())) {
                data.getUserFile().set("firework.fade-color", null);
                data.saveUserFile();
            }

            this.plugin.getFadeColorMap().remove(this.uuid);
        }
    }

    /**
     * Checks if the player has the type they chose in the Type Map.
     *
     * @return - returns true if the player has a firework type stored.
     */
    public boolean hasFireworkType() {
        return this.plugin.getTypeMap().containsKey(this.uuid);
    }

    /**
     * Sets the firework type in the Type Map.
     *
     * @param type - type to set.
     */
    public void setFireworkType(@NonNull FireworkEffect.Type type) {
        this.plugin.getTypeMap().put(this.uuid, type);
    }

    /**
     * Retrieves the set firework type from the Type Map.
     *
     * @return - returns the firework type.
     */
    public @NonNull FireworkEffect.Type getFireworkType() {
        return this.plugin.getTypeMap().getOrDefault(this.uuid, type);
    }


    /**
     * Removes the firework type from the key and stores this in the data files with given functionality.
     *
     */
    public void removeFireworkType() {
        // Same write-then-clear-if-default sequence as the main color.
        if(this.plugin.getTypeMap().containsKey(this.uuid)) {
            UserDataHandler data = new UserDataHandler(Bukkit.getPlayer(this.uuid));
            data.createUser();
            data.getUserFile().set("firework.type", this.plugin.getTypeMap().getOrDefault(this.uuid, this.type).name());
            data.saveUserFile();

            if(this.type.name().equalsIgnoreCase(FireworkEffect.Type.valueOf(data.getUserFile().getString("firework.type", this.type.name())).name())) {
                data.getUserFile().set("firework.type", null);
                data.saveUserFile();
            }

            this.plugin.getTypeMap().remove(this.uuid);
        }
    }

    /**
     * Checks if the player has trail option set in the firework trail set.
     *
     * @return - returns true if the player is in the trail set.
     */
    public boolean hasFireworkTrailOption() {
        // Absence from the set means false, not the configured default; the config default matters
        // only when the option is removed.
        return this.plugin.getTrailSet().contains(this.uuid);
    }

    /**
     * Sets the trail option of the player in the firework trail set.
     *
     * @param trail - trail option of the firework.
     */
    public void setFireworkTrailOption(boolean trail) {
        // The set stores only true; false is represented by the UUID's absence.
        if(trail) this.plugin.getTrailSet().add(this.uuid);
        else if(this.plugin.getTrailSet().contains(this.uuid)) this.plugin.getTrailSet().removeAll(Arrays.asList(this.uuid));
    }

    /**
     * Removes the trail option of the firework and stores this in data and it's a safety measure to make sure data
     * does not get stored twice in multiple places.
     *
     */
    public void removeFireworkTrailOption() {
        // Unlike the color and type removals, this has no membership guard, so it always writes to
        // the user file, saving false when the player is not in the set.
        UserDataHandler data = new UserDataHandler(Bukkit.getPlayer(this.uuid));
        data.createUser();
        data.getUserFile().set("firework.trail", this.plugin.getTrailSet().contains(this.uuid));
        data.saveUserFile();

        // When the configured default is true and the player is not in the set, false differs from
        // it and stays in the file.
        if(this.trail == data.getUserFile().getBoolean("firework.trail", this.trail)) {
            data.getUserFile().set("firework.trail", null);
            data.saveUserFile();
        }

        if(this.plugin.getTrailSet().contains(this.uuid)) this.plugin.getTrailSet().removeAll(Arrays.asList(this.uuid));
    }

    /**
     * Checks if the player has the flicker option in the firework flicker set.
     *
     * @return - returns true if the player is in the flicker set.
     */
    public boolean hasFireworkFlickerOption() {
        return this.plugin.getFlickerSet().contains(this.uuid);
    }

    /**
     * Sets the flicker option of the firework in the firework flicker set.
     *
     * @param flicker - flicker option of the firework.
     */
    public void setFireworkFlickerOption(boolean flicker) {
        if(flicker) this.plugin.getFlickerSet().add(this.uuid);
        else if(this.plugin.getFlickerSet().contains(this.uuid)) this.plugin.getFlickerSet().removeAll(Arrays.asList(this.uuid));
    }

    /**
     * Removes the flicker option of the firework from the firework flicker set and stores this option in the data
     * of the user.
     *
     */
    public void removeFireworkFlickerOption() {
        // Same sequence as the trail removal: always writes, clears when equal to the configured
        // default, then drops the UUID.
        UserDataHandler data = new UserDataHandler(Bukkit.getPlayer(this.uuid));
        data.createUser();
        data.getUserFile().set("firework.flicker", this.plugin.getFlickerSet().contains(this.uuid));
        data.saveUserFile();

        if(this.flicker == data.getUserFile().getBoolean("firework.flicker", this.flicker)) {
            data.getUserFile().set("firework.flicker", null);
            data.saveUserFile();
        }

        if(this.plugin.getFlickerSet().contains(this.uuid)) this.plugin.getFlickerSet().removeAll(Arrays.asList(this.uuid));
    }

}
