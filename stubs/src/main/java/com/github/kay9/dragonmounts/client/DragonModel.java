// Stand-in for the dragon mod's model: head, neck segments, body, wings, four legs and tail segments.
package com.github.kay9.dragonmounts.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.stream.IntStream;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.texture.OverlayTexture;

public final class DragonModel
{
    public final ModelPart head = new ModelPart("head");
    public final ModelPart body = new ModelPart("body");
    public final ModelPart[] wings = {new ModelPart("wing 0"), new ModelPart("wing 1")};
    public final ModelPart[][] legs = IntStream.range(0, 4).mapToObj(leg -> new ModelPart[] {new ModelPart("leg " + leg + " thigh"), new ModelPart("leg " + leg + " foot")}).toArray(ModelPart[][]::new);
    public ModelPartProxy[] neckProxy = proxies("neck", 3);
    public ModelPartProxy[] tailProxy = proxies("tail", 4);
    public float size = 1.0F;

    private static ModelPartProxy[] proxies(String name, int count)
    {
        return IntStream.range(0, count).mapToObj(segment -> new ModelPartProxy(new ModelPart(name + " " + segment))).toArray(ModelPartProxy[]::new);
    }

    public void renderWings(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
    {
        for (ModelPart wing : wings)
        {
            wing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight)
    {
        head.m_104306_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        body.m_104306_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        renderWings(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (ModelPart[] leg : legs)
        {
            for (ModelPart segment : leg)
            {
                segment.m_104306_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
        for (ModelPartProxy[] proxies : new ModelPartProxy[][] {neckProxy, tailProxy})
        {
            for (ModelPartProxy proxy : proxies)
            {
                proxy.render(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }
}
