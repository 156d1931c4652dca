package net.velnebex.dfoswordmanskilltree.dfoswdregistry.humanoidlayer;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.humanoidlayer.models.KatanaModel;
import net.velnebex.somebasicskills.globalmethods.GeneralMethods;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_10034;
import net.minecraft.class_10042;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5601;
import net.minecraft.class_583;

/**
 * The skill effect layer of the player renderer: the skill katana held in the player's left hand,
 * drawn with KatanaModel.
 */
public class SkillEffLayer<S extends class_10042, M extends class_583<S>> extends class_3887<S, M> {
    public static final class_5601 KATANA_MODEL_LAYER = new class_5601(GeneralMethods.getMCResourceLocation("dfoswordmanskilltree", "skill_katana"), "main");
    public static final class_2960 KATANA_TEXTURE = GeneralMethods.getMCResourceLocation("dfoswordmanskilltree", "textures/entity/humanoidlayer/katana.png");

    private final KatanaModel<class_10034> katanaModel;

    /**
     * The model is baked from KATANA_MODEL_LAYER, so registerKatanaModelLayer must have run before
     * the player renderer is built.
     */
    public SkillEffLayer(class_3883<S, M> context) {
        super(context);
        this.katanaModel = new KatanaModel<>(class_310.method_1551().method_31974().method_32072(KATANA_MODEL_LAYER));
    }

    /**
     * Called once from the client entrypoint.
     */
    public static void registerKatanaModelLayer() {
        EntityModelLayerRegistry.registerModelLayer(KATANA_MODEL_LAYER, KatanaModel::createLeftOffHandLayer);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, S state, float limbAngle, float limbDistance) {
        if (state instanceof class_10034 bipedState) {
            // The katana hangs from the model's left arm. Posing the model from the same state as
            // the player's model puts it in that player's left hand.
            katanaModel.method_2819(bipedState);
            class_3887.method_23199(katanaModel, KATANA_TEXTURE, matrices, vertexConsumers, light, bipedState, -1);
        }
    }
}
