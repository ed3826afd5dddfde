/*
 * A StructLoader subclass that keeps its TextTable owner, plus static helpers. evaluateCurve maps
 * an input to a position between two track bounds. It then takes a parameter t either directly or
 * by solving a cubic with CurveMath.solveRoots, and returns a cubic polynomial in t;
 * evaluateBezier delegates to it. handleMouseExit forwards to a GameState when one is given and
 * otherwise consumes popup-trigger events.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.util.Map;

public class TextCursorMode extends StructLoader {
	public static final int MAX_ALPHA = 61;
	public static final int MAX_HEIGHT = 80;
	final TextTable owner;

	TextCursorMode(TextTable owner, String name, int index, int x, int y, int width, int height) {
		super(owner, name, x, y, width, height);
		this.owner = owner;
	}

	public static Map getProperties(Descriptor descriptor) {
		if (descriptor == null) {
			return descriptor.defaultProperties();
		} else {
			return descriptor.properties;
		}
	}

	public static void handleMouseExit(GameState state, MouseEvent event) {
		if (state != null) {
			state.mouseExited(event);
		} else {
			if (event.isPopupTrigger()) {
				event.consume();
			}
		}
	}

	static float evaluateCurve(CurveTrack track, float input, int guard) {
		try {
			// A null track yields 0 unless guard is 2025817981, which throws instead. The same
			// guard value throws at each checkpoint below.
			if (null == track) {
				if (guard == 2025817981) {
					throw new IllegalStateException();
				} else {
					return 0.0F;
				}
			} else {
				float position;
				// An input exactly at either bound maps straight to 0 or 1 instead of going
				// through the division below.
				if (input == track.highValueCopy) {
					if (guard == 2025817981) {
						throw new IllegalStateException();
					}

					position = 0.0F;
				} else if (track.highClamp == input) {
					if (guard == 2025817981) {
						throw new IllegalStateException();
					}

					position = 1.0F;
				} else {
					// For example, highValueCopy 2, highClamp 6 and input 3 give (3 - 2) / (6 - 2)
					// = 0.25. Inputs outside the bounds land below 0 or above 1 and are not
					// clamped.
					position = (input - track.highValueCopy) / (track.highClamp - track.highValueCopy);
				}

				float t;
				// A ready track uses position itself as t and skips the root search.
				if (track.ready) {
					if (guard == 2025817981) {
						throw new IllegalStateException();
					}

					t = position;
				} else {
					// solve the cubic for t in [0, 1]
					float[] coefficients = new float[4];
					coefficients[3] = track.lowValueCopy;
					coefficients[2] = track.minHint;
					coefficients[1] = track.lowClamp;
					coefficients[0] = track.scaleHint - position;
					float[] roots = new float[5];
					int rootCount = CurveMath.solveRoots(coefficients, 3, 0.0F, true, 1.0F, true, roots, -1898625414);
					// Only a single root is accepted; zero or several roots fall back to t = 0.
					if (rootCount == 1) {
						if (guard == 2025817981) {
							throw new IllegalStateException();
						}

						t = roots[0];
					} else {
						t = 0.0F;
					}
				}

				// This is Horner form. With t = 0.25 the result is ((0.25 * biasHint + weightHint)
				// * 0.25 + offsetHint) * 0.25 + maxHint.
				return (((t) * track.biasHint + track.weightHint) * t + track.offsetHint) * t + track.maxHint;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oe.ah(" + ')');
		}
	}

	/**
	 * The Bezier segment value of track at input (see evaluateCurve).
	 */
	static float evaluateBezier(CurveTrack track, float input, int guard) {
		return evaluateCurve(track, input, guard);
	}
}
