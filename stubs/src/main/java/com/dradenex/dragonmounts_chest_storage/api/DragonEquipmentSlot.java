// Stand-in for the chest storage mod's API: an equipment slot its dragon screen shows.
package com.dradenex.dragonmounts_chest_storage.api;

import com.github.kay9.dragonmounts.dragon.TameableDragon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface DragonEquipmentSlot
{
    ResourceLocation id();

    int x();

    int y();

    String marker();

    boolean mayPlace(TameableDragon dragon, Player player, ItemStack stack);

    ItemStack getItem(TameableDragon dragon);

    ItemStack removeItem(TameableDragon dragon, Player player, int amount);

    void setItem(TameableDragon dragon, Player player, ItemStack stack);

    boolean isActive(TameableDragon dragon, Player player);
}
