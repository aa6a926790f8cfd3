/*
 * A thrown mini TNT that sticks where it first collides and explodes when its fuse runs out,
 * whether or not it hit anything. The fuse starts at 40 ticks from creation. The explosion has
 * power 1.65 and uses an interaction mode chosen by ModConfig.isMobDestructionEnabled().
 */
package fr.renmevia.evilmobs.entity;

import fr.renmevia.evilmobs.config.ModConfig;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1680;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

public final class MiniTntEntity extends class_1680 {
	private static final float EXPLOSION_POWER = 1.65F;
	private static final int FUSE_TICKS = 40;

	private int fuse = FUSE_TICKS;
	private boolean stuck;
	private boolean primedSoundPlayed;

	public MiniTntEntity(class_1299<? extends MiniTntEntity> type, class_1937 world) {
		super(type, world);
	}

	public MiniTntEntity(class_1937 world, class_1309 owner) {
		this(ModEntities.MINI_TNT, world);
		this.method_7432(owner);
		// Starts 0.12 below the owner's method_23320 height.
		this.method_5814(owner.method_23317(), owner.method_23320() - 0.12, owner.method_23321());
	}

	@Override
	protected class_1792 method_16942() {
		return class_1802.field_8626;
	}

	@Override
	public void method_5773() {
		super.method_5773();

		// The flag is persisted, so the sound does not replay after a reload.
		if (!this.primedSoundPlayed && !this.method_37908().field_9236) {
			this.primedSoundPlayed = true;
			this.method_5783(class_3417.field_15079, 0.65F, 1.35F);
		}

		// Velocity is zeroed after super moved the orb, so the next tick's move goes nowhere.
		if (this.stuck) {
			this.method_18799(class_243.field_1353);
			this.method_5875(true);
		}

		// Checked before the decrement, so smoke appears at fuse values 40, 35 and so on down to
		// 5.
		if (this.method_37908() instanceof class_3218 serverWorld && this.fuse % 5 == 0) {
			serverWorld.method_14199(class_2398.field_11251,
				this.method_23317(), this.method_23318() + 0.15, this.method_23321(),
				2, 0.06, 0.06, 0.06, 0.005
			);
		}

		// Pre-decrement: starting at 40, the fuse explodes on the 40th tick. The client counts
		// down too but never explodes.
		if (--this.fuse <= 0 && !this.method_37908().field_9236) {
			this.explode();
		}
	}

	@Override
	protected void method_7488(class_239 hitResult) {
		// Only the first collision counts, entity or block, and it deals no impact damage.
		if (this.method_37908().field_9236 || this.stuck) {
			return;
		}

		this.stuck = true;
		this.method_18799(class_243.field_1353);
		this.method_5875(true);
	}

	private void explode() {
		class_1937.class_7867 interaction = ModConfig.isMobDestructionEnabled()
			? class_1937.class_7867.field_40890
			: class_1937.class_7867.field_40888;
		this.method_37908().method_8537(this, this.method_23317(), this.method_23318(), this.method_23321(), EXPLOSION_POWER, false, interaction);
		this.method_31472();
	}

	@Override
	public void method_5652(class_2487 nbt) {
		super.method_5652(nbt);
		nbt.method_10569("Fuse", this.fuse);
		nbt.method_10556("Stuck", this.stuck);
		nbt.method_10556("PrimedSoundPlayed", this.primedSoundPlayed);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		super.method_5749(nbt);
		// A missing Fuse restarts the full 40 ticks. Missing flags read as false.
		this.fuse = nbt.method_10545("Fuse") ? nbt.method_10550("Fuse") : FUSE_TICKS;
		this.stuck = nbt.method_10577("Stuck");
		this.primedSoundPlayed = nbt.method_10577("PrimedSoundPlayed");
	}
}
