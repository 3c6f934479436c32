/*
 * Defines three armor tiers, each with a flat armor value per part, a total toughness split across
 * the parts, an equip sound and texture locations. Armor for a part is picked by a switch.
 * Toughness for a part is the tier total times the part's share, so only a tier with non-zero
 * toughness gives any toughness.
 */
package com.dradenex.dragonmounts_dragon_armor.item;

import com.dradenex.dragonmounts_dragon_armor.DragonMountsDragonArmor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public enum DragonArmorTier
{
    IRON("iron", 1.0, 1.0, 2.0, 1.0, 0.0, SoundEvents.f_11677_),
    GOLD("gold", 2.0, 1.0, 3.0, 1.0, 0.0, SoundEvents.f_11676_),
    DIAMOND("diamond", 2.0, 2.0, 5.0, 2.0, 2.0, SoundEvents.f_11673_);

    private final String serializedName;
    private final double headArmor;
    private final double neckArmor;
    private final double bodyArmor;
    private final double tailArmor;
    private final double toughness;
    private final SoundEvent equipSound;

    DragonArmorTier(String serializedName, double headArmor, double neckArmor, double bodyArmor, double tailArmor, double toughness, SoundEvent equipSound)
    {
        this.serializedName = serializedName;
        this.headArmor = headArmor;
        this.neckArmor = neckArmor;
        this.bodyArmor = bodyArmor;
        this.tailArmor = tailArmor;
        this.toughness = toughness;
        this.equipSound = equipSound;
    }

    public String serializedName()
    {
        return serializedName;
    }

    /**
     * Each part maps to its own field; for example, DIAMOND BODY returns 5.0 and IRON TAIL returns
     * 1.0.
     */
    public double armor(DragonArmorPart part)
    {
        return switch (part)
        {
            case HEAD -> headArmor;
            case NECK -> neckArmor;
            case BODY -> bodyArmor;
            case TAIL -> tailArmor;
        };
    }

    /**
     * Example: DIAMOND BODY gives 2.0 × 0.35 = 0.7, while IRON and GOLD give 0 for every part.
     */
    public double toughness(DragonArmorPart part)
    {
        return toughness * part.toughnessShare();
    }

    public SoundEvent equipSound()
    {
        return equipSound;
    }

    public ResourceLocation texture(DragonArmorPart part)
    {
        // DIAMOND with BODY yields the path textures/entity/dragon/armor/diamond_body.png, which
        // is passed to DragonMountsDragonArmor.id.
        return DragonMountsDragonArmor.id("textures/entity/dragon/armor/" + serializedName + "_" + part.serializedName() + ".png");
    }

    public ResourceLocation tailTipTexture()
    {
        return DragonMountsDragonArmor.id("textures/entity/dragon/armor/" + serializedName + "_tail_tip.png");
    }
}
