// Stand-in for Minecraft's Registries (class_7923): the entity-type registry.
package net.minecraft;

import java.util.List;

public class class_7923 {
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(type -> type.id, List.of(class_1299.PLAYER, class_1299.PIG, class_1299.ZOMBIE, class_1299.ITEM));
}
