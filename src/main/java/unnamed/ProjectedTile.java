/*
 * Projects terrain tiles and vertex lists through a Mat4 into screen space and passes the results
 * to Renderer2's submit helpers; it also exposes the matrix through the FloatProjection interface.
 * The tile and vertex methods share one three-float scratch array, screenPoint, which each
 * transformPointInto call fills with x, y and depth before the next call overwrites it. The draw
 * overrides keep an encoded packed state. Before rendering, that state can replace the state
 * passed in, and it is rewritten afterwards when a frame tick or sort counter changed during the
 * render.
 */
package unnamed;

import net.runelite.api.FloatProjection;

public class ProjectedTile extends Renderer2 implements FloatProjection {

	static final String RANDOM_FILE_NAME = "random.dat";
	/**
	 * Static and shared by every instance; getProjection overwrites it on each call and returns
	 * the same array, so a caller that keeps the reference sees later values.
	 */
	public static final float[] projectionMatrix = new float[16];
	Mat4 projector;
	/**
	 * Index 0 and 1 receive view-space x and y, and index 2 receives the depth that is tested
	 * against the near limit of 50.
	 */
	float[] screenPoint = new float[3];
	// Stored multiplied by 5775485947382494579L; read back with the inverse -4889633596439414853L.
	long packedState = 0L;

