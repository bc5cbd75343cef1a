/*
 * Handles the plugin's admin command. The reload aliases rl, reload and refresh recreate
 * config.yml if it is missing and then reload it; help or any other input lists the help lines
 * taken from the config. Players without op or respawnfireworks.admin only see a centred credits
 * banner. The player and console paths mirror each other, differing only in where messages go and
 * in the sound a player hears on reload. Message templates come from the main config with built-in
 * defaults, with %prefix% and %cmd-label% filled in.
 */
package me.swift.respawnfirework.command;

import lombok.NonNull;

import me.swift.respawnfirework.RespawnFireworksPlugin;
import me.swift.respawnfirework.api.MessageUtil;
import com.cryptomorin.xseries.XSound;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RespawnFireworksCmd implements CommandExecutor {
    
    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
    
    /**
     * Read once when this object is built, so a later reload does not change the prefix this
     * instance uses.
     */
    private String prefix = this.plugin.getMainConfig().getOrDefault("Messages.prefix", "&7[&aRespawn&dFireworks&7]");
    
    public boolean onCommand(CommandSender executor, Command cmd, String label, String[] args) {
        // Resolved before any reload runs, so the confirmation text comes from the config as it
        // was before this reload.
        String reload = this.plugin.getMainConfig().getOrDefault("Messages.reloaded-config", "%prefix% &aThe config.yml has been reloaded!").replace("%cmd-label%", label).replaceAll("%prefix%", prefix);
        if (executor instanceof Player) {
            Player player = (Player)executor;
            // Non-admins get the banner and true, so Bukkit never prints the command's usage text
            // to them.
            if (!player.isOp() && !player.hasPermission("respawnfireworks.admin")) {
                sendDevMessage(player);
                return true;
            } 
            if (args.length == 1) {
                switch (args[0].toLowerCase()) {
                    case "rl":
                    case "reload":
                    case "refresh":
                        // Recreating the file first gives loadMainConfig something to read if
                        // config.yml was deleted while the server ran.
                        if (!plugin.getMainConfig().getFile().exists()) {
                        	plugin.createMainConfig();
                            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + plugin.getName() + "] " + ChatColor.GREEN + "Created config.yml!");
                        } 
                        plugin.loadMainConfig();
                        player.sendMessage(MessageUtil.color(reload));
                        // XSound maps the note-block pling to the Sound name of the running server
                        // version.
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0F, 1.0F);
                        return true;
                    case "help":
                    case "?":
                        sendHelpMessage(player, label);
                        return true;
                } 
                // Unknown subcommands, and any argument count other than one, fall back to help;
                // every path returns true.
                sendHelpMessage(player, label);
                return true;
            } 
            sendHelpMessage(player, label);
            return true;
        } 
        // Console and other non-player senders skip the admin permission check entirely.
        if (args.length == 1) {
            switch (args[0].toLowerCase()) {
                case "rl":
                case "reload":
                case "refresh":
                    if (!plugin.getMainConfig().getFile().exists()) {
                        plugin.createMainConfig();
                        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + plugin.getName() + "] " + ChatColor.GREEN + "Created config.yml!");
                    } 
                    plugin.loadMainConfig();
                    Bukkit.getConsoleSender().sendMessage(MessageUtil.color(reload));
                    return true;
                case "help":
                case "?":
                    sendConsoleHelpMessage(label);
                    return true;
            } 
            sendConsoleHelpMessage(label);
            return true;
        } 
        sendConsoleHelpMessage(label);
        return true;
    }
    
    private void sendConsoleHelpMessage(@NonNull String label) {
        String adminHeader = this.plugin.getMainConfig().getOrDefault("Messages.admin-help-header", "%prefix% &cAdmin Help Commands:").replace("%cmd-label%", label).replaceAll("%prefix%", prefix);
        Bukkit.getConsoleSender().sendMessage(MessageUtil.color(adminHeader));
        // Each entry of the configured list is sent as its own line after the header, with the
        // same placeholders filled in.
        for (String adminPage : this.plugin.getMainConfig().getStringList("Messages.admin-help-page")) {
            adminPage = adminPage.replaceAll("%prefix%", prefix).replace("%cmd-label%", label);
            Bukkit.getConsoleSender().sendMessage(MessageUtil.color(adminPage));
        } 
	}
    
    /**
     * Same content as the console help, sent to the player instead.
     */
    private void sendHelpMessage(@NonNull Player player, @NonNull String label) {
        String adminHeader = this.plugin.getMainConfig().getOrDefault("Messages.admin-help-header", "%prefix% &cAdmin Help Commands:").replace("%cmd-label%", label).replaceAll("%prefix%", prefix);
        player.sendMessage(MessageUtil.color(adminHeader));
        for (String adminPage : this.plugin.getMainConfig().getStringList("Messages.admin-help-page")) {
            adminPage = adminPage.replaceAll("%prefix%", prefix).replace("%cmd-label%", label);
            player.sendMessage(MessageUtil.color(adminPage));
        } 
	}
    
    /**
     * Shown to players lacking admin rights in place of any command output.
     */
    private void sendDevMessage(@NonNull Player player) {
        MessageUtil.sendCenteredMessage(player, "&6&m+&e&m--------------------------------------------------&6&m+");
        MessageUtil.sendCenteredMessage(player, " ");
        MessageUtil.sendCenteredMessage(player, "&a&lRespawn&d&lFireworks");
        MessageUtil.sendCenteredMessage(player, "&6Developed By &bExampleDev");
        MessageUtil.sendCenteredMessage(player, " ");
        MessageUtil.sendCenteredMessage(player, "&6&m+&e&m--------------------------------------------------&6&m+");
	}
}
