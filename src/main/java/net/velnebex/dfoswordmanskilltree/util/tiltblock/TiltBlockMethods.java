package net.velnebex.dfoswordmanskilltree.util.tiltblock;

import net.velnebex.dfoswordmanskilltree.dfoswdregistry.SoundRegistry;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.networking.packet.toclientpacket.FetchTiltBlockActionPacketFromServer;
import net.velnebex.dfoswordmanskilltree.util.BlockVec3;
import net.velnebex.dfoswordmanskilltree.util.ExtraMathMethods;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.TiltBlock;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.TiltBlockState;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.TiltBlocksRegistry;
import net.velnebex.dfoswordmanskilltree.util.tiltblock.block.entity.TiltBlockEntity;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2396;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class TiltBlockMethods {
    private static final class_3414[] TILT_ZONE_SOUNDS = {SoundRegistry.SD_MON_GROUND_SMASH_01, SoundRegistry.SD_MON_GROUND_SMASH_02,
            SoundRegistry.SD_MON_GROUND_SMASH_03, SoundRegistry.SD_MON_GROUND_SMASH_04};

    /**
     * Turns the ground blocks of a circle into tilt blocks. Every block whose centre lies within
     * radius of the centre, horizontally, at the ground level of the centre (the first solid block
     * with air above, from one block above the centre's height down to one below) is stored in
     * the temporary block state map and replaced by the tilt block state; the level then makes its
     * TiltBlockEntity, which tilts it away from the centre and bounces it bouncingHeight high over
     * bouncingTotalTimeTicks, later the further it lies from the centre. DfoClientPlayerActionOverlayTimer
     * counts each entity's lifetime in this same level and puts the block back after
     * lifeTimeTicks (up to a quarter more, at random per block, with hasRandomizedLifeTimeTicks).
     *
     * A block that is already tilting is set up again with the new values when
     * shouldResetBlockState is true and left alone otherwise. Blocks holding another block entity
     * are never replaced. hasSound plays a ground smash at the centre, with the client's player as
     * its source, so that the client level plays it; hasParticle throws up a piece of each tilted
     * block. A server level changes no block: the zone is sent to every player in it, and each
     * client sets it up in its own level.
     */
    public static void SetupCircleTiltBlocksZone(Vector3f center, class_1937 level, float radius, int lifeTimeTicks, float bouncingHeight,
                                                 int bouncingTotalTimeTicks, boolean shouldResetBlockState, boolean hasRandomizedLifeTimeTicks,
                                                 boolean hasSound, boolean hasParticle) {
        if (level == null || radius <= 0.0F) return;
        if (level instanceof class_3218 serverLevel) {
            for (class_3222 serverPlayer : PlayerLookup.world(serverLevel)) {
                ServerPlayNetworking.send(serverPlayer, new FetchTiltBlockActionPacketFromServer(center.x(), center.y(), center.z(), radius, lifeTimeTicks,
                        bouncingHeight, bouncingTotalTimeTicks, shouldResetBlockState, hasRandomizedLifeTimeTicks, hasSound, hasParticle));
            }
            return;
        }
        TiltBlockState tiltBlockState = TiltBlock.getDefaultTiltBlockState(TiltBlocksRegistry.TILT_BLOCK_REGISTRY_OBJECT);
        int centerY = (int) Math.floor(center.y());
        int minX = (int) Math.floor(center.x() - radius);
        int maxX = (int) Math.floor(center.x() + radius);
        int minZ = (int) Math.floor(center.z() - radius);
        int maxZ = (int) Math.floor(center.z() + radius);
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                float dx = x + 0.5F - center.x();
                float dz = z + 0.5F - center.z();
                float dist = (float) Math.sqrt(dx * dx + dz * dz);
                if (dist > radius) continue;
                class_2338 blockPos = findGroundBlockPos(level, x, centerY, z);
                if (blockPos == null) continue;

                int maxLifeTimeTicks = hasRandomizedLifeTimeTicks ? lifeTimeTicks + ExtraMathMethods.randomInt(lifeTimeTicks / 4 + 1) : lifeTimeTicks;
                Vector3f translate = new Vector3f(ExtraMathMethods.randomFloat(0.1F) - 0.05F, ExtraMathMethods.randomFloat(0.1F), ExtraMathMethods.randomFloat(0.1F) - 0.05F);
                Quaternionf rotation = getTiltRotation(dx, dz);

                class_2680 currentBlockState = level.method_8320(blockPos);
                if (currentBlockState instanceof TiltBlockState) {
                    if (shouldResetBlockState && level.method_8321(blockPos) instanceof TiltBlockEntity tiltBlockEntity) {
                        tiltBlockEntity.setTranslate(translate);
                        tiltBlockEntity.setRotation(rotation);
                        tiltBlockEntity.setDist(dist);
                        tiltBlockEntity.setTotalDist(radius);
                        tiltBlockEntity.setBouncingHeight(bouncingHeight);
                        tiltBlockEntity.setBouncingTimeTicks(bouncingTotalTimeTicks);
                        tiltBlockEntity.setMaxLifeTimeTicks(maxLifeTimeTicks);
                        tiltBlockEntity.setLifeTimeTicks(0);
                    }
                    continue;
                }
                tiltBlockState.setupTiltBlock(new BlockVec3(blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260()),
                        currentBlockState, translate, rotation, dist, radius, bouncingHeight, bouncingTotalTimeTicks, maxLifeTimeTicks);
                level.method_8652(blockPos, tiltBlockState, 3);
                if (hasParticle) {
                    level.method_8406(new class_2388(getBlockParticleType(), currentBlockState), x + 0.5, blockPos.method_10264() + 1.1, z + 0.5,
                            0.0, 0.1 + ExtraMathMethods.randomFloat(0.2F), 0.0);
                }
            }
        }
        if (hasSound) {
            level.method_43128(DfoGeneralMethods.getClientPlayer(), center.x(), center.y(), center.z(),
                    TILT_ZONE_SOUNDS[ExtraMathMethods.randomInt(TILT_ZONE_SOUNDS.length)], class_3419.field_15248, 0.8F, 1.0F);
        }
    }

    /**
     * The top solid block of the column near centerY, or null when the column holds none there or
     * the block carries a block entity of another kind.
     */
    private static class_2338 findGroundBlockPos(class_1937 level, int x, int centerY, int z) {
        for (int y = centerY + 1; y >= centerY - 1; y--) {
            class_2338 blockPos = new class_2338(x, y, z);
            class_2680 blockState = level.method_8320(blockPos);
            if (blockState.method_26215() && !(blockState instanceof TiltBlockState)) continue;
            if (!level.method_8320(new class_2338(x, y + 1, z)).method_26215()) continue;
            class_2586 blockEntity = level.method_8321(blockPos);
            if (blockEntity != null && !(blockEntity instanceof TiltBlockEntity)) return null;
            return blockPos;
        }
        return null;
    }

    /**
     * A tilt of 4 to 12 degrees about the horizontal axis across the direction from the centre,
     * so the block leans away from it; the centre block leans a random way.
     */
    private static Quaternionf getTiltRotation(float dx, float dz) {
        float length = (float) Math.sqrt(dx * dx + dz * dz);
        if (length < 1.0E-4F) {
            float randomRad = ExtraMathMethods.randomFloat((float) (2.0 * Math.PI));
            dx = (float) Math.cos(randomRad);
            dz = (float) Math.sin(randomRad);
            length = 1.0F;
        }
        float angleRad = (float) Math.toRadians(4.0F + ExtraMathMethods.randomFloat(8.0F));
        return new Quaternionf().rotationAxis(angleRad, dz / length, 0.0F, -dx / length);
    }

    @SuppressWarnings("unchecked")
    private static class_2396<class_2388> getBlockParticleType() {
        return (class_2396<class_2388>) class_7923.field_41180.method_63535(class_2960.method_60656("block"));
    }
}
