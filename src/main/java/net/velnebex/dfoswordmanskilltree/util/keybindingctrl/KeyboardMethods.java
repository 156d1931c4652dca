package net.velnebex.dfoswordmanskilltree.util.keybindingctrl;

import net.minecraft.class_1297;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3675;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.target.TargetZoneSelectionEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.somebasicskills.globalvalues.GlobalClientPlayerValues;
import net.velnebex.somebasicskills.util.MethodEntityAction;
import org.lwjgl.glfw.GLFW;

/**
 * The local player's movement and hotbar keys. The server takes them ("kidnaps" them) while a
 * skill needs the player still, and frees them when it ends. While the movement keys are kidnapped
 * or the framework immobilizes the player, each client tick takes the held movement keys from the
 * game's key bindings, so they do not walk the player, and gives them back once freed. The
 * target-zone renderer reads the held keys (taken or not) to steer its zone, while the skill that
 * spawned it keeps the movement keys kidnapped so the same keys do not walk the player.
 * <p>
 * Movement directions: 0 forward, 1 back, 2 left, 3 right, relative to the local player's facing.
 */
public class KeyboardMethods {
    /**
     * How far one action moves the steered entity. The target-zone renderer runs the actions on
     * every frame, so the speed scales with the frame rate.
     */
    private static final float MOVEMENT_STEP_PER_ACTION = 0.05F;
    /**
     * Added to the player's facing for each direction: left is a quarter turn counterclockwise
     * seen from above, which in Minecraft's yaw is -90.
     */
    private static final float[] DIRECTION_YAW_OFFSET = {0.0F, 180.0F, -90.0F, 90.0F};

    private static boolean movementKeybindingsKidnapped = false;
    private static boolean hotBarKeybindingsKidnapped = false;
    private static final boolean[] takenMovementKeys = new boolean[DIRECTION_YAW_OFFSET.length];

    private static final MethodEntityAction[] CLIENT_MOVEMENT_ENTITY_ACTION = {
            entity -> moveTargetLocAlongPlayerFacing(entity, 0),
            entity -> moveTargetLocAlongPlayerFacing(entity, 1),
            entity -> moveTargetLocAlongPlayerFacing(entity, 2),
            entity -> moveTargetLocAlongPlayerFacing(entity, 3),
    };

    public static void KidnapClientPlayerMovementKeybindings() {
        movementKeybindingsKidnapped = true;
    }

    public static void FreeClientPlayerMovementKeybindings() {
        movementKeybindingsKidnapped = false;
    }

    public static void KidnapClientPlayerHotBarKeybindings() {
        hotBarKeybindingsKidnapped = true;
    }

    public static void FreeClientPlayerHotBarKeybindings() {
        hotBarKeybindingsKidnapped = false;
    }

    /**
     * The game's movement key bindings, indexed by direction.
     */
    private static class_304[] getClientMovementKeys() {
        class_315 options = class_310.method_1551().field_1690;
        return new class_304[]{options.field_1894, options.field_1881, options.field_1913, options.field_1849};
    }

    /**
     * Whether the key or mouse button bound to the key binding is held down right now.
     */
    private static boolean isBoundKeyHeld(class_304 keyBinding) {
        class_3675.class_306 boundKey = class_3675.method_15981(keyBinding.method_1428());
        long window = class_310.method_1551().method_22683().method_4490();
        if (boundKey.method_1442() == class_3675.class_307.field_1672) {
            return GLFW.glfwGetMouseButton(window, boundKey.method_1444()) == GLFW.GLFW_PRESS;
        }
        return class_3675.method_15987(window, boundKey.method_1444());
    }

    /**
     * Run at the start of each client tick: while the movement keys are kidnapped or the player is
     * immobilized, a held movement key is taken (unpressed, so it does not walk the player); once
     * free, the keys taken that are still held are pressed again.
     */
    public static void takeOrGiveBackClientMovementKeys(class_310 client) {
        boolean locked = movementKeybindingsKidnapped || GlobalClientPlayerValues.isCPlayerImmobilized();
        class_304[] keys = getClientMovementKeys();
        for (int direction = 0; direction < keys.length; direction++) {
            if (locked && keys[direction].method_1434()) {
                takenMovementKeys[direction] = true;
                keys[direction].method_23481(false);
            } else if (!locked && takenMovementKeys[direction]) {
                takenMovementKeys[direction] = false;
                keys[direction].method_23481(isBoundKeyHeld(keys[direction]));
            }
        }
    }

    /**
     * One entry per movement key: its direction while held (taken or not), -1 while not.
     */
    public static int[] getClientPlayerPressingMovementKeyDirectionArr() {
        class_304[] keys = getClientMovementKeys();
        int[] directions = new int[keys.length];
        for (int direction = 0; direction < keys.length; direction++) {
            directions[direction] = takenMovementKeys[direction] && isBoundKeyHeld(keys[direction]) || keys[direction].method_1434() ? direction : -1;
        }
        return directions;
    }

    /**
     * Indexed by direction; each moves a target zone's target location one step that way.
     */
    public static MethodEntityAction[] getClientMovementEntityAction() {
        return CLIENT_MOVEMENT_ENTITY_ACTION;
    }

    private static void moveTargetLocAlongPlayerFacing(class_1297 entity, int direction) {
        TargetZoneSelectionEntity targetZone = (TargetZoneSelectionEntity) entity;
        float yaw = EntityMethods.getEntityHorizontalFacingDeg(DfoGeneralMethods.getClientPlayer()) + DIRECTION_YAW_OFFSET[direction];
        targetZone.setTargetLoc(
                targetZone.getTargetPosX() + Vector3fMethods.PolarProjectionFromXHorizon(MOVEMENT_STEP_PER_ACTION, yaw),
                targetZone.getTargetPosY(),
                targetZone.getTargetPosZ() + Vector3fMethods.PolarProjectionFromZHorizon(MOVEMENT_STEP_PER_ACTION, yaw));
    }
}
