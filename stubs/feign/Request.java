// Stand-in for Feign's Request, with the agent's woven _append_.
package feign;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
	String url;
	Map<String, Collection<String>> headers = new LinkedHashMap<String, Collection<String>>();
	public Request(String url) {
		this.url = url;
	}
	public String url() {
		return url;
	}
	public Map<String, Collection<String>> headers() {
		return headers;
	}
	public void _append_(Map<String, Collection<String>> map) {
		headers.putAll(map);
	}
	/**
	 * Empty here, unlike Feign's Options, which holds timeouts.
	 */
	public static class Options {
	}
}
