// Stand-in for the YAML storage library the plug-in shades (no reachable registry serves it).
package me.swift.respawnfirework.libs.storage.internal.settings;

/**
 * What happens to comments. This stand-in writes only the player files, which have none, and
 * never writes a file built with PRESERVE_COMMENTS, so both leave a file's comments as they are.
 */
public enum ConfigSettings {
    PRESERVE_COMMENTS, SKIP_COMMENTS
}
