// Stand-in for the Bukkit API: suggests arguments; null asks for the server's default (player names).
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
