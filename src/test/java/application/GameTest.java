/*
 * Drives a started MainPane through its buttons and simulated mouse events, each wrapped in fx,
 * then checks the Game heaps (bank, preview, cols, dump), the score and the status text. Every
 * test starts with start(false) and presses the new-game button before acting, so it begins from a
 * freshly dealt table.
 */
package application;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

class GameTest extends FxBase
{
	@Test
	void dealsAndDrawsFromTheBank() throws Exception
	{
		MainPane M = start(false);
		Game G = M.G;
		fx(() -> press(M.newBtn));
		assertEquals(1, G.game_state);
		assertEquals("New game started", M.msg.getText());
		// A new deal leaves 64 face-down cards in the bank and four face-up cards, heap 'C', in
		// each column.
		assertEquals(64, G.bank.size());
		assertTrue(G.bank.stream().noneMatch(c -> c.turned));
		for (List<Card> col : G.cols)
			assertTrue(col.size() == 4 && col.stream().allMatch(c -> c.turned && c.heap == 'C'));
		Card c = top(G.bank);
		// A press, a nine-pixel drag and a release on the top bank card still count as a draw: the
		// card lands face up in the preview, heap 'P', and no drag is left running.
		fx(() -> {
			press(c);
			mouse(c, MouseEvent.MOUSE_DRAGGED, c.localToScene(9, 9), MouseButton.PRIMARY, 1);
			release(c);
		});
		assertFalse(G.dragging);
		assertEquals(List.of(c), G.preview);
		assertTrue(c.turned && c.heap == 'P');
		assertEquals(63, G.bank.size());
	}

	@Test
	void illegalDropReturnsTheCard() throws Exception
	{
		MainPane M = start(false);
		Game G = M.G;
		fx(() -> press(M.newBtn));
		Card c = top(G.cols.get(0));
		int to = 1;
		// Skips each column whose top card has c's suit and is one higher, so the drop onto column
		// to is one the game should refuse.
		while (top(G.cols.get(to)).value == c.value + 1 && top(G.cols.get(to)).suit == c.suit)
			to++;
		// The starting layout is kept so the refused card can be checked to snap back to it.
		double x = c.getLayoutX(), y = c.getLayoutY(), tx = M.B.mx[to];
		fx(() -> drag(c, tx, M.B.colY[3]));
		assertEquals(c, top(G.cols.get(0)));
		assertEquals(4, G.cols.get(to).size());
		assertEquals(x, c.getLayoutX());
		assertEquals(y, c.getLayoutY());
		assertEquals("Not a legal move!", M.msg.getText());
	}

	@Test
	void runGoesOntoADumpReversed() throws Exception
	{
		MainPane M = start(false);
		Game G = M.G;
		fx(() -> press(M.newBtn));
		List<Card> hearts = G.origdeck.subList(26, 29); // ace, 2 and 3 of the first deck's hearts
		// Expected contents of column 0 once the run has left it.
		List<Card> rest = new ArrayList<>(G.cols.get(0));
		rest.removeAll(hearts);
		fx(() -> {
			// Moving the 3, then the 2, then the ace leaves the ace last, so pressing the 3 picks
			// up a descending run that the dump must take as ace, 2, 3.
			for (int i = 2; i >= 0; i--)
				G.move(hearts.get(i), 10);
			G.checkAll();
			press(hearts.get(2));
		});
		ImageView marker = M.B.dMarkers[0];
		assertTrue(marker.isVisible());
		assertEquals(M.B.dumpX[3] + 33, marker.getLayoutX());
		assertEquals(M.B.cardY[3] - 16, marker.getLayoutY());
		// The marker has to keep the same spot after resizeBoard(3).
		fx(() -> M.B.resizeBoard(3));
		assertEquals(M.B.dumpX[3] + 33, marker.getLayoutX());
		assertEquals(M.B.cardY[3] - 16, marker.getLayoutY());
		// One coldX step right of dumpX[3] is the second dump, which is why dump.get(1) is
		// checked.
		fx(() -> drag(hearts.get(2), M.B.dumpX[3] + M.B.coldX[3], M.B.cardY[3]));
		assertEquals(hearts, G.dump.get(1));
		assertEquals(rest, G.cols.get(0));
		// 15 is five points for each of the three cards moved.
		assertEquals(15, G.score);
		assertEquals("101", M.scorePanel.cleft.getText());
	}

	@Test
	void flipsAreRefusedAtTheLimit() throws Exception
	{
		MainPane M = start(false);
		Game G = M.G;
		fx(() -> press(M.newBtn));
		List<Card> first = new ArrayList<>(G.bank);
		// Two refills are allowed. Each one puts the bank back in its first order, face down, and
		// empties the preview.
		for (String msg : List.of("Bank flip successfully done", "All bank refills done!"))
		{
			fx(() -> {
				while (G.bank.size() > 0)
					release(top(G.bank));
				press(M.B.bankFlip);
			});
			assertEquals(msg, M.msg.getText());
			assertEquals(first, G.bank);
			assertTrue(G.preview.isEmpty() && G.bank.stream().noneMatch(c -> c.turned));
		}
		fx(() -> {
			while (G.bank.size() > 0)
				release(top(G.bank));
			press(M.B.bankFlip);
		});
		// The third refill is refused, so all 64 cards stay in the preview and the counter shows
		// 0/2.
		assertEquals("No more flips allowed - see program settings", M.msg.getText());
		assertEquals(64, G.preview.size());
		assertEquals("0/2", M.scorePanel.flips.getText());
	}

	@Test
	void dumpButtonClearsTheTableToAWin() throws Exception
	{
		MainPane M = start(false);
		Game G = M.G;
		fx(() -> {
			press(M.newBtn);
			win(M);
		});
		// A win puts 13 cards in each dump and sets game_state to 0.
		for (List<Card> d : G.dump)
			assertEquals(13, d.size());
		assertEquals(0, G.game_state);
		assertEquals(520, G.score);
		assertEquals("You are a winner!", M.msg.getText());
		assertTrue(G.spreadSw);
	}
}
