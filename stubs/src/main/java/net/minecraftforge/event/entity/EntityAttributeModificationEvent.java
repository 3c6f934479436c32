// Stand-in for Forge's event that adds attributes to entity types.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class EntityAttributeModificationEvent
{
    public boolean has(EntityType<?> type, Attribute attribute)
    {
        return type.attributes.contains(attribute);
    }

    public void add(EntityType<?> type, Attribute attribute)
    {
        type.attributes.add(attribute);
    }
}
