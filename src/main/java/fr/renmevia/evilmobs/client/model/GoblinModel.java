/*
 * Builds and animates a humanoid model with a head carrying ears, nose and bandana, a vested body,
 * two arms and two legs, all direct children of the root, on a 128×128 texture. The constructor
 * binds the arm and leg fields crosswise to the part names, and method_2803 resolves arms through
 * those fields. Each frame, method_2819 resets all parts, then sets head turn, idle bob and gait.
 * It then layers overlays for method_18276, method_5624 and a positive field_3447 in that order,
 * so the attack overlay wins over earlier right-arm settings.
 */
package fr.renmevia.evilmobs.client.model;

import fr.renmevia.evilmobs.entity.GoblinEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1306;
import net.minecraft.class_3532;
import net.minecraft.class_3881;
import net.minecraft.class_4587;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public final class GoblinModel extends class_5597<GoblinEntity> implements class_3881 {
	private final class_630 root;
	private final class_630 head;
	private final class_630 body;
	private final class_630 rightArm;
	private final class_630 leftArm;
	private final class_630 rightLeg;
	private final class_630 leftLeg;

	public GoblinModel(class_630 part) {
		// The supplied part is itself used as root, so head, body and limbs are looked up as its
		// direct children.
		this.root = part;
		this.head = part.method_32086("head");
		this.body = part.method_32086("body");
		// Limb part names are mirrored relative to the entity's own sides
		this.rightArm = part.method_32086("left_arm");
		this.leftArm = part.method_32086("right_arm");
		this.rightLeg = part.method_32086("left_leg");
		this.leftLeg = part.method_32086("right_leg");
	}

	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 root = modelData.method_32111();

		class_5610 head = root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4.0F, -7.0F, -4.0F, 8.0F, 8.0F, 8.0F), class_5603.method_32090(0.0F, 7.0F, 0.0F));
		// The two ears mirror each other: their cubes, the x of their pivots, and the last
		// rotation argument (-0.12 versus 0.12) differ only in sign.
		head.method_32117("left_ear", class_5606.method_32108()
				.method_32101(32, 0).method_32097(0.0F, -1.0F, -1.0F, 5.0F, 2.0F, 2.0F)
				.method_32101(46, 0).method_32097(5.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F), class_5603.method_32091(4.0F, -4.2F, 0.0F, 0.0F, 0.0F, -0.12F));
		head.method_32117("right_ear", class_5606.method_32108()
				.method_32101(32, 4).method_32097(-5.0F, -1.0F, -1.0F, 5.0F, 2.0F, 2.0F)
				.method_32101(46, 4).method_32097(-7.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F), class_5603.method_32091(-4.0F, -4.2F, 0.0F, 0.0F, 0.0F, 0.12F));
		head.method_32117("nose", class_5606.method_32108().method_32101(56, 0).method_32097(-1.0F, -1.5F, -2.0F, 2.0F, 3.0F, 2.0F), class_5603.method_32090(0.0F, -2.4F, -4.0F));
		head.method_32117("bandana", class_5606.method_32108().method_32101(0, 16).method_32097(-4.5F, -6.7F, -4.5F, 9.0F, 2.0F, 9.0F), class_5603.field_27701);
		head.method_32117("bandana_knot", class_5606.method_32108().method_32101(36, 16).method_32097(-1.0F, -6.5F, 4.0F, 2.0F, 2.0F, 2.0F), class_5603.field_27701);

		class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 28).method_32097(-3.5F, 0.0F, -2.0F, 7.0F, 8.0F, 4.0F), class_5603.method_32090(0.0F, 8.0F, 0.0F));
		body.method_32117("leather_vest", class_5606.method_32108().method_32101(24, 28).method_32097(-4.0F, 0.0F, -2.5F, 8.0F, 7.0F, 5.0F), class_5603.field_27701);
		body.method_32117("belt", class_5606.method_32108().method_32101(52, 28).method_32097(-4.0F, 6.0F, -2.6F, 8.0F, 1.0F, 5.0F), class_5603.field_27701);

		// The arm pivots sit at x ±4.5, and each sleeve and bracer is a child with a zero
		// transform, so it follows its arm's rotation exactly.
		class_5610 rightArm = root.method_32117("right_arm", class_5606.method_32108().method_32101(0, 42).method_32097(-1.0F, -1.0F, -1.5F, 3.0F, 7.0F, 3.0F), class_5603.method_32090(4.5F, 9.0F, 0.0F));
		rightArm.method_32117("right_sleeve", class_5606.method_32108().method_32101(24, 42).method_32097(-1.6F, -1.2F, -2.0F, 4.0F, 2.0F, 4.0F), class_5603.field_27701);
		rightArm.method_32117("right_bracer", class_5606.method_32108().method_32101(52, 42).method_32097(-0.9F, 3.3F, -2.0F, 3.0F, 3.0F, 4.0F), class_5603.field_27701);

		class_5610 leftArm = root.method_32117("left_arm", class_5606.method_32108().method_32101(12, 42).method_32097(-2.0F, -1.0F, -1.5F, 3.0F, 7.0F, 3.0F), class_5603.method_32090(-4.5F, 9.0F, 0.0F));
		leftArm.method_32117("left_sleeve", class_5606.method_32108().method_32101(38, 42).method_32097(-2.4F, -1.2F, -2.0F, 4.0F, 2.0F, 4.0F), class_5603.field_27701);
		leftArm.method_32117("left_bracer", class_5606.method_32108().method_32101(66, 42).method_32097(-2.1F, 3.3F, -2.0F, 3.0F, 3.0F, 4.0F), class_5603.field_27701);

		class_5610 rightLeg = root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 54).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F), class_5603.method_32090(2.0F, 16.0F, 0.0F));
		rightLeg.method_32117("right_boot", class_5606.method_32108().method_32101(24, 54).method_32097(-1.4F, 3.5F, -2.0F, 3.0F, 3.0F, 4.0F), class_5603.field_27701);
		class_5610 leftLeg = root.method_32117("left_leg", class_5606.method_32108().method_32101(12, 54).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F), class_5603.method_32090(-2.0F, 16.0F, 0.0F));
		leftLeg.method_32117("left_boot", class_5606.method_32108().method_32101(38, 54).method_32097(-1.6F, 3.5F, -2.0F, 3.0F, 3.0F, 4.0F), class_5603.field_27701);

		return class_5607.method_32110(modelData, 128, 128);
	}

	public class_630 method_32008() {
		return root;
	}

	/**
	 * A field_6183 value selects rightArm, which holds the part named left_arm, and any other
	 * class_1306 value selects leftArm; the chosen part then applies its transform to matrices.
	 */
	public void method_2803(class_1306 arm, class_4587 matrices) {
		(arm == class_1306.field_6183 ? rightArm : leftArm).method_22703(matrices);
	}

	@Override
	public void method_2819(GoblinEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		root.method_32088().forEach(class_630::method_41923);
		// Degrees are converted to radians here as plain assignments; later lines add to
		// head.field_3675 and head.field_3654, so these must come first.
		head.field_3675 = (float) (Math.PI / 180.0) * headYaw;
		head.field_3654 = (float) (Math.PI / 180.0) * headPitch;

		float move = Math.min(1.0F, limbDistance);
		// method_5624 selects the faster cadence. For example, limbAngle 2 gives a phase of 2.3
		// instead of 1.76.
		float speed = limbAngle * (entity.method_5624() ? 1.15F : 0.88F);
		float idle = class_3532.method_15374(animationProgress * 0.12F);
		root.field_3656 += idle * 0.18F;
		body.field_3654 = 0.10F + idle * 0.025F;
		head.field_3674 = class_3532.method_15374(animationProgress * 0.08F) * 0.035F;
		head.field_3675 += class_3532.method_15374(animationProgress * 0.06F) * 0.045F;

		rightLeg.field_3654 = class_3532.method_15362(speed) * 1.05F * move;
		leftLeg.field_3654 = class_3532.method_15362(speed + (float) Math.PI) * 1.05F * move;
		// Each arm swings against the leg on its own side; the constant offsets of -0.20 and -0.1
		// keep the arms uneven even at rest.
		rightArm.field_3654 = class_3532.method_15362(speed + (float) Math.PI) * 0.8F * move - 0.20F;
		leftArm.field_3654 = class_3532.method_15362(speed) * 0.8F * move - 0.1F;
		rightArm.field_3674 = 0.08F;
		leftArm.field_3674 = -0.08F;

		// This overlay replaces body.field_3654 and shifts pivots with +=, which is only correct
		// because every part was reset at the start.
		if (entity.method_18276()) {
			float crouchSway = class_3532.method_15374(animationProgress * 0.32F);
			body.field_3654 = 0.52F;
			body.field_3656 += 1.6F;
			head.field_3654 += 0.28F;
			head.field_3656 += 1.45F;
			rightArm.field_3656 += 1.0F;
			leftArm.field_3656 += 1.0F;
			rightArm.field_3654 -= 0.55F;
			leftArm.field_3654 -= 0.4F;
			body.field_3675 = crouchSway * 0.09F;
			head.field_3675 += crouchSway * 0.18F;
			root.field_3656 += Math.abs(class_3532.method_15374(speed)) * 0.55F * move;
		}

		// This runs after the crouch overlay, so when both apply body.field_3654 ends at 0.38. The
		// arm angles, including constant offsets and any crouch subtraction, are scaled by 1.45.
		if (entity.method_5624()) {
			body.field_3654 = 0.38F;
			head.field_3654 -= 0.24F;
			rightArm.field_3654 *= 1.45F;
			leftArm.field_3654 *= 1.45F;
			rightArm.field_3675 = -0.12F;
			leftArm.field_3675 = 0.12F;
			// Cosine here, against the sine used by the crouch bob, puts this bob a quarter cycle
			// out of phase with it.
			root.field_3656 += Math.abs(class_3532.method_15362(speed)) * 0.75F * move;
		}

		if (this.field_3447 > 0.0F) {
			// The square root makes the swing rise early. At field_3447 0.25, sqrt gives 0.5 and
			// swing is sin(π/2) = 1, moving the arm from -2.15 to -1.1, while impact is only
			// sin(π/4) ≈ 0.707. Both are 0 at progress 1.
			float swing = class_3532.method_15374(class_3532.method_15355(this.field_3447) * (float) Math.PI);
			float impact = class_3532.method_15374(this.field_3447 * (float) Math.PI);
			// These are plain assignments, so during an attack the right arm's gait swing, crouch
			// offset and sprint scaling are discarded.
			rightArm.field_3654 = -2.15F + swing * 1.05F;
			rightArm.field_3675 = -0.55F;
			rightArm.field_3674 = -0.18F;
			body.field_3675 = -impact * 0.30F;
			head.field_3675 += impact * 0.18F;
			head.field_3654 += impact * 0.12F;
		}
	}
}
