// Stand-in for Minecraft's data serializers: each is the type of value it carries.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public final class EntityDataSerializers
{
    public static final Class<ItemStack> f_135033_ = ItemStack.class;
}
