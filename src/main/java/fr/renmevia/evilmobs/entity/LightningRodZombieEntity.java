/*
 * A zombie variant that, on the server, counts down a cooldown and calls a lightning bolt onto its
 * own position once the cooldown is spent and world.method_8520 holds at its block. Any lightning
 * strike sets the synced CHARGED flag. After that, living attackers that hurt it and living
 * targets it hits each take an extra 4 damage with a shock sound. On spawn it picks one of eight
 * head rod variants and, with 12% chance, rods in both hands, which also shorten its cooldown.
 * Charged, hand rods, variant and cooldown all persist through NBT.
 */
package fr.renmevia.evilmobs.entity;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1538;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public final class LightningRodZombieEntity extends class_1642 {
	/**
	 * These three values are tracked so the client can read them.
	 */
	private static final class_2940<Boolean> CHARGED = class_2945.method_12791(LightningRodZombieEntity.class, class_2943.field_13323);
	private static final class_2940<Boolean> EXTRA_HAND_RODS = class_2945.method_12791(LightningRodZombieEntity.class, class_2943.field_13323);
	private static final class_2940<Integer> HEAD_ROD_VARIANT = class_2945.method_12791(LightningRodZombieEntity.class, class_2943.field_13327);
	private static final float EXTRA_HAND_RODS_CHANCE = 0.12F;
	private static final float CHARGED_RETALIATION_DAMAGE = 4.0F;
	private static final float CHARGED_ATTACK_BONUS_DAMAGE = 4.0F;

	/**
	 * Counts down on the server only. The constructor picks 80 to 179 ticks until method_5943
	 * rerolls it.
	 */
	private int lightningCooldown;

	public LightningRodZombieEntity(class_1299<? extends class_1642> type, class_1937 world) {
		super(type, world);
		this.field_6194 = 8;
		this.lightningCooldown = 80 + this.field_5974.method_43048(100);
	}

	public static class_5132.class_5133 createLightningRodZombieAttributes() {
		return class_1642.method_26940();
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(CHARGED, false);
		builder.method_56912(EXTRA_HAND_RODS, false);
		builder.method_56912(HEAD_ROD_VARIANT, 0);
	}

	@Override
	@Nullable
	public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
		class_1315 data = super.method_5943(world, difficulty, spawnReason, entityData);
		this.setHeadRodVariant(this.field_5974.method_43048(8));
		// Hand rods must be set before nextLightningCooldown, which reads them.
		this.setExtraHandRods(this.field_5974.method_43057() < EXTRA_HAND_RODS_CHANCE);
		this.lightningCooldown = this.nextLightningCooldown();
		return data;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (!(this.method_37908() instanceof class_3218 world)) {
			return;
		}

		ModTargeting.clearInvalidCreativeTarget(this);
		// The countdown runs in dry weather too, so it can sit at 0 and strike on the first tick
		// the check below passes.
		if (this.lightningCooldown > 0) {
			this.lightningCooldown--;
		}

		if (!world.method_8520(this.method_24515())) {
			return;
		}

		if (this.lightningCooldown <= 0) {
			this.callLightning(world);
			this.lightningCooldown = this.nextLightningCooldown();
		}
	}

	/**
	 * method_43048(n) gives 0 to n-1, so the cooldown is 80 to 140 ticks with hand rods and 160 to
	 * 280 without.
	 */
	private int nextLightningCooldown() {
		if (this.hasExtraHandRods()) {
			return 80 + this.field_5974.method_43048(61);
		}
		return 160 + this.field_5974.method_43048(121);
	}

	private void callLightning(class_3218 world) {
		class_1538 lightning = class_1299.field_6112.method_5883(world);
		// If the bolt cannot be created, no strike happens, and the caller still resets the
		// cooldown.
		if (lightning == null) {
			return;
		}
		lightning.method_24203(this.method_23317(), this.method_23318(), this.method_23321());
		world.method_8649(lightning);
	}

	@Override
	public void method_5800(class_3218 world, class_1538 lightning) {
		this.setCharged(true);
		this.method_5646();
		this.lightningCooldown = this.nextLightningCooldown();
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		boolean damaged = super.method_5643(source, amount);
		// Retaliation needs damage that landed, the charged state and the server side.
		if (!damaged || !this.isCharged() || this.method_37908().field_9236) {
			return damaged;
		}

		class_1297 attacker = source.method_5529();
		if (attacker instanceof class_1309 livingAttacker && attacker != this && livingAttacker.method_5805()) {
			this.playChargedShockSound();
			livingAttacker.method_5643(this.method_48923().method_48809(), CHARGED_RETALIATION_DAMAGE);
		}
		// Only reached when damaged was true.
		return true;
	}

	@Override
	public boolean method_6121(class_1297 target) {
		boolean hit = super.method_6121(target);
		if (!hit || !this.isCharged() || this.method_37908().field_9236) {
			return hit;
		}

		if (target instanceof class_1309 livingTarget && livingTarget.method_5805()) {
			this.playChargedShockSound();
			// A separate second hit of 4 on top of the normal attack, not a change to it. The hurt
			// cooldown that attack just started is cleared, so the full 4 lands.
			livingTarget.field_6008 = 0;
			livingTarget.method_5643(this.method_48923().method_48809(), CHARGED_ATTACK_BONUS_DAMAGE);
		}
		// Only reached when the base attack hit.
		return true;
	}

	private void playChargedShockSound() {
		this.method_5783(class_3417.field_14956, 0.78F, 1.28F + this.field_5974.method_43057() * 0.2F);
	}

	/**
	 * The conditions short-circuit in order: the method_156 world property, method_8311 at pos,
	 * biome precipitation at pos equal to field_9382, and the class_1588 spawn check.
	 */
	public static boolean canLightningRodZombieSpawn(class_1299<LightningRodZombieEntity> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
		return world.method_8401().method_156()
			&& world.method_8311(pos)
			&& world.method_23753(pos).comp_349().method_48162(pos) == class_1959.class_1963.field_9382
			&& class_1588.method_20681(type, world, spawnReason, pos, random);
	}

	public boolean isCharged() {
		return this.field_6011.method_12789(CHARGED);
	}

	private void setCharged(boolean charged) {
		this.field_6011.method_12778(CHARGED, charged);
	}

	public boolean hasExtraHandRods() {
		return this.field_6011.method_12789(EXTRA_HAND_RODS);
	}

	private void setExtraHandRods(boolean extraHandRods) {
		// Enabling equips separate copies of the rod in two slots, each with a 0.02 drop chance.
		// Disabling clears only the slots that still hold a rod, so other items are kept.
		this.field_6011.method_12778(EXTRA_HAND_RODS, extraHandRods);
		if (extraHandRods) {
			class_1799 rod = new class_1799(class_2246.field_27171);
			this.method_5673(class_1304.field_6173, rod.method_7972());
			this.method_5673(class_1304.field_6171, rod.method_7972());
			this.method_5946(class_1304.field_6173, 0.02F);
			this.method_5946(class_1304.field_6171, 0.02F);
			return;
		}

		if (this.method_6118(class_1304.field_6173).method_31574(class_2246.field_27171.method_8389())) {
			this.method_5673(class_1304.field_6173, class_1799.field_8037);
		}
		if (this.method_6118(class_1304.field_6171).method_31574(class_2246.field_27171.method_8389())) {
			this.method_5673(class_1304.field_6171, class_1799.field_8037);
		}
	}

	public int getHeadRodVariant() {
		return this.field_6011.method_12789(HEAD_ROD_VARIANT);
	}

	private void setHeadRodVariant(int variant) {
		// floorMod keeps any value in 0 to 7, so -1 becomes 7 and 9 becomes 1.
		this.field_6011.method_12778(HEAD_ROD_VARIANT, Math.floorMod(variant, 8));
	}

	@Override
	public void method_5652(class_2487 nbt) {
		super.method_5652(nbt);
		nbt.method_10556("Charged", this.isCharged());
		nbt.method_10556("ExtraHandRods", this.hasExtraHandRods());
		nbt.method_10569("HeadRodVariant", this.getHeadRodVariant());
		nbt.method_10569("LightningCooldown", this.lightningCooldown);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		super.method_5749(nbt);
		this.setCharged(nbt.method_10577("Charged"));
		this.setHeadRodVariant(nbt.method_10550("HeadRodVariant"));
		// Runs after super has restored equipment, so it re-equips or strips the rods to match the
		// flag.
		this.setExtraHandRods(nbt.method_10577("ExtraHandRods"));
		// A missing or non-positive value becomes 1, which the next tick counts down to 0.
		this.lightningCooldown = Math.max(1, nbt.method_10550("LightningCooldown"));
	}
}
