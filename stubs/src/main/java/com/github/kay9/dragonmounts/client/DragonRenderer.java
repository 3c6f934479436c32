// Stand-in for the dragon mod's renderer: the model with the breed's skin, then each layer in order.
package com.github.kay9.dragonmounts.client;

import com.github.kay9.dragonmounts.dragon.TameableDragon;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

public class DragonRenderer extends MobRenderer<TameableDragon, DragonModel>
{
    public final RenderLayer<TameableDragon, DragonModel> SADDLE_LAYER = new SaddleLayer(this);

    public DragonRenderer(EntityRendererProvider.Context context)
    {
        super(context, new DragonModel(), 2.0F);
        m_115326_(SADDLE_LAYER);
    }

    /**
     * Minecraft's LivingEntityRenderer.render also takes yaw and partial tick, poses the model and
     * skips it when invisible; this one always draws the skin, then each layer with zeroed
     * animation values.
     */
    public void render(TameableDragon dragon, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight)
    {
        getModel().render(poseStack, bufferSource.m_6299_(RenderType.m_110458_(dragon.getBreed().skin())), packedLight);
        for (RenderLayer<TameableDragon, DragonModel> layer : f_115291_)
        {
            layer.m_6494_(poseStack, bufferSource, packedLight, dragon, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        }
    }

    /**
     * The stand-in dragon wears no saddle, so this layer draws nothing.
     */
    private static final class SaddleLayer extends RenderLayer<TameableDragon, DragonModel>
    {
        private SaddleLayer(DragonRenderer parent)
        {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, TameableDragon dragon, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch)
        {
        }
    }
}
