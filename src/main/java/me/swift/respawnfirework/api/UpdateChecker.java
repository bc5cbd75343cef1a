package me.swift.respawnfirework.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads the version text that the resource's update page serves. The page is
 * https://api.spigotmc.org/legacy/update.php?resource=<id>; the system property
 * respawnfireworks.update-url replaces the part before the id, so a server owner or a test can
 * point it at another address.
 */
public class UpdateChecker {

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(@NonNull JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * Runs on the scheduler's async thread and hands the served version to the consumer. When the
     * page can't be reached, one line goes to the console and the consumer is not called.
     */
    public void getVersion(@NonNull Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            String page = System.getProperty("respawnfireworks.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
            try (InputStream inputStream = new URL(page).openStream(); Scanner scanner = new Scanner(inputStream)) {
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException ex) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + plugin.getName() + "] " + ChatColor.RED + "Cannot look for updates: " + ex);
            }
        });
    }
}
