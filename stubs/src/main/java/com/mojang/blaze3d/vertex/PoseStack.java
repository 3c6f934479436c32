// Stand-in for Minecraft's pose stack; the stand-in renderer keeps no poses.
package com.mojang.blaze3d.vertex;

public final class PoseStack
{
}
