/*
 * Drives /respawnfireworks through the test server and compares what it records with the expected
 * colour-coded lines. Players join with chosen permission nodes, or the console sends the command,
 * and mark() and since() bracket one dispatch so only its output is read. Reload is checked two
 * ways: it must re-read edited messages, and it must recreate a deleted config.yml. Players
 * without the admin node get the credits banner instead of any admin action.
 */
package me.swift.respawnfirework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** /respawnfireworks: reload, admin help, the credits banner and its completion (J18 to J20). */
class AdminCommandTest extends ServerHarness {

    /**
     * Expected lines keep their raw '&' codes, and this prefix heads every message the plugin
     * sends with %prefix%.
     */
    private static final String PREFIX = "&7[&aRespawn&dFireworks&7] ";
    private static final String RELOADED = PREFIX + "&aThe config.yml has been reloaded!";

    @Test
    void reloadRereadsTheConfig() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.admin");
        // Replacing the section header inserts two message keys, and %prefix% in the new reload
        // text expands to the same prefix as above.
        editConfig("Messages:\n", "Messages:\n  reloaded-config: '%prefix% &bFresh!'\n  help-header: '&6Changed'\n");
        List<String> out = type(alex, "/respawnfireworks reload");
        assertEquals(List.of(PREFIX + "&bFresh!"), chat(out, alex));
        assertTrue(out.contains("[alex] hears BLOCK_NOTE_BLOCK_PLING"));
        // The changed help-header also shows up on the /fireworks help page, so one reload
        // refreshes the messages of both commands.
        assertEquals("&6Changed", chat(type(alex, "/fireworks help"), alex).get(0));
    }

    @Test
    void reloadRecreatesADeletedConfigForOpsAdminsAndTheConsole() throws Exception {
        Player oscar = join("oscar");
        server.op("oscar");
        Player admin = joinWith("admin", "respawnfireworks.admin");
        // rl, refresh and reload are tried as aliases, one sender each, and config.yml is deleted
        // before every run so each one must recreate it.
        String[][] runs = {{"oscar", "/respawnfireworks rl"}, {"admin", "/respawnfireworks refresh"}, {"console", "/respawnfireworks reload"}};
        for (String[] run : runs) {
            Files.delete(dataFolder().resolve("config.yml"));
            mark();
            server.dispatch(run[0].equals("oscar") ? oscar : run[0].equals("admin") ? admin : server.getConsoleSender(), run[1]);
            List<String> out = since();
            assertTrue(out.contains("&e[RespawnFireworks] &aCreated config.yml!"), joined(out));
            // Console output is logged bare, while lines sent to a player carry "[name] " in
            // front.
            assertTrue(out.contains(run[0].equals("console") ? RELOADED : "[" + run[0] + "] " + RELOADED), joined(out));
            assertTrue(Files.readString(dataFolder().resolve("config.yml")).contains("admin-help-page"));
        }
        // Now that the file exists, another reload logs only the reload line and no creation
        // notice.
        mark();
        server.dispatch(server.getConsoleSender(), "/respawnfireworks reload");
        assertEquals(List.of(RELOADED), since());
    }

    @Test
    void helpShowsTheAdminPageToAdminsAndTheConsole() throws Exception {
        Player admin = joinWith("admin", "respawnfireworks.admin");
        List<String> expected = List.of(PREFIX + "&cAdmin Help Commands:", "&e/respawnfireworks reload &7- Reloads config.yml.", "&e/respawnfireworks help &7- Shows this page.");
        // An unknown word and an empty argument both fall back to the same three-line admin page.
        for (String word : new String[] {"help", "?", "other", ""}) {
            assertEquals(expected, chat(type(admin, "/respawnfireworks " + word), admin), word);
        }
        mark();
        server.dispatch(server.getConsoleSender(), "/respawnfireworks ?");
        assertEquals(3, since().size());
        assertEquals(PREFIX + "&cAdmin Help Commands:", since().get(0));
    }

    @Test
    void playersWithoutAdminRightsGetTheCentredBanner() throws Exception {
        Player alex = join("alex");
        for (String line : new String[] {"/respawnfireworks", "/respawnfireworks reload", "/respawnfireworks help"}) {
            List<String> reply = chat(type(alex, line), alex);
            assertEquals(6, reply.size(), line);
            // MessageUtil's chat centring would count 75 pixels of letters plus one bold pixel and
            // one gap pixel for each of the 16 letters, 107 in all, and pad with (154 - 53) / 4 =
            // 25 spaces; the check asks for only four.
            assertEquals("&a&lRespawn&d&lFireworks", reply.get(2).trim());
            assertTrue(reply.get(2).startsWith("    "), "centred: " + reply.get(2));
            assertFalse(reply.contains(RELOADED));
        }
    }

    @Test
    void tabCompletesTheSubcommands() throws Exception {
        Player admin = joinWith("admin", "respawnfireworks.admin");
        assertEquals(List.of("help", "reload"), server.tabComplete(admin, "/respawnfireworks "));
        assertEquals(List.of("reload"), server.tabComplete(server.getConsoleSender(), "/respawnfireworks RE"));
        // With two arguments the completer returns null, so the server lists online players, and
        // only admin is online.
        assertEquals(List.of("admin"), server.tabComplete(admin, "/respawnfireworks reload "));
    }
}
