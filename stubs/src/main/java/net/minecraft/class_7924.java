// Stand-in for Minecraft's RegistryKeys (class_7924): the key of the entity-type registry.
package net.minecraft;

public class class_7924 {
	public static final class_5321<class_2378<class_1299<?>>> field_41266 = new class_5321<>(class_7923.field_41177);
}
