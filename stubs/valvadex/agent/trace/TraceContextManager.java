// Stand-in for the agent's thread trace holder.
package valvadex.agent.trace;

public class TraceContextManager {
	public static final ThreadLocal<TraceContext> local = new ThreadLocal<TraceContext>();
	public static TraceContext getLocalContext() {
		return local.get();
	}
}
