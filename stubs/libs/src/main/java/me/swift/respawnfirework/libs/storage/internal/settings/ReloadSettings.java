// Stand-in for the YAML storage library the plug-in shades (no reachable registry serves it).
package me.swift.respawnfirework.libs.storage.internal.settings;

/** When a file is read again from disk. */
public enum ReloadSettings {
    /** Before each read, when the file changed on disk since it was last read. */
    INTELLIGENT
}
