package DraneZo;

import java.util.Objects;

/** The base of endpoints: the block of conditions, the options and the select an endpoint serves. */
abstract class BaseEndpoint implements Endpoint
{
	private final Block where;
	private final Options options;
	private final Select query;

	BaseEndpoint(Block where, Options options, Select query)
	{
		this.where = where;
		this.options = options;
		this.query = query;
	}

	/** A copy of rhv that shares nothing mutable with it: the SQL model is immutable and the options are copied. */
	BaseEndpoint(BaseEndpoint rhv)
	{
		this(rhv.where, rhv.options == null ? null : new Options(rhv.options), rhv.query);
	}

	protected abstract Endpoint copy() throws Exception;

	public Block getBlock()
	{
		return where;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null || o.getClass() != getClass())
			return false;
		BaseEndpoint other = (BaseEndpoint) o;
		return Objects.equals(where, other.where) && Objects.equals(options, other.options) && Objects.equals(query, other.query);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(where, options, query);
	}
}
