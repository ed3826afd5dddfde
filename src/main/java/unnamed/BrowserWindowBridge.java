/*
 * Static helpers that find the browser window for a SampleState through JSObject and call a named
 * window function with no arguments, returning whatever the page returns.
 */
package unnamed;

import netscape.javascript.JSObject;

public class BrowserWindowBridge {

  /**
   * Reads the area's label directly and has no link to the window calls.
   */
  public static String getName(WorldMapArea area) {
    return area.label;
  }
 
	public static Object invokeWindowFunction(SampleState sampleState, String arg)
			throws Throwable {
		return JSObject.getWindow(sampleState).call(arg, (Object[]) null);
	}

	public static Object callWindowFunctionChecked(SampleState sampleState, String arg, byte unused)
			throws Throwable {
		try {
			return JSObject.getWindow(sampleState).call(arg, (Object[]) null);
		} catch (RuntimeException ex) {
			// Runtime failures from the JavaScript call are rethrown wrapped with a fixed context
			// tag.
			throw ErrorWrapper.wrap(ex, "sc.aq(" + ')');
		}
	}

	public static Object evalWindowScript(SampleState sampleState, String arg) throws Throwable {
		return JSObject.getWindow(sampleState).call(arg, (Object[]) null);
	}

	public static Object callWindowMethod(SampleState sampleState, String arg) throws Throwable {
		return JSObject.getWindow(sampleState).call(arg, (Object[]) null);
	}

	/**
	 * Throws on construction, so the class is used only through its static methods.
	 */
	BrowserWindowBridge() throws Throwable {
		throw new Error();
	}

	public static Object invokeWindowMethod(SampleState outer, String script) throws Throwable {
		return JSObject.getWindow(outer).call(script, (Object[]) null);
	}

}
