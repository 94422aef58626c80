/*
 * Generates getSignColorPub, which reads class_1767's int field signColor when an instance is cast
 * to this interface.
 */
package com.github.dranoria.entitytracker.mixin;

import net.minecraft.class_1767;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1767.class)
public interface DyeColorMixin {
    @Accessor("signColor")
    int getSignColorPub();
}
