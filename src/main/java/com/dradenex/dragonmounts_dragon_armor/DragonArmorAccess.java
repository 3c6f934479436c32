/*
 * Lets a dragon hold one armor stack per DragonArmorPart through a get/set pair keyed by part. The
 * no-part overloads read and write the BODY slot, and hasAnyArmor checks every part through the
 * same getter.
 */
package com.dradenex.dragonmounts_dragon_armor;

import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorPart;

import net.minecraft.world.item.ItemStack;

public interface DragonArmorAccess
{
    ItemStack dragonmounts_dragon_armor$getArmor(DragonArmorPart part);

    void dragonmounts_dragon_armor$setArmor(DragonArmorPart part, ItemStack stack);

    /**
     * Shorthand for callers that only deal with body armor; the other parts are left untouched.
     */
    default ItemStack dragonmounts_dragon_armor$getArmor()
    {
        return dragonmounts_dragon_armor$getArmor(DragonArmorPart.BODY);
    }

    default void dragonmounts_dragon_armor$setArmor(ItemStack stack)
    {
        dragonmounts_dragon_armor$setArmor(DragonArmorPart.BODY, stack);
    }

    /**
     * Stops at the first part whose stack is not empty. Returns false only when every part's
     * stack is empty.
     */
    default boolean dragonmounts_dragon_armor$hasAnyArmor()
    {
        for (DragonArmorPart part : DragonArmorPart.values())
        {
            if (!dragonmounts_dragon_armor$getArmor(part).m_41619_())
            {
                return true;
            }
        }
        return false;
    }
}
