// Stand-in for Fabric Loader's launcher: reads fabric.mod.json, applies the mixins, calls the entrypoints and runs the client.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.mixin.Mixins;

public class Launcher extends ClassLoader {
	private Launcher() {
		super(Launcher.class.getClassLoader());
	}

	public static void main(String[] args) throws Exception {
		// Reads one fabric.mod.json, the first on the class path, and only its mixins and its main
		// and client entrypoints. Fabric Loader instead discovers every mod.
		JsonObject mod = JsonParser.parseReader(new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
		for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
		Launcher loader = new Launcher();
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) ((ModInitializer) loader.create(entrypoint.getAsString())).onInitialize();
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) loader.create(entrypoint.getAsString())).onInitializeClient();
		Object client = loader.create("net.minecraft.class_310");
		client.getClass().getMethod("method_1514").invoke(client);
	}

	private Object create(String name) throws Exception {
		return loadClass(name).getConstructor().newInstance();
	}

	/** The game, Fabric API and the mods are loaded here, through Mixins; the JDK, the libraries and the loader by the parent. */
	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			if (name.matches("(java|org|com\\.google|net\\.fabricmc\\.(api|loader))\\..*")) return super.loadClass(name, resolve);
			try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) return super.loadClass(name, resolve);
				byte[] bytes = Mixins.transform(name, in.readAllBytes());
				return defineClass(name, bytes, 0, bytes.length);
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}
}
