// Stand-in for Minecraft's model part: drawing it records its name, and its render scale once set, in the buffer.
package net.minecraft.client.model.geom;

import com.github.kay9.dragonmounts.accessors.ModelPartAccess;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart implements ModelPartAccess
{
    private final String name;
    private String scale = "";

    public ModelPart(String name)
    {
        this.name = name;
    }

    @Override
    public void setRenderScale(float x, float y, float z)
    {
        scale = " x" + x + "/" + y + "/" + z;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
    {
        buffer.drawn.add(name + scale);
    }
}
