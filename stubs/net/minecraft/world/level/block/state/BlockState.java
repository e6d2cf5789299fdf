// Stand-in for Minecraft 1.21.1: a block state as property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Map<Property<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        return (T) values.get(property);
    }

    /**
     * Changes this state in place; Minecraft returns another state.
     */
    public <T> BlockState setValue(Property<T> property, T value) {
        values.put(property, value);
        return this;
    }
}
