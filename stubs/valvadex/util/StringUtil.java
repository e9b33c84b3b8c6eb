// Stand-in for the agent's string helpers.
package valvadex.util;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
