/*
 * Changes controls in the settings dialog and checks that the main window picks them up at once:
 * texts, images, deck faces, flip limit and board size. A restart with start(true) then shows
 * which values were read back.
 */
package application;

import static org.junit.jupiter.api.Assertions.*;

import javafx.scene.control.Tooltip;

import org.junit.jupiter.api.Test;

class SettingsDlgTest extends FxBase
{
	/**
	 * Pressing the settings button is what fills M.settingsDlg.
	 */
	static SettingsDlg open(MainPane M) throws Exception
	{
		fx(() -> press(M.settingsBtn));
		return M.settingsDlg;
	}

	@Test
	void settingsReachTheMainWindowAndSurviveARestart() throws Exception
	{
		MainPane M = start(false);
		SettingsDlg S = open(M);
		fx(() -> {
			press(M.newBtn);
			// Picking the second language, turning the mark switch off and choosing another deck
			// and back.
			S.langRb[1].fire();
			S.markChk.fire();
			S.deckBox.setValue("deck2");
			S.backBox.setValue("red");
		});
		assertEquals("Starta ett nytt spel", ((Tooltip) M.newBtn.getProperties().get("javafx.scene.control.Tooltip")).getText());
		assertEquals("Flips kvar:", M.scorePanel.lbl1.getText());
		assertEquals("Nytt spel startat", M.msg.getText());
		assertEquals(M.quitImg[1], M.quitBtn.getImage());
		assertEquals("Spelet", S.getTitle());
		// Card faces load from a folder named after the chosen deck, with the card's sval as the
		// file name.
		assertTrue(top(M.G.cols.get(0)).getImage().getUrl().endsWith("deck2/" + top(M.G.cols.get(0)).sval + ".png"));
		assertTrue(top(M.G.bank).getImage().getUrl().endsWith("backs/red.png"));
		fx(() -> {
			M.G.move(M.G.origdeck.get(0), 10); // an ace, which an empty dump takes
			M.G.checkAll();
			press(M.G.origdeck.get(0));
		});
		// With the mark switch off, pressing a card on a dump shows no marker.
		assertFalse(M.B.dMarkers[0].isVisible());

		// start(true) reads the saved settings back.
		MainPane again = start(true);
		Game G = again.G;
		assertEquals(1, G.lang);
		assertEquals("Avsluta spelet", again.T.get(1));
		assertFalse(G.markSw);
		assertEquals("deck2", G.deckName);
		assertTrue(G.backside.getUrl().endsWith("backs/red.png"));
		assertTrue(open(again).langRb[1].isSelected());
	}

	@Test
	void flipsStopAtTheChosenLimit() throws Exception
	{
		MainPane M = start(false);
		Game G = M.G;
		SettingsDlg S = open(M);
		fx(() -> {
			press(M.newBtn);
			// With a limit of 1 the counter reads 1/1. The first refill is accepted and the second
			// is refused.
			S.flipsBox.setValue(1);
		});
		assertEquals("1/1", M.scorePanel.flips.getText());
		for (String msg : new String[] { "All bank refills done!", "No more flips allowed - see program settings" })
		{
			fx(() -> {
				while (G.bank.size() > 0)
					release(top(G.bank));
				press(M.B.bankFlip);
			});
			assertEquals(msg, M.msg.getText());
		}
		assertEquals(1, start(true).G.maxFlips);
	}

	@Test
	void aSizeChangeKeepsTheCardsInTheirHeaps() throws Exception
	{
		MainPane M = start(false);
		Game G = M.G;
		SettingsDlg S = open(M);
		String[] before = new String[1];
		fx(() -> {
			press(M.newBtn);
			release(top(G.bank));
			before[0] = table(G);
			// sizeRb[0] resizes the scene to 900 by 584 and lays every card out again from the new
			// position arrays, without moving any card between heaps.
			S.sizeRb[0].fire();
		});
		assertEquals(before[0], table(G));
		assertEquals(900, M.getScene().getWidth());
		assertEquals(584, M.getScene().getHeight());
		Card c = G.cols.get(9).get(1), p = top(G.preview);
		assertEquals(M.B.mx[9], c.getLayoutX());
		assertEquals(M.B.colY[0] + M.B.coldY[9], c.getLayoutY());
		assertEquals(M.B.colX[0], p.getLayoutX());
		// Cards are scaled to 0.73 of 75 pixels in width.
		assertEquals(0.73 * 75, c.getFitWidth(), 1e-9);
		// The score panel's right edge meets the 900-pixel scene edge.
		assertEquals(900, M.scorePanel.getLayoutX() + M.scorePanel.panel.getLayoutBounds().getWidth(), 1e-9);
		assertEquals(0, start(true).six);
	}
}
