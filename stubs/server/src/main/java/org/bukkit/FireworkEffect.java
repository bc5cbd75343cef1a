// Stand-in for the Bukkit API: a firework burst and its builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality is by identity here, since no equals is defined; Bukkit's FireworkEffect compares type,
 * colours, fades, trail and flicker.
 */
public final class FireworkEffect {

    public enum Type {
        BALL, BALL_LARGE, STAR, BURST, CREEPER
    }

    private final boolean flicker;
    private final boolean trail;
    private final List<Color> colors;
    private final List<Color> fadeColors;
    private final Type type;

    private FireworkEffect(boolean flicker, boolean trail, List<Color> colors, List<Color> fadeColors, Type type) {
        this.flicker = flicker;
        this.trail = trail;
        this.colors = List.copyOf(colors);
        this.fadeColors = List.copyOf(fadeColors);
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean hasFlicker() {
        return flicker;
    }

    public boolean hasTrail() {
        return trail;
    }

    public List<Color> getColors() {
        return colors;
    }

    public List<Color> getFadeColors() {
        return fadeColors;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        // Bukkit's toString prints the serialized map instead of this summary.
        return type + " colours " + colors + " fade " + fadeColors + " trail " + trail + " flicker " + flicker;
    }

    public static final class Builder {
        private boolean flicker;
        private boolean trail;
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();
        private Type type = Type.BALL;

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder with(Type type) {
            if (type == null) throw new IllegalArgumentException("Cannot have null type");
            this.type = type;
            return this;
        }

        public Builder withColor(Iterable<?> colors) {
            add(colors, this.colors);
            return this;
        }

        public Builder withFade(Iterable<?> colors) {
            add(colors, this.fadeColors);
            return this;
        }

        private static void add(Iterable<?> from, List<Color> to) {
            for (Object o : from) {
                if (!(o instanceof Color)) throw new IllegalArgumentException(o + " is not a Color in " + from);
                to.add((Color) o);
            }
        }

        /** Needs at least one colour, as the server's builder does. */
        public FireworkEffect build() {
            if (colors.isEmpty()) throw new IllegalStateException("Must have at least one color");
            return new FireworkEffect(flicker, trail, colors, fadeColors, type);
        }
    }
}
