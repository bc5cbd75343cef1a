// Stand-in for the Bukkit API: a firework rocket's effects and power.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {

    private List<FireworkEffect> effects = new ArrayList<>();
    /**
     * Starts at 1, while a fresh Bukkit firework meta reports power 0.
     */
    private int power = 1;

    public FireworkMeta() {
    }

    public void addEffect(FireworkEffect effect) {
        // Accepts null, which Bukkit rejects with IllegalArgumentException.
        effects.add(effect);
    }

    public void addEffects(Iterable<FireworkEffect> more) {
        more.forEach(effects::add);
    }

    public List<FireworkEffect> getEffects() {
        return new ArrayList<>(effects);
    }

    public void clearEffects() {
        effects.clear();
    }

    public int getPower() {
        return power;
    }

    /** From 0 to 127, as on the server. */
    public void setPower(int power) {
        if (power < 0 || power > 127) throw new IllegalArgumentException("Power must be from 0 to 127");
        this.power = power;
    }

    @Override
    public FireworkMeta clone() {
        FireworkMeta copy = (FireworkMeta) super.clone();
        copy.effects = getEffects();
        return copy;
    }

    @Override
    public String describe() {
        return super.describe() + " power=" + power + (effects.isEmpty() ? "" : " effects=" + effects);
    }
}
