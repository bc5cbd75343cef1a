/*
 * Handles the player command that edits a player's personal firework settings: main and fade
 * colours, effect type, flicker and trail. Configured defaults and message templates are read into
 * fields once, when the executor is built, with %prefix% already filled in; the per-colour and
 * per-type placeholders are filled in when a message is sent. onCommand branches on argument
 * count. With no argument it opens the firework menu; with one it opens a sub-menu, toggles
 * flicker or trail, or reports a missing argument. With two it validates a colour or type name,
 * checks it against the configured default and the player's saved values, and writes the change
 * through PlayerDataHandler. Refusals play a bass note and successes a pling alongside the chat
 * message.
 */
package me.swift.respawnfirework.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

import me.swift.respawnfirework.RespawnFireworksPlugin;
import me.swift.respawnfirework.api.MessageUtil;
import com.cryptomorin.xseries.XSound;
import me.swift.respawnfirework.menu.FireworkMenu;
import me.swift.respawnfirework.tracker.PlayerDataHandler;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FireworkCmd implements CommandExecutor {

    /**
     * Taken from the plugin's static field when the executor is built, so that field must already
     * be set. Java runs these field initialisers top to bottom and every field below reads through
     * this one, so it has to stay first.
     */
    private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;

    //Getting some necessary plugin data for later use.
    private List<String> color = plugin.getMainConfig().getStringList("Data.main-color");
    /**
     * The configured default main colours (the color list) and fade colours (this list) stay raw
     * strings. The add branches only compare them by name with equalsIgnoreCase and never parse
     * them into DyeColor values.
     */
    private List<String> fade = plugin.getMainConfig().getStringList("Data.fade-color");
    /**
     * Enum.valueOf needs the exact constant name, so a configured value in lower case or an
     * unknown name throws IllegalArgumentException while the executor is being built. BURST is the
     * fallback passed to getOrDefault.
     */
    private FireworkEffect.Type type = FireworkEffect.Type.valueOf(plugin.getMainConfig().getOrDefault("Data.type", "BURST"));

    //Getting the prefix message..
    private String prefix = plugin.getMainConfig().getOrDefault("Messages.prefix", "&7[&aRespawn&dFireworks&7]");

    /*
    Getting all the possible messages..
     */
    private String noPermissionToChangeMainColor = plugin.getMainConfig().getOrDefault("Messages.no-permission-to-add-main-color","%prefix% &cYou can't add &6%main-color% &cto your main colors!").replaceAll("%prefix%", prefix);
    /**
     * Like every message field here, %prefix% is replaced once at construction, so prefix must be
     * declared above these fields. Placeholders such as %main-color%, %fade-color% and %type% stay
     * in the string until onCommand fills them with String.replace on each call.
     */
    private String noPermissionToChangeFadeColor = plugin.getMainConfig().getOrDefault("Messages.no-permission-to-add-fade-color", "%prefix% &cYou can't add &6%fade-color% &cto your fade colors!").replaceAll("%prefix%", prefix);
    private String noPermissionToChangeType = plugin.getMainConfig().getOrDefault("Messages.no-permission-to-change-type", "%prefix% &cYou can't change your type to &6%type%&c!").replaceAll("%prefix%", prefix);

    /**
     * Sent when a player has none of the accepted permissions, whether opening a sub-menu or using
     * a one-argument add, remove or set command.
     */
    private String cannotSelectMainColor = plugin.getMainConfig().getOrDefault("Messages.cannot-select-main-color", "%prefix% &cYou can't change your main color!").replaceAll("%prefix%", prefix);
    private String cannotSelectFadeColor = plugin.getMainConfig().getOrDefault("Messages.cannot-select-fade-color", "%prefix% &cYou can't change your fade color!").replaceAll("%prefix%", prefix);
    private String cannotSelectType = plugin.getMainConfig().getOrDefault("Messages.cannot-select-type", "%prefix% &cYou can't change your type!").replaceAll("%prefix%", prefix);

    /**
     * These carry no item placeholder, because flicker and trail are plain on/off toggles guarded
     * by a single node each plus the global wildcard.
     */
    private String noPermissionToChangeFlicker = plugin.getMainConfig().getOrDefault("Messages.no-permission-to-change-flicker", "%prefix% &cYou can't change your flicker option!").replaceAll("%prefix%", prefix);
    private String noPermissionToChangeTrail = plugin.getMainConfig().getOrDefault("Messages.no-permission-to-change-trail", "%prefix% &cYou can't change your trail option!").replaceAll("%prefix%", prefix);

    /**
     * Sent for one-argument add and remove commands that pass the permission check. The same text
     * serves main and fade, since only the colour name is missing.
     */
    private String missingColorArgument = plugin.getMainConfig().getOrDefault("Messages.missing-color","%prefix% &cYou're missing a valid color!").replaceAll("%prefix%", prefix);
    private String missingTypeArgument = plugin.getMainConfig().getOrDefault("Messages.missing-type","%prefix% &cYou're missing a valid type!").replaceAll("%prefix%", prefix);
    /**
     * Sent when the name is not in the plugin's allowed colour list. The per-colour permission
     * check runs first, so a player without a wildcard who types an unknown name gets the
     * no-permission message instead.
     */
    private String invalidColor = plugin.getMainConfig().getOrDefault("Messages.invalid-color","%prefix% &cThe color you defined was invalid!").replaceAll("%prefix%", prefix);
    private String invalidType = plugin.getMainConfig().getOrDefault("Messages.invalid-type","%prefix% &cThe type you defined was invalid!").replaceAll("%prefix%", prefix);

    /**
     * Success texts; the colour placeholder is filled with the typed name after capitalizeFully,
     * with underscores turned into spaces.
     */
    private String setMainColor = plugin.getMainConfig().getOrDefault("Messages.added-main-color", "%prefix% &aYou've added &6%main-color% &ato your main colors!").replaceAll("%prefix%", prefix);
    private String setFadeColor = plugin.getMainConfig().getOrDefault("Messages.added-fade-color", "%prefix% &aYou've added &6%fade-color% &ato your fade colors!").replaceAll("%prefix%", prefix);
    private String unsetMainColor = plugin.getMainConfig().getOrDefault("Messages.removed-main-color", "%prefix% &aYou've removed &6%main-color% &afrom your main colors!").replaceAll("%prefix%", prefix);
    private String unsetFadeColor = plugin.getMainConfig().getOrDefault("Messages.removed-fade-color", "%prefix% &aYou've removed &6%fade-color% &afrom your fade colors!").replaceAll("%prefix%", prefix);
    private String setType = plugin.getMainConfig().getOrDefault("Messages.set-type","%prefix% &aYou've set your type to &6%type%&a!").replaceAll("%prefix%", prefix);

    /**
     * Only reported when the player already has saved colours that contain the name; with nothing
     * saved, the add goes ahead unless the single-default rule applies.
     */
    private String sameMainColor = plugin.getMainConfig().getOrDefault("Messages.already-has-as-main-color", "%prefix% &cYour firework already includes &6%main-color% &cas a main color!").replaceAll("%prefix%", prefix);
    private String sameFadeColor = plugin.getMainConfig().getOrDefault("Messages.already-has-as-fade-color", "%prefix% &cYour firework already includes &6%fade-color% &cas a fade color!").replaceAll("%prefix%", prefix);
    /**
     * Used by the remove branches when the colour list returned by PlayerDataHandler does not
     * contain the named colour.
     */
    private String noMainColor = plugin.getMainConfig().getOrDefault("Messages.does-not-have-main-color", "%prefix% &cYour firework doesn't include &6%main-color% &cas a main color!").replaceAll("%prefix%", prefix);
    private String noFadeColor = plugin.getMainConfig().getOrDefault("Messages.does-not-have-fade-color", "%prefix% &cYour firework doesn't include &6%fade-color% &cas a fade color!").replaceAll("%prefix%", prefix);

    /**
     * Compared against the player's saved type only; the configured default type has its own
     * message below.
     */
    private String sameType = plugin.getMainConfig().getOrDefault("Messages.already-set-as-type", "%prefix% &cYour type is already set as &6%type%&c!").replaceAll("%prefix%", prefix);

    /**
     * Which text of each pair is sent depends on the flag read just before the toggle: a flag that
     * was on sends the disabled text.
     */
    private String enabledTrail = plugin.getMainConfig().getOrDefault("Messages.trail-enabled", "%prefix% &aYou've enabled the trail option!").replaceAll("%prefix%", prefix);
    private String disabledTrail = plugin.getMainConfig().getOrDefault("Messages.trail-disabled", "%prefix% &cYou've disabled the trail option!").replaceAll("%prefix%", prefix);
    private String enabledFlicker = plugin.getMainConfig().getOrDefault("Messages.flicker-enabled", "%prefix% &aYou've enabled the flicker option!").replaceAll("%prefix%", prefix);
    private String disabledFlicker = plugin.getMainConfig().getOrDefault("Messages.flicker-disabled", "%prefix% &cYou've disabled the flicker option!").replaceAll("%prefix%", prefix);

    /**
     * Sent only when the player names the sole configured default colour, or the configured type,
     * and has nothing of that kind saved yet.
     */
    private String defaultMainColor = plugin.getMainConfig().getOrDefault("Messages.is-default-main-color", "%prefix% &cThis is already the default main color!").replaceAll("%prefix%", prefix);
    private String defaultFadeColor = plugin.getMainConfig().getOrDefault("Messages.is-default-fade-color", "%prefix% &cThis is already the default fade color!").replaceAll("%prefix%", prefix);
    private String defaultType = plugin.getMainConfig().getOrDefault("Messages.is-default-type","%prefix% &cThis is already the default type!").replaceAll("%prefix%",prefix);

    /**
     * Always returns true, so Bukkit never prints the command's usage text. The allowed colour and
     * type name lists are rebuilt from the plugin on every call, so changes to those lists apply
     * to the next command.
     */
    @Override
    public boolean onCommand(CommandSender executor, Command cmd, String label, String[] args) {

        // Non-player senders are turned away before the cast below, which would otherwise throw
        // ClassCastException. The label is echoed so an alias shows exactly as typed.
        if (!(executor instanceof Player)) {
            executor.sendMessage(ChatColor.YELLOW + "[" + plugin.getName() + "] " + ChatColor.RED + "Only players can use " + ChatColor.AQUA + "/" + label + ChatColor.RED + "!");
            return true;
        }

        Player player = (Player) executor;

        // Names are upper-cased and de-duplicated so contains can be tested against
        // args[1].toUpperCase(). The lambda parameter color shadows the color field, so the field
        // is not touched here.
        List<String> validColorNames = new ArrayList<>();
        plugin.getDyeColorList().forEach(color -> {
            if (!validColorNames.contains(color.name().toUpperCase())) validColorNames.add(color.name().toUpperCase());
        });

        // Built the same way from the plugin's type list; here the lambda parameter type shadows
        // the type field.
        List<String> validTypeNames = new ArrayList<>();
        plugin.getFireworkTypeList().forEach(type -> {
            if (!validTypeNames.contains(type.name().toUpperCase())) validTypeNames.add(type.name().toUpperCase());
        });

        // With no arguments the main firework menu opens with no permission check and no sound.
        if (args.length == 0) {
            new FireworkMenu(player).openFireworkMenu();
            return true;
        } else if (args.length == 1) {

            // Lower-casing makes subcommands case-insensitive, so MainColors matches maincolors.
            switch (args[0].toLowerCase()) {
                case "help":
                case "?":
                    sendDefaultHelpPage(player, label);
                    return true;
                // Access needs one of three things: whatever hasAnyMainPermission accepts, the
                // main wildcard node, or the global change wildcard. The same three-way test
                // guards the one-argument main add and remove branch further down.
                case "maincolors":
                    if (!plugin.hasAnyMainPermission(player) && !player.hasPermission("respawnfireworks.change.main.*") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.sendMessage(MessageUtil.color(cannotSelectMainColor));
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        return true;
                    }
                    // Opening a sub-menu plays a pling; the refusal above plays a bass note
                    // instead.
                    new FireworkMenu(player).openMainColorMenu();
                    player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                    return true;
                // Same three-way permission test as for main colours, using the fade check and the
                // fade wildcard.
                case "fadecolors":
                    if (!plugin.hasAnyFadePermission(player) && !player.hasPermission("respawnfireworks.change.fade.*") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.sendMessage(MessageUtil.color(cannotSelectFadeColor));
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        return true;
                    }
                    new FireworkMenu(player).openFadeColorMenu();
                    player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                    return true;
                // Same three-way permission test, using the type check and the type wildcard.
                case "types":
                    if (!plugin.hasAnyTypePermission(player) && !player.hasPermission("respawnfireworks.change.type.*") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.sendMessage(MessageUtil.color(cannotSelectType));
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        return true;
                    }
                    new FireworkMenu(player).openTypeMenu();
                    player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                    return true;
                // Four aliases share one toggle. Only the flicker node and the global change
                // wildcard are checked, since there is no value to choose.
                case "changeflicker":
                case "changeflickeroption":
                case "setflicker":
                case "setflickeroption":
                    if (!player.hasPermission("respawnfireworks.change.flicker") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(noPermissionToChangeFlicker));
                        return true;
                    }
                    // Reads the stored flag and writes its opposite. The confirmation is sent
                    // before the write, and each step constructs its own PlayerDataHandler for the
                    // player.
                    if (new PlayerDataHandler(player).hasFireworkFlickerOption()) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(disabledFlicker));
                        new PlayerDataHandler(player).setFireworkFlickerOption(false);
                        return true;
                    }
                    player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                    player.sendMessage(MessageUtil.color(enabledFlicker));
                    new PlayerDataHandler(player).setFireworkFlickerOption(true);
                    return true;
                // Same toggle pattern as flicker, applied to the trail flag and the trail
                // permission.
                case "changetrail":
                case "changetrailoption":
                case "settrail":
                case "settrailoption":
                    if (!player.hasPermission("respawnfireworks.change.trail") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(noPermissionToChangeTrail));
                        return true;
                    }
                    if (new PlayerDataHandler(player).hasFireworkTrailOption()) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(disabledTrail));
                        new PlayerDataHandler(player).setFireworkTrailOption(false);
                        return true;
                    }
                    player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                    player.sendMessage(MessageUtil.color(enabledTrail));
                    new PlayerDataHandler(player).setFireworkTrailOption(true);
                    return true;
                // Without a colour argument nothing can be added or removed. After the same check
                // that guards the main colour menu, the player is only told the colour is missing
                // and no data changes.
                case "addmain":
                case "addmaincolor":
                case "removemain":
                case "removemaincolor":
                    if (!plugin.hasAnyMainPermission(player) && !player.hasPermission("respawnfireworks.change.main.*") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(cannotSelectMainColor));
                        return true;
                    }
                    // The bass note here marks an incomplete command, even though the player had
                    // access.
                    player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                    player.sendMessage(MessageUtil.color(missingColorArgument));
                    return true;
                // Fade counterpart of the branch above, using the fade permission test.
                case "addfade":
                case "addfadecolor":
                case "removefade":
                case "removefadecolor":
                    if (!plugin.hasAnyFadePermission(player) && !player.hasPermission("respawnfireworks.change.fade.*") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(cannotSelectFadeColor));
                        return true;
                    }
                    player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                    player.sendMessage(MessageUtil.color(missingColorArgument));
                    return true;
                // A type name is required, so like the colour cases this branch only reports the
                // missing argument.
                case "settype":
                case "changetype":
                    if (!plugin.hasAnyTypePermission(player) && !player.hasPermission("respawnfireworks.change.type.*") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(cannotSelectType));
                        return true;
                    }
                    player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                    player.sendMessage(MessageUtil.color(missingTypeArgument));
                    return true;
                // Unknown single words, including misspelt subcommands, fall back to the help
                // page.
                default:
                    sendDefaultHelpPage(player, label);
                    return true;
            }
        } else if (args.length == 2) {
            // Each two-argument branch checks permission first, then that the name is allowed,
            // then compares it with the defaults or saved data. The change is written only after
            // the success message is sent.
            switch (args[0].toLowerCase()) {
                case "addmain":
                case "addmaincolor":
                    // The permission node is built from the lower-cased argument: addmain
                    // Light_Blue checks respawnfireworks.change.main.light_blue, then the main
                    // wildcard, then the global wildcard.
                    if (!player.hasPermission("respawnfireworks.change.main." + args[1].toLowerCase()) && !player.hasPermission("respawnfireworks.change.main.*") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        // The echoed name is the player's own input passed through capitalizeFully
                        // with underscores replaced by spaces, so light_blue is shown with a
                        // space.
                        String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                        player.sendMessage(MessageUtil.color(newNoPermMainColor));
                        return true;
                    }
                    // The contains test comes first and && short-circuits, so DyeColor.valueOf
                    // only ever sees names from the plugin's list. Any other name goes straight to
                    // the invalid-colour message.
                    if (validColorNames.contains(args[1].toUpperCase()) && DyeColor.valueOf(args[1].toUpperCase()) != null) {
                        // The default message fires only when the config lists exactly one main
                        // colour, that colour matches the argument ignoring case, and the player
                        // has no saved main colours. With defaults [RED] and nothing saved,
                        // addmain red is refused; with defaults [RED, BLUE] this test is skipped
                        // and the add proceeds.
                        if (color.size() == 1 && color.get(0).equalsIgnoreCase(args[1]) && !new PlayerDataHandler(player).hasFireworkMainColors()) {
                            player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                            player.sendMessage(MessageUtil.color(defaultMainColor));
                            return true;
                        } else if (new PlayerDataHandler(player).hasFireworkMainColors() && new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.valueOf(args[1].toUpperCase()))) {
                            player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                            String newSameMainColor = sameMainColor.replace("%main-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                            player.sendMessage(MessageUtil.color(newSameMainColor));
                            return true;
                        }
                        // Reached when the colour is neither the sole default nor already saved.
                        // The current list is fetched, the new colour is appended, and the whole
                        // list is written back.
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                        String newMainColorSet = setMainColor.replace("%main-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                        player.sendMessage(MessageUtil.color(newMainColorSet));
                        List<DyeColor> mainColors = new PlayerDataHandler(player).getFireworkMainColors();
                        mainColors.add(DyeColor.valueOf(args[1].toUpperCase()));
                        new PlayerDataHandler(player).setFireworkMainColors(mainColors);
                        return true;
                    } else {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(invalidColor));
                        return true;
                    }
                // Mirrors the addmain branch with fade permission nodes, the fade default list and
                // the fade colour accessors.
                case "addfade":
                case "addfadecolor":
                    if (!player.hasPermission("respawnfireworks.change.fade." + args[1].toLowerCase()) && !player.hasPermission("respawnfireworks.change.fade.*") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        String newNoPermFadeColor = noPermissionToChangeFadeColor.replace("%fade-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                        player.sendMessage(MessageUtil.color(newNoPermFadeColor));
                        return true;
                    }
                    if (validColorNames.contains(args[1].toUpperCase()) && DyeColor.valueOf(args[1].toUpperCase()) != null) {
                        // Same single-default rule as for main colours, checked against the
                        // configured fade list.
                        if (fade.size() == 1 && fade.get(0).equalsIgnoreCase(args[1]) && !new PlayerDataHandler(player).hasFireworkFadeColors()) {
                            player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                            player.sendMessage(MessageUtil.color(defaultFadeColor));
                            return true;
                        } else if (new PlayerDataHandler(player).hasFireworkFadeColors() && new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.valueOf(args[1].toUpperCase()))) {
                            player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                            String newSameFadeColor = sameFadeColor.replace("%fade-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                            player.sendMessage(MessageUtil.color(newSameFadeColor));
                            return true;
                        }
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                        String newFadeColorSet = setFadeColor.replace("%fade-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                        player.sendMessage(MessageUtil.color(newFadeColorSet));
                        List<DyeColor> fadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                        fadeColors.add(DyeColor.valueOf(args[1].toUpperCase()));
                        new PlayerDataHandler(player).setFireworkFadeColors(fadeColors);
                        return true;
                    } else {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(invalidColor));
                        return true;
                    }
                // Removing a colour needs the same per-colour permission as adding it.
                case "removemain":
                case "removemaincolor":
                    if (!player.hasPermission("respawnfireworks.change.main." + args[1].toLowerCase()) && !player.hasPermission("respawnfireworks.change.main.*") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        String newNoPermMainColor = noPermissionToChangeMainColor.replace("%main-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                        player.sendMessage(MessageUtil.color(newNoPermMainColor));
                        return true;
                    }
                    if (validColorNames.contains(args[1].toUpperCase()) && DyeColor.valueOf(args[1].toUpperCase()) != null) {
                        // With no saved main colours, the configured defaults are checked.
                        if (!new PlayerDataHandler(player).getFireworkMainColors().contains(DyeColor.valueOf(args[1].toUpperCase()))) {
                            player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                            String newNoMainColor = noMainColor.replace("%main-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                            player.sendMessage(MessageUtil.color(newNoMainColor));
                            return true;
                        }
                        // removeAll with a one-element list drops every occurrence, so a list
                        // holding RED twice loses both. The result is saved even when it ends up
                        // empty.
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                        String newMainColorUnset = unsetMainColor.replace("%main-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                        player.sendMessage(MessageUtil.color(newMainColorUnset));
                        List<DyeColor> removedMainColors = new PlayerDataHandler(player).getFireworkMainColors();
                        removedMainColors.removeAll(Arrays.asList(DyeColor.valueOf(args[1].toUpperCase())));
                        new PlayerDataHandler(player).setFireworkMainColors(removedMainColors);
                        return true;
                    } else {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(invalidColor));
                        return true;
                    }
                // Same flow as removemain with fade nodes and fade accessors. Here the success
                // path leaves the if block and returns after the else.
                case "removefade":
                case "removefadecolor":
                    if (!player.hasPermission("respawnfireworks.change.fade." + args[1].toLowerCase()) && !player.hasPermission("respawnfireworks.change.fade.*") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        String newNoPermMainColor = noPermissionToChangeFadeColor.replace("%fade-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                        player.sendMessage(MessageUtil.color(newNoPermMainColor));
                        return true;
                    }
                    if (validColorNames.contains(args[1].toUpperCase()) && DyeColor.valueOf(args[1].toUpperCase()) != null) {
                        // As with main colours, the configured defaults stand in for saved ones.
                        if (!new PlayerDataHandler(player).getFireworkFadeColors().contains(DyeColor.valueOf(args[1].toUpperCase()))) {
                            player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                            String newNoFadeColor = noFadeColor.replace("%fade-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                            player.sendMessage(MessageUtil.color(newNoFadeColor));
                            return true;
                        }
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                        String newFadeColorUnset = unsetFadeColor.replace("%fade-color%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                        player.sendMessage(MessageUtil.color(newFadeColorUnset));
                        List<DyeColor> removedFadeColors = new PlayerDataHandler(player).getFireworkFadeColors();
                        removedFadeColors.removeAll(Arrays.asList(DyeColor.valueOf(args[1].toUpperCase())));
                        new PlayerDataHandler(player).setFireworkFadeColors(removedFadeColors);
                    } else {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(invalidColor));
                        return true;
                    }
                    // Only a successful fade removal reaches this return; every other fade path
                    // has already returned.
                    return true;
                // The type is a single value that gets replaced, so there is no add and remove
                // pair as there is for colours.
                case "settype":
                case "changetype":
                    if (!player.hasPermission("respawnfireworks.change.type." + args[1].toLowerCase()) && !player.hasPermission("respawnfireworks.change.type.*") && !player.hasPermission("respawnfireworks.change.*")) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        String newNoPermType = noPermissionToChangeType.replace("%type%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                        player.sendMessage(MessageUtil.color(newNoPermType));
                        return true;
                    }
                    // The name must be in the plugin's type list; || short-circuits, so
                    // Type.valueOf is skipped for names outside it.
                    if (!validTypeNames.contains(args[1].toUpperCase()) || FireworkEffect.Type.valueOf(args[1].toUpperCase()) == null) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(invalidType));
                        return true;
                    }
                    // The configured type counts as the default only while the player has no saved
                    // type. With BURST configured and nothing saved, settype burst is refused;
                    // after BALL is saved, settype burst goes through.
                    if (type.name().equalsIgnoreCase(args[1]) && !new PlayerDataHandler(player).hasFireworkType()) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        player.sendMessage(MessageUtil.color(defaultType));
                        return true;
                    } else if (new PlayerDataHandler(player).hasFireworkType() && new PlayerDataHandler(player).getFireworkType().name().equalsIgnoreCase(args[1])) {
                        player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_BASS.parseSound(), 1, 1);
                        String newSameType = sameType.replace("%type%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                        player.sendMessage(MessageUtil.color(newSameType));
                        return true;
                    }
                    // The saved type is overwritten with the enum constant, while the message
                    // shows the typed argument rather than the constant's name.
                    player.playSound(player.getLocation(), XSound.BLOCK_NOTE_BLOCK_PLING.parseSound(), 1, 1);
                    String newTypeSet = setType.replace("%type%", MessageUtil.capitalizeFully(args[1]).replace("_"," "));
                    player.sendMessage(MessageUtil.color(newTypeSet));
                    new PlayerDataHandler(player).setFireworkType(FireworkEffect.Type.valueOf(args[1].toUpperCase()));
                    return true;
                // A two-word command with an unknown first word shows help, and the second word is
                // ignored.
                default:
                    sendDefaultHelpPage(player, label);
                    return true;
            }
        } else {
            // Three or more arguments end here silently, with no help page and no sound.
            return true;
        }
    }

    private void sendDefaultHelpPage(@NonNull Player player, @NonNull String label) {
        String helpHeader = plugin.getMainConfig().getOrDefault("Messages.help-header", "%prefix% &aFirework Setting Help Commands:" ).replaceAll("%prefix%", prefix).replace("%cmd-label%", label);
        player.sendMessage(MessageUtil.color(helpHeader));
        // Each configured line is coloured and sent as its own chat message, in list order; an
        // empty list leaves only the header.
        plugin.getMainConfig().getStringList("Messages.help-page").forEach(helpPage -> {
            helpPage = helpPage.replaceAll("%prefix%", prefix).replace("%cmd-label%", label);
            player.sendMessage(MessageUtil.color(helpPage));
        });
    }
}
