/*
 * Steps a cursor through the entries of a RunLayout by an advance amount and reports what happened
 * as a bit set of flags, with a few unrelated numeric and lookup helpers beside it. The drawRun
 * variants are the entry points: an inactive Location3 gets its offset reset to 0; otherwise the
 * offset grows by the advance unless the sequence is frozen, and the cursor move goes either to
 * one of the advanceCursor walks or to SocialManager.layoutText. Each walk reads index, partial
 * advance and loop count from the Location3, moves forward, notifies the RunListener at each step,
 * and writes the cursor back at the end.
 */
package unnamed;

public class LayoutUtil {
	static final int MAX_RUN_LENGTH = 27;

	/**
	 * Bits of the returned flag word: FLAG_ADVANCED once any entry is passed, FLAG_WRAP when the
	 * index runs past the last entry, FLAG_END when the loop count reaches its limit or a wrapped
	 * index is out of range; the drawRun variants also set bit 8 when the step product is -1.
	 */
	public static final int FLAG_END = 2;
	static final int FLAG_ADVANCED = 4;
	static final int DEFAULT_SPACING = 40;
	public static final int FLAG_WRAP = 1;
	public static final int DEFAULT_HEIGHT = 112;
	static int pendingCount;

	/**
	 * Passes the wrapper's stamp and origin and the given rectangle to BoundsCheck.isInside; any
	 * RuntimeException is rethrown through ErrorTrace with a tag for this method.
	 */
	static boolean checkBounds(Positioned nameWrapper, int originX, int originY, int screenW, int screenH, int byPlayerId) {
		try {
			return BoundsCheck.isInside(nameWrapper.getStampChecked(1400668091), nameWrapper.getOriginX((byte) -85), Positioned.getOriginYStatic(nameWrapper, -1896986167), originX, originY, screenW, screenH, 101990917);
		} catch (RuntimeException rte) {
			throw ErrorTrace.wrap(rte, "pk.ae(" + ')');
		}
	}

	static int advanceCursor(Location3 fontMetrics, int advance, RunListener lineCallback) {
		int rc = 0;
		RunLayout animationSequence = Location3.getSequence(fontMetrics, (byte) -109);
		// Reduces the advance modulo the total-length product when it and the step product are
		// both positive, so the loop below starts from an advance smaller than that product.
		if (animationSequence.frameStep * 1177223175 > 0 && animationSequence.totalLength * -454238679 > 0)
			advance %= -454238679 * animationSequence.totalLength;
		int charIndex = fontMetrics.getCharIndex(-753938152);
		int charAdvance = Location3.getCharAdvance(fontMetrics, -323832498);
		int lineIndex = fontMetrics.getLineIndex((byte) -89);
		// A stored index beyond frameIds restarts the walk at entry 0 and drops the stored partial
		// advance.
		if (charIndex >= animationSequence.frameIds.length) {
			charAdvance = 0;
			charIndex = 0;
		}
		int advanceRemaining = advance + charAdvance;
		// Consumes whole entry lengths while the remainder is strictly greater than the current
		// length, so a remainder equal to it stays on that entry; example: lengths {5, 3}, index
		// 0, partial 2, advance 7 gives 9, then 4 on index 1, then 1 on index 2, which wraps.
		while (advanceRemaining > animationSequence.frameLengths[charIndex]) {
			advanceRemaining -= animationSequence.frameLengths[charIndex];
			charIndex++;
			rc |= FLAG_ADVANCED;
			// Setting FLAG_END never stops the walk; it only silences further onStep calls.
			if ((rc & FLAG_END) == 0 && null != lineCallback)
				lineCallback.onStep(animationSequence, charIndex, (short) 23794);
			if (charIndex >= animationSequence.frameIds.length) {
				++lineIndex;
				rc |= FLAG_WRAP;
				// Wrapping steps back by the step product: with 5 entries and a step of 2 the
				// index goes from 5 to 3, so only the tail repeats, while a step of 5 restarts at
				// 0.
				charIndex -= animationSequence.frameStep * 1177223175;
				if (lineIndex >= animationSequence.blendA * 1600628491)
					rc |= FLAG_END;
				// A step larger than the entry count gives a negative index and a negative step
				// gives one past the end; both end the run and reset to entry 0, so the next
				// frameLengths read uses an index inside the frameIds range.
				if (charIndex < 0 || charIndex >= animationSequence.frameIds.length) {
					rc |= FLAG_END;
					charIndex = 0;
				}
				if (0 == (rc & FLAG_END) && null != lineCallback)
					lineCallback.onStep(animationSequence, charIndex, (short) 23582);
			}
		}
		// The remainder left after the loop becomes the new partial advance, so the next call
		// resumes mid-entry.
		fontMetrics.setCursor(charIndex, advanceRemaining, lineIndex, (byte) -69);
		return rc;
	}

