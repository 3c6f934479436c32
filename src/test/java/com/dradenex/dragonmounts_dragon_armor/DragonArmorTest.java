package com.dradenex.dragonmounts_dragon_armor;

import static com.dradenex.dragonmounts_dragon_armor.item.DragonArmorPart.BODY;
import static com.dradenex.dragonmounts_dragon_armor.item.DragonArmorPart.HEAD;
import static com.dradenex.dragonmounts_dragon_armor.item.DragonArmorPart.NECK;
import static com.dradenex.dragonmounts_dragon_armor.item.DragonArmorPart.TAIL;
import static com.dradenex.dragonmounts_dragon_armor.item.DragonArmorTier.DIAMOND;
import static com.dradenex.dragonmounts_dragon_armor.item.DragonArmorTier.GOLD;
import static com.dradenex.dragonmounts_dragon_armor.item.DragonArmorTier.IRON;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dradenex.dragonmounts_chest_storage.api.DragonEquipmentSlot;
import com.dradenex.dragonmounts_chest_storage.api.DragonEquipmentSlotRegistry;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorItem;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorPart;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorTier;
import com.dradenex.dragonmounts_dragon_armor.registry.DragonArmorItems;
import com.github.kay9.dragonmounts.DMLRegistry;
import com.github.kay9.dragonmounts.client.DragonRenderer;
import com.github.kay9.dragonmounts.client.ModelPartProxy;
import com.github.kay9.dragonmounts.dragon.TameableDragon;
import com.github.kay9.dragonmounts.dragon.breed.DragonBreed;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The mod's jobs, loaded once by the stand-in loader with the chest storage mod, its mixins applied
 * by the agent.
 */
class DragonArmorTest
{
    private static DragonRenderer renderer;

    /**
     * JUnit builds a new instance for each test, so every test starts with an empty level.log and
     * a player whose hand and sneaking flag are unset.
     */
    private final Level level = new Level();
    private final Player player = new Player(level);
    private TameableDragon dragon;
    private DragonArmorAccess armor;

    @BeforeAll
    static void load() throws Exception
    {
        renderer = ModLoader.load(true);
    }

    @BeforeEach
    void spawnOwnedDragon()
    {
        dragon = DMLRegistry.DRAGON.get().create(level);
        level.addFreshEntity(dragon);
        dragon.owner = player.uuid;
        // TameableDragon as shown does not implement DragonArmorAccess, so this cast relies on the
        // mixins the agent applies.
        armor = (DragonArmorAccess) dragon;
    }

    private static ItemStack piece(DragonArmorTier tier, DragonArmorPart part)
    {
        // Returns a new stack for the first registered DragonArmorItem with this tier and part, so
        // tests never share a stack; orElseThrow fails the test when no such item is registered.
        return new ItemStack(ForgeRegistries.ITEMS.entries.values().stream().filter(item -> item instanceof DragonArmorItem armorItem && armorItem.tier() == tier && armorItem.part() == part).findFirst().orElseThrow());
    }

    private static ItemStack shears()
    {
        // The shears come from the same registry as the armor and are the thirteenth item counted
        // at load.
        return new ItemStack(ForgeRegistries.ITEMS.entries.get(ResourceLocation.parse("minecraft:shears")));
    }

    /**
     * Fills slots through the accessor rather than an interaction, so the shears tests expect it
     * to add nothing to level.log.
     */
    private void wear(DragonArmorTier tier, DragonArmorPart... parts)
    {
        for (DragonArmorPart part : parts)
        {
            armor.dragonmounts_dragon_armor$setArmor(part, piece(tier, part));
        }
    }

    private String slot(DragonArmorPart part)
    {
        return armor.dragonmounts_dragon_armor$getArmor(part).toString();
    }

    private String use(ItemStack held)
    {
        // The held stack stays the same object, so the count read after m_6071_ shows what the
        // interaction took: a result of "CONSUME 2" from a count of 3 means one piece went into
        // the slot.
        player.mainHand = held;
        return dragon.m_6071_(player, InteractionHand.MAIN_HAND) + " " + held.getCount();
    }

