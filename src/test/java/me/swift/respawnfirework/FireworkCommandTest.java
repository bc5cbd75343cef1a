/*
 * Runs each /fireworks subcommand as typed by players holding chosen permission nodes. Each check
 * covers the one chat reply, any sound, the window left open and the choices read back through
 * PlayerDataHandler. Colour and type nodes take the form respawnfireworks.change.<family>.<value>,
 * where '*' grants a whole family, and respawnfireworks.change.* grants everything. Error cases
 * run as tables through assertReplies, and row order matters because an earlier successful command
 * changes the state later rows see. The console is refused, and tab completion is checked at each
 * argument position.
 */
package me.swift.respawnfirework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.swift.respawnfirework.tracker.PlayerDataHandler;

import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** /fireworks typed by joined players (jobs J8 to J14). */
class FireworkCommandTest extends ServerHarness {

    private static final String PREFIX = "&7[&aRespawn&dFireworks&7] ";

    /**
     * Reads only the chat lines sent to this player out of a command's output, so sounds are
     * checked against the raw output instead.
     */
    private static List<String> replyTo(Player player, List<String> lines) {
        return chat(lines, player);
    }

    /** Each case: who types "/fireworks" with these words, and the one reply expected. */
    private void assertReplies(String[][] cases) {
        // Each row looks up an already-joined player by name, so every name in a table must have
        // joined before the table runs.
        for (String[] c : cases) {
            Player who = server.getPlayer(c[0]);
            assertEquals(List.of(c[2]), replyTo(who, type(who, "/fireworks " + c[1])), c[0] + ": " + c[1]);
        }
    }

    @Test
    void helpShowsTheHeaderAndEachHelpLineWithTheLabelFilled() throws Exception {
        Player alex = join("alex");
        // "nonsense" falls back to the help page just as help and ? do: a header followed by eight
        // command lines.
        for (String word : new String[] {"help", "?", "nonsense"}) {
            List<String> reply = replyTo(alex, type(alex, "/fireworks " + word));
            assertEquals(PREFIX + "&aFirework Setting Help Commands:", reply.get(0));
            assertEquals(9, reply.size(), joined(reply));
            assertTrue(reply.contains("&e/fireworks settype <type> &7- Sets the firework type."), joined(reply));
        }
    }

    @Test
    void subMenusOpenForAnyNodeOfTheirFamilyOrAWildcard() throws Exception {
        // alex holds one main node, the whole fade family and one type node, and a single node of
        // a family is enough to open that family's menu.
        Player alex = joinWith("alex", "respawnfireworks.change.main.lime", "respawnfireworks.change.fade.*", "respawnfireworks.change.type.ball");
        type(alex, "/fireworks maincolors");
        // Colour menus have two rows, 18 slots.
        assertEquals(18, alex.getOpenInventory().getTopInventory().getSize());
        assertTrue(alex.getOpenInventory().getTitle().contains("Main Colors"));
        type(alex, "/fireworks fadecolors");
        assertTrue(alex.getOpenInventory().getTitle().contains("Fade Colors"));
        List<String> out = type(alex, "/fireworks types");
        assertTrue(alex.getOpenInventory().getTitle().contains("Types"));
        // Opening a sub-menu plays the pling sound.
        assertTrue(out.contains("[alex] hears BLOCK_NOTE_BLOCK_PLING"), joined(out));

        // The top wildcard covers the types menu too.
        Player bea = joinWith("bea", "respawnfireworks.change.*");
        type(bea, "/fireworks types");
        assertTrue(bea.getOpenInventory().getTitle().contains("Types"));
    }

    @Test
    void subMenusRefusePlayersWithoutTheirNodes() throws Exception {
        Player alex = join("alex");
        String[][] cases = {
            {"maincolors", "&cYou can't change your main color!"},
            {"fadecolors", "&cYou can't change your fade color!"},
            {"types", "&cYou can't change your type!"},
        };
        // Each refusal sends one message, plays the bass sound and leaves no window open.
        for (String[] c : cases) {
            List<String> out = type(alex, "/fireworks " + c[0]);
            assertEquals(List.of(PREFIX + c[1]), replyTo(alex, out));
            assertTrue(out.contains("[alex] hears BLOCK_NOTE_BLOCK_BASS"), joined(out));
            assertNull(alex.getOpenInventory());
        }
    }

