// Stand-in for the game's client: field_1724 is the player, null outside a world.
package net.minecraft;

public class class_310 {
    /**
     * A plain Object, not the game's player type.
     */
    public Object field_1724;
}
