// Replacement for the skill framework's FetchConfigKeyValFromServer, written from this mod's calls alone.
package net.velnebex.somebasicskills.networking.packet;

import java.util.HashMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.util.MethodConfigHelper;

/**
 * The server's stored value of one setting, so the client shows the same; a setting the client
 * has not registered is added.
 */
public record FetchConfigKeyValFromServer(String groupKey, String entryKey, int value) implements class_8710 {
    public static final class_8710.class_9154<FetchConfigKeyValFromServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills", "fetch_config_key_val_from_server"));

    public static final class_9139<class_9129, FetchConfigKeyValFromServer> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48554, FetchConfigKeyValFromServer::groupKey,
            class_9135.field_48554, FetchConfigKeyValFromServer::entryKey,
            class_9135.field_49675, FetchConfigKeyValFromServer::value,
            FetchConfigKeyValFromServer::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchConfigKeyValFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            HashMap<String, MethodConfigHelper> group = GlobalClientPlayerValues.getCPlayerConfig2Settings().computeIfAbsent(data.groupKey(), key -> new HashMap<>());
            MethodConfigHelper setting = group.get(data.entryKey());
            if (setting == null) {
                group.put(data.entryKey(), new MethodConfigHelper(GlobalClientPlayerValues::DefaultSettingOnOff, data.value(), true));
            } else {
                setting.setIntValue(data.value());
            }
        });
    }
}
