package unnamed;

/**
 * Whether the program runs with assertions off, the flag that the signer hash of
 * ObjectDefinition.init folds in.
 */
public final class AssertionState {
   static final boolean $assertionsOff = !AssertionState.class.desiredAssertionStatus();
}
