// Stand-in for the Bukkit API: a namespaced key such as minecraft:unbreaking.
package org.bukkit;

public final class NamespacedKey {

    private final String namespace;
    private final String key;

    private NamespacedKey(String namespace, String key) {
        this.namespace = namespace;
        this.key = key;
    }

    public static NamespacedKey minecraft(String key) {
        // Lowercases the key, whereas Bukkit's minecraft() keeps the key as given and rejects one
        // with capitals.
        return new NamespacedKey("minecraft", key.toLowerCase());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamespacedKey && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
