/*
 * Holds one game of the two-deck solitaire: the card images, the 104 cards and the heaps they lie
 * in, the rules that move them between the heaps and the counters that the score panel shows.
 * Heap k of heaps() is the bank at 0, the preview at 1, the dumps at 2 to 9 and the columns at 10
 * to 19.
 */
package application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.scene.image.Image;
import javafx.util.Duration;

public class Game
{
	MainPane M;
	BoardPane B;

	char[] cardsuit = { 'C', 'D', 'H', 'S' };
	String[] cardvalue = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13" };
	ArrayList<Image> fronts = new ArrayList<>();
	Image backside;
	String deckName = "deck1", backName = "blue";
	int lang = 0;

	ArrayList<Card> origdeck = new ArrayList<>();
	ArrayList<Card> bank = new ArrayList<>();
	ArrayList<Card> preview = new ArrayList<>();
	ArrayList<ArrayList<Card>> dump = new ArrayList<>();
	ArrayList<ArrayList<Card>> cols = new ArrayList<>();
	ArrayList<Card> draglist = new ArrayList<>();
	ArrayList<Card> cardsToMove = new ArrayList<>();

	/**
	 * Suit and value of each column's and dump's last card, refreshed by checkAll: an empty column
	 * has suit '-', an empty dump value 0.
	 */
	char[] lastcs = new char[10], lastds = new char[8];
	int[] lastcv = new int[10], lastdv = new int[8];

	int game_state = 0; // 0 no game, 1 playing
	int gamenr = 1, score, cardsLeft, flips, maxFlips = 2, elapsedTime;
	boolean markSw = true, spreadSw, dragging, d_clicked;
	char dragHeap;
	int dragCol;

	/**
	 * moveTimer moves every queued card in cardsToMove a part of its way to tX/tY on each tick, so
	 * that all of them arrive after mCount ticks; mCard is not used by it.
	 */
	Card mCard;
	int mCount;
	/**
	 * The record of finished games, kept in the setup file. streak counts the present wins (above
	 * 0) or losses (below 0) in a row; trend holds the last ten results, + a win and - a loss.
	 */
	int lastScore, highScore, winStreak, loseStreak, streak, wins, losses;
	boolean newRecord;
	String trend = "";

	/**
	 * The states of the game in progress, from the deal on, that the navigation panel steps
	 * through: flips, score, then each heap's size and cards, a card as nr + 104 when face up.
	 * hpos is the state shown, hmark the marked one (-1 for none).
	 */
	ArrayList<ArrayList<Integer>> history = new ArrayList<>();
	int hpos = -1, hmark = -1;

	Timeline moveTimer = new Timeline(new KeyFrame(Duration.millis(15), e -> moveCards()));
	Timeline clock = new Timeline(new KeyFrame(Duration.seconds(1), e -> tick()));

	public Game(MainPane m)
	{
		M = m;
		for (int i = 0; i < 10; i++)
		{
			cols.add(new ArrayList<>());
			if (i < 8)
				dump.add(new ArrayList<>());
		}
		moveTimer.setCycleCount(Animation.INDEFINITE);
		clock.setCycleCount(Animation.INDEFINITE);
	}

	public void loadCardImages()
	{
		fronts.clear();
		for (int si = 0; si < 4; si++)
			for (int v = 1; v <= 13; v++)
				fronts.add(new Image(M.glib + "decks/" + deckName + "/" + cardsuit[si] + v + ".png"));
	}

	public void loadBackImage()
	{
		backside = new Image(M.glib + "backs/" + backName + ".png");
	}

	ArrayList<ArrayList<Card>> heaps()
	{
		ArrayList<ArrayList<Card>> h = new ArrayList<>(List.of(bank, preview));
		h.addAll(dump);
		h.addAll(cols);
		return h;
	}

	/**
	 * Lays card c on top of heap k, at the place that BoardPane gives that heap, and in front of
	 * the cards already there.
	 */
	void put(Card c, int k)
	{
		int six = B.six;
		ArrayList<Card> h = heaps().get(k);
		c.heap = k == 0 ? 'B' : k == 1 ? 'P' : k < 10 ? 'D' : 'C';
		c.col = k < 2 ? 0 : k < 10 ? k - 2 : k - 10;
		c.cX = k == 0 ? B.bankX[six] : k == 1 ? B.colX[six] : k < 10 ? B.dumpX[six] + c.col * B.coldX[six] : B.mx[c.col];
		c.cY = k < 10 ? B.cardY[six] : B.colY[six] + h.size() * B.coldY[c.col];
		h.add(c);
		c.relocate(c.cX, c.cY);
		c.toFront();
	}

