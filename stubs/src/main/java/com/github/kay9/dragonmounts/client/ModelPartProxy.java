// Stand-in for the dragon mod's model part proxy: one posed segment of a part.
package com.github.kay9.dragonmounts.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

public final class ModelPartProxy
{
    private final ModelPart part;

    public ModelPartProxy(ModelPart part)
    {
        this.part = part;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
    {
        part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
