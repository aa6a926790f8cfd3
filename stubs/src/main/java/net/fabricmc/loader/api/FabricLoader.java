// Stand-in for Fabric Loader's FabricLoader (host), written for this mod's calls; not the real interface.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Holder.INSTANCE;
    }

    /** The config folder: {@code config/} under the working directory. */
    Path getConfigDir();

    final class Holder {
        private static final FabricLoader INSTANCE = () -> Paths.get("").toAbsolutePath().resolve("config");

        private Holder() {
        }
    }
}
