// Stand-in for Minecraft's ServerWorld (class_3218): the world on the server, with its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_3218 extends class_1937 {
	public final List<class_1297> entities = new ArrayList<>();

	public class_3218(Consumer<String> out) {
		super(out);
	}

	public Iterable<class_1297> method_27909() {
		return entities;
	}
}
