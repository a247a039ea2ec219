// The example: plays the host's part for the mod (Fabric Loader, the game and ModMenu) on the stand-ins of stubs/.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10017;
import net.minecraft.class_1058;
import net.minecraft.class_1088;
import net.minecraft.class_11697;
import net.minecraft.class_11909;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Main {
	private Main() {}

	/**
	 * Starts the game on the folder given (else the property fabric.gameDir, else the working
	 * directory), opens the mod's settings as ModMenu does, draws a burning entity and the
	 * first-person fire, and prints what came out. Screens are drawn to GAME/screenshots.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length > 0) {
			System.setProperty("fabric.gameDir", args[0]);
		}
		class_310 client = start(List.of("vanilla"));
		System.out.println("enabled packs: " + client.method_1520().method_29210());
		for (class_2248 block : List.of(class_2246.field_10036, class_2246.field_22089)) {
			System.out.printf("%s colour: #%06X%n", block, ColorProviderRegistry.BLOCK.get(block).method_1697(null, null, null, 0));
		}

		Path screenshots = Files.createDirectories(FabricLoader.getInstance().getGameDir().resolve("screenshots"));
		if (FabricLoader.getInstance().isModLoaded("modmenu")) {
			class_437 screen = openSettings(new class_437(class_2561.method_43470("Mods")) {});
			System.out.println("settings screen: " + screen.getClass().getSimpleName() + " \"" + screen.method_25440() + "\"");
			screenshot(screen, screenshots.resolve("settings.png"));
			if (screen instanceof ClothConfigScreen settings) {
				for (ConfigCategory category : settings.getCategories()) {
					System.out.println("  " + category.getCategoryKey());
					for (AbstractConfigListEntry<?> entry : category.getEntries()) {
						System.out.println("    " + entry.getFieldName() + ": " + entry.getDisplayedValue());
					}
				}
				// The tint's swatch opens the colour picker over the settings.
				List<class_339> tint = settings.getEntry("evtetro.option.tint").method_25396();
				click(tint.get(tint.size() - 1));
				System.out.println("after a click on the tint swatch: " + client.field_1755.getClass().getSimpleName());
				screenshot(client.field_1755, screenshots.resolve("picker.png"));
				client.field_1755.method_25419();
			}
		} else {
			System.out.println("ModMenu is not installed: no way into the settings");
		}

		class_10017 entity = new class_10017();
		entity.field_53329 = 0.6F;
		entity.field_53330 = 1.8F;
		class_4597 buffers = new class_4597();
		report("entity fire", woven("EntityFireMixin", new class_4587().method_23760(), buffers, entity, new Quaternionf(), new class_11697()), buffers);
		buffers = new class_4597();
		class_1058 sprite = new class_11697().method_73030(class_1088.field_5370);
		report("first-person fire", woven("FirstPersonFireMixin", new class_4587(), buffers, sprite), buffers);
	}

	/**
	 * A new start of the game with these packs enabled: the mod's client entrypoints run, client
	 * resources load once, then CLIENT_STARTED fires.
	 */
	public static class_310 start(List<String> enabledPacks) {
		ResourceManagerHelper.clear();
		ClientLifecycleEvents.CLIENT_STARTED.clear();
		ColorProviderRegistry.BLOCK.clear();
		class_310 client = new class_310();
		client.method_1520().method_14447(enabledPacks);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		client.method_1521();
		ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
		return client;
	}

	/** Opens the mod's settings over {@code parent} as ModMenu does, through the modmenu entrypoint. */
	public static class_437 openSettings(class_437 parent) {
		class_310.method_1551().method_1507(parent);
		ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		class_437 screen = api.getModConfigScreenFactory().create(parent);
		class_310.method_1551().method_1507(screen);
		return screen;
	}

	/** A press on the middle of a widget, as the mouse does it. */
	public static void click(class_339 widget) {
		widget.method_25402(new class_11909(widget.method_46426() + widget.method_25368() / 2.0,
				widget.method_46427() + widget.method_25364() / 2.0), false);
	}

	/**
	 * Calls the handler of one of the mod's client mixins as the woven game method does at its
	 * HEAD, with the method's arguments; true when it cancelled, so vanilla's draw is skipped.
	 */
	public static boolean woven(String mixin, Object... args) throws Exception {
		Class<?> type = Class.forName(mixinPackage(mixin) + "." + mixin);
		for (Method handler : type.getDeclaredMethods()) {
			Class<?>[] params = handler.getParameterTypes();
			if (params.length == args.length + 1 && params[args.length] == CallbackInfo.class) {
				CallbackInfo ci = new CallbackInfo(handler.getName(), true);
				Object[] withCallback = Arrays.copyOf(args, args.length + 1);
				withCallback[args.length] = ci;
				Object self = null;
				if (!Modifier.isStatic(handler.getModifiers())) {
					Constructor<?> constructor = type.getDeclaredConstructor();
					constructor.setAccessible(true);
					self = constructor.newInstance();
				}
				handler.setAccessible(true);
				try {
					handler.invoke(self, withCallback);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException cause ? cause : e;
				}
				return ci.isCancelled();
			}
		}
		throw new IllegalStateException("No injector in " + type);
	}

	/** The package of a client mixin listed in a mixin config that fabric.mod.json names. */
	private static String mixinPackage(String mixin) throws IOException {
		for (JsonElement configName : read("fabric.mod.json").getAsJsonArray("mixins")) {
			JsonObject config = read(configName.getAsString());
			for (JsonElement name : config.getAsJsonArray("client")) {
				if (name.getAsString().equals(mixin)) return config.get("package").getAsString();
			}
		}
		throw new IllegalStateException(mixin + " is in no mixin config");
	}

	private static JsonObject read(String resource) throws IOException {
		try (Reader in = new InputStreamReader(Main.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	private static void report(String what, boolean vanillaSkipped, class_4597 buffers) {
		System.out.println(what + ": " + (vanillaSkipped ? "drawn by the mod, vanilla skipped" : "left to vanilla"));
		buffers.buffers.forEach((layer, consumer) -> {
			float[] first = consumer.vertices.get(0);
			System.out.printf("  %d vertices, texture %s, colour r=%.2f g=%.2f b=%.2f a=%.2f%n", consumer.vertices.size(),
					layer.texture(), first[3], first[4], first[5], first[6]);
		});
	}

	private static void screenshot(class_437 screen, Path png) throws IOException {
		class_332 context = new class_332(screen.field_22789, screen.field_22790);
		screen.method_25394(context, 0, 0, 0.0F);
		context.save(png);
		System.out.println("  drawn to " + png);
	}
}
