/*
 * Records each outgoing Feign HTTP call in the thread's trace context, when one exists. execute
 * builds a call spec from the request URL, lets $$transfer add propagation headers to the request
 * and return a caller step id, and starts the call record. It then runs the original method
 * through OriginMethod and ends the record in a finally block with the response status or the
 * thrown error.
 */
package feign;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valvadex.agent.api.trace.HttpCallSpec;
import valvadex.agent.api.trace.TxHttpC;
import valvadex.agent.api.weaving.OriginMethod;
import valvadex.agent.api.weaving.SkipLoad;
import valvadex.agent.api.weaving.Weaving;
import valvadex.agent.conf.ConfMTrace;
import valvadex.agent.trace.HttpcContext;
import valvadex.agent.trace.TraceContext;
import valvadex.agent.trace.TraceContextManager;
import valvadex.agent.trace.TraceHttpc;
import valvadex.util.StringUtil;

@SkipLoad
public interface Client {
	   @Weaving
	    public class Default implements Client {

		 

		    public Response execute(Request request, Request.Options options) throws IOException {
		    	HttpcContext hctx=null;
		    	Throwable thr=null;
		    	TraceContext ctx = TraceContextManager.getLocalContext();
		    	if(ctx!=null){
		    		HttpCallSpec spec = new HttpCallSpec();
		    		spec.driver = "FeignClient";
		    		try {
		    			// A malformed URL lands in the catch, which blanks url and host so tracing
		    			// goes on instead of failing the call.
		    			URL urlObj = new URL(request.url());
		    			spec.url = urlObj.getPath();
		    			if (StringUtil.isEmpty(spec.url)) {
		    				spec.url = "/";
		    			}
		    			spec.host = urlObj.getHost();
		    			spec.port = urlObj.getPort();
		    			if (spec.port <= 0) {
		    				if ("https".equals(urlObj.getProtocol())) {
		    					spec.port = 443;
		    				} else {
		    					spec.port = 80;
		    				}
		    			}
		    		} catch (Exception e) {
		    			e.printStackTrace();
		    			spec.url = "";
		    			spec.host = "";
		    		}
		    		spec.stepId = $$transfer(request, ctx);
		    		hctx = TxHttpC.startHttpCall(spec);
		    	}
	          Response res =null;
	          try{
	        	  // The real request runs here; the catch keeps the error for endHttpCall and
	        	  // rethrows it unchanged.
	        	  res=(Response)OriginMethod.callIOException();
	          } catch(Throwable e){
	        	  thr=e;
	        	  throw e;
	          }finally {
	        	  try{
	        		  int status=0;
	        		  String reason=null;
	        		  if(res!=null){
	        			  status=res.status();
	        			  // Status stays 0 when no response came back; the reason phrase is read
	        			  // only for non-200 statuses.
	        			  reason=status==200?null:res.reason();
	        		  }
	        		  // hctx is null when no trace context existed. Any tracing failure is
	        		  // swallowed so it never replaces the response or the rethrown exception.
	        		  TxHttpC.endHttpCall(hctx, status, reason, thr);
	        	  } catch(Throwable t){}
	          }
	          return res;
	        }


		    /**
		     * Returns 0 unless the caller-step header is added. Any failure is swallowed and the
		     * step id reached so far is returned, so header injection never breaks the request.
		     */
		    long $$transfer(Request request,TraceContext ctx) {
		    	long stepId=0;
		        try{
		            if(ConfMTrace.mtrace_enabled){
		                TraceHttpc.setRatedMtraceKey(ctx);
			            Map<String, Collection<String>> headers = new HashMap<String, Collection<String>>();
			            headers.put(ConfMTrace._trace_mtrace_poid_key, $$to(TraceContext.transferPOID()));
			            if(ConfMTrace.stat_mtrace_enabled){
			            	headers.put(ConfMTrace._trace_mtrace_spec_key1, $$to(ctx.transferSPEC_URL1()));
			            }
			            if(ConfMTrace.mtid_mtrace_enabled && ctx.mtid != 0){
			            	stepId = TraceContext.getNextCallerStepId();
			                headers.put(ConfMTrace._trace_mtrace_caller_key, $$to(ctx.transferMTID_CALLERTX(stepId)));
			            }

			            if(ConfMTrace.mtrace_traceparent_enabled){
			            	// stepId is still 0 here when the caller-step branch above did not
			            	// run.
			            	String traceparent = ctx.trasferMTID_TRACEPARENT(stepId);
			            	if(traceparent!=null){
			            		headers.put(ConfMTrace._trace_mtrace_traceparent_key, $$to(traceparent));
			            	}
			            }

			            request._append_(headers);
		    		}
		    	} catch(Throwable t){
		    	}
		    	return stepId;
		    }

		    /**
		     * Wraps one header value in a single-element list, the value shape the header map
		     * uses.
		     */
		    Collection<String> $$to(String v){
		    	List<String> out = new ArrayList<String>(1);
		    	out.add(v);
		    	return out;
		    }
	    }

}
