/*
 * Bootstraps a Bukkit plugin that keeps per-player firework settings in memory and loads or clears
 * them as players come and go. onEnable reports metrics and update status, publishes the static
 * instance, opens the main config, creates the empty UUID-keyed maps and sets, registers the
 * listeners and commands, and then loads data for everyone already online. registerData reads a
 * player's stored values through UserDataHandler and applies them with PlayerDataHandler, with
 * defaults taken from the main config. saveData calls PlayerDataHandler's remove methods for the
 * same five settings. onDisable runs saveData for each online player before the static instance is
 * cleared.
 */
package me.swift.respawnfirework;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import lombok.NonNull;

import me.swift.respawnfirework.api.Metrics;
import me.swift.respawnfirework.api.UpdateChecker;
import me.swift.respawnfirework.command.FireworkCmd;
import me.swift.respawnfirework.command.FireworkTabCompletion;
import me.swift.respawnfirework.command.RespawnFireworksCmd;
import me.swift.respawnfirework.command.RespawnFireworksTabCompletion;
import me.swift.respawnfirework.handler.UserDataHandler;
import me.swift.respawnfirework.libs.storage.Config;
import me.swift.respawnfirework.libs.storage.internal.settings.ConfigSettings;
import me.swift.respawnfirework.libs.storage.internal.settings.DataType;
import me.swift.respawnfirework.libs.storage.internal.settings.ReloadSettings;
import me.swift.respawnfirework.listener.FireworkHandler;
import me.swift.respawnfirework.listener.JoinHandler;
import me.swift.respawnfirework.menu.InventoryHandler;
import me.swift.respawnfirework.tracker.PlayerDataHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RespawnFireworksPlugin extends JavaPlugin {

    /**
     * Static handle to the enabled instance. It is assigned in onEnable and set back to null in
     * onDisable, so any read outside that window returns null.
     */
    public static RespawnFireworksPlugin plugin;
    /**
     * Every DyeColor constant. registerData checks parsed colour names against this set.
     */
    private Set<DyeColor> validColors;
    private Set<Type> validTypes;
    /**
     * Per-player state keyed by UUID. It is created empty on each enable, and no code shown here
     * fills it.
     */
    private Map<UUID, Location> deathLocations;
    private Map<UUID, List<DyeColor>> fireworkMainColor, fireworkFadeColor;
    private Map<UUID, Type> fireworkType;
    private Set<UUID> fireworkFlickerOption, fireworkTrailOption;
    private Config mainConfig;

    /**
     * The order matters: the maps must exist before listeners, commands and registerData can use
     * them.
     */
    @Override
    public void onEnable() { //runs when the server start or plugin reloads

        /* bStats */
        Metrics metrics = new Metrics(this, 8115);
        // The console message is printed only when bStats reports that it is enabled.
        if (metrics.isEnabled()) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + getName() + "] " + ChatColor.GREEN + "bStats is enabled! Thank you for using " + ChatColor.LIGHT_PURPLE + getName() + ChatColor.GREEN + "! :)");
        }
        /* updater */
        UpdateChecker updater = new UpdateChecker(this, 72890);
        // The callback compares the remote version string case-insensitively. Any difference,
        // including a remote version older than the local one, logs the update message.
        updater.getVersion(version -> {
            if (!getDescription().getVersion().equalsIgnoreCase(version)) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + getName() + "] " + ChatColor.GREEN + "There is a new update available for version " + ChatColor.AQUA + version + ChatColor.GREEN + "!");
            }
        });

        /* respawnfireworks */
        plugin = this;
        // The existence check runs before the Config is built, so the "Created" message is logged
        // only when the file was missing beforehand. Null-pointer and security exceptions from the
        // check are swallowed so that enabling continues.
        try {
            if (!new File(getDataFolder(), "config.yml").exists()) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + getName() + "] " + ChatColor.GREEN + "Created config.yml!");
            }
        } catch (NullPointerException | SecurityException ignored) {}
        mainConfig = new Config("config", "plugins" + File.separator + getName(), getResource("config.yml"), ReloadSettings.INTELLIGENT, ConfigSettings.PRESERVE_COMMENTS, DataType.SORTED);
        // EnumSet.allOf holds every constant, so the contains checks in registerData pass for any
        // name that DyeColor.valueOf accepts.
        validColors = EnumSet.allOf(DyeColor.class);
        validTypes = EnumSet.allOf(Type.class);
        // New collections on every enable discard any state left from a previous enable.
        deathLocations = new HashMap<>();
        fireworkMainColor = new HashMap<>();
        fireworkFadeColor = new HashMap<>();
        fireworkType = new HashMap<>();
        fireworkFlickerOption = new HashSet<>();
        fireworkTrailOption = new HashSet<>();
        registerListeners();
        registerCommands();
        // A reload fires no join event for players who are already online, so their data is loaded
        // here instead. Null entries are filtered out first.
        Bukkit.getOnlinePlayers().stream().filter(Objects::nonNull).forEach(this::registerData); //everytime the plugin is reloaded, will check for online players to register
    }

    @Override
    public void onDisable() { //runs when the server shutdowns or plugin is disabled
        // Per-player state is cleared while the static instance is still set. Scheduled tasks are
        // cancelled only after the instance is cleared.
        Bukkit.getOnlinePlayers().stream().filter(Objects::nonNull).forEach(this::saveData); //everytime the plugin is reloaded or disabled, will check for online players to save
        plugin = null;
        Bukkit.getScheduler().cancelTasks(this);
    }

    public @NonNull Set<DyeColor> getDyeColorList() {
        return validColors;
    }

    public @NonNull Set<Type> getFireworkTypeList() {
        return validTypes;
    }

    public Map<UUID, Location> getDeathLocationMap() {
        return deathLocations;
    }

    public Map<UUID, List<DyeColor>> getMainColorMap() {
        return fireworkMainColor;
    }

    public Map<UUID, List<DyeColor>> getFadeColorMap() {
        return fireworkFadeColor;
    }

    public Map<UUID, Type> getTypeMap() {
        return fireworkType;
    }

    public Set<UUID> getFlickerSet() {
        return fireworkFlickerOption;
    }

    public Set<UUID> getTrailSet() {
        return fireworkTrailOption;
    }

    /**
     * Each setting is applied only when its key exists in the player's file, so missing keys leave
     * any in-memory value untouched. An unknown colour or type name makes valueOf throw
     * IllegalArgumentException, and this stops the remaining steps. For example, main-colors [RED,
     * BLUE] becomes the list [RED, BLUE] through setFireworkMainColors.
     */
    public void registerData(@NonNull Player player) {
        // Falls back to "BURST" when Data.type is absent. The value must exactly match a
        // FireworkEffect.Type constant name.
        Type type = FireworkEffect.Type.valueOf(getMainConfig().getOrDefault("Data.type", "BURST"));
        // These config defaults are used only as fallbacks for the player's trail and flicker
        // values below.
        boolean flicker = getMainConfig().getOrDefault("Data.flicker", false), trail = getMainConfig().getOrDefault("Data.trail", false);
        UserDataHandler data = new UserDataHandler(player);

        if (data.getUserConfig().contains("firework.main-colors")) {
            List<DyeColor> mainColors = new ArrayList<>();
            // Names are converted in file order, and duplicates are kept. An empty list in the
            // file still sets an empty colour list.
            data.getUserConfig().getStringList("firework.main-colors").forEach(mainColor -> {
                if (this.getDyeColorList().contains(DyeColor.valueOf(mainColor))) {
                    mainColors.add(DyeColor.valueOf(mainColor));
                }
            });
            new PlayerDataHandler(player).setFireworkMainColors(mainColors);
        }

        if (data.getUserConfig().contains("firework.fade-colors")) {
            List<DyeColor> fadeColors = new ArrayList<>();
            data.getUserConfig().getStringList("firework.fade-colors").forEach(fadeColor -> {
                if (this.getDyeColorList().contains(DyeColor.valueOf(fadeColor))) {
                    fadeColors.add(DyeColor.valueOf(fadeColor));
                }
            });
            new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
        }

        if (data.getUserConfig().contains("firework.type")) {
            // The key was already confirmed present, so the fallback to the default type name
            // applies only if the stored value reads as absent.
            new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.valueOf(data.getUserConfig().getOrDefault("firework.type", type.name())));
        }

        if (data.getUserConfig().contains("firework.trail")) {
            new PlayerDataHandler(player).setFireworkTrailOption(data.getUserConfig().getOrDefault("firework.trail", trail));
        }

        if (data.getUserConfig().contains("firework.flicker")) {
            new PlayerDataHandler(player).setFireworkFlickerOption(data.getUserConfig().getOrDefault("firework.flicker", flicker));
        }
    }

    /**
     * Main colours, fade colours and type are removed only when present. Trail and flicker are
     * removed unconditionally. Each call creates a new PlayerDataHandler for the same player.
     */
    public void saveData(@NonNull Player player) {
        if (new PlayerDataHandler(player).hasFireworkMainColors()) {
            new PlayerDataHandler(player).removeFireworkMainColors();
        }

        if (new PlayerDataHandler(player).hasFireworkFadeColors()) {
            new PlayerDataHandler(player).removeFireworkFadeColors();
        }

        if (new PlayerDataHandler(player).hasFireworkType()) {
            new PlayerDataHandler(player).removeFireworkType();
        }

        new PlayerDataHandler(player).removeFireworkTrailOption();
        new PlayerDataHandler(player).removeFireworkFlickerOption();
    }

    /**
     * Returns true as soon as the player holds any one of the 16 main-colour nodes. Short-circuit
     * evaluation stops at the first match, and the method returns false only when none are held.
     */
    public boolean hasAnyMainPermission(@NonNull Player player) {
        if (!player.hasPermission("respawnfireworks.change.main.black")
        && !player.hasPermission("respawnfireworks.change.main.blue")
        && !player.hasPermission("respawnfireworks.change.main.brown")
        && !player.hasPermission("respawnfireworks.change.main.cyan")
        && !player.hasPermission("respawnfireworks.change.main.gray")
        && !player.hasPermission("respawnfireworks.change.main.green")
        && !player.hasPermission("respawnfireworks.change.main.light_blue")
        && !player.hasPermission("respawnfireworks.change.main.light_gray")
        && !player.hasPermission("respawnfireworks.change.main.lime")
        && !player.hasPermission("respawnfireworks.change.main.magenta")
        && !player.hasPermission("respawnfireworks.change.main.orange")
        && !player.hasPermission("respawnfireworks.change.main.pink")
        && !player.hasPermission("respawnfireworks.change.main.purple")
        && !player.hasPermission("respawnfireworks.change.main.red")
        && !player.hasPermission("respawnfireworks.change.main.white")
        && !player.hasPermission("respawnfireworks.change.main.yellow")) {
            return false;
        }
        return true;
    }

    /**
     * Works like hasAnyMainPermission but checks the 16 fade-colour nodes.
     */
    public boolean hasAnyFadePermission(@NonNull Player player) {
        if (!player.hasPermission("respawnfireworks.change.fade.black")
        && !player.hasPermission("respawnfireworks.change.fade.blue")
        && !player.hasPermission("respawnfireworks.change.fade.brown")
        && !player.hasPermission("respawnfireworks.change.fade.cyan")
        && !player.hasPermission("respawnfireworks.change.fade.gray")
        && !player.hasPermission("respawnfireworks.change.fade.green")
        && !player.hasPermission("respawnfireworks.change.fade.light_blue")
        && !player.hasPermission("respawnfireworks.change.fade.light_gray")
        && !player.hasPermission("respawnfireworks.change.fade.lime")
        && !player.hasPermission("respawnfireworks.change.fade.magenta")
        && !player.hasPermission("respawnfireworks.change.fade.orange")
        && !player.hasPermission("respawnfireworks.change.fade.pink")
        && !player.hasPermission("respawnfireworks.change.fade.purple")
        && !player.hasPermission("respawnfireworks.change.fade.red")
        && !player.hasPermission("respawnfireworks.change.fade.white")
        && !player.hasPermission("respawnfireworks.change.fade.yellow")) {
            return false;
        }
        return true;
    }

    /**
     * Returns true if the player holds any of the five type nodes: ball, ball_large, burst,
     * creeper or star.
     */
    public boolean hasAnyTypePermission(@NonNull Player player) {
        if (!player.hasPermission("respawnfireworks.change.type.ball")
        && !player.hasPermission("respawnfireworks.change.type.ball_large")
        && !player.hasPermission("respawnfireworks.change.type.burst")
        && !player.hasPermission("respawnfireworks.change.type.creeper")
        && !player.hasPermission("respawnfireworks.change.type.star")) {
            return false;
        }
        return true;
    }

    /**
     * Each handler is registered once per enable, with this plugin as its owner.
     */
    private void registerListeners() {
        final PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new FireworkHandler(), this);
        pm.registerEvents(new JoinHandler(), this);
        pm.registerEvents(new InventoryHandler(), this);
    }

    private void registerCommands() {
        // getPluginCommand returns null when the command is not declared in plugin.yml, and
        // calling setExecutor on that null throws a NullPointerException here.
        Bukkit.getPluginCommand("respawnfireworks").setExecutor(new RespawnFireworksCmd());
        Bukkit.getPluginCommand("respawnfireworks").setTabCompleter(new RespawnFireworksTabCompletion());

        Bukkit.getPluginCommand("fireworks").setExecutor(new FireworkCmd());
        Bukkit.getPluginCommand("fireworks").setTabCompleter(new FireworkTabCompletion());
    }

    public @NonNull Config getMainConfig() {
        return mainConfig;
    }

    /**
     * Replaces the Config instance with a new one built the same way as in onEnable. Callers
     * holding the old instance keep that old instance.
     */
    public void createMainConfig() {
        mainConfig = new Config("config", "plugins" + File.separator + getName(), getResource("config.yml"), ReloadSettings.INTELLIGENT, ConfigSettings.PRESERVE_COMMENTS, DataType.SORTED);
    }

    /**
     * Re-reads the existing Config instance from disk without replacing it.
     */
    public void loadMainConfig() {
        getMainConfig().forceReload();
    }

}
