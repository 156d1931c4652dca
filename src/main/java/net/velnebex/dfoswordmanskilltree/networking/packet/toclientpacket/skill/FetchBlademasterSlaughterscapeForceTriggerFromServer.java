/*
 * Lets the server force one owner's client-side Slaughterscape swords to a set lifetime. handle
 * resolves the owner from its integer id in the client level, asks Blademaster037 for that owner's
 * sword list, and sets every sword in it to a lifetime of 300.
 */
package net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.skill;

import java.util.ArrayList;

import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.swd.blademaster.slaughterscape.SlaughterscapeSwordEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.skilldata.skillaction.blademaster.active.Blademaster037;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record FetchBlademasterSlaughterscapeForceTriggerFromServer(int OwnerID) implements class_8710 {
    public static final class_8710.class_9154<FetchBlademasterSlaughterscapeForceTriggerFromServer> TYPE = new class_8710.class_9154<>(GeneralMethods.getMCResourceLocation("somebasicskills",
            "fetch_blademaster_slaughterscape_force_trigger_from_server"));

    /**
     * Only the owner's id is sent, so the packet has an effect only if the client already tracks
     * both the owner and its swords.
     */
    public static final class_9139<class_9129, FetchBlademasterSlaughterscapeForceTriggerFromServer> STREAM_CODEC =
            class_9139.method_56434(class_9135.field_49675, FetchBlademasterSlaughterscapeForceTriggerFromServer::OwnerID,
                    FetchBlademasterSlaughterscapeForceTriggerFromServer::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(FetchBlademasterSlaughterscapeForceTriggerFromServer data, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            if (DfoGeneralMethods.getClientLevel() == null) return;
            class_1297 owner = EntityMethods.getEntityByIntID(DfoGeneralMethods.getClientLevel(), data.OwnerID());
            // An owner unknown to the client, or one without a recorded sword list, leaves
            // everything unchanged.
            if (owner != null) {
                ArrayList<SlaughterscapeSwordEntity> slaughterscapeSwordEntitiesArr = Blademaster037.getBlademaster037ClientSwordEntityArr(owner);
                if (slaughterscapeSwordEntitiesArr != null){
                    for (SlaughterscapeSwordEntity slaughterscapeSwordEntity : slaughterscapeSwordEntitiesArr){
                        // Each sword receives the same absolute value, which overwrites its
                        // current lifetime rather than adding to it.
                        slaughterscapeSwordEntity.setLifetime(300);
                    }
                }
            }
        });
    }
}
