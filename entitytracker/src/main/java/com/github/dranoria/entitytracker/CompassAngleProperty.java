/*
 * Turns a stack and its holder into a value from 0 to 1 that the item model reads as "angle". call
 * finds the holding entity and world, then reads the position stored for the current dimension.
 * From the holder's facing and the direction to that block, it works out the needle. The
 * held-player case and the random spin are each smoothed by an AngleInterpolator that updates at
 * most once per world time.
 */
package com.github.dranoria.entitytracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1533;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1800;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_3532;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

/*
Points the needle toward the tracked entity's stored position in the current dimension;
spins randomly when no position is known.
 */

public class CompassAngleProperty implements class_1800 {

    /**
     * playerAngle smooths the needle for a held player view, and randomAngle drives the random
     * spin. One instance is registered, so every stack shares both.
     */
    private final CompassAngleProperty.AngleInterpolator playerAngle = new AngleInterpolator();
    private final CompassAngleProperty.AngleInterpolator randomAngle = new AngleInterpolator();

    @Override
    public float call(class_1799 stack, @Nullable class_638 world, @Nullable class_1309 livingEntity) {

        // Without a living holder, the stack's own entity from method_27319 is used, and its type
        // is checked below. With neither, the needle rests at 0.
        class_1297 entity = livingEntity != null ? livingEntity : stack.method_27319();
        if (entity == null) return 0.0F;

        if (world == null && entity.field_6002 instanceof class_638) world = (class_638)entity.field_6002;

        class_2338 blockPos = null;
        if (stack.method_7909() instanceof EntityTrackerItem) {
            blockPos = getEntityPosition(world, stack.method_7948());
        }

        long time = world.method_8510();
        // This uses the holder's own Y, so only horizontal distance counts. On the block's center
        // column (squared distance under 1e-5) there is no direction, so the needle spins.
        if (blockPos != null && !(entity.method_19538().method_1028(blockPos.method_10263() + 0.5D, entity.method_19538().method_10214(), blockPos.method_10260() + 0.5D) < 1.0E-5F)) {
            boolean isPlayer = livingEntity instanceof class_1657 && ((class_1657)livingEntity).method_7340();
            double yaw = 0.0D;

            if (isPlayer) {
                yaw = livingEntity.field_6031;
            } else if (entity instanceof class_1533) {
                yaw = getItemFrameAngleOffset((class_1533) entity);
            } else if (entity instanceof class_1542) {
                yaw = 180.0F - ((class_1542)entity).method_27314(0.5F) / ((float) Math.PI * 2F) * 360.0F;
            } else if (livingEntity != null) {
                yaw = livingEntity.field_6283;
            }

            // Yaw becomes a fraction of a turn in [0, 1), so -90 degrees gives -0.25, which wraps
            // to 0.75.
            yaw = class_3532.method_15367((yaw / 360.0D), 1.0D);

            double angle = getAngleToPos(class_243.method_24953(blockPos), entity) / ((float) Math.PI * 2F);
            double result;
            if (isPlayer) {
                if (playerAngle.shouldUpdate(time)) {
                    playerAngle.update(time, 0.5D - (yaw - 0.25D));
                }
                result = angle + playerAngle.value;
            } else {
                // Same formula as the player branch, applied without smoothing. Yaw 0 and angle
                // 0.25 give 0.5 - (0 - 0.25 - 0.25) = 1.0, which the final wrap turns into 0.
                result = 0.5D - (yaw - 0.25D - angle);
            }

            return class_3532.method_15341((float)result, 1.0F);
        } else {
            if (this.randomAngle.shouldUpdate(time)) {
                this.randomAngle.update(time, Math.random());
            }

            // stack.hashCode() divided by Integer.MAX_VALUE adds an offset between -1 and 1, so
            // stacks with different hash codes point different ways in the shared spin.
            return class_3532.method_15341((float)(this.randomAngle.value + (float)stack.hashCode() / Integer.MAX_VALUE), 1.0F);
        }
    }

    @Nullable
    private class_2338 getEntityPosition(class_1937 world, class_2487 nbtCompound) {
        // The key is ENTITY_POS followed by the dimension key's string, so only the current
        // dimension's entry is read. If there is none, null leads to a spinning needle.
        if (nbtCompound.method_10545(EntityTrackerItem.ENTITY_POS + world.method_27983().toString())) {
            return class_2512.method_10691(nbtCompound.method_10562(EntityTrackerItem.ENTITY_POS + world.method_27983().toString()));
        } else {
            return null;
        }
    }

    /**
     * With method_10161 giving 2, rotation 1 and a horizontal facing, 180 + 180 + 45 = 405, which
     * method_15392 wraps to 45.
     */
    private double getItemFrameAngleOffset(class_1533 entity) {
        class_2350 direction = entity.method_5735();
        int verticalOffset = direction.method_10166().method_10178() ? 90 * direction.method_10171().method_10181() : 0;
        return class_3532.method_15392(180 + direction.method_10161() * 90 + entity.method_6934() * 45 + verticalOffset);
    }

    private double getAngleToPos(class_243 pos, class_1297 entity) {
        return Math.atan2(pos.method_10215() - entity.method_23321(), pos.method_10216() - entity.method_23317());
    }

    @Environment(EnvType.CLIENT)
    static class AngleInterpolator {
        private double value;
        private double speed;
        private long lastUpdateTime;

        private AngleInterpolator() {
        }

        private boolean shouldUpdate(long time) {
            return this.lastUpdateTime != time;
        }

        /**
         * The gap is wrapped into [-0.5, 0.5) so the needle turns the short way. Speed gains 10%
         * of the gap, then decays by 0.8. Starting from rest at 0.9 toward 0.1, the gap -0.8 wraps
         * to 0.2, speed becomes 0.016 and value becomes 0.916.
         */
        private void update(long time, double target) {
            this.lastUpdateTime = time;
            double delta = target - this.value;
            delta = class_3532.method_15367(delta + 0.5D, 1.0D) - 0.5D;
            this.speed += delta * 0.1D;
            this.speed *= 0.8D;
            this.value = class_3532.method_15367(this.value + this.speed, 1.0D);
        }
    }
}
