// Stand-in for the game's Entity (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private final class_1937 world;
    protected final class_5819 field_5974;
    protected final class_2945 field_6011;

    private final int id = NEXT_ID.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();

    // age in ticks
    public int field_6012;
    public float field_6017;
    // timeUntilRegen: the host's hurt cooldown; damage here does not use it
    public int field_6008;
    // previous rotation
    public float field_5982;
    public float field_6004;
    // set when velocity was changed and should reach clients
    public boolean field_6007;
    // whether the last move was blocked sideways; the host sets it (no collision here)
    public boolean field_5976;

    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_4050 pose = class_4050.field_18076;
    private final Set<String> commandTags = new LinkedHashSet<>();
    private boolean onGround;
    private boolean sprinting;
    private boolean noGravity;
    private class_1297 vehicle;
    private float width;
    private float height;
    private float sizeScale = 1.0F;
    private int fireTicks;
    private class_5529 removalReason;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // seeded from the world's random, so a seeded world gives repeatable entities
        this.field_5974 = world != null ? class_5819.method_43049(world.field_9229.method_43055()) : class_5819.method_43047();
        this.width = type.method_17685();
        this.height = type.method_17686();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.method_56916();
    }

    // initDataTracker: subclasses add their tracked values
    protected void method_5693(class_2945.class_9222 builder) {
    }

    // getType / getWorld
    public class_1299<?> method_5864() {
        return this.type;
    }

    public class_1937 method_37908() {
        return this.world;
    }

    // getId / getUuid
    public int method_5628() {
        return this.id;
    }

    public UUID method_5667() {
        return this.uuid;
    }

    // getRandom
    public class_5819 method_59922() {
        return this.field_5974;
    }

    // getDataTracker
    public class_2945 method_5841() {
        return this.field_6011;
    }

    // tick: ages the entity, keeps the previous rotation and applies velocity
    public void method_5773() {
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
        this.field_6012++;
        this.method_5814(this.x + this.velocity.field_1352, this.y + this.velocity.field_1351, this.z + this.velocity.field_1350);
        if (this.fireTicks > 0) {
            this.fireTicks--;
        }
    }

    // position
    public double method_23317() {
        return this.x;
    }

    public double method_23318() {
        return this.y;
    }

    public double method_23321() {
        return this.z;
    }

    public class_243 method_19538() {
        return new class_243(this.x, this.y, this.z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // refreshPositionAfterTeleport
    public void method_24203(double x, double y, double z) {
        this.method_5814(x, y, z);
    }

    // refreshPositionAndAngles: also resets the previous rotation
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.method_5814(x, y, z);
        this.method_36456(yaw);
        this.method_36457(pitch);
        this.field_5982 = yaw;
        this.field_6004 = pitch;
    }

    // getBlockPos
    public class_2338 method_24515() {
        return class_2338.method_49637(this.x, this.y, this.z);
    }

    // getBlockY
    public int method_31478() {
        return (int) Math.floor(this.y);
    }

    // getSteppingBlockState: the block just below the entity's feet
    public class_2680 method_55667() {
        return this.world.method_8320(class_2338.method_49637(this.x, this.y - 1.0E-5, this.z));
    }

    // isTouchingWater / isSubmergedInWater: water at the feet / at the eyes
    public boolean method_5799() {
        return this.world.method_8316(this.method_24515()).method_15767(class_3486.field_15517);
    }

    public boolean method_5869() {
        return this.world.method_8316(class_2338.method_49637(this.x, this.method_23320(), this.z)).method_15767(class_3486.field_15517);
    }

    // getBodyY: y plus the given fraction of the height
    public double method_23323(double heightScale) {
        return this.y + this.method_17682() * heightScale;
    }

    // getEyeY / getStandingEyeHeight / getEyePos
    public double method_23320() {
        return this.y + this.method_5751();
    }

    public float method_5751() {
        return this.type.getEyeHeight() * this.sizeScale;
    }

    public class_243 method_33571() {
        return new class_243(this.x, this.method_23320(), this.z);
    }

    // getWidth / getHeight
    public float method_17681() {
        return this.width;
    }

    public float method_17682() {
        return this.height;
    }

    // calculateDimensions: the type's size times the entity's scale
    public void method_18382() {
        float scale = this.dimensionScale();
        this.sizeScale = scale;
        this.width = this.type.method_17685() * scale;
        this.height = this.type.method_17686() * scale;
    }

    protected float dimensionScale() {
        return 1.0F;
    }

    // getBoundingBox: the size around the feet position
    public class_238 method_5829() {
        double half = this.method_17681() / 2.0;
        return new class_238(this.x - half, this.y, this.z - half, this.x + half, this.y + this.method_17682(), this.z + half);
    }

    // velocity
    public class_243 method_18798() {
        return this.velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    // rotation
    public float method_36454() {
        return this.yaw;
    }

    public float method_36455() {
        return this.pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    // getPitch / getYaw between the previous and the current tick
    public float method_5695(float tickDelta) {
        return tickDelta == 1.0F ? this.pitch : this.field_6004 + (this.pitch - this.field_6004) * tickDelta;
    }

    public float method_5705(float tickDelta) {
        return tickDelta == 1.0F ? this.yaw : this.field_5982 + (this.yaw - this.field_5982) * tickDelta;
    }

    // getRotationVec: unit vector of pitch and yaw at tickDelta
    public class_243 method_5828(float tickDelta) {
        return rotationVector(this.method_5695(tickDelta), this.method_5705(tickDelta));
    }

    private static class_243 rotationVector(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        double horizontal = Math.cos(p);
        return new class_243(Math.sin(w) * horizontal, -Math.sin(p), Math.cos(w) * horizontal);
    }

    // distances
    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return this.method_5649(other.x, other.y, other.z);
    }

    // pose
    public class_4050 method_18376() {
        return this.pose;
    }

    public void method_18380(class_4050 pose) {
        this.pose = pose;
    }

    // isInSneakingPose
    public boolean method_18276() {
        return this.pose == class_4050.field_18081;
    }

    // command tags
    public Set<String> method_5752() {
        return Collections.unmodifiableSet(this.commandTags);
    }

    public boolean method_5780(String tag) {
        return this.commandTags.add(tag);
    }

    public boolean method_5738(String tag) {
        return this.commandTags.remove(tag);
    }

    // onGround (set by the host: there is no collision here), sprinting, no-gravity flags
    public boolean method_24828() {
        return this.onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_5624() {
        return this.sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_5740() {
        return this.noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    // riding
    public class_1297 method_5854() {
        return this.vehicle;
    }

    public boolean method_5765() {
        return this.vehicle != null;
    }

    protected boolean method_5860(class_1297 entity) {
        return true;
    }

    public void method_5848() {
        this.vehicle = null;
    }

    // fire
    public void method_5639(float seconds) {
        int ticks = Math.round(seconds * 20.0F);
        if (ticks > this.fireTicks) {
            this.fireTicks = ticks;
        }
    }

    public void method_5646() {
        this.fireTicks = 0;
    }

    // isOnFire: a fire-immune type never burns
    public boolean method_5809() {
        return !this.type.method_19946() && this.fireTicks > 0;
    }

    // removal and life
    // isAlive / isRemoved / remove / discard
    public boolean method_5805() {
        return !this.method_31481();
    }

    public boolean method_31481() {
        return this.removalReason != null;
    }

    public void method_5650(class_5529 reason) {
        if (this.removalReason == null) {
            this.removalReason = reason;
            this.vehicle = null;
            if (this.world != null) {
                this.world.removeEntityInternal(this);
            }
        }
    }

    public void method_31472() {
        this.method_5650(class_5529.field_26999);
    }

    // damage: a plain entity takes none
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    // getDamageSources
    public class_8109 method_48923() {
        return this.world.method_48963();
    }

    // handleFallDamage: no falling is simulated here
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    // onStruckByLightning: catches fire and takes the bolt's damage
    public void method_5800(class_3218 world, class_1538 lightning) {
        this.method_5639(8.0F);
        this.method_5643(this.method_48923().method_48809(), 5.0F);
    }

    // getProjectileDeflection: none by default
    public class_9109 method_56071(class_1676 projectile) {
        return class_9109.field_48347;
    }

    // handleStatus: an entity status sent by the world
    public void method_5711(byte status) {
    }

    // playSound: nothing is played; the world records the call
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (this.world != null) {
            this.world.playSound(this, sound, volume, pitch);
        }
    }

    // playStepSound
    protected void method_5712(class_2338 pos, class_2680 state) {
    }

    // NBT: writeNbt / readNbt wrap the custom data the subclasses write and read
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10549("X", this.x);
        nbt.method_10549("Y", this.y);
        nbt.method_10549("Z", this.z);
        nbt.method_10548("Yaw", this.yaw);
        nbt.method_10548("Pitch", this.pitch);
        nbt.method_10569("Age", this.field_6012);
        this.method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        this.method_5814(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        this.yaw = nbt.method_10583("Yaw");
        this.pitch = nbt.method_10583("Pitch");
        this.field_6012 = nbt.method_10550("Age");
        this.method_5749(nbt);
    }

    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }

    public enum class_5529 {
        field_26998,
        field_26999
    }
}