	void move(Card c, int k)
	{
		heaps().get(c.heap == 'B' ? 0 : c.heap == 'P' ? 1 : c.heap == 'D' ? 2 + c.col : 10 + c.col).remove(c);
		put(c, k);
	}

	/**
	 * A game in progress ends as lost. The shuffled cards are dealt 4 face up to each column and
	 * the other 64 face down to the bank.
	 */
	public void newGame()
	{
		if (game_state == 1)
			endGame(false);
		moveTimer.stop();
		cardsToMove.clear();
		spreadSw = false;
		ArrayList<Card> deck = new ArrayList<>(origdeck);
		Collections.shuffle(deck);
		for (ArrayList<Card> h : heaps())
			h.clear();
		for (int i = 0; i < 104; i++)
		{
			Card c = deck.get(i);
			put(c, i < 40 ? 10 + i % 10 : 0);
			c.turn(i < 40, false);
		}
		flips = 0;
		elapsedTime = 0;
		history.clear();
		hpos = -1;
		hmark = -1;
		game_state = 1;
		clock.playFromStart();
		checkAll();
		M.message(25);
	}

	public void endGame(boolean won)
	{
		game_state = 0;
		clock.stop();
		B.clearMarkers();
		record(won);
		M.scorePanel.setAll();
		M.message(won ? 8 : 9);
		B.spreadCards(true);
	}

	void record(boolean won)
	{
		lastScore = score;
		newRecord = score > highScore;
		highScore = Math.max(highScore, score);
		streak = won ? Math.max(streak, 0) + 1 : Math.min(streak, 0) - 1;
		winStreak = Math.max(winStreak, streak);
		loseStreak = Math.max(loseStreak, -streak);
		wins += won ? 1 : 0;
		losses += won ? 0 : 1;
		trend = (trend + (won ? '+' : '-')).substring(Math.max(0, trend.length() - 9));
		gamenr = wins + losses + 1;
		M.writeSetup();
	}

	void resetRecord()
	{
		lastScore = highScore = winStreak = loseStreak = streak = wins = losses = 0;
		newRecord = false;
		trend = "";
		gamenr = 1;
	}

	void tick()
	{
		elapsedTime++;
		M.scorePanel.setTime();
	}

	void moveCards()
	{
		for (Card c : cardsToMove)
		{
			c.cX += (c.tX - c.cX) / mCount;
			c.cY += (c.tY - c.cY) / mCount;
			c.relocate(c.cX, c.cY);
		}
		if (--mCount <= 0)
		{
			cardsToMove.clear();
			spreadSw = false;
			moveTimer.stop();
		}
	}

	/**
	 * The pressed card and, in a column, every card below it.
	 */
	public void createDragList(Card card)
	{
		draglist.clear();
		ArrayList<Card> h = card.heap == 'P' ? preview : cols.get(card.col);
		draglist.addAll(h.subList(h.indexOf(card), h.size()));
		for (Card c : draglist)
			c.toFront();
	}

	public void getOneCard()
	{
		Card c = bank.get(bank.size() - 1);
		move(c, 1);
		c.turn(true, false);
		checkAll();
	}

	/**
	 * Drops the draglist on the dump or column under (x, y), the dragged card's top left corner.
	 */
	public boolean dropCards(double x, double y)
	{
		int six = B.six;
		Card card = draglist.get(0);
		if (y < (B.cardY[six] + B.colY[six]) / 2)
		{
			if (toDump((int) Math.round((x - B.dumpX[six]) / B.coldX[six])))
				return true;
		}
		else
		{
			int col = (int) Math.round((x - B.colX[six]) / B.coldX[six]);
			if (col >= 0 && col < 10 && draglist.size() == 1 && (card.heap != 'C' || card.col != col)
					&& (lastcs[col] == '-' || card.value + 1 == lastcv[col] && card.suit == lastcs[col]))
			{
				move(card, 10 + col);
				return true;
			}
		}
		returnCards();
		return false;
	}

	public boolean dropInDump()
	{
		for (int d = 0; d < 8; d++)
			if (toDump(d))
				return true;
		return false;
	}

