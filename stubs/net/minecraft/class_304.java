// Stand-in for the game's key bindings: prints each change it is given.
package net.minecraft;

public class class_304 {
    /**
     * Only prints; the game's version updates bindings on that key.
     */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        print(key, pressed ? "down" : "up");
    }

    public static void method_1420(class_3675.class_306 key) {
        print(key, "pressed");
    }

    private static void print(class_3675.class_306 key, String change) {
        String type = key.method_1442() == class_3675.class_307.field_1672 ? "mouse " : "key ";
        System.out.println(type + key.method_1444() + " " + change);
    }
}
