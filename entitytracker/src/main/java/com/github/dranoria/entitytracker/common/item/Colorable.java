/*
 * Stores up to five tint colors per stack in its NBT, one fixed key per layer index. Reading a
 * layer that has no entry first writes the white default, so a read can also change the stack.
 */
package com.github.dranoria.entitytracker.common.item;

import net.minecraft.item.DyeColor;
import net.minecraft.item.ItemStack;

public interface Colorable {

    static final String[] COLOR_LAYER_KEYS = {"ItemColorLayer0", "ItemColorLayer1", "ItemColorLayer2", "ItemColorLayer3", "ItemColorLayer4"};
    static final int DEFAULT_COLOR = DyeColor.WHITE.func_218388_g();

    /**
     * layerIndex must be 0 to 4; any other value indexes past COLOR_LAYER_KEYS and throws
     * ArrayIndexOutOfBoundsException.
     */
    static int getLayerColor(ItemStack stack, int layerIndex) {
        if (!stack.func_196082_o().func_74764_b(COLOR_LAYER_KEYS[layerIndex])) {
            setLayerColor(stack, DEFAULT_COLOR, layerIndex);
        }

        return stack.func_196082_o().func_74762_e(COLOR_LAYER_KEYS[layerIndex]);
    }

    static void setLayerColor(ItemStack stack, int color, int layerIndex) {
        stack.func_196082_o().func_74768_a(COLOR_LAYER_KEYS[layerIndex], color);
    }
}
