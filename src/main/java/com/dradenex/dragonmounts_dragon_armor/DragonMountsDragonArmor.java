/*
 * Mod entry point: registers the armor items and creative tabs, wires the attribute handler to the
 * right buses, and hooks into chest storage only when that mod is present.
 */
package com.dradenex.dragonmounts_dragon_armor;

import com.dradenex.dragonmounts_dragon_armor.compat.DragonArmorChestStorageCompat;
import com.dradenex.dragonmounts_dragon_armor.registry.DragonArmorItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DragonMountsDragonArmor.MOD_ID)
public final class DragonMountsDragonArmor
{
    public static final String MOD_ID = "dragonmounts_dragon_armor";

    public DragonMountsDragonArmor()
    {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        DragonArmorItems.ITEMS.register(modBus);
        DragonArmorItems.CREATIVE_TABS.register(modBus);
        // Attribute modification is a mod-bus event, while joining a level fires on the game bus.
        modBus.addListener(DragonArmorAttributeHandler::onEntityAttributeModification);
        MinecraftForge.EVENT_BUS.addListener(DragonArmorAttributeHandler::onEntityJoinLevel);
        if (ModList.get().isLoaded("dragonmounts_chest_storage"))
        {
            DragonArmorChestStorageCompat.register();
        }

    }

    /**
     * Builds an id in this mod's namespace; for example, id("x") gives
     * dragonmounts_dragon_armor:x.
     */
    public static ResourceLocation id(String path)
    {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
