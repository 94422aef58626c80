/*
 * Tracker item whose stack tag records one entity: its UUID, its name, a TRACKING flag and one
 * position per world under ENTITY_POS plus the world key. method_7847 starts tracking another
 * entity and method_7836 the user, both only when field_9236 is false, no UUID is stored yet and
 * the stack already has a tag. method_7888 refreshes positions from every server world, and the
 * tooltip and CompassAngleProperty read what it writes. Model layer 2 is tinted from the Colorable
 * color that method_7850 and method_7843 fill in.
 */
package com.github.dranoria.entitytracker.items;

import com.github.dranoria.entitytracker.Mod;
import com.github.dranoria.entitytracker.mixin.DyeColorAccessor;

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

public class EntityTrackerItem extends class_1792 {

    /**
     * These keys are read back by CompassAngleProperty and the tooltip, so renaming one leaves
     * values already stored on stacks unread.
     */
    public static final String ENTITY_UUID = "TRACKED_ENTITY_UUID";
    public static final String ENTITY_NAME = "TRACKED_ENTITY_NAME";
    /**
     * This is a prefix: the world key string is appended to it.
     */
    public static final String ENTITY_POS = "TRACKED_ENTITY_POS";
    public static final String TRACKING = "TRACKING";

    public EntityTrackerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Only layer 2 depends on the stack, and reading it through Colorable writes DEFAULT_COLOR
     * when the stack has no color yet.
     */
    public static int getItemColorOnLayer(class_1799 stack, int layerIndex) {
        if (layerIndex == 0) {
            return 7565423;
        } else if (layerIndex == 1) {
            return 7565423;
        } else if (layerIndex == 2) {
            return Colorable.getLayerColor(stack, layerIndex);
        } else {
            return 16777215;
        }
    }

    /*
        One stack per dye color for the item group
     */

    @Override
    public void method_7850(class_1761 group, class_2371<class_1799> stacks) {
        // Each added stack gets only the layer 2 color, and that write through Colorable also
        // gives it the tag the tracking methods require.
        if (method_7877(group)) {
            for(class_1767 color : class_1767.values()) {
                class_1799 stack = new class_1799(this);
                Colorable.setLayerColor(stack, ((DyeColorAccessor) (Object) color).getSignColorPub(), 2);
                stacks.add(stack);
            }
        }
    }

