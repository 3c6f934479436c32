// Stand-in for the dragon mod's breed: its name and skin.
package com.github.kay9.dragonmounts.dragon.breed;

import net.minecraft.resources.ResourceLocation;

public record DragonBreed(String name)
{
    public ResourceLocation skin()
    {
        return ResourceLocation.fromNamespaceAndPath("dragonmounts", "textures/entity/dragon/" + name + "/body.png");
    }
}
