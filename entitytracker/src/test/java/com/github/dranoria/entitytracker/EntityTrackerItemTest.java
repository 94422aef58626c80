/*
 * Exercises EntityTrackerItem through the Game fixture. It covers creative-tab stacks, binding a
 * creature by right-click or yourself by sneak-use in the air, position updates on inventory tick,
 * tooltips, tints, and the default colour on crafting. Bound and blank stacks come from
 * game.bound() and game.blank(), and game.player.tickInventory() drives the inventory tick that
 * updates a bound stack. Tag contents are compared through their string form, so stored positions
 * read as whole block coordinates.
 */
package com.github.dranoria.entitytracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.dranoria.entitytracker.items.EntityTrackerItem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2554;
import net.minecraft.class_2561;
import net.minecraft.class_326;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

class EntityTrackerItemTest {
    private final Game game = new Game();

    /**
     * Calls the tooltip method directly with the NORMAL context and returns the lines it added, in
     * order.
     */
    private List<class_2561> tooltip(class_1799 stack, class_1937 world) {
        List<class_2561> lines = new ArrayList<>();
        Game.TRACKER.method_7851(stack, world, lines, class_1836.class_1837.NORMAL);
        return lines;
    }

    @Test
    void toolsTabShowsOneTrackerPerDyeColor() {
        // The three checked entries tie the layer-2 colour to the order of the dye values: index 0
        // gets 16777215, index 14 gets 16711680 and index 15 gets 0.
        class_2371<class_1799> stacks = class_2371.method_10211();
        Game.TRACKER.method_7850(class_1761.field_7930, stacks);
        assertEquals(16, stacks.size());
        assertEquals(16777215, stacks.get(0).method_7969().method_10550("ItemColorLayer2"));
        assertEquals(16711680, stacks.get(14).method_7969().method_10550("ItemColorLayer2"));
        assertEquals(0, stacks.get(15).method_7969().method_10550("ItemColorLayer2"));
    }

    @Test
    void rightClickBindsACreature() {
        game.mob.setPosition(10.5D, 64.0D, -3.5D);
        class_1799 stack = game.blank();
        assertEquals(class_1269.field_5812, Game.TRACKER.method_7847(stack, game.player, game.mob, Game.MAIN));
        class_2487 tag = stack.method_7969();
        assertEquals(game.mob.method_5667(), tag.method_25926(EntityTrackerItem.ENTITY_UUID));
        assertEquals("Bessie", tag.method_10558(EntityTrackerItem.ENTITY_NAME));
        // Half coordinates floor to whole blocks, so x 10.5 is stored as 10 and z -3.5 as -4.
        assertEquals("{X:10,Y:64,Z:-4}", tag.method_10562(Game.OVERWORLD_POS).toString());
        assertTrue(tag.method_10577(EntityTrackerItem.TRACKING));
        // method_7847 calls method_5971 on mob targets, and the test expects the mob to be
        // persistent afterwards.
        assertTrue(game.mob.isPersistent());
    }

    @Test
    void bindingIsRefusedWhenBoundSneakingTaglessOrOnTheClient() {
        class_1799 bound = game.bound();
        String before = bound.method_7969().toString();
        // An already-bound stack refuses a second creature, and its whole tag string must stay
        // unchanged.
        assertEquals(class_1269.field_5811, Game.TRACKER.method_7847(bound, game.player, new class_1308(game.overworld, "Other"), Game.MAIN));
        assertEquals(before, bound.method_7969().toString());

        // Sneaking blocks binding a creature, so this blank stack stays unbound and is reused
        // below.
        game.player.setSneaking(true);
        class_1799 blank = game.blank();
        assertEquals(class_1269.field_5811, Game.TRACKER.method_7847(blank, game.player, game.mob, Game.MAIN));
        assertFalse(blank.method_7969().method_10545(EntityTrackerItem.ENTITY_UUID));

        // Sneaking is turned off again, so the tagless case fails only because its tag is null,
        // and the tag must stay null.
        game.player.setSneaking(false);
        class_1799 tagless = new class_1799(Game.TRACKER);
        assertEquals(class_1269.field_5811, Game.TRACKER.method_7847(tagless, game.player, game.mob, Game.MAIN));
        assertNull(tagless.method_7969());

        // A player in a client world is refused even though the same blank stack would otherwise
        // bind.
        class_1657 clientPlayer = new class_1657(new class_638(class_1937.field_25179), "Alex");
        assertEquals(class_1269.field_5811, Game.TRACKER.method_7847(blank, clientPlayer, game.mob, Game.MAIN));
        assertFalse(blank.method_7969().method_10545(EntityTrackerItem.ENTITY_UUID));

        // The player is not sneaking, so use in the air must pass without binding.
        game.player.setStackInHand(Game.MAIN, blank);
        assertEquals(class_1269.field_5811, Game.TRACKER.method_7836(game.overworld, game.player, Game.MAIN).method_5467());
    }

