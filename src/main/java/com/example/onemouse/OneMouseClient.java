/*
 * Registers a client command that schedules repeated simulated presses of a mouse button or
 * keyboard key, plus a per-tick loop that performs them. The command turns a key name into a code
 * and a time string into milliseconds, then stores a Task under that code in the shared
 * activeTasks map. At the end of each client tick the loop walks that map, and for each task whose
 * interval has elapsed it stamps the time and calls click. Stopping either removes one entry or
 * clears the whole map, so the command and the tick loop always act on the same tasks.
 */
package com.example.onemouse;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class OneMouseClient implements ClientModInitializer {

    // Store active tasks: key code -> Task
    private static final Map<Integer, Task> activeTasks = new HashMap<>();

    @Override
    public void onInitializeClient() {

        // Register the Command (/onemouse)
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("onemouse")

                    // Variant: /onemouse stopall
                    .then(ClientCommandManager.literal("stopall")
                            .executes(context -> {
                                // The tick loop reads this same map, so clicking ends from the
                                // next tick on.
                                activeTasks.clear();
                                context.getSource().sendFeedback(class_2561.method_43470("§c[OneMouse] All tasks stopped."));
                                return 1;
                            }))

                    // Variant: /onemouse <key> <time>
                    .then(ClientCommandManager.argument("key", StringArgumentType.string())
                            .then(ClientCommandManager.argument("time", StringArgumentType.string())
                                    .executes(context -> {

                                        String keyName = StringArgumentType.getString(context, "key");
                                        String timeStr = StringArgumentType.getString(context, "time");
                                        // Resolved before the stop check, so "stop" with an
                                        // unknown name looks up -1 and reports no task found.
                                        int keyCode = getGlfwCode(keyName);

                                        // Handle "stop" for a specific key
                                        if (timeStr.equalsIgnoreCase("stop")) {
                                            if (activeTasks.containsKey(keyCode)) {
                                                activeTasks.remove(keyCode);
                                                context.getSource().sendFeedback(class_2561.method_43470("§c[OneMouse] Stopped task."));
                                            } else {
                                                context.getSource().sendFeedback(class_2561.method_43470("§e[OneMouse] No task found."));
                                            }
                                            return 1;
                                        }

                                        // For example "250ms" gives 250 and "5s" gives 5000; any
                                        // other text gives -1, and the start is rejected just as
                                        // for an unknown key.
                                        long interval = parseTime(timeStr);
                                        if (interval == -1 || keyCode == -1) {
                                            context.getSource().sendFeedback(class_2561.method_43470("§cInvalid key or time format!"));
                                            return 0;
                                        }

                                        // The task's timer starts now, so its first click comes
                                        // one full interval later, not at once.
                                        activeTasks.put(keyCode, new Task(interval));
                                        context.getSource().sendFeedback(class_2561.method_43470("§a[OneMouse] Started clicking."));
                                        return 1;
                                    })))
            );
        });

        // The input loop (Executes multiple tasks per tick)
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Ticks are skipped while field_1724 is null, but task timers keep counting, so an
            // overdue task fires on the first tick after it becomes non-null.
            if (client.field_1724 == null) return;

            long now = System.currentTimeMillis();

            activeTasks.forEach((code, task) -> {
                // At most one click per task per tick, even if several intervals have passed;
                // lastExecution jumps to now rather than advancing by the interval, so a 10ms task
                // still clicks once per tick.
                if (now - task.lastExecution >= task.interval) {
                    task.lastExecution = now;
                    click(client, code);
                }
            });
        });
    }

    private void click(class_310 client, int code) {
        // Codes 0-7 are mouse buttons, everything else is a keyboard key
        class_3675.class_306 key;
        // Space (32) and every other keyboard code fall in the else branch; -1 never reaches here
        // because the command rejects it.
        if (code <= 7) {
            key = class_3675.class_307.field_1672.method_1447(code);
        } else {
            key = class_3675.class_307.field_1668.method_1447(code);
        }

        // Mark the key as pressed before triggering it
        class_304.method_1416(key, true);

        // Use the internal key handling to trigger attacks/uses
        class_304.method_1420(key);

        // Clears the pressed mark set above, so the key does not stay held between clicks.
        class_304.method_1416(key, false);
    }

    private int getGlfwCode(String name) {
        // Lower-cased first, so "LEFT" matches "left", and "A" becomes the lookup name
        // "key.keyboard.a".
        name = name.toLowerCase();
        if (name.equals("left")) return 0;   // GLFW_MOUSE_BUTTON_LEFT
        if (name.equals("right")) return 1;  // GLFW_MOUSE_BUTTON_RIGHT
        if (name.equals("middle")) return 2; // GLFW_MOUSE_BUTTON_MIDDLE
        if (name.equals("space")) return 32;

        try {
            // Fallback for standard A-Z or keys
            return class_3675.method_15981("key.keyboard." + name).method_1444();
        } catch (Exception e) {
            // Any lookup exception becomes -1, which the command reports as an invalid key.
            return -1;
        }
    }

    private long parseTime(String time) {
        // Matches numbers and units like 100ms, 5s, 2m, 1h
        Matcher m = Pattern.compile("(\\d+)(ms|s|m|h)").matcher(time);
        if (m.matches()) {
            // "0ms" gives an interval of 0, which makes the task click on every tick.
            long value = Long.parseLong(m.group(1));
            return switch (m.group(2)) {
                case "ms" -> value;
                case "s" -> value * 1000;
                case "m" -> value * 60000;
                case "h" -> value * 3600000;
                // The pattern admits only the four units, so this branch only satisfies the switch
                // expression.
                default -> -1;
            };
        }
        return -1;
    }

    /**
     * Mutable timing state for one key; the tick loop rewrites lastExecution each time the task
     * fires.
     */
    private static class Task {
        long interval;
        long lastExecution;

        public Task(long interval) {
            this.interval = interval;
            this.lastExecution = System.currentTimeMillis();
        }
    }
}
