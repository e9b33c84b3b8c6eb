// Stand-in for the agent's multi-trace settings.
package valvadex.agent.conf;

public class ConfMTrace {
	public static boolean mtrace_enabled = true, stat_mtrace_enabled = true, mtid_mtrace_enabled = true, mtrace_traceparent_enabled = true;
	public static String _trace_mtrace_poid_key = "x-poid", _trace_mtrace_spec_key1 = "x-spec", _trace_mtrace_caller_key = "x-caller", _trace_mtrace_traceparent_key = "traceparent";
}
