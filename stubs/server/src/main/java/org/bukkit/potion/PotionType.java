// Stand-in for the Bukkit API: potion kinds (the plug-in names none).
package org.bukkit.potion;

public enum PotionType {
}
