/*
 * Special crafting recipe that clears a tracker's data. It matches only when a single
 * EntityTrackerItem sits alone in the grid. The result is a copy whose whole tag is replaced by an
 * empty compound, with only the layer 2 colour written back. Stored per-world positions and
 * anything else in the tag are dropped.
 */
package com.github.dranoria.entitytracker.common.recipes;

import com.github.dranoria.entitytracker.EntityTracker;
import com.github.dranoria.entitytracker.common.item.Colorable;
import com.github.dranoria.entitytracker.common.item.EntityTrackerItem;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class ResetEntityTrackerRecipe extends SpecialRecipe
{
	public ResetEntityTrackerRecipe(ResourceLocation idIn)
	{
		super(idIn);
	}
	
	@Override
	public boolean matches(CraftingInventory inv, World worldIn)
	{
		int entityCompassCount = 0;
		for(int i = 0; i < inv.func_70302_i_(); ++i)
		{
			ItemStack stack = inv.func_70301_a(i);
			if(!stack.func_190926_b())
			{
				// Any item that is not a tracker stops the match.
				if(!(stack.func_77973_b() instanceof EntityTrackerItem)){ return false; }
				entityCompassCount++;
			}
		}
		
		// Zero trackers, or two or more, do not match.
		return entityCompassCount == 1;
	}
	
	@Override
	public ItemStack getCraftingResult(CraftingInventory inv)
	{
		ItemStack entityCompassItem = ItemStack.field_190927_a;
		for(int i = 0; i < inv.func_70302_i_(); ++i)
		{
			ItemStack stack = inv.func_70301_a(i);
			if(!stack.func_190926_b() && stack.func_77973_b() instanceof EntityTrackerItem) { entityCompassItem = stack.func_77946_l();}
		}
		
		// The colour is read before the tag is wiped; otherwise it would be lost.
		int color = entityCompassItem.func_196082_o().func_74762_e(Colorable.COLOR_LAYER_KEYS[2]);
		// The copy's tag is replaced rather than edited, so every key goes, including stored
		// positions.
		entityCompassItem.func_77982_d(new CompoundNBT());
		Colorable.setLayerColor(entityCompassItem, color, 2);
		return entityCompassItem;
	}
	
	@Override
	public boolean func_194133_a(int width, int height)
	{
		// The grid must have at least two slots, even though this recipe uses one item.
		return width * height >= 2;
	}
	
	@Override
	public IRecipeSerializer<?> func_199559_b()
	{
		// The serializer is taken from EntityTracker at call time through get().
		return EntityTracker.RESET_ENTITY_COMPASS.get();
	}
	
	@Override
	public ItemStack func_77572_b(IInventory inventory)
	{
		// As in the recolour recipe, a non-crafting inventory would fail at this cast.
		return this.getCraftingResult((CraftingInventory)inventory);
	}
	
	@Override
	public boolean func_77569_a(IInventory inventory, World world)
	{
		return this.matches((CraftingInventory)inventory, world);
	}
}
