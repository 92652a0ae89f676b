/*
 * Lays out a 104-card, two-deck solitaire board as a JavaFX pane. It scales reference coordinates
 * into per-size tables, places placeholder images, drop markers and a dump button, and creates
 * every card as a child of the pane. All positions are read at the size index six: slot 3 of each
 * table holds the base values, and calcXY fills slots 0..2 from M.sfarr, so calcXY must run before
 * setCoords and before any resize. resizeBoard re-lays everything for a new size, and during play
 * it repositions cards from G's bank, preview, dump and column lists. setTargets and clearMarkers
 * show where a dragged run may land.
 */
package application;

import java.util.ArrayList;

import javafx.scene.Cursor;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.util.Duration;

public class BoardPane extends Pane
{
	MainPane M;
	Game G;
	Texts T;

	int six = 3;
	double sf = 1;

	/**
	 * Each table holds one value per size index, with slot 3 as the base layout that calcXY
	 * multiplies into slots 0..2. spreadX is the exception: all four entries are given here, and
	 * calcXY never overwrites them.
	 */
	double[] cardY = { 0, 0, 0, 37 };
	double[] bankX = { 0, 0, 0, 52 };
	double[] colX = { 0, 0, 0, 157 };
	double[] colY = { 0, 0, 0, 205 };
	double[] dumpX = { 0, 0, 0, 367 };
	double[] cardW = { 0, 0, 0, 75 };
	double[] coldX = { 0, 0, 0, 105 };
	double[] mdX = { 0, 0, 0, 33 };
	double[] spreadX = { 120, 169, 218, 269 };
	double[] spreadY = { 0, 0, 0, 465 };
	double[] endcolX = { 0, 0, 0, 1120 };
	double[] btnDX = { 0, 0, 0, 212 };
	double[] defdY = { 0, 0, 0, 25 };
	double[] spdX = { 0, 0, 0, 8 };
	double[] spdY = { 0, 0, 0, 1.8 };
	double[] compY = { 0, 0, 0, 145 };

	/**
	 * mx holds the left x of each of the ten columns for the current size. coldY holds the current
	 * vertical step between stacked cards per column; it is reset to defdY on init and resize and
	 * shrunk by adjustCardSpace.
	 */
	double[] mx = new double[10];
	double[] coldY = new double[10];

	double placeW, btnDW, bFlipW;
	double bHeight = 460;
	double cardSpace;

	ImageView bankFlip;
	ImageView pPlacer;
	ImageView[] dPlacers = new ImageView[8];
	ImageView[] cPlacers = new ImageView[10];
	ImageView pMarker;
	ImageView[] dMarkers = new ImageView[8];
	ImageView[] cMarkers = new ImageView[10];
	ImageView btnDump;
	Cursor hand = Cursor.HAND;

	ArrayList<Card> dealHeap;
	boolean faceup, dealing;
	int dealcol;
	/**
	 * setTargets sets droppable[col] for each column that accepts the dragged card, and
	 * clearMarkers resets all entries to false.
	 */
	boolean[] droppable = new boolean[10];

