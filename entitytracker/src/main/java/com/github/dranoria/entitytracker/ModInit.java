/*
 * Registers the tracker item and two special recipe serializers in static field initializers,
 * which run when the class is first initialized. That is why onInitialize is empty. The other
 * classes reach the registered objects through these fields.
 */
package com.github.dranoria.entitytracker;

import com.github.dranoria.entitytracker.recipes.ResetEntityTrackerRecipe;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1866;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class ModInit implements ModInitializer {

    public static final String MODID = "wrensharpentitytracker";

    /**
     * maxCount(1) keeps trackers unstacked, so each stack carries its own bound entity.
     */
    public static final class_1792 ENTITY_TRACKER = class_2378.method_10230(class_2378.field_11142, new class_2960(MODID, "entity_tracker"), new EntityTrackerItem(new FabricItemSettings().group(class_1761.field_7930).maxCount(1)));

    /**
     * Each serializer builds its recipe from a constructor that takes the recipe id.
     */
    public static final class_1866<?> RESET_ENTITY_TRACKER = class_2378.method_10230(class_2378.field_17598, new class_2960(MODID, "reset_entity_tracker"), new class_1866<>(ResetEntityTrackerRecipe::new));
    public static final class_1866<?> RECOLOR_ENTITY_TRACKER = class_2378.method_10230(class_2378.field_17598, new class_2960(MODID, "recolor_entity_tracker"), new class_1866<>(RecolorEntityTrackerRecipe::new));

    @Override
    public void onInitialize() {
    }
}
