// Stand-in for the host (agent and Feign app): calls each URL in a trace.
import java.net.HttpURLConnection;
import java.net.URL;
import feign.Client;
import feign.Request;
import feign.Response;
import valvadex.agent.api.weaving.OriginMethod;
import valvadex.agent.trace.TraceContext;
import valvadex.agent.trace.TraceContextManager;

public class Example {
	public static void main(String[] args) {
		TraceContext ctx = new TraceContext();
		ctx.url = "/example";
		TraceContextManager.local.set(ctx);
		for (String url : args) {
			Request request = new Request(url);
			OriginMethod.origin.set(() -> {
				HttpURLConnection con = (HttpURLConnection) new URL(request.url()).openConnection();
				request.headers().forEach((k, vs) -> vs.forEach(v -> con.addRequestProperty(k, v)));
				return new Response(con.getResponseCode(), con.getResponseMessage());
			});
			try {
				new Client.Default().execute(request, new Request.Options());
			} catch (Exception e) {
			}
			System.out.println(ctx.httpc.spec.host + ":" + ctx.httpc.spec.port + ctx.httpc.spec.url + " " + ctx.httpc.status + " " + ctx.httpc.reason + " " + ctx.httpc.thr + " " + request.headers());
		}
	}
}
