// Stand-in for Minecraft's compound tag: named values with their NBT type ids.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CompoundTag
{
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void m_128365_(String key, Object value)
    {
        tags.put(key, value);
    }

    public Object get(String key)
    {
        return tags.get(key);
    }

    /**
     * Type ids as in NBT: 1 byte, 8 string, 10 compound; a missing key matches none.
     */
    public boolean m_128425_(String key, int type)
    {
        Object value = tags.get(key);
        return type == (value instanceof CompoundTag ? 10 : value instanceof String ? 8 : value instanceof Byte ? 1 : 0);
    }

    public CompoundTag m_128469_(String key)
    {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override
    public String toString()
    {
        return tags.toString();
    }
}
