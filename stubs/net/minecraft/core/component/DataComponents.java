// Stand-in for Minecraft 1.21.1: the item stack components the mod uses.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.Fireworks;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();
    public static final DataComponentType<Fireworks> FIREWORKS = new DataComponentType<>();
}
