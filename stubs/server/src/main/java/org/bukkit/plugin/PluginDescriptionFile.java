// Stand-in for the Bukkit API: what a plug-in's plugin.yml says (name, version, main class and
// commands).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> map;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> read = new Yaml().load(stream);
        this.map = read == null ? new LinkedHashMap<>() : read;
        // A missing name or main throws IllegalArgumentException here, where Bukkit throws its
        // checked InvalidDescriptionException.
        if (getName() == null || getMain() == null || getVersion() == null) {
            throw new IllegalArgumentException("plugin.yml needs name, version and main");
        }
    }

    public String getName() {
        return (String) map.get("name");
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return (String) map.get("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) map.get("commands");
        return commands == null ? Map.of() : commands;
    }
}
