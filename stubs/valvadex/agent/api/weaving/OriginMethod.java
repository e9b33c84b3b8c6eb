// Stand-in for the agent's call of a woven method's original.
package valvadex.agent.api.weaving;

import java.io.IOException;

public class OriginMethod {
	public interface Body {
		Object call() throws IOException;
	}
	public static final ThreadLocal<Body> origin = new ThreadLocal<Body>();
	public static Object callIOException() throws IOException {
		return origin.get().call();
	}
}
