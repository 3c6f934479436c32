/*
 * Client render layer that draws equipped dragon armor over the dragon model, reusing the model's
 * own parts with each armor item's texture. For each part holding a DragonArmorItem, it requests a
 * buffer for that item's texture and redraws the matching model pieces. The tail is split so that
 * its last segment can use a separate tip texture.
 */
package com.dradenex.dragonmounts_dragon_armor.client;

import com.dradenex.dragonmounts_dragon_armor.DragonArmorAccess;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorItem;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorPart;
import com.github.kay9.dragonmounts.accessors.ModelPartAccess;
import com.github.kay9.dragonmounts.client.DragonModel;
import com.github.kay9.dragonmounts.client.ModelPartProxy;
import com.github.kay9.dragonmounts.dragon.TameableDragon;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemStack;

public final class DragonArmorLayer extends RenderLayer<TameableDragon, DragonModel>
{
    public DragonArmorLayer(RenderLayerParent<TameableDragon, DragonModel> parent)
    {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, TameableDragon dragon, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch)
    {
        // Draws nothing for invisible dragons or for dragons without armor storage.
        if (dragon.m_20145_() || !(dragon instanceof DragonArmorAccess armorAccess))
        {
            return;
        }

        DragonModel model = m_117386_();
        for (DragonArmorPart part : DragonArmorPart.values())
        {
            ItemStack armorStack = armorAccess.dragonmounts_dragon_armor$getArmor(part);
            if (!(armorStack.m_41720_() instanceof DragonArmorItem armorItem))
            {
                continue;
            }

            // The tail needs two textures, so it is given the buffer source rather than a single
            // buffer and fetches its own buffers.
            if (part == DragonArmorPart.TAIL)
            {
                renderTail(model.tailProxy, poseStack, bufferSource, packedLight, armorItem);
                continue;
            }

            // Each part fetches a buffer for its own item's texture, so parts of different tiers
            // can be drawn together.
            VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110458_(armorItem.texture()));
            renderPart(model, part, poseStack, buffer, packedLight);
        }
    }

    /**
     * Dispatches a part to the model pieces it covers, all drawn into the one buffer passed in.
     */
    private static void renderPart(DragonModel model, DragonArmorPart part, PoseStack poseStack, VertexConsumer buffer, int packedLight)
    {
        switch (part)
        {
            case HEAD -> renderHead(model, poseStack, buffer, packedLight);
            case NECK -> renderProxies(model.neckProxy, poseStack, buffer, packedLight);
            case BODY -> renderBody(model, poseStack, buffer, packedLight);
            case TAIL -> renderProxies(model.tailProxy, poseStack, buffer, packedLight);
        }
    }

    private static void renderHead(DragonModel model, PoseStack poseStack, VertexConsumer buffer, int packedLight)
    {
        // The scale shrinks as the model grows: size 1.0 gives 1.4 / 1.4 = 1.0, while size 0.6
        // gives 1.4 / 1.0 = 1.4.
        float scale = 1.4F / (model.size + 0.4F);
        ((ModelPartAccess) model.head).setRenderScale(scale, scale, scale);
        model.head.m_104306_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Body armor covers the torso, the wings and only element 0 of each leg array, all with one
     * texture.
     */
    private static void renderBody(DragonModel model, PoseStack poseStack, VertexConsumer buffer, int packedLight)
    {
        model.body.m_104306_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        model.renderWings(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (ModelPart[] leg : model.legs)
        {
            leg[0].m_104306_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Draws each proxy in array order into the same buffer; the neck and tail chains are passed in
     * this form.
     */
    private static void renderProxies(ModelPartProxy[] proxies, PoseStack poseStack, VertexConsumer buffer, int packedLight)
    {
        for (ModelPartProxy proxy : proxies)
        {
            proxy.render(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * An empty proxy array returns early, since indexing the last element would fail. Otherwise,
     * with 10 segments for example, indices 0 to 8 use the main texture and index 9 uses the tip
     * texture.
     */
    private static void renderTail(ModelPartProxy[] proxies, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, DragonArmorItem armorItem)
    {
        if (proxies.length == 0)
        {
            return;
        }

        VertexConsumer tailBuffer = bufferSource.m_6299_(RenderType.m_110458_(armorItem.texture()));
        for (int index = 0; index < proxies.length - 1; index++)
        {
            proxies[index].render(poseStack, tailBuffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }

        // The last tail segment uses its own tip texture
        VertexConsumer tailTipBuffer = bufferSource.m_6299_(RenderType.m_110458_(armorItem.tailTipTexture()));
        proxies[proxies.length - 1].render(poseStack, tailTipBuffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
