// Stand-in for Brigadier's string argument type.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    public static StringArgumentType string() {
        return new StringArgumentType();
    }

    /**
     * A missing name gives null here; Brigadier throws IllegalArgumentException.
     */
    public static String getString(CommandContext<?> context, String name) {
        return context.arguments().get(name);
    }
}
