// Stand-in for the Bukkit API: something that carries metadata.
package org.bukkit.metadata;

public interface Metadatable {

    void setMetadata(String key, MetadataValue value);

    boolean hasMetadata(String key);
}
