/*
 * Builds and animates a model made of a body with a cap on top, plus two arms and two legs hung
 * from a shared root, on a 64×64 texture. The constructor looks parts up by the names
 * getTexturedModelData creates. Each frame, method_2819 resets every part and then sets an idle
 * bob and a gait. It then applies pose, spore-preparation, spore-release and life-drain overlays
 * in that order, so a later active overlay overwrites many angles an earlier one set, while summed
 * offsets keep adding up.
 */
package fr.renmevia.evilmobs.client.model;

import fr.renmevia.evilmobs.entity.EvilMushroomEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public final class EvilMushroomModel extends class_5597<EvilMushroomEntity> {
	private final class_630 root;
	private final class_630 body;
	private final class_630 cap;
	private final class_630 rightArm;
	private final class_630 leftArm;
	private final class_630 rightLeg;
	private final class_630 leftLeg;

	public EvilMushroomModel(class_630 part) {
		// Lookups must match the tree built in getTexturedModelData: cap is fetched through body,
		// not root, so renaming or re-parenting a part there breaks this constructor.
		root = part.method_32086("root");
		body = root.method_32086("body");
		cap = body.method_32086("cap");
		rightArm = root.method_32086("right_arm");
		leftArm = root.method_32086("left_arm");
		rightLeg = root.method_32086("right_leg");
		leftLeg = root.method_32086("left_leg");
	}

	public static class_5607 getTexturedModelData() {
		class_5609 modelData = new class_5609();
		class_5610 model = modelData.method_32111();
		class_5610 root = model.method_32117("root", class_5606.method_32108(), class_5603.field_27701);
		class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32097(-3.0F, -6.0F, -2.5F, 6.0F, 6.0F, 5.0F), class_5603.method_32090(0.0F, 22.0F, 0.0F));
		body.method_32117("cap", class_5606.method_32108().method_32101(0, 20).method_32097(-6.0F, -4.0F, -6.0F, 12.0F, 4.0F, 12.0F).method_32101(0, 38).method_32097(-4.0F, -5.0F, -4.0F, 8.0F, 1.0F, 8.0F), class_5603.method_32090(0.0F, -6.0F, 0.0F));
		root.method_32117("right_arm", class_5606.method_32108().method_32101(32, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F), class_5603.method_32090(4.0F, 18.0F, 0.0F));
		root.method_32117("left_arm", class_5606.method_32108().method_32101(42, 0).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F), class_5603.method_32090(-4.0F, 18.0F, 0.0F));
		root.method_32117("right_leg", class_5606.method_32108().method_32101(32, 10).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), class_5603.method_32090(1.6F, 22.0F, 0.0F));
		root.method_32117("left_leg", class_5606.method_32108().method_32101(42, 10).method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), class_5603.method_32090(-1.6F, 22.0F, 0.0F));
		return class_5607.method_32110(modelData, 64, 64);
	}

	public class_630 method_32008() {
		return root;
	}

	@Override
	public void method_2819(EvilMushroomEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
		// Resetting every part first is required because later lines use += and *=; without it,
		// offsets and leg scaling would build up from frame to frame.
		root.method_32088().forEach(class_630::method_41923);
		// Clamping at 1 caps gait amplitude: a limbDistance of 2.5 swings the limbs as far as 1
		// does, and 0 removes the gait swing entirely.
		float move = Math.min(1.0F, limbDistance);
		float walkSpeed = limbAngle * 1.42F;
		float bodyWave = class_3532.method_15374(animationProgress * 0.105F);
		float fungalSway = class_3532.method_15362(animationProgress * 0.064F);

		root.field_3656 += bodyWave * 0.22F;
		// Head yaw is clamped to ±38 degrees, converted to radians and scaled by 0.28, so
		// body.field_3675 stays within about ±0.186 (38 × 0.01745 × 0.28).
		body.field_3675 = class_3532.method_15363(headYaw, -38.0F, 38.0F) * (float) (Math.PI / 180.0) * 0.28F;
		body.field_3654 = 0.025F + class_3532.method_15363(headPitch, -22.0F, 22.0F) * (float) (Math.PI / 180.0) * 0.13F;
		body.field_3674 = fungalSway * 0.018F;

		cap.field_3654 = bodyWave * 0.022F;
		cap.field_3674 = class_3532.method_15374(animationProgress * 0.078F) * 0.03F;
		cap.field_3675 = fungalSway * 0.018F;

		rightArm.field_3674 = -0.22F;
		leftArm.field_3674 = 0.22F;
		rightArm.field_3675 = -0.06F;
		leftArm.field_3675 = 0.06F;
		rightLeg.field_3654 = class_3532.method_15362(walkSpeed) * 0.68F * move;
		// Adding π inverts the cosine, so the two legs swing in opposite phase. The arms below use
		// the reverse pairing, so each arm swings against the leg on its own side.
		leftLeg.field_3654 = class_3532.method_15362(walkSpeed + (float) Math.PI) * 0.68F * move;
		rightLeg.field_3674 = -0.025F * move;
		leftLeg.field_3674 = 0.025F * move;
		rightArm.field_3654 = class_3532.method_15362(walkSpeed + (float) Math.PI) * 0.34F * move + 0.08F;
		leftArm.field_3654 = class_3532.method_15362(walkSpeed) * 0.34F * move + 0.08F;
		// The absolute sine is never negative and peaks twice per gait cycle, so this adds an
		// upward bob of up to 0.32 at full move.
		root.field_3656 += Math.abs(class_3532.method_15374(walkSpeed)) * 0.32F * move;
		body.field_3675 += class_3532.method_15374(walkSpeed) * 0.035F * move;

		// This overlay overwrites the arm angles but only scales the leg angles to 30 percent, so
		// a faint walking swing remains.
		if (entity.method_18376() == class_4050.field_18081) {
			root.field_3656 += 1.25F;
			body.field_3654 = 0.18F;
			cap.field_3654 = -0.08F;
			rightArm.field_3654 = -0.22F;
			leftArm.field_3654 = -0.22F;
			rightArm.field_3674 = -0.34F;
			leftArm.field_3674 = 0.34F;
			rightLeg.field_3654 *= 0.3F;
			leftLeg.field_3654 *= 0.3F;
		}

		float preparation = entity.getSporePreparationAnimationProgress();
		// Each overlay runs only for a positive progress value; zero or a negative value skips it
		// and leaves the angles set earlier.
		if (preparation > 0.0F) {
			float inhale = class_3532.method_15374(animationProgress * 1.55F) * preparation;
			root.field_3656 += preparation * 1.45F;
			body.field_3654 = preparation * 0.34F;
			body.field_3674 = inhale * 0.025F;
			cap.field_3654 = -preparation * 0.22F;
			cap.field_3656 += preparation * 0.42F;
			cap.field_3674 += inhale * 0.045F;
			rightArm.field_3654 = preparation * 0.46F;
			leftArm.field_3654 = preparation * 0.46F;
			rightArm.field_3674 = -0.22F - preparation * 0.58F;
			leftArm.field_3674 = 0.22F + preparation * 0.58F;
			rightLeg.field_3654 *= 0.12F;
			leftLeg.field_3654 *= 0.12F;
		}

		float release = entity.getSporeAnimationProgress();
		if (release > 0.0F) {
			// The input goes from 0 to 2π as release goes from 0 to 1.
			float burst = class_3532.method_15374(release * ((float) Math.PI * 2.0F));
			// Together with the next line, this gives 0.45 − 4.1 × release. For example, release
			// 0.5 yields −1.6, moving root.field_3656 from +0.45 at the start to −3.65 at the end.
			root.field_3656 += (1.0F - release) * 0.45F;
			root.field_3656 -= release * 3.65F;
			body.field_3654 = -release * 0.24F;
			body.field_3674 = burst * 0.035F;
			cap.field_3654 = release * 0.3F;
			cap.field_3656 -= release * 0.62F;
			cap.field_3674 += burst * 0.055F;
			rightArm.field_3654 = 0.1F - release * 0.72F;
			leftArm.field_3654 = 0.1F - release * 0.72F;
			rightArm.field_3674 = -0.24F - release * 0.72F;
			leftArm.field_3674 = 0.24F + release * 0.72F;
			rightArm.field_3675 = -release * 0.18F;
			leftArm.field_3675 = release * 0.18F;
			rightLeg.field_3654 = -release * 0.42F;
			leftLeg.field_3654 = -release * 0.42F;
			rightLeg.field_3674 = -release * 0.1F;
			leftLeg.field_3674 = release * 0.1F;
		}

		float drain = entity.getLifeDrainAnimationProgress();
		if (drain > 0.0F) {
			// Life drain runs last, so if it is active together with spore release it overrides
			// their shared assignments. Leg angles set by release are multiplied by 0.1 here
			// rather than replaced.
			float sip = class_3532.method_15374(animationProgress * 1.85F) * drain;
			root.field_3656 -= drain * 0.34F;
			body.field_3654 = -drain * 0.46F;
			body.field_3674 = sip * 0.028F;
			cap.field_3654 = drain * 0.22F;
			cap.field_3656 -= drain * 0.36F;
			cap.field_3674 += sip * 0.06F;
			rightArm.field_3654 = -drain * 1.36F;
			leftArm.field_3654 = -drain * 1.36F;
			rightArm.field_3675 = -drain * 0.24F;
			leftArm.field_3675 = drain * 0.24F;
			rightArm.field_3674 = -0.3F - 0.12F * drain;
			leftArm.field_3674 = 0.3F + 0.12F * drain;
			rightLeg.field_3654 *= 0.1F;
			leftLeg.field_3654 *= 0.1F;
		}
	}
}