    /*
        Start tracking an Entity
     */

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
        // Tracking starts only where field_9236 is false; otherwise field_5811 is returned.
        if (!player.field_6002.field_9236) {
            if (player.method_7337()) {
                stack = player.method_5998(hand);  // In creative, use the stack actually held
            }

            class_2487 tag = stack.method_7969();
            // A stack without a tag, one already holding a UUID, or a use with method_5715 true
            // changes nothing, and the last case is left to method_7836 for the player itself.
            if (tag != null && !tag.method_10545(ENTITY_UUID) && !player.method_5715()) {
                if (target instanceof class_1308) {
                    ((class_1308) target).method_5971();
                }

                tag.method_25927(ENTITY_UUID, target.method_5667());
                tag.method_10582(ENTITY_NAME, target.method_5477().getString());
                // Only the target's current world gets a position key here, and keys for other
                // worlds are added later by method_7888.
                tag.method_10566(ENTITY_POS + target.field_6002.method_27983().toString(), class_2512.method_10692(target.method_24515()));
                tag.method_10556(TRACKING, true);
                return class_1269.field_5812;
            }
        }
        return class_1269.field_5811;
    }

    /*
        Set to track own Player
     */

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!player.field_6002.field_9236) {
            class_2487 tag = stack.method_7969();
            // Mirrors method_7847 but requires method_5715 instead of refusing it, storing the
            // player's own UUID, name and position.
            if (tag != null && !tag.method_10545(ENTITY_UUID) && player.method_5715()) {
                tag.method_25927(ENTITY_UUID, player.method_5667());
                tag.method_10582(ENTITY_NAME, player.method_5477().getString());
                tag.method_10566(ENTITY_POS + player.field_6002.method_27983().toString(), class_2512.method_10692(player.method_24515()));
                tag.method_10556(TRACKING, true);
                return class_1271.method_22427(stack);
            }
        }

        // method_22430 is returned whenever nothing was recorded, including where field_9236 is
        // true.
        return class_1271.method_22430(stack);
    }

    /*
        Updates Tracked Entity Position
     */

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!world.field_9236) {
            class_2487 tag = stack.method_7969();
            if (tag != null && tag.method_10545(ENTITY_UUID)) {
                // Every world from the server is searched, so an entity that moves to another
                // world gets a key for the new world while the old world's key keeps its last
                // position there. Objects.requireNonNull throws if method_8503 returns null.
                for(class_3218 serverWorld : Objects.requireNonNull(world.method_8503()).method_3738()) {
                    class_1297 tracked = serverWorld.method_14190(tag.method_25926(ENTITY_UUID));
                    if (tracked != null) {
                        tag.method_10566(ENTITY_POS + serverWorld.method_27983().toString(), class_2512.method_10692(tracked.method_24515()));
                        tag.method_10582(ENTITY_NAME, tracked.method_5477().getString());
                    }
                }

                // TRACKING reflects only the holder's own world, so an entity found in another
                // world has its position updated above but leaves TRACKING false, which the
                // tooltip shows as the error lines.
                class_1297 tracked = ((class_3218) world).method_14190(tag.method_25926(ENTITY_UUID));
                tag.method_10556(TRACKING, tracked != null);
            }
        }
    }

    /*
        Tooltips
     */
    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);
        class_2487 tag = stack.method_7969();

        // There are three layouts. With TRACKING set, the tracking line gets the stored name
        // appended. With TRACKING false there is an error line, the last known position if one is
        // stored for the viewer's world, and the tracking line with an extra format. With no UUID,
        // the default and recolor hints are shown.
        if (tag != null && tag.method_10545(ENTITY_UUID)) {
            if (tag.method_10577(TRACKING)) {
                tooltip.add(new class_2588("tooltip." + Mod.MODID + ".entity_tracker.tracking").
                        method_27692(class_124.field_1080).
                        method_27692(class_124.field_1056).
                        method_10852(new class_2585(tag.method_10558(ENTITY_NAME))
                                .method_27692(class_124.field_1080).method_27692(class_124.field_1056)));


            } else {
                tooltip.add(new class_2588("tooltip." + Mod.MODID + ".entity_tracker.error").
                        method_27692(class_124.field_1079).method_27692(class_124.field_1056));
                // world may be null here, in which case the position line is skipped instead of
                // building a key from it.
                if (world != null && tag.method_10545(ENTITY_POS + world.method_27983().toString())) {
                    // The stored compound is read back into a position and shown through its
                    // toString.
                    tooltip.add(new class_2588("tooltip." + Mod.MODID + ".entity_tracker.last_known_pos").
                            method_27692(class_124.field_1079).method_27692(class_124.field_1056)
                            .method_10852(new class_2585(class_2512.method_10691(tag.method_10562(ENTITY_POS + world.method_27983()
                                    .toString())).toString()).method_27692(class_124.field_1079).method_27692(class_124.field_1056)));
                }
                tooltip.add(new class_2588("tooltip." + Mod.MODID + ".entity_tracker.tracking").
                        method_27692(class_124.field_1080).method_27692(class_124.field_1056)
                        .method_27692(class_124.field_1055)
                        .method_10852(new class_2585(tag.method_10558(ENTITY_NAME))
                                .method_27692(class_124.field_1080).method_27692(class_124.field_1056)
                                .method_27692(class_124.field_1055)));
            }
            tooltip.add(new class_2588("tooltip." + Mod.MODID + ".entity_tracker.reset")
                    .method_27692(class_124.field_1063).method_27692(class_124.field_1056));
        } else {
            tooltip.add(new class_2588("tooltip." + Mod.MODID + ".entity_tracker.default")
                    .method_27692(class_124.field_1080).method_27692(class_124.field_1056));
            tooltip.add(new class_2588("tooltip." + Mod.MODID + ".entity_tracker.default_2")
                    .method_27692(class_124.field_1080).method_27692(class_124.field_1056));
            tooltip.add(new class_2588("tooltip." + Mod.MODID + ".entity_tracker.recolor")
                    .method_27692(class_124.field_1063)
                    .method_27692(class_124.field_1056));

        }
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        super.method_7843(stack, world, player);
        // Stores the default color on the crafted stack if none is set
        Colorable.getLayerColor(stack, 2);
    }
}
