/*
 * Common entry point whose work happens in static field initializers, where the tracker item and
 * two recipe serializers are each registered through method_10230 under an id in the MODID
 * namespace. onInitialize adds nothing, so registration happens when the class is first
 * initialized.
 */
package com.github.dranoria.entitytracker;

import com.github.dranoria.entitytracker.items.EntityTrackerItem;
import com.github.dranoria.entitytracker.recipes.RecolorEntityTrackerRecipe;
import com.github.dranoria.entitytracker.recipes.ResetEntityTrackerRecipe;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1866;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class Mod implements ModInitializer {
    public static final String MODID = "wren_sharp_entity_tracker";

    /**
     * maxCount(1) keeps each tracker a single-item stack, since its tag holds exactly one tracked
     * entity.
     */
    public static final class_1792 ENTITY_TRACKER = class_2378.method_10230(
            class_2378.field_11142,
            new class_2960(Mod.MODID, "entity_tracker"),
            new EntityTrackerItem(new FabricItemSettings().group(class_1761.field_7930).maxCount(1))
    );

    /**
     * Both serializer ids, like the item id, are built from MODID, so changing MODID changes every
     * registered id.
     */
    public static final class_1866<?> RESET_ENTITY_TRACKER = class_2378.method_10230(
            class_2378.field_17598,
            new class_2960(Mod.MODID, "reset_entity_tracker"),
            new class_1866<>(ResetEntityTrackerRecipe::new)
    );

    public static final class_1866<?> RECOLOR_ENTITY_TRACKER = class_2378.method_10230(
            class_2378.field_17598,
            new class_2960(Mod.MODID, "recolor_entity_tracker"),
            new class_1866<>(RecolorEntityTrackerRecipe::new)
    );

    @Override
    public void onInitialize() {
    }
}
