/*
 * Client setup for the tracker item. Its model reads an "angle" property from one
 * CompassAngleProperty, and its layers are tinted through EntityTrackerItem.getItemColorOnLayer.
 */
package com.github.dranoria.entitytracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.object.builder.v1.client.model.FabricModelPredicateProviderRegistry;
import net.minecraft.class_2960;

public class ClientModInit implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        FabricModelPredicateProviderRegistry.register(
            ModInit.ENTITY_TRACKER, new class_2960("angle"), new CompassAngleProperty());

        // The tint hook gets the stack and a layer index, and only layer 2 varies per stack.
        ColorProviderRegistry.ITEM.register((EntityTrackerItem::getItemColorOnLayer), ModInit.ENTITY_TRACKER);
    }
}
