// Stand-in for the agent's trace of one transaction.
package valvadex.agent.trace;

import java.util.concurrent.atomic.AtomicLong;

public class TraceContext {
	static final AtomicLong counter = new AtomicLong();
	public long txid = getNextCallerStepId(), mtid;
	public String url;
	public HttpcContext httpc;
	public static long getNextCallerStepId() {
		return counter.incrementAndGet();
	}
	public static String transferPOID() {
		return String.valueOf(ProcessHandle.current().pid());
	}
	public String transferSPEC_URL1() {
		return url;
	}
	public String transferMTID_CALLERTX(long stepId) {
		return mtid + "," + txid + "," + stepId;
	}
	public String trasferMTID_TRACEPARENT(long stepId) {
		return mtid == 0 ? null : String.format("00-%032x-%016x-01", mtid, stepId);
	}
}
