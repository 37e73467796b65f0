/*
 * Registers the compass right-click handler when the mod starts, then logs that hoppers now work
 * in every direction; the handler must be registered before any hopper interaction can reach it.
 */
package tapm.hexhopper;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tapm.hexhopper.event.HopperCompassHandler;

public class HexHopper implements ModInitializer {
	public static final String MOD_ID = "hexhopper";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		HopperCompassHandler.register();

		LOGGER.info("HexHopper initialized — omnidirectional hoppers active");
	}
}
