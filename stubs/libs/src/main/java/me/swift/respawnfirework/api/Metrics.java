// Stand-in for the metrics service's client class (bStats); the service is not rebuilt and this
// sends nothing. It honours the server owner's opt-out file plugins/bStats/config.yml.
package me.swift.respawnfirework.api;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    private final boolean enabled;

    public Metrics(JavaPlugin plugin, int serviceId) {
        File config = new File(new File(plugin.getDataFolder().getParentFile(), "bStats"), "config.yml");
        boolean on = true;
        try {
            if (!config.exists()) {
                config.getParentFile().mkdirs();
                Files.writeString(config.toPath(), "enabled: true\n", StandardCharsets.UTF_8);
            }
            try (Reader reader = Files.newBufferedReader(config.toPath(), StandardCharsets.UTF_8)) {
                Object read = new org.yaml.snakeyaml.Yaml().load(reader);
                if (read instanceof Map) on = !Boolean.FALSE.equals(((Map<?, ?>) read).get("enabled"));
            }
        } catch (IOException e) {
            on = false;
        }
        this.enabled = on;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
