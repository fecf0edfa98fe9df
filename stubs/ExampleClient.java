// Example that plays the game's part: loads the mod, runs input lines as chat commands, ticks every 50 ms.
import com.example.onemouse.OneMouseClient;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class ExampleClient {
    public static void main(String[] args) throws InterruptedException {
        new OneMouseClient().onInitializeClient();
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        class_310 client = new class_310();
        client.field_1724 = new Object();
        // Feedback is printed to stdout with a [chat] prefix, not shown on the game's chat screen.
        FabricClientCommandSource source = message -> System.out.println("[chat] " + message);

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        reader.start();
        while (reader.isAlive() || !lines.isEmpty()) {
            for (String line; (line = lines.poll()) != null; ) {
                try {
                    dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
                } catch (RuntimeException e) {
                    source.sendFeedback(class_2561.method_43470(e.getMessage()));
                }
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            Thread.sleep(50);
        }
    }
}
