// Stand-in for Fabric Loader: reads fabric.mod.json from the class path, has the real Mixin library apply the
// mods' mixins to the game's and the mods' classes as this class loader loads them, starts each mod, then the
// stand-in server, which main() feeds with the lines of standard input.
package net.fabricmc.loader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class Knot extends ClassLoader {
	static Knot knot;
	// What this loader loads itself, passing it through Mixin; the rest comes from its parent
	private final List<String> packages = new ArrayList<>(List.of("net.minecraft.", "com.mojang.", "net.fabricmc.api.", "net.fabricmc.fabric."));

	private Knot() {
		super(Knot.class.getClassLoader());
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (packages.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes = MixinService.transformer.transformClassBytes(name, name, MixinService.bytes(name));
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			return loaded;
		}
	}

	/**
	 * Boots Mixin and the mods once in this JVM, then starts a new stand-in server.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized Function<String, String> server() throws Exception {
		if (knot == null) {
			knot = new Knot();
			MixinBootstrap.init();
			List<String> entrypoints = new ArrayList<>();
			for (URL url : Collections.list(Knot.class.getClassLoader().getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
					for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) entrypoints.add(main.getAsString());
					for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
				}
			}
			// Mixin selects the configs as it reaches the DEFAULT phase
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			for (String main : entrypoints) {
				knot.packages.add(main.substring(0, main.lastIndexOf('.') + 1));
				Object mod = knot.loadClass(main).getConstructor().newInstance();
				mod.getClass().getMethod("onInitialize").invoke(mod);
			}
		}
		return (Function<String, String>) knot.loadClass("net.minecraft.server.StandInServer").getConstructor().newInstance();
	}

	public static void main(String[] args) throws Exception {
		Function<String, String> server = server();
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) out.print(server.apply(line));
	}
}
