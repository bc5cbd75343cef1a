// Stand-in for the Bukkit API: the base class of a plug-in's main class. The host calls init()
// with what it read from plugin.yml before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private PluginDescriptionFile description;
    private File dataFolder;
    private ClassLoader classLoader;

    /** Called once by the host that loads this plug-in. */
    public final void init(PluginDescriptionFile description, File dataFolder, ClassLoader classLoader) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** plugins/&lt;name&gt;, relative to the server's folder. */
    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    /** A file packed in the plug-in's jar, or null when it has none of that name. */
    public InputStream getResource(String filename) {
        URL url = classLoader.getResource(filename);
        if (url == null) return null;
        try {
            URLConnection connection = url.openConnection();
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
