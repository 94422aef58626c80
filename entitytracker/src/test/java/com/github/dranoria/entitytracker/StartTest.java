/*
 * Checks what starting the mod on the client side leaves behind: the tracker item and both recipe
 * serializers in the game's registries, and the special recipes built from the mod's data by type.
 * It also checks the client entrypoint's angle predicate, the item tint, and the dye-color
 * accessor.
 */
package com.github.dranoria.entitytracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.github.dranoria.entitytracker.items.EntityTrackerItem;
import com.github.dranoria.entitytracker.mixin.DyeColorAccessor;
import com.github.dranoria.entitytracker.recipes.RecolorEntityTrackerRecipe;
import com.github.dranoria.entitytracker.recipes.ResetEntityTrackerRecipe;

import java.util.Arrays;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.object.builder.v1.client.model.FabricModelPredicateProviderRegistry;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1761;
import net.minecraft.class_1767;
import net.minecraft.class_1863;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Creating a Game first runs its static block once per JVM, which starts the loader and so
     * runs the entrypoints before any test reads a registry.
     */
    private final Game game = new Game();

    @Test
    void modStartRegistersTheItemAndBothRecipeSerializers() {
        assertInstanceOf(EntityTrackerItem.class, Game.TRACKER);
        assertSame(class_1761.field_7930, Game.TRACKER.getGroup());
        assertEquals(1, Game.TRACKER.getMaxCount());
        // The ids are written out as literals, so these checks also fix the namespace the
        // serializers are registered under.
        assertSame(Mod.RESET_ENTITY_TRACKER, class_2378.field_17598.method_10223(new class_2960("wren_sharp_entity_tracker:reset_entity_tracker")));
        assertSame(Mod.RECOLOR_ENTITY_TRACKER, class_2378.field_17598.method_10223(new class_2960("wren_sharp_entity_tracker:recolor_entity_tracker")));
        // The game builds the special recipes from the mod's data files by their type.
        assertInstanceOf(ResetEntityTrackerRecipe.class, class_1863.load(new class_2960(Mod.MODID, "reset_entity_tracker")));
        assertInstanceOf(RecolorEntityTrackerRecipe.class, class_1863.load(new class_2960(Mod.MODID, "recolor_entity_tracker")));
    }

    @Test
    void clientStartRegistersTheAnglePredicateAndTintsWithMixinsApplied() {
        // The expected list names the client entrypoint, so this class passes only in a JVM
        // started on the client side; ServerStartTest covers the server side.
        assertEquals(Arrays.asList("main " + Mod.class.getName(), "client " + Client.class.getName()), FabricLoader.getRanEntrypoints());
        assertNotNull(FabricModelPredicateProviderRegistry.get(Game.TRACKER, new class_2960("angle")));
        // Layer 0 of a blank tracker is tinted with the fixed value 7565423, read through the same
        // registry lookup a renderer would use.
        assertEquals(7565423, ColorProviderRegistry.ITEM.get(Game.TRACKER).getColor(game.blank(), 0));
        // The cast through Object succeeds only if the accessor mixin was applied to the dye-color
        // class, so this line also shows that the mixins ran.
        assertEquals(16711680, ((DyeColorAccessor) (Object) class_1767.field_7964).getSignColorPub());
    }
}
