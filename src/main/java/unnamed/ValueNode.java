package unnamed;

/**
 * Holds one object as a node in a linked list; value is fixed at construction and may be null.
 */
public class ValueNode extends CacheNode
{

	public final Object value;

	public Object getValue()
	{
		return this.getValue2();
	}

	Object getValue2()
	{
		return value;
	}

	public ValueNode(Object value)
	{
		this.value = value;
	}

	/**
	 * For subclasses that keep their value themselves; size is the cache weight.
	 */
	ValueNode(int size)
	{
		super(size);
		this.value = null;
	}
}
