// Stand-in for Minecraft's synched entity data: the values an entity defines under its keys.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public final class SynchedEntityData
{
    private static int nextId;

    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    /**
     * One global counter, ignoring owner; Minecraft numbers ids per entity class.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, Class<T> serializer)
    {
        return new EntityDataAccessor<>(nextId++);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value)
    {
        values.put(accessor, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor)
    {
        return (T) values.get(accessor);
    }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value)
    {
        values.put(accessor, value);
    }
}
