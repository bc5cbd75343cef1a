// Stand-in for the Bukkit API: dyed leather armour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

    private Color color;

    public void setColor(Color color) {
        this.color = color;
    }
}
