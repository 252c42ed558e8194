package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class RegexReplacerTest
{
	@Test
	void replacesEveryMatchWithGroupsAndKeepsTheRest()
	{
		String input = "a=1, b=22; tail";
		RegexReplacer replacer = new RegexReplacer(input, Pattern.compile("(\\w)=(\\d+)").matcher(input));
		assertTrue(replacer.isMatched());
		assertEquals("1:a, 22:b; tail", replacer.replaceAll("$2:$1"));
		// The replacer resets, so a second call gives the same text.
		assertEquals("[a], [b]; tail", replacer.replaceAll("[$1]"));
		// no match leaves the input as it is
		RegexReplacer none = new RegexReplacer("none", Pattern.compile("\\d").matcher("none"));
		assertEquals("none", none.replaceAll("#"));
	}
}
