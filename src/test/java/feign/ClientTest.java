/*
 * Checks Client.Default.execute against stubbed agent state. Each test first fills two
 * thread-locals, the trace context (or removes it) and OriginMethod.origin, which stands for the
 * original call and returns or throws a canned result. It then calls execute and inspects
 * ctx.httpc and the request headers. The setup must come before execute, since execute reads both
 * thread-locals.
 */
package feign;

import static org.junit.Assert.*;
import java.io.IOException;
import org.junit.Test;
import valvadex.agent.api.weaving.OriginMethod;
import valvadex.agent.conf.ConfMTrace;
import valvadex.agent.trace.HttpcContext;
import valvadex.agent.trace.TraceContext;
import valvadex.agent.trace.TraceContextManager;

public class ClientTest {
	@Test
	public void tracesCallAndSendsHeaders() throws IOException {
		TraceContext ctx = new TraceContext();
		ctx.url = "/test";
		TraceContextManager.local.set(ctx);
		Request request = new Request("https://api.test/users/1");
		Response response = new Response(500, "Error");
		OriginMethod.origin.set(() -> response);
		assertSame(response, new Client.Default().execute(request, new Request.Options()));
		HttpcContext h = ctx.httpc;
		assertEquals("api.test", h.spec.host);
		// The URL names no port, so 443 is expected to come from the https scheme.
		assertEquals(443, h.spec.port);
		assertEquals("/users/1", h.spec.url);
		assertEquals(500, h.status);
		assertEquals("Error", h.reason);
		assertEquals(4, request.headers().size());
		// The header holds one value, so the collection prints as [mtid,txid,stepId]. The expected
		// value is computed only after execute, so it uses the mtid and the step id as they stand
		// once the call has run.
		assertEquals("[" + ctx.transferMTID_CALLERTX(h.spec.stepId) + "]", request.headers().get(ConfMTrace._trace_mtrace_caller_key).toString());
	}
	@Test
	public void recordsAndRethrowsIOException() {
		TraceContext ctx = new TraceContext();
		TraceContextManager.local.set(ctx);
		IOException failure = new IOException();
		OriginMethod.origin.set(() -> {
			throw failure;
		});
		try {
			new Client.Default().execute(new Request("http://localhost/"), new Request.Options());
			fail();
		} catch (IOException e) {
			assertSame(failure, e);
		}
		// No response came back, so status keeps the int default 0 while the exception lands in
		// thr.
		assertEquals(0, ctx.httpc.status);
		assertSame(failure, ctx.httpc.thr);
	}
	@Test
	public void passesThroughOutsideTrace() throws IOException {
		TraceContextManager.local.remove();
		Request request = new Request("http://localhost/");
		Response response = new Response(200, "OK");
		OriginMethod.origin.set(() -> response);
		assertSame(response, new Client.Default().execute(request, new Request.Options()));
		// With no trace context on the thread, nothing is recorded and no headers are added.
		assertTrue(request.headers().isEmpty());
	}
}
