// Stand-in for Feign's Response.
package feign;

public class Response {
	int status;
	String reason;
	/**
	 * Feign's Response is built through a builder, not a public constructor like this.
	 */
	public Response(int status, String reason) {
		this.status = status;
		this.reason = reason;
	}
	public int status() {
		return status;
	}
	public String reason() {
		return reason;
	}
}
