/*
 * A bee that serves a BeehiveZombieEntity, linked only by UUID and looked up in the server world
 * when needed. Each server tick it copies the owner's target through becomeAggressive. When the
 * owner is gone, dead or without a hive, it counts ticks and removes itself after 200.
 * FollowHiveZombieGoal keeps it near an owner with no target, by pathing or teleporting. The UUID
 * is saved and restored so the link survives reloads, but the missing-owner counter is not saved.
 */
package fr.renmevia.evilmobs.entity;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4466;

import org.jetbrains.annotations.Nullable;

public final class HiveBeeEntity extends class_4466 {
    private static final String OWNER_NBT = "HiveZombie";

    /**
     * This stays null until setHiveZombie runs or a save with the key is loaded.
     */
    @Nullable
    private UUID hiveZombieUuid;
    /**
     * Kept in memory only, so it restarts at 0 after a reload.
     */
    private int missingOwnerTicks;

    public HiveBeeEntity(class_1299<? extends class_4466> type, class_1937 world) {
        super(type, world);
    }

    protected void method_5959() {
        super.method_5959();
        this.field_6201.method_6277(1, new FollowHiveZombieGoal(this));
    }

    public void setHiveZombie(BeehiveZombieEntity owner) {
        this.hiveZombieUuid = owner.method_5667();
        this.missingOwnerTicks = 0;
        // The bee is made persistent, and hive entry is blocked for 24000 ticks.
        this.method_5971();
        this.method_21807(24000);
    }

    public boolean isOwnedBy(BeehiveZombieEntity owner) {
        return this.hiveZombieUuid != null && this.hiveZombieUuid.equals(owner.method_5667());
    }

    @Nullable
    public BeehiveZombieEntity getHiveZombie() {
        // The lookup works only on a server world, so clients always get null, as does an owner
        // that is unloaded or of another type.
        if (this.hiveZombieUuid != null && this.method_37908() instanceof class_3218 serverWorld) {
            class_1297 entity = serverWorld.method_14190(this.hiveZombieUuid);
            return entity instanceof BeehiveZombieEntity owner ? owner : null;
        }
        return null;
    }

    public void becomeAggressive(@Nullable class_1309 target) {
        // Null, dead or ModTargeting-rejected targets are ignored and leave the bee's current
        // anger untouched.
        if (target == null || !target.method_5805() || ModTargeting.isInvalidCreativeTarget(target)) {
            return;
        }

        this.method_5980(target);
        // Besides the attack target, the bee records the anger UUID and 400 ticks of anger.
        this.method_29513(target.method_5667());
        this.method_29514(400);
        this.method_21807(24000);
    }

    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            return;
        }

        // The hive-entry block is renewed every server tick so it never runs out.
        this.method_21807(24000);
        BeehiveZombieEntity owner = this.getHiveZombie();
        // hasHive is required here but not in the goal's start check, so an owner that lost its
        // hive counts as missing.
        if (owner != null && owner.method_5805() && owner.hasHive()) {
            this.missingOwnerTicks = 0;
            class_1309 ownerTarget = owner.method_5968();
            if (ownerTarget != null
                    && ownerTarget.method_5805()
                    && !ModTargeting.isInvalidCreativeTarget(ownerTarget)) {
                this.becomeAggressive(ownerTarget);
            }
            return;
        }

        // Without a living owner carrying a hive, the bee vanishes after a while
        if (++this.missingOwnerTicks > 200) {
            // The counter is pre-incremented, so removal happens on the 201st consecutive bad
            // tick; one tick with a valid owner resets it.
            this.method_31472();
        }
    }

    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Nothing is written when the bee is unlinked, so it reloads as unowned.
        if (this.hiveZombieUuid != null) {
            nbt.method_25927(OWNER_NBT, this.hiveZombieUuid);
        }
    }

    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928(OWNER_NBT)) {
            this.hiveZombieUuid = nbt.method_25926(OWNER_NBT);
        }
    }

    @Nullable
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        return super.method_21771(world, mate);
    }

    /**
     * This goal pulls the bee back to its owner while the bee has no target.
     */
    private static final class FollowHiveZombieGoal extends class_1352 {
        private final HiveBeeEntity bee;
        @Nullable
        private BeehiveZombieEntity owner;
        private int repathCooldown;

        private FollowHiveZombieGoal(HiveBeeEntity bee) {
            this.bee = bee;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        public boolean method_6264() {
            this.owner = this.bee.getHiveZombie();
            // The goal starts beyond about 2.65 blocks (squared 7) but continues until about 1.73
            // blocks (squared 3), so it doesn't flicker at one distance.
            return this.owner != null && this.owner.method_5805() && this.bee.method_5968() == null
                    && this.bee.method_5858(this.owner) > 7.0D;
        }

        public boolean method_6266() {
            return this.owner != null && this.owner.method_5805() && this.owner.hasHive()
                    && this.bee.method_5968() == null && this.bee.method_5858(this.owner) > 3.0D;
        }

        public void method_6269() {
            // Starting at zero makes the first tick path at once, because the pre-decrement takes
            // it to -1.
            this.repathCooldown = 0;
        }

        public void method_6270() {
            this.owner = null;
            // The path is cleared so the bee doesn't keep flying at the owner after the goal ends.
            this.bee.method_5942().method_6340();
        }

        public void method_6268() {
            if (this.owner == null) {
                return;
            }

            this.bee.method_5988().method_6226(this.owner, 30.0F, 30.0F);
            double distanceSquared = this.bee.method_5858(this.owner);
            // Too far away: teleport just above the owner
            if (distanceSquared > 400.0D) {
                // Past 20 blocks (squared 400) the bee is placed 2.2 above the owner, with x and z
                // offsets each in -0.75 to 0.75 from nextDouble.
                class_243 pos = this.owner.method_19538()
                        .method_1031((this.bee.method_59922().method_43058() - 0.5D) * 1.5D, 2.2D,
                                (this.bee.method_59922().method_43058() - 0.5D) * 1.5D);
                this.bee.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, this.bee.method_36454(), this.bee.method_36455());
                return;
            }

            if (--this.repathCooldown <= 0) {
                // The path is refreshed every 8 ticks at speed 1.18 rather than on every tick.
                this.repathCooldown = 8;
                this.bee.method_5942().method_6335(this.owner, 1.18D);
            }
        }
    }
}