	/**
	 * Throws unconditionally, so the class is used only through its static members.
	 */
	LayoutUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * The tracker check runs only for a non-null argument, but the network update with 5 runs on
	 * every call.
	 */
	public static void reportError(Tracker flagged2) {
		if (flagged2 != null)
			flagged2.check();
		Network.instance.update(5);
	}

	/**
	 * An inactive Location3 returns 0 without touching the cursor; otherwise the flags from the
	 * chosen cursor walk are merged with bit 8, and a frozen sequence pins the offset to 0 instead
	 * of adding nameHash.
	 */
	public static int drawRun(Location3 fontMetrics, int nameHash, RunListener lineCallback) {
		int rc = 0;
		if (!fontMetrics.isActive(67640307)) {
			Location3.setOffset(fontMetrics, 0, (byte) -16);
			return rc;
		} else {
			RunLayout animationSequence = Location3.getSequence(fontMetrics, (byte) -61);
			if (1177223175 * animationSequence.frameStep == -1)
				rc |= 8;
			if (animationSequence.isFrozen(737267702))
				Location3.setOffset(fontMetrics, 0, (byte) 25);
			else
				Location3.setOffset(fontMetrics, fontMetrics.getOffset(929722592) + nameHash, (byte) 4);
			if (!animationSequence.isMaya((byte) -101))
				rc |= advanceCursor(fontMetrics, nameHash, lineCallback);
			else
				rc |= SocialManager.layoutText(fontMetrics, nameHash, lineCallback, 1521199336);
			return rc;
		}
	}

	/**
	 * Same steps as drawRun, with only the byte constants passed to the accessors differing.
	 */
	public static int drawRunAlt(Location3 fontMetrics, int advance, RunListener lineCallback) {
		int rc = 0;
		if (!fontMetrics.isActive(67640307)) {
			Location3.setOffset(fontMetrics, 0, (byte) 6);
			return rc;
		}
		RunLayout animationSequence = Location3.getSequence(fontMetrics, (byte) 18);
		if (1177223175 * animationSequence.frameStep == -1)
			rc |= 8;
		if (animationSequence.isFrozen(-113249162))
			Location3.setOffset(fontMetrics, 0, (byte) 8);
		else
			Location3.setOffset(fontMetrics, fontMetrics.getOffset(929722592) + advance, (byte) 33);
		if (!animationSequence.isMaya((byte) -15))
			rc |= advanceCursor(fontMetrics, advance, lineCallback);
		else
			rc |= SocialManager.layoutText(fontMetrics, advance, lineCallback, 1918982262);
		return rc;
	}

