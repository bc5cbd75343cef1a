// Stand-in host: plays the game server's part for plug-ins built against the stand-in Bukkit API.
// It loads plug-ins from plugin.yml, keeps the online players, a world, the commands, the event
// dispatch and the tick scheduler, and prints what a server shows (console messages, each message
// a player receives, windows opened, sounds, fireworks). Colour codes print as &x.
package standin.host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class HostServer {

    private static volatile HostServer instance;

    private final PrintStream out;
    private final List<String> log = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World("world");
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, Set<String>> grants = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Firework lastFirework;

    /** A new server becomes the one that Bukkit's static calls reach; out may be null (log only). */
    public HostServer(PrintStream out) {
        this.out = out;
        instance = this;
    }

    public static HostServer get() {
        if (instance == null) throw new IllegalStateException("No server is running");
        return instance;
    }

    // ---------------------------------------------------------------- output

    public void print(String line) {
        String shown = line.replace(ChatColor.COLOR_CHAR, '&');
        synchronized (log) {
            log.add(shown);
            if (out != null) out.println(shown);
        }
    }

    /** Everything printed so far. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void printWindow(Player player, Inventory inventory) {
        StringBuilder sb = new StringBuilder("[" + player.getName() + "] window opened: '" + inventory.getTitle() + "' (" + inventory.getSize() + " slots)");
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            if (item != null) sb.append(String.format("%n  slot %2d: %s", i, item));
        }
        print(sb.toString());
    }

    public void fireworkSpawned(Firework firework) {
        lastFirework = firework;
        print("firework spawned at " + firework.getLocation());
    }

    public Firework getLastFirework() {
        return lastFirework;
    }

    // ---------------------------------------------------------------- Bukkit facade

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    public Player getPlayer(UUID uuid) {
        return online.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public Player getPlayer(String name) {
        Player player = online.get(name.toLowerCase(Locale.ROOT));
        // A name that is not online throws here, while Bukkit's getPlayer gives null and also
        // matches a name by its prefix.
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    public World getWorld() {
        return world;
    }

    // ---------------------------------------------------------------- plug-ins

    /** Loads and enables every jar in the folder, each with a class loader of its own. */
    public void loadPlugins(File folder) throws IOException {
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) return;
        // Jars load in file-name order, where a server orders plug-ins by the depend and
        // softdepend entries of their plugin.yml.
        Arrays.sort(jars);
        for (File jar : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, HostServer.class.getClassLoader());
            URL yml = loader.findResource("plugin.yml");
            if (yml == null) {
                print("Could not load " + jar + ": no plugin.yml");
                continue;
            }
            loadPlugin(loader, yml);
        }
    }

    /** Reads plugin.yml, makes the main class, registers its commands and enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader, URL pluginYml) throws IOException {
        PluginDescriptionFile description;
        try (InputStream in = pluginYml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin;
        try {
            plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot make main class " + description.getMain(), e);
        }
        plugin.init(description, new File("plugins", description.getName()), loader);
        description.getCommands().forEach((name, values) -> {
            Object usage = values == null ? null : values.get("usage");
            commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(name, usage == null ? "/" + name : usage.toString(), plugin));
        });
        plugins.add(plugin);
        print("[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
        try {
            // Each plug-in is enabled as soon as it is made, before later jars are read, where a
            // server loads every plug-in before it enables any.
            plugin.onEnable();
        } catch (Throwable t) {
            print("Error occurred while enabling " + description.getName() + ": " + t);
            t.printStackTrace();
            disable(plugin);
        }
        return plugin;
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : new ArrayList<>(plugins)) disable(plugin);
    }

    private void disable(JavaPlugin plugin) {
        print("[" + plugin.getName() + "] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        try {
            plugin.onDisable();
        } catch (Throwable t) {
            print("Error occurred while disabling " + plugin.getName() + ": " + t);
            t.printStackTrace();
        }
        pluginManager.unregisterAll(plugin);
        scheduler.cancelTasks(plugin);
        commands.values().removeIf(c -> c.getPlugin() == plugin);
        plugins.remove(plugin);
    }

    // ---------------------------------------------------------------- what people do

    public Player join(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        // A second join under a name already online throws, where a server instead kicks the
        // player who is logged in.
        if (online.containsKey(key)) throw new IllegalArgumentException(name + " is already online");
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        // Every player joins at the fixed point 0.5, 64, 0.5, where a server uses the world spawn
        // or the place the player last left.
        Player player = new Player(name, uuid, new Location(world, 0.5, 64, 0.5));
        player.setOp(ops.contains(key));
        grants.getOrDefault(key, Set.of()).forEach(player::addPermission);
        online.put(key, player);
        world.addEntity(player);
        // The join line prints before the event, and handlers cannot change it, where a server
        // broadcasts the event's join message after the event.
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void op(String name) {
        // Operators are kept only in memory for this run, where a server writes them to ops.json.
        ops.add(name.toLowerCase(Locale.ROOT));
        Player player = online.get(name.toLowerCase(Locale.ROOT));
        if (player != null) player.setOp(true);
        print("Made " + name + " a server operator");
    }

    public void grant(String name, String node) {
        grants.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> new HashSet<>()).add(node);
        Player player = online.get(name.toLowerCase(Locale.ROOT));
        if (player != null) player.addPermission(node);
        print("Gave " + name + " the permission " + node);
    }

    public void quit(String name) {
        Player player = getPlayer(name);
        pluginManager.callEvent(new PlayerQuitEvent(player));
        leave(player);
        print(name + " left the game");
    }

    /** A kick that no handler cancels is followed by the quit, as on a server. */
    public void kick(String name) {
        Player player = getPlayer(name);
        PlayerKickEvent kick = new PlayerKickEvent(player);
        pluginManager.callEvent(kick);
        if (kick.isCancelled()) {
            print("The kick of " + name + " was cancelled");
            return;
        }
        print(name + " was kicked");
        quit(name);
    }

    private void leave(Player player) {
        player.closeInventory();
        online.remove(player.getName().toLowerCase(Locale.ROOT));
        world.removeEntity(player);
    }

    public void die(String name) {
        Player player = getPlayer(name);
        print(name + " died at " + player.getLocation());
        pluginManager.callEvent(new PlayerDeathEvent(player));
    }

    /** The last spawned firework damages the player; says whether a handler cancelled it. */
    public boolean hit(String name) {
        Player player = getPlayer(name);
        if (lastFirework == null) throw new IllegalStateException("No firework has been spawned");
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(lastFirework, player);
        pluginManager.callEvent(event);
        print("firework damage to " + name + (event.isCancelled() ? " cancelled" : " dealt"));
        return event.isCancelled();
    }

    /** A left click on a raw slot of the open window; an item that no handler keeps moves to the cursor. */
    public boolean click(String name, int rawSlot) {
        Player player = getPlayer(name);
        InventoryView view = player.getOpenInventory();
        if (view == null) throw new IllegalStateException(name + " has no window open");
        Inventory clicked = view.getInventory(rawSlot);
        int slot = view.convertSlot(rawSlot);
        ItemStack current = clicked == null ? null : clicked.getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, current == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            print("[" + name + "] click on slot " + rawSlot + " cancelled");
        } else if (current != null && clicked.getItem(slot) == current) {
            // The taken item only leaves the slot, and nothing puts it on the player's cursor as a
            // server would.
            clicked.setItem(slot, null);
            print("[" + name + "] took " + current + " from slot " + rawSlot);
        }
        return event.isCancelled();
    }

    /** Runs a typed command line such as "/fireworks addmain red" for the sender. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ", -1);
        String label = words[0];
        String[] args = Arrays.stream(words, 1, words.length).filter(w -> !w.isEmpty()).toArray(String[]::new);
        PluginCommand command = getPluginCommand(label);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // The executor runs without the check that Bukkit's PluginCommand makes for a
            // permission named in plugin.yml.
            if (!command.getExecutor().onCommand(sender, command, label, args)) {
                sender.sendMessage(command.getUsage().replace("<command>", label));
            }
        } catch (Throwable t) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            print("Command exception in /" + line + ": " + t);
            t.printStackTrace();
        }
    }

    /** What TAB offers for the typed line; a completer's null gives the online players' names. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = getPluginCommand(words[0]);
        List<String> result = null;
        if (command != null && command.getTabCompleter() != null && args.length > 0) {
            result = command.getTabCompleter().onTabComplete(sender, command, words[0], args);
        }
        if (result == null) {
            String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase(Locale.ROOT);
            result = online.values().stream().map(Player::getName).filter(n -> n.toLowerCase(Locale.ROOT).startsWith(last)).collect(Collectors.toList());
        }
        return result;
    }

    public void tick() {
        scheduler.tick();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }
}