    @Test
    void inCreativeTheStackInTheHandIsBound() {
        // In creative, method_7847 swaps the passed stack for the one in the hand, so only the
        // held stack gets the UUID.
        game.player.setCreative(true);
        class_1799 held = game.blank();
        class_1799 passed = game.blank();
        game.player.setStackInHand(Game.MAIN, held);
        Game.TRACKER.method_7847(passed, game.player, game.mob, Game.MAIN);
        assertTrue(held.method_7969().method_10545(EntityTrackerItem.ENTITY_UUID));
        assertFalse(passed.method_7969().method_10545(EntityTrackerItem.ENTITY_UUID));
    }

    @Test
    void sneakUseInTheAirBindsYourself() {
        game.player.setStackInHand(Game.MAIN, game.blank());
        game.player.setSneaking(true);
        // Sneak-use binds the player's own UUID into the stack returned in the result.
        class_1271<class_1799> result = Game.TRACKER.method_7836(game.overworld, game.player, Game.MAIN);
        assertEquals(class_1269.field_5812, result.method_5467());
        assertEquals(game.player.method_5667(), result.method_5466().method_7969().method_25926(EntityTrackerItem.ENTITY_UUID));
    }

    @Test
    void inventoryTickFollowsTheCreature() {
        class_1799 stack = game.bound();
        // The stale name shows that the tick copies the name from the live entity as well as its
        // position: x -20.5 floors to -21 and z 30.5 to 30.
        stack.method_7969().method_10582(EntityTrackerItem.ENTITY_NAME, "an old name");
        game.mob.setPosition(-20.5D, 70.0D, 30.5D);
        game.player.tickInventory();
        assertEquals("{X:-21,Y:70,Z:30}", stack.method_7969().method_10562(Game.OVERWORLD_POS).toString());
        assertEquals("Bessie", stack.method_7969().method_10558(EntityTrackerItem.ENTITY_NAME));
        assertTrue(stack.method_7969().method_10577(EntityTrackerItem.TRACKING));
    }

    @Test
    void creatureInAnotherWorldOrGoneIsNotTrackingAndKeepsItsLastPositions() {
        class_1799 stack = game.bound();
        // Once the mob is in game.nether, the player's world no longer holds it, so TRACKING turns
        // false while the nether position is still recorded.
        game.nether.spawnEntity(game.mob);
        game.mob.setPosition(1.5D, 40.0D, 2.5D);
        game.player.tickInventory();
        class_2487 tag = stack.method_7969();
        assertFalse(tag.method_10577(EntityTrackerItem.TRACKING));
        assertEquals("{X:1,Y:40,Z:2}", tag.method_10562(Game.NETHER_POS).toString());

        // With the mob gone from every world, nothing overwrites the stored positions, so both the
        // nether entry and the overworld entry from binding remain.
        game.nether.removeEntity(game.mob);
        game.player.tickInventory();
        assertEquals("{X:1,Y:40,Z:2}", tag.method_10562(Game.NETHER_POS).toString());
        assertTrue(tag.method_10545(Game.OVERWORLD_POS));
        assertFalse(tag.method_10577(EntityTrackerItem.TRACKING));
    }

