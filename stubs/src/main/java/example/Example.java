// The example (not part of the mod): it plays the game's part, as a stand-in host, and no more. It starts the mod
// through the stand-in loader, finds the tracker and its recipes through what the mod registered, and calls the
// mod where the game would when a player acts, printing what the mod computed. Side: -javaagent:stubs.jar=client|server.
package example;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.object.builder.v1.client.model.FabricModelPredicateProviderRegistry;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;

public class Example {
    private static final String NS = "wren_sharp_entity_tracker";
    private static final class_1268 MAIN = class_1268.field_5808;

    public static void main(String[] args) throws ReflectiveOperationException {
        FabricLoader.start();
        boolean client = FabricLoader.getEnvironmentType() == EnvType.CLIENT;
        System.out.println("1. started, entrypoints run: " + FabricLoader.getRanEntrypoints());

        class_1792 tracker = class_2378.field_11142.method_10223(new class_2960(NS, "entity_tracker"));
        class_2371<class_1799> tab = class_2371.method_10211();
        tracker.method_7850(class_1761.field_7930, tab);
        System.out.println("2. the Tools tab shows " + tab.size() + " trackers (max stack " + tracker.getMaxCount() + "):");
        tab.forEach(stack -> System.out.println("   " + stack.method_7969()));

        MinecraftServer server = new MinecraftServer(class_1937.field_25179, class_1937.field_25180);
        class_3218 overworld = server.getWorld(class_1937.field_25179);
        class_1657 player = new class_1657(overworld, "Alex");
        player.setPosition(0.5D, 64.0D, 0.5D);
        class_1308 mob = new class_1308(overworld, "Bessie");
        mob.setPosition(10.5D, 64.0D, 0.5D);
        class_638 clientWorld = client ? new class_638(class_1937.field_25179) : null;
        class_746 self = client ? new class_746(clientWorld, "Alex") : null;
        if (client) {
            self.setPosition(0.5D, 64.0D, 0.5D);
        }
        System.out.println("3. a server with " + overworld.method_27983() + " and " + class_1937.field_25180
                + (client ? ", a client world, the client's own player" : "") + " and Bessie at " + mob.method_24515());

        class_1799 stack = tab.get(0).method_7972();
        player.setStackInHand(MAIN, stack);
        System.out.println("4. Alex right-clicks Bessie: " + tracker.method_7847(stack, player, mob, MAIN) + ", tag " + stack.method_7969()
                + ", Bessie persistent: " + mob.isPersistent());

        tooltip(client, tracker, stack, clientWorld);
        mob.setPosition(-20.5D, 70.0D, 30.5D);
        // The game ticks the inventory on every game tick; here it is ticked by hand, once after
        // each move, so the printed tag shows what that single tick wrote.
        player.tickInventory();
        System.out.println("5. Bessie moved, after an inventory tick: " + stack.method_7969());
        if (client) {
            clientWorld.tick();
            class_1800 angle = FabricModelPredicateProviderRegistry.get(tracker, new class_2960("angle"));
            System.out.println("   needle in the client's own hand: " + angle.call(stack, clientWorld, self));
            class_326 tints = ColorProviderRegistry.ITEM.get(tracker);
            System.out.println("   tints of layers 0-3: " + tints.getColor(stack, 0) + " " + tints.getColor(stack, 1) + " "
                    + tints.getColor(stack, 2) + " " + tints.getColor(stack, 3));
        }

        server.getWorld(class_1937.field_25180).spawnEntity(mob);
        player.tickInventory();
        System.out.println("6. Bessie went to the nether, after an inventory tick: " + stack.method_7969());
        tooltip(client, tracker, stack, clientWorld);

        class_1715 grid = new class_1715(3, 3);
        grid.setStack(0, stack);
        grid.setStack(4, new class_1799(new class_1769(class_1767.field_7964, new class_1792.class_1793())));
        class_1799 recolored = craft("recolor_entity_tracker", grid, overworld, player);
        grid = new class_1715(3, 3);
        grid.setStack(2, recolored);
        craft("reset_entity_tracker", grid, overworld, player);
        class_1799 fresh = new class_1799(tracker);
        fresh.method_7982(overworld, player, 1);
        System.out.println("7. a freshly crafted tracker after onCraft: " + fresh.method_7969());

        class_1799 blank = tab.get(5).method_7972();
        player.setStackInHand(MAIN, blank);
        player.setSneaking(true);
        class_1271<class_1799> used = tracker.method_7836(overworld, player, MAIN);
        System.out.println("8. sneaking Alex uses a blank tracker in the air: " + used.method_5467() + ", tag " + used.method_5466().method_7969());

        if (client) {
            class_310 minecraft = class_310.method_1551();
            minecraft.field_1724 = self;
            minecraft.field_1687 = clientWorld;
            class_759 renderer = new class_759(minecraft);
            self.setStackInHand(MAIN, blank.method_7972());
            renderer.updateHeldItems();
            player.setPosition(5.5D, 64.0D, 5.5D);
            player.tickInventory();
            // The server's inventory sync hands the client a new copy of the changed stack.
            self.setStackInHand(MAIN, blank.method_7972());
            renderer.updateHeldItems();
            System.out.println("9. the held tracker's tag changed to " + blank.method_7969() + "; re-equip started: " + renderer.isReequipping());
        }
    }

    private static void tooltip(boolean client, class_1792 tracker, class_1799 stack, class_638 world) {
        if (client) {
            List<class_2561> lines = new ArrayList<>();
            // The tooltip context is always the normal one, while the game passes the advanced one
            // when advanced tooltips are switched on.
            tracker.method_7851(stack, world, lines, class_1836.class_1837.NORMAL);
            lines.forEach(line -> System.out.println("   tooltip: " + line.getString()));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_1799 craft(String recipe, class_1715 grid, class_1937 world, class_1657 player) {
        class_1860 loaded = class_1863.load(new class_2960(NS, recipe));
        boolean matches = loaded.method_8115(grid, world);
        // Crafts even when matches is false, whereas the game asks a crafting recipe for its
        // result only after the recipe has matched the grid.
        class_1799 result = loaded.method_8116(grid);
        // Here onCraft runs straight after crafting; in the game it runs when the player takes the
        // result out of the output slot.
        result.method_7982(world, player, 1);
        System.out.println("7. " + recipe + " matches: " + matches + ", gives " + result.method_7969());
        return result;
    }
}
