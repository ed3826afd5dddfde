package unnamed;

/**
 * Values by index, one of which ChangeTracker.setStatFromArray copies into the target.
 */
public class StatHolder {
   int[] values;
   IntValueNode target;
}
