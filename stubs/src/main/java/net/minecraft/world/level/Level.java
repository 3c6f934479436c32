// Stand-in for Minecraft's server level: it posts entity joins and prints what happens in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level
{
    public final List<String> log = new ArrayList<>();

    public boolean m_5776_()
    {
        return false;
    }

    public void addFreshEntity(Entity entity)
    {
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity));
    }

    public void log(String line)
    {
        log.add(line);
        System.out.println(line);
    }
}
