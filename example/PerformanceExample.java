import net.fennorio.foxgame.PerformanceTest;
import net.fennorio.foxgame.adapters.AgentToEngineAdapter;
import net.fennorio.foxgame.adapters.EngineFactory;
import net.fennorio.foxgame.ai.Agents;
import net.fennorio.foxgame.util.Role;

/**
 * Tests an engine against reference levels 0 and 1. The engine here is a level 2 reference agent
 * served through AgentToEngineAdapter; put your own AiGameEngine in its place.
 */
public class PerformanceExample {

    /**
     * Fixed seed for the level 2 reference agent behind the engine.
     */
    public static void main(String[] args) {
        int seed = 42;
        // The engine factory gets its role as text, so Role.valueOf turns it back; a name that is
        // no Role constant throws IllegalArgumentException.
        EngineFactory factory = role -> AgentToEngineAdapter.adapt(Agents.level(Role.valueOf(role), 2, seed));

        PerformanceTest test = PerformanceTest.test(factory).levels(0, 1).timeouts(1000).matches(3);
        // The threshold must lie in 0..1; values outside are refused with
        // IllegalArgumentException.
        boolean passed = test.run(0.6);
        double score = test.score();

        System.out.println(passed ? "PASS" : "FAIL");
        System.out.println("mean score: " + score);
    }

}
