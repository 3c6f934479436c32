// Stand-in for Minecraft's item stack: an item, a count and the damage taken.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack
{
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item)
    {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count)
    {
        this.item = (Item) item;
        this.count = count;
    }

    public boolean m_41619_()
    {
        return item == null || count <= 0;
    }

    /**
     * An empty stack has no item, as the game gives air.
     */
    public Item m_41720_()
    {
        return m_41619_() ? null : item;
    }

    public int getCount()
    {
        return count;
    }

    public ItemStack m_41777_()
    {
        // An empty stack is copied as it is; Minecraft's returns the shared empty stack.
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    public void m_41764_(int count)
    {
        this.count = count;
    }

    public void m_41774_(int amount)
    {
        count -= amount;
    }

    public CompoundTag m_41739_(CompoundTag tag)
    {
        tag.m_128365_("id", ForgeRegistries.ITEMS.getKey(item).toString());
        tag.m_128365_("Count", (byte) count);
        return tag;
    }

    /**
     * An id the item registry does not hold gives the empty stack.
     */
    public static ItemStack m_41712_(CompoundTag tag)
    {
        Item item = ForgeRegistries.ITEMS.entries.get(ResourceLocation.parse(String.valueOf(tag.get("id"))));
        // A missing Count throws here; Minecraft's reads it as 0.
        return item == null ? f_41583_ : new ItemStack(item, (Byte) tag.get("Count"));
    }

    public boolean m_204117_(TagKey<Item> tag)
    {
        return tag.values.contains(m_41720_());
    }

    /**
     * A creative player's stack takes no damage; at its item's durability the stack breaks.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken)
    {
        // Skips Minecraft's client-side check, Unbreaking enchantment and Unbreakable tag, so the
        // damage goes on in full.
        if (item.maxDamage == 0 || entity instanceof Player player && player.m_150110_().f_35937_)
        {
            return;
        }
        damage += amount;
        if (damage >= item.maxDamage)
        {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    @Override
    public String toString()
    {
        return m_41619_() ? "empty" : count + " " + ForgeRegistries.ITEMS.getKey(item) + (damage > 0 ? " damage " + damage : "");
    }
}
