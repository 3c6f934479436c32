// Stand-in for the game: loads the mod, makes a server-side level with a player and one untamed
// dragon, then runs the README's commands, one a line, from standard input.
package net.minecraft.client.main;

import com.dradenex.dragonmounts_chest_storage.api.DragonEquipmentSlot;
import com.dradenex.dragonmounts_chest_storage.api.DragonEquipmentSlotRegistry;
import com.github.kay9.dragonmounts.DMLRegistry;
import com.github.kay9.dragonmounts.client.DragonRenderer;
import com.github.kay9.dragonmounts.dragon.TameableDragon;
import com.github.kay9.dragonmounts.dragon.breed.DragonBreed;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public final class Main
{
    /**
     * Minecraft's Main parses launch options and starts the client window; this one only checks
     * whether any argument is nochest, passing false to ModLoader.load in that case, and ignores
     * all other arguments.
     */
    public static void main(String[] args) throws Exception
    {
        DragonRenderer renderer = ModLoader.load(!List.of(args).contains("nochest"));
        System.out.println("mods " + ModList.get().mods);
        Level level = new Level();
        Player player = new Player(level);
        TameableDragon dragon = DMLRegistry.DRAGON.get().create(level);
        level.addFreshEntity(dragon);
        CompoundTag saved = new CompoundTag();
        List<DragonEquipmentSlot> slots = DragonEquipmentSlotRegistry.SLOTS;
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine())
        {
            String[] words = input.nextLine().trim().split("\\s+");
            switch (words[0])
            {
                case "give" ->
                {
                    Item item = ForgeRegistries.ITEMS.entries.entrySet().stream().filter(entry -> entry.getKey().toString().equals(words[1]) || entry.getKey().path().equals(words[1])).map(Map.Entry::getValue).findFirst().orElse(null);
                    if (item == null)
                    {
                        System.out.println("unknown item " + words[1]);
                        continue;
                    }
                    player.mainHand = new ItemStack(item, words.length > 2 ? Integer.parseInt(words[2]) : 1);
                    System.out.println("hand " + player.mainHand);
                }
                case "use" -> System.out.println(dragon.m_6071_(player, InteractionHand.MAIN_HAND) + ", hand " + player.mainHand);
                case "sneak" -> System.out.println("sneaking " + (player.sneaking = !player.sneaking));
                case "creative" ->
                {
                    Abilities abilities = player.m_150110_();
                    System.out.println("creative " + (abilities.f_35937_ = !abilities.f_35937_));
                }
                case "invisible" -> System.out.println("invisible " + (dragon.invisible = !dragon.invisible));
                case "tame" -> System.out.println("owner " + (dragon.owner = player.uuid));
                case "breed" -> dragon.setBreed(new DragonBreed(words[1]));
                case "save" ->
                {
                    saved = new CompoundTag();
                    dragon.m_7380_(saved);
                    System.out.println(saved);
                }
                case "reload" ->
                {
                    dragon = DMLRegistry.DRAGON.get().create(level);
                    dragon.m_7378_(saved);
                    level.addFreshEntity(dragon);
                }
                case "kill" -> dragon.m_7472_(new DamageSource(), 0, true);
                case "render" ->
                {
                    Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();
                    renderer.render(dragon, new PoseStack(), type -> buffers.computeIfAbsent(type, VertexConsumer::new), 15728880);
                    System.out.println("layers " + renderer.f_115291_.stream().map(layer -> layer.getClass().getSimpleName()).toList());
                    for (VertexConsumer buffer : buffers.values())
                    {
                        ResourceLocation texture = buffer.renderType.texture();
                        boolean found = Main.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
                        System.out.println(texture + (found ? " (found): " : " (missing): ") + String.join(", ", buffer.drawn));
                    }
                }
                case "slots" ->
                {
                    for (DragonEquipmentSlot slot : slots)
                    {
                        System.out.println(slots.indexOf(slot) + " " + slot.id() + " x " + slot.x() + " y " + slot.y() + " " + slot.marker() + " active " + slot.isActive(dragon, player) + " " + slot.getItem(dragon));
                    }
                    System.out.println(slots.size() + " slots");
                }
                case "slot" ->
                {
                    // As the chest storage screen does: one piece into an empty slot that may take it,
                    // or the piece into an empty hand.
                    DragonEquipmentSlot slot = slots.get(Integer.parseInt(words[1]));
                    if (words[2].equals("put") && slot.getItem(dragon).m_41619_() && slot.mayPlace(dragon, player, player.mainHand))
                    {
                        slot.setItem(dragon, player, player.mainHand.m_41777_());
                        player.mainHand.m_41774_(1);
                    }
                    else if (words[2].equals("take") && player.mainHand.m_41619_())
                    {
                        player.mainHand = slot.removeItem(dragon, player, 1);
                    }
                    else
                    {
                        System.out.println("refused");
                    }
                    System.out.println("slot " + words[1] + ": " + slot.getItem(dragon) + ", hand " + player.mainHand);
                }
                case "tab" ->
                {
                    for (CreativeModeTab tab : Registries.f_279569_.entries.values())
                    {
                        System.out.println(tab.getDisplayName().getString() + ", icon " + name(tab.getIconItem()));
                        tab.getDisplayItems().forEach(stack -> System.out.println("  " + name(stack)));
                    }
                }
                case "status" -> System.out.println("armor " + dragon.m_21051_(Attributes.f_22284_).getValue() + ", toughness " + dragon.m_21051_(Attributes.f_22285_).getValue() + ", owner " + dragon.owner + ", breed " + dragon.getBreed().name() + ", hand " + player.mainHand);
                default -> System.out.println("unknown command " + words[0]);
            }
        }
    }

    private static String name(ItemStack stack)
    {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id + " \"" + Component.m_237115_("item." + id.namespace() + "." + id.path()).getString() + "\"";
    }
}
