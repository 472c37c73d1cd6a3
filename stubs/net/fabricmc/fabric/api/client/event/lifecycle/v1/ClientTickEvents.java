// Stand-in for Fabric API's client tick events: the game calls every listener at the end of each tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

public final class ClientTickEvents {
	public static final ClientTickEvents END_CLIENT_TICK = new ClientTickEvents();

	private final List<EndTick> listeners = new ArrayList<>();

	public void register(EndTick listener) {
		listeners.add(listener);
	}

	public void invoke(class_310 client) {
		listeners.forEach(listener -> listener.onEndTick(client));
	}

	public interface EndTick {
		void onEndTick(class_310 client);
	}
}
