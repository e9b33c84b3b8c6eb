// Stand-in for the agent's HTTP call record.
package valvadex.agent.trace;

import valvadex.agent.api.trace.HttpCallSpec;

public class HttpcContext {
	public HttpCallSpec spec;
	public int status;
	public String reason;
	public Throwable thr;
}
