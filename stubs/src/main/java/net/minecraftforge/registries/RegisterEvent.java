// Stand-in for Forge's registry event: posted on the mod bus once for each registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;

public record RegisterEvent(Registry<?> registry)
{
}
