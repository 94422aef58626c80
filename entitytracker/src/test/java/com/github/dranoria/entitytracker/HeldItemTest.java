/*
 * Checks that the held-item renderer returned by Game.rendererAfterTagChange starts no re-equip
 * when only a held tracker's tag changes, in either hand, but still starts one when the main hand
 * switches to another item. Each test gets its own Game, and the client player it drives is the
 * one Game last placed in the shared client instance.
 */
package com.github.dranoria.entitytracker;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_759;

import org.junit.jupiter.api.Test;

class HeldItemTest {
    private final Game game = new Game();

    @Test
    void heldTrackerWhoseTagChangesDoesNotReequip() {
        assertFalse(game.rendererAfterTagChange().isReequipping());
    }

    @Test
    void trackersInBothHandsKeepTheirOwnStacks() {
        class_759 renderer = game.rendererAfterTagChange();
        class_746 player = class_310.method_1551().field_1724;
        class_1799 offHand = game.blank();
        player.setStackInHand(class_1268.field_5810, offHand.method_7972());
        renderer.updateHeldItems();
        // Changing the original's tag after its copy was handed over makes the next copy differ
        // from the held one only by its tag.
        offHand.method_7969().method_10569("ItemColorLayer2", 255);
        player.setStackInHand(class_1268.field_5810, offHand.method_7972());
        renderer.updateHeldItems();
        assertFalse(renderer.isReequipping());
    }

    @Test
    void switchingToAnotherItemStillReequips() {
        class_759 renderer = game.rendererAfterTagChange();
        // A dye is a different item, so here the renderer must re-equip.
        class_310.method_1551().field_1724.setStackInHand(Game.MAIN, new class_1799(new class_1769(class_1767.field_7964, new class_1792.class_1793())));
        renderer.updateHeldItems();
        assertTrue(renderer.isReequipping());
    }
}
