/*
 * Defines a stone golem mob. It has fixed attribute values, a natural spawn rule limited to
 * heights 1 to 64 away from open sky, and goals that include a headbutt melee attack with a
 * 65-tick cooldown. Projectiles that hit it are sent back by a shared deflection handler, mostly
 * toward their shooter. Damage that has an attacking entity is cancelled one time in four, with a
 * sound and particles. A landed hit gives the target a strong 10-tick effect and cancels its
 * upward motion. Each server tick it also clears a target that ModTargeting rejects as creative.
 */
package fr.renmevia.evilmobs.entity;

import fr.renmevia.evilmobs.sound.ModSounds;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_9109;

import org.jetbrains.annotations.Nullable;

public class StoneGolemEntity extends class_1588 {
    /**
     * Speed is 1.12 times the incoming speed, but at least 0.75. For example, 2.0 becomes 2.24,
     * and 0.5 becomes 0.75. Direction is chosen in this order: toward the eyes of a living
     * previous owner, then straight back along a non-zero incoming motion, then along the hit
     * entity's look vector, then a fixed vector.
     */
    private static final class_9109 GOLEM_PROJECTILE_DEFLECTION = (projectile, hitEntity, random) -> {
        class_1297 previousOwner = projectile.method_24921();
        class_243 incoming = projectile.method_18798();
        double speed = Math.max(0.75, incoming.method_1033() * 1.12);

        class_243 direction;
        if (previousOwner != null && previousOwner.method_5805()) {
            direction = previousOwner.method_33571().method_1020(projectile.method_19538()).method_1029();
        } else if (incoming.method_1027() > 1.0E-6) {
            direction = incoming.method_1029().method_1021(-1.0);
        } else if (hitEntity != null) {
            direction = hitEntity.method_5828(1.0F).method_1029();
        } else {
            direction = new class_243(0.0, 0.25, 1.0).method_1029();
        }

        projectile.method_18799(direction.method_1021(speed));
        // The owner becomes the entity that was hit, so the returned projectile counts as that
        // entity's.
        projectile.method_7432(hitEntity);
        if (hitEntity != null) {
            hitEntity.method_5783(
                    ModSounds.STONE_GOLEM_ATTACK,
                    0.85F,
                    1.18F + random.method_43057() * 0.1F
            );
        }
    };

    public static final int STUN_DURATION_TICKS = 10;
    public static final int ATTACK_COOLDOWN_TICKS = 65;
    public static final int MIN_NATURAL_SPAWN_Y = 1;
    /**
     * The spawn height range is inclusive at both ends.
     */
    public static final int MAX_NATURAL_SPAWN_Y = 64;

    public StoneGolemEntity(class_1299<? extends StoneGolemEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 8;
    }

    public static class_5132.class_5133 createStoneGolemAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 52.0)
                .method_26868(class_5134.field_23719, 0.20)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23724, 10.0)
                .method_26868(class_5134.field_23717, 28.0)
                .method_26868(class_5134.field_23718, 0.8);
    }

    /**
     * Checked in order: height range, no sky view, air at the position and the block above, and a
     * floor block that passes its solidity check. Only then does the standard hostile spawn check
     * run.
     */
    public static boolean canStoneGolemSpawn(
            class_1299<StoneGolemEntity> type,
            class_5425 world,
            class_3730 spawnReason,
            class_2338 pos,
            class_5819 random
    ) {
        return pos.method_10264() >= MIN_NATURAL_SPAWN_Y
                && pos.method_10264() <= MAX_NATURAL_SPAWN_Y
                && !world.method_8311(pos)
                && world.method_8320(pos).method_26215()
                && world.method_8320(pos.method_10084()).method_26215()
                && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())
                && class_1588.method_20680(type, world, spawnReason, pos, random);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs only on the server side.
        if (!method_37908().field_9236) {
            ModTargeting.clearInvalidCreativeTarget(this);
        }
    }

    @Override
    public class_9109 method_56071(class_1676 projectile) {
        return GOLEM_PROJECTILE_DEFLECTION;
    }

    @Override
    protected void method_5959() {
        // Smaller numbers are higher priority. The headbutt goal (2) comes before wandering and
        // looking around.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new HeadbuttGoal(this, 1.0, true));
        this.field_6201.method_6277(7, new class_1394(this, 0.6));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(9, new class_1376(this));

        // The target selector answers attackers first, then picks up players.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Applies only on the server and only when the damage has an attacking entity. nextInt(4)
        // == 0 gives a 1-in-4 chance. Returning false means no damage is taken.
        if (!this.method_37908().field_9236 && source.method_5529() != null && this.field_5974.method_43048(4) == 0) {
            this.method_5783(class_3417.field_14658, 1.0F, 0.82F + this.field_5974.method_43057() * 0.12F);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                class_2680 particleState = this.method_55667();
                // If the block state used for particles is air or in the tag, a fixed block state
                // is used for the particles instead.
                if (particleState.method_26215() || particleState.method_26164(class_3481.field_44471)) {
                    particleState = class_2246.field_10445.method_9564();
                }
                serverWorld.method_14199(
                        new class_2388(class_2398.field_11217, particleState),
                        this.method_23317(),
                        this.method_23323(0.62),
                        this.method_23321(),
                        9,
                        0.38,
                        0.52,
                        0.38,
                        0.05
                );
            }
            return false;
        }

        return super.method_5643(source, amount);
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The extra effects happen only when the inherited attack actually landed.
        boolean hit = super.method_6121(target);
        if (hit && target instanceof class_1309 livingTarget) {
            // Amplifier 255 for STUN_DURATION_TICKS (10 ticks). The status effect is not shown as
            // particles.
            livingTarget.method_6092(new class_1293(class_1294.field_5909, STUN_DURATION_TICKS, 255, false, false, true));
            // Horizontal motion is zeroed and vertical motion is kept only if it is downward.
            livingTarget.method_18800(0.0, Math.min(0.0, livingTarget.method_18798().field_1351), 0.0);
            this.method_5783(ModSounds.STONE_GOLEM_ATTACK, 1.15F, 0.92F + this.field_5974.method_43057() * 0.10F);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                class_2680 particleState = this.method_55667();
                if (particleState.method_26215() || particleState.method_26164(class_3481.field_44471)) {
                    particleState = class_2246.field_10340.method_9564();
                }
                serverWorld.method_14199(
                        new class_2388(class_2398.field_11217, particleState),
                        target.method_23317(),
                        target.method_23323(0.65),
                        target.method_23321(),
                        12,
                        0.30,
                        0.25,
                        0.30,
                        0.05
                );
            }
        }
        return hit;
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        return ModSounds.STONE_GOLEM_AMBIENT;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return ModSounds.STONE_GOLEM_HURT;
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.STONE_GOLEM_DEATH;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        this.method_5783(ModSounds.STONE_GOLEM_STEP, 0.9F, 0.88F + this.field_5974.method_43057() * 0.08F);
    }

    protected static final class HeadbuttGoal extends class_1366 {
        /**
         * pauseWhenMobIdle is passed straight to the inherited melee goal.
         */
        protected HeadbuttGoal(StoneGolemEntity golem, double speed, boolean pauseWhenMobIdle) {
            super(golem, speed, pauseWhenMobIdle);
        }

        /**
         * Sets the wait between headbutts to ATTACK_COOLDOWN_TICKS, which is 65 ticks.
         */
        @Override
        protected int method_28349() {
            return ATTACK_COOLDOWN_TICKS;
        }
    }
}
