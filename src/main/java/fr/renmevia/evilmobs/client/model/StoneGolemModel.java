/*
 * Builds and poses a client-only stone golem model whose parts form a tree under one "root" part:
 * body with a waist, head with an extra jaw_r1 box, and two arms and two legs, each with shoulder
 * and forearm or foot children. getTexturedModelData lays out that tree on a 128 by 128 texture,
 * and the constructor looks the same names back up, so a renamed part has to change in both
 * places. On each call, method_2819 clears every pose, aims the head, and layers an idle sway and
 * a limb-driven walk. While field_3447 is above zero it replaces much of that walk with a slam
 * pose.
 */
package fr.renmevia.evilmobs.client.model;

import fr.renmevia.evilmobs.entity.StoneGolemEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public final class StoneGolemModel<T extends StoneGolemEntity> extends class_5597<T> {
    /**
     * Cached once by the constructor; method_2819 writes angles and pivots through these
     * references on every call. jaw_r1 has no field, so it is never posed apart from head.
     */
    private final class_630 root;
    private final class_630 body;
    private final class_630 waist;
    private final class_630 head;
    private final class_630 rightArm;
    private final class_630 rightShoulder;
    private final class_630 rightForearm;
    private final class_630 leftArm;
    private final class_630 leftShoulder;
    private final class_630 leftForearm;
    private final class_630 rightLeg;
    private final class_630 rightFoot;
    private final class_630 leftLeg;
    private final class_630 leftFoot;

    /**
     * The part passed in is the outer part, not "root". The "root" child is fetched first and
     * every other part is reached from it: waist under body, shoulders and forearms under their
     * arm, feet under their leg, as in the tree built below.
     */
    public StoneGolemModel(class_630 root) {
        this.root = root.method_32086("root");
        this.body = this.root.method_32086("body");
        this.waist = this.body.method_32086("waist");
        this.head = this.root.method_32086("head");
        this.rightArm = this.root.method_32086("right_arm");
        this.rightShoulder = this.rightArm.method_32086("right_shoulder");
        this.rightForearm = this.rightArm.method_32086("right_forearm");
        this.leftArm = this.root.method_32086("left_arm");
        this.leftShoulder = this.leftArm.method_32086("left_shoulder");
        this.leftForearm = this.leftArm.method_32086("left_forearm");
        this.rightLeg = this.root.method_32086("right_leg");
        this.rightFoot = this.rightLeg.method_32086("right_foot");
        this.leftLeg = this.root.method_32086("left_leg");
        this.leftFoot = this.leftLeg.method_32086("left_foot");
    }

    /**
     * Head, arms and legs are siblings of body under root, so body and waist angles are set
     * independently of them. Pivots relative to root: body at y 10, head at y 2, arms at x ±7 and
     * y 4, legs at x ±3 and y 12.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelRoot = modelData.method_32111();

        class_5610 root = modelRoot.method_32117("root", class_5606.method_32108(), class_5603.field_27701);
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-6.0F, -9.0F, -3.5F, 12.0F, 10.0F, 7.0F),
                class_5603.method_32090(0.0F, 10.0F, 0.0F));
        body.method_32117("waist", class_5606.method_32108()
                .method_32101(64, 0).method_32097(-4.0F, 0.0F, -3.0F, 8.0F, 2.0F, 6.0F),
                class_5603.field_27701);
        class_5610 head = root.method_32117("head", class_5606.method_32108()
                .method_32101(0, 18).method_32097(-4.0F, -7.0F, -4.0F, 8.0F, 7.0F, 8.0F)
                .method_32101(32, 18).method_32097(-4.0F, -6.0F, -4.6F, 8.0F, 2.0F, 1.0F),
                class_5603.method_32090(0.0F, 2.0F, 0.0F));
        // jaw_r1 is the only part built with rotations through method_32091, and nothing below
        // reads or changes them.
        head.method_32117("jaw_r1", class_5606.method_32108()
                .method_32101(50, 18).method_32097(-2.0F, -1.0F, -4.6F, 4.0F, 2.0F, 1.0F),
                class_5603.method_32091(0.0F, -1.0F, 0.0F, 0.0F, 0.0436F, -1.5708F));

        class_5610 rightArm = root.method_32117("right_arm", class_5606.method_32108()
                .method_32101(0, 34).method_32097(-2.0F, -2.0F, -2.5F, 5.0F, 15.0F, 5.0F),
                class_5603.method_32090(7.0F, 4.0F, 0.0F));
        rightArm.method_32117("right_shoulder", class_5606.method_32108()
                .method_32101(88, 34).method_32097(-2.0F, -3.0F, -3.0F, 6.0F, 3.0F, 6.0F),
                class_5603.field_27701);
        rightArm.method_32117("right_forearm", class_5606.method_32108()
                .method_32101(40, 34).method_32097(-2.5F, 7.0F, -3.0F, 6.0F, 7.0F, 6.0F),
                class_5603.field_27701);

        // Left limbs mirror the right ones: pivot x flips sign and box x ranges are reflected,
        // e.g. right arm spans -2 to 3 and left arm -3 to 2. Each side has its own UV origin.
        class_5610 leftArm = root.method_32117("left_arm", class_5606.method_32108()
                .method_32101(20, 34).method_32097(-3.0F, -2.0F, -2.5F, 5.0F, 15.0F, 5.0F),
                class_5603.method_32090(-7.0F, 4.0F, 0.0F));
        leftArm.method_32117("left_shoulder", class_5606.method_32108()
                .method_32101(88, 44).method_32097(-4.0F, -3.0F, -3.0F, 6.0F, 3.0F, 6.0F),
                class_5603.field_27701);
        leftArm.method_32117("left_forearm", class_5606.method_32108()
                .method_32101(64, 34).method_32097(-3.5F, 7.0F, -3.0F, 6.0F, 7.0F, 6.0F),
                class_5603.field_27701);

        class_5610 rightLeg = root.method_32117("right_leg", class_5606.method_32108()
                .method_32101(0, 56).method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 9.0F, 5.0F),
                class_5603.method_32090(3.0F, 12.0F, 0.0F));
        rightLeg.method_32117("right_foot", class_5606.method_32108()
                .method_32101(40, 56).method_32097(-3.0F, 7.0F, -3.5F, 6.0F, 3.0F, 7.0F),
                class_5603.field_27701);

        class_5610 leftLeg = root.method_32117("left_leg", class_5606.method_32108()
                .method_32101(20, 56).method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 9.0F, 5.0F),
                class_5603.method_32090(-3.0F, 12.0F, 0.0F));
        leftLeg.method_32117("left_foot", class_5606.method_32108()
                .method_32101(66, 56).method_32097(-3.0F, 7.0F, -3.5F, 6.0F, 3.0F, 7.0F),
                class_5603.field_27701);

        // Every method_32101 origin above, up to u 88 and v 56, lies inside this 128 by 128 size.
        return class_5607.method_32110(modelData, 128, 128);
    }

    /**
     * Returns the cached "root" child, not the part handed to the constructor.
     */
    public class_630 method_32008() {
        return this.root;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
            float headPitch) {
        // Must run first: root, body and head pivots are later changed with +=, and without this
        // reset those additions would pile up from one call to the next.
        this.root.method_32088().forEach(class_630::method_41923);
        // Yaw is held to ±42 and pitch to ±30 before conversion to radians, so 42 becomes about
        // 0.733.
        this.head.field_3675 = class_3532.method_15363(headYaw, -42.0F, 42.0F) * (float) (Math.PI / 180.0);
        this.head.field_3654 = class_3532.method_15363(headPitch, -30.0F, 30.0F) * (float) (Math.PI / 180.0);

        // amount caps limbDistance at 1, so every walk term runs from nothing when standing still
        // to full strength at a distance of 1 or more. With amount 0, only the idle terms and
        // constants remain, such as the body lean of 0.035, arm pitch of -0.08 and arm roll of
        // ±0.045.
        float amount = Math.min(1.0F, limbDistance);
        // cycle is the phase shared by all walk terms; limbAngle 2 gives 1.56. step is an absolute
        // value and so never negative, which means the lifts it drives always push in one
        // direction.
        float cycle = limbAngle * 0.78F;
        float step = Math.abs(class_3532.method_15374(cycle));
        float stride = class_3532.method_15374(cycle);

        // At step 1 and amount 1, root's pivot rises by 1.3.
        this.root.field_3656 += step * 1.3F * amount;
        // Sum of a fixed lean (0.035), an idle term from animationProgress with weight 0.014, and
        // a walk term of up to 0.060.
        this.body.field_3654 = 0.035F + class_3532.method_15374(animationProgress * 0.045F) * 0.014F + step * 0.060F * amount;
        this.body.field_3675 = stride * 0.075F * amount;
        // Waist yaw takes the opposite sign to body yaw at a smaller weight (0.045 against 0.075),
        // so the two twist against each other.
        this.waist.field_3675 = -stride * 0.045F * amount;
        this.head.field_3656 += class_3532.method_15374(animationProgress * 0.05F) * 0.14F + step * 0.15F * amount;
        this.head.field_3674 = class_3532.method_15374(cycle * 0.5F) * 0.015F * amount;

        this.rightLeg.field_3654 = class_3532.method_15362(cycle) * 0.98F * amount;
        // Adding π puts the legs in opposite phase. Each foot then counter-pitches by 12% of its
        // leg, so a leg pitch of 0.5 gives its foot -0.06.
        this.leftLeg.field_3654 = class_3532.method_15362(cycle + (float) Math.PI) * 0.98F * amount;
        this.rightLeg.field_3675 = 0.040F * amount;
        this.leftLeg.field_3675 = -0.040F * amount;
        this.rightFoot.field_3654 = -this.rightLeg.field_3654 * 0.12F;
        this.leftFoot.field_3654 = -this.leftLeg.field_3654 * 0.12F;

        // Each arm takes the opposite leg's phase: the right arm uses cycle + π, like the left
        // leg. The -0.08 holds the arms slightly back even at rest.
        this.rightArm.field_3654 = class_3532.method_15362(cycle + (float) Math.PI) * 0.68F * amount - 0.08F;
        this.leftArm.field_3654 = class_3532.method_15362(cycle) * 0.68F * amount - 0.08F;
        this.rightArm.field_3675 = -0.050F * amount;
        this.leftArm.field_3675 = 0.050F * amount;
        this.rightArm.field_3674 = 0.045F;
        this.leftArm.field_3674 = -0.045F;
        // Reads the arm pitch just written, so these lines must stay after the arm lines. An arm
        // pitch of 0.6 gives a forearm pitch of 0.108.
        this.rightForearm.field_3654 = this.rightArm.field_3654 * 0.18F;
        this.leftForearm.field_3654 = this.leftArm.field_3654 * 0.18F;
        this.rightShoulder.field_3674 = 0.030F * amount;
        this.leftShoulder.field_3674 = -0.030F * amount;

        // The slam branch runs only when field_3447 is above zero. Body and waist pitch, arm pitch
        // and roll, and forearm pitch are assigned outright here, discarding the walk values.
        // Pivots and head pitch are added to instead.
        if (this.field_3447 > 0.0F) {
            float progress = this.field_3447;
            // The min caps the argument, so preparation stops growing once progress reaches 1/1.8,
            // about 0.556.
            float preparation = class_3532.method_15374(Math.min(progress * 1.8F, 1.0F) * (float) Math.PI * 0.5F);
            float impact = class_3532.method_15374(progress * (float) Math.PI);
            this.body.field_3654 = -0.12F * preparation + 0.42F * impact;
            this.waist.field_3654 = -0.04F * preparation + 0.16F * impact;
            this.body.field_3656 += impact * 0.70F;
            // Subtracted from the clamped look pitch, so the head still follows the target while
            // dipping with impact.
            this.head.field_3654 -= 1.36F * impact;
            this.head.field_3656 += impact * 0.92F;
            // Both arms share one pitch: -0.82 at preparation 0, rising to -0.60 at full
            // preparation.
            this.rightArm.field_3654 = -0.82F + preparation * 0.22F;
            this.leftArm.field_3654 = -0.82F + preparation * 0.22F;
            this.rightForearm.field_3654 = -0.25F + impact * 0.22F;
            this.leftForearm.field_3654 = -0.25F + impact * 0.22F;
            // Arm roll widens from ±0.045 to ±0.12 during the slam.
            this.rightArm.field_3674 = 0.12F;
            this.leftArm.field_3674 = -0.12F;
            // Legs keep only 28% of their walk swing, so a pitch of 0.98 drops to about 0.274.
            this.rightLeg.field_3654 *= 0.28F;
            this.leftLeg.field_3654 *= 0.28F;
        }
    }
}
