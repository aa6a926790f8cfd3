/*
 * A thrown projectile launched from just below its owner's method_23320 height that draws a
 * particle trail on the client and handles impacts on the server. Any collision other than
 * field_1333 creates one lingering cloud at the impact point. An entity hit also deals 1.5 damage
 * and applies effect field_5899 for 70 ticks. Status byte 3 triggers a burst of impact particles
 * in method_5711.
 */
package fr.renmevia.evilmobs.entity;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1680;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3966;
import net.minecraft.class_9381;

public final class SpiderVenomProjectileEntity extends class_1680 {
	private static final byte IMPACT_PARTICLE_STATUS = 3;

	/**
	 * Guarantees a single cloud per projectile even if the collision handler runs more than once.
	 */
	private boolean poisonCloudCreated;

	public SpiderVenomProjectileEntity(class_1299<? extends SpiderVenomProjectileEntity> type, class_1937 world) {
		super(type, world);
	}

	public SpiderVenomProjectileEntity(class_1937 world, class_1309 owner) {
		this(ModEntities.SPIDER_VENOM, world);
		method_7432(owner);
		method_5814(owner.method_23317(), owner.method_23320() - 0.18D, owner.method_23321());
	}

	@Override
	protected class_1792 method_16942() {
		return class_1802.field_8777;
	}

	@Override
	public void method_5773() {
		super.method_5773();

		if (!method_37908().field_9236) {
			return;
		}

		class_243 velocity = method_18798();

		for (int i = 0; i < 4; i++) {
			// Four points step back along the velocity, at 0, 0.22, 0.44 and 0.66 of it; the lead
			// point uses a different particle.
			double trail = i * 0.22D;
			double x = method_23317() - velocity.field_1352 * trail;
			double y = method_23318() - velocity.field_1351 * trail;
			double z = method_23321() - velocity.field_1350 * trail;
			method_37908().method_8406(i == 0 ? class_2398.field_11249 : class_2398.field_11234, x, y, z, -velocity.field_1352 * 0.025D, -velocity.field_1351 * 0.025D, -velocity.field_1350 * 0.025D);
		}
	}

	@Override
	protected void method_7488(class_239 hitResult) {
		// The cloud is made before super handles the hit, and only on the server.
		if (!method_37908().field_9236 && hitResult.method_17783() != class_239.class_240.field_1333 && !poisonCloudCreated) {
			poisonCloudCreated = true;
			createPoisonCloud(hitResult.method_17784());
		}

		super.method_7488(hitResult);
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		super.method_7454(entityHitResult);

		class_1297 hit = entityHitResult.method_17782();
		class_1297 owner = method_24921();

		// The owner is never hurt by its own projectile; the damage source factory depends on
		// whether the owner is living.
		if (!method_37908().field_9236 && hit instanceof class_1309 living && hit != owner) {
			if (owner instanceof class_1309 livingOwner) {
				living.method_5643(method_48923().method_48800(this, livingOwner), 1.5F);
			} else {
				living.method_5643(method_48923().method_48811(this, owner), 1.5F);
			}

			living.method_6092(new class_1293(class_1294.field_5899, 70, 0));
		}
	}

	/**
	 * The cloud uses radius 1.45 and duration 70, shrinks by 0.012 per tick and by 0.12 on use,
	 * and applies the effect for 50 ticks.
	 */
	private void createPoisonCloud(class_243 position) {
		class_1295 cloud = new class_1295(method_37908(), position.field_1352, position.field_1351, position.field_1350);

		if (method_24921() instanceof class_1309 livingOwner) {
			cloud.method_5607(livingOwner);
		}

		cloud.method_5603(1.45F);
		cloud.method_5604(70);
		cloud.method_5595(0);
		cloud.method_5596(-0.012F);
		cloud.method_5609(-0.12F);
		cloud.method_35043(-4);
		cloud.method_5608(class_9381.method_58255(class_2398.field_11226, 0.22F, 0.82F, 0.18F));
		cloud.method_5610(new class_1293(class_1294.field_5899, 50, 0));
		method_37908().method_8649(cloud);
	}

	@Override
	public void method_5711(byte status) {
		if (status != IMPACT_PARTICLE_STATUS) {
			super.method_5711(status);
			return;
		}

		// 18 particles with gaussian velocities; every third, 6 in all, uses field_11249.
		for (int i = 0; i < 18; i++) {
			double speed = 0.055D;
			method_37908().method_8406(i % 3 == 0 ? class_2398.field_11249 : class_2398.field_11234, method_23317(), method_23318(), method_23321(), field_5974.method_43059() * speed, field_5974.method_43059() * speed, field_5974.method_43059() * speed);
		}
	}
}
