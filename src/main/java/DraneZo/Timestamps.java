package DraneZo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;

/** A point in time as Unix seconds, read from datetime text. */
class Timestamps
{
	private final long seconds;

	private Timestamps(long seconds)
	{
		this.seconds = seconds;
	}

	/**
	 * Reads Unix seconds (1704067200, or a Slack ts such as 1704067200.000100), or an ISO date or
	 * datetime, in UTC unless it gives an offset.
	 */
	static Timestamps parse(String s) throws SlackException
	{
		String text = s == null ? "" : s.trim();
		try {
			if (text.matches("\\d+(\\.\\d*)?"))
				return new Timestamps(Long.parseLong(Strings.split(text, ".")[0]));
			if (text.length() == 10)
				return new Timestamps(LocalDate.parse(text).atStartOfDay().toEpochSecond(ZoneOffset.UTC));
			text = text.replace(' ', 'T');
			if (text.matches(".*([Zz]|[+-]\\d\\d:?\\d\\d)$"))
				return new Timestamps(OffsetDateTime.parse(text.toUpperCase()).toEpochSecond());
			return new Timestamps(LocalDateTime.parse(text).toEpochSecond(ZoneOffset.UTC));
		} catch (DateTimeParseException | NumberFormatException e) {
			throw Errors.create("Invalid Parameter", "'{0}' is not a datetime.", s);
		}
	}

	long toLong()
	{
		return seconds;
	}
}
