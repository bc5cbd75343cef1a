package me.swift.respawnfirework.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Offers the subcommands that RespawnFireworksCmd handles, as FireworkTabCompletion does for the
 * firework command. The command also serves the console, so any sender gets them.
 */
public class RespawnFireworksTabCompletion implements TabCompleter {

    private final List<String> arguments = List.of("help", "reload");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String arg, String[] args) {
        // Matching ignores case, and an empty first argument matches every subcommand.
        if (args.length == 1) {
            List<String> result = new ArrayList<>();
            for (String argument : arguments) {
                if (argument.startsWith(args[0].toLowerCase())) {
                    result.add(argument);
                }
            }
            return result;
        }
        // Other argument counts get null, so the server offers online player names.
        return null;
    }
}
