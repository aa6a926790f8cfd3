// Stand-in for the game's PersistentProjectileEntity (host), written for this mod's calls; not the real class.
package net.minecraft;

/**
 * Plain arrow base: a damage value (2.0 unless set); hitting an entity deals ceil(speed x damage)
 * and removes the arrow; hitting a block stops it there (in ground), after which it hits nothing.
 */
public abstract class class_1665 extends class_1676 {
    private double damage = 2.0;
    private boolean inGround;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    /** Shot by owner: starts at the owner's eyes, less 0.1, with the owner set. */
    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 shotFrom) {
        this(type, world);
        this.method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        this.method_7432(owner);
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public double method_7448() {
        return this.damage;
    }

    @Override
    protected boolean shouldSweepForHits() {
        return !this.inGround;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        class_1297 target = entityHitResult.method_17782();
        double speed = Math.sqrt(this.method_18798().method_1027());
        int amount = (int) Math.ceil(Math.max(0.0, Math.min(speed * this.damage, Integer.MAX_VALUE)));
        class_1297 owner = this.method_24921();
        class_1282 source = owner instanceof class_1309 livingOwner
                ? this.method_48923().method_48800(this, livingOwner)
                : this.method_48923().method_48811(this, owner);
        target.method_5643(source, (float) amount);
        if (!this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        this.inGround = true;
        this.method_18799(class_243.field_1353);
        class_243 pos = blockHitResult.method_17784();
        this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("inGround", this.inGround);
        nbt.method_10549("damage", this.damage);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.inGround = nbt.method_10577("inGround");
        if (nbt.method_10545("damage")) {
            this.damage = nbt.method_10574("damage");
        }
    }
}
