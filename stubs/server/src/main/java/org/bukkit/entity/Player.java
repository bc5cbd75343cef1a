// Stand-in for the Bukkit API: a connected player. Messages, sounds and windows are printed by the
// host; permissions follow the server's rule for nodes that plugin.yml does not declare (this
// plug-in declares none): a player holds the nodes granted to them, and an op holds every node.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

import standin.host.HostServer;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {

    private final String name;
    private boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final Inventory ownInventory = new Inventory(36, "Inventory");

    public Player(String name, UUID uuid, Location location) {
        super(uuid, location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    @Override
    public void sendMessage(String message) {
        HostServer.get().print("[" + name + "] " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        HostServer.get().print("[" + name + "] hears " + sound);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(inventory, ownInventory, this);
        HostServer.get().printWindow(this, inventory);
        return openView;
    }

    @Override
    public void closeInventory() {
        if (openView != null) HostServer.get().print("[" + name + "] window closed");
        openView = null;
    }

    /** Resends the window to the client; the host has nothing to resend. */
    public void updateInventory() {
    }
}
