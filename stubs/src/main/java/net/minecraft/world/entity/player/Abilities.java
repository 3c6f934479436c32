// Stand-in for Minecraft's player abilities.
package net.minecraft.world.entity.player;

public final class Abilities
{
    /**
     * Creative mode.
     */
    public boolean f_35937_;
}
