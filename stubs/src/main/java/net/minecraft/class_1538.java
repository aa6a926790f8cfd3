// Stand-in for the game's LightningEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Plain lightning bolt: on its first server tick it strikes every other entity within 3 blocks
 * around it (6 above) by calling that entity's method_5800 once, and it is gone a few ticks later.
 * It sets no fire.
 */
public class class_1538 extends class_1297 {
    private static final double STRIKE_RADIUS = 3.0;
    private static final double STRIKE_HEIGHT = 6.0;
    /** Ticks the bolt stays in the world. */
    private static final int LIFETIME_TICKS = 2;

    private final Set<class_1297> struckEntities = new LinkedHashSet<>();
    private boolean struck;
    private int ticksAlive;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }
        if (!this.struck) {
            this.struck = true;
            class_238 area = new class_238(
                    this.method_23317() - STRIKE_RADIUS, this.method_23318() - STRIKE_RADIUS, this.method_23321() - STRIKE_RADIUS,
                    this.method_23317() + STRIKE_RADIUS, this.method_23318() + STRIKE_HEIGHT + STRIKE_RADIUS, this.method_23321() + STRIKE_RADIUS);
            List<class_1297> hit = serverWorld.method_8390(class_1297.class, area, entity -> entity != this && entity.method_5805());
            for (class_1297 entity : hit) {
                if (this.struckEntities.add(entity)) {
                    entity.method_5800(serverWorld, this);
                }
            }
        }
        if (++this.ticksAlive >= LIFETIME_TICKS) {
            this.method_31472();
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }
}
