// Stand-in for Minecraft's registries: entries by id, in the order they were registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class Registry<T>
{
    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public ResourceLocation getKey(T value)
    {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
