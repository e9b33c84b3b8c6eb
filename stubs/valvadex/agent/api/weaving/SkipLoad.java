// Stand-in for the agent's no-load mark.
package valvadex.agent.api.weaving;

public @interface SkipLoad {
}
