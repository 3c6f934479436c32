// Stand-in for Minecraft's sound event, by its game id.
package net.minecraft.sounds;

public record SoundEvent(String location)
{
}
