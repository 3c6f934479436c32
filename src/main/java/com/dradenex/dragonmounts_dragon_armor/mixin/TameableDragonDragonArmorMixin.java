/*
 * Adds four armor slots (head, neck, body and tail) to TameableDragon and keeps them through
 * saving, loading, death and player interaction. Each slot is an ItemStack entry in the dragon's
 * synched entity data, registered when the dragon defines its data and reached through getArmor
 * and setArmor. setArmor trims any stack to one matching item and then calls
 * DragonArmorAttributeHandler.apply, so loads, drops, equips and shearing all take that same path.
 * Right-clicking with a piece fills an empty slot, and shears under the checks in
 * removeArmorWithShears strip every piece.
 */
package com.dradenex.dragonmounts_dragon_armor.mixin;

import com.dradenex.dragonmounts_dragon_armor.DragonArmorAccess;
import com.dradenex.dragonmounts_dragon_armor.DragonArmorAttributeHandler;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorItem;
import com.dradenex.dragonmounts_dragon_armor.item.DragonArmorPart;
import com.github.kay9.dragonmounts.dragon.TameableDragon;
import com.github.kay9.dragonmounts.dragon.breed.DragonBreed;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.Tags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TameableDragon.class, remap = false)
public abstract class TameableDragonDragonArmorMixin implements DragonArmorAccess
{
    /**
     * This key belongs to an older single-slot save format. It is read only as a fallback for the
     * body slot and is never written.
     */
    @Unique
    private static final String dragonmounts_dragon_armor$NBT_LEGACY_ARMOR = "DragonArmorItem";

    /**
     * There is one accessor per part, all owned by TameableDragon. dataAccessor maps a part to its
     * accessor, and defineSynchedData must register each one before any get or set.
     */
    @Unique
    private static final EntityDataAccessor<ItemStack> dragonmounts_dragon_armor$DATA_HEAD_ARMOR = SynchedEntityData.m_135353_(TameableDragon.class, EntityDataSerializers.f_135033_);
    @Unique
    private static final EntityDataAccessor<ItemStack> dragonmounts_dragon_armor$DATA_NECK_ARMOR = SynchedEntityData.m_135353_(TameableDragon.class, EntityDataSerializers.f_135033_);
    @Unique
    private static final EntityDataAccessor<ItemStack> dragonmounts_dragon_armor$DATA_BODY_ARMOR = SynchedEntityData.m_135353_(TameableDragon.class, EntityDataSerializers.f_135033_);
    @Unique
    private static final EntityDataAccessor<ItemStack> dragonmounts_dragon_armor$DATA_TAIL_ARMOR = SynchedEntityData.m_135353_(TameableDragon.class, EntityDataSerializers.f_135033_);

    @Override
    public ItemStack dragonmounts_dragon_armor$getArmor(DragonArmorPart part)
    {
        TameableDragon dragon = (TameableDragon) (Object) this;
        return dragon.m_20088_().m_135370_(dragonmounts_dragon_armor$dataAccessor(part));
    }

    @Override
    public void dragonmounts_dragon_armor$setArmor(DragonArmorPart part, ItemStack stack)
    {
        TameableDragon dragon = (TameableDragon) (Object) this;
        // Because of sanitizing, a wrong item or a piece for another part is stored as empty, and
        // a larger stack is stored as a single copy.
        ItemStack armorStack = dragonmounts_dragon_armor$sanitize(part, stack);
        dragon.m_20088_().m_135381_(dragonmounts_dragon_armor$dataAccessor(part), armorStack);
        DragonArmorAttributeHandler.apply(dragon, this);
    }

    @Inject(method = {"defineSynchedData", "m_8097_"}, at = @At("TAIL"), require = 1)
    private void dragonmounts_dragon_armor$defineSynchedData(CallbackInfo ci)
    {
        TameableDragon dragon = (TameableDragon) (Object) this;
        // Injected at TAIL so these entries are defined after the dragon's own; all four start
        // empty.
        dragon.m_20088_().m_135372_(dragonmounts_dragon_armor$DATA_HEAD_ARMOR, ItemStack.f_41583_);
        dragon.m_20088_().m_135372_(dragonmounts_dragon_armor$DATA_NECK_ARMOR, ItemStack.f_41583_);
        dragon.m_20088_().m_135372_(dragonmounts_dragon_armor$DATA_BODY_ARMOR, ItemStack.f_41583_);
        dragon.m_20088_().m_135372_(dragonmounts_dragon_armor$DATA_TAIL_ARMOR, ItemStack.f_41583_);
    }

