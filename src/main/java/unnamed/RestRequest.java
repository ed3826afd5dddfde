/*
 * Tracks one REST call as either a pending Future or a resolved body string; the request counts as
 * resolved once a body is stored or when no future exists. Reply getters wrap a stored body in a
 * Descriptor, return null while the future is still running, and otherwise read its result. A
 * failed read stores an error text as the body, so later calls reuse it. A static helper
 * interpolates position and orientation between two tiles.
 */
package unnamed;

import java.util.concurrent.Future;

public class RestRequest {
	Future future;
	String body;

	public boolean isResolved() {
		// True when a body is stored or no future exists; isResolvedNow applies the same test with
		// an argument check.
		return null != body || null == future;
	}
	
	RestRequest(Future pFuture) {
		future = pFuture;
	}

	/**
	 * Starts already resolved: the message becomes the body and no future is set.
	 */
	RestRequest(String pFailedMessage) {
		setBodyChecked(this, pFailedMessage, (byte)12);
	}
	
	public final String getBody() {
		return body;
	}

	public final String getBodyChecked(int pRequestee) {
		try {
			return body;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "qf.aq(" + ')');
		}
	}

	public boolean hasResult() {
		return null != body || null == future;
	}

	public boolean isResolvedOrIdle() {
		return null != body || null == future;
	}

	// Only a pending future without a body counts as unresolved
	public boolean isResolvedNow(int pRequestee) {
		// A missing body requires the argument 550374698, or an IllegalStateException is raised
		// and wrapped; with a body present the argument is not checked.
		try {
			if (null == body) {
				if (pRequestee != 550374698)
					throw new IllegalStateException();
				if (null != future)
					return false;
				if (pRequestee != 550374698)
					throw new IllegalStateException();
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "qf.ae(" + ')');
		}
	}
	
	public final String getContent() {
		return body;
	}
	
	/**
	 * Does not block: future.get runs only after isFinished reports done, so it returns at once.
	 */
	public final Descriptor getReply() {
		if (isResolvedNow(550374698))
			return new Descriptor(body);
		if (!isFinished((byte)-85))
			return null;
		
		try {
			return (Descriptor)future.get();
		} catch (Exception e) {
			final String errMessage = "Error retrieving REST request reply";
			System.err.println(errMessage + "\r\n" + e);
			setBodyChecked(this, errMessage, (byte)12);
			
			return new Descriptor(errMessage);
		}
	}
	
	public final Descriptor waitReply() {
		if (isResolvedNow(550374698))
			return new Descriptor(body);
		if (!isFinished((byte)-78))
			return null;

		try {
			return (Descriptor)future.get();
		} catch (Exception e) {
			final String errMessage = "Error retrieving REST request reply";
			System.err.println(errMessage + "\r\n" + e);
			setBodyChecked(this, errMessage, (byte)12);
			
			return new Descriptor(errMessage);
		}
	}

	public final Descriptor fetchReply() {
		if (isResolvedNow(550374698))
			return new Descriptor(body);
		if (!isFinished((byte)-69))
			return null;
		
		try {
			return (Descriptor)future.get();
		} catch (Exception e) {
			final String errMessage = "Error retrieving REST request reply";
			System.err.println(errMessage + "\r\n" + e);
			setBodyChecked(this, errMessage, (byte)12);
			
			return new Descriptor(errMessage);
		}
	}

	/**
	 * Like getReply, but an argument of 652276121 or more throws on the resolved and not-yet-done
	 * paths instead of returning.
	 */
	public final Descriptor getReplyChecked(int pRequestee) {
		try {
			if (isResolvedNow(550374698)) {
				if (pRequestee >= 652276121)
					throw new IllegalStateException();
				return new Descriptor(body);
			}
			if (!isFinished((byte)-14)) {
				if (pRequestee >= 652276121)
					throw new IllegalStateException();
				return null;
			}

			try {
				return (Descriptor)future.get();
			} catch (Exception e) {
				final String errMessage = "Error retrieving REST request reply";
				System.err.println(errMessage + "\r\n" + e);
				setBodyChecked(this, errMessage, (byte)12);

				return new Descriptor(errMessage);
			}
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "qf.aj(" + ')');
		}
	}
	
	/**
	 * Static form of getReply for a given request; returns null rather than waiting while the
	 * future is still running.
	 */
	public static Descriptor awaitReply(RestRequest that) {
		// Fails fast on a missing request
		if (that == null)
			that.getBody();
		if (that.isResolvedNow(550374698))
			return new Descriptor(that.body);
		if (!that.isFinished((byte)-86))
			return null;
		
		try {
			return (Descriptor)that.future.get();
		} catch (Exception e) {
			final String errMessage = "Error retrieving REST request reply";
			System.err.println(errMessage + "\r\n" + e);
			setBodyChecked(that, errMessage, (byte)12);
			
			return new Descriptor(errMessage);
		}
	}
	
	/**
	 * Callers pass negative bytes: with a resolved request a non-negative argument throws instead
	 * of returning true. When unresolved, the answer comes from future.isDone.
	 */
	public final boolean isFinished(byte pRequestee) {
		try {
			if (isResolvedNow(550374698)) {
				if (pRequestee >= 0)
					throw new IllegalStateException();
				return true;
			}

			return future.isDone();
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "qf.az(" + ')');
		}
	}
	
	public final boolean hasFinished() {
		if (isResolvedNow(550374698))
			return true;
		
		return future.isDone();
	}

	public final boolean isComplete() {
		if (isResolvedNow(550374698))
			return true;

		return future.isDone();
	}
	
	/**
	 * Null becomes an empty string so a stored body always marks the request resolved; the pending
	 * future is cancelled with interruption and cleared so its result is never read.
	 */
	void setBody(String pBody) {
		if (null == pBody)
			pBody = "";
		body = pBody;

		if (null != future) {
			future.cancel(true);
			future = null;
		}
	}
	
	void replaceBody(String pBody) {
		if (null == pBody)
			pBody = "";
		body = pBody;

		if (null != future) {
			future.cancel(true);
			future = null;
		}
	}
	
	void assignBody(String pBody) {
		if (null == pBody)
			pBody = "";
		body = pBody;

		if (null != future) {
			future.cancel(true);
			future = null;
		}
	}

	/**
	 * Same as setBody, but an argument other than 12 throws when the body is null or a future is
	 * pending.
	 */
	void storeBody(String pBody, byte pRequestee) {
		try {
			if (null == pBody) {
				if (pRequestee != 12)
					throw new IllegalStateException();
				pBody = "";
			}
			body = pBody;

			if (null != future) {
				if (pRequestee != 12)
					throw new IllegalStateException();
				future.cancel(true);
				future = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "qf.ah(" + ')');
		}
	}

	/**
	 * Static twin of storeBody, called by the constructor and reply getters, which all pass 12.
	 */
	public static void setBodyChecked(RestRequest that, String pBody, byte pRequestee) {
		// Fails fast on a missing request
		if (that == null)
			that.storeBody(pBody, pRequestee);
		try {
			if (null == pBody) {
				if (pRequestee != 12)
					throw new IllegalStateException();
				pBody = "";
			}
			that.body = pBody;

			if (null != that.future) {
				if (pRequestee != 12)
					throw new IllegalStateException();
				that.future.cancel(true);
				that.future = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "qf.ah(" + ')');
		}
	}

	/**
	 * Writes into out_VectorC the point a fraction pDistFromA of the way from A to B, clamped to
	 * 0..1. Example: x from 10 to 20 at 0.25 gives 10 + (int)2.5 = 12, since casts truncate toward
	 * zero.
	 */
	static void placeBetween(Tile2 pVectorA, Tile2 pVectorB, float pDistFromA, Tile2 out_VectorC, int callerID) {
		try {
			pDistFromA = Math.max(0f, Math.min(pDistFromA, 1f));
			
			int offsetX = pVectorB.getXValue(635934890) - pVectorA.getXValue(224975126);
			int offsetZ = pVectorB.getZ(1817029535) - pVectorA.getZ(1869027213);
			Tile2.setZYStatic(out_VectorC, pVectorA.getXValue(94320043) + (int)(pDistFromA * offsetX), pVectorA.getZ(1645278702) + (int)(pDistFromA * offsetZ), (byte)40);

			// Orientation turns from A's by the same fraction of the angle difference to B's, as
			// computed by AngleMath.
			int loopChange = (int)(pDistFromA * AngleMath.angleDifference(pVectorA.getOrientation(-1612875825), pVectorB.getOrientation(1284752895), -827118179));
			out_VectorC.setOrientationFlagged(pVectorA.getOrientation(-389026382) + loopChange, 2102927572);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "qf.aq(" + ')');
		}
	}
}
