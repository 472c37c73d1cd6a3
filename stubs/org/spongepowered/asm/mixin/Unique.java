// Stand-in for the Mixin library's annotation on members that a mixin adds to its target.
package org.spongepowered.asm.mixin;

public @interface Unique {
}
