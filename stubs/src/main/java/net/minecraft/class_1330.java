// Stand-in for the game's JumpControl (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Records a jump request; it makes nothing jump. */
public class class_1330 {
    private final class_1308 mob;
    protected boolean field_6282;

    public class_1330(class_1308 mob) {
        this.mob = mob;
    }

    public void method_6233() {
        this.field_6282 = true;
    }

    public void method_6234() {
        this.field_6282 = false;
    }
}
