/*
 * Exposes the signColor int field of class_1767 through a Mixin-generated getter, getSignColorPub.
 */
package com.github.dranoria.entitytracker.mixin;

import net.minecraft.class_1767;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1767.class)
public interface DyeColorAccessor {

    @Accessor("signColor")
    int getSignColorPub();

}
