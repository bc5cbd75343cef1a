/*
 * Suggests completions for the firework command. The first argument is matched against a fixed
 * list of subcommands. The second argument is matched against the dye colours or firework effect
 * types the player holds a permission for. Colour and type names match by case-insensitive prefix
 * and are offered in upper case. For the remove subcommands, the candidates are the colours
 * already stored for that player through PlayerDataHandler, not every DyeColor. Non-player senders
 * and unhandled input get null.
 */
package me.swift.respawnfirework.command;

import java.util.ArrayList;
import java.util.List;

import me.swift.respawnfirework.RespawnFireworksPlugin;
import me.swift.respawnfirework.tracker.PlayerDataHandler;

import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class FireworkTabCompletion implements TabCompleter {
    
    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
    
    /**
     * Filled on the first completion call and reused by this instance afterwards; the insertion
     * order is the order suggestions appear in.
     */
    List<String> arguments = new ArrayList<>();

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String arg,
			String[] args) {
    	// The isEmpty guard stops the subcommands from being appended again on every later call.
    	if (arguments.isEmpty()) {
    		arguments.add("help");
    		arguments.add("settype");
    		arguments.add("addfade");
    		arguments.add("addmain");
    		arguments.add("removefade");
    		arguments.add("removemain");
    		arguments.add("settrail");
    		arguments.add("setflicker");
    		arguments.add("types");
    		arguments.add("fadecolors");
    		arguments.add("maincolors");
    	}
        if (sender instanceof Player) {
            Player player = (Player) sender;
            List<String> result = new ArrayList<>();
            // Prefix match on subcommands: typing "add" offers addfade and addmain, and an empty
            // first argument offers all eleven.
            if (args.length == 1) {
            	for (String types : arguments) {
            		if (types.toLowerCase().startsWith(args[0].toLowerCase())) {
            			result.add(types);
            		}
            	}
            	return result;
            }
            if (args.length == 2) {
            	// Entered with any main-colour node, the main wildcard or the global change
            	// wildcard; each colour is still checked against its own
            	// respawnfireworks.change.main.<colour> node below.
            	if (plugin.hasAnyMainPermission(player) || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {
                	// The long spellings complete the same way, though only the short ones are
                	// suggested for the first argument.
                	if (args[0].equalsIgnoreCase("addmain") || args[0].equalsIgnoreCase("addmaincolor")) {
	            		for (DyeColor color : DyeColor.values()) {
	            			if (player.hasPermission("respawnfireworks.change.main." + color.name().toLowerCase())) {
		            			if (color.name().toLowerCase().startsWith(args[1].toLowerCase())) {
		                			result.add(color.name().toUpperCase());
		                		}
	            			}
		                }
		                return result;
	            	}
	            	else if (args[0].equalsIgnoreCase("removemain") || args[0].equalsIgnoreCase("removemaincolor")) {
	            		// With no stored main colours nothing returns here, so control falls
	            		// through to the fade and type checks, which don't match this subcommand,
	            		// and the method ends with null.
	            		if (new PlayerDataHandler(player).hasFireworkMainColors()) {
		            		for (DyeColor colors : new PlayerDataHandler(player).getFireworkMainColors()) {
		            			if (player.hasPermission("respawnfireworks.change.main." + colors.name().toLowerCase())) {
			            			if (colors.name().toLowerCase().startsWith(args[1].toLowerCase())) {
			                			result.add(colors.name().toUpperCase());
			                		}
		            			}
			                }
			                return result;
	            		}
	            	}
            	}
            	// Same shape as the main-colour section, using the fade permission nodes and the
            	// player's stored fade colours.
            	if (plugin.hasAnyFadePermission(player) || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {
	            	if (args[0].equalsIgnoreCase("addfade") || args[0].equalsIgnoreCase("addfadecolor")) {
	            		for (DyeColor color : DyeColor.values()) {
	            			if (player.hasPermission("respawnfireworks.change.fade." + color.name().toLowerCase())) {
		            			if (color.name().toLowerCase().startsWith(args[1].toLowerCase())) {
		                			result.add(color.name().toUpperCase());
		                		}
	            			}
		                }
		                return result;
	            	}
	            	else if (args[0].equalsIgnoreCase("removefade") || args[0].equalsIgnoreCase("removefadecolor")) {
	            		if (new PlayerDataHandler(player).hasFireworkFadeColors()) {
		            		for (DyeColor colors : new PlayerDataHandler(player).getFireworkFadeColors()) {
		            			if (player.hasPermission("respawnfireworks.change.fade." + colors.name().toLowerCase())) {
			            			if (colors.name().toLowerCase().startsWith(args[1].toLowerCase())) {
			                			result.add(colors.name().toUpperCase());
			                		}
		            			}
			                }
			                return result;
	            		}
	            	}
            	}
            	// Effect types come from FireworkEffect.Type and are filtered by
            	// respawnfireworks.change.type.<type> in the same way as colours.
            	if (plugin.hasAnyTypePermission(player) || player.hasPermission("respawnfireworks.change.type.*") || player.hasPermission("respawnfireworks.change.*")) {
	            	if (args[0].equalsIgnoreCase("settype") || args[0].equalsIgnoreCase("changetype")) {
	            		for (FireworkEffect.Type types : FireworkEffect.Type.values()) {
	            			if (player.hasPermission("respawnfireworks.change.type." + types.name().toLowerCase())) {
		            			if (types.name().toLowerCase().startsWith(args[1].toLowerCase())) {
		                			result.add(types.name().toUpperCase());
		                		}
	            			}
		                }
		                return result;
	            	}
            	}
            }
        }
        // Reached for non-players, more than two arguments, unknown subcommands or missing
        // permissions.
        return null;
    }
}