    @Inject(method = {"addAdditionalSaveData", "m_7380_"}, at = @At("TAIL"), require = 1)
    private void dragonmounts_dragon_armor$addAdditionalSaveData(CompoundTag tag, CallbackInfo ci)
    {
        for (DragonArmorPart part : DragonArmorPart.values())
        {
            ItemStack armorStack = dragonmounts_dragon_armor$getArmor(part);
            // An empty slot writes no key, and the loader treats a missing key as an empty slot.
            if (!armorStack.m_41619_())
                tag.m_128365_(part.nbtKey(), armorStack.m_41739_(new CompoundTag()));
        }
    }

    @Inject(method = {"readAdditionalSaveData", "m_7378_"}, at = @At("TAIL"), require = 1)
    private void dragonmounts_dragon_armor$readAdditionalSaveData(CompoundTag tag, CallbackInfo ci)
    {
        // Example: a tag holding only DragonArmorItem leaves head, neck and tail empty and loads
        // the body from the legacy key. A legacy item that is not a body piece is sanitized to
        // empty.
        boolean loadedBodyArmor = false;
        for (DragonArmorPart part : DragonArmorPart.values())
        {
            // Only a compound tag under the part's key is loaded. A missing key or another tag
            // type clears the slot, so armor from before the load never stays in it.
            if (tag.m_128425_(part.nbtKey(), 10))
            {
                dragonmounts_dragon_armor$setArmor(part, ItemStack.m_41712_(tag.m_128469_(part.nbtKey())));
                // The body key's presence, not a non-empty result, counts as loaded, so a body key
                // holding an unusable item still blocks the legacy fallback.
                loadedBodyArmor = loadedBodyArmor || part == DragonArmorPart.BODY;
            }
            else
            {
                dragonmounts_dragon_armor$setArmor(part, ItemStack.f_41583_);
            }
        }

        // fall back to the single-slot key when no body armor was stored under its own key
        if (!loadedBodyArmor && tag.m_128425_(dragonmounts_dragon_armor$NBT_LEGACY_ARMOR, 10))
            dragonmounts_dragon_armor$setArmor(DragonArmorPart.BODY, ItemStack.m_41712_(tag.m_128469_(dragonmounts_dragon_armor$NBT_LEGACY_ARMOR)));
    }

    @Inject(method = {"dropEquipment", "m_7472_"}, at = @At("TAIL"), require = 1)
    private void dragonmounts_dragon_armor$dropEquipment(DamageSource damageSource, int lootingModifier, boolean recentlyHit, CallbackInfo ci)
    {
        TameableDragon dragon = (TameableDragon) (Object) this;
        for (DragonArmorPart part : DragonArmorPart.values())
        {
            ItemStack armorStack = dragonmounts_dragon_armor$getArmor(part);
            // Only the server spawns the copy, but the slot is cleared on both sides.
            if (!armorStack.m_41619_() && !dragon.m_9236_().m_5776_())
                dragon.m_19983_(armorStack.m_41777_());
            dragonmounts_dragon_armor$setArmor(part, ItemStack.f_41583_);
        }
    }

