/*
 * A tracker item that binds once to an entity and stores the entity's UUID, name, a tracking flag
 * and one last-known block position per world in the stack's NBT. Binding happens either by using
 * the item on a living target or by using it in the air on oneself. A player check must be false
 * for the first path and true for the second. On each server inventory tick, the item searches
 * every server world for the UUID and refreshes the stored data. The client tooltip only reads
 * these tags, and tint layer 2 comes from Colorable.
 */
package com.github.dranoria.entitytracker.common.item;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class EntityTrackerItem extends Item implements Colorable {

    /**
     * ENTITY_POS is a prefix: the world key's string is appended to it, so each world gets its own
     * position entry in the same tag.
     */
    public static final String ENTITY_UUID = "TRACKED_ENTITY_UUID";
    public static final String ENTITY_NAME = "TRACKED_ENTITY_NAME";
    public static final String ENTITY_POS = "TRACKED_ENTITY_POS";
    public static final String TRACKING = "TRACKING";

    public EntityTrackerItem() {
        super(new Properties().func_200916_a(ItemGroup.field_78040_i).func_200917_a(1));
    }

    /**
     * Layers 0 and 1 use a fixed gray, and layer 2 uses the stored stack color. Any other index
     * returns white, which leaves the texture untinted. Reading layer 2 writes white into the
     * stack if it has no color yet.
     */
    public static int getItemColorOnLayer(ItemStack stack, int layer) {
        if (layer == 0) {
            return 0x7B706F; // Hardcoded
        } else if (layer == 1) {
            return 0x7B706F; // Hardcoded
        } else if (layer == 2) {
            return Colorable.getLayerColor(stack, layer);
        } else {
            return 0xFFFFFF;
        }
    }

    /**
     * Fills the item group with one tracker for each DyeColor, each with that dye's color preset
     * on layer 2.
     */
    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (this.func_194125_a(group)) {
            for(DyeColor color : DyeColor.values()) {
                ItemStack stackColored = new ItemStack(this);
                Colorable.setLayerColor(stackColored, color.func_218388_g(), 2);
                items.add(stackColored);
            }
        }
    }

    @Override
    public ActionResultType func_111207_a(ItemStack stack, PlayerEntity playerIn, LivingEntity target, Hand hand) {
        if (!playerIn.field_70170_p.field_72995_K) {
            // Under this player check the stack is read again from the hand, so the NBT writes
            // below land on the held stack.
            if (playerIn.func_184812_l_()) {
                stack = playerIn.func_184586_b(hand);
            }

            CompoundNBT NBTItem = stack.func_77978_p();

            // Binding needs an existing tag and no stored UUID, so a stack binds only once. A
            // crafted or creative-tab stack already has a tag, because its color was written into
            // it.
            if (NBTItem != null && !NBTItem.func_74764_b(ENTITY_UUID) && !playerIn.func_213453_ef()) {
                if (target instanceof MobEntity) {
                    ((MobEntity) target).func_110163_bv();
                }
                NBTItem.func_186854_a(ENTITY_UUID, target.func_110124_au());
                NBTItem.func_74778_a(ENTITY_NAME, target.func_200200_C_().getString());
                // The key is the prefix plus the target's own world key, which creates the first
                // last-known-position entry.
                NBTItem.func_218657_a((ENTITY_POS + target.field_70170_p.func_234923_W_().toString()), NBTUtil.func_186859_a(target.func_233580_cy_()));
                NBTItem.func_74757_a(TRACKING, true);
                // SUCCESS ends the interaction; the PASS below lets other handling go on when
                // nothing was bound.
                return ActionResultType.SUCCESS;
            }
        }
        return ActionResultType.PASS;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        if (!playerIn.field_70170_p.field_72995_K) {
            CompoundNBT NBTItem = stack.func_77978_p();
            // Mirrors the entity path with the player check reversed and the player's own UUID,
            // name and position.
            if (NBTItem != null && !NBTItem.func_74764_b(ENTITY_UUID) && playerIn.func_213453_ef()) {
                NBTItem.func_186854_a(ENTITY_UUID, playerIn.func_110124_au());
                NBTItem.func_74778_a(ENTITY_NAME, playerIn.func_200200_C_().getString());
                NBTItem.func_218657_a((ENTITY_POS + playerIn.field_70170_p.func_234923_W_().toString()), NBTUtil.func_186859_a(playerIn.func_233580_cy_()));
                NBTItem.func_74757_a(TRACKING, true);
                return ActionResult.func_226248_a_(stack);
            }
        }
        return ActionResult.func_226250_c_(stack);
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        if (!worldIn.field_72995_K) {
            CompoundNBT NBTItem = stack.func_77978_p();
            // Only bound stacks are refreshed; unbound stacks are skipped on every tick.
            if (NBTItem != null && NBTItem.func_74764_b(ENTITY_UUID)) {
                // Record the last known position in every world where the entity is found
                for (ServerWorld serverWorld : Objects.requireNonNull(worldIn.func_73046_m()).func_212370_w()) {
                    // A hit overwrites that world's position and the name. Worlds where the entity
                    // is not found keep their old entry, which is what makes it the last known
                    // position.
                    Entity tracked = serverWorld.func_217461_a(NBTItem.func_186857_a(ENTITY_UUID));
                    if (tracked != null) {
                        NBTItem.func_218657_a((ENTITY_POS + serverWorld.func_234923_W_().toString()), NBTUtil.func_186859_a(tracked.func_233580_cy_()));
                        NBTItem.func_74778_a(ENTITY_NAME, tracked.func_200200_C_().getString());
                    }
                }
                // TRACKING follows only the holder's current world. For example, if the entity is
                // found in another world, that world's position is updated above, but TRACKING
                // becomes false.
                Entity tracked = ((ServerWorld) worldIn).func_217461_a(NBTItem.func_186857_a(ENTITY_UUID));
                NBTItem.func_74757_a(TRACKING, tracked != null);
            }
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        CompoundNBT NBTItem = stack.func_77978_p();

        // Bound stacks show either the tracked name or an error. Unbound stacks show the usage
        // lines and a recolor hint.
        if (NBTItem != null && NBTItem.func_74764_b(ENTITY_UUID)) {
            if (NBTItem.func_74767_n(TRACKING)) {
                tooltip.add(new TranslationTextComponent("tooltip.dranoria.entity_tracker.tracking").func_240699_a_(TextFormatting.GRAY).func_240699_a_(TextFormatting.ITALIC)
                        .func_230529_a_(new StringTextComponent(NBTItem.func_74779_i(ENTITY_NAME)).func_240699_a_(TextFormatting.GRAY).func_240699_a_(TextFormatting.ITALIC)));
            } else {
                tooltip.add(new TranslationTextComponent("tooltip.dranoria.entity_tracker.error").func_240699_a_(TextFormatting.DARK_RED).func_240699_a_(TextFormatting.ITALIC));
                // worldIn may be null, and the position line appears only when an entry exists for
                // the viewer's current world.
                if (worldIn != null && NBTItem.func_74764_b(ENTITY_POS + worldIn.func_234923_W_().toString())) {
                    tooltip.add(new TranslationTextComponent("tooltip.dranoria.entity_tracker.last_known_pos").func_240699_a_(TextFormatting.DARK_RED).func_240699_a_(TextFormatting.ITALIC)
                            .func_230529_a_(new StringTextComponent(NBTUtil.func_186861_c(NBTItem.func_74775_l(ENTITY_POS + worldIn.func_234923_W_().toString())).func_229422_x_()).func_240699_a_(TextFormatting.DARK_RED).func_240699_a_(TextFormatting.ITALIC)));
                }
                tooltip.add(new TranslationTextComponent("tooltip.dranoria.entity_tracker.tracking").func_240699_a_(TextFormatting.GRAY).func_240699_a_(TextFormatting.ITALIC).func_240699_a_(TextFormatting.STRIKETHROUGH)
                        .func_230529_a_(new StringTextComponent(NBTItem.func_74779_i(ENTITY_NAME)).func_240699_a_(TextFormatting.GRAY).func_240699_a_(TextFormatting.ITALIC).func_240699_a_(TextFormatting.STRIKETHROUGH)));
            }
            // The reset hint is shown for every bound stack, whether it is tracking or not.
            tooltip.add(new TranslationTextComponent("tooltip.dranoria.entity_tracker.reset").func_240699_a_(TextFormatting.DARK_GRAY).func_240699_a_(TextFormatting.ITALIC));
        } else {
            tooltip.add(new TranslationTextComponent("tooltip.dranoria.entity_tracker.default").func_240699_a_(TextFormatting.GRAY).func_240699_a_(TextFormatting.ITALIC));
            tooltip.add(new TranslationTextComponent("tooltip.dranoria.entity_tracker.default_2").func_240699_a_(TextFormatting.GRAY).func_240699_a_(TextFormatting.ITALIC));
            tooltip.add(new TranslationTextComponent("tooltip.dranoria.entity_tracker.recolor").func_240699_a_(TextFormatting.DARK_GRAY).func_240699_a_(TextFormatting.ITALIC));
        }
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Returning false means the NBT rewritten on every inventory tick does not replay the
        // re-equip animation in the hand.
        return false;
    }

    @Override
    public void func_77622_d(ItemStack stack, World worldIn, PlayerEntity playerIn) {
        super.func_77622_d(stack, worldIn, playerIn);

        // Insert default color on crafting
        Colorable.getLayerColor(stack, 2);
    }
}
