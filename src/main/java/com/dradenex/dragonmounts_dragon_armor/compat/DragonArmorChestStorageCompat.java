/*
 * Exposes each dragon armor part as an equipment slot in the chest storage mod's slot registry.
 * register adds four slot objects, one per part. Each slot reads and writes the dragon's armor
 * through DragonArmorAccess and refuses or empties itself for dragons without that storage.
 */
package com.dradenex.dragonmounts_dragon_armor.compat;

import com.dradenex.dragonmounts_chest_storage.api.DragonEquipmentSlot;
import com.dradenex.dragonmounts_chest_storage.api.DragonEquipmentSlotRegistry;
import com.dradenex.dragonmounts_dragon_armor.DragonArmorAccess;
import com.dradenex.dragonmounts_dragon_armor.DragonMountsDragonArmor;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorPart;
import com.dradenex.dragonmounts_dragon_armor.registry.DragonArmorItems;
import com.github.kay9.dragonmounts.dragon.TameableDragon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class DragonArmorChestStorageCompat
{
    private DragonArmorChestStorageCompat()
    {
    }

    public static void register()
    {
        // The four slots sit in one row, 18 apart from x 80 to x 134, all at the shared SLOT_Y.
        DragonEquipmentSlotRegistry.register(new DragonArmorSlot(DragonArmorPart.HEAD, 80));
        DragonEquipmentSlotRegistry.register(new DragonArmorSlot(DragonArmorPart.NECK, 98));
        DragonEquipmentSlotRegistry.register(new DragonArmorSlot(DragonArmorPart.BODY, 116));
        DragonEquipmentSlotRegistry.register(new DragonArmorSlot(DragonArmorPart.TAIL, 134));
    }

    private static final class DragonArmorSlot implements DragonEquipmentSlot
    {
        private static final int SLOT_Y = 106;

        private final DragonArmorPart part;
        private final int x;

        private DragonArmorSlot(DragonArmorPart part, int x)
        {
            this.part = part;
            this.x = x;
        }

        @Override
        public ResourceLocation id()
        {
            // Ids are per part: the part's serialized name plus "_armor", in this mod's namespace.
            return DragonMountsDragonArmor.id(part.serializedName() + "_armor");
        }

        @Override
        public int x()
        {
            return x;
        }

        @Override
        public int y()
        {
            return SLOT_Y;
        }

        @Override
        public String marker()
        {
            return part.marker();
        }

        @Override
        public boolean mayPlace(TameableDragon dragon, Player player, ItemStack stack)
        {
            // Accepts only stacks that DragonArmorItems reports as matching this slot's part, and
            // only on dragons with armor storage.
            return dragon instanceof DragonArmorAccess && DragonArmorItems.isDragonArmorPart(stack, part);
        }

        @Override
        public ItemStack getItem(TameableDragon dragon)
        {
            if (dragon instanceof DragonArmorAccess armorAccess)
            {
                // Hands out a copy, so callers cannot change the stored stack by editing the
                // result.
                return armorAccess.dragonmounts_dragon_armor$getArmor(part).m_41777_();
            }
            return ItemStack.f_41583_;
        }

        @Override
        public ItemStack removeItem(TameableDragon dragon, Player player, int amount)
        {
            // amount only has to be positive. The slot holds a single item, so the whole item is
            // taken whatever the value.
            if (amount <= 0 || !(dragon instanceof DragonArmorAccess armorAccess))
            {
                return ItemStack.f_41583_;
            }

            ItemStack equippedArmor = armorAccess.dragonmounts_dragon_armor$getArmor(part);
            if (equippedArmor.m_41619_())
            {
                return ItemStack.f_41583_;
            }

            // The copy is taken before the slot is emptied, so the returned item survives the
            // clear.
            ItemStack removedArmor = equippedArmor.m_41777_();
            armorAccess.dragonmounts_dragon_armor$setArmor(part, ItemStack.f_41583_);
            return removedArmor;
        }

        @Override
        public void setItem(TameableDragon dragon, Player player, ItemStack stack)
        {
            if (!(dragon instanceof DragonArmorAccess armorAccess))
            {
                return;
            }

            // Stores a single item, even when given a larger stack. Any stack
            // that fails the part check clears the slot instead.
            if (DragonArmorItems.isDragonArmorPart(stack, part))
            {
                ItemStack armorStack = stack.m_41777_();
                armorStack.m_41764_(1);
                armorAccess.dragonmounts_dragon_armor$setArmor(part, armorStack);
            }
            else
            {
                armorAccess.dragonmounts_dragon_armor$setArmor(part, ItemStack.f_41583_);
            }
        }

        /**
         * Whether the slot is shown depends only on the dragon having armor storage, not on the
         * player.
         */
        @Override
        public boolean isActive(TameableDragon dragon, Player player)
        {
            return dragon instanceof DragonArmorAccess;
        }
    }
}
