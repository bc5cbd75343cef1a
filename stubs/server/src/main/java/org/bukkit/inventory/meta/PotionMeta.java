// Stand-in for the Bukkit API: a potion's base data.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;

public class PotionMeta extends ItemMeta {

    private PotionData data;

    public void setBasePotionData(PotionData data) {
        this.data = data;
    }
}
