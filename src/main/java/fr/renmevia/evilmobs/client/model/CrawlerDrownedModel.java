/*
 * Poses a crawling drowned model on every frame, starting from the base class's pose set by the
 * super call. entity.method_5799() then picks one of two full poses, a ground crawl or a swim
 * stroke, and that pose overwrites every part. While the entity is leaping, applyLeapPose changes
 * only some of the values on top of that pose. Both full poses take their motion from a phase
 * value built from limbAngle, plus animationProgress when swimming. Paired limbs are set half a
 * turn apart. The hat part copies field_3398 only after every override has run.
 */
package fr.renmevia.evilmobs.client.model;

import fr.renmevia.evilmobs.entity.CrawlerDrownedEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_564;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public final class CrawlerDrownedModel extends class_564<CrawlerDrownedEntity> {
   /**
    * GROUND_Y and ARM_BOTTOM_FROM_PIVOT are read only by groundedArmY, so changing either moves
    * the ground-crawl pivot height of field_3401 and field_27433.
    */
   private static final float GROUND_Y = 24.0F;
   private static final float ARM_BOTTOM_FROM_PIVOT = 10.0F;

   public CrawlerDrownedModel(class_630 root) {
      super(root);
   }

   /**
    * The call order is fixed: the super values are overwritten first, then the leap subset wins.
    * Values the leap leaves alone, such as the x and z positions of the legs and of field_3401,
    * keep the mode pose's numbers.
    */
   public void method_17134(CrawlerDrownedEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
      super.method_17134(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
      if (entity.method_5799()) {
         this.applyCrawlerSwim(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
      } else {
         this.applyGroundCrawl(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
      }

      // Leaping is checked apart from method_5799, so the leap override is applied on top of both
      // the crawl pose and the swim pose.
      if (entity.isLeaping()) {
         this.applyLeapPose(entity, animationProgress, headPitch);
      }

      // Keep the hat layer aligned with the head.
      this.field_3394.method_17138(this.field_3398);
   }

   private void applyGroundCrawl(
      CrawlerDrownedEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch
   ) {
      // amount scales every ground motion: limbDistance 0.4 gives 0.5, and 0.8 or more reaches the
      // cap of 1.0, past which the stride stops widening.
      float amount = Math.min(1.0F, limbDistance * 1.25F);
      float cycle = limbAngle * 0.9F;
      float stride = class_3532.method_15362(cycle) * 0.4F * amount;
      // Adding π shifts the phase by half a turn, so field_27433 and field_3392 move out of step
      // with field_3401 and field_3397, which share stride; each arm moves with the leg on the
      // other side.
      float oppositeStride = class_3532.method_15362(cycle + (float) Math.PI) * 0.4F * amount;
      // Math.abs keeps the bob from changing sign as the cycle turns, so for non-negative amount
      // it only lifts body, head and legs, by at most 0.16; the arms get no bob because their
      // height comes from groundedArmY.
      float bodyBob = Math.abs(class_3532.method_15374(cycle)) * 0.16F * amount;
      this.field_3391.field_3656 = 13.2F + bodyBob;
      this.field_3391.field_3655 = -4.0F;
      // The body pitch is π/2 plus 0.03 times a term driven by animationProgress, so it still
      // changes when amount is zero.
      this.field_3391.field_3654 = (float) (Math.PI / 2) + class_3532.method_15374(animationProgress * 0.1F) * 0.03F;
      this.field_3391.field_3675 = class_3532.method_15374(cycle) * 0.035F * amount;
      this.field_3391.field_3674 = 0.0F;
      // method_6109 picks the head offsets, 12.95 and -5.0 when true and 13.3 and -8.2 otherwise;
      // the same bodyBob is added so the head rises with the body.
      this.field_3398.field_3656 = (entity.method_6109() ? 12.95F : 13.3F) + bodyBob;
      this.field_3398.field_3655 = entity.method_6109() ? -5.0F : -8.2F;
      // headYaw is in degrees and becomes radians here; headPitch is converted the same way,
      // passed to method_15363 with limits -0.55 and 0.55, then raised by 0.08.
      this.field_3398.field_3675 = headYaw * (float) (Math.PI / 180.0);
      this.field_3398.field_3654 = class_3532.method_15363(headPitch * (float) (Math.PI / 180.0), -0.55F, 0.55F) + 0.08F;
      this.field_3398.field_3674 = 0.0F;
      this.field_3401.field_3657 = -5.0F;
      this.field_3401.field_3655 = -4.8F;
      this.field_3401.field_3654 = stride + 0.08F;
      // The height is set after the pitch because groundedArmY reads the final pitch, including
      // the 0.08 offset.
      this.field_3401.field_3656 = groundedArmY(this.field_3401.field_3654);
      this.field_3401.field_3675 = -0.08F;
      this.field_3401.field_3674 = 0.08F;
      this.field_27433.field_3657 = 5.0F;
      this.field_27433.field_3655 = -4.8F;
      this.field_27433.field_3654 = oppositeStride + 0.08F;
      this.field_27433.field_3656 = groundedArmY(this.field_27433.field_3654);
      this.field_27433.field_3675 = 0.08F;
      this.field_27433.field_3674 = -0.08F;
      this.field_3392.field_3657 = -2.0F;
      this.field_3392.field_3656 = 12.0F + bodyBob;
      this.field_3392.field_3655 = 6.0F;
      this.field_3392.field_3654 = oppositeStride - 0.04F;
      this.field_3392.field_3675 = -0.06F;
      this.field_3392.field_3674 = 0.05F;
      this.field_3397.field_3657 = 2.0F;
      this.field_3397.field_3656 = 12.0F + bodyBob;
      this.field_3397.field_3655 = 6.0F;
      this.field_3397.field_3654 = stride - 0.04F;
      this.field_3397.field_3675 = 0.06F;
      this.field_3397.field_3674 = -0.05F;
   }

   // Pivot height that keeps the end of the arm resting on the ground for the given pitch.
   private static float groundedArmY(float armPitch) {
      // The pivot sits lower as method_15362 of the pitch grows: a result of 1 gives 24 - 10 + 0.1
      // = 14.1, and a result of 0 gives 24.1.
      return GROUND_Y - class_3532.method_15362(armPitch) * ARM_BOTTOM_FROM_PIVOT + 0.1F;
   }

   private void applyCrawlerSwim(
      CrawlerDrownedEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch
   ) {
      // limbDistance * 1.9 is passed to method_15363 with limits 0.28 and 1.0, and the result
      // scales both arm pulls.
      float speed = class_3532.method_15363(limbDistance * 1.9F, 0.28F, 1.0F);
      // The phase is driven mostly by animationProgress, so it moves forward even when limbAngle
      // stays fixed; animationProgress 10 with limbAngle 5 gives 4.8 + 0.6 = 5.4.
      float cycle = animationProgress * 0.48F + limbAngle * 0.12F;
      float rightPull = class_3532.method_15374(cycle) * speed;
      float leftPull = class_3532.method_15374(cycle + (float) Math.PI) * speed;
      // wave takes the phase at half rate and sets the body's height (times 1.5) and pitch, so the
      // torso moves more slowly than the arm strokes.
      float wave = class_3532.method_15374(cycle * 0.5F) * 0.09F;
      this.field_3391.field_3656 = 12.2F + wave * 1.5F;
      this.field_3391.field_3655 = -3.5F;
      this.field_3391.field_3654 = 1.52F + wave;
      this.field_3391.field_3675 = class_3532.method_15374(cycle * 0.5F) * 0.055F * speed;
      this.field_3391.field_3674 = class_3532.method_15374(cycle * 0.5F) * 0.08F * speed;
      this.field_3398.field_3656 = entity.method_6109() ? 11.95F : 12.3F;
      this.field_3398.field_3655 = entity.method_6109() ? -4.9F : -8.0F;
      this.field_3398.field_3675 = headYaw * (float) (Math.PI / 180.0);
      this.field_3398.field_3654 = -0.05F + class_3532.method_15363(headPitch * (float) (Math.PI / 180.0), -0.35F, 0.35F);
      // The head roll is derived from the body roll set just above, scaled by -0.55, so this line
      // must stay after the field_3391.field_3674 assignment.
      this.field_3398.field_3674 = -this.field_3391.field_3674 * 0.55F;
      this.field_3401.field_3657 = -5.0F;
      this.field_3401.field_3656 = 11.8F;
      this.field_3401.field_3655 = -4.5F;
      // Pitch, yaw and roll of each arm all follow its own pull value, and field_27433 mirrors the
      // signs of field_3401 on yaw and roll.
      this.field_3401.field_3654 = -1.2F + rightPull * 1.05F;
      this.field_3401.field_3675 = -0.22F - rightPull * 0.22F;
      this.field_3401.field_3674 = 0.18F + rightPull * 0.08F;
      this.field_27433.field_3657 = 5.0F;
      this.field_27433.field_3656 = 11.8F;
      this.field_27433.field_3655 = -4.5F;
      this.field_27433.field_3654 = -1.2F + leftPull * 1.05F;
      this.field_27433.field_3675 = 0.22F + leftPull * 0.22F;
      this.field_27433.field_3674 = -0.18F - leftPull * 0.08F;
      this.field_3392.field_3657 = -2.0F;
      this.field_3392.field_3656 = 12.0F;
      this.field_3392.field_3655 = 6.2F;
      // Each leg follows the pull of the arm on the other side (field_3392 uses leftPull,
      // field_3397 uses rightPull), reversed in sign and scaled by 0.68.
      this.field_3392.field_3654 = 0.36F - leftPull * 0.68F;
      this.field_3392.field_3675 = -0.08F;
      this.field_3392.field_3674 = 0.07F;
      this.field_3397.field_3657 = 2.0F;
      this.field_3397.field_3656 = 12.0F;
      this.field_3397.field_3655 = 6.2F;
      this.field_3397.field_3654 = 0.36F - rightPull * 0.68F;
      this.field_3397.field_3675 = 0.08F;
      this.field_3397.field_3674 = -0.07F;
   }

   /**
    * Sets fixed values for the parts it touches. Only the body pitch moves, through flightWave,
    * and headPitch enters at a quarter of its radian value with limits of -0.18 and 0.18.
    */
   private void applyLeapPose(CrawlerDrownedEntity entity, float animationProgress, float headPitch) {
      float flightWave = class_3532.method_15374(animationProgress * 0.42F) * 0.06F;
      this.field_3391.field_3656 = 12.0F;
      this.field_3391.field_3654 = 1.42F + flightWave;
      this.field_3391.field_3674 = 0.0F;
      this.field_3398.field_3656 = entity.method_6109() ? 11.8F : 12.2F;
      this.field_3398.field_3655 = entity.method_6109() ? -4.8F : -8.2F;
      this.field_3398.field_3654 = -0.1F + class_3532.method_15363(headPitch * (float) (Math.PI / 180.0) * 0.25F, -0.18F, 0.18F);
      this.field_3398.field_3674 = 0.0F;
      this.field_3401.field_3656 = 12.0F;
      this.field_27433.field_3656 = 12.0F;
      this.field_3401.field_3654 = -1.1F;
      this.field_27433.field_3654 = -1.1F;
      this.field_3401.field_3674 = 0.18F;
      this.field_27433.field_3674 = -0.18F;
      this.field_3392.field_3654 = 0.82F;
      this.field_3397.field_3654 = 0.82F;
      this.field_3392.field_3674 = 0.08F;
      this.field_3397.field_3674 = -0.08F;
   }
}
