package net.velnebex.dfoswordmanskilltree.globalmethods;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Which side the code runs on, and the client's own objects. Every client getter gives null
 * while there is no client (on a server), or while the client has no player or level yet.
 */
public class DfoGeneralMethods {

    /**
     * True in a process that has made its client. The skills' init() methods register their
     * server actions only when this is false, so they run before the client is made (as the
     * mod's start does). A dedicated server answers false without loading the client class.
     */
    public static boolean isClientSide() {
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT && class_310.method_1551() != null;
    }

    public static boolean isLevelClientSide(class_1937 level) {
        return level.method_8608();
    }

    public static class_746 getClientPlayer() {
        class_310 client = class_310.method_1551();
        return client == null ? null : client.field_1724;
    }

    public static class_638 getClientLevel() {
        class_310 client = class_310.method_1551();
        return client == null ? null : client.field_1687;
    }

    public static class_1297 getClientCameraEntity() {
        class_310 client = class_310.method_1551();
        return client == null ? null : client.method_1560();
    }

    public static class_310 getMinecraftInstance() {
        return class_310.method_1551();
    }
}
