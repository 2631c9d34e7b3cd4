// Stand-in for Minecraft's RegistryEntryReferenceArgumentType (class_7733): the id of an entry of a registry.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_7733<T> implements ArgumentType<class_6880.class_6883<T>> {
	private final class_2378<T> registry;

	private class_7733(class_2378<T> registry) {
		this.registry = registry;
	}

	/**
	 * registryAccess is ignored; the registry comes straight from the key instead of being looked
	 * up through the access, as Minecraft does.
	 */
	public static <T> class_7733<T> method_45603(class_7157 registryAccess, class_5321<? extends class_2378<T>> key) {
		return new class_7733<>(key.registry());
	}

	@Override
	public class_6880.class_6883<T> parse(String word) throws CommandSyntaxException {
		String id = word.replaceFirst("^minecraft:", "");
		T value = registry.get(id);
		if (value == null) throw new CommandSyntaxException("Can't find element 'minecraft:" + id + "'");
		return new class_6880.class_6883<>(value);
	}

	public static class_6880.class_6883<?> method_45609(CommandContext<class_2168> context, String name) {
		return context.getArgument(name, class_6880.class_6883.class);
	}
}
