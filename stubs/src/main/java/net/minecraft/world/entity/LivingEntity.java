// Stand-in for Minecraft's living entity: an attribute instance for each attribute its type has.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity
{
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    protected LivingEntity(EntityType<?> type, Level level)
    {
        super(level);
        // Instances here lack the base values and ranges that the game's attributes carry.
        type.attributes.forEach(attribute -> attributes.put(attribute, new AttributeInstance()));
    }

    public AttributeInstance m_21051_(Attribute attribute)
    {
        return attributes.get(attribute);
    }
}
