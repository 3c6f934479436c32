// Stand-in for Forge's list of loaded mods, filled by the loader.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList
{
    private static final ModList MODS = new ModList();

    public final Set<String> mods = new LinkedHashSet<>();

    public static ModList get()
    {
        return MODS;
    }

    public boolean isLoaded(String modId)
    {
        return mods.contains(modId);
    }
}
