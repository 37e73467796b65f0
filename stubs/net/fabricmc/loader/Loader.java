// Stand-in for Fabric Loader: the system class loader that passes the game and the mod through Mixin, and runs the entrypoints.
package net.fabricmc.loader;

import java.io.*;
import java.lang.reflect.Method;
import java.util.List;

import com.google.gson.*;

import net.fabricmc.api.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Loader extends ClassLoader {
	private static IMixinTransformer transformer;
	private static boolean started;

	public Loader(ClassLoader parent) {
		super(parent);
	}

	protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!name.matches("(net\\.minecraft|com\\.mojang|net\\.fabricmc\\.fabric|tapm)\\..*")) {
			return super.loadClass(name, resolve);
		}
		Class<?> loaded = findLoadedClass(name);
		if (loaded == null) {
			byte[] bytes = transformer().transformClassBytes(name, name, bytes(name));
			loaded = defineClass(name, bytes, 0, bytes.length);
		}
		return loaded;
	}

	static byte[] bytes(String name) throws ClassNotFoundException {
		try (InputStream in = Loader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in.readAllBytes();
		} catch (IOException | NullPointerException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	private static synchronized IMixinTransformer transformer() {
		if (transformer == null) {
			System.setProperty("mixin.service", LoaderService.class.getName());
			MixinBootstrap.init();
			// The side is fixed at CLIENT; Fabric Loader sets it from the environment it runs in.
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			// Each entry is read as a plain string; Fabric Loader also accepts objects naming a
			// config and environment, on which getAsString throws here.
			mod().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			try {
				Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
				gotoPhase.setAccessible(true);
				gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
				gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			transformer = LoaderService.transformerFactory.createTransformer();
		}
		return transformer;
	}

	private static JsonObject mod() {
		return JsonParser.parseReader(new InputStreamReader(Loader.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
	}

	public static synchronized void start() throws ReflectiveOperationException {
		if (started) {
			return;
		}
		started = true;
		JsonObject entrypoints = mod().getAsJsonObject("entrypoints");
		for (String side : List.of("main", "client")) {
			// A missing main or client list throws here, where Fabric Loader lets either be left
			// out.
			for (JsonElement name : entrypoints.getAsJsonArray(side)) {
				Object entrypoint = Class.forName(name.getAsString(), true, getSystemClassLoader()).getConstructor().newInstance();
				if (entrypoint instanceof ModInitializer main) {
					main.onInitialize();
				} else {
					((ClientModInitializer) entrypoint).onInitializeClient();
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		Class.forName(args[0], true, getSystemClassLoader()).getMethod("main", String[].class).invoke(null, (Object) args);
	}
}
