/*
 * Handles the plugin's firework command for players. With no arguments it opens the main firework
 * menu. With one argument it opens a selection menu, toggles the flicker or trail option, prints
 * help or reports a missing value. With two arguments it checks and stores a main color, fade
 * color or effect type. Message templates are read from the main configuration when an instance is
 * built, with the prefix already inserted; the other placeholders are filled when a message is
 * sent. Player choices go through a new PlayerDataHandler on each read or write, and most replies
 * come with a pling sound on success or a bass sound on refusal.
 */
package me.swift.respawnfireworks.command;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import me.swift.respawnfireworks.RespawnFireworksPlugin;
import me.swift.respawnfireworks.api.MessageUtil;
import me.swift.respawnfireworks.libs.xseries.XSound;
import me.swift.respawnfireworks.menu.FireworkMenu;
import me.swift.respawnfireworks.tracker.PlayerDataHandler;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Acts as a Bukkit CommandExecutor. Each field below is evaluated once, when the instance is
 * constructed, so the configuration must already be loaded at that point. Later edits to it are
 * not seen by this instance.
 */
public class FireworkCmd implements CommandExecutor {

    /**
     * Read from the plugin's static field during construction. That field must already be
     * assigned; otherwise the first getMainConfig call below throws a NullPointerException while
     * this object is being built.
     */
    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;

    /**
     * Server-wide defaults, used only to detect a player asking for the default value while having
     * no stored choice. DyeColor.valueOf and Type.valueOf throw IllegalArgumentException when the
     * configured name matches no constant, and that makes construction fail.
     */
    private DyeColor color = DyeColor.valueOf(plugin.getMainConfig().getString("Data.main-color", "RED"));
    private DyeColor fade = DyeColor.valueOf(plugin.getMainConfig().getString("Data.fade-color", "RED"));
    private FireworkEffect.Type type = FireworkEffect.Type.valueOf(plugin.getMainConfig().getString("Data.type", "BURST"));

