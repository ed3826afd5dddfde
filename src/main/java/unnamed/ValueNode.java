package unnamed;

/**
 * Holds one object as a node in a linked list; value is fixed at construction and may be null.
 */
public class ValueNode extends LinkedNode2
{

	public final Object value;

	public Object getValue()
	{
		return value;
	}

	public ValueNode(Object value)
	{
		this.value = value;
	}
}
