// Stand-in for the agent's HTTP call recorder.
package valvadex.agent.api.trace;

import valvadex.agent.trace.HttpcContext;
import valvadex.agent.trace.TraceContextManager;

public class TxHttpC {
	public static HttpcContext startHttpCall(HttpCallSpec spec) {
		HttpcContext hctx = new HttpcContext();
		hctx.spec = spec;
		TraceContextManager.getLocalContext().httpc = hctx;
		return hctx;
	}
	public static void endHttpCall(HttpcContext hctx, int status, String reason, Throwable thr) {
		if (hctx != null) {
			hctx.status = status;
			hctx.reason = reason;
			hctx.thr = thr;
		}
	}
}
