package com.talrenia.inf_fireworks.init;

import com.talrenia.inf_fireworks.ShadowedInfiniteFireworks;
import com.talrenia.inf_fireworks.item.DarkFireworkItem;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 模组物品注册
 */
public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ShadowedInfiniteFireworks.MODID);

    public static final DeferredItem<Item> DARK_FIREWORK = ITEMS.register("dark_firework",
            () -> new DarkFireworkItem(new Item.Properties()));

    public static void register(IEventBus modEventBus) {
        // The item is created when the loader fires the register event on the mod bus.
        ITEMS.register(modEventBus);
    }

    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Listed beside the vanilla firework rocket, in Tools & Utilities only.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(DARK_FIREWORK);
        }
    }
}
