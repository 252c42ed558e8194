/*
 * Wraps a Matcher over its input to replace every match with one replacement string. The
 * constructor and every reset rewind the matcher and pre-find the first match, recording whether
 * one exists; find() then tracks the current and previous match bounds.
 */
package DraneZo;

import java.util.regex.Matcher;

class RegexReplacer
{

	private Matcher matcher = null;
	private int start = 0, end = 0, prevEnd = 0;
	private boolean matched = false;
	private String input = "";

	public RegexReplacer(final String input, final Matcher matcher)
	{
		this.input = input;
		this.matcher = matcher;
		reset();
	}

	public boolean isMatched()
	{
		return (matched);
	}

	public boolean find()
	{
		boolean status = false;

		if (matcher != null)
		{
			status = matcher.find();
			if (status)
			{
				prevEnd = end;
				start = matcher.start();
				end = matcher.end();
			}
		}

		return (status);
	}

	public boolean isGroupEmpty(final int groupNumber)
	{
		final String group = group(groupNumber);
		return (group == null || group.length() == 0);
	}

	public String group(final int groupNumber)
	{
		return (matcher.group(groupNumber));
	}

	public void reset()
	{
		if (matcher != null)
		{
			matcher.reset();
		}
		start = 0;
		end = 0;
		prevEnd = 0;
		// The first find happens here, so after a reset the matcher already sits on the first
		// match, which replaceAll relies on.
		matched = find();
	}

	public void appendReplacement(final StringBuffer sb, final String replacement)
	{
		matcher.appendReplacement(sb, replacement);
	}

	public String remainder()
	{
		// Uses the end of the last successful find, or 0 when nothing matched, which returns the
		// whole input.
		return (input.substring(end));
	}

	/**
	 * For example, input "a1b2c" with pattern \d and replacement "#" appends "a#" and then "b#";
	 * the last match ends at 4, so remainder adds "c" to give "a#b#c".
	 */
	public void replaceAll(final StringBuffer sb, final String replacement)
	{
		reset();
		// appendReplacement runs only when the input has a match, and then once before any find()
		// check. The replacement follows Matcher rules, where "$" and "\" are special.
		if (matched)
		{
			do
			{
				appendReplacement(sb, replacement);
			}
			while (find());
		}
		sb.append(remainder());
		// Rewinds again, so the object can be reused for another replacement.
		reset();
	}

	public String replaceAll(final String replacement)
	{
		final StringBuffer sb = new StringBuffer();
		replaceAll(sb, replacement);
		return (sb.toString());
	}
}
