// Stand-in for the Minecraft client: one line of standard input is one tick, its words the keys held.
package net.minecraft;

import java.util.HashSet;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	public final class_3218 field_1687 = new class_3218();
	public final class_1657 field_1724 = new class_1657(field_1687);
	public final class_315 field_1690 = new class_315();

	public void method_1514() {
		Scanner in = new Scanner(System.in);
		for (int tick = 1; in.hasNextLine(); tick++) {
			Set<Integer> keys = new HashSet<>();
			for (String word : in.nextLine().trim().split("\\s+")) {
				if (word.startsWith("yaw=")) field_1724.yaw = Float.parseFloat(word.substring(4));
				else if (word.startsWith("y=")) field_1724.y = Double.parseDouble(word.substring(2));
				else if (!word.isEmpty()) keys.add(word.equals("space") ? 32 : (int) word.toUpperCase().charAt(0));
			}
			boolean jumpHeld = field_1690.field_1903.method_1434();
			class_304.ALL.forEach(key -> key.set(keys));
			// Unlike the game, a new press jumps even in mid-air, and a held key never jumps again
			// on landing.
			if (!jumpHeld && field_1690.field_1903.method_1434()) field_1724.method_6043();
			field_1724.method_5773();
			ClientTickEvents.END_CLIENT_TICK.invoke(this);
			System.out.printf(Locale.ROOT, "tick %d x=%.2f y=%.2f z=%.2f vy=%.2f%s%n", tick, field_1724.x, field_1724.y,
				field_1724.z, field_1724.method_18798().field_1351, field_1724.onGround ? " ground" : "");
		}
	}
}
