// Stand-in for Minecraft's mob renderer: its model and its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.layers.RenderLayer;

/**
 * Keeps only the model; Minecraft's also uses context and shadow radius.
 */
public abstract class MobRenderer<T, M> implements RenderLayerParent<T, M>
{
    public final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    private final M model;

    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius)
    {
        this.model = model;
    }

    @Override
    public M getModel()
    {
        return model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer)
    {
        return f_115291_.add(layer);
    }
}
