// Stand-in for Minecraft's sound events.
package net.minecraft.sounds;

public final class SoundEvents
{
    public static final SoundEvent f_11677_ = new SoundEvent("item.armor.equip_iron");
    public static final SoundEvent f_11676_ = new SoundEvent("item.armor.equip_gold");
    public static final SoundEvent f_11673_ = new SoundEvent("item.armor.equip_diamond");
    public static final SoundEvent f_12344_ = new SoundEvent("entity.sheep.shear");
}
