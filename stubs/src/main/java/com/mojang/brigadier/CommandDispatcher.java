// Stand-in for brigadier's CommandDispatcher: the command tree, and the host's way to run a line on it.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	public void register(LiteralArgumentBuilder<S> command) {
		root.then(command);
	}

	/**
	 * Follows the input word by word, each to the first child that the source may use and that
	 * takes the word, then runs the node it ends on.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		CommandSyntaxException unknown = new CommandSyntaxException("Unknown or incomplete command: " + input);
		ArgumentBuilder<S, ?> node = root;
		Map<String, Object> arguments = new HashMap<>();
		for (String word : input.split(" ")) {
			ArgumentBuilder<S, ?> next = null;
			CommandSyntaxException error = unknown;
			for (ArgumentBuilder<S, ?> child : node.children) {
				if (child.requirement.test(source)) {
					try {
						Object value = child.parse(word);
						if (value != null) {
							next = child;
							arguments.put(child.name, value);
							break;
						}
					} catch (CommandSyntaxException e) {
						error = e;
					}
				}
			}
			if (next == null) throw error;
			node = next;
		}
		if (node.command == null) throw unknown;
		return node.command.run(new CommandContext<>(source, arguments));
	}
}
