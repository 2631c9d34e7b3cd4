// Stand-in for Minecraft's EntityType (class_1299): an id, and how an entity of it is made.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
	public static final class_1299<class_1657> PLAYER = new class_1299<>("player", null);
	public static final class_1299<class_1309> PIG = new class_1299<>("pig", class_1309::new);
	public static final class_1299<class_1309> ZOMBIE = new class_1299<>("zombie", class_1309::new);
	public static final class_1299<class_1297> ITEM = new class_1299<>("item", class_1297::new);

	public final String id;
	private final BiFunction<class_1299<T>, class_1937, T> factory;

	private class_1299(String id, BiFunction<class_1299<T>, class_1937, T> factory) {
		this.id = id;
		this.factory = factory;
	}

	// A new entity of this type; players come only by joining
	public T create(class_1937 world) {
		return factory.apply(this, world);
	}

	public String method_5882() {
		return "entity.minecraft." + id;
	}

	public class_2561 method_5897() {
		return class_2561.method_43471(method_5882());
	}
}