	/**
	 * Moves the draglist onto dump d, last card first, when it descends by one in one suit and its
	 * last card is one above the dump's top in the same suit, or an ace on an empty dump.
	 */
	boolean toDump(int d)
	{
		Card last = draglist.get(draglist.size() - 1);
		if (d < 0 || d > 7 || last.value != lastdv[d] + 1 || last.suit != lastds[d] && lastdv[d] != 0)
			return false;
		for (int i = 1; i < draglist.size(); i++)
			if (draglist.get(i).suit != last.suit || draglist.get(i).value != draglist.get(i - 1).value - 1)
				return false;
		for (int i = draglist.size() - 1; i >= 0; i--)
			move(draglist.get(i), 2 + d);
		return true;
	}

	public void returnCards()
	{
		Card first = draglist.get(0);
		first.cX = first.sX;
		first.cY = first.sY;
		for (Card c : draglist)
			c.relocate(c.cX, c.cY);
		M.message(22);
	}

	/**
	 * The bank's placer: the preview goes back face down into the bank, to be drawn in its first
	 * order again.
	 */
	public void flip()
	{
		if (flips >= maxFlips)
		{
			M.message(98);
			return;
		}
		while (preview.size() > 0)
		{
			Card c = preview.get(preview.size() - 1);
			move(c, 0);
			c.turn(false, false);
		}
		flips++;
		checkAll();
		M.message(flips == maxFlips ? 95 : 96);
	}

	/**
	 * The dump button: every column end and the preview's top card that fits a dump goes there,
	 * until none fits.
	 */
	public void dumpAll()
	{
		boolean moved = true;
		while (moved)
		{
			moved = false;
			ArrayList<ArrayList<Card>> ends = new ArrayList<>(cols);
			ends.add(preview);
			for (ArrayList<Card> h : ends)
			{
				if (h.isEmpty())
					continue;
				draglist.clear();
				draglist.add(h.get(h.size() - 1));
				if (dropInDump())
				{
					lastCards();
					moved = true;
				}
			}
		}
		draglist.clear();
		checkAll();
	}

	void lastCards()
	{
		for (int i = 0; i < 10; i++)
		{
			ArrayList<Card> h = cols.get(i);
			lastcs[i] = h.isEmpty() ? '-' : h.get(h.size() - 1).suit;
			lastcv[i] = h.isEmpty() ? 0 : h.get(h.size() - 1).value;
			if (i < 8)
			{
				h = dump.get(i);
				lastds[i] = h.isEmpty() ? '-' : h.get(h.size() - 1).suit;
				lastdv[i] = h.isEmpty() ? 0 : h.get(h.size() - 1).value;
			}
		}
	}

	/**
	 * Runs after every move: the top cards, which cards can be picked up, the markers, the column
	 * spacing and the score panel, and the win when all cards lie on the dumps.
	 */
	public void checkAll()
	{
		lastCards();
		for (Card c : origdeck)
			c.moveable = c.heap == 'C';
		if (bank.size() > 0)
			bank.get(bank.size() - 1).moveable = true;
		if (preview.size() > 0)
			preview.get(preview.size() - 1).moveable = true;
		B.clearMarkers();
		B.adjustColumns();
		cardsLeft = 104;
		for (ArrayList<Card> d : dump)
			cardsLeft -= d.size();
		score = 5 * (104 - cardsLeft);
		M.scorePanel.setAll();
		saveState();
		if (cardsLeft == 0)
			endGame(true);
	}

	/**
	 * Adds the present state when it differs from the one shown, dropping the states after that.
	 */
	void saveState()
	{
		ArrayList<Integer> s = new ArrayList<>(List.of(flips, score));
		for (ArrayList<Card> h : heaps())
		{
			s.add(h.size());
			for (Card c : h)
				s.add(c.turned ? c.nr + 104 : c.nr);
		}
		if (hpos >= 0 && s.equals(history.get(hpos)))
			return;
		history.subList(hpos + 1, history.size()).clear();
		if (hmark > hpos)
			hmark = -1;
		history.add(s);
		hpos++;
	}

	/**
	 * Lays out state pos of the history, when a game is played and pos is another state in it.
	 */
	public void goTo(int pos)
	{
		if (game_state != 1 || pos < 0 || pos >= history.size() || pos == hpos)
			return;
		hpos = pos;
		ArrayList<Integer> s = history.get(pos);
		flips = s.get(0);
		score = s.get(1);
		for (ArrayList<Card> h : heaps())
			h.clear();
		int p = 2;
		for (int k = 0; k < 20; k++)
			for (int n = s.get(p++); n > 0; n--)
			{
				int v = s.get(p++);
				Card c = origdeck.get(v % 104);
				put(c, k);
				c.turn(v >= 104, false);
			}
		checkAll();
	}
}
