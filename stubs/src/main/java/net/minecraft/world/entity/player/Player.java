// Stand-in for Minecraft's player: its id, main hand, abilities and sneaking.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity
{
    public final UUID uuid = UUID.randomUUID();
    public ItemStack mainHand = ItemStack.f_41583_;
    public boolean sneaking;

    private final Abilities abilities = new Abilities();

    public Player(Level level)
    {
        // This type has no attributes, so each attribute lookup gives null; Minecraft's player has
        // armor.
        super(new EntityType<>(null), level);
    }

    public ItemStack m_21120_(InteractionHand hand)
    {
        return mainHand;
    }

    public Abilities m_150110_()
    {
        return abilities;
    }

    public boolean m_36341_()
    {
        return sneaking;
    }

    public void m_21190_(InteractionHand hand)
    {
        m_9236_().log("broken in " + hand);
    }
}
