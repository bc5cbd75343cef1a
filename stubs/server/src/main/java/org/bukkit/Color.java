// Stand-in for the Bukkit API: an RGB colour.
package org.bukkit;

public final class Color {

    private final int rgb;

    private Color(int rgb) {
        // Drops high bits, where Bukkit's fromRGB throws.
        this.rgb = rgb & 0xFFFFFF;
    }

    public static Color fromRGB(int rgb) {
        return new Color(rgb);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).rgb == rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }

    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
