// Stand-in of Minecraft 1.16 (not the game): ModelPredicateProvider, a number an item model's overrides read.
package net.minecraft;

public interface class_1800 {
    float call(class_1799 stack, class_638 world, class_1309 entity);
}
