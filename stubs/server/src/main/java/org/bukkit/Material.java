// Stand-in for the Bukkit API: only the materials that the plug-in's code and config.yml name.
package org.bukkit;

public enum Material {
    AIR,
    BLACK_STAINED_GLASS_PANE, DARK_OAK_DOOR, OAK_DOOR, DIAMOND, GLOWSTONE_DUST, ENDER_EYE, EMERALD_BLOCK, REDSTONE_BLOCK,
    WHITE_DYE, ORANGE_DYE, MAGENTA_DYE, LIGHT_BLUE_DYE, YELLOW_DYE, LIME_DYE, PINK_DYE, GRAY_DYE, LIGHT_GRAY_DYE,
    CYAN_DYE, PURPLE_DYE, BLUE_DYE, BROWN_DYE, GREEN_DYE, RED_DYE, BLACK_DYE,
    FIRE_CHARGE, FEATHER, GOLD_NUGGET, CREEPER_HEAD, PLAYER_HEAD, FIREWORK_STAR, FIREWORK_ROCKET,
    POTION, SPLASH_POTION, LINGERING_POTION, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, SHIELD;

    /** The material of that exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) return m;
        }
        return null;
    }
}