    private double armorValue()
    {
        return dragon.m_21051_(Attributes.f_22284_).getValue();
    }

    /**
     * Returns, for each texture a layer drew with, the names of the model parts drawn in order; an
     * empty list means a buffer was requested but nothing was drawn into it.
     */
    private Map<ResourceLocation, List<String>> render(DragonRenderer dragonRenderer)
    {
        Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();
        // computeIfAbsent hands out one buffer per RenderType, keeping first-use order in the
        // LinkedHashMap.
        dragonRenderer.render(dragon, new PoseStack(), type -> buffers.computeIfAbsent(type, VertexConsumer::new), 0);
        // Built the same way as in DragonRenderer.render so it matches that key; dropping the base
        // skin leaves only what the layers drew.
        buffers.remove(RenderType.m_110458_(dragon.getBreed().skin()));
        // toMap throws IllegalStateException if two buffers share a texture, so every layer
        // texture must be unique for one render.
        return buffers.values().stream().collect(Collectors.toMap(buffer -> buffer.renderType.texture(), buffer -> buffer.drawn));
    }

    @Test
    void loadingRegistersItemsTabAndChestSlotsOnlyWithThatMod() throws Exception
    {
        // Thirteen is the twelve armor pieces (three tiers times four parts) plus the shears.
        assertEquals(13, ForgeRegistries.ITEMS.entries.size());
        assertEquals(4, DragonEquipmentSlotRegistry.SLOTS.size());
        // Registries are static and already hold the chest storage slots in this JVM, so the
        // nochest case runs in a child JVM started with the same java command, JVM arguments and
        // class path.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow()));
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "nochest"));
        Process game = new ProcessBuilder(command).start();
        // Closing standard input ends Main's read loop after the single slots command, so
        // readAllBytes returns once the child exits.
        game.getOutputStream().write("slots\n".getBytes());
        game.getOutputStream().close();
        // The leading newline makes the match cover the whole last line, so a count such as "10
        // slots" does not pass.
        assertTrue(new String(game.getInputStream().readAllBytes()).endsWith("\n0 slots\n"));
    }

    @Test
    void twelveItemsStackToOneWithTierPartAndTextures()
    {
        // Both arrays are indexed by ordinal, so they must follow the enums' order; for GOLD and
        // BODY the id becomes "golden_dragon_armor", for IRON and HEAD "iron_dragon_head_armor".
        String[] tiers = {"iron", "golden", "diamond"};
        String[] parts = {"head_", "neck_", "", "tail_"};
        for (DragonArmorTier tier : DragonArmorTier.values())
        {
            for (DragonArmorPart part : DragonArmorPart.values())
            {
                DragonArmorItem item = (DragonArmorItem) ForgeRegistries.ITEMS.entries.get(DragonMountsDragonArmor.id(tiers[tier.ordinal()] + "_dragon_" + parts[part.ordinal()] + "armor"));
                assertEquals(List.of(tier, part, 1), List.of(item.tier(), item.part(), item.maxStackSize));
                for (ResourceLocation texture : List.of(item.texture(), item.tailTipTexture()))
                {
                    // Each texture must exist on the class path under /assets/namespace/path; the
                    // supplier names the missing one in the failure.
                    assertTrue(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null, texture::toString);
                }
            }
        }
    }

    @Test
    void creativeTabHasItsTitleIconAndTwelveEntriesInOrder()
    {
        CreativeModeTab tab = DragonArmorItems.CREATIVE_TAB.get();
        assertEquals("Dragon Armor", tab.getDisplayName().getString());
        assertEquals(piece(DIAMOND, BODY).toString(), tab.getIconItem().toString());
        List<String> expected = new ArrayList<>();
        for (DragonArmorTier tier : DragonArmorTier.values())
        {
            for (DragonArmorPart part : DragonArmorPart.values())
            {
                expected.add(piece(tier, part).toString());
            }
        }
        // The expected order is tier first, then part, in enum order for both.
        assertEquals(expected, tab.getDisplayItems().stream().map(ItemStack::toString).toList());
    }

    @Test
    void dragonTypeGetsArmorAndToughness()
    {
        // With nothing worn, the dragon is expected to hold both attributes at zero.
        assertEquals(0.0, armorValue() + dragon.m_21051_(Attributes.f_22285_).getValue());
    }

    @Test
    void ownerEquipsOnePieceIntoTheEmptySlot()
    {
        ItemStack held = piece(IRON, HEAD);
        held.m_41764_(3);
        // Owner, empty head slot, stack of three: one piece is equipped and two stay in the hand.
        assertEquals("CONSUME 2", use(held));
        assertEquals(piece(IRON, HEAD).toString(), slot(HEAD));
        assertEquals(List.of("sound item.armor.equip_iron", "game event equip"), level.log);
    }

    @Test
    void equippingFallsToTheDragonForAStrangerOrAFilledSlotAndCreativeKeepsTheStack()
    {
        dragon.owner = null;
        // Without an owner the interaction falls through to the dragon's own m_6071_, which
        // returns PASS, and the hand keeps its piece.
        assertEquals("PASS 1", use(piece(GOLD, NECK)));
        dragon.owner = player.uuid;
        use(piece(GOLD, NECK));
        // The neck slot already holds gold, so the diamond neck is refused and the gold piece
        // stays.
        assertEquals("PASS 1", use(piece(DIAMOND, NECK)));
        assertEquals(piece(GOLD, NECK).toString(), slot(NECK));
        // With f_35937_ set on the player's abilities, equipping still returns CONSUME but the
        // hand keeps its one piece.
        player.m_150110_().f_35937_ = true;
        assertEquals("CONSUME 1", use(piece(DIAMOND, TAIL)));
    }

    @Test
    void armorValuesSumInOneModifierRebuiltOnSlotChangeJoinAndBreed()
    {
        wear(DIAMOND, DragonArmorPart.values());
        // All four diamond pieces sum to 11; with the body removed 6 remains, so the diamond body
        // is worth 5.
        assertEquals(11.0, armorValue());
        assertEquals(2.0, dragon.m_21051_(Attributes.f_22285_).getValue(), 1e-9);
        armor.dragonmounts_dragon_armor$setArmor(BODY, ItemStack.f_41583_);
        assertEquals(6.0, armorValue());
        // Clearing the modifiers first proves that setBreed, and later addFreshEntity, rebuild the
        // total rather than keeping the old one.
        dragon.m_21051_(Attributes.f_22284_).modifiers.clear();
        dragon.setBreed(new DragonBreed("ice"));
        assertEquals(6.0, armorValue());
        dragon.m_21051_(Attributes.f_22284_).modifiers.clear();
        level.addFreshEntity(dragon);
        assertEquals(6.0, armorValue());

        // Applying again never stacks, and a total of zero leaves no modifier.
        DragonArmorAttributeHandler.apply(dragon);
        // The body slot is still empty, so only the three iron pieces count, and they are expected
        // to add nothing to f_22285_.
        wear(IRON, HEAD, NECK, TAIL);
        assertEquals(List.of(1, 0), List.of(dragon.m_21051_(Attributes.f_22284_).modifiers.size(), dragon.m_21051_(Attributes.f_22285_).modifiers.size()));
    }

    @Test
    void sneakingOwnersShearsDropEveryPieceAndTakeOneDamage()
    {
        wear(IRON, HEAD, TAIL);
        player.sneaking = true;
        // Only a sneaking owner's shears act; the hand stack is expected to take one damage and
        // stay in the hand.
        assertEquals("CONSUME 1", use(shears()));
        assertEquals("1 minecraft:shears damage 1", player.mainHand.toString());
        // Drops follow slot order, head before tail, and come before the shear sound and game
        // event.
        assertEquals(List.of("drop " + piece(IRON, HEAD), "drop " + piece(IRON, TAIL), "sound entity.sheep.shear", "game event shear"), level.log);
        assertEquals(0.0, armorValue());
    }

    @Test
    void shearsDoNothingWithoutArmorOrWithoutSneaking()
    {
        player.sneaking = true;
        assertEquals("PASS 1", use(shears()));
        player.sneaking = false;
        wear(IRON, HEAD);
        assertEquals("PASS 1", use(shears()));
        // Shears on an unarmored dragon, or without sneaking, return PASS and log nothing.
        assertEquals(List.of(), level.log);
    }

    @Test
    void armorIsSavedAndReadWithTheLegacyKeyAsBodyWhenBodyHasNone()
    {
        wear(DIAMOND, HEAD, BODY);
        CompoundTag tag = new CompoundTag();
        dragon.m_7380_(tag);
        TameableDragon read = DMLRegistry.DRAGON.get().create(level);
        // The read dragon is never added to the level, yet 7.0 (diamond head 2 plus body 5) shows
        // reading alone rebuilds the total.
        read.m_7378_(tag);
        assertEquals(slot(BODY), ((DragonArmorAccess) read).dragonmounts_dragon_armor$getArmor(BODY).toString());
        assertEquals(7.0, read.m_21051_(Attributes.f_22284_).getValue());

        // When the tag already holds a body piece under the new layout, the legacy DragonArmorItem
        // key is ignored.
        tag.m_128365_("DragonArmorItem", piece(GOLD, BODY).m_41739_(new CompoundTag()));
        dragon.m_7378_(tag);
        assertEquals(piece(DIAMOND, BODY).toString(), slot(BODY));
        CompoundTag legacy = new CompoundTag();
        legacy.m_128365_("DragonArmorItem", tag.m_128469_("DragonArmorItem"));
        // A tag with only the legacy key puts that piece in the body slot and clears the head, so
        // reading replaces every slot instead of merging.
        dragon.m_7378_(legacy);
        assertEquals(List.of("empty", piece(GOLD, BODY).toString()), List.of(slot(HEAD), slot(BODY)));
    }

    @Test
    void deathDropsEachPieceOnceAndClearsTheSlots()
    {
        wear(IRON, NECK);
        dragon.m_7472_(new DamageSource(), 0, true);
        // Called twice to show the second death finds the slots already empty and drops nothing
        // more.
        dragon.m_7472_(new DamageSource(), 0, true);
        assertEquals(List.of("drop " + piece(IRON, NECK)), level.log);
        assertEquals("empty", slot(NECK));
    }

    @Test
    void armorLayerBeforeTheSaddleDrawsEachPartWithItsTexture()
    {
        // The saddle at index 1 means one layer was inserted ahead of it.
        assertEquals(1, renderer.f_115291_.indexOf(renderer.SADDLE_LAYER));
        wear(IRON, HEAD);
        wear(DIAMOND, BODY);
        wear(GOLD, TAIL);
        // The body texture covers body, both wings and the four thighs but no feet; the first
        // three tail segments take the tail texture and the last takes the tip texture; the neck,
        // with nothing worn, gets no buffer.
        assertEquals(Map.of(IRON.texture(HEAD), List.of("head x1.0/1.0/1.0"), DIAMOND.texture(BODY), List.of("body", "wing 0", "wing 1", "leg 0 thigh", "leg 1 thigh", "leg 2 thigh", "leg 3 thigh"),
            GOLD.texture(TAIL), List.of("tail 0", "tail 1", "tail 2"), GOLD.tailTipTexture(), List.of("tail 3")), render(renderer));
        dragon.invisible = true;
        // An invisible dragon gets no armor buffers at all.
        assertEquals(Map.of(), render(renderer));
    }

    @Test
    void headScalesWithModelSizeAndATailOfOneSegmentIsOnlyTheTip()
    {
        // A renderer built after loading also receives the armor layer, since it draws armor here.
        DragonRenderer small = new DragonRenderer(new EntityRendererProvider.Context());
        small.getModel().size = 0.6F;
        small.getModel().tailProxy = new ModelPartProxy[] {new ModelPartProxy(new ModelPart("tail"))};
        wear(IRON, HEAD, TAIL);
        // At model size 0.6 the head is drawn at 1.4; with one tail segment the tail texture's
        // buffer is still requested but empty, and that segment is drawn as the tip.
        assertEquals(Map.of(IRON.texture(HEAD), List.of("head x1.4/1.4/1.4"), IRON.texture(TAIL), List.of(), IRON.tailTipTexture(), List.of("tail")), render(small));
    }

    @Test
    void chestStorageSlotsTakeOnlyTheirPartOnePieceAtATime()
    {
        List<DragonEquipmentSlot> slots = DragonEquipmentSlotRegistry.SLOTS;
        // The four slots sit 18 apart on one row, in part order.
        assertEquals("[80 106 H, 98 106 N, 116 106 B, 134 106 T]", slots.stream().map(slot -> slot.x() + " " + slot.y() + " " + slot.marker()).toList().toString());
        for (DragonArmorPart part : DragonArmorPart.values())
        {
            DragonEquipmentSlot slot = slots.get(part.ordinal());
            // 3 minus the ordinal pairs HEAD with TAIL and NECK with BODY, so each slot is checked
            // against a piece of some other part.
            assertEquals(List.of(true, true, false), List.of(slot.isActive(dragon, player), slot.mayPlace(dragon, player, piece(GOLD, part)), slot.mayPlace(dragon, player, piece(GOLD, DragonArmorPart.values()[3 - part.ordinal()]))));
        }
        ItemStack three = piece(IRON, BODY);
        three.m_41764_(3);
        slots.get(2).setItem(dragon, player, three);
        // Removing zero gives an empty stack and leaves the iron body in place, still counting
        // 2.0; removing one gives one piece back.
        assertEquals(List.of("empty", 2.0, piece(IRON, BODY).toString()), List.of(slots.get(2).removeItem(dragon, player, 0).toString(), armorValue(), slots.get(2).removeItem(dragon, player, 1).toString()));
        wear(IRON, BODY);
        // A stack that is not armor for this slot clears it instead of being stored.
        slots.get(2).setItem(dragon, player, shears());
        assertEquals("empty", slot(BODY));
    }

    @Test
    void publicCallsUseTheBodySlotAndTellArmorParts()
    {
        // Calls without a part act on the body slot.
        armor.dragonmounts_dragon_armor$setArmor(piece(GOLD, BODY));
        assertEquals(List.of(piece(GOLD, BODY).toString(), true), List.of(armor.dragonmounts_dragon_armor$getArmor().toString(), armor.dragonmounts_dragon_armor$hasAnyArmor()));
        armor.dragonmounts_dragon_armor$setArmor(ItemStack.f_41583_);
        ItemStack tail = piece(DIAMOND, TAIL);
        assertEquals(List.of(false, true, false, true, false), List.of(armor.dragonmounts_dragon_armor$hasAnyArmor(), DragonArmorItems.isDragonArmor(tail), DragonArmorItems.isDragonArmor(shears()), DragonArmorItems.isDragonArmorPart(tail, TAIL), DragonArmorItems.isDragonArmorPart(tail, HEAD)));

        // A slot stores one piece of its own part, and nothing else.
        armor.dragonmounts_dragon_armor$setArmor(HEAD, piece(IRON, NECK));
        armor.dragonmounts_dragon_armor$setArmor(NECK, shears());
        tail.m_41764_(3);
        armor.dragonmounts_dragon_armor$setArmor(TAIL, tail);
        // The caller's tail stack still counts 3, so setArmor stores a one-piece copy and leaves
        // its argument unchanged.
        assertEquals(List.of("empty", "empty", piece(DIAMOND, TAIL).toString(), 3), List.of(slot(HEAD), slot(NECK), slot(TAIL), tail.getCount()));
    }
}
