// Stand-in for the agent's multi-trace keys.
package valvadex.agent.trace;

public class TraceHttpc {
	public static void setRatedMtraceKey(TraceContext ctx) {
		if (ctx.mtid == 0) {
			ctx.mtid = TraceContext.getNextCallerStepId();
		}
	}
}
