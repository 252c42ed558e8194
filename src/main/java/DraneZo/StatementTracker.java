package DraneZo;

import java.util.Vector;

/** The statements open on a pooled connection. */
class StatementTracker
{
	private Vector<AutoCloseable> statements = new Vector<AutoCloseable>();

	/** Tracks a statement opened on the connection. */
	void add(AutoCloseable statement)
	{
		this.statements.add(statement);
	}

	/** Closes and forgets every statement; the first error is thrown once all were tried. */
	void closeAll()
		throws Exception
	{
		Exception error = null;
		for(AutoCloseable statement : this.statements)
		{
			try
			{
				statement.close();
			}
			catch(Exception e)
			{
				if(error == null)
					error = e;
			}
		}
		this.statements.clear();
		if(error != null)
			throw error;
	}
}
