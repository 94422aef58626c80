/*
 * Keeps one int color per item layer in a stack's NBT, under one key per layer. Reading a missing
 * layer first writes DEFAULT_COLOR, so every later read finds it.
 */
package com.github.dranoria.entitytracker;

import com.github.dranoria.entitytracker.mixin.DyeColorMixin;

import net.minecraft.class_1767;
import net.minecraft.class_1799;

public interface Colorable {

    /**
     * Indexed by layer number, so layerNum must be 0 to 4 or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] COLOR_LAYER_KEYS = {"ItemColorLayer0", "ItemColorLayer1", "ItemColorLayer2", "ItemColorLayer3", "ItemColorLayer4"};
    /**
     * Read once through the mixin accessor from a fixed dye color, the same color source the
     * recipes use.
     */
    int DEFAULT_COLOR = ((DyeColorMixin) (Object) class_1767.field_7952).getSignColorPub();

    static int getLayerColor(class_1799 stack, int layerNum) {
        if (!stack.method_7948().method_10545(COLOR_LAYER_KEYS[layerNum])) {
            Colorable.setLayerColor(stack, DEFAULT_COLOR, layerNum); // write default color to stack NBT
        }
        return stack.method_7948().method_10550(COLOR_LAYER_KEYS[layerNum]);
    }

    static void setLayerColor(class_1799 stack, int color, int layerNum) {
        stack.method_7948().method_10569(COLOR_LAYER_KEYS[layerNum],color);
    }

}
