/*
 * Computes the needle value for the tracker's "angle" model predicate. call reads the position
 * stored for the current world from the stack's tag and combines the holder's facing with the
 * bearing to that position, both as fractions of a turn. Players get a value smoothed by
 * playerAngle and other holders an unsmoothed one. Without a usable position the needle follows
 * randomAngle plus a per-stack offset, and both interpolators skip updates when called again with
 * the time of their last update.
 */
package com.github.dranoria.entitytracker.items;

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

public class CompassAngleProperty implements class_1800 {
    /**
     * playerAngle smooths the needle held by a player, and randomAngle drives the random spin. Both
     * belong to the one shared instance.
     */
    private final AngleInterpolator playerAngle = new AngleInterpolator();
    private final AngleInterpolator randomAngle = new AngleInterpolator();

    @Override
    public float call(class_1799 stack, @Nullable class_638 world, @Nullable class_1309 livingEntity) {
        // With no living entity, the holder from method_27319 is used, which is how the item-frame
        // and class_1542 branches below are reached.
        class_1297 entity = livingEntity != null ? livingEntity : stack.method_27319();
        if (entity == null) {
            return 0.0F;
        }

        if (world == null && entity.field_6002 instanceof class_638) {
            world = (class_638) entity.field_6002;
        }

        class_2338 blockPos = null;
        if (stack.method_7909() instanceof EntityTrackerItem) {
            blockPos = this.getEntityPosition(world, stack.method_7948());
        }

        long time = world.method_8510();

        // The distance uses the entity's own y, so only horizontal distance counts; within about
        // 0.003 blocks of the block centre (squared distance under 1.0E-5) the needle spins
        // randomly instead.
        if (blockPos != null && !(entity.method_19538().method_1028(
                blockPos.method_10263() + 0.5D,
                entity.method_19538().method_10214(),
                blockPos.method_10260() + 0.5D
        ) < 1.0E-5F)) {
            // Point towards the known position
            boolean isPlayer = livingEntity instanceof class_1657 && ((class_1657) livingEntity).method_7340();
            double angle = 0.0D;
            if (isPlayer) {
                angle = livingEntity.field_6031;
            } else if (entity instanceof class_1533) {
                angle = this.getItemFrameAngleOffset((class_1533) entity);
            } else if (entity instanceof class_1542) {
                angle = 180.0F - ((class_1542) entity).method_27314(0.5F) / (float) (Math.PI * 2) * 360.0F;
            } else if (livingEntity != null) {
                angle = livingEntity.field_6283;
            }

            angle = class_3532.method_15367(angle / 360.0D, 1.0D);
            // Bearing from the entity to the block centre in turns: a target due +x gives atan2(0,
            // d) = 0, and one due +z gives π/2, so 0.25.
            double angleToTarget = this.getAngleToPos(class_243.method_24953(blockPos), entity) / ((float) Math.PI * 2F);
            double result;
            if (isPlayer) {
                // Only the first call for a given time feeds the interpolator, and later calls in
                // the same tick, from any stack, reuse its value.
                if (this.playerAngle.shouldUpdate(time)) {
                    this.playerAngle.update(time, 0.5D - (angle - 0.25D));
                }

                result = angleToTarget + this.playerAngle.value;
            } else {
                // Same formula as the player target without smoothing: angle 0 and angleToTarget
                // 0.25 give 0.5 + 0.25 + 0.25 = 1.0 before method_15341.
                result = 0.5D - (angle - 0.25D - angleToTarget);
            }

            return class_3532.method_15341((float) result, 1.0F);
        } else {
            // No position in this world: spin randomly
            if (this.randomAngle.shouldUpdate(time)) {
                this.randomAngle.update(time, Math.random());
            }

            // hashCode / Integer.MAX_VALUE lies roughly in -1 to 1, so stacks sharing randomAngle
            // still show different needles.
            return class_3532.method_15341((float) (this.randomAngle.value + (float) stack.hashCode() / Integer.MAX_VALUE), 1.0F);
        }
    }

    @Nullable
    private class_2338 getEntityPosition(class_1937 world, class_2487 tag) {
        // Keys carry the world key string, so positions saved for other worlds are ignored and the
        // null result sends call to the random branch.
        if (tag.method_10545(EntityTrackerItem.ENTITY_POS + world.method_27983().toString())) {
            return class_2512.method_10691(tag.method_10562(EntityTrackerItem.ENTITY_POS + world.method_27983().toString()));
        } else {
            return null;
        }
    }

    private double getItemFrameAngleOffset(class_1533 itemFrame) {  // Angle of itemframe + entity rotation in actual degrees
        class_2350 direction = itemFrame.method_5735();
        int verticalOffset = direction.method_10166().method_10178() ? 90 * direction.method_10171().method_10181() : 0;  // Extra offset when facing up or down
        // Example: method_10161 of 1 and method_6934 of 2 with no vertical offset give 180 + 90 +
        // 90 + 0 = 360 before method_15392.
        return class_3532.method_15392(180 + direction.method_10161() * 90 + itemFrame.method_6934() * 45 + verticalOffset);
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

        private void update(long time, double target) {
            this.lastUpdateTime = time;
            double delta = target - this.value;
            // Takes the shorter way round: value 0.9 and target 0.1 give -0.8, then (-0.3 mod 1) -
            // 0.5 = 0.2, a step forward across zero.
            delta = class_3532.method_15367(delta + 0.5D, 1.0D) - 0.5D;
            this.speed += delta * 0.1D;
            // From rest with delta 0.2, speed becomes 0.02 × 0.8 = 0.016, so value moves 0.016 in
            // this update.
            this.speed *= 0.8D;
            this.value = class_3532.method_15367(this.value + this.speed, 1.0D);
        }
    }
}
