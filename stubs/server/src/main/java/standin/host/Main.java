// Stand-in host's console: loads the plug-in jars in ./plugins/, runs the tick loop (20 ticks a
// second) and reads what a server owner and players do from standard input, one line each.
package standin.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Main {

    private static final String HELP = String.join(System.lineSeparator(),
            "join <player> | op <player> | perm <player> <node> | quit <player> | kick <player>",
            "<player> /<command> [args...] | tab <player> /<command> [args...] | /<command> [args...] (console)",
            "click <player> <slot> | die <player> | hit <player> | stop");

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        HostServer server = new HostServer(System.out);
        Object lock = new Object();
        synchronized (lock) {
            server.print("Starting stand-in server (MC: 1.16.5) in " + new File("").getAbsolutePath());
            new File("plugins").mkdirs();
            server.loadPlugins(new File("plugins"));
            server.print("Done. Type help for the commands.");
        }
        Thread ticker = new Thread(() -> {
            while (true) {
                synchronized (lock) {
                    server.tick();
                }
                try {
                    // A fixed 50 ms sleep follows each tick, so slow ticks stretch the interval,
                    // where a server makes up for lost time.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "Server tick loop");
        ticker.setDaemon(true);
        ticker.start();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // Only leading blanks go: a trailing space matters to TAB, as in a chat box.
            line = line.stripLeading();
            if (line.isBlank()) continue;
            synchronized (lock) {
                try {
                    if (!run(server, line)) break;
                } catch (RuntimeException e) {
                    server.print("Error: " + e.getMessage());
                }
            }
        }
        synchronized (lock) {
            server.disablePlugins();
            server.print("Server stopped");
        }
        ticker.interrupt();
        server.getScheduler().shutdown();
    }

    /** Runs one console line; false on stop. */
    static boolean run(HostServer server, String line) {
        String[] w = line.trim().split(" ");
        // Plug-in commands on this console need a leading slash, while a server console also takes
        // them without one.
        if (line.startsWith("/")) {
            server.dispatch(server.getConsoleSender(), line);
            return true;
        }
        switch (w[0]) {
            case "stop":
                return false;
            case "help":
                server.print(HELP);
                return true;
            case "join":
                server.join(w[1]);
                return true;
            case "op":
                server.op(w[1]);
                return true;
            case "perm":
                server.grant(w[1], w[2]);
                return true;
            case "quit":
                server.quit(w[1]);
                return true;
            case "kick":
                server.kick(w[1]);
                return true;
            case "die":
                server.die(w[1]);
                return true;
            case "hit":
                server.hit(w[1]);
                return true;
            case "click":
                server.click(w[1], Integer.parseInt(w[2]));
                return true;
            case "tab":
                String typed = line.substring(line.indexOf('/'));
                server.print("[" + w[1] + "] TAB: " + server.tabComplete(server.getPlayer(w[1]), typed));
                return true;
            default:
                if (w.length > 1 && w[1].startsWith("/")) {
                    server.dispatch(server.getPlayer(w[0]), line.substring(line.indexOf('/')));
                    return true;
                }
                server.print("Unknown line. Type help for the commands.");
                return true;
        }
    }
}
