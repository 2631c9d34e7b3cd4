// Stand-in for Minecraft's WriteView (class_11372): where an entity writes the data it saves.
package net.minecraft;

public interface class_11372 {
	void method_71473(String key, int[] value);
}
