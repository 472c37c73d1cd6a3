// Stand-in for Minecraft's key binding: held or not, and the presses not yet taken.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class class_304 {
	static final List<class_304> ALL = new ArrayList<>();

	private final int code;
	private boolean held;
	private int presses;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.code = code;
		ALL.add(this);
	}

	void set(Set<Integer> keys) {
		if (keys.contains(code) && !held) presses++;
		held = keys.contains(code);
	}

	public boolean method_1434() {
		return held;
	}

	public boolean method_1436() {
		if (presses == 0) return false;
		presses--;
		return true;
	}
}
