// Stand-in for the Minecraft server: one world, the command dispatcher that mods register into, and the
// players' and the console's doings, one typed line a call; each call returns what the line printed.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

public class StandInServer implements Function<String, String> {
	private final StringBuilder out = new StringBuilder();
	private final class_3218 world = new class_3218(line -> out.append(line).append('\n'));
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
	// Permission levels of the players, by name
	private final Map<String, Integer> levels = new HashMap<>();

	public StandInServer() {
		for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
			callback.register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
		}
	}

	@Override
	public String apply(String line) {
		out.setLength(0);
		String[] words = line.trim().split(" ", 2);
		try {
			if (words[0].startsWith("/")) {
				execute(line.trim().substring(1), new class_2168(world, null, 4));
			} else if (words[0].equals("join")) {
				// Each join gets a random UUID, unlike the Minecraft server, which takes it from
				// the authentication service in online mode or derives it from the name in offline
				// mode; a second join under one name adds a second entity.
				world.entities.add(new class_3222(world, new GameProfile(UUID.randomUUID(), words[1])));
				levels.put(words[1], 0);
				world.print(words[1] + " joined the game");
			} else if (words[0].equals("op")) {
				levels.put(player(words[1]).method_7334().name(), 4);
				world.print("Made " + words[1] + " a server operator");
			} else if (words[0].equals("summon")) {
				class_1297 entity = class_7923.field_41177.get(words[1].replaceFirst("^minecraft:", "")).create(world);
				world.entities.add(entity);
				world.print("Summoned " + entity);
			} else if (words[0].equals("attack")) {
				String[] names = words[1].split(" ");
				player(names[0]).method_7324(entity(names[1]));
			} else if (words[0].equals("lang")) {
				class_2561.language = words[1];
			} else if (words[0].equals("reload")) {
				reload();
			} else if (words.length == 2 && words[1].startsWith("/")) {
				execute(words[1].substring(1), new class_2168(world, player(words[0]), levels.get(words[0])));
			} else {
				world.print("error: unknown line: " + line);
			}
		} catch (RuntimeException e) {
			world.print("error: cannot do that: " + line);
		}
		return out.toString();
	}

	private void execute(String command, class_2168 source) {
		try {
			dispatcher.execute(command, source);
		} catch (CommandSyntaxException e) {
			world.print("error: " + e.getMessage());
		} catch (RuntimeException e) {
			world.print("error: An unexpected error occurred trying to execute that command");
		}
	}

	// As a restart does: each entity saves its data, and a fresh one with its type, UUID and profile loads it
	private void reload() {
		for (int i = 0; i < world.entities.size(); i++) {
			class_1297 entity = world.entities.get(i);
			Map<String, int[]> data = new HashMap<>();
			entity.method_5652(data::put);
			// Players are rebuilt and stay in the world at once, whereas a restarted Minecraft
			// server loads a player's data only when they join again.
			class_1297 loaded = entity instanceof class_3222 player ? new class_3222(world, player.method_7334()) : entity.method_5864().create(world);
			loaded.uuid = entity.uuid;
			loaded.method_5749(key -> Optional.ofNullable(data.get(key)));
			world.entities.set(i, loaded);
		}
		world.print("Saved and loaded " + world.entities.size() + " entities");
	}

	// A player's name or an entity's UUID
	private class_1297 entity(String name) {
		for (class_1297 entity : world.entities) {
			if (entity.method_5845().equals(name) || entity instanceof class_3222 player && player.method_7334().name().equals(name)) return entity;
		}
		throw new IllegalArgumentException(name);
	}

	private class_3222 player(String name) {
		return (class_3222) entity(name);
	}
}
