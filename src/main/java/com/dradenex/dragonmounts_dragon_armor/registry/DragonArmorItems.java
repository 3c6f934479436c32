/*
 * Declares the mod's twelve dragon armor items, one per tier (iron, gold, diamond) and body part,
 * and a creative tab that lists them, all through Forge deferred registers keyed by the mod id.
 * ITEMS and CREATIVE_TABS must stay above the item fields, because static initializers run in
 * source order and registerArmor uses ITEMS. Two static helpers test whether a stack holds dragon
 * armor, optionally of a given part.
 */
package com.dradenex.dragonmounts_dragon_armor.registry;

import com.dradenex.dragonmounts_dragon_armor.DragonMountsDragonArmor;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorItem;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorPart;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorTier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DragonArmorItems
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, DragonMountsDragonArmor.MOD_ID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, DragonMountsDragonArmor.MOD_ID);

    /**
     * Each call registers under its name within the mod id, so every name here must be unique.
     */
    public static final RegistryObject<Item> IRON_DRAGON_HEAD_ARMOR = registerArmor("iron_dragon_head_armor", DragonArmorTier.IRON, DragonArmorPart.HEAD);
    public static final RegistryObject<Item> IRON_DRAGON_NECK_ARMOR = registerArmor("iron_dragon_neck_armor", DragonArmorTier.IRON, DragonArmorPart.NECK);
    public static final RegistryObject<Item> IRON_DRAGON_ARMOR = registerArmor("iron_dragon_armor", DragonArmorTier.IRON, DragonArmorPart.BODY);
    public static final RegistryObject<Item> IRON_DRAGON_TAIL_ARMOR = registerArmor("iron_dragon_tail_armor", DragonArmorTier.IRON, DragonArmorPart.TAIL);

    public static final RegistryObject<Item> GOLDEN_DRAGON_HEAD_ARMOR = registerArmor("golden_dragon_head_armor", DragonArmorTier.GOLD, DragonArmorPart.HEAD);
    public static final RegistryObject<Item> GOLDEN_DRAGON_NECK_ARMOR = registerArmor("golden_dragon_neck_armor", DragonArmorTier.GOLD, DragonArmorPart.NECK);
    public static final RegistryObject<Item> GOLDEN_DRAGON_ARMOR = registerArmor("golden_dragon_armor", DragonArmorTier.GOLD, DragonArmorPart.BODY);
    public static final RegistryObject<Item> GOLDEN_DRAGON_TAIL_ARMOR = registerArmor("golden_dragon_tail_armor", DragonArmorTier.GOLD, DragonArmorPart.TAIL);

    public static final RegistryObject<Item> DIAMOND_DRAGON_HEAD_ARMOR = registerArmor("diamond_dragon_head_armor", DragonArmorTier.DIAMOND, DragonArmorPart.HEAD);
    public static final RegistryObject<Item> DIAMOND_DRAGON_NECK_ARMOR = registerArmor("diamond_dragon_neck_armor", DragonArmorTier.DIAMOND, DragonArmorPart.NECK);
    public static final RegistryObject<Item> DIAMOND_DRAGON_ARMOR = registerArmor("diamond_dragon_armor", DragonArmorTier.DIAMOND, DragonArmorPart.BODY);
    public static final RegistryObject<Item> DIAMOND_DRAGON_TAIL_ARMOR = registerArmor("diamond_dragon_tail_armor", DragonArmorTier.DIAMOND, DragonArmorPart.TAIL);

    /**
     * get() is only called inside lambdas, so the item objects are looked up when the tab is built
     * or filled, not while this class loads.
     */
    public static final RegistryObject<CreativeModeTab> CREATIVE_TAB = CREATIVE_TABS.register("dragon_armor", () -> CreativeModeTab.builder()
        .m_257737_(() -> new ItemStack(DIAMOND_DRAGON_ARMOR.get()))
        .m_257941_(Component.m_237115_("itemGroup.dragonmounts_dragon_armor.dragon_armor"))
        .m_257501_((parameters, output) -> {
            // Entries are grouped by tier (iron, gold, diamond), and within each tier they run
            // head, neck, body, tail.
            output.m_246326_(IRON_DRAGON_HEAD_ARMOR.get());
            output.m_246326_(IRON_DRAGON_NECK_ARMOR.get());
            output.m_246326_(IRON_DRAGON_ARMOR.get());
            output.m_246326_(IRON_DRAGON_TAIL_ARMOR.get());
            output.m_246326_(GOLDEN_DRAGON_HEAD_ARMOR.get());
            output.m_246326_(GOLDEN_DRAGON_NECK_ARMOR.get());
            output.m_246326_(GOLDEN_DRAGON_ARMOR.get());
            output.m_246326_(GOLDEN_DRAGON_TAIL_ARMOR.get());
            output.m_246326_(DIAMOND_DRAGON_HEAD_ARMOR.get());
            output.m_246326_(DIAMOND_DRAGON_NECK_ARMOR.get());
            output.m_246326_(DIAMOND_DRAGON_ARMOR.get());
            output.m_246326_(DIAMOND_DRAGON_TAIL_ARMOR.get());
        })
        .m_257652_());

    /**
     * Holds only static registries and helpers, so it is never instantiated.
     */
    private DragonArmorItems()
    {
    }

    /**
     * True for any tier or part, and false for every other item.
     */
    public static boolean isDragonArmor(ItemStack stack)
    {
        return stack.m_41720_() instanceof DragonArmorItem;
    }

    public static boolean isDragonArmorPart(ItemStack stack, DragonArmorPart part)
    {
        // The pattern binding lets the part check run only after the item is known to be a
        // DragonArmorItem, so other items give false without a cast error.
        return stack.m_41720_() instanceof DragonArmorItem armorItem && armorItem.part() == part;
    }

    private static RegistryObject<Item> registerArmor(String name, DragonArmorTier tier, DragonArmorPart part)
    {
        // The supplier delays construction until registration time, and each item gets its own
        // fresh Properties.
        return ITEMS.register(name, () -> new DragonArmorItem(tier, part, new Item.Properties()));
    }
}
