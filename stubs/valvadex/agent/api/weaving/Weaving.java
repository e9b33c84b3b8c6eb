// Stand-in for the agent's weaving mark.
package valvadex.agent.api.weaving;

public @interface Weaving {
}
