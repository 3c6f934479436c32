// Stand-in for Forge's common item tags.
package net.minecraftforge.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class Tags
{
    public static final class Items
    {
        public static final TagKey<Item> SHEARS = new TagKey<>();
    }
}
