// Stand-in for Minecraft's tag key, holding the entries the game's data binds to it.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

public final class TagKey<T>
{
    public final Set<T> values = new HashSet<>();
}
