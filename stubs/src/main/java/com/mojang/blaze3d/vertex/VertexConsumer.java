// Stand-in for Minecraft's vertex consumer: a buffer that records the model parts drawn into it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;

public final class VertexConsumer
{
    public final RenderType renderType;
    public final List<String> drawn = new ArrayList<>();

    public VertexConsumer(RenderType renderType)
    {
        this.renderType = renderType;
    }
}
