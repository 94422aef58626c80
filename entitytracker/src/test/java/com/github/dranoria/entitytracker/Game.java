package com.github.dranoria.entitytracker;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_759;
import net.minecraft.server.MinecraftServer;

/**
 * The host's part in the tests: the mod started by the stand-in loader as the game starts it, and
 * a fresh server with an overworld, a nether, a player and a mob.
 */
public class Game {
    static {
        try {
            FabricLoader.start();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class_1792 TRACKER = class_2378.field_11142.method_10223(new class_2960(Mod.MODID, "entity_tracker"));
    public static final String OVERWORLD_POS = "TRACKED_ENTITY_POSResourceKey[minecraft:dimension / minecraft:overworld]";
    public static final String NETHER_POS = "TRACKED_ENTITY_POSResourceKey[minecraft:dimension / minecraft:the_nether]";
    public static final class_1268 MAIN = class_1268.field_5808;

    public final MinecraftServer server = new MinecraftServer(class_1937.field_25179, class_1937.field_25180);
    public final class_3218 overworld = server.getWorld(class_1937.field_25179);
    public final class_3218 nether = server.getWorld(class_1937.field_25180);
    public final class_1657 player = new class_1657(overworld, "Alex");
    public final class_1308 mob = new class_1308(overworld, "Bessie");

    /** A blank tracker, as crafting gives it. */
    public class_1799 blank() {
        class_1799 stack = new class_1799(TRACKER);
        stack.method_7982(overworld, player, 1);
        return stack;
    }

    /** A tracker in the player's main hand, bound to the mob by a right-click. */
    public class_1799 bound() {
        class_1799 stack = blank();
        player.setStackInHand(MAIN, stack);
        TRACKER.method_7847(stack, player, mob, MAIN);
        return stack;
    }

    /**
     * The client's held-item renderer once the held tracker's tag changed on the server and the
     * inventory sync handed the client a new copy of it.
     */
    public class_759 rendererAfterTagChange() {
        class_1799 stack = bound();
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746(new class_638(class_1937.field_25179), "Alex");
        client.field_1724.setStackInHand(MAIN, stack.method_7972());
        class_759 renderer = new class_759(client);
        renderer.updateHeldItems();
        mob.setPosition(40.5D, 64.0D, 0.5D);
        player.tickInventory();
        client.field_1724.setStackInHand(MAIN, stack.method_7972());
        renderer.updateHeldItems();
        return renderer;
    }
}
