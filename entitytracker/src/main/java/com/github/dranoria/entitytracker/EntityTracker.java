/*
 * Sets up the mod's registrations under the REGID namespace: one tracker item and two special
 * recipe serializers, held in deferred registers. The constructor attaches both registers to the
 * mod event bus. Forge fills the public RegistryObject fields only after the registry events have
 * run, so other code calls get() on them later, as the client event handlers do.
 */
package com.github.dranoria.entitytracker;

import com.github.dranoria.entitytracker.common.item.EntityTrackerItem;
import com.github.dranoria.entitytracker.common.recipes.RecolorEntityTrackerRecipe;
import com.github.dranoria.entitytracker.common.recipes.ResetEntityTrackerRecipe;

import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipeSerializer;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registry entries use REGID as their namespace, not MODID, so the item and serializer ids are
 * "dranoria:…" while the mod itself is known by MODID.
 */
@Mod(EntityTracker.MODID)
public class EntityTracker {

    public static final String MODID = "wrensharpsentitytracker";
    public static final String REGID = "dranoria";
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, REGID);
    private static final DeferredRegister<IRecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, REGID);

    public static final RegistryObject<Item> ENTITY_COMPASS = ITEMS.register("entity_tracker", EntityTrackerItem::new);
    /**
     * SpecialRecipeSerializer builds each recipe from its id alone through the constructor
     * reference, so both recipe types take no extra fields from their recipe files.
     */
    public static final RegistryObject<IRecipeSerializer<?>> RECOLOR_ENTITY_COMPASS = RECIPE_SERIALIZERS.register("recolor_entity_tracker", () -> new SpecialRecipeSerializer<>(RecolorEntityTrackerRecipe::new));
    public static final RegistryObject<IRecipeSerializer<?>> RESET_ENTITY_COMPASS = RECIPE_SERIALIZERS.register("reset_entity_tracker", () -> new SpecialRecipeSerializer<>(ResetEntityTrackerRecipe::new));

    public EntityTracker() {
        // The constructor runs before the mod bus fires its registry events, so attaching here
        // lets the deferred entries join those events; without it the three ids would never be
        // registered.
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        RECIPE_SERIALIZERS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

}