	/**
	 * Same walk as advanceCursor; only the constants given to the accessors and to onStep differ.
	 */
	static int advanceCursorCopy(Location3 fontMetrics, int advance, RunListener lineCallback) {
		int rc = 0;
		RunLayout animationSequence = Location3.getSequence(fontMetrics, (byte) -38);
		if (animationSequence.frameStep * 1177223175 > 0 && animationSequence.totalLength * -454238679 > 0)
			advance %= -454238679 * animationSequence.totalLength;
		int charIndex = fontMetrics.getCharIndex(-753938152);
		int charAdvance = Location3.getCharAdvance(fontMetrics, -1127419585);
		int lineIndex = fontMetrics.getLineIndex((byte) -40);
		if (charIndex >= animationSequence.frameIds.length) {
			charAdvance = 0;
			charIndex = 0;
		}
		int advanceRemaining = advance + charAdvance;
		while (advanceRemaining > animationSequence.frameLengths[charIndex]) {
			advanceRemaining -= animationSequence.frameLengths[charIndex];
			charIndex++;
			rc |= FLAG_ADVANCED;
			if ((rc & FLAG_END) == 0 && null != lineCallback)
				lineCallback.onStep(animationSequence, charIndex, (short) 5023);
			if (charIndex >= animationSequence.frameIds.length) {
				++lineIndex;
				rc |= FLAG_WRAP;
				charIndex -= animationSequence.frameStep * 1177223175;
				if (lineIndex >= animationSequence.blendA * 1600628491)
					rc |= FLAG_END;
				if (charIndex < 0 || charIndex >= animationSequence.frameIds.length) {
					rc |= FLAG_END;
					charIndex = 0;
				}
				if (0 == (rc & FLAG_END) && null != lineCallback)
					lineCallback.onStep(animationSequence, charIndex, (short) 29270);
			}
		}
		fontMetrics.setCursor(charIndex, advanceRemaining, lineIndex, (byte) -22);
		return rc;
	}

	/**
	 * Same walk as advanceCursor under other local names; a maintainer changing one walk must
	 * change the copies to keep them in step.
	 */
	static int advanceCursorScaled(Location3 font, int advance, RunListener sink) {
		int flags = 0;
		RunLayout animationSequence = Location3.getSequence(font, (byte) -2);
		if ((animationSequence.frameStep * 1177223175) > 0 && (animationSequence.totalLength * -454238679) > 0)
			advance %= (-454238679 * animationSequence.totalLength);
		int charIdx = font.getCharIndex(-753938152);
		int charOffset = Location3.getCharAdvance(font, 1542598229);
		int linesOffset = font.getLineIndex((byte) -124);
		if (charIdx >= animationSequence.frameIds.length) {
			charOffset = 0;
			charIdx = 0;
		}
		int remainingToAdvance = charOffset + advance;
		while (remainingToAdvance > animationSequence.frameLengths[charIdx]) {
			remainingToAdvance -= animationSequence.frameLengths[charIdx];
			charIdx++;
			flags |= FLAG_ADVANCED;
			if (((0) == (flags & FLAG_END)) && (null != sink))
				sink.onStep(animationSequence, charIdx, (short) 32411);
			if (charIdx >= animationSequence.frameIds.length) {
				linesOffset++;
				flags |= FLAG_WRAP;
				charIdx -= (animationSequence.frameStep * 1177223175);
				if (linesOffset >= (animationSequence.blendA * 1600628491))
					flags |= FLAG_END;
				if ((charIdx < 0) || (charIdx >= animationSequence.frameIds.length)) {
					flags |= FLAG_END;
					charIdx = 0;
				}
				if ((0 == (flags & FLAG_END)) && (null != sink))
					sink.onStep(animationSequence, charIdx, (short) 21106);
			}
		}
		font.setCursor(charIdx, remainingToAdvance, linesOffset, (byte) -64);
		return flags;
	}

