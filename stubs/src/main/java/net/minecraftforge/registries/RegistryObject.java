// Stand-in for Forge's RegistryObject: holds its entry once the registry event has filled it.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T>
{
    T value;

    public RegistryObject(T value)
    {
        this.value = value;
    }

    @Override
    public T get()
    {
        return Objects.requireNonNull(value, "Registry Object not present");
    }
}
