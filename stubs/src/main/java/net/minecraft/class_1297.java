// Stand-in for Minecraft's Entity (class_1297): its type, its world, its UUID and the data it saves.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	private final class_1299<?> type;
	protected final class_1937 world;
	public UUID uuid = UUID.randomUUID();

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public String method_5845() {
		return uuid.toString();
	}

	public class_1299<?> method_5864() {
		return type;
	}

	// Writes what this entity saves beyond its type and UUID
	public void method_5652(class_11372 view) {
	}

	// Reads back what method_5652 wrote
	public void method_5749(class_11368 view) {
	}

	@Override
	public String toString() {
		return type.method_5897().getString() + " " + uuid;
	}
}
