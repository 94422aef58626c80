/*
 * Item that binds to one entity and keeps its data in the stack's NBT: UUID, name, a TRACKING flag
 * and one block position per dimension. Binding happens where field_9236 is false, either by using
 * the item on a living entity or by sneak-using it to bind the user. While the stack is in an
 * inventory, each tick on that side refreshes positions and the flag. The tooltip and
 * CompassAngleProperty only read these keys, while the creative listing and crafting go through
 * Colorable's layer 2.
 */
package com.github.dranoria.entitytracker;

import com.github.dranoria.entitytracker.mixin.DyeColorMixin;

import java.util.List;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public class EntityTrackerItem extends class_1792  {

    public static final String ENTITY_UUID = "TRACKED_ENTITY_UUID";
    public static final String ENTITY_NAME = "TRACKED_ENTITY_NAME";
    /**
     * This is a prefix: the dimension key's string is appended, giving one position entry per
     * dimension.
     */
    public static final String ENTITY_POS = "TRACKED_ENTITY_POS";
    /**
     * True only if the last inventory tick found the tracked UUID in the holder's current world.
     */
    public static final String TRACKING = "TRACKING";

    public EntityTrackerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Layers 0 and 1 get one fixed tint. Layer 2 gets the stored color, with the default written
     * if it is absent. Higher layers get white (16777215 is 0xFFFFFF).
     */
    public static int getItemColorOnLayer(class_1799 stack, int layer) {
        if (layer == 0) return 8089711;
        else if (layer == 1) return 8089711;
        else if (layer == 2) return Colorable.getLayerColor(stack, layer);
        else return 16777215;
    }

    /**
     * When method_7877 accepts the group, one stack per dye color is listed, each with that dye's
     * sign color on layer 2.
     */
    public void method_7850(class_1761 itemGroup, class_2371<class_1799> itemList) {
        if (this.method_7877(itemGroup)) {
            for (class_1767 dyeColor : class_1767.values()) {
                class_1799 stack = new class_1799(this);
                Colorable.setLayerColor(stack, ((DyeColorMixin) (Object) dyeColor).getSignColorPub(), 2);
                itemList.add(stack);
            }
        }
    }

    /**
     * Adds a tracked entity to the Entity Tracker on right clicking an entity with the item
     */
    public class_1269 method_7847(class_1799 stack, class_1657 playerEntity, class_1309 livingEntity, class_1268 hand) {
        // Nothing is written when field_9236 is set, and the method then falls through to
        // field_5811.
        if (!playerEntity.field_6002.field_9236) {
            // in creative mode, use the stack in hand
            if (playerEntity.method_7337()) {
                stack = playerEntity.method_5998(hand);
            }

            // A stack without NBT is never bound. Crafting and the creative listing both write a
            // layer color, so these trackers have NBT.
            class_2487 nbtCompound = stack.method_7969();
            // if compass is blank and player is not sneaking, set entity
            if (nbtCompound != null && !nbtCompound.method_10545(ENTITY_UUID) && !playerEntity.method_5715()) {

                if (livingEntity instanceof class_1308) {((class_1308)livingEntity).method_5971();}

                nbtCompound.method_25927(ENTITY_UUID, livingEntity.method_5667());
                nbtCompound.method_10582(ENTITY_NAME, livingEntity.method_5477().getString());
                // Only the entry for the target's current dimension is written, and entries for
                // other dimensions stay as they were.
                nbtCompound.method_10566(ENTITY_POS + livingEntity.field_6002.method_27983().toString(), class_2512.method_10692(livingEntity.method_24515()));
                nbtCompound.method_10556(TRACKING, true);
                // Only binding returns field_5812. Bound trackers, sneaking players and the client
                // side get field_5811.
                return class_1269.field_5812;
            }
        }
        return class_1269.field_5811;
    }

    /**
     * Makes a blank Entity Tracker track the player on sneak right click in air
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 playerEntity, class_1268 hand) {
        // Mirrors the entity binding with the user as target, but only while sneaking. Binding
        // returns method_22427, and every other path returns method_22430.
        class_1799 stack = playerEntity.method_5998(hand);

        if (!playerEntity.field_6002.field_9236) {
            class_2487 nbtCompound = stack.method_7969();
            // if no entity is set and player is sneaking, track the player
            if (nbtCompound != null && !nbtCompound.method_10545(ENTITY_UUID) && playerEntity.method_5715()) {
                nbtCompound.method_25927(ENTITY_UUID, playerEntity.method_5667());
                nbtCompound.method_10582(ENTITY_NAME, playerEntity.method_5477().getString());
                nbtCompound.method_10566(ENTITY_POS + playerEntity.field_6002.method_27983().toString(), class_2512.method_10692(playerEntity.method_24515()));
                nbtCompound.method_10556(TRACKING, true);
                return class_1271.method_22427(stack);
            }
        }
        return class_1271.method_22430(stack);
    }

    /**
     * For a bound tracker, every server world is searched for the UUID on each call, and each
     * world that holds it refreshes its position entry and the name. If the target is in another
     * dimension than the holder, only that dimension's entry changes and TRACKING becomes false.
     */
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!world.field_9236) {
            class_2487 nbtCompound = stack.method_7969();

            if (nbtCompound != null && nbtCompound.method_10545(ENTITY_UUID)) {
                // update entity pos
                for (class_3218 serverWorld : Objects.requireNonNull(world.method_8503()).method_3738()) {
                    class_1297 tracked = serverWorld.method_14190(nbtCompound.method_25926(ENTITY_UUID));
                    if (tracked != null) {
                        nbtCompound.method_10566(ENTITY_POS + serverWorld.method_27983().toString(), class_2512.method_10692(tracked.method_24515()));
                        nbtCompound.method_10582(ENTITY_NAME, tracked.method_5477().getString());
                    }
                }
                // The cast relies on the field_9236 check above. This lookup in the holder's own
                // world alone decides TRACKING.
                class_1297 trackedEntity = ((class_3218) world).method_14190(nbtCompound.method_25926(ENTITY_UUID));
                nbtCompound.method_10556(TRACKING, trackedEntity != null);
            }
        }
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);

        class_2487 nbtCompound = stack.method_7969();

        if (nbtCompound != null && nbtCompound.method_10545(ENTITY_UUID)) {
            if (nbtCompound.method_10577(TRACKING)) {
                tooltip.add(new class_2588("tooltip." + ModInit.MODID + ".entity_tracker.tracking").method_27692(class_124.field_1080).method_27692(class_124.field_1056)
                    .method_10852(new class_2585(nbtCompound.method_10558(ENTITY_NAME)).method_27692(class_124.field_1080).method_27692(class_124.field_1056)));
            } else {
                // item error
                tooltip.add(new class_2588("tooltip." + ModInit.MODID + ".entity_tracker.error").method_27692(class_124.field_1079).method_27692(class_124.field_1056));

                // last known position info
                if (world != null && nbtCompound.method_10545(ENTITY_POS + world.method_27983().toString())) {
                    // The stored position is printed in its toString form.
                    tooltip.add(new class_2588("tooltip." + ModInit.MODID + ".entity_tracker.last_known_pos").method_27692(class_124.field_1079).method_27692(class_124.field_1056)
                            .method_10852(new class_2585(class_2512.method_10691(nbtCompound.method_10562(
                                            ENTITY_POS + world.method_27983().toString())).toString())
                            .method_27692(class_124.field_1079).method_27692(class_124.field_1056)));
                }

                // tracking info
                tooltip.add(new class_2588("tooltip." + ModInit.MODID + ".entity_tracker.tracking").method_27692(class_124.field_1080).method_27692(class_124.field_1056)
                    .method_27692(class_124.field_1055)
                    .method_10852(new class_2585(nbtCompound.method_10558(ENTITY_NAME)).method_27692(class_124.field_1080).method_27692(class_124.field_1056)
                            .method_27692(class_124.field_1055)));
            }
            // reset info
            tooltip.add(new class_2588("tooltip." + ModInit.MODID + ".entity_tracker.reset").method_27692(class_124.field_1063).method_27692(class_124.field_1056));
        } else {
            // unused item info
            tooltip.add(new class_2588("tooltip." + ModInit.MODID + ".entity_tracker.default").method_27692(class_124.field_1080).method_27692(class_124.field_1056));
            tooltip.add(new class_2588("tooltip." + ModInit.MODID + ".entity_tracker.default_2").method_27692(class_124.field_1080).method_27692(class_124.field_1056));
            // recolor info
            tooltip.add(new class_2588("tooltip." + ModInit.MODID + ".entity_tracker.recolor").method_27692(class_124.field_1063).method_27692(class_124.field_1056));
        }
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        super.method_7843(stack, world, player);

        // on crafting the entity tracker, if no color is set, set the default color.
        Colorable.getLayerColor(stack, 2);

    }
}
