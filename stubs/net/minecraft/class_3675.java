// Stand-in for the game's input: key types, keys and the keyboard key names a-z and 0-9.
package net.minecraft;

public class class_3675 {
    public static class_306 method_15981(String translationKey) {
        // Knows only a-z and 0-9; the game also knows keys such as space.
        if (!translationKey.matches("key\\.keyboard\\.[a-z0-9]")) {
            throw new IllegalArgumentException("Unknown key: " + translationKey);
        }
        return class_307.field_1668.method_1447(Character.toUpperCase(translationKey.charAt(13)));
    }

    public enum class_307 {
        field_1668, field_1672;

        public class_306 method_1447(int code) {
            return new class_306(this, code);
        }
    }

    public record class_306(class_307 method_1442, int method_1444) {
    }
}
