// Stand-in for Minecraft's EntityArgumentType (class_2186): a selector, resolved in the source's world.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {
	public static class_2186 method_9306() {
		return new class_2186();
	}

	public static class_2186 method_9308() {
		return new class_2186();
	}

	/**
	 * Any word is kept as it is; unlike Minecraft, nothing checks the selector's syntax during
	 * parsing, only when method_9317 or method_9312 resolves it.
	 */
	@Override
	public String parse(String word) {
		return word;
	}

	// A player's name, an entity's UUID, @s, @a, @e or @e[type=<id>]
	public static Collection<? extends class_1297> method_9317(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
		String selector = context.getArgument(name, String.class).replace("minecraft:", "");
		List<class_1297> entities = new ArrayList<>();
		for (class_1297 entity : context.getSource().method_9225().method_27909()) {
			if (selector.equals("@e") || selector.equals("@e[type=" + entity.method_5864().id + "]") || selector.equals(entity.method_5845())
					|| selector.equals("@s") && entity == context.getSource().method_44023()
					|| entity instanceof class_1657 player && (selector.equals("@a") || selector.equals(player.method_7334().name()))) {
				entities.add(entity);
			}
		}
		if (entities.isEmpty()) throw new CommandSyntaxException("No entity was found");
		return entities;
	}

	public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
		List<class_3222> players = new ArrayList<>();
		for (class_1297 entity : method_9317(context, name)) {
			if (!(entity instanceof class_3222 player)) throw new CommandSyntaxException("Only players may be affected by this command, but the provided selector includes entities");
			players.add(player);
		}
		return players;
	}
}
