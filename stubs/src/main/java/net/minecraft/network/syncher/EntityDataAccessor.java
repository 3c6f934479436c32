// Stand-in for Minecraft's synched data key.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id)
{
}
