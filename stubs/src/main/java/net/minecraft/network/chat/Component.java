// Stand-in for Minecraft's text component: a translation key, resolved through the loaded mods'
// en_us lang files.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraftforge.fml.ModList;

public final class Component
{
    private final String key;

    private Component(String key)
    {
        this.key = key;
    }

    public static Component m_237115_(String key)
    {
        return new Component(key);
    }

    /**
     * A key no lang file holds stays as it is, as in the game.
     */
    public String getString()
    {
        for (String mod : ModList.get().mods)
        {
            InputStream lang = Component.class.getResourceAsStream("/assets/" + mod + "/lang/en_us.json");
            Map<?, ?> entries = lang == null ? Map.of() : new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class);
            if (entries.containsKey(key))
            {
                return (String) entries.get(key);
            }
        }
        return key;
    }
}
