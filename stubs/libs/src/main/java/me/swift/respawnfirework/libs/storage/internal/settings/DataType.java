// Stand-in for the YAML storage library the plug-in shades (no reachable registry serves it).
package me.swift.respawnfirework.libs.storage.internal.settings;

/** How keys are kept in memory; SORTED keeps them in file order. */
public enum DataType {
    SORTED
}
