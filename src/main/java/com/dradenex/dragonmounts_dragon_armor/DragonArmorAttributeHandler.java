/*
 * Turns the armor items stored on a dragon into armor and toughness attribute bonuses. The dragon
 * entity type is first given both attributes through the modification event. Each time a dragon
 * joins a level, apply sums the tier values of every equipped part. It writes each sum as one
 * additive modifier under a fixed id, replacing the earlier one.
 */
package com.dradenex.dragonmounts_dragon_armor;

import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorItem;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorPart;
import com.github.kay9.dragonmounts.DMLRegistry;
import com.github.kay9.dragonmounts.dragon.TameableDragon;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public final class DragonArmorAttributeHandler
{
    /**
     * Fixed ids let each recompute find and replace the modifier it added before, instead of
     * stacking a new one.
     */
    private static final UUID ARMOR_MODIFIER_ID = UUID.fromString("06726fac-22be-4d8d-8f82-242099b81dc9");
    private static final UUID TOUGHNESS_MODIFIER_ID = UUID.fromString("ae12a084-0b4d-492b-8841-1218529cb359");

    private DragonArmorAttributeHandler()
    {
    }

    public static void onEntityAttributeModification(EntityAttributeModificationEvent event)
    {
        // The attributes are added only when absent, so an existing definition stays in place;
        // without them applyModifier finds no instance and does nothing.
        if (!event.has(DMLRegistry.DRAGON.get(), Attributes.f_22284_))
        {
            event.add(DMLRegistry.DRAGON.get(), Attributes.f_22284_);
        }
        if (!event.has(DMLRegistry.DRAGON.get(), Attributes.f_22285_))
        {
            event.add(DMLRegistry.DRAGON.get(), Attributes.f_22285_);
        }
    }

    public static void onEntityJoinLevel(EntityJoinLevelEvent event)
    {
        if (event.getEntity() instanceof TameableDragon dragon && dragon instanceof DragonArmorAccess armorAccess)
        {
            apply(dragon, armorAccess);
        }
    }

    public static void apply(TameableDragon dragon, DragonArmorAccess armorAccess)
    {
        double armor = 0.0D;
        double toughness = 0.0D;
        for (DragonArmorPart part : DragonArmorPart.values())
        {
            ItemStack stack = armorAccess.dragonmounts_dragon_armor$getArmor(part);
            if (stack.m_41720_() instanceof DragonArmorItem armorItem)
            {
                // Totals are summed over all parts. For example, if a tier gives 3 armor for BODY
                // and 1 for HEAD and both are worn, the result is a single modifier of 4. Stacks
                // holding other items add nothing.
                armor += armorItem.tier().armor(armorItem.part());
                toughness += armorItem.tier().toughness(armorItem.part());
            }
        }

        applyModifier(dragon, Attributes.f_22284_, ARMOR_MODIFIER_ID, "Dragon armor", armor);
        applyModifier(dragon, Attributes.f_22285_, TOUGHNESS_MODIFIER_ID, "Dragon armor toughness", toughness);
    }

    public static void apply(TameableDragon dragon)
    {
        if (dragon instanceof DragonArmorAccess armorAccess)
        {
            apply(dragon, armorAccess);
        }
    }

    private static void applyModifier(TameableDragon dragon, Attribute attribute, UUID id, String name, double amount)
    {
        AttributeInstance instance = dragon.m_21051_(attribute);
        if (instance == null)
        {
            return;
        }

        // The old modifier is dropped first, so a total of zero, such as after all armor is
        // removed, leaves no bonus behind.
        instance.m_22120_(id);
        if (amount > 0.0D)
        {
            instance.m_22125_(new AttributeModifier(id, name, amount, AttributeModifier.Operation.ADDITION));
        }
    }
}
