/*
 * Measures how much of the elapsed clock time went to garbage collection between calls, and also
 * carries small helpers for viewport setup, a text-layout value and NPC parameter lookup.
 * collectGcLoad keeps a GarbageCollectorMXBean in GcState and the previous collection and clock
 * readings in SampleState, so each call reports the share since the call before. updateViewport
 * recomputes the view center, clip rectangle and offsets on a Context before drawing its scene.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.Iterator;

public class GcLoadTracker extends NamedNode {

	/**
	 * Returns the share of elapsed time (in percent) spent in garbage
	 * collection since the previous call.
	 */
	protected static int collectGcLoad(int check) {
		try {
			int load = 0;
			if (GcState.gcBean != null && check == 275297673) {
				throw new IllegalStateException();
			}
			// The bean is searched again when none is held or the held one is no longer valid; the
			// loop keeps the last valid bean it meets and seeds both sample fields, and any
			// failure while listing beans is swallowed, leaving load at 0.
			if (GcState.gcBean == null || !GcState.gcBean.isValid()) {
				try {
					Iterator iterator = ManagementFactory
							.getGarbageCollectorMXBeans().iterator();
					while (iterator.hasNext()) {
						if (check == 275297673) {
							throw new IllegalStateException();
						}
						GarbageCollectorMXBean garbagecollectormxbean = (GarbageCollectorMXBean) iterator
								.next();
						if (garbagecollectormxbean.isValid()) {
							if (check == 275297673) {
								throw new IllegalStateException();
							}
							GcState.gcBean = garbagecollectormxbean;
							SampleState.lastWallTime = (-8115638470916839057L);
							SampleState.lastGcTime = 8604218880835686297L;
						}
					}
				} catch (Throwable throwable) {
				}
			}
			if (null != GcState.gcBean) {
				if (check == 275297673) {
					throw new IllegalStateException();
				}
				long now = Clock.now((short) -17851);
				long collectionTime = GcState.gcBean.getCollectionTime();
				// The previous collection time is stored scaled and is unscaled here; when it
				// reads -1 only the new sample is stored. Example: gcDelta 50 and wallDelta 1000
				// give load 100*50/1000 = 5, and a zero wallDelta leaves load 0.
				if (-1L != (-3588716497605776553L * SampleState.lastGcTime)) {
					long gcDelta = (collectionTime - (-3588716497605776553L
							* SampleState.lastGcTime));
					long wallDelta = (now - (-2343190584346252687L * SampleState.lastWallTime));
					if (0L != wallDelta) {
						if (check == 275297673) {
							throw new IllegalStateException();
						}
						load = (int) (100L * gcDelta / wallDelta);
					}
				}
				// Stored after the computation so the next call measures from this one.
				SampleState.lastGcTime = -8604218880835686297L * collectionTime;
				SampleState.lastWallTime = 8115638470916839057L * now;
			}
			return load;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nt.afx(" + ')');
		}
	}

	public static int getIndex(TextLayout textlayout) {
		return 1543725167 * textlayout.lineSpacing;
	}

	public static void updateViewport(Context context,
			Renderer2 renderer2, boolean useFullCenter, boolean updateView) {
		if (context == null) {
			context.getWorldViewId();
		}
		context.frameCount++;
		context.renderState.setTarget(ColorUtil.settings.outputFrame);
		ColorUtil.settings.outputFrame.bindView(context.getWorldViewId());
		if (updateView) {
			// The full center is used when asked for or when the layout is FIXED, the base center
			// otherwise.
			context.viewCenterX = (useFullCenter || (context.layoutMode == LayoutMode.FIXED)
					? context.fullCenterX
					: context.baseCenterX);
			context.viewCenterY = (useFullCenter || (context.layoutMode == LayoutMode.FIXED)
					? context.fullCenterY
					: context.baseCenterY);
			if (context.resizable) {
				// The clip is the square of halfExtent around the center, clamped to the area:
				// center 300, halfExtent 400 and areaWidth 500 give clipLeft 0 and clipRight 500.
				context.clipLeft = (context.viewCenterX - context.halfExtent);
				if (context.clipLeft < 0)
					context.clipLeft = 0;
				context.clipTop = (context.viewCenterY - context.halfExtent);
				if (context.clipTop < 0)
					context.clipTop = 0;
				context.clipRight = context.viewCenterX + context.halfExtent;
				if (context.clipRight > context.areaWidth)
					context.clipRight = context.areaWidth;
				context.clipBottom = context.viewCenterY + context.halfExtent;
				if (context.clipBottom > context.areaHeight)
					context.clipBottom = context.areaHeight;
			} else {
				// Non-resizable views cover the whole area; for 765 by 503 the center is 382, 251
				// and halfExtent is 382.
				context.clipLeft = 0;
				context.clipTop = 0;
				context.clipRight = context.areaWidth;
				context.clipBottom = context.areaHeight;
				context.viewCenterX = context.areaWidth / 2;
				context.viewCenterY = context.areaHeight / 2;
				context.halfExtent = Math.max(context.viewCenterX,
						context.viewCenterY);
			}
			context.offsetX = context.fullCenterX - context.viewCenterX;
			context.offsetY = context.fullCenterY - context.viewCenterY;
			if (context.resizable)
				context.updateLayout();
		}
		if (ColorUtil.settings.renderMode == 0)
			context.drawScene(renderer2, context.resizable);
		else
			context.drawSceneAlt(renderer2, context.resizable);
	}

    public static int lookup(NpcDefinition npcDef, int paramKey, int defaultValue) {
        if (npcDef == null) {
            npcDef.getHeadIconIndex(paramKey, paramKey);
        }
        return ComponentHolder.getValueOrDefault(npcDef.params, paramKey, defaultValue, 2114658064);
    }

	GcLoadTracker(TextTable table, String string, int i) {
		super(table, string);
		textTable = table;
		index = -1578623343 * i;
	}

	int index;
	final TextTable textTable;
	static Sampler sampler;
}
