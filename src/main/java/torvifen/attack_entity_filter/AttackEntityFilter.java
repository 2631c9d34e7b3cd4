/*
 * Registers the entityAttackBlacklist command tree. Players use it to edit the two attack
 * blacklists that the mixins attach to entities and players, and to list what those blacklists
 * block. The add and remove branches write the invoking player's hash (the hashCode of
 * method_5845()) into or out of the int list of each chosen class_1309 entity. The addToAll and
 * removeToAll branches write an entity type's hash into or out of the player's own type list. Each
 * branch scans the list first, so an add never makes a duplicate and a remove runs only on a hit.
 * The optional players argument, gated by method_9259(2), applies the same edit on behalf of other
 * players.
 */
package torvifen.attack_entity_filter;

import java.util.List;
import java.util.Objects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_7733;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import torvifen.attack_entity_filter.mixinInterface.LivingEntityMixinAccessor;
import torvifen.attack_entity_filter.mixinInterface.PlayerEntityMixinAccessor;

public class AttackEntityFilter implements ModInitializer {
	@Override
	public void onInitialize() {
		// Every literal hangs off the root node, and each players argument uses Brigadier's
		// requires, so that node only parses when the source passes method_9259(2). Sources that
		// fail the check still get the single-player form.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(class_2170.method_9247("entityAttackBlacklist")
						.then(class_2170.method_9247("getCanNotAttackEntity")
								.executes(context -> {
									// Walks every entity from method_27909() of the source's
									// method_9225() and reports each class_1309 whose blacklist
									// holds the caller's hash. Entities of other types carry no
									// blacklist and are skipped.
									for (class_1297 entity : context.getSource().method_9225().method_27909()) {
										if (entity instanceof class_1309 livingEntity) {
											// The list elements are unwrapped through
											// method_68602().get() into Integers, so contains
											// compares boxed values against the caller's hash.
											// requireNonNull throws when method_44023() is null,
											// so only a source with a player can run this.
											if (((LivingEntityMixinAccessor) livingEntity).getAttackBlacklist().stream().map(i -> i.method_68602().get()).toList().contains(Objects.requireNonNull(context.getSource().method_44023()).method_5845().hashCode())) {
												context.getSource().method_44023().method_64398(class_2561.method_30163(entity.toString()));
											}
										}
									}
									// Brigadier treats the int as the command result; every branch
									// returns 1 however many entries it listed or changed.
									return 1;
								})
						)
						.then(class_2170.method_9247("getCanNotAttackEntityType")
								.executes(context -> {
									// Checks each class_1299 in class_7923.field_41177 against the
									// caller's type list, using the same hash of method_5882()
									// that addToAll stores. Each blocked type's method_5897() name
									// is sent back to the caller.
									for (class_1299<?> entityType : class_7923.field_41177) {
										if (((PlayerEntityMixinAccessor) Objects.requireNonNull(context.getSource().method_44023())).getAttackEntityTypeBlacklist().stream().map(i -> i.method_68602().get()).toList().contains(entityType.method_5882().hashCode())) {
											context.getSource().method_44023().method_64398(class_2561.method_30163(entityType.method_5897().getString()));
										}
									}
									return 1;
								})
						)
						.then(class_2170.method_9247("add")
								.then(class_2170.method_9244("entities", class_2186.method_9306())
										.executes(context -> {
											// Adds the caller to each chosen class_1309's list;
											// other selected entities are ignored.
											List<? extends class_1297> entities = class_2186.method_9317(context, "entities").stream().toList();
											for (class_1297 entity : entities) {
												if (entity instanceof class_1309 livingEntity) {
													boolean found = false;
													// This linear scan is the only duplicate guard,
													// because addPlayerToAttackBlacklist appends without
													// checking. For example, list [5, 9] with caller
													// hash 9 stays unchanged.
													for (int i : ((LivingEntityMixinAccessor) livingEntity).getAttackBlacklist().method_10588()) {
														if (i == Objects.requireNonNull(context.getSource().method_44023()).method_5845().hashCode()) {
															found = true;
															break;
														}
													}
													if (!found) {
														((LivingEntityMixinAccessor) livingEntity).addPlayerToAttackBlacklist(context.getSource().method_44023());
													}
												}
											}
											return 1;
										})
										.then(class_2170.method_9244("players", class_2186.method_9308())
												.requires(source -> source.method_9259(2))
												.executes(context -> {
													// Applies the edit to every pair of entity and
													// player, so 3 entities and 2 players make up to 6
													// additions, each with its own duplicate scan.
													List<? extends class_1297> entities = class_2186.method_9317(context, "entities").stream().toList();
													List<? extends class_1657> players = class_2186.method_9312(context, "players").stream().toList();
													for (class_1297 entity : entities) {
														if (entity instanceof class_1309 livingEntity) {
															for (class_1657 player : players) {
																boolean found = false;
																for (int i : ((LivingEntityMixinAccessor) livingEntity).getAttackBlacklist().method_10588()) {
																	if (i == player.method_5845().hashCode()) {
																		found = true;
																		break;
																	}
																}
																if (!found) {
																	((LivingEntityMixinAccessor) livingEntity).addPlayerToAttackBlacklist(player);
																}
															}
														}
													}
													return 1;
												})
										)
								)
						)
						.then(class_2170.method_9247("addToAll")
								.then(class_2170.method_9244("entity", class_7733.method_45603(registryAccess, class_7924.field_41266))
										.executes(context -> {
											// Resolves the registry argument to a class_1299
											// through comp_349(); its method_5882() hash is the
											// value the attack hook compares against.
											class_1299<?> entityType = (class_1299<?>) class_7733.method_45609(context, "entity").comp_349();
											boolean found = false;
											// The scan keeps the type list free of duplicates.
											// This matters because
											// removeEntityTypeToAttackEntityTypeBlacklist drops
											// every equal entry anyway, but the listing branch
											// would otherwise report the type once per copy of it.
											for (int i : ((PlayerEntityMixinAccessor) Objects.requireNonNull(context.getSource().method_44023())).getAttackEntityTypeBlacklist().method_10588()) {
												if (i == entityType.method_5882().hashCode()) {
													found = true;
													break;
												}
											}
											if (!found) {
												((PlayerEntityMixinAccessor) context.getSource().method_44023()).addEntityTypeToAttackEntityTypeBlacklist(entityType);
											}
											return 1;
										})
										.then(class_2170.method_9244("players", class_2186.method_9308())
												.requires(source -> source.method_9259(2))
												.executes(context -> {
													List<? extends class_1657> players = class_2186.method_9312(context, "players").stream().toList();
													for (class_1657 player : players) {
														// The type is resolved again for each player; it
														// gives the same value each time, so moving it above
														// the loop would not change the result.
														class_1299<?> entityType = (class_1299<?>) class_7733.method_45609(context, "entity").comp_349();
														boolean found = false;
														for (int i : ((PlayerEntityMixinAccessor) Objects.requireNonNull(player)).getAttackEntityTypeBlacklist().method_10588()) {
															if (i == entityType.method_5882().hashCode()) {
																found = true;
																break;
															}
														}
														if (!found) {
															((PlayerEntityMixinAccessor) player).addEntityTypeToAttackEntityTypeBlacklist(entityType);
														}
													}
													return 1;
												})
										)
								)
						)
						.then(class_2170.method_9247("remove")
								.then(class_2170.method_9244("entities", class_2186.method_9306())
										.executes(context -> {
											// Mirrors add: the caller's hash is removed from each
											// chosen class_1309 only when the scan finds it.
											List<? extends class_1297> entities = class_2186.method_9317(context, "entities").stream().toList();
											for (class_1297 entity : entities) {
												if (entity instanceof class_1309 livingEntity) {
													boolean found = false;
													for (int i : ((LivingEntityMixinAccessor) livingEntity).getAttackBlacklist().method_10588()) {
														if (i == Objects.requireNonNull(context.getSource().method_44023()).method_5845().hashCode()) {
															found = true;
															break;
														}
													}
													// removePlayerToAttackBlacklist also checks
													// membership itself, so this guard only skips a
													// second scan of the list.
													if (found) {
														((LivingEntityMixinAccessor) livingEntity).removePlayerToAttackBlacklist(context.getSource().method_44023());
													}
												}
											}
											return 1;
										})
										.then(class_2170.method_9244("players", class_2186.method_9308())
												.requires(source -> source.method_9259(2))
												.executes(context -> {
													// Removes every selected player's hash from every
													// selected class_1309, pair by pair.
													List<? extends class_1297> entities = class_2186.method_9317(context, "entities").stream().toList();
													List<? extends class_1657> players = class_2186.method_9312(context, "players").stream().toList();
													for (class_1297 entity : entities) {
														if (entity instanceof class_1309 livingEntity) {
															for (class_1657 player : players) {
																boolean found = false;
																for (int i : ((LivingEntityMixinAccessor) livingEntity).getAttackBlacklist().method_10588()) {
																	if (i == player.method_5845().hashCode()) {
																		found = true;
																		break;
																	}
																}
																if (found) {
																	((LivingEntityMixinAccessor) livingEntity).removePlayerToAttackBlacklist(player);
																}
															}
														}
													}
													return 1;
												})
										)
								)
						)
						.then(class_2170.method_9247("removeToAll")
								.then(class_2170.method_9244("entity", class_7733.method_45603(registryAccess, class_7924.field_41266))
										.executes(context -> {
											// Removes the resolved type's hash from the caller's
											// type list only if it is present.
											class_1299<?> entityType = (class_1299<?>) class_7733.method_45609(context, "entity").comp_349();
											boolean found = false;
											for (int i : ((PlayerEntityMixinAccessor) Objects.requireNonNull(context.getSource().method_44023())).getAttackEntityTypeBlacklist().method_10588()) {
												if (i == entityType.method_5882().hashCode()) {
													found = true;
													break;
												}
											}
											if (found) {
												((PlayerEntityMixinAccessor) context.getSource().method_44023()).removeEntityTypeToAttackEntityTypeBlacklist(entityType);
											}
											return 1;
										})
										.then(class_2170.method_9244("players", class_2186.method_9308())
												.requires(source -> source.method_9259(2))
												.executes(context -> {
													List<? extends class_1657> players = class_2186.method_9312(context, "players").stream().toList();
													for (class_1657 player : players) {
														// Each selected player's type list is edited on its
														// own, and a player whose list lacks the type is
														// left unchanged.
														class_1299<?> entityType = (class_1299<?>) class_7733.method_45609(context, "entity").comp_349();
														boolean found = false;
														for (int i : ((PlayerEntityMixinAccessor) Objects.requireNonNull(player)).getAttackEntityTypeBlacklist().method_10588()) {
															if (i == entityType.method_5882().hashCode()) {
																found = true;
																break;
															}
														}
														if (found) {
															((PlayerEntityMixinAccessor) player).removeEntityTypeToAttackEntityTypeBlacklist(entityType);
														}
													}
													return 1;
												})
										)
								)
						)
						.then(class_2170.method_9247("clear")
								.executes(context -> {
									((PlayerEntityMixinAccessor) Objects.requireNonNull(context.getSource().method_44023())).clearAttackEntityTypeBlacklist();
									// After the caller's type list is emptied, the caller's hash
									// is also taken off every class_1309 that method_27909()
									// yields. Both blacklists are reset by this single command.
									for (class_1297 entity : context.getSource().method_9225().method_27909()) {
										if (entity instanceof class_1309 livingEntity) {
											((LivingEntityMixinAccessor) livingEntity).removePlayerToAttackBlacklist(context.getSource().method_44023());
										}
									}
									return 1;
								})
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.requires(source -> source.method_9259(2))
										.executes(context -> {
											// Runs the same two-part reset for each selected
											// player in turn.
											List<? extends class_1657> players = class_2186.method_9312(context, "players").stream().toList();
											for (class_1657 player : players) {
												((PlayerEntityMixinAccessor) player).clearAttackEntityTypeBlacklist();
												for (class_1297 entity : context.getSource().method_9225().method_27909()) {
													if (entity instanceof class_1309 livingEntity) {
														((LivingEntityMixinAccessor) livingEntity).removePlayerToAttackBlacklist(player);
													}
												}
											}
											return 1;
										})
								)
						)
		));
	}
}
