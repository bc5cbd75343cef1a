/*
 * Offers tab completions for the plugin's player command. The first argument is prefix-matched
 * against a fixed list of subcommand names. The second argument, after a set-main, set-fade or
 * set-type subcommand or one of its aliases, is matched against dye colors or firework types for
 * which the player holds a per-value permission. Matching ignores case, and value suggestions come
 * back in upper case. Console senders and every other argument position get null.
 */
package me.swift.respawnfireworks.command;

import java.util.ArrayList;
import java.util.List;

import me.swift.respawnfireworks.RespawnFireworksPlugin;

import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class FireworkTabCompletion implements TabCompleter
{
    /**
     * Copied from the plugin's static field when the instance is created, so that field must
     * already be set by then.
     */
    private RespawnFireworksPlugin plugin;
    /**
     * Subcommand names offered for the first argument; filled on the first completion request and
     * kept for the life of the instance.
     */
    List<String> arguments;
    
    {
        this.plugin = RespawnFireworksPlugin.plugin;
        this.arguments = new ArrayList<String>();
    }
    
    @Override
    public List<String> onTabComplete(final CommandSender sender, final Command command, final String alias, final String[] args) {
        // The emptiness check makes the fill happen once, so the nine names are not appended again
        // on every keystroke.
        if (this.arguments.isEmpty()) {
            this.arguments.add("help");
            this.arguments.add("settype");
            this.arguments.add("setfade");
            this.arguments.add("setmain");
            this.arguments.add("settrail");
            this.arguments.add("setflicker");
            this.arguments.add("types");
            this.arguments.add("fadecolors");
            this.arguments.add("maincolors");
        }
        if (sender instanceof Player) {
            final Player player = (Player)sender;
            final List<String> result = new ArrayList<String>();
            // Example: "SET" lowercases to "set" and yields settype, setfade, setmain, settrail
            // and setflicker; an empty first argument yields all nine names.
            if (args.length == 1) {
                for (final String types : this.arguments) {
                    if (types.toLowerCase().startsWith(args[0].toLowerCase())) {
                        result.add(types);
                    }
                }
                return result;
            }
            if (args.length == 2) {
                // The outer check only opens the color list; even with "respawnfireworks.change.*"
                // each color is still offered only if the player has that color's own node.
                if ((this.plugin.hasAnyMainPermission(player) || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) && (args[0].equalsIgnoreCase("setmain") || args[0].equalsIgnoreCase("setmaincolor") || args[0].equalsIgnoreCase("changemain") || args[0].equalsIgnoreCase("changemaincolor"))) {
                    DyeColor[] values;
                    for (int length = (values = DyeColor.values()).length, i = 0; i < length; ++i) {
                        final DyeColor color = values[i];
                        // Example: with args[1] "b" and the nodes for blue and black, this returns
                        // BLACK and BLUE in enum order; a matching color without its node is left
                        // out.
                        if (player.hasPermission("respawnfireworks.change.main." + color.name().toLowerCase()) && color.name().toLowerCase().startsWith(args[1].toLowerCase())) {
                            result.add(color.name().toUpperCase());
                        }
                    }
                    return result;
                }
                if ((this.plugin.hasAnyFadePermission(player) || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) && (args[0].equalsIgnoreCase("setfade") || args[0].equalsIgnoreCase("setfadecolor") || args[0].equalsIgnoreCase("changefade") || args[0].equalsIgnoreCase("changefadecolor"))) {
                    DyeColor[] values;
                    for (int length = (values = DyeColor.values()).length, i = 0; i < length; ++i) {
                    
                    	final DyeColor color = values[i];
                        if (player.hasPermission("respawnfireworks.change.fade." + color.name().toLowerCase()) && color.name().toLowerCase().startsWith(args[1].toLowerCase())) {
                            result.add(color.name().toUpperCase());
                        }
                    }
                    return result;
                }
                // Same filtering as the color branches, but over FireworkEffect.Type, each type
                // needing "respawnfireworks.change.type." plus its lowercased name.
                if ((this.plugin.hasAnyTypePermission(player) || player.hasPermission("respawnfireworks.change.type.*") || player.hasPermission("respawnfireworks.change.*")) && (args[0].equalsIgnoreCase("settype") || args[0].equalsIgnoreCase("changetype"))) {
                    FireworkEffect.Type[] values2;
                    for (int length2 = (values2 = FireworkEffect.Type.values()).length, i = 0; i < length2; ++i) {
                        final FireworkEffect.Type type = values2[i];
                        if (player.hasPermission("respawnfireworks.change.type." + type.name().toLowerCase()) && type.name().toLowerCase().startsWith(args[1].toLowerCase())) {
                            result.add(type.name().toUpperCase());
                        }
                    }
                    return result;
                }
            }
        }
        // Null lets Bukkit fall back to its default completion for the console, for other argument
        // counts and for unmatched subcommands.
        return null;
    }
}
