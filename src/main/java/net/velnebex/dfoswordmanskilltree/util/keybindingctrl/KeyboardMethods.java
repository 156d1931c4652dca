package net.velnebex.dfoswordmanskilltree.util.keybindingctrl;

import net.minecraft.class_1297;
import net.velnebex.dfoswordmanskilltree.geomodel.models.eff.target.TargetZoneSelectionEntity;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.velnebex.dfoswordmanskilltree.util.Vector3fMethods;
import net.velnebex.somebasicskills.util.MethodEntityAction;

/**
 * The local player's movement and hotbar keys. The server takes them ("kidnaps" them) while a
 * skill needs the player still, and frees them when it ends; the client's input handling asks
 * the two isXxxKidnapped flags before moving the player or switching hotbar slots. Held movement
 * keys are recorded here by the client's input handling; the target-zone renderer reads them to
 * steer its zone, while the skill that spawned it keeps the movement keys kidnapped so the same
 * keys do not walk the player.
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
    private static final boolean[] pressedMovementKeys = new boolean[DIRECTION_YAW_OFFSET.length];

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

    public static boolean isClientPlayerMovementKeybindingsKidnapped() {
        return movementKeybindingsKidnapped;
    }

    public static boolean isClientPlayerHotBarKeybindingsKidnapped() {
        return hotBarKeybindingsKidnapped;
    }

    /**
     * Called by the client's input handling when a movement key goes down or up.
     */
    public static void setClientMovementKeyPressed(int direction, boolean pressed) {
        pressedMovementKeys[direction] = pressed;
    }

    /**
     * One entry per movement key: its direction while held, -1 while not.
     */
    public static int[] getClientPlayerPressingMovementKeyDirectionArr() {
        int[] directions = new int[pressedMovementKeys.length];
        for (int direction = 0; direction < pressedMovementKeys.length; direction++) {
            directions[direction] = pressedMovementKeys[direction] ? direction : -1;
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
