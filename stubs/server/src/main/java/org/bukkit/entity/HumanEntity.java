// Stand-in for the Bukkit API: a living entity with an inventory window.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public abstract class HumanEntity extends LivingEntity {

    protected InventoryView openView;

    public HumanEntity(UUID uuid, Location location) {
        super(uuid, location);
    }

    public abstract InventoryView openInventory(Inventory inventory);

    public abstract void closeInventory();

    /** The view open on screen, or null when none is. */
    public InventoryView getOpenInventory() {
        return openView;
    }
}
