/*
 * Holds named authentication schemes as shared constants, with BEARER set in the static
 * initializer; every name accessor returns the same stored string.
 */
package unnamed;

public class AuthScheme {
	static final AuthScheme BASIC = new AuthScheme("Basic");
	static final AuthScheme BEARER;

	final String name;

	AuthScheme(String scheme) {
		name = scheme;
	}
	
	/**
	 * Builds a new array of three AuthKind constants on each call and ignores its byte argument.
	 */
	static AuthKind[] allSchemes(final byte okForNow) {
		try {
			return new AuthKind[] {AuthKind.FIRST, AuthKind.SECOND, AuthKind.THIRD};
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "qg.aq(" + ')');
		}
	}
	
	String getLabel() {
		return name;
	}
	
	String getName() {
		return name;
	}
	
	String getNameChecked(int pRequestee) {
		try {
			return name;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "qg.aq(" + ')');
		}
	}
	
	static {
		BEARER = new AuthScheme("Bearer");
	}
}
