// Stand-in for the Bukkit API: whoever owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
