/*
 * Tests drive the mod only through the stubbed Fabric hooks. load() initializes the mod once and
 * fires the registration event into one shared dispatcher, so the mod's listeners must be
 * registered before that call. run() executes a chat command and returns the last feedback line.
 * tick() fires one end-of-tick event and captures stdout, where the key-binding stub prints every
 * press. Timing uses the real clock, so tests sleep past a task's interval before ticking.
 */
package com.example.onemouse;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.brigadier.CommandDispatcher;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OneMouseClientTest {
    static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    static final class_310 client = new class_310();
    /**
     * A fresh list per test instance, since JUnit builds one instance per test by default.
     */
    final List<String> chat = new ArrayList<>();

    @BeforeAll
    static void load() {
        new OneMouseClient().onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
    }

    @BeforeEach
    void enterWorld() {
        // Tasks are mod state that outlives a test, so they are cleared first; stopall always
        // replies, so run finds a chat line.
        run("onemouse stopall");
        client.field_1724 = new Object();
    }

    String run(String command) {
        dispatcher.execute(command, message -> chat.add(message.toString()));
        // Throws IndexOutOfBoundsException if the command sent no feedback, as the list is then
        // empty.
        return chat.get(chat.size() - 1);
    }

    String tick() {
        PrintStream stdout = System.out;
        ByteArrayOutputStream clicks = new ByteArrayOutputStream();
        // Capturing stdout records every change the key-binding stub is given during this one
        // tick.
        System.setOut(new PrintStream(clicks));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        System.setOut(stdout);
        return clicks.toString();
    }

    @Test
    void mouseAndKeyboardTasksClickOnceEachWhenDue() throws InterruptedException {
        assertEquals("§a[OneMouse] Started clicking.", run("onemouse LEFT 80ms"));
        run("onemouse space 80ms");
        run("onemouse a 80ms");
        // A new task waits a full interval before its first click: 80 ms have not yet passed.
        assertEquals("", tick());
        Thread.sleep(100);
        // After 100 ms, which is more than 80, each task clicks once as down, pressed, up, in
        // start order; space is code 32 and a is 65.
        assertEquals("mouse 0 down\nmouse 0 pressed\nmouse 0 up\nkey 32 down\nkey 32 pressed\nkey 32 up\nkey 65 down\nkey 65 pressed\nkey 65 up\n", tick());
        // A click restarts the interval, so an immediate second tick has nothing due.
        assertEquals("", tick());
    }

    @Test
    void nothingFiresWithoutPlayerAndDueTasksFireOnceOneIsBack() throws InterruptedException {
        run("onemouse right 10ms");
        client.field_1724 = null;
        Thread.sleep(30);
        // With no player nothing fires, yet the due task is kept.
        assertEquals("", tick());
        client.field_1724 = new Object();
        // No extra sleep is needed: the task is still due and fires on the first tick once the
        // player is back.
        assertEquals("mouse 1 down\nmouse 1 pressed\nmouse 1 up\n", tick());
    }

    @Test
    void stopEndsTheTaskOnceAndUnknownNamesHaveNone() {
        run("onemouse middle 10ms");
        assertEquals("§c[OneMouse] Stopped task.", run("onemouse middle stop"));
        // The task is already gone, so a second stop, written in capitals, finds none.
        assertEquals("§e[OneMouse] No task found.", run("onemouse middle STOP"));
        assertEquals("§e[OneMouse] No task found.", run("onemouse zz stop"));
    }

    @Test
    void stopallEndsEveryTask() throws InterruptedException {
        run("onemouse left 10ms");
        run("onemouse b 10ms");
        assertEquals("§c[OneMouse] All tasks stopped.", run("onemouse stopall"));
        Thread.sleep(30);
        assertEquals("", tick());
    }

    @Test
    void badTimeOrUnknownKeyStartsNothing() {
        // 5x is not a time and zz is not a key, so both fail with one message; the stop that
        // follows confirms neither call started a task.
        assertEquals("§cInvalid key or time format!", run("onemouse left 5x"));
        assertEquals("§cInvalid key or time format!", run("onemouse zz 1s"));
        assertEquals("§e[OneMouse] No task found.", run("onemouse left stop"));
    }
}
