// Stand-in for Minecraft's ReadView (class_11368): where an entity reads back its saved data.
package net.minecraft;

import java.util.Optional;

public interface class_11368 {
	Optional<int[]> method_71442(String key);
}
