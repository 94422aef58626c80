/*
 * Turns an item stack and its holder into a compass-needle value, wrapped to a fraction of a turn.
 * When the stack is an EntityTrackerItem whose tag holds a position under a key for the current
 * world, the needle points from the holder toward that block's centre. The heading comes from the
 * holder, which may be the local player, an item frame, a dropped item or another living entity.
 * In every other case the needle spins randomly. The player and random cases go through two Angle
 * instances, which ease the needle at most once per game tick and keep their state across every
 * stack this getter serves.
 */
package com.github.dranoria.entitytracker.common.item.properties;

import com.github.dranoria.entitytracker.common.item.EntityTrackerItem;

import javax.annotation.Nullable;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class CompassAngleProperty implements IItemPropertyGetter {

    /**
     * Smoothed heading for the local player, shared by every stack drawn in a player's hand.
     */
    private final Angle playerAngle = new Angle();
    /**
     * Random spin shared by all stacks without a target, told apart per stack at the return below.
     */
    private final Angle randomAngle = new Angle();

    public float call(ItemStack stack, @Nullable ClientWorld world, @Nullable LivingEntity livingEntity) {
        Entity entity = livingEntity != null ? livingEntity : stack.func_234694_A_(); // getEntity
        // With no holder and no entity attached to the stack, there is nothing to orient from, so
        // the needle rests at zero.
        if (entity == null) {
            return 0.0F;
        } else {
            // When no world is passed in, the entity's own world is used, so the per-world
            // position key can still be built.
            if (world == null && entity.field_70170_p instanceof ClientWorld) { // level
                world = (ClientWorld) entity.field_70170_p;
            }

            BlockPos blockpos = null;
            if (stack.func_77973_b() instanceof EntityTrackerItem) {
                blockpos = getEntityPosition(world, stack.func_196082_o());
            }

            long time = world.func_82737_E(); //getGameTime
            // The squared horizontal distance uses the entity's own height, so height is ignored.
            // Standing on the target column (under 1e-5) takes the random branch instead of
            // calling atan2 with zero offsets.
            if (blockpos != null && !(entity.func_213303_ch().func_186679_c(blockpos.func_177958_n() + 0.5D, entity.func_213303_ch().func_82617_b(), blockpos.func_177952_p() + 0.5D) < 1.0E-5F)) { //distanceToSqr, position
                // Only the local player gets the smoothed heading; all other holders use their raw
                // angle.
                boolean isPlayer = livingEntity instanceof PlayerEntity && ((PlayerEntity) livingEntity).func_175144_cb(); //isLocalPlayer, isUpdateGameInputOnThisThread
                double angle = 0.0D;
                if (isPlayer) {
                    angle = livingEntity.field_70177_z; //getYRot
                } else if (entity instanceof ItemFrameEntity) {
                    angle = this.getItemFrameAngleOffset((ItemFrameEntity)entity);
                } else if (entity instanceof ItemEntity) {
                    // Spin is in radians; dividing by 2π and multiplying by 360 gives degrees,
                    // taken from 180.
                    angle = 180.0F - ((ItemEntity)entity).func_234272_a_(0.5F) / ((float)Math.PI * 2F) * 360.0F; //getSpin
                } else if (livingEntity != null) {
                    angle = livingEntity.field_70761_aq; //yBodyRot
                }

                // Degrees become a fraction of a full turn, wrapped into one turn.
                angle = MathHelper.func_191273_b(angle / 360.0D, 1.0D);
                // atan2 gives radians in (-π, π]; dividing by 2π gives a bearing in turns, for
                // example π/2 becomes 0.25.
                double angleToTarget = this.getAngleToPos(Vector3d.func_237489_a_(blockpos), entity) / ((float)Math.PI * 2F);
                double result;
                if (isPlayer) {
                    // The check stops several renders in the same tick from pushing the needle
                    // more than once.
                    if (this.playerAngle.shouldUpdate(time)) {
                        this.playerAngle.update(time, 0.5D - (angle - 0.25D));
                    }

                    result = angleToTarget + this.playerAngle.value;
                } else {
                    // Same formula as the player case, but the unsmoothed heading is combined
                    // directly with the bearing.
                    result = 0.5D - (angle - 0.25D - angleToTarget);
                }

                return MathHelper.func_188207_b((float)result, 1.0F); // wrap
            } else {
                if (this.randomAngle.shouldUpdate(time)) {
                    this.randomAngle.update(time, Math.random());
                }

                // hashCode divided by Integer.MAX_VALUE gives a per-stack offset in [-1, 1], so
                // stacks sharing one random angle still point differently.
                return MathHelper.func_188207_b((float)(this.randomAngle.value + (float)stack.hashCode() / Integer.MAX_VALUE), 1.0F); // wrap
            }
        }
    }

    @Nullable
    private BlockPos getEntityPosition(World world, CompoundNBT nbt) {
        // Positions are stored per world under ENTITY_POS plus the world key's string. A missing
        // key returns null, which leads to the random spin.
        if(nbt.func_74764_b(EntityTrackerItem.ENTITY_POS + world.func_234923_W_().toString())){
            return NBTUtil.func_186861_c(nbt.func_74775_l(EntityTrackerItem.ENTITY_POS + world.func_234923_W_().toString()));
        }

        return null;
    }

    private double getItemFrameAngleOffset(ItemFrameEntity itemFrameEntity) {
        Direction direction = itemFrameEntity.func_174811_aO(); //defaultfacing
        int verticalOffset = direction.func_176740_k().func_200128_b() ? 90 * direction.func_176743_c().func_179524_a() : 0; //getAxis, isVertical, getAxisDirection, getDataValue
        // Horizontal facing contributes 90 degrees per step and the frame rotation 45 degrees per
        // step; vertical facings add ±90 through verticalOffset.
        return MathHelper.func_188209_b(180 + direction.func_176736_b() * 90 + itemFrameEntity.func_82333_j() * 45 + verticalOffset); //get2DDataValue
    }

    private double getAngleToPos(Vector3d target, Entity entity) {
        // atan2 takes the z offset first, then x, giving the bearing in the horizontal plane.
        return Math.atan2(target.func_82616_c() - entity.func_226281_cx_(), target.func_82615_a() - entity.func_226277_ct_()); //z, getZ, x, getX
    }

    // Needle angle that eases towards its target once per game tick
    @OnlyIn(Dist.CLIENT)
    static class Angle {
        /**
         * Current needle position in turns.
         */
        private double value;
        private double velocity;
        /**
         * Tick of the last update; it makes shouldUpdate false for the rest of that tick.
         */
        private long lastTime;

        private boolean shouldUpdate(long gameTime) {
            return this.lastTime != gameTime;
        }

        private void update(long gameTime, double target) {
            this.lastTime = gameTime;
            double delta = target - this.value;
            // The difference is wrapped into a half turn either side, so the needle takes the
            // short way round. For example, value 0.9 and target 0.1 give a raw difference of
            // -0.8, which wraps to +0.2.
            delta = MathHelper.func_191273_b(delta + 0.5D, 1.0D) - 0.5D;
            // A spring pulls velocity toward the target, then damping keeps 80% of it. From rest,
            // a delta of 0.2 gives velocity 0.02 and then 0.016.
            this.velocity += delta * 0.1D;
            this.velocity *= 0.8D;
            this.value = MathHelper.func_191273_b(this.value + this.velocity, 1.0D);
        }
    }

}
