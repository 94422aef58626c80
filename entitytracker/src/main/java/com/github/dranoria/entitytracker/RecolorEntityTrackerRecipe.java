/*
 * Special crafting recipe that recolors a tracker. matches checks for one tracker and one dye, and
 * craft writes that dye's sign color to layer 2 of the tracker's stack. The overridden game
 * methods delegate to these two.
 */
package com.github.dranoria.entitytracker;

import com.github.dranoria.entitytracker.mixin.DyeColorMixin;

import net.minecraft.class_1715;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

public class RecolorEntityTrackerRecipe extends class_1852 {

    public RecolorEntityTrackerRecipe(class_2960 idIn) {super(idIn);}

    /**
     * Requires exactly one tracker and one dye anywhere in the grid. Any other non-empty item stops
     * a match.
     */
    public boolean matches(class_1715 inv, class_1937 worldIn) {
        int dyeCount = 0;
        int entityCompassCount = 0;
        for(int i = 0; i < inv.method_5439(); ++i) {
            class_1799 itemstack = inv.method_5438(i);
            if (!itemstack.method_7960()) {
                if (itemstack.method_7909() instanceof EntityTrackerItem) {
                    ++entityCompassCount;
                } else if (itemstack.method_7909() instanceof class_1769) {
                    ++dyeCount;
                } else {
                    return false;
                }
            }
        }
        return dyeCount == 1 && entityCompassCount == 1;
    }

    /**
     * Relies on matches having passed. It keeps the last tracker and dye found and doesn't recount
     * them.
     */
    public class_1799 craft(class_1715 inv) {
        class_1799 dyeItem = class_1799.field_8037;
        class_1799 entityCompassItem = class_1799.field_8037;
        for(int i = 0; i < inv.method_5439(); ++i) {
            class_1799 itemstack = inv.method_5438(i);
            if (!itemstack.method_7960()) {
                if (itemstack.method_7909() instanceof EntityTrackerItem) {
                    entityCompassItem = itemstack.method_7972();
                }
                if (itemstack.method_7909() instanceof class_1769) {
                    dyeItem = itemstack;
                }
            }
        }
        // Layer 2 is the only key this recipe writes. The dye is read through the same accessor as
        // the creative listing, so the recolored tracker matches that dye's listed entry.
        Colorable.setLayerColor(entityCompassItem, ((DyeColorMixin) (Object) ((class_1769) dyeItem.method_7909()).method_7802()).getSignColorPub(), 2);

        return entityCompassItem;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Two slots are the fewest that hold a tracker and a dye, so 1x1 gives 1 and fails while
        // 2x1 gives 2 and passes.
        return width * height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        // Returns the serializer registered in ModInit.
        return ModInit.RECOLOR_ENTITY_TRACKER;
    }

    @Override
    public class_1799 method_8116(class_1715 inventory) {
        return craft(inventory);
    }

    @Override
    public boolean method_8115(class_1715 inventory, class_1937 world) {
        return matches(inventory, world);
    }
}
