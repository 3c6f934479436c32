// Stand-in for the dragon mod's registry: the dragon entity type.
package com.github.kay9.dragonmounts;

import com.github.kay9.dragonmounts.dragon.TameableDragon;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.RegistryObject;

public final class DMLRegistry
{
    public static final RegistryObject<EntityType<TameableDragon>> DRAGON = new RegistryObject<>(new EntityType<>(TameableDragon::new));
}