    /**
     * Inserted into every template below at construction, so all messages share the same prefix.
     * Placeholders such as %main-color% are left in place for onCommand to fill.
     */
    private String prefix = plugin.getMainConfig().getString("Messages.prefix", "&7[&aRespawn&dFireworks&7]");
    /**
     * Templates for lacking the permission for one specific value. Their value placeholder
     * receives the requested argument even when that argument is not a valid name.
     */
    private String noPermissionToChangeMainColor = plugin.getMainConfig()
            .getString("Messages.no-permission-to-change-main-color", "%prefix% &cYou can't change your main color to &6%main-color%&c!")
            .replaceAll("%prefix%", prefix);
    private String noPermissionToChangeFadeColor = plugin.getMainConfig()
            .getString("Messages.no-permission-to-change-fade-color", "%prefix% &cYou can't change your fade color to &6%fade-color%&c!")
            .replaceAll("%prefix%", prefix);
    private String noPermissionToChangeType = plugin.getMainConfig()
            .getString("Messages.no-permission-to-change-type", "%prefix% &cYou can't change your type to &6%type%&c!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent when the player may not use a category at all. Both the menu subcommands and the
     * one-argument set subcommands use these.
     */
    private String cannotSelectMainColor = plugin.getMainConfig()
            .getString("Messages.cannot-select-main-color", "%prefix% &cYou can't change your main color!")
            .replaceAll("%prefix%", prefix);
    private String cannotSelectFadeColor = plugin.getMainConfig()
            .getString("Messages.cannot-select-fade-color", "%prefix% &cYou can't change your fade color!")
            .replaceAll("%prefix%", prefix);
    private String cannotSelectType = plugin.getMainConfig()
            .getString("Messages.cannot-select-type", "%prefix% &cYou can't change your type!")
            .replaceAll("%prefix%", prefix);

    /**
     * Used when a player without the option's own node, or the global change wildcard, tries to
     * toggle flicker or trail.
     */
    private String noPermissionToChangeFlicker = plugin.getMainConfig()
            .getString("Messages.no-permission-to-change-flicker",  "%prefix% &cYou can't change your flicker option!")
            .replaceAll("%prefix%", prefix);
    private String noPermissionToChangeTrail = plugin.getMainConfig()
            .getString("Messages.no-permission-to-change-trail",  "%prefix% &cYou can't change your trail option!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent to a permitted player who gives a set subcommand without its value. The color text
     * serves both the main and the fade aliases.
     */
    private String missingColorArgument = plugin.getMainConfig()
            .getString("Messages.missing-color", "%prefix% &cYou're missing a valid color!")
            .replaceAll("%prefix%", prefix);
    private String missingTypeArgument = plugin.getMainConfig()
            .getString("Messages.missing-type", "%prefix% &cYou're missing a valid type!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent when the second argument is not among the names the plugin currently offers for that
     * category.
     */
    private String invalidColor = plugin.getMainConfig()
            .getString("Messages.invalid-color", "%prefix% &cThe color you defined was invalid!")
            .replaceAll("%prefix%", prefix);
    private String invalidType = plugin.getMainConfig()
            .getString("Messages.invalid-type", "%prefix% &cThe type you defined was invalid!")
            .replaceAll("%prefix%", prefix);

    /**
     * Confirmation templates. Their placeholder receives the argument after capitalizeFully, with
     * underscores turned into spaces.
     */
    private String setMainColor = plugin.getMainConfig()
            .getString("Messages.set-main-color", "%prefix% &aYou've set your main color to &6%main-color%&a!")
            .replaceAll("%prefix%", prefix);
    private String setFadeColor = plugin.getMainConfig()
            .getString("Messages.set-fade-color", "%prefix% &aYou've set your fade color to &6%fade-color%&a!")
            .replaceAll("%prefix%", prefix);
    private String setType = plugin.getMainConfig()
            .getString("Messages.set-type", "%prefix% &aYou've set your type to &6%type%&a!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent when the requested value equals the player's stored choice. Nothing is written in that
     * case.
     */
    private String sameMainColor = plugin.getMainConfig()
            .getString("Messages.already-set-as-main-color", "%prefix% &cYour main color is already set as &6%main-color%&c!")
            .replaceAll("%prefix%", prefix);
    private String sameFadeColor = plugin.getMainConfig()
            .getString("Messages.already-set-as-fade-color", "%prefix% &cYour fade color is already set as &6%fade-color%&c!")
            .replaceAll("%prefix%", prefix);
    private String sameType = plugin.getMainConfig()
            .getString("Messages.already-set-as-type", "%prefix% &cYour type is already set as &6%type%&c!")
            .replaceAll("%prefix%", prefix);

    /**
     * Toggle confirmations. The enabled or disabled text is picked from the option's value before
     * it is flipped.
     */
    private String enabledTrail = plugin.getMainConfig()
            .getString("Messages.trail-enabled", "%prefix% &aYou've enabled the trail option!")
            .replaceAll("%prefix%", prefix);
    private String disabledTrail = plugin.getMainConfig()
            .getString("Messages.trail-disabled", "%prefix% &cYou've disabled the trail option!")
            .replaceAll("%prefix%", prefix);
    private String enabledFlicker = plugin.getMainConfig()
            .getString("Messages.flicker-enabled", "%prefix% &aYou've enabled the flicker option!")
            .replaceAll("%prefix%", prefix);
    private String disabledFlicker = plugin.getMainConfig()
            .getString("Messages.flicker-disabled", "%prefix% &cYou've disabled the flicker option!")
            .replaceAll("%prefix%", prefix);

    /**
     * Sent when a player with no stored choice asks for the server default, so nothing gets stored
     * for them.
     */
    private String defaultMainColor = plugin.getMainConfig()
            .getString("Messages.is-default-main-color", "%prefix% &cThis is already the default main color!")
            .replaceAll("%prefix%", prefix);
    private String defaultFadeColor = plugin.getMainConfig()
            .getString("Messages.is-default-fade-color", "%prefix% &cThis is already the default fade color!")
            .replaceAll("%prefix%", prefix);
    private String defaultType = plugin.getMainConfig()
            .getString("Messages.is-default-type", "%prefix% &cThis is already the default type!")
            .replaceAll("%prefix%", prefix);

    /**
     * Every path returns true, so Bukkit never prints the command's usage text and all replies
     * come from here. Dispatch is by argument count: zero, one and two arguments are handled, and
     * three or more get no reply.
     */
    @Override
    public boolean onCommand(CommandSender executor, Command cmd, String label, String[] args) {

        // Anything that is not a Player, such as the console, is refused before the cast below,
        // because menus and player data need a player.
        if (!(executor instanceof Player)) {

            // Uses the label actually typed, so an alias shows up in the reply.
            executor.sendMessage(ChatColor.YELLOW + "[" + plugin.getName() + "] " + ChatColor.RED + "Only players can use " + ChatColor.AQUA + "/" + label + ChatColor.RED + "!");

            return true;
        }

        Player player = (Player) executor;


        // Rebuilt on every call from the plugin's current list, upper-cased and without
        // duplicates; for example, entries RED, RED, BLUE give [RED, BLUE]. Inside the lambda,
        // color is the list entry and not the field of the same name.
        List<String> validColorNames = new ArrayList<>();

        plugin.getDyeColorList().forEach(color -> {
            if (!validColorNames.contains(color.name().toUpperCase())) {
                validColorNames.add(color.name().toUpperCase());
            }
        });

        // Built the same way for effect types. Inside the lambda, the parameter type hides the
        // default-type field.
        List<String> validTypeNames = new ArrayList<>();

        plugin.getFireworkTypeList().forEach(type -> {
            if (!validTypeNames.contains(type.name().toUpperCase())) {
                validTypeNames.add(type.name().toUpperCase());
            }
        });

        // With no arguments the main firework menu opens, with no permission check and no sound.
        if (args.length == 0) {

            new FireworkMenu(player).openFireworkMenu(); return true;

        } else if (args.length == 1) {

            // Lower-casing makes subcommands case-insensitive, so "MainColors" matches
            // "maincolors". Each case ends in a return, and that return is what stops it from
            // falling into the next case label.
            switch (args[0].toLowerCase()) {

                // The menu opens if the plugin reports any main-color permission for the player,
                // or if the player has the main or global wildcard node. Otherwise the category
                // refusal is sent with a bass sound.
                case "maincolors":
                    if (plugin.hasAnyMainPermission(player) || player.hasPermission("respawnfireworks.change.main.*")|| player.hasPermission("respawnfireworks.change.*")) { new FireworkMenu(player).openMainColorMenu(); player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0F, 1.0F); return true; }

                    else { player.sendMessage(MessageUtil.color(cannotSelectMainColor)); player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); return true; }

                case "fadecolors":
                    if (plugin.hasAnyFadePermission(player) || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) { new FireworkMenu(player).openFadeColorMenu(); player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0F, 1.0F); return true; }

                    else { player.sendMessage(MessageUtil.color(cannotSelectFadeColor)); player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); return true; }

                case "types":
                    if (plugin.hasAnyTypePermission(player) || player.hasPermission("respawnfireworks.change.type.*") || player.hasPermission("respawnfireworks.change.*")) { new FireworkMenu(player).openTypeMenu(); player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0F, 1.0F); return true; }

                    else { player.sendMessage(MessageUtil.color(cannotSelectType)); player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); return true; }

                // All four aliases toggle the same option. The current value is read first, then
                // the matching message is sent, then the negated value is stored. For example, a
                // player with flicker on sees the disabled message and is saved as false.
                case "setflicker":
                case "changeflicker":
                case "setflickeroption":
                case "changeflickeroption":

                    if (player.hasPermission("respawnfireworks.change.flicker") || player.hasPermission("respawnfireworks.change.*")) {

                        if (new PlayerDataHandler(player).hasFireworkFlickerOption()) {

                            player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(disabledFlicker)); new PlayerDataHandler(player).setFireworkFlickerOption(false); return true;

                        } else {

                            player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(enabledFlicker)); new PlayerDataHandler(player).setFireworkFlickerOption(true); return true;

                        }

                    } else { player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(noPermissionToChangeFlicker)); return true; }

                // Same toggle as flicker, applied to the trail option and gated by the trail node
                // or the change wildcard.
                case "settrail":
                case "changetrail":
                case "settrailoption":
                case "changetrailoption":
                    if (player.hasPermission("respawnfireworks.change.trail") || player.hasPermission("respawnfireworks.change.*")) {

                        if (new PlayerDataHandler(player).hasFireworkTrailOption()) {

                            player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(disabledTrail)); new PlayerDataHandler(player).setFireworkTrailOption(false); return true;

                        } else {

                            player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(enabledTrail)); new PlayerDataHandler(player).setFireworkTrailOption(true); return true;

                        }

                    } else { player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(noPermissionToChangeTrail)); return true; }

                // Explicit help. Unknown subcommands reach the same page through the default case.
                case "help":
                case "?":

                    sendDefaultHelpPage(player, label); return true;

                // The one-argument form of a set subcommand lacks its value. Permitted players are
                // told it is missing; others get the category refusal. Both branches use the bass
                // sound.
                case "changetype":
                case "settype":

                    if (plugin.hasAnyTypePermission(player) || player.hasPermission("respawnfireworks.change.type.*")|| player.hasPermission("respawnfireworks.change.*")) { player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(missingTypeArgument)); return true; }

                    else { player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(cannotSelectType)); return true; }

                // Same pattern for the main color. The missing-value reply is the shared color
                // message, which the fade aliases below also use.
                case "changemain":
                case "changemaincolor":
                case "setmain":
                case "setmaincolor":
                if (plugin.hasAnyMainPermission(player) || player.hasPermission("respawnfireworks.change.main.*")|| player.hasPermission("respawnfireworks.change.*")) { player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(missingColorArgument)); return true; }

                else { player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(cannotSelectMainColor)); return true; }

                // Gated by fade-color permissions, but replies with the same missing-color text as
                // the main aliases.
                case "changefade":
                case "changefadecolor":
                case "setfade":
                case "setfadecolor":
                    if (plugin.hasAnyFadePermission(player) || player.hasPermission("respawnfireworks.change.fade.*")|| player.hasPermission("respawnfireworks.change.*")) { player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(missingColorArgument)); return true; }

                    else { player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(cannotSelectFadeColor)); return true; }

                // Any other single word, including a mistyped subcommand, shows the help page.
                default: sendDefaultHelpPage(player, label); return true;
            }

        } else if (args.length == 2) {

            // With two arguments, the first picks the setting and the second is the requested
            // value. An unknown first word shows help, even when the second is a valid name.
            switch (args[0].toLowerCase()) {

                case "changemain":
                case "changemaincolor":
                case "setmain":
                case "setmaincolor":

                    // The permission node is built from the lower-cased value, so "setmain
                    // Light_Blue" checks respawnfireworks.change.main.light_blue, then the main
                    // and global wildcards.
                    if (player.hasPermission("respawnfireworks.change.main." + args[1].toLowerCase()) || player.hasPermission("respawnfireworks.change.main.*") || player.hasPermission("respawnfireworks.change.*")) {

                        // List membership is tested first and && short-circuits, so
                        // DyeColor.valueOf is reached only for names the plugin offers. On its
                        // own, valueOf would throw for an unknown name.
                        if (validColorNames.contains(args[1].toUpperCase()) && DyeColor.valueOf(args[1].toUpperCase()) != null) {

                            // Three outcomes, tested in order. With a default of RED and nothing
                            // stored, "red" gets only the default notice. With BLUE stored, "blue"
                            // gets the already-set notice. With BLUE stored, "red" falls to the
                            // last branch and stores RED explicitly. Comparisons ignore case, to
                            // match the upper-cased lookup.
                            if (color.name().equalsIgnoreCase(args[1]) && !new PlayerDataHandler(player).hasFireworkMainColor()) {

                                player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(defaultMainColor)); return true;

                            } else if (new PlayerDataHandler(player).hasFireworkMainColor() && new PlayerDataHandler(player).getFireworkMainColor().name().equalsIgnoreCase(args[1])) {

                                player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F);

                                // The reply shows the argument as typed, passed through
                                // capitalizeFully with underscores replaced by spaces, not the
                                // enum constant's name.
                                String newSameMainColor = sameMainColor.replace("%main-color%", MessageUtil.capitalizeFully(args[1]).replace("_", " "));

                                player.sendMessage(MessageUtil.color(newSameMainColor)); return true;

                            } else {

                                // The confirmation is sent before the new value is written. A new
                                // handler is created for the write, as for each read above.
                                player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0F, 1.0F);

                                String newMainColorSet = setMainColor.replace("%main-color%", MessageUtil.capitalizeFully(args[1]).replace("_", " "));

                                player.sendMessage(MessageUtil.color(newMainColorSet));

                                new PlayerDataHandler(player).setFireworkMainColor(DyeColor.valueOf(args[1].toUpperCase())); return true;

                            }

                        } else { player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(invalidColor)); return true; }

                    } else {

                        // Reached for any value the player has no node for, whether or not it
                        // names a real color, because the permission test comes before the
                        // validity test.
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F);

                        String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", MessageUtil.capitalizeFully(args[1]).replace("_", " "));

                        player.sendMessage(MessageUtil.color(newNoPermMainColor)); return true;

                    }

                // Same flow as the main color, but using the fade default, fade permissions, the
                // stored fade color and the fade templates.
                case "changefade":
                case "changefadecolor":
                case "setfade":
                case "setfadecolor":

                    if (player.hasPermission("respawnfireworks.change.fade." + args[1].toLowerCase()) || player.hasPermission("respawnfireworks.change.fade.*") || player.hasPermission("respawnfireworks.change.*")) {

                        if (validColorNames.contains(args[1].toUpperCase()) && DyeColor.valueOf(args[1].toUpperCase()) != null) {

                            // Same three-way order as for the main color: default with nothing
                            // stored, then equal to the stored value, then store.
                            if (fade.name().equalsIgnoreCase(args[1]) && !new PlayerDataHandler(player).hasFireworkFadeColor()) {

                                player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(defaultFadeColor)); return true;

                            } else if (new PlayerDataHandler(player).hasFireworkFadeColor() && new PlayerDataHandler(player).getFireworkFadeColor().name().equalsIgnoreCase(args[1])) {

                                player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F);

                                String newSameFadeColor = sameFadeColor.replace("%fade-color%", MessageUtil.capitalizeFully(args[1]).replace("_", " "));

                                player.sendMessage(MessageUtil.color(newSameFadeColor)); return true;

                            } else {

                                player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0F, 1.0F);

                                String newFadeColorSet = setFadeColor.replace("%fade-color%", MessageUtil.capitalizeFully(args[1]).replace("_", " "));

                                player.sendMessage(MessageUtil.color(newFadeColorSet));

                                new PlayerDataHandler(player).setFireworkFadeColor(DyeColor.valueOf(args[1].toUpperCase())); return true;

                            }

                        } else { player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(invalidColor)); return true; }

                    } else {

                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F);

                        String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", MessageUtil.capitalizeFully(args[1]).replace("_", " "));

                        player.sendMessage(MessageUtil.color(newNoPermFadeColor)); return true;

                    }

                // Same flow for the effect type, checked against the plugin's type list and
                // FireworkEffect.Type.
                case "changetype":
                case "settype":

                    if (player.hasPermission("respawnfireworks.change.type." + args[1].toLowerCase()) || player.hasPermission("respawnfireworks.change.type.*")|| player.hasPermission("respawnfireworks.change.*")) {

                        // Same short-circuit: FireworkEffect.Type.valueOf runs only for names
                        // found in validTypeNames.
                        if (validTypeNames.contains(args[1].toUpperCase()) && FireworkEffect.Type.valueOf(args[1].toUpperCase()) != null) {

                            // With nothing stored, asking for the configured default type only
                            // gets a notice. Asking for a different type, or for the default while
                            // another type is stored, ends in the store branch.
                            if (type.name().equalsIgnoreCase(args[1]) && !new PlayerDataHandler(player).hasFireworkType()) {

                                player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(defaultType)); return true;

                            } else if (new PlayerDataHandler(player).hasFireworkType() && new PlayerDataHandler(player).getFireworkType().name().equalsIgnoreCase(args[1])) {

                                player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F);

                                String newSameType = sameType.replace("%type%", MessageUtil.capitalizeFully(args[1]).replace("_", " "));

                                player.sendMessage(MessageUtil.color(newSameType)); return true;


                            } else {

                                player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1.0F, 1.0F);

                                String newTypeSet = setType.replace("%type%", MessageUtil.capitalizeFully(args[1]).replace("_", " "));

                                player.sendMessage(MessageUtil.color(newTypeSet));

                                new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.valueOf(args[1].toUpperCase())); return true;

                            }

                        } else { player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F); player.sendMessage(MessageUtil.color(invalidType)); return true; }

                    } else {

                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1.0F, 1.0F);

                        String newNoPermType = noPermissionToChangeType.replace("%type%", MessageUtil.capitalizeFully(args[1]).replace("_", " "));

                        player.sendMessage(MessageUtil.color(newNoPermType)); return true;

                    }

                // An unknown first word with a value shows the help page.
                default: sendDefaultHelpPage(player, label); return true;

            }

        }

        // Reached only with three or more arguments, which get no reply, because every earlier
        // branch returns on its own.
        return true;
    }

    private void sendDefaultHelpPage(@NonNull Player player, @NonNull String label) {

        // Read on each call rather than at construction, so these lines follow whatever
        // getMainConfig returns at that moment. %cmd-label% gets the label the player used, so an
        // alias appears in the help text.
        String helpHeader = plugin.getMainConfig()
                .getString("Messages.help-header", "%prefix% &aFirework Setting Help Commands:")
                .replaceAll("%prefix%", prefix).replace("%cmd-label%", label);

        player.sendMessage(MessageUtil.color(helpHeader));

        // Each line gets the same substitutions and is colored on its own. Lines are sent as
        // separate chat messages, in list order.
        for (String helpPage : plugin.getMainConfig().getStringList("Messages.help-page")) {
            helpPage = helpPage
                    .replaceAll("%prefix%", prefix)
                    .replace("%cmd-label%", label);

            player.sendMessage(MessageUtil.color(helpPage));
        }

        return;
    }

}
