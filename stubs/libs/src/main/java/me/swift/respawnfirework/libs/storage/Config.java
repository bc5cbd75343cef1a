// Stand-in for the YAML storage library the plug-in shades (no reachable registry serves it):
// a Yaml file used as a plug-in's settings.
package me.swift.respawnfirework.libs.storage;

import java.io.InputStream;

import me.swift.respawnfirework.libs.storage.internal.settings.ConfigSettings;
import me.swift.respawnfirework.libs.storage.internal.settings.DataType;
import me.swift.respawnfirework.libs.storage.internal.settings.ReloadSettings;

public class Config extends Yaml {

    public Config(String name, String path, InputStream inputStream, ReloadSettings reloadSettings, ConfigSettings configSettings, DataType dataType) {
        super(name, path, inputStream, reloadSettings, configSettings, dataType);
    }
}
