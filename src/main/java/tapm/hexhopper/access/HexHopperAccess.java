/*
 * Lets static hopper code read a hopper block entity's pull side.
 */
package tapm.hexhopper.access;

import net.minecraft.core.Direction;

public interface HexHopperAccess {
	Direction hexhopper$getPullFacing();
}
