/*
 * Opens a player's YAML data file, named by the player's UUID, in the plugin's playerData folder.
 * Each construction builds a new Yaml object for that file, and getUserConfig hands it out for
 * reading and writing.
 */
package me.swift.respawnfirework.handler;

import java.io.File;

import lombok.NonNull;

import me.swift.respawnfirework.RespawnFireworksPlugin;
import me.swift.respawnfirework.libs.storage.Yaml;
import me.swift.respawnfirework.libs.storage.internal.settings.ConfigSettings;
import me.swift.respawnfirework.libs.storage.internal.settings.DataType;
import me.swift.respawnfirework.libs.storage.internal.settings.ReloadSettings;

import org.bukkit.entity.Player;

public class UserDataHandler {

	private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;

	private Yaml userConfig;

	public UserDataHandler(@NonNull Player player) {
		// The default resource is looked up in the plugin jar by the same UUID file name; the
		// settings request intelligent reloading, skipped comments and sorted data.
		userConfig = new Yaml(player.getUniqueId().toString(), this.plugin.getDataFolder() + File.separator + "playerData",
				this.plugin.getResource(player.getUniqueId().toString() + ".yml"), ReloadSettings.INTELLIGENT, ConfigSettings.SKIP_COMMENTS,
				DataType.SORTED);
	}

	@NonNull
	public Yaml getUserConfig() {
		return userConfig;
	}
}
