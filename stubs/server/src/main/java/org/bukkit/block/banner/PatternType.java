// Stand-in for the Bukkit API: banner pattern kinds (the plug-in names none).
package org.bukkit.block.banner;

public enum PatternType {
}
