// Stand-in for the Bukkit API: a potion's type and strength.
package org.bukkit.potion;

public class PotionData {

    private final PotionType type;
    private final boolean extended;
    private final boolean upgraded;

    public PotionData(PotionType type, boolean extended, boolean upgraded) {
        this.type = type;
        this.extended = extended;
        this.upgraded = upgraded;
    }
}
