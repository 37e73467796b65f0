/*
 * Client entry point, which currently registers nothing on the client.
 */
package tapm.hexhopper.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client-side initializer.
 */
public class HexHopperClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
}