    @Test
    void tooltipTellsBlankTrackingAndLost() {
        class_638 clientWorld = new class_638(class_1937.field_25179);
        // A blank stack gives three lines: two instructions and the recolour hint.
        List<class_2561> blank = tooltip(game.blank(), clientWorld);
        assertEquals(3, blank.size());
        assertEquals("Right-click a creature to track it.", blank.get(0).getString());

        class_1799 stack = game.bound();
        List<class_2561> tracking = tooltip(stack, clientWorld);
        assertEquals("Tracking: Bessie", tracking.get(0).getString());
        assertEquals("Craft it alone to reset it.", tracking.get(1).getString());

        // The first tick records the overworld position (7, 65, 8), and the second tick, after the
        // move to game.nether, clears TRACKING and so gives the four-line lost tooltip.
        game.mob.setPosition(7.5D, 65.0D, 8.5D);
        game.player.tickInventory();
        game.nether.spawnEntity(game.mob);
        game.player.tickInventory();
        List<class_2561> lost = tooltip(stack, clientWorld);
        assertEquals(4, lost.size());
        assertEquals("The tracked creature is not in this dimension.", lost.get(0).getString());
        assertEquals("Last known position: BlockPos{x=7, y=65, z=8}", lost.get(1).getString());
        // The repeated tracking line carries field_1055 on both the outer text and its name
        // sibling.
        assertTrue(((class_2554) lost.get(2)).getStyle().contains(class_124.field_1055));
        assertTrue(((class_2554) ((class_2554) lost.get(2)).getSiblings().get(0)).getStyle().contains(class_124.field_1055));
    }

    @Test
    void lostTooltipWithoutAPositionInTheViewersWorldShowsNone() {
        class_1799 stack = game.bound();
        // The viewer is in the field_25180 world, where no position was recorded, so the
        // last-known line is dropped and the tracking line moves up to index 1.
        game.overworld.removeEntity(game.mob);
        game.player.tickInventory();
        List<class_2561> lost = tooltip(stack, new class_638(class_1937.field_25180));
        assertEquals(3, lost.size());
        assertEquals("Tracking: Bessie", lost.get(1).getString());
    }

    @Test
    void tintsAreFixedForLayersZeroAndOneAndTheStacksColorOnLayerTwo() {
        class_326 tints = ColorProviderRegistry.ITEM.get(Game.TRACKER);
        // Layer 2 is set to 255 so that it differs from both fixed tints, which shows the value
        // really comes from the stack's tag.
        class_1799 stack = game.blank();
        stack.method_7969().method_10569("ItemColorLayer2", 255);
        assertEquals(7565423, tints.getColor(stack, 0));
        assertEquals(7565423, tints.getColor(stack, 1));
        assertEquals(255, tints.getColor(stack, 2));
        assertEquals(16777215, tints.getColor(stack, 3));
    }

    @Test
    void readingLayerTwoWithoutAColorWritesTheDefault() {
        // This stack has no tag at all, yet reading layer 2 returns 16777215 and leaves a tag
        // holding that value.
        class_1799 stack = new class_1799(Game.TRACKER);
        assertEquals(16777215, ColorProviderRegistry.ITEM.get(Game.TRACKER).getColor(stack, 2));
        assertEquals(16777215, stack.method_7969().method_10550("ItemColorLayer2"));
    }

    @Test
    void onCraftWritesTheDefaultColorAndKeepsOneAlreadySet() {
        assertEquals("{ItemColorLayer2:16777215}", game.blank().method_7969().toString());
        class_1799 red = new class_1799(Game.TRACKER);
        red.method_7948().method_10569("ItemColorLayer2", 16711680);
        // Crafting a stack that already has 16711680 must keep that colour instead of writing the
        // default.
        red.method_7982(game.overworld, game.player, 1);
        assertEquals(16711680, red.method_7969().method_10550("ItemColorLayer2"));
    }
}
