// Stand-in for the Bukkit API: only the sounds that the plug-in's code names.
package org.bukkit;

public enum Sound {
    UI_BUTTON_CLICK, BLOCK_NOTE_BLOCK_PLING, BLOCK_NOTE_BLOCK_BASS, ENTITY_FIREWORK_ROCKET_LAUNCH, ENTITY_FIREWORK_ROCKET_BLAST
}
