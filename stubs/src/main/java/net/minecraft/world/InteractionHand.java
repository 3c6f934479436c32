// Stand-in for Minecraft's hands: the stand-in player uses the main one.
package net.minecraft.world;

public enum InteractionHand
{
    MAIN_HAND
}
