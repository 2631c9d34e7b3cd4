// Stand-in for Minecraft's Registry (class_2378): entries by id, in the order they were registered.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> implements Iterable<T> {
	private final Map<String, T> entries = new LinkedHashMap<>();

	public class_2378(Function<T, String> id, List<T> entries) {
		for (T entry : entries) this.entries.put(id.apply(entry), entry);
	}

	public T get(String id) {
		return entries.get(id);
	}

	@Override
	public Iterator<T> iterator() {
		return entries.values().iterator();
	}
}
