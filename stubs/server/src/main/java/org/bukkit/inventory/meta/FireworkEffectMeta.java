// Stand-in for the Bukkit API: a firework star's single effect.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public class FireworkEffectMeta extends ItemMeta {

    private FireworkEffect effect;

    public void setEffect(FireworkEffect effect) {
        this.effect = effect;
    }

    @Override
    public String describe() {
        return super.describe() + (effect == null ? "" : " effect=" + effect);
    }
}
