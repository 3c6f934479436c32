// Stand-in for Minecraft's creative mode tab: a title, an icon and the entries its generator gives.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab
{
    private final Builder builder;

    private CreativeModeTab(Builder builder)
    {
        this.builder = builder;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public Component getDisplayName()
    {
        return builder.title;
    }

    public ItemStack getIconItem()
    {
        // Runs the supplier on every call; Minecraft caches the icon.
        return builder.icon.get();
    }

    /**
     * Runs the tab's generator; the stand-in has no display parameters to give it.
     */
    public List<ItemStack> getDisplayItems()
    {
        List<ItemStack> items = new ArrayList<>();
        builder.displayItems.accept(null, item -> items.add(new ItemStack(item)));
        return items;
    }

    public interface Output
    {
        void m_246326_(ItemLike item);
    }

    public static final class Builder
    {
        private Supplier<ItemStack> icon;
        private Component title;
        private BiConsumer<Object, Output> displayItems;

        public Builder m_257737_(Supplier<ItemStack> icon)
        {
            this.icon = icon;
            return this;
        }

        public Builder m_257941_(Component title)
        {
            this.title = title;
            return this;
        }

        public Builder m_257501_(BiConsumer<Object, Output> displayItems)
        {
            this.displayItems = displayItems;
            return this;
        }

        /**
         * Unset fields stay null, so a tab without icon or generator fails when used; Minecraft
         * gives defaults.
         */
        public CreativeModeTab m_257652_()
        {
            return new CreativeModeTab(this);
        }
    }
}
