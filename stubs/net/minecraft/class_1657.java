// Stand-in for Minecraft's player, in survival; its messages are printed.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
	private final UUID uuid = UUID.randomUUID();

	public class_1657(class_1937 world) {
		super(world);
	}

	/**
	 * Fixed false here; the game's player checks its state.
	 */
	public boolean method_68878() {
		return false;
	}

	public boolean method_7325() {
		return false;
	}

	public UUID method_5667() {
		return uuid;
	}

	public void method_7353(class_2561 text, boolean overlay) {
		System.out.println((overlay ? "action bar: " : "chat: ") + text);
	}
}
