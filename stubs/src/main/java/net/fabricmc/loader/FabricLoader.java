// Stand-in of Fabric Loader (not the loader). As a java agent (-javaagent:stubs.jar[=client|server]) it reads every
// fabric.mod.json on the class path and applies the mixins they name with the real Mixin library as classes load,
// client mixins on the client side only. When the host starts the game, start() runs the mods' entrypoints for the
// side: all "main" ones, then "client" or "server".
package net.fabricmc.loader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static final List<String> RAN = new ArrayList<>();
    private static EnvType side;

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        side = "server".equals(args) ? EnvType.SERVER : EnvType.CLIENT;
        MixinBootstrap.init();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            JsonObject mod = new Gson().fromJson(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8), JsonObject.class);
            MODS.add(mod);
            if (mod.has("mixins")) {
                // Each mixins entry is read as a string naming a configuration. Fabric Loader also
                // accepts an object with config and environment keys, which getAsString rejects
                // here.
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(side == EnvType.CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        IMixinTransformer transformer = ((MixinService) org.spongepowered.asm.service.MixinService.getService()).start();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/asm/")) {
                    return null;
                }
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    // The JVM would swallow it.
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    public static EnvType getEnvironmentType() {
        return side;
    }

    /** Runs the entrypoints once; later calls do nothing. */
    public static synchronized void start() throws ReflectiveOperationException {
        if (side == null) {
            throw new IllegalStateException("the loader starts as a java agent: -javaagent:stubs.jar[=client|server]");
        }
        if (!RAN.isEmpty()) {
            return;
        }
        for (String kind : new String[]{"main", side == EnvType.CLIENT ? "client" : "server"}) {
            for (JsonObject mod : MODS) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(kind)) {
                    continue;
                }
                for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                    // Each entry must be a class name built through its no-argument constructor.
                    // Fabric Loader also takes Class::member references and objects naming a
                    // language adapter, which this code does not support.
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) {
                        ((ModInitializer) entrypoint).onInitialize();
                    } else if (kind.equals("client")) {
                        ((ClientModInitializer) entrypoint).onInitializeClient();
                    } else {
                        ((DedicatedServerModInitializer) entrypoint).onInitializeServer();
                    }
                    RAN.add(kind + " " + name.getAsString());
                }
            }
        }
    }

    /** The entrypoints that ran, as "kind class". */
    public static List<String> getRanEntrypoints() {
        return RAN;
    }
}