	/**
	 * Moves one entry per unit of advance rather than by entry lengths, bounds the index with
	 * getMayaLength instead of frameIds, and stores only index and loop count through setPosition.
	 */
	static int advanceCursorFast(Location3 fontMetrics, int advance, RunListener lineCallback) {
		int rc = 0;
		RunLayout animationSequence = Location3.getSequence(fontMetrics, (byte) -105);
		// Folds a positive advance into the range 1 to step: step 4 and advance 10 give 10 - 2*4 =
		// 2, advance 8 gives 8 - 1*4 = 4, so a positive advance never drops to 0.
		if (1177223175 * animationSequence.frameStep > 0 && advance > 0)
			advance -= ((advance - 1) / (1177223175 * animationSequence.frameStep)) * (1177223175 * animationSequence.frameStep);
		int charIndex = fontMetrics.getCharIndex(-753938152);
		int lineIndex = fontMetrics.getLineIndex((byte) -15);
		while (advance > 0) {
			--advance;
			charIndex++;
			rc |= FLAG_ADVANCED;
			if ((rc & FLAG_END) == 0 && lineCallback != null)
				lineCallback.onStep(animationSequence, charIndex, (short) 22032);
			// The entry count is read again after each step, so the bound follows the current
			// getMayaLength value.
			int entryCount = animationSequence.getMayaLength(1428936629);
			if (charIndex >= entryCount) {
				++lineIndex;
				rc |= FLAG_WRAP;
				charIndex -= (animationSequence.frameStep * 1177223175);
				if (lineIndex >= (animationSequence.blendA * 1600628491))
					rc |= FLAG_END;
				if (charIndex < 0 || charIndex >= entryCount) {
					rc |= FLAG_END;
					charIndex = 0;
				}
				if (0 == (rc & FLAG_END) && null != lineCallback)
					lineCallback.onStep(animationSequence, charIndex, (short) 14412);
			}
		}
		fontMetrics.setPosition(charIndex, lineIndex, (byte) 88);
		return rc;
	}

