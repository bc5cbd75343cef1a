/*
 * Handles the plugin's admin command. The console gets a credits line built from the plugin
 * description. Players need op or the admin permission, and otherwise see a centered banner.
 * Admins can reload the config with one argument, and any other input shows the admin help page.
 * Messages come from config.yml with the %prefix% and %cmd-label% placeholders filled in.
 */
package me.swift.respawnfireworks.command;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.NonNull;

import me.swift.respawnfireworks.RespawnFireworksPlugin;
import me.swift.respawnfireworks.api.ConfigUpdater;
import me.swift.respawnfireworks.api.MessageUtil;
import me.swift.respawnfireworks.libs.xseries.XSound;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RespawnFireworksCmd implements CommandExecutor
{
    private RespawnFireworksPlugin plugin;
    
    /**
     * Read once when the instance is created, so a later reload does not change the prefix held
     * here.
     */
    private String prefix;
    
    {
        this.plugin = RespawnFireworksPlugin.plugin;
        this.prefix = this.plugin.getMainConfig().getString("Messages.prefix", "&7[&aRespawn&dFireworks&7]");
    }
    
    
    /**
     * Returns true on every path, so Bukkit never prints the command's usage text.
     */
    public boolean onCommand(final CommandSender executor, final Command cmd, final String label, final String[] args) {
        if (!(executor instanceof Player)) {
            final List<String> authors = new ArrayList<String>(this.plugin.getDescription().getAuthors());
            // Example: authors [A, B] build "A & B & "; trimming gives "A & B &", and cutting at
            // the untrimmed length minus three leaves "A & B".
            String developers = "";
            final Iterator<String> iterator = authors.iterator();
            while (iterator.hasNext()) {
                final String author =  iterator.next();
                developers = developers + author + " & ";
            }
            executor.sendMessage(ChatColor.YELLOW + "[" + this.plugin.getName() + "] " + ChatColor.GREEN + "Developed by " + ChatColor.AQUA + developers.trim().substring(0, developers.length() - 3).replaceAll("[ ]+", " ") + ChatColor.GREEN + " for " + ChatColor.LIGHT_PURPLE + this.plugin.getDescription().getWebsite() + ChatColor.GREEN + "!");
            return true;
        }
        final Player player = (Player)executor;
        // Ops pass without the admin node; everyone else gets only the banner.
        if (!player.isOp() && !player.hasPermission("respawnfireworks.admin")) {
            this.sendDevMessage(player);
            return true;
        }
        // Built before the switch so the text is ready for the reload branch; the label
        // placeholder lets messages show whichever alias was typed.
        final String reloadedConfig = this.plugin.getMainConfig().getString("Messages.reloaded-config", "%prefix% &aThe config.yml has been reloaded!").replace("%cmd-label%", label).replaceAll("%prefix%", this.prefix);
        if (args.length == 1) {
            switch (args[0].toLowerCase()) {
                case "refresh":
                case "reload":
                case "rl":
                    // If the file was deleted, the bundled default is copied out first so the
                    // updater has a file to work on.
                    if (!this.plugin.getMainFile().exists()) {
                        this.plugin.getMainFile().getParentFile().mkdirs();
                        this.plugin.saveResource("config.yml", false);
                        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + this.plugin.getName() + "] " + ChatColor.GREEN + "Created the config.yml!");
                    }
                    try {
                        // The update runs before loadMainConfig so the loaded values include
                        // whatever the updater wrote. On IOException only the console is told and
                        // the player gets no reply.
                        ConfigUpdater.update(this.plugin, "config.yml", this.plugin.getMainFile(), new ArrayList<String>());
                        this.plugin.loadMainConfig();
                    }
                    catch (IOException ex) {
                        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + this.plugin.getName() + "] " + ChatColor.RED + "Failed to reload config.yml!");
                        ex.printStackTrace();
                        return true;
                    }
                    player.sendMessage(MessageUtil.color(reloadedConfig));
                    // XSound resolves the note-block pling to the Sound of the running server
                    // version.
                    player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0f, 1.0f);
                    return true;
                case "help":
                case "?": {
                    this.sendHelpMessage(player, label);
                    return true;
                }
                // Any unrecognized single argument is treated like "help".
                default: {
                    this.sendHelpMessage(player, label);
                    return true;
                }
            }
        }
        else {
            this.sendHelpMessage(player, label);
            return true;
        }
    }
    
    /**
     * Sends the header, then each line of the admin-help-page list with both placeholders
     * replaced. A null argument throws NullPointerException.
     */
    private void sendHelpMessage(@NonNull final Player player, @NonNull final String label) {
        if (player == null) {
            throw new NullPointerException("player is marked non-null but is null");
        }
        if (label == null) {
            throw new NullPointerException("label is marked non-null but is null");
        }
        final String adminHeader = plugin.getMainConfig().getString("Messages.admin-help-header", "%prefix% &cAdmin Help Commands:").replace("%cmd-label%", label).replaceAll("%prefix%", prefix);
        player.sendMessage(MessageUtil.color(adminHeader));
        for (String adminPage : plugin.getMainConfig().getStringList("Messages.admin-help-page")) {
            adminPage = adminPage.replaceAll("%prefix%", prefix).replace("%cmd-label%", label);
            player.sendMessage(MessageUtil.color(adminPage));
        }
    }

    /**
     * Shown to players without admin rights; each line is centered by MessageUtil.
     */
    private void sendDevMessage(@NonNull final Player player) {
        if (player == null) {
            throw new NullPointerException("player is marked non-null but is null");
        }
        MessageUtil.sendCenteredMessage(player, "&6&m+&e&m--------------------------------------------------&6&m+");
        MessageUtil.sendCenteredMessage(player, " ");
        MessageUtil.sendCenteredMessage(player, "&a&lRespawn&d&lFireworks");
        MessageUtil.sendCenteredMessage(player, "&6Developed By &bPluginDev");
        MessageUtil.sendCenteredMessage(player, " ");
        MessageUtil.sendCenteredMessage(player, "&6&m+&e&m--------------------------------------------------&6&m+");
    }
}