    /**
     * Runs at HEAD so shears and armor pieces are handled before the dragon's own interaction.
     * Setting a return value cancels that interaction, and any other held item falls through
     * untouched.
     */
    @Inject(method = {"mobInteract", "m_6071_"}, at = @At("HEAD"), cancellable = true, require = 1)
    private void dragonmounts_dragon_armor$mobInteract(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir)
    {
        TameableDragon dragon = (TameableDragon) (Object) this;
        ItemStack heldStack = player.m_21120_(hand);

        // Shears are checked first; when they apply, the return value is already set and nothing
        // else runs here.
        if (dragonmounts_dragon_armor$removeArmorWithShears(dragon, player, hand, heldStack, cir))
            return;

        // Equips only into the empty slot for the held piece's part; armor for an occupied slot
        // falls through to the dragon's normal handling.
        if (heldStack.m_41720_() instanceof DragonArmorItem armorItem
                && dragon.isTamedFor(player)
                && dragonmounts_dragon_armor$getArmor(armorItem.part()).m_41619_())
        {
            if (!dragon.m_9236_().m_5776_())
            {
                // A one-item copy is stored, and the held stack shrinks by one unless the player's
                // instabuild ability is set.
                ItemStack armorStack = heldStack.m_41777_();
                armorStack.m_41764_(1);
                dragonmounts_dragon_armor$setArmor(armorItem.part(), armorStack);

                if (!player.m_150110_().f_35937_)
                    heldStack.m_41774_(1);

                dragon.m_5496_(armorItem.tier().equipSound(), 1.0F, 1.0F);
                dragon.m_146852_(GameEvent.f_157811_, player);
            }

            // Set on both sides, with the client flag choosing the sided success result, so the
            // original interaction is cancelled everywhere.
            cir.setReturnValue(InteractionResult.m_19078_(dragon.m_9236_().m_5776_()));
        }
    }

    @Inject(method = "setBreed", at = @At("TAIL"), require = 1)
    private void dragonmounts_dragon_armor$setBreed(DragonBreed breed, CallbackInfo ci)
    {
        TameableDragon dragon = (TameableDragon) (Object) this;
        DragonArmorAttributeHandler.apply(dragon, this);
    }

    @Unique
    private static ItemStack dragonmounts_dragon_armor$sanitize(DragonArmorPart part, ItemStack stack)
    {
        // Example: a BODY piece passed for HEAD returns the empty stack, and a stack of 3 HEAD
        // pieces returns a copy of 1 while the input keeps its count.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof DragonArmorItem armorItem) || armorItem.part() != part)
            return ItemStack.f_41583_;

        ItemStack armorStack = stack.m_41777_();
        armorStack.m_41764_(1);
        return armorStack;
    }

    @Unique
    private static EntityDataAccessor<ItemStack> dragonmounts_dragon_armor$dataAccessor(DragonArmorPart part)
    {
        return switch (part)
        {
            case HEAD -> dragonmounts_dragon_armor$DATA_HEAD_ARMOR;
            case NECK -> dragonmounts_dragon_armor$DATA_NECK_ARMOR;
            case BODY -> dragonmounts_dragon_armor$DATA_BODY_ARMOR;
            case TAIL -> dragonmounts_dragon_armor$DATA_TAIL_ARMOR;
        };
    }

    @Unique
    private boolean dragonmounts_dragon_armor$removeArmorWithShears(TameableDragon dragon, Player player, InteractionHand hand, ItemStack heldStack, CallbackInfoReturnable<InteractionResult> cir)
    {
        // Applies only when the held item is in the shears tag, the player passes m_36341_, the
        // dragon is tamed for them and at least one piece is worn; otherwise the normal flow
        // continues.
        if (!heldStack.m_204117_(Tags.Items.SHEARS)
                || !player.m_36341_()
                || !dragon.isTamedFor(player)
                || !dragonmounts_dragon_armor$hasAnyArmor())
            return false;

        if (!dragon.m_9236_().m_5776_())
        {
            // Each worn piece drops as a copy, and its slot is emptied through setArmor.
            for (DragonArmorPart part : DragonArmorPart.values())
            {
                ItemStack armorStack = dragonmounts_dragon_armor$getArmor(part);
                if (!armorStack.m_41619_())
                {
                    dragon.m_19983_(armorStack.m_41777_());
                    dragonmounts_dragon_armor$setArmor(part, ItemStack.f_41583_);
                }
            }

            dragon.m_5496_(SoundEvents.f_12344_, 1.0F, 1.0F);
            dragon.m_146852_(GameEvent.f_157781_, player);
            // Damages the shears by one, and the break callback is given the hand that held them.
            heldStack.m_41622_(1, player, owner -> owner.m_21190_(hand));
        }

        cir.setReturnValue(InteractionResult.m_19078_(dragon.m_9236_().m_5776_()));
        // Returns true on both sides so mobInteract stops without trying to equip anything.
        return true;
    }

}
