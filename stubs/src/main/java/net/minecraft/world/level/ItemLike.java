// Stand-in for Minecraft's ItemLike: what a stack can be made of.
package net.minecraft.world.level;

public interface ItemLike
{
}
