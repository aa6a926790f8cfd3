// Stand-in for the game's MobEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201;
    protected final class_1355 field_6185;
    private final class_1408 navigation;
    private final class_1333 lookControl;
    private final class_1335 moveControl;
    private final class_1413 visibilityCache;
    private class_1309 target;
    private boolean aiDisabled;
    private boolean persistent;
    // experience dropped on death
    protected int field_6194;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6201 = new class_1355();
        this.field_6185 = new class_1355();
        this.navigation = new class_1408(this, world);
        this.lookControl = new class_1333(this);
        this.moveControl = new class_1335(this);
        this.visibilityCache = new class_1413(this);
        if (world != null && !world.field_9236) {
            this.method_5959();
        }
    }

    // initGoals
    protected void method_5959() {
    }

    // createMobAttributes: living attributes plus follow range
    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26867(class_5134.field_23717);
    }

    // getTarget / setTarget
    public class_1309 method_5968() {
        return this.target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    // getNavigation / getLookControl / getMoveControl / getVisibilityCache
    public class_1408 method_5942() {
        return this.navigation;
    }

    public class_1333 method_5988() {
        return this.lookControl;
    }

    public class_1335 method_5962() {
        return this.moveControl;
    }

    public class_1413 method_5985() {
        return this.visibilityCache;
    }

    // isAiDisabled / setAiDisabled
    public boolean method_5987() {
        return this.aiDisabled;
    }

    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    // setPersistent / isPersistent
    public void method_5971() {
        this.persistent = true;
    }

    public boolean method_17326() {
        return this.persistent;
    }

    // setEquipmentDropChance: the chance is not kept
    public void method_5946(class_1304 slot, float chance) {
    }

    // initialize: called once when the mob is spawned
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        return entityData;
    }

    // tryAttack: deals the attack-damage attribute to the target through a mob-attack source
    @Override
    public boolean method_6121(class_1297 target) {
        float damage = (float) this.method_26825(class_5134.field_23721);
        return target.method_5643(this.method_48923().method_48812(this), damage);
    }

    // interact: a mob hands the interaction to interactMob
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!this.method_5805()) {
            return class_1269.field_5811;
        }
        return this.method_5992(player, hand);
    }

    // interactMob
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    // getAmbientSound / playAmbientSound (the host decides when; nothing schedules it here)
    protected class_3414 method_5994() {
        return null;
    }

    public void method_5966() {
        class_3414 sound = this.method_5994();
        if (sound != null) {
            this.method_5783(sound, this.method_6107(), 1.0F);
        }
    }

    // getMinAmbientSoundDelay in ticks
    public int method_5970() {
        return 80;
    }

    // tick: living tick, then the target and goal selectors unless AI is off
    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236 && !this.aiDisabled && this.method_5805()) {
            this.field_6185.method_6275();
            this.field_6201.method_6275();
        }
    }

    // NBT: AI flag and persistence besides the living data
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("NoAI", this.aiDisabled);
        nbt.method_10556("PersistenceRequired", this.persistent);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.aiDisabled = nbt.method_10577("NoAI");
        this.persistent = nbt.method_10577("PersistenceRequired");
    }
}
