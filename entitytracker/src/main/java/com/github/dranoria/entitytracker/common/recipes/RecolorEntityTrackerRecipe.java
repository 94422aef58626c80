/*
 * Special crafting recipe that recolours a tracker. It matches only when the grid holds exactly
 * one EntityTrackerItem and one DyeItem and nothing else. The result is a copy of the tracker with
 * colour layer 2 set from the dye's colour. The overrides at the end cast the inventory to
 * CraftingInventory and forward to matches and getCraftingResult.
 */
package com.github.dranoria.entitytracker.common.recipes;

import com.github.dranoria.entitytracker.EntityTracker;
import com.github.dranoria.entitytracker.common.item.Colorable;
import com.github.dranoria.entitytracker.common.item.EntityTrackerItem;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.DyeItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class RecolorEntityTrackerRecipe extends SpecialRecipe
{
	public RecolorEntityTrackerRecipe(ResourceLocation idIn)
	{
		super(idIn);
	}
	
	@Override
	public boolean matches(CraftingInventory inv, World worldIn)
	{
		// Any item other than dye and tracker stops a match.
		int dyeCount = 0;
		int entityCompassCount = 0;
		// Empty slots are skipped; any other item ends the check at once.
		for(int i = 0; i < inv.func_70302_i_(); ++i)
		{
			ItemStack stack = inv.func_70301_a(i);
			if(!stack.func_190926_b())
			{
				if(stack.func_77973_b() instanceof EntityTrackerItem){ entityCompassCount++; }
				else if(stack.func_77973_b() instanceof net.minecraft.item.DyeItem){ dyeCount++; }
				else { return false; }
			}
		}
		
		// Two trackers or two dyes also fail, not just missing items.
		return dyeCount == 1 && entityCompassCount == 1;
	}
	
	@Override
	public ItemStack getCraftingResult(CraftingInventory inv)
	{
		ItemStack dyeItem = ItemStack.field_190927_a;
		ItemStack entityCompassItem = ItemStack.field_190927_a;
		for(int i = 0; i < inv.func_70302_i_(); ++i)
		{
			ItemStack stack = inv.func_70301_a(i);
			if(!stack.func_190926_b())
			{
				// The tracker is copied, so the stack in the grid keeps its old colour until
				// crafting consumes it.
				if(stack.func_77973_b() instanceof EntityTrackerItem) { entityCompassItem = stack.func_77946_l();}
				// The dye is only read, so it is not copied.
				if(stack.func_77973_b() instanceof DyeItem) { dyeItem = stack; }
			}
		}
		
		// The dye's colour value goes into layer index 2, the same layer the reset recipe keeps.
		Colorable.setLayerColor(entityCompassItem, ((DyeItem)dyeItem.func_77973_b()).func_195962_g().func_218388_g(), 2);
		return entityCompassItem;
	}
	
	@Override
	public boolean func_194133_a(int width, int height)
	{
		// At least two slots are needed to hold a tracker and a dye together.
		return width * height >= 2;
	}
	
	@Override
	public IRecipeSerializer<?> func_199559_b()
	{
		return EntityTracker.RECOLOR_ENTITY_COMPASS.get();
	}
	
	@Override
	public ItemStack func_77572_b(IInventory inventory)
	{
		// The cast requires callers to pass a CraftingInventory.
		return this.getCraftingResult((CraftingInventory)inventory);
	}

	@Override
	public boolean func_77569_a(IInventory inventory, World world)
	{
		return this.matches((CraftingInventory)inventory, world);
	}
}
