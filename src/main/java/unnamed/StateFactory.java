/*
 * Creates SharedState objects in three ways and offers clearAxis, which zeroes an EnumHelper's
 * axis.
 */
package unnamed;

public interface StateFactory
{

    static void clearAxis(EnumHelper helper)
    {
        if (helper == null)
        {
            helper.reset();
        }

        helper.axis = 0;
    }

    SharedState createPrimary();

    SharedState createIndexed(int index);

    SharedState createDefault();
}
