// Stand-in for the Mixin library's annotation that calls a handler from a target method.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
	String method();

	At at();
}
