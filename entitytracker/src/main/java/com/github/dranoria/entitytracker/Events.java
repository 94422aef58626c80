/*
 * Client-only handlers on the mod event bus that make the tracker item render. One installs a
 * per-layer tint function for the item, and the other registers the "angle" model property. Both
 * call ENTITY_COMPASS.get(), so they depend on item registration having finished before these
 * events fire.
 */
package com.github.dranoria.entitytracker;

import com.github.dranoria.entitytracker.common.item.EntityTrackerItem;
import com.github.dranoria.entitytracker.common.item.properties.CompassAngleProperty;

import net.minecraft.item.ItemModelsProperties;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Events the mod subscribes to.
 */
public class Events {

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBus{
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void colorHandlerEventItem(ColorHandlerEvent.Item event) {
            // The tint callback receives the stack and the model layer index, and
            // getItemColorOnLayer returns a color for that layer; only layer 2 differs between
            // stacks.
            event.getItemColors().func_199877_a(
                    EntityTrackerItem::getItemColorOnLayer,
                    EntityTracker.ENTITY_COMPASS.get()
            );
        }

        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void forgeModLoaderClientSetupEvent(FMLClientSetupEvent event) {
            // Registers CompassAngleProperty under the name "angle" for the tracker item, so the
            // item's model overrides can choose a variant from its value.
            ItemModelsProperties.func_239418_a_(
                    EntityTracker.ENTITY_COMPASS.get(),
                    new ResourceLocation("angle"),
                    new CompassAngleProperty());
        }
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeBus{

    }
}
