// Stand-in for Minecraft's NbtElement (class_2520): one element of saved data.
package net.minecraft;

import java.util.Optional;

public interface class_2520 {
	// The element as an int, where it is one
	Optional<Integer> method_68602();
}
