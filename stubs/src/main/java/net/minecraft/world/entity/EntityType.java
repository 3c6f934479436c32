// Stand-in for Minecraft's entity type: its attributes and how it is made.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity>
{
    /**
     * Minecraft keeps a type's attributes outside the type, not here.
     */
    public final Set<Attribute> attributes = new HashSet<>();

    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory)
    {
        this.factory = factory;
    }

    public T create(Level level)
    {
        return factory.apply(this, level);
    }
}
