// Stand-in for Minecraft's renderer provider and its context.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider
{
    final class Context
    {
    }
}
