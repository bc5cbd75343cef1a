/*
 * Covers the plugin's start and stop and the join, quit and kick events. It reads the server log,
 * the files in the data folder and the state of PlayerDataHandler and DeathTracker. restart(), and
 * disablePlugins() followed by loadPlugin, cycle the plugin within a single test. servedVersion
 * sets the version the update page returns, against which the start and join checks are made.
 */
package me.swift.respawnfirework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import me.swift.respawnfirework.tracker.DeathTracker;
import me.swift.respawnfirework.tracker.PlayerDataHandler;

import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** Start, stop, join, quit and kick (jobs J1 to J4). */
class LifecycleTest extends ServerHarness {

    /**
     * This is the console form of the update notice; a player receives it with "[name] " in front.
     */
    private static final String NOTICE = "&e[RespawnFireworks] &aThere is a new update available for version &b2.0&a!";

    @Test
    void startCopiesTheConfigAndRegistersCommandsAndListeners() throws Exception {
        List<String> log = server.log();
        // The first line of the log is the enabling line for version 1.0.
        assertEquals("[RespawnFireworks] Enabling RespawnFireworks v1.0", log.get(0));
        assertTrue(log.contains("&e[RespawnFireworks] &abStats is enabled! Thank you for using &dRespawnFireworks&a! :)"), joined(log));
        assertTrue(log.contains("&e[RespawnFireworks] &aCreated config.yml!"), joined(log));
        assertTrue(Files.readString(dataFolder().resolve("config.yml")).contains("main-color:"));
        assertTrue(server.getPluginCommand("fireworks").getExecutor() != null);
        assertTrue(server.getPluginCommand("respawnfireworks").getTabCompleter() != null);

        // On a second start config.yml already exists, so the creation notice must not appear
        // again.
        restart();
        assertFalse(server.log().contains("&e[RespawnFireworks] &aCreated config.yml!"), "only on a first run");
    }

    @Test
    void startHonoursTheMetricsOptOutAndTellsOfAnUpdate() throws Exception {
        // An opted-out bStats config keeps the metrics line out of the log entirely.
        Files.writeString(java.nio.file.Path.of("plugins", "bStats", "config.yml"), "enabled: false\n");
        servedVersion = "2.0";
        restart();
        assertFalse(server.log().stream().anyMatch(l -> l.contains("bStats")), joined(server.log()));
        assertTrue(server.log().contains(NOTICE), joined(server.log()));
    }

    @Test
    void anUnreachableUpdatePageIsLoggedOnce() throws Exception {
        String page = System.getProperty("respawnfireworks.update-url");
        // Port 1 on the loopback address refuses the connection, so UpdateChecker's openStream
        // throws and it logs one console line instead of calling back. The earlier property is put
        // back in finally so later tests use the usual page.
        System.setProperty("respawnfireworks.update-url", "http://127.0.0.1:1/update?resource=");
        try {
            restart();
            join("alex");
            server.op("alex");
        } finally {
            System.setProperty("respawnfireworks.update-url", page);
        }
        // Exactly one line is expected, even though an op also joined after the failed start.
        assertEquals(1, server.log().stream().filter(l -> l.startsWith("&e[RespawnFireworks] &cCannot look for updates:")).count(), joined(server.log()));
        // A failed check still leaves the commands registered.
        assertTrue(server.getPluginCommand("fireworks") != null);
    }

