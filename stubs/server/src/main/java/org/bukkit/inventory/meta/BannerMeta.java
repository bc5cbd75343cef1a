// Stand-in for the Bukkit API: a banner's or shield's patterns.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.banner.Pattern;

public class BannerMeta extends ItemMeta {

    private List<Pattern> patterns = new ArrayList<>();

    public void setPatterns(List<Pattern> patterns) {
        this.patterns = new ArrayList<>(patterns);
    }
}
