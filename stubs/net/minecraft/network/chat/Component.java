// Stand-in for Minecraft 1.21.1: chat text; a translatable one reads as its key and arguments.
package net.minecraft.network.chat;

import java.util.Arrays;

public class Component {
    private final StringBuilder text;

    private Component(String text) {
        this.text = new StringBuilder(text);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(args.length == 0 ? key : key + Arrays.toString(args));
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component append(Component sibling) {
        text.append(sibling.text);
        return this;
    }

    public String getString() {
        return text.toString();
    }

    /**
     * toString gives the plain text here; Minecraft prints a debug form.
     */
    @Override
    public String toString() {
        return getString();
    }
}
