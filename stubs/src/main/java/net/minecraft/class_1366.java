// Stand-in for the game's MeleeAttackGoal (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.EnumSet;

/**
 * Plain melee: runs while the mob has a living target, walks toward it (navigation keeps the
 * destination), and hits it through the mob's tryAttack when it is in reach and in sight and the
 * cooldown has run out; each hit restarts the cooldown at method_28349 ticks.
 */
public class class_1366 extends class_1352 {
    /** How far past its own box, horizontally, a mob reaches. */
    private static final double REACH = 0.83;
    private static final int REPATH_TICKS = 4;

    protected final class_1314 field_6503;
    private final double speed;
    private int cooldown;
    private int repathTicks;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.field_6503 = mob;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return isValidTarget(this.field_6503.method_5968());
    }

    @Override
    public boolean method_6266() {
        return isValidTarget(this.field_6503.method_5968());
    }

    @Override
    public void method_6269() {
        class_1309 target = this.field_6503.method_5968();
        if (target != null) {
            this.field_6503.method_5942().method_6335(target, this.speed);
        }
        this.repathTicks = 0;
        this.cooldown = 0;
    }

    @Override
    public void method_6270() {
        this.field_6503.method_5942().method_6340();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 target = this.field_6503.method_5968();
        if (target == null) {
            return;
        }
        this.field_6503.method_5988().method_6226(target, 30.0F, 30.0F);
        if (--this.repathTicks <= 0) {
            this.repathTicks = REPATH_TICKS;
            this.field_6503.method_5942().method_6335(target, this.speed);
        }
        this.cooldown = Math.max(this.cooldown - 1, 0);
        this.method_6288(target);
    }

    /** Attacks when cooled down, in reach and in sight. */
    protected void method_6288(class_1309 target) {
        if (this.method_28347() && this.isInReach(target) && this.field_6503.method_6057(target)) {
            this.method_28346();
            this.field_6503.method_6104(class_1268.field_5808);
            this.field_6503.method_6121(target);
        }
    }

    protected boolean isInReach(class_1309 target) {
        return this.field_6503.method_5829().method_1009(REACH, 0.0, REACH).method_994(target.method_5829());
    }

    protected void method_28346() {
        this.cooldown = this.method_28349();
    }

    protected boolean method_28347() {
        return this.cooldown <= 0;
    }

    protected int method_28349() {
        return 20;
    }

    private static boolean isValidTarget(class_1309 target) {
        if (target == null || !target.method_5805()) {
            return false;
        }
        return !(target instanceof class_1657 player && (player.method_7337() || player.method_7325()));
    }
}
