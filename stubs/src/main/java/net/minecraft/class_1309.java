// Stand-in for the game's LivingEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> activeEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    private class_1309 attacker;

    // body yaw, previous body yaw, head yaw, previous head yaw
    public float field_6283;
    public float field_6220;
    public float field_6241;
    public float field_6259;
    // hurt time, counting down from 10 after a hit
    public int field_6235;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.defaultFor(type);
        if (defaults == null) {
            throw new IllegalStateException("No default attributes registered for " + type);
        }
        for (Map.Entry<class_6880<class_1320>, Double> entry : defaults.baseValues().entrySet()) {
            this.attributes.put(entry.getKey(), new class_1324(entry.getValue()));
        }
        this.method_18382();
        this.health = this.method_6063();
    }

    // getScale: the scale attribute, which also sizes the entity
    public float method_55693() {
        class_1324 scale = this.attributes.get(class_5134.field_47760);
        return scale == null ? 1.0F : (float) scale.method_6194();
    }

    @Override
    protected float dimensionScale() {
        return this.attributes == null ? 1.0F : this.method_55693();
    }

    // createLivingAttributes: what every living entity has
    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724)
                .method_26867(class_5134.field_47760);
    }

    // getAttributeInstance (null when the entity lacks it) / getAttributeValue
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return this.attributes.get(attribute);
    }

    public double method_26825(class_6880<class_1320> attribute) {
        class_1324 instance = this.attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance.method_6194();
    }

    // getAttributeBaseValue
    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 instance = this.attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance.method_6201();
    }

    // getHealth / setHealth (within 0..max) / getMaxHealth / heal
    public float method_6032() {
        return this.health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, this.method_6063()));
    }

    public float method_6063() {
        return (float) this.method_26825(class_5134.field_23716);
    }

    public void method_6025(float amount) {
        if (this.health > 0.0F) {
            this.method_6033(this.health + amount);
        }
    }

    @Override
    public boolean method_5805() {
        return !this.method_31481() && this.health > 0.0F;
    }

    // damage: lowers health; at 0 the entity dies
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_37908().field_9236 || this.method_31481() || this.dead || this.health <= 0.0F) {
            return false;
        }
        class_1297 damager = source.method_5529();
        if (damager instanceof class_1309 livingAttacker) {
            this.method_6015(livingAttacker);
        }
        this.field_6235 = 10;
        this.method_6033(this.health - amount);
        if (this.health <= 0.0F) {
            this.playSoundIfAny(this.method_6002());
            this.method_6078(source);
        } else {
            this.playSoundIfAny(this.method_6011(source));
        }
        return true;
    }

    // onDeath: marks the entity dead and removes it as killed
    public void method_6078(class_1282 source) {
        if (this.dead) {
            return;
        }
        this.dead = true;
        this.method_5650(class_5529.field_26998);
    }

    // handleFallDamage (the host calls it on landing): the blocks fallen past the first 3, times the multiplier, rounded up
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
        return damage > 0 && this.method_5643(damageSource, damage);
    }

    // getAttacker / setAttacker: the last living entity that damaged this one
    public class_1309 method_6065() {
        return this.attacker;
    }

    public void method_6015(class_1309 attacker) {
        this.attacker = attacker;
    }

    // tryAttack: a plain living entity attacks nothing
    public boolean method_6121(class_1297 target) {
        return false;
    }

    // swingHand: no animation here
    public void method_6104(class_1268 hand) {
    }

    // takeKnockback: pushes away from (x, z) by strength, less the knockback resistance
    public void method_6005(double strength, double x, double z) {
        class_1324 resistance = this.attributes.get(class_5134.field_23718);
        strength *= 1.0 - (resistance == null ? 0.0 : resistance.method_6194());
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0.0 || length < 1.0E-5) {
            return;
        }
        this.field_6007 = true;
        class_243 velocity = this.method_18798();
        double pushX = x / length * strength;
        double pushZ = z / length * strength;
        double y = this.method_24828() ? Math.min(0.4, velocity.field_1351 / 2.0 + strength) : velocity.field_1351;
        this.method_18800(velocity.field_1352 / 2.0 - pushX, y, velocity.field_1350 / 2.0 - pushZ);
    }

    // canSee: same world and no block other than air or a fluid on the line between the eyes
    public boolean method_6057(class_1297 entity) {
        if (entity.method_37908() != this.method_37908()) {
            return false;
        }
        double fromX = this.method_23317();
        double fromY = this.method_23320();
        double fromZ = this.method_23321();
        double dx = entity.method_23317() - fromX;
        double dy = entity.method_23320() - fromY;
        double dz = entity.method_23321() - fromZ;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance > 128.0) {
            return false;
        }
        int steps = (int) Math.ceil(distance * 4.0);
        class_2338 start = this.method_24515();
        class_2338 end = class_2338.method_49637(entity.method_23317(), entity.method_23320(), entity.method_23321());
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            class_2338 pos = class_2338.method_49637(fromX + dx * t, fromY + dy * t, fromZ + dz * t);
            if (pos.equals(start) || pos.equals(end)) {
                continue;
            }
            class_2680 state = this.method_37908().method_8320(pos);
            if (!state.method_26215() && state.method_26227().method_15769()) {
                return false;
            }
        }
        return true;
    }

    // isClimbing: nothing is climbable in the stand-in
    public boolean method_6101() {
        return false;
    }

    // addStatusEffect: a new effect is applied; an existing one is upgraded when the new one is stronger or longer
    public boolean method_6092(class_1293 effect) {
        class_6880<class_1291> type = effect.method_5579();
        class_1293 existing = this.activeEffects.get(type);
        if (existing == null) {
            this.activeEffects.put(type, effect);
            effect.method_5586(this);
            return true;
        }
        if (existing.method_5590(effect)) {
            existing.method_5586(this);
            return true;
        }
        return false;
    }

    // addStatusEffect with the entity that caused it
    public boolean method_37222(class_1293 effect, class_1297 source) {
        return this.method_6092(effect);
    }

    // hasStatusEffect / getStatusEffect / removeStatusEffect
    public boolean method_6059(class_6880<class_1291> effect) {
        return this.activeEffects.containsKey(effect);
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return this.activeEffects.get(effect);
    }

    public boolean method_6016(class_6880<class_1291> effect) {
        return this.activeEffects.remove(effect) != null;
    }

    // tickStatusEffects: each effect asks to apply, applies, counts down and is removed at 0
    protected void method_6050() {
        for (class_6880<class_1291> type : new ArrayList<>(this.activeEffects.keySet())) {
            class_1293 instance = this.activeEffects.get(type);
            if (instance != null && !instance.method_5585(this) && this.activeEffects.get(type) == instance) {
                this.activeEffects.remove(type);
            }
        }
    }

    // body and head yaw: setBodyYaw / setHeadYaw
    public void method_5636(float bodyYaw) {
        this.field_6283 = bodyYaw;
    }

    public void method_5847(float headYaw) {
        this.field_6241 = headYaw;
    }

    // equipment: getEquippedStack / equipStack / getMainHandStack / getStackInHand
    public class_1799 method_6118(class_1304 slot) {
        return this.equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        this.equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return this.method_6118(class_1304.field_6173);
    }

    public class_1799 method_5998(class_1268 hand) {
        return this.method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    // getHurtSound / getDeathSound / getSoundVolume: damage plays them through playSound
    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected class_3414 method_6002() {
        return null;
    }

    protected float method_6107() {
        return 1.0F;
    }

    private void playSoundIfAny(class_3414 sound) {
        if (sound != null) {
            this.method_5783(sound, this.method_6107(), 1.0F);
        }
    }

    // tick: entity tick, then status effects and the hurt timer
    @Override
    public void method_5773() {
        super.method_5773();
        this.field_6220 = this.field_6283;
        this.field_6259 = this.field_6241;
        if (!this.method_37908().field_9236) {
            this.method_6050();
        }
        if (this.field_6235 > 0) {
            this.field_6235--;
        }
    }

    // NBT: attribute base values are saved too, so changes to them survive a reload
    @Override
    public void method_5652(class_2487 nbt) {
        for (Map.Entry<class_6880<class_1320>, class_1324> entry : this.attributes.entrySet()) {
            nbt.method_10549("Attribute:" + entry.getKey().comp_349(), entry.getValue().method_6201());
        }
        nbt.method_10548("Health", this.health);
        nbt.method_10569("HurtTime", this.field_6235);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        for (Map.Entry<class_6880<class_1320>, class_1324> entry : this.attributes.entrySet()) {
            String key = "Attribute:" + entry.getKey().comp_349();
            if (nbt.method_10545(key)) {
                entry.getValue().method_6192(nbt.method_10574(key));
            }
        }
        this.method_18382();
        if (nbt.method_10545("Health")) {
            this.method_6033(nbt.method_10583("Health"));
        }
        this.field_6235 = nbt.method_10550("HurtTime");
    }
}
