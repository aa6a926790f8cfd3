// Stand-in for the game's Camera (host), written for this mod's calls; not the real class.
package net.minecraft;

/** Keeps a position and rotation; update follows the focused entity's eyes. */
public class class_4184 {
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_1297 focusedEntity;
    private boolean thirdPerson;

    public class_4184() {
    }

    /** update */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView,
            float tickDelta) {
        this.focusedEntity = focusedEntity;
        this.thirdPerson = thirdPerson;
        this.method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
        this.method_19327(focusedEntity.method_23317(), focusedEntity.method_23320(), focusedEntity.method_23321());
    }

    /** setPos */
    protected void method_19327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** setRotation */
    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** getPos */
    public class_243 method_19326() {
        return new class_243(this.x, this.y, this.z);
    }

    /** getYaw */
    public float method_19330() {
        return this.yaw;
    }

    /** getPitch */
    public float method_19329() {
        return this.pitch;
    }

    /** getFocusedEntity */
    public class_1297 method_19331() {
        return this.focusedEntity;
    }

    /** isThirdPerson */
    public boolean method_19333() {
        return this.thirdPerson;
    }
}
