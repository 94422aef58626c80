/*
 * Checks the "angle" model predicate for the tracker against trackers bound through the Game
 * fixture, with the mob placed at a known block. Each test reads the predicate through angle.call
 * with a stack, a world and an entity, and varies the holder's yaw, world, position or type, or
 * puts the stack in an item frame. Readings are fractions of a full turn, so 0.25 is a quarter
 * turn. The last test checks that the item model's overrides, and the models and textures they
 * point to, exist as resources.
 */
package com.github.dranoria.entitytracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.fabric.api.object.builder.v1.client.model.FabricModelPredicateProviderRegistry;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1533;
import net.minecraft.class_1799;
import net.minecraft.class_1800;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class CompassAnglePropertyTest {
    private final Game game = new Game();
    /**
     * The predicate is looked up from the Fabric registry under the id angle, so it must already
     * be registered for Game.TRACKER when this field is set.
     */
    private final class_1800 angle = FabricModelPredicateProviderRegistry.get(Game.TRACKER, new class_2960("angle"));
    private final class_638 clientWorld = new class_638(class_1937.field_25179);

    /** A tracker bound to the mob at block (10, 64, 0), due east (+X) of holders at (0.5, 64, 0.5). */
    private class_1799 trackerOfMobInTheEast() {
        // Half-block coordinates put the mob at the block centre, so from holders at x 0.5, z 0.5
        // the offset is dx 10, dz 0, purely along +X.
        game.mob.setPosition(10.5D, 64.0D, 0.5D);
        return game.bound();
    }

    private class_1308 holder(class_638 world, float bodyYaw) {
        class_1308 holder = new class_1308(world, "Holder");
        holder.setPosition(0.5D, 64.0D, 0.5D);
        holder.field_6283 = bodyYaw;
        return holder;
    }

    /**
     * Any change in the reading across one world tick counts as spinning, and a reading that stays
     * fixed fails.
     */
    private void assertSpins(class_1799 stack, class_638 world, class_1309 holder) {
        float before = angle.call(stack, world, holder);
        world.tick();
        assertNotEquals(before, angle.call(stack, world, holder));
    }

    private static JsonObject read(String path) {
        return new Gson().fromJson(new InputStreamReader(ClassLoader.getSystemResourceAsStream(path), StandardCharsets.UTF_8), JsonObject.class);
    }

    @Test
    void needlePointsAtTheStoredPositionAsItsHolderTurns() {
        class_1799 stack = trackerOfMobInTheEast();
        // Yaw 0 faces south (+Z), so east is a quarter turn to the left; facing north, to the right.
        assertEquals(0.75F, angle.call(stack, clientWorld, holder(clientWorld, 0.0F)), 1.0E-4F);
        assertEquals(0.25F, angle.call(stack, clientWorld, holder(clientWorld, 180.0F)), 1.0E-4F);
    }

    @Test
    void needleSpinsWithoutAPositionInThisWorldAndOnTheTargetsColumn() {
        class_1799 stack = trackerOfMobInTheEast();
        class_638 nether = new class_638(class_1937.field_25180);
        assertSpins(stack, nether, holder(nether, 0.0F));
        class_1308 onColumn = holder(clientWorld, 0.0F);
        // The holder has the same x and z as the mob and is only 16 blocks higher, so there is no
        // horizontal direction to the stored position and the test expects the needle to spin.
        onColumn.setPosition(10.5D, 80.0D, 0.5D);
        assertSpins(stack, clientWorld, onColumn);
    }

    @Test
    void needleWithNoEntityIsZero() {
        // No entity and no item frame holds this fresh stack, and the test expects exactly 0 with
        // no tolerance.
        assertEquals(0.0F, angle.call(trackerOfMobInTheEast(), clientWorld, null));
    }

    @Test
    void localPlayersNeedleEasesOncePerGameTime() {
        class_1799 stack = trackerOfMobInTheEast();
        class_746 self = new class_746(clientWorld, "Alex");
        self.setPosition(0.5D, 64.0D, 0.5D);
        clientWorld.tick();
        // For the local player the needle may move only between ticks: two calls in one tick must
        // agree, and the first reading must not yet be the 0.75 of an unsmoothed needle.
        float first = angle.call(stack, clientWorld, self);
        assertEquals(first, angle.call(stack, clientWorld, self));
        // Not yet where an unsmoothed needle points.
        assertNotEquals(0.75F, first, 1.0E-3F);
        clientWorld.tick();
        assertNotEquals(first, angle.call(stack, clientWorld, self));
    }

    @Test
    void itemFrameFacingAndRotationTurnTheNeedle() {
        class_1799 stack = trackerOfMobInTheEast();
        class_1533 north = new class_1533(clientWorld, class_2350.NORTH);
        north.setPosition(0.5D, 64.0D, 0.5D);
        north.setHeldItemStack(stack);
        // World and entity are both null, so the expected values can only come from the frame
        // holding the stack: facing north gives 0.75, rotation 2 moves it to 0.5, and a
        // south-facing frame gives 0.25.
        assertEquals(0.75F, angle.call(stack, null, null), 1.0E-4F);
        north.setRotation(2);
        assertEquals(0.5F, angle.call(stack, null, null), 1.0E-4F);
        class_1533 south = new class_1533(clientWorld, class_2350.SOUTH);
        south.setPosition(0.5D, 64.0D, 0.5D);
        south.setHeldItemStack(stack);
        assertEquals(0.25F, angle.call(stack, null, null), 1.0E-4F);
    }

    @Test
    void itemModelTurnsWithTheAnglePredicateOverTexturesThatExist() {
        // Each override must use the angle predicate and name a model with exactly three textures,
        // and each texture id's namespace and path must resolve to a .png file under assets.
        JsonObject model = read("assets/wren_sharp_entity_tracker/models/item/entity_tracker.json");
        assertEquals(8, model.getAsJsonArray("overrides").size());
        for (JsonElement override : model.getAsJsonArray("overrides")) {
            assertTrue(override.getAsJsonObject().getAsJsonObject("predicate").has("angle"));
            class_2960 id = new class_2960(override.getAsJsonObject().get("model").getAsString());
            JsonObject needle = read("assets/" + id.getNamespace() + "/models/" + id.getPath() + ".json");
            assertEquals(3, needle.getAsJsonObject("textures").size());
            for (JsonElement texture : needle.getAsJsonObject("textures").asMap().values()) {
                class_2960 textureId = new class_2960(texture.getAsString());
                assertNotNull(ClassLoader.getSystemResource("assets/" + textureId.getNamespace() + "/textures/" + textureId.getPath() + ".png"), textureId.toString());
            }
        }
    }
}
