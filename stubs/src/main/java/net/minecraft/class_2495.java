// Stand-in for Minecraft's NbtIntArray (class_2495): an array of ints as saved data.
package net.minecraft;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Stream;

public class class_2495 {
	private final int[] value;

	public class_2495(int[] value) {
		this.value = value;
	}

	public int[] method_10588() {
		return value;
	}

	public Stream<class_2520> stream() {
		return Arrays.stream(value).mapToObj(i -> (class_2520) () -> Optional.of(i));
	}
}
