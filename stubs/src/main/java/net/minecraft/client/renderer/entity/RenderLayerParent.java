// Stand-in for Minecraft's render layer parent: the renderer that owns the model.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<T, M>
{
    M getModel();
}
