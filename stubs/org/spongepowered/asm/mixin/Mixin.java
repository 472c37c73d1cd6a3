// Stand-in for the Mixin library's annotation naming a mixin's target class.
package org.spongepowered.asm.mixin;

public @interface Mixin {
	Class<?>[] value();
}
