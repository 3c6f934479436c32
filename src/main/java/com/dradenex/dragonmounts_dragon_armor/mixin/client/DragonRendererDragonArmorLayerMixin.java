/*
 * Adds a dragon armor layer to each DragonRenderer once its constructor finishes, then reorders
 * the inherited f_115291_ layer list so the armor layer sits directly before the saddle layer. The
 * layer is built around the renderer and added through m_115326_.
 */
package com.dradenex.dragonmounts_dragon_armor.mixin.client;

import com.dradenex.dragonmounts_dragon_armor.client.DragonArmorLayer;
import com.github.kay9.dragonmounts.client.DragonModel;
import com.github.kay9.dragonmounts.client.DragonRenderer;
import com.github.kay9.dragonmounts.dragon.TameableDragon;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DragonRenderer.class, remap = false)
public abstract class DragonRendererDragonArmorLayerMixin extends MobRenderer<TameableDragon, DragonModel>
{
    protected DragonRendererDragonArmorLayerMixin(EntityRendererProvider.Context context, DragonModel model, float shadowRadius)
    {
        super(context, model, shadowRadius);
    }

    /**
     * Runs at the end of the constructor, so the superclass layer list and SADDLE_LAYER are
     * already set.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void dragonmounts_dragon_armor$addArmorLayer(EntityRendererProvider.Context context, CallbackInfo ci)
    {
        DragonRenderer renderer = (DragonRenderer) (Object) this;
        DragonArmorLayer armorLayer = new DragonArmorLayer(renderer);
        renderer.m_115326_(armorLayer);
        List<RenderLayer<TameableDragon, DragonModel>> layers = f_115291_;
        int armorIndex = layers.indexOf(armorLayer);
        int saddleIndex = layers.indexOf(renderer.SADDLE_LAYER);

        // Move the armor layer in front of the saddle layer so it is drawn first
        if (armorIndex > saddleIndex && saddleIndex >= 0)
        {
            // Removing first is fine because armorIndex is after saddleIndex, so the saddle's
            // index does not shift; for example, [X, SADDLE, ARMOR] becomes [X, ARMOR, SADDLE].
            layers.remove(armorIndex);
            layers.add(saddleIndex, armorLayer);
        }
    }
}
