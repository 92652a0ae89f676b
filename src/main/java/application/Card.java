/*
 * A playing card is an ImageView that carries its suit, value and heap, and shows either its front
 * or G.backside depending on turned. Its mouse filters drive play: a press builds G's drag list
 * and shows targets, a drag moves the list, and a release drops the cards, sends them to a dump on
 * a double click, or draws from the bank. A right press on a bank card shows its face until
 * release. Every handler does nothing unless G.game_state is 1.
 */
package application;

import javafx.event.EventHandler;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class Card extends ImageView
{
	MainPane M;
	Game G;
	BoardPane B;
	Image icon;
	Card card = this;

	int nr;
	char suit;
	int si;
	int value;
	String sval;
	int col;
	char heap;
	boolean turned;
	boolean moveable = true, sneaking = false;

	double cX, cY, sX, sY, oX, oY, tX, tY;

	public Card(BoardPane board, int nr, char suit, String value)
	{
		this.B = board;
		this.G = this.B.G;
		this.M = this.B.M;

		this.nr = nr;
		this.suit = suit;
		this.si = 0;
		// si is the suit's index in G.cardsuit and selects the front image. Suit index 2 with
		// value 5 picks fronts entry 2 * 13 + 5 - 1 = 30.
		while (si < 4 && suit != G.cardsuit[si])
			si++; // suitIndex

		this.value = Integer.parseInt(value);
		this.sval = suit + value;
		setFront();

		heap = '_';
		turn(false, true);

		addEventFilter(MouseEvent.MOUSE_PRESSED, pressedHandler);
		addEventFilter(MouseEvent.MOUSE_DRAGGED, draggedHandler);
		addEventFilter(MouseEvent.MOUSE_RELEASED, releasedHandler);

	}

	public void setFront()
	{
		icon = G.fronts.get(si * 13 + value - 1);
	}

	/**
	 * Passing always = true re-applies the image even when the side is unchanged, which is needed
	 * after images are reloaded.
	 */
	public void turn(boolean up, boolean always)
	{
		if (up == turned && !always)
			return;

		if (up)
		{
			this.setImage(icon);
			turned = true;
		}
		else
		{
			this.setImage(G.backside);
			turned = false;
		}
	}

	EventHandler<MouseEvent> pressedHandler = new EventHandler<MouseEvent>()
	{
		@Override
		public void handle(MouseEvent e)
		{
			if (G.game_state != 1) // 1=playing
				return;

			if (e.getButton() == MouseButton.SECONDARY) // right click peeks at a bank card
			{
				if (heap == 'B')
				{
					sneaking = true;
					card.turn(true, true);
				}
				return;
			}

			if (moveable == false)
				return;

			if (heap == 'B') // bankcard
				return;

			// A double click only sets d_clicked here; the release handler then tries dropInDump,
			// or returns the cards.
			if (e.getClickCount() == 2 && e.isConsumed() == false)
			{
				e.consume();
				G.d_clicked = true;
			}
			else
			{
				G.d_clicked = false;

				// oX and oY keep the pointer's offset inside the card, so the card does not jump
				// under the cursor while being dragged.
				cX = (int) getLayoutX();
				cY = (int) getLayoutY();
				sX = cX;
				sY = cY;
				oX = e.getX();
				oY = e.getY();
				G.dragHeap = heap;
				G.dragCol = col;
				G.createDragList(card);
				if (G.draglist.size() > 0)
					B.setTargets();
			}
		}
	};

	EventHandler<MouseEvent> draggedHandler = new EventHandler<MouseEvent>()
	{
		@Override
		public void handle(MouseEvent e)
		{
			if (e.getButton() == MouseButton.SECONDARY)
				return;

			if (G.game_state != 1)
				return;

			if (moveable == false)
				return;

			if (heap == 'B') // bankcard, drawn on release
				return;

			G.dragging = true;
			cX += e.getX() - oX;
			cY += e.getY() - oY;
			relocate(cX, cY);

			// The rest of the run follows below the dragged card, spaced by the step of the column
			// it came from.
			for (int i = 1; i < G.draglist.size(); i++)
			{
				Card dc = G.draglist.get(i);
				dc.relocate(cX, cY + i * B.coldY[G.dragCol]);
			}
		}
	};

	EventHandler<MouseEvent> releasedHandler = new EventHandler<MouseEvent>()
	{
		@Override
		public void handle(MouseEvent e)
		{
			if (G.game_state != 1) // 1=playing
				return;

			if (e.getButton() == MouseButton.SECONDARY) // right click
			{
				if (sneaking)
				{
					sneaking = false;
					card.turn(false, false);
				}
				return;
			}

			if (moveable == false)
				return;

			if (heap == 'B') // get next card from bank
			{
				G.getOneCard();
				return;
			}
			if (G.dragging)
			{
				G.dragging = false;
				if (G.draglist.size() > 0)
				{
					if (G.dropCards(cX, cY)) // Cards are dropped
					{
						G.checkAll();
					}
				}
			}
			else
			{
				if (G.d_clicked)
				{
					if (G.dropInDump())
					{
						G.checkAll();
					}
					else
						G.returnCards();

					G.d_clicked = false;
				}
				else
					G.checkAll();
			}
		}
	};
}
