/*
 * Runs a state machine on each END_CLIENT_TICK that moves the local player through GROUNDED,
 * FIRST_JUMP, DOUBLE_JUMPED and GLIDING from onGround and new presses of spacePressed, plus a dash
 * gated by a tick cooldown. State lives in instance fields across ticks, and spaceWasPressed is
 * written last so every check compares with the previous tick. GlideTracker is marked when GLIDING
 * starts and unmarked when onGround holds in any other state.
 */
package com.galrolin.doublejump;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class DoubleJumpClient implements ClientModInitializer {

	// ── Etats vol ─────────────────────────────────────────────────────────
	@Environment(EnvType.CLIENT)
	private enum AirState { GROUNDED, FIRST_JUMP, DOUBLE_JUMPED, GLIDING }

	private AirState state = AirState.GROUNDED;
	private boolean spaceWasPressed = false;
	/**
	 * Must turn true in FIRST_JUMP before a press counts, so a key still held from the ground jump
	 * cannot fire the double jump.
	 */
	private boolean releasedSpaceInAir = false;

	// ── Planeur ───────────────────────────────────────────────────────────
	private int glideTicks = 0;
	private static final int GLIDE_MAX_TICKS = 100; // 5 secondes

	// ── Dash ──────────────────────────────────────────────────────────────
	private boolean dashReady = true;
	/**
	 * Counts down once per tick; dashReady is restored only on a tick that starts with it at 0, so
	 * after a dash at tick t the next one is possible at t+41.
	 */
	private int dashCooldown = 0;
	private static final int DASH_COOLDOWN_TICKS = 40; // 2 secondes

	private static class_304 dashKey;

	@Override
	public void onInitializeClient() {

		// Enregistrement de la touche dash (V)
		dashKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.doublejump.dash",
			class_3675.class_307.field_1668,
			86,
			"category.doublejump.title"
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1724 == null || client.field_1687 == null) return;

			var player = client.field_1724;

			// Returning here also skips the cooldown countdown and the spaceWasPressed update, so
			// both stay frozen until neither call returns true.
			if (player.method_68878() || player.method_7325()) return;

			boolean onGround = player.method_24828();
			boolean spacePressed = client.field_1690.field_1903.method_1434();
			boolean spaceJustPressed = spacePressed && !spaceWasPressed;

			// ── Reset au sol ──────────────────────────────────────────────
			if (onGround) {
				// On retire le glide si on atterrit
				if (state != AirState.GLIDING) {
					GlideTracker.clearGliding(player);
				}
				state = AirState.GROUNDED;
				releasedSpaceInAir = false;
				glideTicks = 0;
			}

			// ── Premier saut ──────────────────────────────────────────────
			if (state == AirState.GROUNDED && !onGround) {
				state = AirState.FIRST_JUMP;
				releasedSpaceInAir = false;
			}

			if (state == AirState.FIRST_JUMP) {
				if (!spacePressed) releasedSpaceInAir = true;

				// Example: the key held through the jump keeps releasedSpaceInAir false; the first
				// tick without it sets it true; the next tick the key goes down fires here.
				if (spaceJustPressed && releasedSpaceInAir) {
					// ── Double saut ────────────────────────────────────────
					state = AirState.DOUBLE_JUMPED;
					glideTicks = 0;

					player.method_18800(
						player.method_18798().field_1352,
						0.55,
						player.method_18798().field_1350
					);

					client.field_1687.method_43128(
						player,
						player.method_23317(), player.method_23318(), player.method_23321(),
						class_3417.field_14702,
						class_3419.field_15248,
						0.6f, 1.6f
					);

					player.method_7353(
						class_2561.method_43470("Double Jump!").method_27692(class_124.field_1075),
						true
					);
				}
			}

			// ── Planeur (maintenir Espace en l air apres double saut) ─────
			if (state == AirState.DOUBLE_JUMPED || state == AirState.GLIDING) {
				// The press that fired the double jump above is still spaceJustPressed in this
				// same tick, so it also enters GLIDING at once.
				if (!onGround && spaceJustPressed && state == AirState.DOUBLE_JUMPED) {
					// Active le planeur
					state = AirState.GLIDING;
					GlideTracker.setGliding(player);
				}

				// Letting go drops back to DOUBLE_JUMPED with a zeroed count; a later new press
				// restarts GLIDING from 0.
				if (!spacePressed && state == AirState.GLIDING) {
					// Desactive le planeur
					state = AirState.DOUBLE_JUMPED;
					glideTicks = 0;
				}

				if (state == AirState.GLIDING && !onGround) {
					glideTicks++;

					// Limite la vitesse de chute
					double vy = player.method_18798().field_1351;
					if (vy < -0.08) {
						player.method_18800(
							player.method_18798().field_1352,
							-0.08,
							player.method_18798().field_1350
						);
					}

					// Fin automatique apres 5 secondes
					if (glideTicks >= GLIDE_MAX_TICKS) {
						state = AirState.DOUBLE_JUMPED;
						glideTicks = 0;
						player.method_7353(
							class_2561.method_43470("Glide ended!").method_27692(class_124.field_1080),
							true
						);
					} else if (glideTicks % 20 == 0) {
						// Affiche le timer chaque seconde
						int secondesRestantes = (GLIDE_MAX_TICKS - glideTicks) / 20;
						player.method_7353(
							class_2561.method_43470("Glide: " + secondesRestantes + "s left")
								.method_27692(class_124.field_1075),
							true
						);
					}
				}
			}

			// ── Cooldown dash ─────────────────────────────────────────────
			if (dashCooldown > 0) {
				dashCooldown--;
			} else {
				dashReady = true;
			}

			// ── Dash (touche V) ───────────────────────────────────────────
			if (dashKey.method_1436() && dashReady) {
				dashReady = false;
				dashCooldown = DASH_COOLDOWN_TICKS;

				// Direction du regard du joueur
				float yaw = (float) Math.toRadians(player.method_36454());
				double dx = -Math.sin(yaw) * 1.8;
				double dz =  Math.cos(yaw) * 1.8;

				player.method_18800(
					dx,
					onGround ? 0.1 : 0.2,
					dz
				);

				client.field_1687.method_43128(
					player,
					player.method_23317(), player.method_23318(), player.method_23321(),
					class_3417.field_14869,
					class_3419.field_15248,
					0.8f, 1.4f
				);

				player.method_7353(
					class_2561.method_43470("Dash!").method_27692(class_124.field_1054),
					true
				);
			}

			spaceWasPressed = spacePressed;
		});
	}
}
