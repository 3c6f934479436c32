// Stand-in for Minecraft's game events.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name)
{
    public static final GameEvent f_157811_ = new GameEvent("equip");
    public static final GameEvent f_157781_ = new GameEvent("shear");
}
