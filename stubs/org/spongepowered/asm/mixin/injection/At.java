// Stand-in for the Mixin library's injection point: HEAD or TAIL.
package org.spongepowered.asm.mixin.injection;

public @interface At {
	String value();
}