    @Test
    void playersAlreadyOnlineAreLoadedOnEnable() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.change.*");
        type(alex, "/fireworks settype star");
        // Reloading while alex stays online must read his saved type back without a new join.
        server.disablePlugins();
        server.loadPlugin(getClass().getClassLoader(), getClass().getClassLoader().getResource("plugin.yml"));
        assertEquals(FireworkEffect.Type.STAR, new PlayerDataHandler(alex).getFireworkType());
    }

    @Test
    void stopSavesOnlyChoicesThatDifferFromTheDefaults() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.change.*", "respawnfireworks.effect");
        Player bea = joinWith("bea", "respawnfireworks.change.*");
        type(alex, "/fireworks addmain blue");
        type(alex, "/fireworks addfade lime");
        type(alex, "/fireworks settype star");
        type(alex, "/fireworks settrail");
        type(alex, "/fireworks setflicker");
        // bea adds and removes blue and toggles trail twice, so she ends on the defaults.
        type(bea, "/fireworks addmain blue");
        type(bea, "/fireworks removemain blue");
        type(bea, "/fireworks settrail");
        type(bea, "/fireworks settrail");
        server.die("alex");
        RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
        server.disablePlugins();
        // Only choices that differ from the defaults are written. Once the main list differs it is
        // saved whole, with the default RED included.
        assertEquals(String.join("\n", "firework:", "  main-colors:", "  - RED", "  - BLUE", "  fade-colors:", "  - LIME",
                "  type: STAR", "  trail: true", "  flicker: true", ""), Files.readString(playerFile(alex)));
        // Choices that are back at their defaults leave an empty section.
        assertEquals("firework: {}\n", Files.readString(playerFile(bea)));
        // Stopping must leave no task pending, and the death firework spawned before the stop is
        // expected not to go off even after three ticks.
        assertEquals(0, server.getScheduler().pendingCount(plugin));
        server.tick(3);
        assertFalse(server.getLastFirework().isDetonated());
    }

    @Test
    void joinBringsTheSavedChoicesBack() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.change.*");
        type(alex, "/fireworks addfade lime");
        type(alex, "/fireworks setflicker");
        server.quit("alex");
        // After alex quits, his choices are no longer held in memory.
        assertFalse(new PlayerDataHandler(alex).hasFireworkFadeColors());
        alex = join("alex");
        assertEquals(List.of(DyeColor.LIME), new PlayerDataHandler(alex).getFireworkFadeColors());
        assertTrue(new PlayerDataHandler(alex).hasFireworkFlickerOption());
    }

    @Test
    void onlyOpsAndAdminsAreToldOfAnUpdateOnJoin() throws Exception {
        servedVersion = "2.0";
        join("alex");
        joinWith("admin", "respawnfireworks.admin");
        server.op("oscar");
        join("oscar");
        List<String> log = server.log();
        assertFalse(log.contains("[alex] " + NOTICE));
        assertTrue(log.contains("[admin] " + NOTICE));
        assertTrue(log.contains("[oscar] " + NOTICE));
    }

    @Test
    void quittingDropsTheDeathLocationAndSaves() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.effect", "respawnfireworks.change.*");
        type(alex, "/fireworks settype creeper");
        server.die("alex");
        assertTrue(new DeathTracker(alex).hasDeathLocation());
        server.quit("alex");
        assertFalse(new DeathTracker(alex).hasDeathLocation());
        // The quit also wrote the chosen CREEPER type to alex's file.
        assertTrue(Files.readString(playerFile(alex)).contains("type: CREEPER"));
    }

    @Test
    void aKickedPlayerKeepsTrailAndFlickerAsAQuittingOneDoes() throws Exception {
        Player alex = joinWith("alex", "respawnfireworks.effect", "respawnfireworks.change.*");
        type(alex, "/fireworks settrail");
        type(alex, "/fireworks setflicker");
        server.die("alex");
        // A kick clears the death location and saves trail and flicker just as a quit does, and
        // both come back on the next join.
        server.kick("alex");
        assertFalse(new DeathTracker(alex).hasDeathLocation());
        assertEquals("firework:\n  trail: true\n  flicker: true\n", Files.readString(playerFile(alex)));
        alex = join("alex");
        assertTrue(new PlayerDataHandler(alex).hasFireworkTrailOption());
        assertTrue(new PlayerDataHandler(alex).hasFireworkFlickerOption());
    }
}
