package com.github.dranoria.entitytracker.mixin;

import com.github.dranoria.entitytracker.items.EntityTrackerItem;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public class HandItemRendererMixin {

    @Shadow
    private class_1799 field_4047;

    @Shadow
    private class_1799 field_4048;

    @Shadow @Final private class_310 field_4050;

    // Keeps the held tracker stack in sync so the hand does not re-equip when its data changes
    @Inject(method = "updateHeldItems", at=@At("HEAD"))
    void keepHeldTrackers(CallbackInfo info) {
        // The player can be null, so it is checked first. The stored stack is replaced only when
        // both the old and new stacks are trackers, so switching to another item still re-equips.
        if(field_4050.field_1724 != null && field_4047.method_7909() instanceof EntityTrackerItem && field_4050.field_1724.method_6047().method_7909() instanceof EntityTrackerItem) {
            this.field_4047 = field_4050.field_1724.method_6047();
        }

        // The off hand keeps its own stored stack in the same way.
        if(field_4050.field_1724 != null && field_4048.method_7909() instanceof EntityTrackerItem && field_4050.field_1724.method_6079().method_7909() instanceof EntityTrackerItem) {
            this.field_4048 = field_4050.field_1724.method_6079();
        }
    }

}
