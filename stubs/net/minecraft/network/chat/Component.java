// Minecraft stand-in: translated from the lang files on the class path.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.util.Arrays;

import com.google.gson.*;

public class Component {
	private final String key;
	private final Object[] args;

	private Component(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public static Component translatable(String key, Object... args) { return new Component(key, args); }

	public String getString() {
		String lang = "/assets/" + key.substring(0, key.indexOf('.')) + "/lang/en_us.json";
		// A namespace with no lang file throws here; the game falls back to the key.
		JsonElement format = JsonParser.parseReader(new InputStreamReader(Component.class.getResourceAsStream(lang))).getAsJsonObject().get(key);
		Object[] strings = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
		return String.format(format == null ? key : format.getAsString(), strings);
	}
}
