// Stand-in for Fabric Loader's FabricLoader: the example host sets the instance when it starts the game.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Instance.loader;
    }

    boolean isModLoaded(String id);

    Path getConfigDir();

    final class Instance {
        public static FabricLoader loader;
    }
}
