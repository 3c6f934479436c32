/*
 * An item bound to one armor tier and one dragon body part, capped to stacks of one. Its texture
 * paths come from the tier, which combines the tier's name with the part's name.
 */
package com.dradenex.dragonmounts_dragon_armor.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class DragonArmorItem extends Item
{
    private final DragonArmorTier tier;
    private final DragonArmorPart part;

    public DragonArmorItem(DragonArmorTier tier, DragonArmorPart part, Properties properties)
    {
        super(properties.m_41487_(1));
        this.tier = tier;
        this.part = part;
    }

    public DragonArmorTier tier()
    {
        return tier;
    }

    public DragonArmorPart part()
    {
        return part;
    }

    public ResourceLocation texture()
    {
        return tier.texture(part);
    }

    public ResourceLocation tailTipTexture()
    {
        return tier.tailTipTexture();
    }
}
