/*
 * Client entry point that attaches render hooks to the tracker item from Mod: a model predicate
 * named "angle" backed by a CompassAngleProperty, and a color provider per model layer.
 */
package com.github.dranoria.entitytracker;

import com.github.dranoria.entitytracker.items.CompassAngleProperty;
import com.github.dranoria.entitytracker.items.EntityTrackerItem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.object.builder.v1.client.model.FabricModelPredicateProviderRegistry;
import net.minecraft.class_2960;

public class Client implements ClientModInitializer {	
	@Override
    public void onInitializeClient() {
    	// One CompassAngleProperty instance serves every tracker stack, so its interpolator state
    	// is shared by all of them.
    	FabricModelPredicateProviderRegistry.register(Mod.ENTITY_TRACKER, new class_2960("angle"), new CompassAngleProperty());
    	ColorProviderRegistry.ITEM.register(EntityTrackerItem::getItemColorOnLayer, Mod.ENTITY_TRACKER);
    }
}
