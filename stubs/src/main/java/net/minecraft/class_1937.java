// Stand-in for Minecraft's World (class_1937): here only where what happens in it is told.
package net.minecraft;

import java.util.function.Consumer;

public class class_1937 {
	private final Consumer<String> out;

	public class_1937(Consumer<String> out) {
		this.out = out;
	}

	public void print(String line) {
		out.accept(line);
	}
}
