/*
 * Runs the stub launcher in a separate JVM on the test class path, with one line of standard input
 * per tick, and checks the text the game prints. The tests cover the mod's load message, double
 * jumps, glides, dashes and the dash cooldown. Every test but the last starts a new process, so no
 * state carries between them. The last test calls GlideTracker directly on stub players, with no
 * process.
 */
package com.galrolin.doublejump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Collections;

import net.minecraft.class_1657;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

/** Starts the launcher in a child JVM, writes a line a tick and reads what the game prints. */
class DoubleJumpTest {

	/**
	 * Uses this JVM's java binary and class path, and merges stderr into stdout so errors land in
	 * the text the assertions check.
	 */
	private static String run(String... ticks) throws IOException {
		Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			System.getProperty("java.class.path"), "net.fabricmc.loader.Launcher").redirectErrorStream(true).start();
		// All ticks are written before reading and the pipe is then closed, so the client's loop
		// reaches end of input and the process exits. Each argument is one line, and so one tick.
		game.getOutputStream().write((String.join("\n", ticks) + "\n").getBytes());
		game.getOutputStream().close();
		return new String(game.getInputStream().readAllBytes());
	}

	/**
	 * Gives count lines of tick; an empty tick string gives empty lines, which are ticks with no
	 * key held.
	 */
	private static String times(int count, String tick) {
		return String.join("\n", Collections.nCopies(count, tick));
	}

	/**
	 * With limit -1 the trailing empty strings are kept, so n matches give n + 1 pieces even at
	 * the end of the text. The text is read as a regex, which the plain phrases used here allow.
	 */
	private static int count(String out, String text) {
		return out.split(text, -1).length - 1;
	}

	@Test
	void loadsOnce() throws IOException {
		assertEquals(1, count(run(), "DoubleJump mod loaded!"));
	}

	@Test
	void doubleJumpOncePerAirTime() throws IOException {
		// Space is pressed on ticks 1, 3 and 5, with key-up ticks between. The first press is the
		// ground jump and the second the double jump, printed before tick 3's line. The third must
		// not give a second message.
		String out = run("space", "", "space", "", "space");
		assertTrue(out.contains("Double Jump! [field_1075]\ntick 3 x=0.00 y=1.35 z=0.00 vy=0.55\n"));
		assertEquals(1, count(out, "Double Jump!"));
	}

	@Test
	void spaceHeldFromTheGroundJumpNeverCounts() throws IOException {
		// Holding Space is a single press in the stub client, so only the ground jump happens.
		assertFalse(run(times(5, "space")).contains("Double "));
	}

	@Test
	void mixinDoubleJumpOnceUntilLanding() throws IOException {
		// The 40 empty ticks lead to a second round of the same pattern. Each double jump prints
		// particles, then the sound, then the action bar line.
		String out = run("space", "", "space", "", "space", times(40, ""), "space", "", "space");
		assertTrue(out.contains("particles field_11204 15\nsound field_14702 field_15248 0.5 1.5\naction bar: Double Saut !"));
		assertEquals(2, count(out, "Double Saut !"));
	}

	@Test
	void glideFromAFallCapsTheFallAndEndsAfter100TicksOrWhenSpaceIsLetGo() throws IOException {
		// Events run before each tick's line is printed, so a message shows just ahead of the tick
		// that raised it, here ticks 82 and 102.
		String out = run("y=30", "", times(120, "space"));
		assertTrue(out.contains("y=31.80 z=0.00 vy=-0.08\ntick 21 x=0.00 y=31.72 z=0.00 vy=-0.08\n"));
		assertTrue(out.contains("Glide: 1s left [field_1075]\ntick 82 "));
		assertTrue(out.contains("Glide ended! [field_1080]\ntick 102 "));
		assertEquals(1, count(out, "Glide: 4s left"));
		// Letting Space go on tick 18 ends the glide. Gravity then takes vy from -0.08 to (-0.08 -
		// 0.08) * 0.98 = -0.1568, printed as -0.16.
		assertTrue(run("y=30", "", times(15, "space"), "").contains("tick 18 x=0.00 y=31.96 z=0.00 vy=-0.16\n"));
	}

	@Test
	void dashAlongTheLook() throws IOException {
		String out = run("v yaw=90", "");
		// The dash sets velocity after tick 1's move, so the position only shifts on tick 2, to x
		// = -1.80 for yaw 90.
		assertTrue(out.contains("Dash! [field_1054]\ntick 1 x=0.00 y=0.00 z=0.00 vy=0.10 ground\ntick 2 x=-1.80 "));
	}

	@Test
	void dashFollowsTheYawLiftsMoreInTheAirAndCoolsDownFor40Ticks() throws IOException {
		// A press on tick 41, 40 ticks after the first, is refused. The press on tick 42 in the
		// next run is taken.
		assertEquals(1, count(run("v", times(39, ""), "v"), "Dash!"));
		String out = run("v yaw=90", times(40, ""), "v yaw=0", "");
		assertTrue(out.contains("Dash! [field_1054]\ntick 42 "));
		assertTrue(out.matches("(?s).*\ntick 43 x=\\S+ y=0.10 z=1.80 .*"));
		// Starting from y=30, the dash lifts vy to 0.20 instead of the 0.10 seen on the ground.
		assertTrue(run("y=30 v").contains("vy=0.20"));
	}

	@Test
	void wasGlidingFromSetUntilCleared() {
		// A second, fresh player must not read as gliding, and clearing removes the mark.
		class_1657 player = new class_1657(new class_3218());
		GlideTracker.setGliding(player);
		assertTrue(GlideTracker.wasGliding(player));
		assertFalse(GlideTracker.wasGliding(new class_1657(new class_3218())));
		GlideTracker.clearGliding(player);
		assertFalse(GlideTracker.wasGliding(player));
	}
}
