// Stand-in for Minecraft's living entity: position, velocity, jump and a tick that moves it over the ground at y = 0.
package net.minecraft;

public class class_1309 {
	public boolean field_6037;
	private final class_1937 world;
	double x, y, z;
	float yaw;
	boolean onGround = true;
	private class_243 velocity = new class_243(0, 0, 0);

	class_1309(class_1937 world) {
		this.world = world;
	}

	public class_1937 method_37908() {
		return world;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public float method_36454() {
		return yaw;
	}

	public boolean method_24828() {
		return onGround;
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18800(double x, double y, double z) {
		velocity = new class_243(x, y, z);
	}

	public void method_6043() {
		method_18800(velocity.field_1352, Math.max(0.42, velocity.field_1351), velocity.field_1350);
	}

	/**
	 * Unlike the game, moves straight by velocity with no collision except a floor at y = 0, then
	 * applies fixed drag and gravity.
	 */
	public void method_5773() {
		x += velocity.field_1352;
		y += velocity.field_1351;
		z += velocity.field_1350;
		onGround = y <= 0;
		if (onGround) y = 0;
		double drag = onGround ? 0.6 : 0.91;
		method_18800(velocity.field_1352 * drag, onGround ? 0 : (velocity.field_1351 - 0.08) * 0.98, velocity.field_1350 * drag);
	}
}
