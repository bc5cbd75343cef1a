/*
 * Test base that boots the plug-in fresh for each test and gives tests ways to act as players and
 * read what was printed. Before each test it deletes plugins/, builds a HostServer, loads the
 * plug-in from the plugin.yml on the test class path and waits on the scheduler's async work;
 * after each test it disables plug-ins and waits again. One local HTTP server per test class
 * answers every request with servedVersion, and its address is put in the
 * respawnfireworks.update-url system property. type and click record the log size with mark and
 * return only the lines added since, which chat then narrows to one player.
 */
package me.swift.respawnfirework;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import standin.host.HostServer;

/**
 * Starts the plug-in in the stand-in server in-process, from plugin.yml, as the host does, in an
 * empty server folder (the working folder). The update page is served on this machine.
 */
public abstract class ServerHarness {

    protected static HttpServer updatePage;
    /**
     * Volatile because the HTTP handler reads it on the server's own thread while tests set it;
     * startServer puts it back to "1.0" before each test.
     */
    protected static volatile String servedVersion = "1.0";

    protected HostServer server;
    private int mark;

    @BeforeAll
    static void serveUpdatePage() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the URL property is
        // built.
        updatePage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so /update?resource=… is answered with the bare
        // version text whatever the query.
        updatePage.createContext("/", exchange -> {
            byte[] body = servedVersion.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        updatePage.start();
        // The URL ends in "resource=" so whatever is appended becomes that query value, which the
        // handler ignores.
        System.setProperty("respawnfireworks.update-url", "http://127.0.0.1:" + updatePage.getAddress().getPort() + "/update?resource=");
    }

    @AfterAll
    static void stopUpdatePage() {
        updatePage.stop(0);
    }

    @BeforeEach
    void startServer() throws Exception {
        servedVersion = "1.0";
        // Each test starts with no config or player files; deleteTree returns at once if the
        // folder is missing.
        deleteTree(new File("plugins").toPath());
        start();
    }

    @AfterEach
    void stopServer() throws Exception {
        if (server != null) {
            server.disablePlugins();
            // Waits on async work started while disabling, so it ends before the next test deletes
            // plugins/.
            server.getScheduler().awaitAsync(5000);
        }
    }

    /** A new server with the plug-in enabled, over whatever is in plugins/ now. */
    protected void start() throws Exception {
        server = new HostServer(null);
        // plugin.yml is taken from the test class path, so the plug-in starts as the host would
        // start it from its jar.
        URL yml = getClass().getClassLoader().getResource("plugin.yml");
        server.loadPlugin(getClass().getClassLoader(), yml);
        server.getScheduler().awaitAsync(5000);
    }

    /** Stops the server (saving online players) and starts it again. */
    protected void restart() throws Exception {
        // plugins/ is not cleared here, so files written by the first run are read by the second.
        stopServer();
        start();
    }

    protected Path dataFolder() {
        return Path.of("plugins", "RespawnFireworks");
    }

    /** Replaces text in the shipped config.yml on disk. */
    protected void editConfig(String from, String to) throws IOException {
        Path config = dataFolder().resolve("config.yml");
        String text = Files.readString(config);
        // Fails the test, naming the text, when it is not present, since replace would otherwise
        // change nothing silently.
        assertTrue(text.contains(from), from);
        Files.writeString(config, text.replace(from, to));
    }

    protected void appendConfig(String yaml) throws IOException {
        // The text goes after the file's last byte, so it needs a leading line break if the file
        // does not end with one.
        Files.writeString(dataFolder().resolve("config.yml"), yaml, java.nio.file.StandardOpenOption.APPEND);
    }

    protected Player join(String name) throws Exception {
        Player player = server.join(name);
        server.getScheduler().awaitAsync(5000);
        return player;
    }

    protected Player joinWith(String name, String... nodes) throws Exception {
        // Permissions are granted before joining so they are already held when the join is
        // handled.
        for (String node : nodes) server.grant(name, node);
        return join(name);
    }

    /** The player types the command line; returns what was printed meanwhile. */
    protected List<String> type(Player player, String line) {
        mark();
        server.dispatch(player, line);
        return since();
    }

    protected List<String> click(Player player, int slot) {
        mark();
        server.click(player.getName(), slot);
        return since();
    }

    protected void mark() {
        // Everything logged from here on is what since returns.
        mark = server.log().size();
    }

    protected List<String> since() {
        List<String> log = server.log();
        return log.subList(mark, log.size());
    }

    protected static String joined(List<String> lines) {
        return String.join("\n", lines);
    }

    /** Lines that a player received as chat. */
    protected static List<String> chat(List<String> lines, Player player) {
        String tag = "[" + player.getName() + "] ";
        // For player Alex, "[Alex] hello" yields "hello", while "[Alex] hears…", "[Alex] window…"
        // and "[Alex] click…" are dropped as non-chat lines.
        return lines.stream().filter(l -> l.startsWith(tag) && !l.startsWith(tag + "hears") && !l.startsWith(tag + "window") && !l.startsWith(tag + "click"))
                .map(l -> l.substring(tag.length())).collect(Collectors.toList());
    }

    protected Path playerFile(Player player) {
        // Player files are named by the player's UUID, not their name.
        return dataFolder().resolve("playerData").resolve(player.getUniqueId() + ".yml");
    }

    protected static void deleteTree(Path root) throws IOException {
        if (!Files.exists(root)) return;
        try (Stream<Path> walk = Files.walk(root)) {
            // Reverse order puts children before their parents, for example
            // plugins/RespawnFireworks/config.yml before plugins/RespawnFireworks before plugins,
            // so each folder is empty when deleted.
            for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
