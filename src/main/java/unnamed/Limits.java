/*
 * Interface holding one constant, LIMIT, equal to 2.
 */
package unnamed;

public interface Limits {

   int LIMIT = 2;
}
