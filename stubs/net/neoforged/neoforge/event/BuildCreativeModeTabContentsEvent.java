// Stand-in for NeoForge 1.21.1: fired once a creative tab, collecting the items it lists.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    public final List<Item> entries = new ArrayList<>();
    private final CreativeModeTabs tabKey;

    public BuildCreativeModeTabContentsEvent(CreativeModeTabs tabKey) {
        this.tabKey = tabKey;
    }

    public CreativeModeTabs getTabKey() {
        return tabKey;
    }

    public void accept(ItemLike item) {
        // Keeps bare items in a list; NeoForge stores item stacks with their visibility.
        entries.add(item.asItem());
    }
}
