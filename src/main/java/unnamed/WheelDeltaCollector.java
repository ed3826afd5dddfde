/*
 * Gathers mouse wheel rotation from any component it is registered on. mouseWheelMoved passes each
 * event through the client callbacks, and the rotation of events that are not consumed is added to
 * an encoded total. The getters share the object's monitor, so each one reads the total and resets
 * it to zero in one step. Each unit of rotation is therefore reported once.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public final class WheelDeltaCollector  implements Canvas, MouseWheelListener {
	int wheelDelta = 0;

    WheelDeltaCollector() {}

     void attachWheelListener(Component w) {
        w.addMouseWheelListener(this);
     }


    public static void installWheelListener(WheelDeltaCollector instance, Component component,
			int flag) {
		if (instance == null) {
			instance.addWheelListenerAt(component, flag);
		} else {
			try {
				component.addMouseWheelListener(instance);
			} catch (RuntimeException ex) {
				throw ErrorWrapper.wrap(ex, "sd.aa(" + ')');
			}
		}
	}

	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event) {
		// The callbacks may substitute or consume the event, and consumed events add nothing.
		MouseWheelEvent filtered = WorldPosition.activeClient.getCallbacks().mouseWheelMoved(event);
		if (!filtered.isConsumed()) {
			WheelDeltaCollector collector = this;

			try {
				// The delta is stored multiplied by a constant, and the readers multiply by
				// another constant to get the plain count.
				collector.wheelDelta += -930474945 * filtered.getWheelRotation();
			} catch (RuntimeException ex) {
				throw ErrorWrapper.wrap(ex, "sd.mouseWheelMoved(" + ')');
			}
		}
	}


   void detachWheelListener(Component w) {
		w.removeMouseWheelListener(this);
	}

	@Override
	public synchronized int getCount() {
		// Resetting after the read means the next call sees only rotation that arrived later.
		int count = -1877484609 * this.wheelDelta;
		this.wheelDelta = 0;
		return count;
	}

	 @Override
	 public synchronized int getX() {
		 // Delegates to getCount, so it also clears the accumulated delta.
		 return getCount();
    }

    @Override
    public synchronized int getY() {
		return getCount();
    }

    @Override
    public synchronized int getWidth() {
		int count = -1877484609 * this.wheelDelta;
		this.wheelDelta = 0;
		return count;
    }

    @Override
    public synchronized int getHeight() {
		int count = -1877484609 * this.wheelDelta;
		this.wheelDelta = 0;
		return count;
    }

	@Override
	public synchronized int getPixel(int x) {
		try {
			int count = this.wheelDelta * -1877484609;
			this.wheelDelta = 0;
			return count;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sd.aq(" + ')');
		}
	}




	    /** Alternative methods for (un)registration. */


    void releaseWheelListener(Component w) {
		w.removeMouseWheelListener(this);
	}

   

    void registerWheelListener(Component w) {
		w.addMouseWheelListener(this);
	}


    void removeWheelListener(Component w) {
		w.removeMouseWheelListener(this);
	}

     void attachWheelListenerTo(Component w) {
		w.addMouseWheelListener(this);
	}


    /**
     * The int argument is not used; registration is the same as in attachWheelListener.
     */
    void addWheelListenerAt(Component w, int bool) {
		try {
			w.addMouseWheelListener(this);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sd.aa(" + ')');
		}
	}

    void removeWheelListenerAt(Component w, int bool) {
		try {
			w.removeMouseWheelListener(this);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "sd.ai(" + ')');
		}
	}


    
    

}
