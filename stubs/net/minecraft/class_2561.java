// Stand-in for Minecraft's text: a literal string and its colour.
package net.minecraft;

public class class_2561 {
	private final String text;
	private class_124 color;

	private class_2561(String text) {
		this.text = text;
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text);
	}

	public class_2561 method_27692(class_124 color) {
		this.color = color;
		return this;
	}

	@Override
	public String toString() {
		return text + " [" + color + "]";
	}
}