	// Normalizes the control points into [0, 1], clamps them into a valid range and stores the resulting curve coefficients.
	static void setBezierCurve(CurveTrack curveTrack, float startTime, float startCtrlX, float startCtrlY, float endTime, float startCtrlZ, float successiveCtrlX, float successiveCtrlY, float successiveCtrlZ, byte flag) {
		try {
			// A null track returns with nothing stored.
			if (null == curveTrack)
				return;
			// A zero span exits before the divisions below; every flag check in this method passes
			// only for a positive flag, and a non-positive flag throws or returns at the first
			// check it reaches.
			float duration = endTime - startTime;
			if (0.0F == duration) {
				if (flag <= 0)
					throw new IllegalStateException();
				return;
			}
			float controlPoint1 = startCtrlX - startTime;
			float controlPoint2 = startCtrlY - startTime;
			float[] defaultControlPoints = new float[2];
			// Control x-values become fractions of the span: startTime 10, endTime 20 and control
			// x-values 13 and 17 give 0.3 and 0.7.
			defaultControlPoints[0] = controlPoint1 / duration;
			defaultControlPoints[1] = controlPoint2 / duration;
			boolean ready;
			// ready is set only when the fractions equal the float values of exactly 1/3 and 2/3.
			if (0.33333334F == defaultControlPoints[0]) {
				if (flag <= 0)
					throw new IllegalStateException();
				if (defaultControlPoints[1] == 0.6666667F) {
					if (flag <= 0)
						return;
					ready = true;
				} else
					ready = false;
			} else
				ready = false;
			curveTrack.ready = ready;
			// The unclamped fractions are kept so the y-values can be rescaled after clamping.
			float oldControlPoint1 = defaultControlPoints[0];
			float oldControlPoint2 = defaultControlPoints[1];
			if (defaultControlPoints[0] < 0.0F) {
				defaultControlPoints[0] = 0.0F;
				if (flag <= 0)
					throw new IllegalStateException();
			}
			if (defaultControlPoints[1] > 1.0F)
				defaultControlPoints[1] = 1.0F;
			boolean outOfRange = false;
			if (!(defaultControlPoints[0] > 1.0F)) {
				if (flag <= 0)
					throw new IllegalStateException();
				if (defaultControlPoints[1] < -1.0F) {
					if (flag <= 0)
						throw new IllegalStateException();
					outOfRange = true;
				}
			} else
				outOfRange = true;
			if (outOfRange) {
				// The second point is mirrored with 1 - b so both are tested against the same
				// bounds, and it is mirrored back once adjustment ends.
				defaultControlPoints[1] = 1.0F - defaultControlPoints[1];
				if (defaultControlPoints[0] < 0.0F)
					defaultControlPoints[0] = 0.0F;
				if (defaultControlPoints[1] < 0.0F) {
					defaultControlPoints[1] = 0.0F;
					if (flag <= 0)
						return;
				}
				boolean clamped = false;
				if (!(defaultControlPoints[0] > 1.0F)) {
					if (flag <= 0)
						return;
					if (defaultControlPoints[1] > 1.0F) {
						if (flag <= 0)
							return;
						clamped = true;
					}
				} else
					clamped = true;
				if (clamped) {
					float aClampedx = defaultControlPoints[0];
					float bClampedx = defaultControlPoints[1];
					// boundsTestx expands to a² + ab + b² - 2a - 2b + 1; when it exceeds -epsilon,
					// b is pulled to the nearer root of that quadratic in b.
					float boundsTestx = 1.0F + ((bClampedx + (aClampedx - 2.0F)) * aClampedx + bClampedx * (bClampedx - 2.0F));
					if ((boundsTestx + CurveMath.epsilon) > 0.0F) {
						if (flag <= 0)
							return;
						float scalarx = aClampedx + CurveMath.epsilon;
						// The discriminant (a - 2)² - 4(a - 1)² equals a(4 - 3a), which is
						// non-negative only up to a = 4/3, so at or past that point fixed values
						// just under 4/3 and 1/3 are used instead; example: a = 1 gives roots 1
						// and 0.
						if (scalarx < 1.3333334F) {
							if (flag <= 0)
								throw new IllegalStateException();
							float pxx = aClampedx - 2.0F;
							float qx = aClampedx - 1.0F;
							float discrimxx = (float) Math.sqrt(pxx * pxx - 4.0F * qx * qx);
							float bxp = (-pxx + discrimxx) * 0.5F;
							float bxm = (-pxx - discrimxx) * 0.5F;
							float newbxp = bxp - CurveMath.epsilon;
							float newbxm = bxm + CurveMath.epsilon;
							if ((bClampedx + CurveMath.epsilon) > bxp) {
								if (flag <= 0)
									return;
								defaultControlPoints[1] = newbxp;
							} else if (bClampedx < newbxm)
								defaultControlPoints[1] = newbxm;
						} else {
							defaultControlPoints[0] = 1.3333334F - CurveMath.epsilon;
							defaultControlPoints[1] = 0.33333334F - CurveMath.epsilon;
						}
					}
				}
				defaultControlPoints[1] = 1.0F - defaultControlPoints[1];
			}
			// A moved fraction rescales its y-value along the line from startCtrlZ by new/old so
			// the handle keeps its direction; the rescale is skipped when the old fraction is 0 to
			// avoid dividing by zero.
			if (defaultControlPoints[0] != oldControlPoint1) {
				float newTime = startTime + duration * defaultControlPoints[0];
				if (0.0F != oldControlPoint1) {
					if (flag <= 0)
						throw new IllegalStateException();
					float newSuccessiveCtrlX = (successiveCtrlX - startCtrlZ) * defaultControlPoints[0] / oldControlPoint1 + startCtrlZ;
					successiveCtrlX = newSuccessiveCtrlX;
				}
			}
			if (defaultControlPoints[1] != oldControlPoint2) {
				float defaultEndTime = startTime + duration * defaultControlPoints[1];
				// The second handle is rescaled from successiveCtrlZ by (1 - new)/(1 - old),
				// skipped when the old fraction is 1.
				if (1.0F != oldControlPoint2) {
					if (flag <= 0)
						throw new IllegalStateException();
					float newSuccessiveCtrlY = successiveCtrlZ - (successiveCtrlZ - successiveCtrlY) * (1.0F - defaultControlPoints[1]) / (1.0F - oldControlPoint2);
					successiveCtrlY = newSuccessiveCtrlY;
				}
			}
			curveTrack.highValueCopy = startTime;
			curveTrack.highClamp = endTime;
			// The x fractions fitted here run from 0 to 1, while the stored times give the real
			// span.
			CurveMath.fitCurve(0.0F, defaultControlPoints[0], defaultControlPoints[1], 1.0F, curveTrack, 1567585454);
			// Power-basis coefficients of the cubic through startCtrlZ, successiveCtrlX,
			// successiveCtrlY and successiveCtrlZ: with differences A, B and C, biasHint is C - 2B
			// + A, weightHint is 3(B - A), offsetHint is 3A and maxHint is startCtrlZ; values 0,
			// 1, 2 and 3 give 0, 0, 3 and 0.
			float coefficientA = successiveCtrlX - startCtrlZ;
			float coefficientB = successiveCtrlY - successiveCtrlX;
			float coefficientC = successiveCtrlZ - successiveCtrlY;
			float bMinusA = coefficientB - coefficientA;
			curveTrack.biasHint = coefficientC - coefficientB - bMinusA;
			curveTrack.weightHint = bMinusA + bMinusA + bMinusA;
			curveTrack.offsetHint = coefficientA + (coefficientA + coefficientA);
			curveTrack.maxHint = startCtrlZ;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "pk.az(" + ')');
		}
	}

	public static NameKey getPanel(NamedEntry namedEntry) {
		return namedEntry.name;
	}

	/**
	 * Returns primary[partIdx] of the entry stored under key in CacheEntry.table, or -1 when no
	 * entry exists or partIdx is negative or past the end of the array.
	 */
	static int lookupGlyph(int key, int partIdx, int dummy) {
		try {
			CacheEntry cacheEntry = (CacheEntry) CacheEntry.table.get(key);
			if (cacheEntry == null) {
				if (dummy == 1978327748)
					throw new IllegalStateException();
				return -1;
			} else {
				if (partIdx >= 0) {
					if (dummy == 1978327748)
						throw new IllegalStateException();
					if (partIdx < cacheEntry.primary.length)
						return cacheEntry.primary[partIdx];
					if (dummy == 1978327748)
						throw new IllegalStateException();
				}

				return -1;
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorTrace.wrap(runtimeException, "pk.aq(" + ')');
		}
	}

	public static boolean isWidgetEnabled(IndexedValue indexedValue) {
		return indexedValue.enabled;
	}

	// Horner evaluation of the polynomial with coefficients fArray[0..arrayOffset] at val.
	static float evaluatePolynomial(float[] fArray, int arrayOffset, float val, byte flag) {
		float result;
		try {
			result = fArray[arrayOffset];
			// Example: coefficients {1, 2, 3}, offset 2, val 2 give 3, then 2 + 3*2 = 8, then 1 +
			// 8*2 = 17; an offset of 0 skips the loop and returns fArray[0], and any iteration
			// needs flag 10.
			for (int i = arrayOffset - 1; i >= 0; --i) {
				if (flag != 10)
					throw new IllegalStateException();
				result = fArray[i] + (result * val);
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorTrace.wrap(runtimeException, "pk.ah(" + ')');
		}
		return result;
	}

	/**
	 * Same steps as drawRun, with stringLength as the advance.
	 */
	public static int drawRunLast(Location3 fontMetrics, int stringLength, RunListener lineCallback) {
		int rc = 0;
		if (!fontMetrics.isActive(67640307)) {
			Location3.setOffset(fontMetrics, 0, (byte) -24);
			return rc;
		} else {
			RunLayout animationSequence = Location3.getSequence(fontMetrics, (byte) -122);
			if (1177223175 * animationSequence.frameStep == -1)
				rc |= 8;
			if (animationSequence.isFrozen(1370794051))
				Location3.setOffset(fontMetrics, 0, (byte) 26);
			else
				Location3.setOffset(fontMetrics, fontMetrics.getOffset(929722592) + stringLength, (byte) 67);
			if (!animationSequence.isMaya((byte) -9))
				rc |= advanceCursor(fontMetrics, stringLength, lineCallback);
			else
				rc |= SocialManager.layoutText(fontMetrics, stringLength, lineCallback, 159484948);
			return rc;
		}
	}
}
