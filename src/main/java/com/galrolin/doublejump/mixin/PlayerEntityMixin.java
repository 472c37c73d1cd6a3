/*
 * Adds two hooks to class_1309 that act only on class_1657 instances passing the method_68878 and
 * method_7325 checks, giving each one extra jump per stretch off the ground. The tail of tick
 * records onGround in doublejump$prevOnGround and re-arms the jump when onGround turns true; the
 * head of jump spends it only when both this and the previous tick were off the ground, then sets
 * the second component to 0.6 and plays particles, a sound and a message.
 */
package com.galrolin.doublejump.mixin;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class PlayerEntityMixin {

	@Unique
	private boolean doublejump$hasDoubleJump = true;

	@Unique
	private boolean doublejump$prevOnGround = true;

	@Inject(method = "jump", at = @At("HEAD"))
	private void doublejump$onJump(CallbackInfo ci) {
		class_1309 self = (class_1309)(Object) this;

		// On agit seulement sur les joueurs, hors creatif et spectateur
		if (!(self instanceof class_1657 player)) return;
		if (player.method_68878() || player.method_7325()) return;

		boolean onGround = player.method_24828();

		if (!onGround && !doublejump$prevOnGround && doublejump$hasDoubleJump) {
			doublejump$hasDoubleJump = false;

			player.method_18800(player.method_18798().field_1352, 0.6, player.method_18798().field_1350);
			player.field_6037 = true;

			// Particles are spawned only when method_37908() is a class_3218.
			if (player.method_37908() instanceof class_3218 sw) {
				sw.method_65096(
					class_2398.field_11204,
					player.method_23317(), player.method_23318(), player.method_23321(),
					15, 0.4, 0.1, 0.4, 0.04
				);
			}

			player.method_37908().method_43128(
				null,
				player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_14702,
				class_3419.field_15248,
				0.5f, 1.5f
			);

			player.method_7353(
				class_2561.method_43470("Double Saut !").method_27692(class_124.field_1075),
				true
			);
		}
	}

	@Inject(method = "tick", at = @At("TAIL"))
	private void doublejump$onTick(CallbackInfo ci) {
		class_1309 self = (class_1309)(Object) this;

		// On agit seulement sur les joueurs, hors creatif et spectateur
		if (!(self instanceof class_1657 player)) return;
		if (player.method_68878() || player.method_7325()) return;

		boolean onGround = player.method_24828();

		// Re-arms only on the false-to-true edge; staying on the ground changes nothing.
		if (onGround && !doublejump$prevOnGround) {
			doublejump$hasDoubleJump = true;
		}

		doublejump$prevOnGround = onGround;
	}
}
