// Stand-in for the Mixin library's callback handed to each injected handler.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
}
