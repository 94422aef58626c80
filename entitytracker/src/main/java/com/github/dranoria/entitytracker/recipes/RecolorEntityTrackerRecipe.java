/*
 * Defines a crafting recipe that recolors an entity tracker. matches accepts a grid holding
 * exactly one EntityTrackerItem stack and one class_1769 stack, with nothing else. craft then
 * writes the dye's signColor into layer 2 of the tracker result. method_8116 and method_8115
 * forward to craft and matches.
 */
package com.github.dranoria.entitytracker.recipes;

import com.github.dranoria.entitytracker.Mod;
import com.github.dranoria.entitytracker.items.Colorable;
import com.github.dranoria.entitytracker.items.EntityTrackerItem;
import com.github.dranoria.entitytracker.mixin.DyeColorAccessor;

import net.minecraft.class_1715;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

public class RecolorEntityTrackerRecipe extends class_1852 {

    public RecolorEntityTrackerRecipe(class_2960 idIn) {
        super(idIn);
    }

    public boolean matches(class_1715 inv, class_1937 world) {
        // Slots are scanned in any order and the counts are compared only at the end. For example,
        // a tracker in slot 0 and a dye in slot 4 give 1 and 1, which matches.
        int dyeCount = 0;
        int entityCompassCount = 0;
        for (int i = 0; i < inv.method_5439(); ++i) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                if(stack.method_7909() instanceof EntityTrackerItem) {
                    entityCompassCount++;
                }
                else if(stack.method_7909() instanceof class_1769) {
                    dyeCount++;
                }
                else {
                    // A stack of any other kind ends the scan at once with no match.
                    return false;
                }
            }
        }

        // Requires exactly one dye and one tracker. Any other non-empty item stops a match.
        return dyeCount == 1 && entityCompassCount == 1;
    }

    public class_1799 craft(class_1715 inv) {
        // Both start empty and are filled during the scan, so craft expects a grid that matches
        // has already accepted.
        class_1799 dyeItem = class_1799.field_8037;
        class_1799 entityCompassItem = class_1799.field_8037;

        for (int i = 0; i < inv.method_5439(); ++i) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                if(stack.method_7909() instanceof EntityTrackerItem) {
                    entityCompassItem = stack.method_7972();
                }
                if(stack.method_7909() instanceof class_1769) {
                    dyeItem = stack;
                }
            }
        }

        // The class_1769 item's method_7802 result is read through DyeColorAccessor. Its signColor
        // int becomes the layer 2 color.
        Colorable.setLayerColor(entityCompassItem, ((DyeColorAccessor)(Object)((class_1769)dyeItem.method_7909()).method_7802()).getSignColorPub(), 2);

        return entityCompassItem;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Any grid of at least two slots fits: 1x2 gives 2, while 1x1 gives 1 and cannot hold both
        // items.
        return width*height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return Mod.RECOLOR_ENTITY_TRACKER;
    }

    /**
     * The game's recipe entry points delegate to the crafting-grid versions.
     */
    public class_1799 method_8116(class_1715 inv) {
        return craft(inv);
    }

    public boolean method_8115(class_1715 inv, class_1937 world) {
        return matches(inv, world);
    }
}
