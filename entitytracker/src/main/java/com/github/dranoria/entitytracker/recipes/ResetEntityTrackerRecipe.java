package com.github.dranoria.entitytracker.recipes;

import com.github.dranoria.entitytracker.Mod;
import com.github.dranoria.entitytracker.items.Colorable;
import com.github.dranoria.entitytracker.items.EntityTrackerItem;

import net.minecraft.class_1715;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

/**
 * Strips a single tracker of its data but keeps its layer-2 color.
 */
public class ResetEntityTrackerRecipe extends class_1852 {

    public ResetEntityTrackerRecipe(class_2960 idIn) {
        super(idIn);
    }

    public boolean matches(class_1715 inv, class_1937 world) {
        int entityCompassCount = 0;
        for (int i = 0; i < inv.method_5439(); ++i) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                // Any item other than a tracker in the grid rejects the recipe.
                if (!(stack.method_7909() instanceof EntityTrackerItem)) {
                    return false;
                }
                entityCompassCount++;
            }
        }

        // Exactly one tracker; an empty grid or two trackers fails.
        return entityCompassCount == 1;
    }

    public class_1799 craft(class_1715 inv) {
        class_1799 entityCompassItem = class_1799.field_8037;
        for (int i = 0; i < inv.method_5439(); ++i) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960() && stack.method_7909() instanceof EntityTrackerItem) {
                entityCompassItem = stack.method_7972();
            }
        }

        // Read the color before the tag is replaced, or it would be lost. Every other entry,
        // including the tracked positions for all worlds, is dropped.
        int color = entityCompassItem.method_7948().method_10550(Colorable.COLOR_LAYER_KEYS[2]);
        entityCompassItem.method_7980(new class_2487());
        Colorable.setLayerColor(entityCompassItem, color, 2);
        return entityCompassItem;
    }

    @Override
    public boolean method_8113(int width, int height) {
        return width*height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return Mod.RESET_ENTITY_TRACKER;
    }

    public class_1799 method_8116(class_1715 inv) {
        return craft(inv);
    }

    public boolean method_8115(class_1715 inv, class_1937 world) {
        return matches(inv, world);
    }
}
