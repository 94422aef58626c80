/*
 * Stores per-layer colors in a stack's tag, with each layer index mapped to a key in
 * COLOR_LAYER_KEYS. Reading a missing layer first writes DEFAULT_COLOR, so getLayerColor can
 * change the stack.
 */
package com.github.dranoria.entitytracker.items;

import com.github.dranoria.entitytracker.mixin.DyeColorAccessor;

import net.minecraft.class_1767;
import net.minecraft.class_1799;

public interface Colorable {
    String[] COLOR_LAYER_KEYS = new String[]{
            "ItemColorLayer0",
            "ItemColorLayer1",
            "ItemColorLayer2",
            "ItemColorLayer3",
            "ItemColorLayer4"
    };

    /**
     * The cast through Object lets the mixin accessor be used on the dye value, and the result is
     * read once when the interface is initialized.
     */
    int DEFAULT_COLOR = ((DyeColorAccessor) (Object) class_1767.field_7952).getSignColorPub();

    /**
     * layerIndex must be 0 to 4, because any other value throws ArrayIndexOutOfBoundsException on
     * the key lookup.
     */
    static int getLayerColor(class_1799 stack, int layerIndex) {
        if (!stack.method_7948().method_10545(COLOR_LAYER_KEYS[layerIndex])) {
            Colorable.setLayerColor(stack, DEFAULT_COLOR, layerIndex);
        }

        return stack.method_7948().method_10550(COLOR_LAYER_KEYS[layerIndex]);
    }

    static void setLayerColor(class_1799 stack, int color, int layerIndex) {
        stack.method_7948().method_10569(COLOR_LAYER_KEYS[layerIndex], color);
    }
}
