// Stand-in for Minecraft's world: a played sound is printed.
package net.minecraft;

public class class_1937 {
	public void method_43128(class_1657 source, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
		System.out.println("sound " + sound + " " + category + " " + volume + " " + pitch);
	}
}
