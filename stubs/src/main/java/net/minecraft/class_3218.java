// Stand-in for the game's ServerWorld (host), written for this mod's calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 implements class_5425 {
    public class_3218() {
        super(false);
    }

    public class_3218(long seed) {
        super(false, seed);
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : this.getEntities()) {
            if (entity.method_5667().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : this.getEntities()) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }

    // Returns how many players the particles were sent to.
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                  double deltaX, double deltaY, double deltaZ, double speed) {
        return this.method_18456().size();
    }

    /**
     * One world tick: game time and time of day advance by one, then every entity present at the
     * start of the tick and not removed since is ticked. The Fabric world-tick events are fired by
     * the host around this call, not here.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        this.advanceTime();
        for (class_1297 entity : new ArrayList<>(this.getEntities())) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        this.pruneRemovedEntities();
    }

    public void tick() {
        this.method_18765(() -> true);
    }
}
