// Stand-in for the agent's HTTP call step.
package valvadex.agent.api.trace;

public class HttpCallSpec {
	public String driver, url, host;
	public int port;
	public long stepId;
}