    @Test
    void trailAndFlickerToggleUnderEveryAlias() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.change.trail", "respawnfireworks.change.flicker");
        // The same handler is read after each command, and the assertions expect it to see every
        // change.
        PlayerDataHandler data = new PlayerDataHandler(alex);
        assertEquals(List.of(PREFIX + "&aYou've enabled the trail option!"), replyTo(alex, type(alex, "/fireworks settrail")));
        assertTrue(data.hasFireworkTrailOption());
        // changetrail, settrailoption and changetrailoption toggle the same flag as settrail, so
        // after these four toggles (on, off, on, off) trail ends off.
        assertEquals(List.of(PREFIX + "&cYou've disabled the trail option!"), replyTo(alex, type(alex, "/fireworks changetrail")));
        assertFalse(data.hasFireworkTrailOption());
        type(alex, "/fireworks settrailoption");
        type(alex, "/fireworks changetrailoption");
        assertFalse(data.hasFireworkTrailOption());

        // Flicker toggles on its own, apart from trail.
        assertEquals(List.of(PREFIX + "&aYou've enabled the flicker option!"), replyTo(alex, type(alex, "/fireworks setflicker")));
        assertTrue(data.hasFireworkFlickerOption());
        type(alex, "/fireworks changeflickeroption");
        assertFalse(data.hasFireworkFlickerOption());
    }

    @Test
    void trailAndFlickerNeedTheirNode() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.change.trail");
        // The trail node doesn't grant flicker, so the refused toggle leaves flicker off.
        assertEquals(List.of(PREFIX + "&cYou can't change your flicker option!"), replyTo(alex, type(alex, "/fireworks setflicker")));
        assertFalse(new PlayerDataHandler(alex).hasFireworkFlickerOption());
        Player bea = joinWith("bea", "respawnfireworks.change.*");
        type(bea, "/fireworks setflicker");
        assertTrue(new PlayerDataHandler(bea).hasFireworkFlickerOption());
    }

    @Test
    void coloursAreAddedAndRemovedByCommand() throws Exception {
        // Each family gets a node for one colour only: blue for main, lime for fade.
        Player alex = joinWith("alex", "respawnfireworks.change.main.blue", "respawnfireworks.change.fade.lime");
        PlayerDataHandler data = new PlayerDataHandler(alex);
        List<String> out = type(alex, "/fireworks addmain blue");
        assertEquals(List.of(PREFIX + "&aYou've added &6Blue &ato your main colors!"), replyTo(alex, out));
        assertTrue(out.contains("[alex] hears BLOCK_NOTE_BLOCK_PLING"));
        // The added BLUE lands after the default RED.
        assertEquals(List.of(DyeColor.RED, DyeColor.BLUE), data.getFireworkMainColors());
        // Colour names match in any case, BLUE as well as blue, and removemaincolor is one more
        // alias.
        assertEquals(List.of(PREFIX + "&aYou've removed &6Blue &afrom your main colors!"), replyTo(alex, type(alex, "/fireworks removemaincolor BLUE")));
        assertEquals(List.of(DyeColor.RED), data.getFireworkMainColors());

        // Fade colours start empty, so the first one added makes up the whole list.
        assertEquals(List.of(PREFIX + "&aYou've added &6Lime &ato your fade colors!"), replyTo(alex, type(alex, "/fireworks addfadecolor lime")));
        assertEquals(List.of(DyeColor.LIME), data.getFireworkFadeColors());
        assertEquals(List.of(PREFIX + "&aYou've removed &6Lime &afrom your fade colors!"), replyTo(alex, type(alex, "/fireworks removefade lime")));
        assertEquals(List.of(), data.getFireworkFadeColors());
    }

    @Test
    void colourCommandsRefuseEachErrorCase() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.change.main.*", "respawnfireworks.change.fade.lime");
        join("bea");
        // The rows run in this order: a missing colour, a sender with no nodes, an unknown name,
        // colours whose node is missing, the default main colour, and a colour not saved. When a
        // colour is named, bea's refusal names that colour rather than the family.
        String[][] cases = {
            {"alex", "addmain", PREFIX + "&cYou're missing a valid color!"},
            {"alex", "removefade", PREFIX + "&cYou're missing a valid color!"},
            {"bea", "addmain", PREFIX + "&cYou can't change your main color!"},
            {"bea", "removefade", PREFIX + "&cYou can't change your fade color!"},
            {"alex", "addmain purpleish", PREFIX + "&cThe color you defined was invalid!"},
            {"alex", "addfade blue", PREFIX + "&cYou can't add &6Blue &cto your fade colors!"},
            {"alex", "removefade light_blue", PREFIX + "&cYou can't add &6Light blue &cto your fade colors!"},
            {"bea", "addmain red", PREFIX + "&cYou can't add &6Red &cto your main colors!"},
            {"alex", "addmain red", PREFIX + "&cThis is already the default main color!"},
            {"alex", "removefade lime", PREFIX + "&cYour firework doesn't include &6Lime &cas a fade color!"},
        };
        assertReplies(cases);
        // Adding GREEN succeeds through main.*, so repeating it is reported as already included.
        type(alex, "/fireworks addmain green");
        assertEquals(List.of(PREFIX + "&cYour firework already includes &6Green &cas a main color!"), replyTo(alex, type(alex, "/fireworks addmain green")));
        assertEquals(List.of(PREFIX + "&cYour firework doesn't include &6Blue &cas a main color!"), replyTo(alex, type(alex, "/fireworks removemain blue")));
        type(alex, "/fireworks addfade lime");
        assertEquals(List.of(PREFIX + "&cYour firework already includes &6Lime &cas a fade color!"), replyTo(alex, type(alex, "/fireworks addfade lime")));
        // None of the refused commands changed the main list, so only RED and the added GREEN
        // remain.
        assertEquals(List.of(DyeColor.RED, DyeColor.GREEN), new PlayerDataHandler(alex).getFireworkMainColors());
        // Naming more than one colour gets no chat reply at all.
        assertTrue(replyTo(alex, type(alex, "/fireworks addmain red green blue")).isEmpty());
    }

    @Test
    void typeIsSetByCommand() throws Exception {
        // The star node alone is enough to choose that one type.
        Player alex = joinWith("alex", "respawnfireworks.change.type.star");
        List<String> out = type(alex, "/fireworks settype star");
        assertEquals(List.of(PREFIX + "&aYou've set your type to &6Star&a!"), replyTo(alex, out));
        assertEquals(FireworkEffect.Type.STAR, new PlayerDataHandler(alex).getFireworkType());
    }

    @Test
    void typeCommandRefusesEachErrorCase() throws Exception {
        // alex holds every type node, bea holds only ball and cy holds none.
        Player alex = joinWith("alex", "respawnfireworks.change.type.*");
        joinWith("bea", "respawnfireworks.change.type.ball");
        join("cy");
        // bea sets ball with changetype in upper case, so the next row finds it already chosen,
        // and alex's request for BURST is refused as the default.
        String[][] cases = {
            {"alex", "settype", PREFIX + "&cYou're missing a valid type!"},
            {"cy", "changetype", PREFIX + "&cYou can't change your type!"},
            {"alex", "settype rocket", PREFIX + "&cThe type you defined was invalid!"},
            {"bea", "settype creeper", PREFIX + "&cYou can't change your type to &6Creeper&c!"},
            {"alex", "settype burst", PREFIX + "&cThis is already the default type!"},
            {"bea", "changetype BALL", PREFIX + "&aYou've set your type to &6Ball&a!"},
            {"bea", "settype ball", PREFIX + "&cYour type is already set as &6Ball&c!"},
        };
        assertReplies(cases);
        // Since alex only asked for the default, no type is saved.
        assertFalse(new PlayerDataHandler(alex).hasFireworkType());
    }

    @Test
    void theConsoleIsTurnedAway() {
        mark();
        // The console's refusal goes to the log with the plugin's console prefix.
        server.dispatch(server.getConsoleSender(), "/fireworks addmain red");
        assertEquals(List.of("&e[RespawnFireworks] &cOnly players can use &b/fireworks&c!"), since());
    }

    @Test
    void tabCompletesSubcommandsThenHeldColoursAndTypes() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.change.main.blue", "respawnfireworks.change.main.black", "respawnfireworks.change.type.star");
        // Two subcommands start with "ad", and an empty first argument is expected to list eleven.
        assertEquals(List.of("addfade", "addmain"), server.tabComplete(alex, "/fireworks ad"));
        assertEquals(11, server.tabComplete(alex, "/fireworks ").size());
        // Only colours alex holds a node for are offered, in upper case, and only those starting
        // with the typed "b".
        assertEquals(List.of("BLUE", "BLACK"), server.tabComplete(alex, "/fireworks addmain b"));
        // Only STAR is offered, the single type alex may choose.
        assertEquals(List.of("STAR"), server.tabComplete(alex, "/fireworks settype "));
        // With no saved colours, removemain offers nothing of its own.
        assertEquals(List.of("alex"), server.tabComplete(alex, "/fireworks removemain "));
        type(alex, "/fireworks addmain blue");
        // Once blue is saved, removemain offers it.
        assertEquals(List.of("BLUE"), server.tabComplete(alex, "/fireworks removemain "));
        Player bea = join("bea");
        // bea has no colour nodes, so addmain falls back to player names.
        assertEquals(List.of("alex", "bea"), server.tabComplete(bea, "/fireworks addmain "));
    }
}
