// Stand-in for Minecraft 1.21.1: a compound NBT tag holding int values.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag implements Tag {
    private final Map<String, Integer> values = new TreeMap<>();

    /**
     * Type 99 matches no number in this stub, unlike Minecraft.
     */
    public boolean contains(String key, int type) {
        return type == TAG_INT && values.containsKey(key);
    }

    public int getInt(String key) {
        return values.getOrDefault(key, 0);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public CompoundTag copy() {
        CompoundTag tag = new CompoundTag();
        tag.values.putAll(values);
        return tag;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
