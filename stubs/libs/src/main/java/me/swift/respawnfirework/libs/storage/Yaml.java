// Stand-in for the YAML storage library the plug-in shades (no reachable registry serves it),
// backed by SnakeYAML. A file <path>/<name>.yml, created from the given stream (or empty) when
// missing; dotted keys reach into nested sections; set and remove write the file at once.
package me.swift.respawnfirework.libs.storage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.swift.respawnfirework.libs.storage.internal.settings.ConfigSettings;
import me.swift.respawnfirework.libs.storage.internal.settings.DataType;
import me.swift.respawnfirework.libs.storage.internal.settings.ReloadSettings;

import org.yaml.snakeyaml.DumperOptions;

public class Yaml {

    private final File file;
    private final ReloadSettings reloadSettings;
    private Map<String, Object> data = new LinkedHashMap<>();
    private long loadedModified;
    private long loadedLength;

    public Yaml(String name, String path, InputStream inputStream, ReloadSettings reloadSettings, ConfigSettings configSettings, DataType dataType) {
        this.file = new File(path, name + ".yml");
        this.reloadSettings = reloadSettings;
        try {
            if (!file.exists()) {
                File parent = file.getAbsoluteFile().getParentFile();
                if (!parent.exists() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
                if (inputStream != null) {
                    Files.copy(inputStream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } else {
                    Files.createFile(file.toPath());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot create " + file, e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        forceReload();
    }

    public File getFile() {
        return file;
    }

    /** Rereads the file now; a missing file reads as empty. */
    @SuppressWarnings("unchecked")
    public void forceReload() {
        loadedModified = file.lastModified();
        loadedLength = file.length();
        if (!file.exists()) {
            data = new LinkedHashMap<>();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Object loaded = new org.yaml.snakeyaml.Yaml().load(reader);
            data = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void reloadIfNeeded() {
        if (reloadSettings == ReloadSettings.INTELLIGENT && (file.lastModified() != loadedModified || file.length() != loadedLength)) {
            forceReload();
        }
    }

    /** The value at a dotted key, or null. */
    public Object get(String key) {
        reloadIfNeeded();
        Object node = data;
        for (String part : key.split("\\.")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    public boolean contains(String key) {
        return get(key) != null;
    }

    /** The stored value, or the default when the key is absent. */
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(String key, T def) {
        Object value = get(key);
        return value == null ? def : (T) value;
    }

    /**
     * The stored list with each entry as a string; empty when absent. Enums were stored by name,
     * so a list of colours set here reads back as their names.
     */
    public List<String> getStringList(String key) {
        Object value = get(key);
        List<String> list = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) list.add(String.valueOf(o));
        }
        return list;
    }

    /** Stores the value (enums by name) and writes the file. */
    public void set(String key, Object value) {
        reloadIfNeeded();
        String[] parts = key.split("\\.");
        section(parts, true).put(parts[parts.length - 1], plain(value));
        write();
    }

    /** Drops the key and writes the file. */
    public void remove(String key) {
        reloadIfNeeded();
        String[] parts = key.split("\\.");
        Map<String, Object> section = section(parts, false);
        if (section == null) return;
        section.remove(parts[parts.length - 1]);
        write();
    }

    /** The section holding the last part of a dotted key, made on the way when create is set; else null if absent. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> section(String[] parts, boolean create) {
        Map<String, Object> section = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = section.get(parts[i]);
            if (!(next instanceof Map)) {
                if (!create) return null;
                next = new LinkedHashMap<String, Object>();
                section.put(parts[i], next);
            }
            section = (Map<String, Object>) next;
        }
        return section;
    }

    private static Object plain(Object value) {
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) list.add(plain(o));
            return list;
        }
        return value;
    }

    private void write() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            if (!data.isEmpty()) new org.yaml.snakeyaml.Yaml(options).dump(data, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        loadedModified = file.lastModified();
        loadedLength = file.length();
    }
}
