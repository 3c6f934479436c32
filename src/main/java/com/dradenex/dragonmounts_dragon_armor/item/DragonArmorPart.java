/*
 * Lists the four dragon body slots that armor can fill. Each slot has a name used in texture
 * paths, a save-data key, a one-letter marker and a fraction of its tier's toughness.
 */
package com.dradenex.dragonmounts_dragon_armor.item;

public enum DragonArmorPart
{
    /**
     * The toughness shares sum to 1.0 (0.25 + 0.25 + 0.35 + 0.15), so a full set gives the tier's
     * whole toughness.
     */
    HEAD("head", "H", "DragonHeadArmorItem", 0.25),
    NECK("neck", "N", "DragonNeckArmorItem", 0.25),
    BODY("body", "B", "DragonBodyArmorItem", 0.35),
    TAIL("tail", "T", "DragonTailArmorItem", 0.15);

    private final String serializedName;
    private final String marker;
    private final String nbtKey;
    private final double toughnessShare;

    DragonArmorPart(String serializedName, String marker, String nbtKey, double toughnessShare)
    {
        this.serializedName = serializedName;
        this.marker = marker;
        this.nbtKey = nbtKey;
        this.toughnessShare = toughnessShare;
    }

    public String serializedName()
    {
        return serializedName;
    }

    public String marker()
    {
        return marker;
    }

    public String nbtKey()
    {
        return nbtKey;
    }

    public double toughnessShare()
    {
        return toughnessShare;
    }
}
