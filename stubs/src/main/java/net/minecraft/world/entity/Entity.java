// Stand-in for Minecraft's entity: its level, synched data and what it does in the level.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public abstract class Entity
{
    public boolean invisible;

    private final SynchedEntityData entityData = new SynchedEntityData();
    private final Level level;

    protected Entity(Level level)
    {
        this.level = level;
        m_8097_();
    }

    protected void m_8097_()
    {
    }

    public SynchedEntityData m_20088_()
    {
        return entityData;
    }

    public Level m_9236_()
    {
        return level;
    }

    public boolean m_20145_()
    {
        return invisible;
    }

    /**
     * Drops, sounds and game events only log to the level here; Minecraft spawns, plays and
     * dispatches them.
     */
    public void m_19983_(ItemStack stack)
    {
        level.log("drop " + stack);
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch)
    {
        level.log("sound " + sound.location());
    }

    public void m_146852_(GameEvent event, Entity cause)
    {
        level.log("game event " + event.name());
    }
}
