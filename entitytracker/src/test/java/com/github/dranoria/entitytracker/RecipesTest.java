/*
 * Loads the recolor and reset recipes by their ids in the mod's namespace. It then checks which
 * crafting grids each recipe matches, whether each fits a given grid size, and what tag its result
 * carries. Trackers come from Game: blank, as crafting makes them, or bound to the mob so that
 * their tag holds the overworld position key.
 */
package com.github.dranoria.entitytracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import net.minecraft.class_1715;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

/**
 * The two special recipes, as the game builds them from the mod's data files.
 */
class RecipesTest {
    private final Game game = new Game();
    /**
     * Both recipes are loaded after the game field is set, so Game's static start of the loader
     * has already run the mod's entrypoints before the recipe lookup.
     */
    private final class_1860<class_1715> recolor = load("recolor_entity_tracker");
    private final class_1860<class_1715> reset = load("reset_entity_tracker");
    private final class_1799 redDye = new class_1799(new class_1769(class_1767.field_7964, new class_1792.class_1793()));
    private final class_1799 blueDye = new class_1799(new class_1769(class_1767.field_7966, new class_1792.class_1793()));
    private final class_1799 stick = new class_1799(new class_1792(new class_1792.class_1793()));

    @SuppressWarnings("unchecked")
    private static class_1860<class_1715> load(String recipe) {
        // The cast is unchecked: generic types are erased, so nothing here verifies that the
        // loaded recipe takes a crafting grid.
        return (class_1860<class_1715>) class_1863.load(new class_2960(Mod.MODID, recipe));
    }

    /**
     * Stacks go to every other slot (0, 2, 4 and so on), so two stacks sit in slots 0 and 2 with
     * an empty slot between them; the matches asserted below therefore do not depend on adjacent
     * slots.
     */
    private static class_1715 grid(class_1799... stacks) {
        class_1715 grid = new class_1715(3, 3);
        for (int i = 0; i < stacks.length; i++) {
            grid.setStack(i * 2, stacks[i]);
        }
        return grid;
    }

    @Test
    void recolorGivesTheTrackerTheDyesSignColor() {
        class_1799 tracker = game.bound();
        class_1715 grid = grid(tracker, redDye);
        assertTrue(recolor.method_8115(grid, game.overworld));
        class_1799 result = recolor.method_8116(grid);
        // 16711680 is the value StartTest reads as this dye color's sign color through the
        // accessor mixin, so the result takes the dye's sign color.
        assertEquals(16711680, result.method_7969().method_10550("ItemColorLayer2"));
        assertTrue(result.method_7969().method_10545(Game.OVERWORLD_POS));
        // The tracker still in the grid keeps its earlier color value, so the result is a separate
        // stack and building it leaves the input unchanged.
        assertEquals(16777215, tracker.method_7969().method_10550("ItemColorLayer2"));
    }

    @Test
    void recolorNeedsExactlyOneDyeAndOneTrackerAndNothingElseAndTwoSlots() {
        assertFalse(recolor.method_8115(grid(game.blank(), redDye, blueDye), game.overworld));
        assertFalse(recolor.method_8115(grid(game.blank(), game.blank(), redDye), game.overworld));
        assertFalse(recolor.method_8115(grid(game.blank()), game.overworld));
        assertFalse(recolor.method_8115(grid(game.blank(), stick, redDye), game.overworld));
        // A single slot is refused and two slots are accepted, matching the need for one tracker
        // and one dye.
        assertFalse(recolor.method_8113(1, 1));
        assertTrue(recolor.method_8113(2, 1));
    }

    @Test
    void resetKeepsOnlyTheColor() {
        class_1799 tracker = game.bound();
        tracker.method_7969().method_10569("ItemColorLayer2", 255);
        class_1715 grid = grid(tracker);
        assertTrue(reset.method_8115(grid, game.overworld));
        class_1799 result = reset.method_8116(grid);
        // The key set holds only the color key, so the bound position entry is dropped while the
        // 255 set above survives.
        assertEquals(Collections.singleton("ItemColorLayer2"), result.method_7969().method_10541());
        assertEquals(255, result.method_7969().method_10550("ItemColorLayer2"));
    }

    @Test
    void resetNeedsOneTrackerAndNothingElse() {
        assertFalse(reset.method_8115(grid(game.bound(), stick), game.overworld));
        assertFalse(reset.method_8115(grid(game.bound(), game.bound()), game.overworld));
        assertFalse(reset.method_8115(grid(), game.overworld));
        // The size check refuses a single slot even though the matching grid above holds just one
        // tracker.
        assertFalse(reset.method_8113(1, 1));
    }
}
