/*
 * Gives every class_1309 an int list (attackBlacklist) of player hashes. The command tree edits it
 * through LivingEntityMixinAccessor, and the player attack hook reads it to refuse attacks. The
 * list starts empty after construction and is saved under AttackBlacklist. On load, the saved
 * value replaces the empty default only when that key exists. Both edit methods swap in a new
 * class_2495 rather than changing the current one.
 */
package torvifen.attack_entity_filter.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2495;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import torvifen.attack_entity_filter.mixinInterface.LivingEntityMixinAccessor;

@Mixin(class_1309.class)
public class LivingEntityMixin implements LivingEntityMixinAccessor {
	// Hash codes of the UUIDs of players that may not attack this entity
	@Unique
	public class_2495 attackBlacklist;

	@Inject(method = "<init>", at = @At("TAIL"))
	private void onInit(class_1299<?> entityType, class_1937 world, CallbackInfo ci) {
		// Starting with an empty array keeps the getter from returning null, so callers can
		// iterate without a null check.
		attackBlacklist = new class_2495(new int[0]);
	}

	@Inject(method = "writeCustomData", at = @At("TAIL"))
	private void onWriteCustomDataToNbt(class_11372 view, CallbackInfo ci) {
		if (attackBlacklist != null) view.method_71473("AttackBlacklist", attackBlacklist.method_10588());
	}

	@Inject(method = "readCustomData", at = @At("TAIL"))
	private void onReadCustomDataFromNbt(class_11368 view, CallbackInfo ci) {
		if (view.method_71442("AttackBlacklist").isPresent()) {
			attackBlacklist = new class_2495(view.method_71442("AttackBlacklist").get());
		}
	}

	@Override
	public class_2495 getAttackBlacklist() {
		return attackBlacklist;
	}

	@Override
	public void addPlayerToAttackBlacklist(class_1657 player) {
		// Builds an array one slot longer than the current one, copies the old values in order,
		// and puts the new hash last. For example, [5, 9] plus 7 gives [5, 9, 7]. No duplicate
		// check happens here.
		int[] uuids = new int[attackBlacklist.method_10588().length + 1];
		if (!attackBlacklist.stream().toList().isEmpty()) {
			for (int i = 0; i < attackBlacklist.method_10588().length; i++) {
				uuids[i] = attackBlacklist.method_10588()[i];
			}
		}
		uuids[attackBlacklist.method_10588().length] = player.method_5845().hashCode();
		attackBlacklist = new class_2495(uuids);
	}

	@Override
	public void removePlayerToAttackBlacklist(class_1657 player) {
		// List.remove(Object) drops only the first matching Integer, so [4, 7, 7] minus 7 gives
		// [4, 7].
		if (attackBlacklist.stream().map(i -> i.method_68602().get()).toList().contains(player.method_5845().hashCode())) {
            List<Integer> uuids = new ArrayList<>(attackBlacklist.stream().map(i -> i.method_68602().get()).toList());
			uuids.remove(Integer.valueOf(player.method_5845().hashCode()));
			attackBlacklist = new class_2495(uuids.stream().mapToInt(Integer::intValue).toArray());
		}
	}
}
