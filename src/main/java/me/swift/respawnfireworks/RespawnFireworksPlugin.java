/*
 * Bukkit plugin entry point that loads and upgrades config.yml, wires listeners and commands, and
 * holds per-player firework settings in UUID-keyed maps and sets. On enable it sets the static
 * instance, loads config.yml, merges new keys and reloads, builds the collections, then restores
 * stored settings for players already online. Stored values reach the collections through
 * PlayerDataHandler. On disable it clears those entries for online players and cancels this
 * plugin's scheduled tasks.
 */
package me.swift.respawnfireworks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import lombok.NonNull;

import me.swift.respawnfireworks.api.ConfigUpdater;
import me.swift.respawnfireworks.api.Metrics;
import me.swift.respawnfireworks.api.UpdateChecker;
import me.swift.respawnfireworks.command.FireworkCmd;
import me.swift.respawnfireworks.command.FireworkTabCompletion;
import me.swift.respawnfireworks.command.RespawnFireworksCmd;
import me.swift.respawnfireworks.command.RespawnFireworksTabCompletion;
import me.swift.respawnfireworks.handler.UserDataHandler;
import me.swift.respawnfireworks.listener.FireworkHandler;
import me.swift.respawnfireworks.listener.JoinHandler;
import me.swift.respawnfireworks.menu.InventoryHandler;
import me.swift.respawnfireworks.tracker.PlayerDataHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RespawnFireworksPlugin extends JavaPlugin {
    
    /**
     * Reassigned to dataFolder/config.yml by both loadMainConfig and saveMainConfig.
     */
    private File mainConfigFile;
    /**
     * Replaced with a fresh YamlConfiguration on every load, so callers holding the old object
     * won't see reloaded values.
     */
    private FileConfiguration mainConfig;
    
    /**
     * Static handle to the running instance, set early in onEnable and cleared to null in
     * onDisable.
     */
    public static RespawnFireworksPlugin plugin;
    
    /**
     * Mutable copies of the enum value arrays, returned directly by their getters.
     */
    private List<DyeColor> validColors;
    private List<FireworkEffect.Type> validTypes;
    
    /**
     * Per-player state keyed by UUID; the getters return these live objects, so callers' edits
     * change the plugin's state directly.
     */
    private Map<UUID, Location> deathLocations;
    private Map<UUID, DyeColor> fireworkMainColor;
    private Map<UUID, DyeColor> fireworkFadeColor;
    private Map<UUID, FireworkEffect.Type> fireworkType;
    
    /**
     * Membership in these sets stands for a boolean option being on for that player.
     */
    private Set<UUID> fireworkFlickerOption;
    private Set<UUID> fireworkTrailOption;
    
    @Override
    public void onEnable() {
        /*
         * bStats
         */
        Metrics metrics = new Metrics(this, 8115);
        // Only reports the state; the plugin runs the same way either way.
        if (metrics.isEnabled()) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + this.getName() + "] " + ChatColor.GREEN + "bStats is enabled! Thank you for using " + ChatColor.LIGHT_PURPLE + this.getName() + ChatColor.GREEN + "! :)");
        }
        /*
         * Update Checker
         */
        UpdateChecker checker = new UpdateChecker(this, 72890);
        // The result arrives through a callback; any mismatch with the running version counts as
        // an update, compared case-insensitively.
        checker.getVersion((version) -> {
           if (!getDescription().getVersion().equalsIgnoreCase(version)) {
               Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + this.getName() + "] " + ChatColor.GREEN + "There is a new update available for version " + ChatColor.AQUA + version + ChatColor.GREEN + "!");
           } 
        });
        // Set before the config loads, so anything reading the static instance from here on finds
        // it.
        RespawnFireworksPlugin.plugin = this;
        loadMainConfig();
        try {
            // Merges keys from the bundled config.yml into the file on disk, then reloads so
            // mainConfig reflects the merged file; if merging fails, the first load stays in use.
            ConfigUpdater.update(this, "config.yml", this.mainConfigFile, new ArrayList<>());
            this.loadMainConfig();
        } catch (Exception ex) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + this.getName() + "] " + ChatColor.RED + "Failed to update the config.yml with the new keys and values!");
            ex.printStackTrace();
        }
        // The collections must exist before listeners, commands and registerData can run, or they
        // would see null fields.
        this.validColors = new ArrayList<>(Arrays.asList(DyeColor.values()));
        this.validTypes = new ArrayList<>(Arrays.asList(FireworkEffect.Type.values()));
        this.deathLocations = new HashMap<>();
        this.fireworkMainColor = new HashMap<>();
        this.fireworkFadeColor = new HashMap<>();
        this.fireworkType = new HashMap<>();
        this.fireworkFlickerOption = new HashSet<>();
        this.fireworkTrailOption = new HashSet<>();
        this.registerListeners();
        this.registerCommands();
        // Covers players already online when the plugin is enabled, since they fire no new join.
        Bukkit.getOnlinePlayers().forEach(players -> registerData(players));
    }
    
    @Override
    public void onDisable() {
        // Runs while the static instance is still set, before the final cleanup below.
        Bukkit.getOnlinePlayers().forEach(players -> saveData(players));
        RespawnFireworksPlugin.plugin = null;
        Bukkit.getScheduler().cancelTasks(this);
    }
    
    @NonNull
    public List<DyeColor> getDyeColorList() {
        return this.validColors;
    }
    
    @NonNull
    public List<FireworkEffect.Type> getFireworkTypeList() {
        return this.validTypes;
    }
    
    public Map<UUID, Location> getDeathLocationMap() {
        return this.deathLocations;
    }
    
    public Map<UUID, DyeColor> getMainColorMap() {
        return this.fireworkMainColor;
    }
    
    public Map<UUID, DyeColor> getFadeColorMap() {
        return this.fireworkFadeColor;
    }
    
    public Map<UUID, FireworkEffect.Type> getTypeMap() {
        return this.fireworkType;
    }
    
    public Set<UUID> getFlickerSet() {
        return this.fireworkFlickerOption;
    }
    
    public Set<UUID> getTrailSet() {
        return this.fireworkTrailOption;
    }
    
    /**
     * Parses the config defaults first, so an unknown name in Data.main-color, Data.fade-color or
     * Data.type makes valueOf throw IllegalArgumentException for every player. valueOf is
     * case-sensitive: "red" fails and "RED" works.
     */
    public void registerData(@NonNull Player player) {
        DyeColor color = DyeColor.valueOf(this.getMainConfig().getString("Data.main-color", "RED"));
        DyeColor fade = DyeColor.valueOf(this.getMainConfig().getString("Data.fade-color", "RED"));
        FireworkEffect.Type type = FireworkEffect.Type.valueOf(this.getMainConfig().getString("Data.type", "BURST"));
        boolean flicker = this.getMainConfig().getBoolean("Data.flicker", false);
        boolean trail = this.getMainConfig().getBoolean("Data.trail", false);
        UserDataHandler data = new UserDataHandler(player);
        // Each setting is applied only when the user file contains its key. A missing key calls no
        // setter, so the config defaults above serve only as getString/getBoolean fallbacks and
        // are not applied to the player.
        if (data.getUserFile().contains("firework." + "main-color")) {
            new PlayerDataHandler(player).setFireworkMainColor(DyeColor.valueOf(data.getUserFile().getString("firework." + "main-color", color.name())));
        }
        if (data.getUserFile().contains("firework." + "fade-color")) {
            new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.valueOf(data.getUserFile().getString("firework." + "fade-color", fade.name())));
        }
        if (data.getUserFile().contains("firework." + "type")) {
            new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.valueOf(data.getUserFile().getString("firework." + "type", type.name())));
        }
        if (data.getUserFile().contains("firework." + "trail")) {
            // Stored booleans are passed as they are, so false is applied too, not just true.
            new PlayerDataHandler(player).setFireworkTrailOption(data.getUserFile().getBoolean("firework." + "trail", trail));
        }
        if (data.getUserFile().contains("firework." + "flicker")) {
            new PlayerDataHandler(player).setFireworkFlickerOption(data.getUserFile().getBoolean("firework." + "flicker", flicker));
        }
    }
    
    /**
     * Clears the player's in-memory entries through PlayerDataHandler and writes nothing to the
     * user file here. The three value entries are removed only when present; trail and flicker are
     * removed unconditionally.
     */
    public void saveData(@NonNull Player player) {
        if (new PlayerDataHandler(player).hasFireworkMainColor()) {
            new PlayerDataHandler(player).removeFireworkMainColor();
        }
        if (new PlayerDataHandler(player).hasFireworkFadeColor()) {
            new PlayerDataHandler(player).removeFireworkFadeColor();
        }
        if (new PlayerDataHandler(player).hasFireworkType()) {
            new PlayerDataHandler(player).removeFireworkType();
        }
        new PlayerDataHandler(player).removeFireworkTrailOption();
        new PlayerDataHandler(player).removeFireworkFlickerOption();
    }
    
    /**
     * True if the player holds any one of the 16 per-color main permission nodes. Node suffixes
     * are the lowercase DyeColor names, such as light_blue.
     */
    public boolean hasAnyMainPermission(@NonNull Player player) {
        return player.hasPermission("respawnfireworks.change.main.black") || player.hasPermission("respawnfireworks.change.main.blue") || player.hasPermission("respawnfireworks.change.main.brown") || player.hasPermission("respawnfireworks.change.main.cyan") || player.hasPermission("respawnfireworks.change.main.gray") || player.hasPermission("respawnfireworks.change.main.green") || player.hasPermission("respawnfireworks.change.main.light_blue") || player.hasPermission("respawnfireworks.change.main.light_gray") || player.hasPermission("respawnfireworks.change.main.lime") || player.hasPermission("respawnfireworks.change.main.magenta") || player.hasPermission("respawnfireworks.change.main.orange") || player.hasPermission("respawnfireworks.change.main.pink") || player.hasPermission("respawnfireworks.change.main.purple") || player.hasPermission("respawnfireworks.change.main.red") || player.hasPermission("respawnfireworks.change.main.white") || player.hasPermission("respawnfireworks.change.main.yellow");
    }
    
    /**
     * Same check for the 16 fade-color nodes.
     */
    public boolean hasAnyFadePermission(@NonNull Player player) {
        return player.hasPermission("respawnfireworks.change.fade.black") || player.hasPermission("respawnfireworks.change.fade.blue") || player.hasPermission("respawnfireworks.change.fade.brown") || player.hasPermission("respawnfireworks.change.fade.cyan") || player.hasPermission("respawnfireworks.change.fade.gray") || player.hasPermission("respawnfireworks.change.fade.green") || player.hasPermission("respawnfireworks.change.fade.light_blue") || player.hasPermission("respawnfireworks.change.fade.light_gray") || player.hasPermission("respawnfireworks.change.fade.lime") || player.hasPermission("respawnfireworks.change.fade.magenta") || player.hasPermission("respawnfireworks.change.fade.orange") || player.hasPermission("respawnfireworks.change.fade.pink") || player.hasPermission("respawnfireworks.change.fade.purple") || player.hasPermission("respawnfireworks.change.fade.red") || player.hasPermission("respawnfireworks.change.fade.white") || player.hasPermission("respawnfireworks.change.fade.yellow");
    }
    
    /**
     * True for any of the 5 type nodes, which follow the lowercase FireworkEffect.Type names, such
     * as ball_large.
     */
    public boolean hasAnyTypePermission(@NonNull Player player) {
        return player.hasPermission("respawnfireworks.change.type.ball") || player.hasPermission("respawnfireworks.change.type.ball_large") || player.hasPermission("respawnfireworks.change.type.burst") || player.hasPermission("respawnfireworks.change.type.creeper") || player.hasPermission("respawnfireworks.change.type.star");
    }
    
    private void registerListeners() {
        PluginManager pm = Bukkit.getPluginManager();
        // A new handler instance is registered each time this runs.
        pm.registerEvents(new FireworkHandler(), this);
        pm.registerEvents(new JoinHandler(), this);
        pm.registerEvents(new InventoryHandler(), this);
    }
    
    private void registerCommands() {
        // getPluginCommand returns null for a command that plugin.yml does not declare, which
        // would throw NullPointerException here.
        Bukkit.getPluginCommand("respawnfireworks").setExecutor(new RespawnFireworksCmd());
        Bukkit.getPluginCommand("respawnfireworks").setTabCompleter(new RespawnFireworksTabCompletion());
        Bukkit.getPluginCommand("fireworks").setExecutor(new FireworkCmd());
        Bukkit.getPluginCommand("fireworks").setTabCompleter(new FireworkTabCompletion());
    }
    
    @NonNull
    public FileConfiguration getMainConfig() {
        return this.mainConfig;
    }
    
    @NonNull
    public File getMainFile() {
        return this.mainConfigFile;
    }
    
    public void saveMainConfig() {
        // Saves to dataFolder/config.yml; an IOException is only reported to the console, so the
        // in-memory config can differ from the file afterwards.
        this.mainConfigFile = new File(this.getDataFolder(), "config.yml");
        try {
            this.getMainConfig().save(this.mainConfigFile);
        } catch (IOException ex) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + this.getName() + "] " + ChatColor.RED + "Failed to save config.yml!");
            ex.printStackTrace();
        }
    }
    
    public void loadMainConfig() {
        this.mainConfigFile = new File(this.getDataFolder(), "config.yml");
        if (!mainConfigFile.exists()) {
            // On first run it creates the data folder, then copies the bundled config.yml out of
            // the jar without overwriting.
            mainConfigFile.getParentFile().mkdirs();
            this.saveResource("config.yml", false);
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + this.getName() + "] " + ChatColor.GREEN + "Created the config.yml!");
        }
        // Assigned before loading, so after a failed load mainConfig is an empty configuration
        // rather than null, and getString/getBoolean fall back to their defaults.
        this.mainConfig = new YamlConfiguration();
        try {
            this.mainConfig.load(this.mainConfigFile);
        } catch (IOException | InvalidConfigurationException ex) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + this.getName() + "] " + ChatColor.RED + "Failed to load config.yml!");
            ex.printStackTrace();
        }
    }
}
