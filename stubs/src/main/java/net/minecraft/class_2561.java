// Stand-in for Minecraft's Text (class_2561): literal or translatable text, resolved in the current language.
package net.minecraft;

import java.util.Map;

public class class_2561 {
	public static String language = "en_us";
	/**
	 * Only these keys in two languages are known; any other key shows as itself, as Minecraft
	 * shows a missing translation.
	 */
	private static final Map<String, Map<String, String>> TRANSLATIONS = Map.of(
			"en_us", Map.of("block.minecraft.air", "Air", "entity.minecraft.player", "Player", "entity.minecraft.pig", "Pig",
					"entity.minecraft.zombie", "Zombie", "entity.minecraft.item", "Item"),
			"zh_cn", Map.of("block.minecraft.air", "空气", "entity.minecraft.player", "玩家", "entity.minecraft.pig", "猪",
					"entity.minecraft.zombie", "僵尸", "entity.minecraft.item", "物品"));

	private final String text;
	private final boolean translatable;

	private class_2561(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public static class_2561 method_30163(String text) {
		return new class_2561(text, false);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, true);
	}

	// An unknown key stands for itself
	public String getString() {
		return translatable ? TRANSLATIONS.get(language).getOrDefault(text, text) : text;
	}
}
