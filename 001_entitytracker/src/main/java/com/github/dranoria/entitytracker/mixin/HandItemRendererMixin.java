/*
 * Hooks the start of updateHeldItems in class_759. For each hand, if the stored stack and the
 * stack field_4050.field_1724 now returns both hold an EntityTrackerItem, the stored field takes
 * the current stack before the method body runs; field_4047 and field_4048 are handled separately.
 */
package com.github.dranoria.entitytracker.mixin;

import com.github.dranoria.entitytracker.EntityTrackerItem;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// update held item in hand
@Mixin(class_759.class)
public class HandItemRendererMixin {
    @Shadow
    private class_1799 field_4047;
    @Shadow
    private class_1799 field_4048;
    @Shadow
    @Final
    private class_310 field_4050;

    @Inject(method = "updateHeldItems", at = @At("HEAD"))
    void keepHeldTrackers(CallbackInfo info) {
        // When field_4050.field_1724 is null, nothing is replaced, and the checks below would
        // otherwise dereference it.
        if (field_4050.field_1724 == null)
            return;

        // Both stacks must hold an EntityTrackerItem; if either holds another item, field_4047 is
        // left for updateHeldItems itself.
        if (field_4047.method_7909() instanceof EntityTrackerItem &&
            field_4050.field_1724.method_6047().method_7909() instanceof EntityTrackerItem) {
            field_4047 = field_4050.field_1724.method_6047();
        }
        // field_4048 keeps method_6079's stack in the same way.
        if (field_4048.method_7909() instanceof EntityTrackerItem &&
            field_4050.field_1724.method_6079().method_7909() instanceof EntityTrackerItem) {
            field_4048 = field_4050.field_1724.method_6079();
        }
    }
}
