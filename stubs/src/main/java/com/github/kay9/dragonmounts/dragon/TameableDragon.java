// Stand-in for the dragon mod's dragon: its breed and owner, saved and read, and the methods the
// real one overrides.
package com.github.kay9.dragonmounts.dragon;

import com.github.kay9.dragonmounts.dragon.breed.DragonBreed;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TameableDragon extends LivingEntity
{
    public UUID owner;

    private DragonBreed breed = new DragonBreed("fire");

    public TameableDragon(EntityType<? extends TameableDragon> type, Level level)
    {
        super(type, level);
    }

    @Override
    protected void m_8097_()
    {
    }

    public void m_7380_(CompoundTag tag)
    {
        tag.m_128365_("Breed", breed.name());
        if (owner != null)
        {
            tag.m_128365_("Owner", owner.toString());
        }
    }

    public void m_7378_(CompoundTag tag)
    {
        setBreed(new DragonBreed(String.valueOf(tag.get("Breed"))));
        owner = tag.get("Owner") instanceof String id ? UUID.fromString(id) : null;
    }

    /**
     * The stand-in dragon carries no saddle or chest, so it drops nothing of its own.
     */
    public void m_7472_(DamageSource source, int lootingModifier, boolean recentlyHit)
    {
    }

    /**
     * The dragon's own interactions (food, sitting, riding) are not rebuilt.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand)
    {
        return InteractionResult.PASS;
    }

    public DragonBreed getBreed()
    {
        return breed;
    }

    public void setBreed(DragonBreed breed)
    {
        this.breed = breed;
    }

    public boolean isTamedFor(Player player)
    {
        return player.uuid.equals(owner);
    }
}
