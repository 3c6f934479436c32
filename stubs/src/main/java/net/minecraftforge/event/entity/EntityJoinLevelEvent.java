// Stand-in for Forge's event posted when an entity is added to a level.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public final class EntityJoinLevelEvent
{
    private final Entity entity;

    public EntityJoinLevelEvent(Entity entity)
    {
        this.entity = entity;
    }

    public Entity getEntity()
    {
        return entity;
    }
}
