// Stand-in for Minecraft's attribute instance: its modifiers by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AttributeInstance
{
    public final Map<UUID, AttributeModifier> modifiers = new HashMap<>();

    public void m_22120_(UUID id)
    {
        modifiers.remove(id);
    }

    public void m_22125_(AttributeModifier modifier)
    {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null)
        {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /**
     * The base of armor and toughness, 0, plus the ADDITION modifiers.
     */
    public double getValue()
    {
        return modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }
}
