// Stand-in for the chest storage mod's API: the equipment slots its dragon screen shows, in order.
package com.dradenex.dragonmounts_chest_storage.api;

import java.util.ArrayList;
import java.util.List;

public final class DragonEquipmentSlotRegistry
{
    public static final List<DragonEquipmentSlot> SLOTS = new ArrayList<>();

    public static void register(DragonEquipmentSlot slot)
    {
        SLOTS.add(slot);
    }
}