	/**
	 * Fills PendingTaskRunner.slots on first use through CollisionMap.load, then indexes it; a bad
	 * index raises a RuntimeException, which the catch rethrows through ExceptionWrapper.wrap with
	 * this method's tag.
	 */
	public static Vec2 lookupCache(int index, int guard) {
		try {
			if (PendingTaskRunner.slots == null) {
				if (guard <= 464346315) {
					throw new IllegalStateException();
				}

				CollisionMap.load((byte) -114);
			}

			return PendingTaskRunner.slots[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ej.aq(" + ')');
		}
	}

	ProjectedTile(Mat4 mat) {
		this.projector = mat;
	}

	void setState(long packedState) {
		try {
			this.packedState = 5775485947382494579L * packedState;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ej.ad(" + ')');
		}
	}

	/**
	 * Stores the value the same way as setState, but without the wrapping catch.
	 */
	void setStateUnchecked(long packedState) {
		this.packedState = 5775485947382494579L * packedState;
	}

	/**
	 * Returns the stored state with bit 19 cleared (-524289 is ~0x80000) when a state is stored
	 * and either the argument fails isValidState or the stored state passes it; otherwise the
	 * argument comes back unchanged. For example, with a stored 0x80005 and an argument of 0, the
	 * result is 0x5.
	 */
	public long getMaskedState(long packedState) {
		if (-4889633596439414853L * this.packedState != 0L && (!isValidState(packedState)
				|| isValidState(-4889633596439414853L * this.packedState))) {
			return -4889633596439414853L * this.packedState & -524289L;
		}

		return packedState;
	}

	public static boolean isValidState(long packedState) {
		// Zero is never valid; any other value is valid when bit 19 is clear, so 0x10 passes and
		// 0x80010 fails.
		return packedState == 0L ? false : (packedState >>> 19 & 1L) == 0L;
	}

	public void applyStateFlags() {
		if (-4889633596439414853L * this.packedState != 0L) {
			// Keeps only bit 19 of the decoded state, sets bits 16 and 18 with 0x50000, and
			// re-encodes the result: a decoded 0x80123 becomes 0xD0000, and a decoded 0x123
			// becomes 0x50000.
			this.packedState = (-4889633596439414853L * this.packedState & 0x80000L | 0x50000L) * 5775485947382494579L;
		}
	}

	@Override
	void drawWithState(Definition gameObjectDefinition, int horizontalOffset, int verticalOffset, int expandedXTile,
			int expandedYTile, long packedState) {
		// Sampled before rendering so that a tick change during renderTile can be detected
		// afterwards.
		int tickBefore = FrameCounter.getTick((byte) 80);

		// The stored state replaces the argument unless the argument is flagged and the stored
		// state is not; the replacement has bit 19 cleared.
		if (0L != -4889633596439414853L * this.packedState && !(SortTable.isFlagged(packedState)
				&& !SortTable.isFlagged(-4889633596439414853L * this.packedState))) {
			packedState = -4889633596439414853L * this.packedState & -524289L;
		}

		gameObjectDefinition.renderTile(horizontalOffset, this.projector, verticalOffset, expandedXTile, expandedYTile,
				packedState);
		if (-4889633596439414853L * this.packedState != 0L && tickBefore != FrameCounter.getTick((byte) -80)) {
			// After a tick change, the stored state is rebuilt from packPosition, which receives
			// whether the current stored state is unflagged, and is then re-encoded.
			this.packedState = WorldMapArea.packPosition(0, 0, 0, 5, !SortTable.isFlagged(this.packedState * -4889633596439414853L), 0, 0, -126445716) * 5775485947382494579L;
		}
	}

	@Override
	void drawEntity(Definition gameObjectDefinition, int horizontalOffset, int verticalOffset, int expandedXTile,
			int expandedYTile, long packedState) {
		// Does nothing unless client.drawFlag is 0; if renderEntity changes SortTable.counter,
		// applyStateFlags rewrites the stored state.
		if (client.drawFlag == 0) {
			int counterBefore = SortTable.counter * -1535775849;
			long maskedState = this.getMaskedState(packedState);

			gameObjectDefinition.renderEntity(horizontalOffset, this.projector, verticalOffset, expandedXTile, expandedYTile, maskedState);
			if (counterBefore != SortTable.counter * -1535775849) {
				this.applyStateFlags();
			}
		}
	}

	@Override
	void drawCached(Definition gameObjectDefinition, int horizontalOffset, int verticalOffset, int expandedXTile,
			int expandedYTile, long packedState) {
		// Handles state the same way as drawWithState: it substitutes the stored state before
		// renderTile and rebuilds it after a tick change.
		int tickBefore = FrameCounter.getTick((byte) 41);

		if (0L != -4889633596439414853L * this.packedState && !(SortTable.isFlagged(packedState)
				&& !SortTable.isFlagged(-4889633596439414853L * this.packedState))) {
			packedState = -4889633596439414853L * this.packedState & -524289L;
		}

		gameObjectDefinition.renderTile(horizontalOffset, this.projector, verticalOffset, expandedXTile, expandedYTile,
				packedState);
		if (-4889633596439414853L * this.packedState != 0L && tickBefore != FrameCounter.getTick((byte) -53)) {
			this.packedState = WorldMapArea.packPosition(0, 0, 0, 5, !SortTable.isFlagged(this.packedState * -4889633596439414853L), 0, 0, 1054909042) * 5775485947382494579L;
		}
	}

	@Override
	public void drawTileSimple(Context context, Flagger flagger, int plane, int tileX, int tileY) {
		// With a guard of -75, every early exit in the checked variant returns quietly instead of
		// throwing.
		this.projectTileChecked(context, flagger, plane, tileX, tileY, (byte) -75);
	}

	@Override
	public void projectVerticesSimple(Context context, VertexArray vertices, int tileX, int tileY) {
		// With a guard of -5, the early exits in projectVertices return instead of throwing.
		this.projectVertices(context, vertices, tileX, tileY, (byte) -5);
	}

	@Override
	void projectTile(Context context, Flagger flagger, int plane, int tileX, int tileY) {
		// Render mode 1 skips projection entirely.
		if (1 == ColorUtil.settings.renderMode) {
			return;
		}

		// Shifting left by 7 multiplies by 128, the tile width in world units: tileX 3 gives x0
		// 384 and x1 512.
		float x0 = (float) (tileX << 7);
		float z0 = (float) (tileY << 7);
		float x1 = x0 + 128.0F;
		float z1 = z0 + 128.0F;
		// The corner heights come from context.brightness at the tile's four grid points, so tileX
		// + 1 and tileY + 1 must be valid indices for the plane.
		float y00 = context.brightness[plane][tileX][tileY];
		float y10 = context.brightness[plane][tileX + 1][tileY];
		float y11 = context.brightness[plane][tileX + 1][tileY + 1];
		float y01 = context.brightness[plane][tileX][tileY + 1];

		// Each corner is dropped when it lies closer than the near plane (depth 50).
		this.projector.transformPointInto(x0, y00, z0, this.screenPoint, (byte) 18);
		float screenX0 = this.screenPoint[0];
		float screenY0 = this.screenPoint[1];
		float depth0 = this.screenPoint[2];
		// A single corner failing the depth test skips the whole quad; no partial quad is
		// submitted.
		if (depth0 < 50.0F) {
			return;
		}

		this.projector.transformPointInto(x1, y10, z0, this.screenPoint, (byte) -8);
		float screenX1 = this.screenPoint[0];
		float screenY1 = this.screenPoint[1];
		float depth1 = this.screenPoint[2];
		if (depth1 < 50.0F) {
			return;
		}

		this.projector.transformPointInto(x1, y11, z1, this.screenPoint, (byte) -9);
		float screenX2 = this.screenPoint[0];
		float screenY2 = this.screenPoint[1];
		float depth2 = this.screenPoint[2];
		if (depth2 < 50.0F) {
			return;
		}

		this.projector.transformPointInto(x0, y01, z1, this.screenPoint, (byte) 19);
		float screenX3 = this.screenPoint[0];
		float screenY3 = this.screenPoint[1];
		float depth3 = this.screenPoint[2];
		if (depth3 < 50.0F) {
			return;
		}

		// The corners go in the order (x0,z0), (x1,z0), (x1,z1), (x0,z1), passed as all screen x
		// values, then all y values, then all depths.
		Renderer2.submitQuad(this, context, flagger, tileX, tileY, screenX0, screenX1, screenX2, screenX3, screenY0, screenY1, screenY2,
				screenY3, depth0, depth1, depth2, depth3, (byte) 88);
	}

	@Override
	void projectTileChecked(Context context, Flagger flagger, int plane, int tileX, int tileY, byte guard) {
		try {
			// For guard values of -1 or above, most early exits throw IllegalStateException, which
			// the catch wraps; the third-corner and fourth-corner exits return in every case.
			if (1 == ColorUtil.settings.renderMode) {
				if (guard >= -1) {
					throw new IllegalStateException();
				}
				return;
			}

			float x0 = (float) (tileX << 7);
			float z0 = (float) (tileY << 7);
			float x1 = x0 + 128.0F;
			float z1 = z0 + 128.0F;
			float y00 = context.brightness[plane][tileX][tileY];
			float y10 = context.brightness[plane][tileX + 1][tileY];
			float y11 = context.brightness[plane][tileX + 1][tileY + 1];
			float y01 = context.brightness[plane][tileX][tileY + 1];

			this.projector.transformPointInto(x0, y00, z0, this.screenPoint, (byte) -23);
			float screenX0 = this.screenPoint[0];
			float screenY0 = this.screenPoint[1];
			float depth0 = this.screenPoint[2];
			if (depth0 < 50.0F) {
				if (guard >= -1) {
					throw new IllegalStateException();
				}
				return;
			}

			this.projector.transformPointInto(x1, y10, z0, this.screenPoint, (byte) -38);
			float screenX1 = this.screenPoint[0];
			float screenY1 = this.screenPoint[1];
			float depth1 = this.screenPoint[2];
			if (depth1 < 50.0F) {
				if (guard >= -1) {
					throw new IllegalStateException();
				}
				return;
			}

			this.projector.transformPointInto(x1, y11, z1, this.screenPoint, (byte) 7);
			float screenX2 = this.screenPoint[0];
			float screenY2 = this.screenPoint[1];
			float depth2 = this.screenPoint[2];
			if (depth2 < 50.0F) {
				return;
			}

			this.projector.transformPointInto(x0, y01, z1, this.screenPoint, (byte) -23);
			float screenX3 = this.screenPoint[0];
			float screenY3 = this.screenPoint[1];
			float depth3 = this.screenPoint[2];
			if (depth3 < 50.0F) {
				if (guard >= -1) {
					return;
				}
				return;
			}

			Renderer2.submitQuad(this, context, flagger, tileX, tileY, screenX0, screenX1, screenX2, screenX3, screenY0, screenY1, screenY2,
					screenY3, depth0, depth1, depth2, depth3, (byte) 59);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ej.ah(" + ')');
		}
	}

	@Override
	void projectQuad(Context context, Flagger flagger, int plane, int tileX, int tileY) {
		// Projects exactly like projectTile; only the byte arguments it passes on differ.
		if (1 == ColorUtil.settings.renderMode) {
			return;
		}

		float x0 = (float) (tileX << 7);
		float z0 = (float) (tileY << 7);
		float x1 = x0 + 128.0F;
		float z1 = z0 + 128.0F;
		float y00 = context.brightness[plane][tileX][tileY];
		float y10 = context.brightness[plane][tileX + 1][tileY];
		float y11 = context.brightness[plane][tileX + 1][tileY + 1];
		float y01 = context.brightness[plane][tileX][tileY + 1];

		this.projector.transformPointInto(x0, y00, z0, this.screenPoint, (byte) -1);
		float screenX0 = this.screenPoint[0];
		float screenY0 = this.screenPoint[1];
		float depth0 = this.screenPoint[2];
		if (depth0 < 50.0F) {
			return;
		}

		this.projector.transformPointInto(x1, y10, z0, this.screenPoint, (byte) 90);
		float screenX1 = this.screenPoint[0];
		float screenY1 = this.screenPoint[1];
		float depth1 = this.screenPoint[2];
		if (depth1 < 50.0F) {
			return;
		}

		this.projector.transformPointInto(x1, y11, z1, this.screenPoint, (byte) -16);
		float screenX2 = this.screenPoint[0];
		float screenY2 = this.screenPoint[1];
		float depth2 = this.screenPoint[2];
		if (depth2 < 50.0F) {
			return;
		}

		this.projector.transformPointInto(x0, y01, z1, this.screenPoint, (byte) -49);
		float screenX3 = this.screenPoint[0];
		float screenY3 = this.screenPoint[1];
		float depth3 = this.screenPoint[2];
		if (depth3 < 50.0F) {
			return;
		}

		Renderer2.submitQuad(this, context, flagger, tileX, tileY, screenX0, screenX1, screenX2, screenX3, screenY0, screenY1, screenY2,
				screenY3, depth0, depth1, depth2, depth3, (byte) 53);
	}

	@Override
	public float[] project(float x, float y, float z, float[] out) {
		// Uses the plain transform and writes into the caller's array, returning that same array.
		this.projector.transformPointIntoPlain(x, y, z, out);
		return out;
	}

	@Override
	public float[] project(float x, float y, float z) {
		// Returns the shared screenPoint, so the result is overwritten by the next projection on
		// this instance.
		return this.project(x, y, z, this.screenPoint);
	}

	@Override
	public float[] getProjection() {
		this.projector.toArray(projectionMatrix);
		return projectionMatrix;
	}

	@Override
	void projectVertices(Context context, VertexArray vertices, int tileX, int tileY, byte guard) {
		try {
			if (1 == ColorUtil.settings.renderMode) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				return;
			}

			// The vertex count comes from xs, so ys, zs and the static VertexArray output arrays
			// must be at least as long.
			int vertexCount = vertices.xs.length;
			for (int i = 0; i < vertexCount; ++i) {
				float x = vertices.xs[i];
				float y = vertices.ys[i];
				float z = vertices.zs[i];

				this.projector.transformPointInto(x, y, z, this.screenPoint, (byte) 22);
				float viewX = this.screenPoint[0];
				float viewY = this.screenPoint[1];
				float depth = this.screenPoint[2];
				// A vertex nearer than 50 stops the loop and skips submitVertices, but the outputs
				// for earlier vertices are already written to the shared arrays.
				if (depth < 50.0F) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					return;
				}

				// The raw view-space values, truncated to int, are kept only when the vertex array
				// has a clipped buffer.
				if (null != vertices.clipped) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					VertexArray.pixelX[i] = (int) viewX;
					VertexArray.pixelY[i] = (int) viewY;
					VertexArray.pixelZ[i] = (int) depth;
				}

				// Perspective divide: with viewX 100, a focal length of 400 and depth 200, outX is
				// viewCenterX plus 200; deeper points land nearer the centre.
				VertexArray.outX[i] = ColorUtil.viewCenterX() + viewX * ColorUtil.focalLength() / depth;
				VertexArray.outY[i] = ColorUtil.viewCenterY() + viewY * ColorUtil.focalLength() / depth;
				VertexArray.outScale[i] = MapObject.computeScaleFactor(depth, (byte) -41);
			}

			Renderer2.submitVertices(this, context, vertices, tileX, tileY, (byte) -11);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ej.ae(" + ')');
		}
	}

	@Override
	void projectVertexArray(Context context, VertexArray vertices, int tileX, int tileY) {
		if (1 == ColorUtil.settings.renderMode) {
			return;
		}

		int vertexCount = vertices.xs.length;
		for (int i = 0; i < vertexCount; ++i) {
			float x = vertices.xs[i];
			float y = vertices.ys[i];
			float z = vertices.zs[i];

			this.projector.transformPointInto(x, y, z, this.screenPoint, (byte) 6);
			float viewX = this.screenPoint[0];
			float viewY = this.screenPoint[1];
			float depth = this.screenPoint[2];
			// As in projectVertices, one vertex failing the depth test abandons the whole array
			// after earlier outputs are written.
			if (depth < 50.0F) {
				return;
			}

			if (null != vertices.clipped) {
				VertexArray.pixelX[i] = (int) viewX;
				VertexArray.pixelY[i] = (int) viewY;
				VertexArray.pixelZ[i] = (int) depth;
			}

			VertexArray.outX[i] = ColorUtil.viewCenterX() + viewX * ColorUtil.focalLength() / depth;
			VertexArray.outY[i] = ColorUtil.viewCenterY() + viewY * ColorUtil.focalLength() / depth;
			VertexArray.outScale[i] = MapObject.computeScaleFactor(depth, (byte) -102);
		}

		// Reached only when every vertex passed the depth test.
		Renderer2.submitVertices(this, context, vertices, tileX, tileY, (byte) -51);
	}
}
