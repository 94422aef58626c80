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

/**
 * Drives the tracker needle: points at the stored position for the current dimension, otherwise
 * spins randomly.
 */
public class CompassAngleProperty implements IItemPropertyGetter {

    /**
     * Two eased needles, so the held needle and the random spin each keep their own motion state.
     */
    private final Angle playerAngle = new Angle();
    private final Angle randomAngle = new Angle();

    public float call(ItemStack stack, @Nullable ClientWorld world, @Nullable LivingEntity livingEntity) {
        Entity entity = livingEntity != null ? livingEntity : stack.func_234694_A_(); // getEntity
        if (entity == null) {
            return 0.0F;
        } else {
            // Falls back to the holder's level when no world is passed in.
            if (world == null && entity.field_70170_p instanceof ClientWorld) { // level
                world = (ClientWorld) entity.field_70170_p;
            }

            BlockPos blockpos = null;
            if (stack.func_77973_b() instanceof EntityTrackerItem) {
                blockpos = getEntityPosition(world, stack.func_196082_o());
            }

            long i = world.func_82737_E(); //getGameTime
            // Uses the entity's own Y, so only horizontal distance counts; standing on the target
            // column spins randomly.
            if (blockpos != null && !(entity.func_213303_ch().func_186679_c((double)blockpos.func_177958_n() + 0.5D, entity.func_213303_ch().func_82617_b(), (double)blockpos.func_177952_p() + 0.5D) < (double)1.0E-5F)) { //distanceToSqr, position
                // Only the local player's needle is eased; other holders snap straight to the
                // target.
                boolean flag = (Object) livingEntity instanceof PlayerEntity && ((PlayerEntity)(Object) livingEntity).func_175144_cb(); //isLocalPlayer, isUpdateGameInputOnThisThread
                double d1 = 0.0D;
                if (flag) {
                    d1 = (double) livingEntity.field_70177_z; //getYRot
                } else if (entity instanceof ItemFrameEntity) {
                    d1 = this.func_239441_a_((ItemFrameEntity)entity);
                } else if (entity instanceof ItemEntity) {
                    // Spin is in radians; 180 - spin / 2π * 360 turns it into degrees.
                    d1 = (double)(180.0F - ((ItemEntity)entity).func_234272_a_(0.5F) / ((float)Math.PI * 2F) * 360.0F); //getSpin
                } else if (livingEntity != null) {
                    d1 = (double) livingEntity.field_70761_aq; //yBodyRot
                }

                d1 = MathHelper.func_191273_b(d1 / 360.0D, 1.0D);
                // atan2 gives radians in (-π, π]; dividing by 2π gives turns in (-0.5, 0.5].
                double d2 = this.func_239443_a_(Vector3d.func_237489_a_(blockpos), entity) / (double)((float)Math.PI * 2F);
                double d0;
                if (flag) {
                    // Eases at most once per game tick, however often this is called per frame.
                    if (this.playerAngle.func_239448_a_(i)) {
                        this.playerAngle.func_239449_a_(i, 0.5D - (d1 - 0.25D));
                    }

                    d0 = d2 + this.playerAngle.value;
                } else {
                    d0 = 0.5D - (d1 - 0.25D - d2);
                }

                return MathHelper.func_188207_b((float)d0, 1.0F); // wrap
            } else {
                if (this.randomAngle.func_239448_a_(i)) {
                    this.randomAngle.func_239449_a_(i, Math.random());
                }

                // hashCode divided by about 2^31 lies in [-1, 1), so each stack gets its own
                // offset; hashCode 1073741824 adds 0.5.
                double d3 = this.randomAngle.value + (double)((float)stack.hashCode() / 2.14748365E9F);
                return MathHelper.func_188207_b((float)d3, 1.0F); // wrap
            }
        }
    }

    @Nullable
    private BlockPos getEntityPosition(World world, CompoundNBT nbt) {
        // Positions are stored per dimension key, so another dimension has no entry and gives
        // null.
        if(nbt.func_74764_b("TRACKED_ENTITY_POS" + world.func_234923_W_().toString())){
            return NBTUtil.func_186861_c(nbt.func_74775_l("TRACKED_ENTITY_POS" + world.func_234923_W_().toString()));
        }

        return null;
    }

    private double func_239441_a_(ItemFrameEntity itemFrameEntity) {
        Direction direction = itemFrameEntity.func_174811_aO(); //defaultfacing
        // Vertical frames add ±90; horizontal ones add nothing.
        int i = direction.func_176740_k().func_200128_b() ? 90 * direction.func_176743_c().func_179524_a() : 0; //getAxis, isVertical, getAxisDirection, getDataValue
        // Each rotation step adds 45; for example 2D value 1 and rotation 2 give 180 + 90 + 90 =
        // 360.
        return MathHelper.func_188209_b(180 + direction.func_176736_b() * 90 + itemFrameEntity.func_82333_j() * 45 + i); //get2DDataValue
    }

    private double func_239443_a_(Vector3d target, Entity entity) {
        return Math.atan2(target.func_82616_c() - entity.func_226281_cx_(), target.func_82615_a() - entity.func_226277_ct_()); //z, getZ, x, getX
    }

    // Needle angle that eases towards its target once per game tick
    @OnlyIn(Dist.CLIENT)
    static class Angle {
        private double value;
        private double velocity;
        private long lastTime;

        /**
         * True once per new game time, which keeps updates to one per tick.
         */
        private boolean func_239448_a_(long gameTime) {
            return this.lastTime != gameTime;
        }

        private void func_239449_a_(long gameTime, double target) {
            this.lastTime = gameTime;
            double d0 = target - this.value;
            d0 = MathHelper.func_191273_b(d0 + 0.5D, 1.0D) - 0.5D;
            // Example: at rest with a gap of 0.2, velocity becomes 0.02 * 0.8 = 0.016; the 0.8
            // damping stops endless swinging.
            this.velocity += d0 * 0.1D;
            this.velocity *= 0.8D;
            this.value = MathHelper.func_191273_b(this.value + this.velocity, 1.0D);
        }
    }

}