	public BoardPane(MainPane m)
	{
		M = m;
		G = M.G;
		G.B = this;
		T = M.T;
		try
		{
			// Any exception from init is only printed, so the board can be left partly built.
			init();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void init() throws Exception
	{
		six = M.six;

		sf = M.sf;

		// Order matters here: setCoords reads the scaled tables at six, and for sizes 0..2 those
		// entries stay zero until calcXY has filled them.
		calcXY();
		setCoords();

		Image picon1, picon2, btnDI, markerImg;

		picon1 = new Image(M.glib + "placer1B.png");
		picon2 = new Image(M.glib + "placer2.png");
		// placeW is the natural width of the placer image. Fit widths multiply it by sf, so the
		// placers scale with the board.
		placeW = picon1.getWidth();

		markerImg = new Image(M.glib + "markerB.jpg");

		bankFlip = new ImageView(picon1);
		bankFlip.setPreserveRatio(true);
		bankFlip.setFitWidth(placeW * sf);
		bankFlip.relocate(bankX[six] - 6, cardY[six] - 5);
		Tooltip.install(bankFlip, new Tooltip(T.get(94)));
		bankFlip.setId("FLIP");
		bankFlip.setCursor(hand);
		bankFlip.addEventFilter(MouseEvent.MOUSE_PRESSED, M.pressedHandler);
		getChildren().add(bankFlip);

		pPlacer = new ImageView(picon2);
		pPlacer.setPreserveRatio(true);
		pPlacer.setFitWidth(placeW * sf);
		pPlacer.relocate(colX[six] - 6, cardY[six] - 5);
		getChildren().add(pPlacer);

		// The eight dump placers sit in a row that starts at dumpX, with each one coldX further
		// right.
		double x = dumpX[six] - 6;
		for (int i = 0; i < 8; i++)
		{
			ImageView placer = new ImageView(picon2);
			placer.setPreserveRatio(true);
			placer.setFitWidth(placeW * sf);
			placer.relocate(x, cardY[six] - 5);
			getChildren().add(placer);
			dPlacers[i] = placer;
			x += coldX[six];
		}
		for (int i = 0; i < 10; i++)
		{
			coldY[i] = defdY[six];
			ImageView placer = new ImageView(picon2);
			placer.setPreserveRatio(true);
			placer.setFitWidth(placeW * sf);
			placer.relocate(mx[i] - 6, colY[six] - 5);
			getChildren().add(placer);
			cPlacers[i] = placer;
		}

		btnDI = new Image(M.glib + "btndump2.png");
		btnDW = btnDI.getWidth();

		btnDump = new ImageView(btnDI);
		btnDump.setPreserveRatio(true);
		btnDump.setFitWidth(btnDW * sf);
		btnDump.relocate(dumpX[six] - 75, cardY[six] + 35);
		btnDump.setId("DUMP");
		btnDump.setCursor(hand);
		btnDump.setVisible(true);
		btnDump.addEventFilter(MouseEvent.MOUSE_PRESSED, M.pressedHandler);
		Tooltip.install(btnDump, new Tooltip(T.get(93)));
		getChildren().add(btnDump);

		pMarker = new ImageView(markerImg);
		pMarker.relocate(colX[six] + 31, cardY[six] - 21);
		pMarker.setVisible(false);
		getChildren().add(pMarker);

		for (int col = 0; col < 8; col++)
		{
			ImageView marker = new ImageView(markerImg);
			marker.relocate(dumpX[six] + col * coldX[six] + 33, cardY[six] - 16);
			marker.setVisible(false);
			dMarkers[col] = marker;
			getChildren().add(marker);
		}

		for (int col = 0; col < 10; col++)
		{
			ImageView marker = new ImageView(markerImg);
			marker.relocate(mx[col] + 33, colY[six] - 16);
			marker.setVisible(false);
			cMarkers[col] = marker;
			getChildren().add(marker);
		}

		// Builds two decks of 4 suits by 13 values, so nr runs from 0 to 103 and matches each
		// card's index in G.origdeck. Later loops rely on this by iterating exactly 104 entries.
		// Every card starts face down at the spread origin.
		int nr = 0;
		for (int n = 0; n < 2; n++)
		{
			for (int i = 0; i < 4; i++)
			{
				for (int j = 0; j < 13; j++)
				{
					Card card = new Card(this, nr, G.cardsuit[i], G.cardvalue[j]);
					card.setPreserveRatio(true);
					card.setFitWidth(cardW[six]);
					G.origdeck.add(card);

					card.turn(false, true);

					card.cX = spreadX[six];
					card.cY = spreadY[six];
					card.relocate(spreadX[six], spreadY[six]);
					getChildren().add(card);

					nr++;
				}
			}
		}
	}

	public void calcXY()
	{
		// Scales each base value by M.sfarr[s]. For example, a factor of 0.8 would give colX[s] =
		// 157 * 0.8 = 125.6.
		for (int s = 0; s < 3; s++)
		{
			double factor = M.sfarr[s];

			cardY[s] = cardY[3] * factor;
			bankX[s] = bankX[3] * factor;
			colX[s] = colX[3] * factor;
			colY[s] = colY[3] * factor;
			dumpX[s] = dumpX[3] * factor;
			cardW[s] = cardW[3] * factor;
			coldX[s] = coldX[3] * factor;
			defdY[s] = defdY[3] * factor;
			spdX[s] = spdX[3] * factor;
			spdY[s] = spdY[3] * factor;
			mdX[s] = mdX[3] * factor;
			spreadY[s] = spreadY[3] * factor;
			endcolX[s] = endcolX[3] * factor;
			btnDX[s] = btnDX[3] * factor;
			compY[s] = compY[3] * factor;
		}
	}

	/**
	 * Column x values step by coldX. At size 3, column 2 lands at 157 + 2 * 105 = 367. cardSpace
	 * is the height left for a stacked column below colY, after also taking off compY.
	 */
	public void setCoords()
	{
		/**
		 * calculate Gameboard - from MainPane and six
		 */
		double x = colX[six];
		for (int col = 0; col < 10; col++)
		{
			mx[col] = x;
			x += coldX[six];
		}
		bHeight = M.sceneH[six] - M.boardY[six];
		cardSpace = bHeight - colY[six] - compY[six];
	}

	public void resizeBoard(int ws)
	{
		/*
		 * size index is given, scale and positions are recalculated
		 */

		six = ws;
		sf = M.sfarr[six];
		setCoords();

		bankFlip.setFitWidth(placeW * sf);
		bankFlip.relocate(bankX[six] - 6, cardY[six] - 5);

		pPlacer.setFitWidth(placeW * sf);
		pPlacer.relocate(colX[six] - 6, cardY[six] - 5);
		pMarker.relocate(colX[six] + 31, cardY[six] - 21);

		double x = dumpX[six] - 6;

		for (int i = 0; i < 8; i++)
		{
			dPlacers[i].setFitWidth(placeW * sf);
			dPlacers[i].relocate(x, cardY[six] - 5);
			dMarkers[i].relocate(x + 39, cardY[six] - 16);
			x += coldX[six];
		}

		for (int i = 0; i < 10; i++)
		{
			coldY[i] = defdY[six];
			cPlacers[i].setFitWidth(placeW * sf);
			cPlacers[i].relocate(mx[i] - 6, colY[six] - 5);
			cMarkers[i].relocate(mx[i] + 31, colY[six] - 16);
		}

		btnDump.setFitWidth(btnDW * sf);
		btnDump.relocate(dumpX[six] - 75, cardY[six] + 35);

		// Card widths come straight from cardW[six] rather than from a base width times sf.
		for (int i = 0; i < 104; i++)
		{
			Card c = G.origdeck.get(i);
			c.setFitWidth(cardW[six]);
		}

		// Rewriting cX and cY, and not only relocating, keeps later drags and card returns
		// starting from the new layout. Column cards are first stacked with the freshly reset
		// coldY, and then adjustCardSpace compresses the long columns.
		if (G.game_state == 1) // playing, reposition all cards
		{
			for (int i = 0; i < G.bank.size(); i++)
			{
				Card c = G.bank.get(i);
				c.cX = bankX[six];
				c.cY = cardY[six];
				c.relocate(c.cX, c.cY);
			}
			for (int i = 0; i < G.preview.size(); i++)
			{
				Card c = G.preview.get(i);
				c.cX = colX[six];
				c.cY = cardY[six];
				c.relocate(c.cX, c.cY);
			}
			x = dumpX[six];
			for (int d = 0; d < 8; d++)
			{
				ArrayList<Card> al = G.dump.get(d);
				for (int i = 0; i < al.size(); i++)
				{
					Card c = al.get(i);
					c.cX = x;
					c.cY = cardY[six];
					c.relocate(c.cX, c.cY);
				}
				x += coldX[six];
			}
			for (int col = 0; col < 10; col++)
			{
				ArrayList<Card> al = G.cols.get(col);
				double y = colY[six];
				for (int i = 0; i < al.size(); i++)
				{
					Card c = al.get(i);
					c.cX = mx[col];
					c.cY = y;
					c.relocate(c.cX, c.cY);
					y += coldY[c.col];
				}
				adjustCardSpace(col);
			}
		}
		else
		{
			// Outside play, the resting spread is redrawn at once unless spreadSw is set.
			if (!G.spreadSw)
			{
				spreadCards(false);
			}
		}
	}

	/**
	 * Fans all 104 cards: each card moves 6 to the right, and y falls by 2 per card up to index
	 * 52, then rises by 2. At size 3, card 0 sits at (269, 465), card 52 at (581, 361) and card
	 * 103 at (887, 463). With sw true, the cards are turned face down, given tX/tY targets and
	 * queued in G.cardsToMove for the move timer; with sw false they are relocated immediately.
	 */
	public void spreadCards(boolean sw)
	{
		double x = spreadX[six], y = spreadY[six];

		int dy = -2;
		if (sw)
		{
			for (int i = 0; i < 104; i++)
			{
				Card card = G.origdeck.get(i);
				card.turn(false, false);
				card.tX = x;
				card.tY = y;
				card.toFront();

				G.cardsToMove.add(card);

				if (i == 52)
					dy = 2;
				x += 6;
				y += dy;
			}
			G.mCard = null; // start moving
			G.mCount = 20;
			// With spreadSw set, resizeBoard no longer relocates the spread while the queued cards
			// are moving.
			G.spreadSw = true;
			G.moveTimer.setDelay(Duration.millis(70));
			G.moveTimer.play();
		}
		else
		{
			for (int i = 0; i < 104; i++)
			{
				Card card = G.origdeck.get(i);
				card.cX = x;
				card.cY = y;
				card.relocate(x, y);

				if (i == 52)
					dy = 2;

				x += 6;
				y += dy;
			}
		}
	}

	/**
	 * Fronts are reloaded and reassigned through setFront. Only face-up cards are re-turned with
	 * always = true so that the new image shows; face-down cards keep the back.
	 */
	public void changeDeck(String newDeck)
	{
		G.deckName = newDeck;
		G.loadCardImages();
		for (int i = 0; i < 104; i++)
		{
			Card card = G.origdeck.get(i);
			card.setFront();
			if (card.turned)
				card.turn(true, true); // force turning+image
		}
	}

	/**
	 * Only face-down cards show the back image, so only they need it reapplied.
	 */
	public void changeBack(String newBack)
	{
		G.backName = newBack;
		G.loadBackImage();
		for (int i = 0; i < 104; i++)
		{
			Card card = G.origdeck.get(i);
			if (!card.turned)
				card.turn(false, true); // force turning+image
		}
	}

	/**
	 * A lone dragged card may go to any column other than its own whose last suit is '-', or whose
	 * last card is one higher in the same suit. Only the last card of the draglist is tested
	 * against the dumps: it must be one higher than the dump's top value and of the same suit,
	 * while a top value of 0 accepts a value-1 card of any suit. The break marks only the first
	 * matching dump. With markSw off, nothing is marked and the method returns false.
	 */
	public boolean setTargets()
	{
		/*
		 * Show possible targets of the draglist. Return true if there is somewhere to drop
		 */
		boolean candrop = false;
		clearMarkers();
		Card card = G.draglist.get(0);
		if (G.draglist.size() == 1)
		{
			for (int dcol = 0; dcol < 10; dcol++)
			{
				if (card.heap != 'C' || dcol != card.col) // do not insert in the dragged column
				{
					if (G.lastcs[dcol] == '-' || (card.value + 1 == G.lastcv[dcol] && card.suit == G.lastcs[dcol]))
					{
						if (G.markSw)
						{
							cMarkers[dcol].setVisible(true);
							droppable[dcol] = true;
							candrop = true;
						}
					}
				}
			}
		}

		card = G.draglist.get(G.draglist.size() - 1); // last in draglist
		for (int dcol = 0; dcol < 8; dcol++)
		{
			if (card.value == G.lastdv[dcol] + 1 && (card.suit == G.lastds[dcol] || G.lastdv[dcol] == 0))
			{
				if (G.markSw)
				{
					dMarkers[dcol].setVisible(true);
					candrop = true;
					break;
				}
			}
		}
		return candrop;
	}

	/**
	 * Runs at the start of setTargets, so stale markers and droppable flags never carry over
	 * between drags.
	 */
	public void clearMarkers()
	{
		pMarker.setVisible(false);
		for (int col = 0; col < 10; col++)
		{
			cMarkers[col].setVisible(false);
			droppable[col] = false;
			if (col < 8)
				dMarkers[col].setVisible(false);
		}
	}

	public void adjustColumns()
	{
		for (int col = 0; col < 10; col++)
			adjustCardSpace(col);
	}

	/**
	 * The step is cardSpace divided by the card count, capped at defdY. At size 3, a cardSpace of
	 * 300 with 20 cards gives a step of 15, while 10 cards would give 30, capped to 25. An empty
	 * column or an unchanged step returns early, so cards are moved only when the spacing actually
	 * changes.
	 */
	public void adjustCardSpace(int col)
	{
		ArrayList<Card> al = G.cols.get(col);
		int antal = al.size();
		if (antal == 0)
			return;
		double dY = cardSpace / antal;
		if (dY> defdY[six])
		{
			dY = defdY[six];
		}

		if (dY == coldY[col])
			return;

		coldY[col] = dY;

		double y = colY[six];
		for (int i = 0; i < antal; i++)
		{
			Card card = al.get(i);
			card.cX = col * coldX[six] + colX[six];
			card.cY = y;
			card.relocate(card.cX, card.cY);
			y += dY;
		}
	}

	/**
	 * Switches T to the new language and reapplies every tooltip and label text from it. Dialogs
	 * are updated only if they already exist.
	 */
	public void changeLang(int l) // main language
	{
		T.setLang(l);
		G.lang = l;

		M.quitBtn.setImage(M.quitImg[l]);

		Tooltip.install(M.newBtn, new Tooltip(T.get(0)));
		Tooltip.install(M.quitBtn, new Tooltip(T.get(1)));
		Tooltip.install(M.statBtn, new Tooltip(T.get(2)));
		Tooltip.install(M.settingsBtn, new Tooltip(T.get(3)));
		Tooltip.install(M.aboutBtn, new Tooltip(T.get(4)));
		Tooltip.install(M.exitBtn, new Tooltip(T.get(5)));

		Tooltip.install(M.scorePanel, new Tooltip(T.get(100)));

		Tooltip.install(M.navPanel.resetBtn, new Tooltip(T.get(58)));
		Tooltip.install(M.navPanel.backBtn, new Tooltip(T.get(59)));
		Tooltip.install(M.navPanel.markBtn, new Tooltip(T.get(60)));
		Tooltip.install(M.navPanel.gomarkBtn, new Tooltip(T.get(61)));
		Tooltip.install(M.navPanel.forwardBtn, new Tooltip(T.get(62)));
		Tooltip.install(M.navPanel.resumeBtn, new Tooltip(T.get(63)));

		M.scorePanel.lbl1.setText(T.get(69));
		M.scorePanel.lbl2.setText(T.get(65));
		M.scorePanel.lbl3.setText(T.get(64));
		M.scorePanel.lbl4.setText(T.get(66));
		M.scorePanel.lbl5.setText(T.get(67));

		Tooltip.install(btnDump, new Tooltip(T.get(93)));
		Tooltip.install(bankFlip, new Tooltip(T.get(94)));

		if (M.statDlg != null)
		{
			M.statDlg.setTitle(T.get(2));
			M.statDlg.lblA.setText(T.get(44));
			M.statDlg.lblS.setText(T.get(47));
			M.statDlg.lblH.setText(T.get(51));
			M.statDlg.lblT.setText(T.get(55));
			M.statDlg.a1Label.setText(T.get(45));
			M.statDlg.a2Label.setText(T.get(46));
			M.statDlg.s1Label.setText(T.get(48));
			M.statDlg.s2Label.setText(T.get(49));
			M.statDlg.s3Label.setText(T.get(50));
			M.statDlg.h1Label.setText(T.get(52));
			M.statDlg.h2Label.setText(T.get(53));
			M.statDlg.h3Label.setText(T.get(54));

			M.statDlg.resetBtn.setText(T.get(56));
		}
		if (M.aboutDlg != null)
		{
			M.aboutDlg.label2.setText(T.get(41));
			M.aboutDlg.helpBtn.setText(T.get(43));
		}
		if (M.help != null)
		{
			M.help.setTitle("ThievesFX " + T.get(43));
		}
	}
}
