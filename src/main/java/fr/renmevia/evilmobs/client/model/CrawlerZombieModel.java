/*
 * Poses a crawling zombie model on every frame, starting from the base class's pose set by the
 * super call. entity.method_5799() picks either the underwater stroke or the ground crawl, and
 * that pose overwrites every part. Then either the leap pose replaces some values, or, on land
 * with field_3447 above zero, an arm swing is added to the crawl pitches. Both full poses take
 * motion from a phase value, with paired limbs half a turn apart. The hat part copies field_3398
 * last, so it picks up the leap or swing changes to the head.
 */
package fr.renmevia.evilmobs.client.model;

import fr.renmevia.evilmobs.entity.CrawlerZombieEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_623;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public final class CrawlerZombieModel extends class_623<CrawlerZombieEntity> {
   /**
    * These two constants are read only by getGroundedArmPivotY, which sets the ground-crawl pivot
    * height of field_3401 and field_27433.
    */
   private static final float GROUND_Y = 24.0F;
   private static final float ARM_BOTTOM_FROM_PIVOT = 10.0F;

   public CrawlerZombieModel(class_630 root) {
      super(root);
   }

   /**
    * The order is fixed: the super values are overwritten by the mode pose, and only then is the
    * leap or swing applied. A leap leaves some values untouched, such as the x and z positions of
    * the legs and of field_3401.
    */
   public void method_17791(CrawlerZombieEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
      super.method_17791(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
      if (entity.method_5799()) {
         this.applyUnderwaterPose(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
      } else {
         this.applyGroundCrawlPose(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
      }

      // Leaping takes priority: while isLeaping is true, the attack swing is skipped even when
      // field_3447 is above zero.
      if (entity.isLeaping()) {
         this.applyLeapPose(entity, animationProgress, headPitch);
      } else if (!entity.method_5799() && this.field_3447 > 0.0F) {
         // Swing the arms forward while attacking on the ground.
         float strike = class_3532.method_15374(class_3532.method_15355(this.field_3447) * (float) Math.PI);
         // strike is subtracted from the crawl pitch already computed, so the swing adds to the
         // stride instead of replacing it. With strike 1, field_3401 drops by 0.75 and field_27433
         // by only 0.45, so the arms swing unevenly.
         this.field_3401.field_3654 -= strike * 0.75F;
         this.field_27433.field_3654 -= strike * 0.45F;
         this.field_3398.field_3654 += strike * 0.08F;
      }

      // Keep the hat layer aligned with the head.
      this.field_3394.method_17138(this.field_3398);
   }

   private void applyGroundCrawlPose(
      CrawlerZombieEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch
   ) {
      // limbDistance 0.4 gives amount 0.5, and 0.8 or more caps it at 1.0; amount scales stride,
      // bob, body yaw and head roll.
      float amount = Math.min(1.0F, limbDistance * 1.25F);
      float cycle = limbAngle * 0.92F;
      float stride = class_3532.method_15362(cycle) * 0.42F * amount;
      // The π offset puts field_27433 and field_3392 half a turn from field_3401 and field_3397,
      // so each arm moves with the leg on the other side.
      float oppositeStride = class_3532.method_15362(cycle + (float) Math.PI) * 0.42F * amount;
      // Math.abs keeps the bob one-signed, so for non-negative amount it lifts body, head and legs
      // by up to 0.18 while the arm pivots follow getGroundedArmPivotY instead.
      float bodyBob = Math.abs(class_3532.method_15374(cycle)) * 0.18F * amount;
      // idle is used only for the body pitch and comes from animationProgress alone, so the body
      // still sways when amount is zero.
      float idle = class_3532.method_15374(animationProgress * 0.1F) * 0.035F;
      this.field_3391.field_3656 = 13.2F + bodyBob;
      this.field_3391.field_3655 = -4.0F;
      this.field_3391.field_3654 = (float) (Math.PI / 2) + idle;
      this.field_3391.field_3675 = class_3532.method_15374(cycle) * 0.035F * amount;
      this.field_3391.field_3674 = 0.0F;
      // method_6109 selects the head offsets, 12.95 and -5.0 when true and 13.3 and -8.2
      // otherwise, each raised by bodyBob.
      this.field_3398.field_3656 = (entity.method_6109() ? 12.95F : 13.3F) + bodyBob;
      this.field_3398.field_3655 = entity.method_6109() ? -5.0F : -8.2F;
      this.field_3398.field_3675 = headYaw * (float) (Math.PI / 180.0);
      this.field_3398.field_3654 = class_3532.method_15363(headPitch * (float) (Math.PI / 180.0), -0.55F, 0.55F) + 0.1F;
      // The head roll uses the cycle at half rate and is scaled by amount, so it goes to 0 when
      // amount is 0.
      this.field_3398.field_3674 = class_3532.method_15374(cycle * 0.5F) * 0.025F * amount;
      this.field_3401.field_3657 = -5.0F;
      this.field_3401.field_3655 = -4.8F;
      this.field_3401.field_3654 = stride + 0.08F;
      // The pivot is derived after the pitch is final, because getGroundedArmPivotY depends on the
      // 0.08-offset value.
      this.field_3401.field_3656 = getGroundedArmPivotY(this.field_3401.field_3654);
      this.field_3401.field_3675 = -0.08F;
      this.field_3401.field_3674 = 0.08F;
      this.field_27433.field_3657 = 5.0F;
      this.field_27433.field_3655 = -4.8F;
      this.field_27433.field_3654 = oppositeStride + 0.08F;
      this.field_27433.field_3656 = getGroundedArmPivotY(this.field_27433.field_3654);
      this.field_27433.field_3675 = 0.08F;
      this.field_27433.field_3674 = -0.08F;
      this.field_3392.field_3657 = -2.0F;
      this.field_3392.field_3656 = 12.0F + bodyBob;
      this.field_3392.field_3655 = 6.0F;
      this.field_3392.field_3654 = oppositeStride - 0.05F;
      this.field_3392.field_3675 = -0.06F;
      this.field_3392.field_3674 = 0.05F;
      this.field_3397.field_3657 = 2.0F;
      this.field_3397.field_3656 = 12.0F + bodyBob;
      this.field_3397.field_3655 = 6.0F;
      this.field_3397.field_3654 = stride - 0.05F;
      this.field_3397.field_3675 = 0.06F;
      this.field_3397.field_3674 = -0.05F;
   }

   // Pivot height that keeps the end of the arm resting on the ground for the given pitch.
   private static float getGroundedArmPivotY(float armPitch) {
      // A method_15362 result of 1 gives 24 - 10 + 0.1 = 14.1, and 0 gives 24.1; as the result
      // falls, the pivot rises.
      return GROUND_Y - class_3532.method_15362(armPitch) * ARM_BOTTOM_FROM_PIVOT + 0.1F;
   }

   private void applyUnderwaterPose(
      CrawlerZombieEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch
   ) {
      // limbDistance * 1.6 is passed to method_15363 with limits 0.2 and 1.0, and the result
      // scales both strokes.
      float movementAmount = class_3532.method_15363(limbDistance * 1.6F, 0.2F, 1.0F);
      // animationProgress keeps the phase moving even with fixed limbAngle; animationProgress 10
      // and limbAngle 5 give 3.4 + 0.9 = 4.3.
      float swimCycle = animationProgress * 0.34F + limbAngle * 0.18F;
      // The strokes use method_15362, while bodyWave and the body roll use method_15374 at half
      // the phase rate.
      float rightStroke = class_3532.method_15362(swimCycle) * movementAmount;
      float leftStroke = class_3532.method_15362(swimCycle + (float) Math.PI) * movementAmount;
      float bodyWave = class_3532.method_15374(swimCycle * 0.5F) * 0.055F;
      this.field_3391.field_3656 = 12.8F;
      this.field_3391.field_3655 = -3.8F;
      this.field_3391.field_3654 = 1.47F + bodyWave;
      this.field_3391.field_3675 = 0.0F;
      this.field_3391.field_3674 = class_3532.method_15374(swimCycle * 0.5F) * 0.045F;
      this.field_3398.field_3656 = entity.method_6109() ? 12.45F : 12.8F;
      this.field_3398.field_3655 = entity.method_6109() ? -4.9F : -8.2F;
      this.field_3398.field_3675 = headYaw * (float) (Math.PI / 180.0);
      this.field_3398.field_3654 = 0.02F + class_3532.method_15363(headPitch * (float) (Math.PI / 180.0), -0.35F, 0.35F);
      // The head roll mirrors the body roll set above at -0.45 times, so this line must follow the
      // field_3391.field_3674 assignment.
      this.field_3398.field_3674 = -this.field_3391.field_3674 * 0.45F;
      this.field_3401.field_3657 = -5.0F;
      this.field_3401.field_3656 = 12.7F;
      this.field_3401.field_3655 = -4.8F;
      // Pitch and yaw follow the stroke, while the roll stays fixed at 0.14 and -0.14; yaw signs
      // are mirrored between field_3401 and field_27433.
      this.field_3401.field_3654 = -0.95F + rightStroke * 0.72F;
      this.field_3401.field_3675 = -0.2F - rightStroke * 0.16F;
      this.field_3401.field_3674 = 0.14F;
      this.field_27433.field_3657 = 5.0F;
      this.field_27433.field_3656 = 12.7F;
      this.field_27433.field_3655 = -4.8F;
      this.field_27433.field_3654 = -0.95F + leftStroke * 0.72F;
      this.field_27433.field_3675 = 0.2F + leftStroke * 0.16F;
      this.field_27433.field_3674 = -0.14F;
      this.field_3392.field_3657 = -2.0F;
      this.field_3392.field_3656 = 12.4F;
      this.field_3392.field_3655 = 6.0F;
      // field_3392 follows leftStroke and field_3397 follows rightStroke, added with scale 0.46,
      // so each leg moves with the arm on the other side.
      this.field_3392.field_3654 = 0.28F + leftStroke * 0.46F;
      this.field_3392.field_3675 = -0.08F;
      this.field_3392.field_3674 = 0.05F;
      this.field_3397.field_3657 = 2.0F;
      this.field_3397.field_3656 = 12.4F;
      this.field_3397.field_3655 = 6.0F;
      this.field_3397.field_3654 = 0.28F + rightStroke * 0.46F;
      this.field_3397.field_3675 = 0.08F;
      this.field_3397.field_3674 = -0.05F;
   }

   /**
    * The leap pose is fixed except for the body pitch, which flightWave moves, and the head pitch,
    * which takes a quarter of headPitch in radians with limits of -0.18 and 0.18.
    */
   private void applyLeapPose(CrawlerZombieEntity entity, float animationProgress, float headPitch) {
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
