/*
 * Checks the history buttons by comparing table(G) snapshots taken after the deal and after each
 * of two draws, including what a new move does to the states that follow.
 */
package application;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NavPanelTest extends FxBase
{
	@Test
	void buttonsStepThroughTheStates() throws Exception
	{
		MainPane M = start(false);
		Game G = M.G;
		NavPanel N = M.navPanel;
		String[] states = new String[3];
		fx(() -> {
			press(M.newBtn);
			states[0] = table(G);
			release(top(G.bank));
			states[1] = table(G);
			release(top(G.bank));
			states[2] = table(G);
			press(N.backBtn);
			press(N.backBtn);
		});
		assertEquals(states[0], table(G));
		// A third back press is already at the deal and must leave it unchanged.
		fx(() -> press(N.backBtn));
		assertEquals(states[0], table(G));
		fx(() -> {
			press(N.forwardBtn);
			press(N.forwardBtn);
		});
		assertEquals(states[2], table(G));
		// Back to state 1, mark it, then reset to the deal. gomark returns to the mark and resume
		// returns to the newest state. 62 is 64 minus the two draws.
		fx(() -> {
			press(N.backBtn);
			press(N.markBtn);
			press(N.resetBtn);
		});
		assertEquals(states[0], table(G));
		fx(() -> press(N.gomarkBtn));
		assertEquals(states[1], table(G));
		fx(() -> press(N.resumeBtn));
		assertEquals(states[2], table(G));
		assertEquals(62, G.bank.size());
	}

	@Test
	void aMoveAfterSteppingBackDropsTheLaterStates() throws Exception
	{
		MainPane M = start(false);
		Game G = M.G;
		NavPanel N = M.navPanel;
		fx(() -> {
			press(M.newBtn);
			press(N.gomarkBtn); // no mark yet: nothing happens
			release(top(G.bank));
			release(top(G.bank));
			press(N.backBtn);
			press(N.backBtn);
			// A draw made after stepping back removes the two later states. Forward then has
			// nothing to reach, so history holds 2 entries and hpos stays at 1.
			release(top(G.bank));
			press(N.forwardBtn);
		});
		assertEquals(1, G.preview.size());
		assertEquals(2, G.history.size());
		assertEquals(1, G.hpos);
	}
}
