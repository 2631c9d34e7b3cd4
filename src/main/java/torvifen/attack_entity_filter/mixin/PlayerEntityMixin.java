/*
 * Gives every class_1657 an int list (attackEntityTypeBlacklist) of entity-type hashes and hooks
 * the start of its attack method. That hook cancels an attack in two cases: the target's type hash
 * is in the player's own list, or the player's hash is in the target's attackBlacklist from
 * LivingEntityMixin. The list is saved and loaded under AttackEntityTypeBlacklist the same way as
 * the entity list. It is edited only by swapping in rebuilt class_2495 instances.
 */
package torvifen.attack_entity_filter.mixin;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2495;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import torvifen.attack_entity_filter.mixinInterface.LivingEntityMixinAccessor;
import torvifen.attack_entity_filter.mixinInterface.PlayerEntityMixinAccessor;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 implements PlayerEntityMixinAccessor {
	// Hash codes of the ids of entity types this player may not attack
	@Unique
	public class_2495 attackEntityTypeBlacklist;

	@Inject(method = "<init>", at = @At("TAIL"))
	private void onInit(class_1937 world, GameProfile profile, CallbackInfo ci) {
		attackEntityTypeBlacklist = new class_2495(new int[0]);
	}

	@Inject(method = "writeCustomData", at = @At("TAIL"))
	private void onWriteCustomDataToNbt(class_11372 view, CallbackInfo ci) {
		if (attackEntityTypeBlacklist != null) view.method_71473("AttackEntityTypeBlacklist", attackEntityTypeBlacklist.method_10588());
	}

	@Inject(method = "readCustomData", at = @At("TAIL"))
	private void onReadCustomDataFromNbt(class_11368 view, CallbackInfo ci) {
		if (view.method_71442("AttackEntityTypeBlacklist").isPresent()) {
			attackEntityTypeBlacklist = new class_2495(view.method_71442("AttackEntityTypeBlacklist").get());
		}
	}

	/**
	 * This constructor exists only because the abstract class extends class_1309 and must match a
	 * super constructor. Extending class_1309 is what lets the hook call this.method_5845().
	 */
	PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
		super(entityType, world);
	}

	@Inject(method = "attack", at = @At("HEAD"), cancellable = true)
	public void attack(class_1297 target, CallbackInfo ci) {
		// The type check runs first and applies to any target, including ones that are not
		// class_1309. The isEmpty test short-circuits before any element is unwrapped.
		if (!attackEntityTypeBlacklist.stream().toList().isEmpty() && attackEntityTypeBlacklist.stream().map(i -> i.method_68602().get()).toList().contains(target.method_5864().method_5882().hashCode())) {
			// Chinese message when the game language translates air as Chinese
			if (class_2561.method_43471("block.minecraft.air").getString().equals("空气")) {
				((class_1657)(Object)this).method_7353(class_2561.method_30163("你不能攻击这个类型的实体"), true);
			} else {
				((class_1657)(Object)this).method_7353(class_2561.method_30163("You can not attack this type of entity"), true);
			}
			// Cancelling at HEAD stops the original attack body from running at all. The return
			// keeps the second check from sending another message.
			ci.cancel();
			return;
		}
		// Only class_1309 targets carry attackBlacklist, so any other target must return here
		// before the cast to LivingEntityMixinAccessor.
		if (!(target instanceof class_1309)) {
			return;
		}
		// Compares this player's hash with each stored value and stops at the first match.
		for (int i : ((LivingEntityMixinAccessor) target).getAttackBlacklist().method_10588()) {
			if (i == this.method_5845().hashCode()) {
				if (class_2561.method_43471("block.minecraft.air").getString().equals("空气")) {
					((class_1657)(Object)this).method_7353(class_2561.method_30163("你在这个实体的攻击黑名单里"), true);
				} else {
					((class_1657)(Object)this).method_7353(class_2561.method_30163("You are on the attack blacklist by this entity"), true);
				}
				ci.cancel();
				return;
			}
		}
	}

	@Override
	public class_2495 getAttackEntityTypeBlacklist() {
		return attackEntityTypeBlacklist;
	}

	@Override
	public void addEntityTypeToAttackEntityTypeBlacklist(class_1299<?> type) {
		List<Integer> types = new ArrayList<>();
		if (!attackEntityTypeBlacklist.stream().toList().isEmpty()) {
			for (int i : attackEntityTypeBlacklist.method_10588()) {
				types.add(i);
			}
		}
		// The hash is appended without a duplicate check. Callers that want a unique list must
		// scan it first, as the command tree does.
		types.add(type.method_5882().hashCode());
		attackEntityTypeBlacklist = new class_2495(types.stream().mapToInt(Integer::intValue).toArray());
	}

	@Override
	public void removeEntityTypeToAttackEntityTypeBlacklist(class_1299<?> type) {
		List<Integer> types = new ArrayList<>();
		if (!attackEntityTypeBlacklist.stream().toList().isEmpty()) {
			for (int i : attackEntityTypeBlacklist.method_10588()) {
				// Unlike the entity list's remove, this filter drops every entry equal to the
				// hash, so [3, 8, 3] minus 3 gives [8].
				if (i != type.method_5882().hashCode()) {
					types.add(i);
				}
			}
		}
		attackEntityTypeBlacklist = new class_2495(types.stream().mapToInt(Integer::intValue).toArray());
	}

	@Override
	public void clearAttackEntityTypeBlacklist() {
		// Resets the list to an empty array rather than null, so the attack hook's stream calls
		// keep working.
		attackEntityTypeBlacklist = new class_2495(new int[0]);
	}
}
