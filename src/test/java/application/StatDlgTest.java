/*
 * Plays a series of games, then reads the statistics dialog's figures, checks that they are saved
 * and reloaded after start(true), and checks both answers to the reset question. A setup file that
 * cannot be read must give an empty record.
 */
package application;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

class StatDlgTest extends FxBase
{
	static String figures(StatDlg d)
	{
		// Joins the nine figures with spaces so one string comparison checks them all.
		return String.join(" ", d.lastScore.getText(), d.highScore.getText(), d.winStreak.getText(),
				d.loseStreak.getText(), d.streak.getText(), d.wins.getText(), d.losses.getText(), d.ratio.getText(),
				d.trend.getText());
	}

	/** Presses reset and answers the question with its button nr (0 yes, 1 no). */
	static void reset(StatDlg d, int answer) throws Exception
	{
		// The reset press goes through runLater, not fx, so that the next fx task can find the
		// question already open in its DialogPane window.
		Platform.runLater(d.resetBtn::fire);
		fx(() -> {
			// The window list is copied because firing an answer can close a window while the loop
			// runs.
			for (Window w : java.util.List.copyOf(Window.getWindows()))
				if (w.getScene().getRoot() instanceof DialogPane p)
					((Button) p.lookupButton(p.getButtonTypes().get(answer))).fire();
		});
		fx(() -> {}); // after the answer is acted on
	}

	@Test
	void recordsGamesAndKeepsThemInTheSetupFile() throws Exception
	{
		MainPane M = start(false);
		// Game 1 is won with 520 points. Quitting game 2 and starting over in game 3 give two
		// losses, and game 4 is left running. That gives streaks 1, 2 and -2, a ratio of 1 in 3
		// shown as 33 %, and the trend +--.
		fx(() -> {
			press(M.newBtn);
			win(M);
			press(M.newBtn);
			press(M.quitBtn);
			press(M.newBtn);
			press(M.newBtn); // ends the game in progress as lost
			press(M.statBtn);
		});
		assertEquals("0 520 1 2 -2 1 2 33 % +--", figures(M.statDlg));
		assertEquals("Wins:", M.statDlg.h1Label.getText());
		assertEquals("4", M.scorePanel.gamenr.getText());

		MainPane again = start(true);
		assertEquals(4, again.G.gamenr);
		fx(() -> press(again.statBtn));
		StatDlg d = again.statDlg;
		assertEquals("0 520 1 2 -2 1 2 33 % +--", figures(d));
		// Answering no (1) keeps the figures, and yes (0) sets them all to zero.
		reset(d, 1);
		assertEquals("0 520 1 2 -2 1 2 33 % +--", figures(d));
		reset(d, 0);
		assertEquals("0 0 0 0 0 0 0 0 % ", figures(d));
		// A third start shows that the zeroed record was saved.
		MainPane third = start(true);
		fx(() -> press(third.statBtn));
		assertEquals("0 0 0 0 0 0 0 0 % ", figures(third.statDlg));
	}

	@Test
	void anUnreadableSetupFileGivesAnEmptyRecord() throws Exception
	{
		// Bytes that cannot be read as setup data.
		Files.write(lib().resolve("setup.txt"), new byte[] { 0, 1, 2, '=', 'x', '\n', 'y' });
		MainPane M = start(true);
		assertEquals("Error reading setup file ", M.msg.getText());
		// The record starts empty and the game count starts at 1.
		assertEquals(0, M.G.wins + M.G.losses);
		assertEquals(1, M.G.gamenr);
	}
}
