/*
 * Camera-focusable entity that exposes scale, unit dimensions and state values. The default
 * getters getFlags, getStateA and getStateB forward to the abstract indexed, state and slot
 * accessors with fixed arguments.
 */
package unnamed;

import net.runelite.api.CameraFocusableEntity;

public interface CameraEntity extends CameraFocusableEntity {

	float getScaleX();

	float getScaleY();

	default int getFlags() {
		return this.getIndexed(-1635769659);
	}

	int getSlot(int check);

	int getCount();

	default int getStateA() {
		return this.getStateC((byte) -15);
	}

	default int getStateB() {
		return this.getSlot(104543711);
	}

	int getStateC(byte check);

	int getIndexed(int check);

	int getWidthUnits();

	int getHeightUnits();

	int getDepthUnits();

	int getOffsetUnits();

}
