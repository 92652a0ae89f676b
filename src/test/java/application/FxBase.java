package application;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

/** Starts JavaFX once, runs code on its thread and plays the mouse on a copy of lib/. */
class FxBase
{
	static Path lib;

	static synchronized Path lib() throws Exception
	{
		if (lib == null)
		{
			try
			{
				Platform.startup(() -> {});
			}
			catch (IllegalStateException e)
			{
			}
			Platform.setImplicitExit(false);
			Path to = Files.createTempDirectory("thieves"), from = Path.of("lib");
			try (var files = Files.walk(from))
			{
				for (Path p : (Iterable<Path>) files::iterator)
					if (!p.equals(from) && !p.endsWith("setup.txt"))
						Files.copy(p, to.resolve(from.relativize(p).toString()));
			}
			lib = to;
		}
		return lib;
	}

	static <T> T fx(Callable<T> c) throws Exception
	{
		FutureTask<T> t = new FutureTask<>(c);
		Platform.runLater(t);
		return t.get(20, TimeUnit.SECONDS);
	}

	static void fx(Runnable r) throws Exception
	{
		fx(() -> {
			r.run();
			return null;
		});
	}

	/** A program as Main starts it, on the copied files, with no setup file unless keep. */
	static MainPane start(boolean keep) throws Exception
	{
		Path l = lib();
		if (!keep)
			Files.deleteIfExists(l.resolve("setup.txt"));
		return fx(() -> {
			MainPane M = new MainPane(l.toString(), new Stage());
			M.stage.show();
			return M;
		});
	}

	static void mouse(Node n, EventType<MouseEvent> type, Point2D scene, MouseButton b, int clicks)
	{
		Event.fireEvent(n, new MouseEvent(type, scene.getX(), scene.getY(), scene.getX(), scene.getY(), b, clicks,
				false, false, false, false, b == MouseButton.PRIMARY, false, b == MouseButton.SECONDARY, false, false,
				false, null));
	}

	static void press(Node n)
	{
		mouse(n, MouseEvent.MOUSE_PRESSED, n.localToScene(5, 5), MouseButton.PRIMARY, 1);
	}

	static void release(Node n)
	{
		mouse(n, MouseEvent.MOUSE_RELEASED, n.localToScene(5, 5), MouseButton.PRIMARY, 1);
	}

	/** Drags card c so that its top left corner comes to (x, y) on the board, and lets it go. */
	static void drag(Card c, double x, double y)
	{
		press(c);
		Point2D to = c.B.localToScene(x + 5, y + 5);
		mouse(c, MouseEvent.MOUSE_DRAGGED, to, MouseButton.PRIMARY, 1);
		mouse(c, MouseEvent.MOUSE_RELEASED, to, MouseButton.PRIMARY, 1);
	}

	/** Lays the game's cards out as kings down to aces, one suit a column, and presses the dump button. */
	static void win(MainPane M)
	{
		for (int run = 0; run < 8; run++)
			for (int v = 13; v > 0; v--)
				M.G.move(M.G.origdeck.get(run * 13 + v - 1), 10 + run);
		M.G.checkAll();
		press(M.B.btnDump);
	}

	/** Every heap's cards with their faces. */
	static String table(Game G)
	{
		StringBuilder s = new StringBuilder();
		for (var h : G.heaps())
		{
			for (Card c : h)
				s.append(c.sval).append(c.turned ? '+' : '-').append(c.heap).append(c.col);
			s.append('|');
		}
		return s.toString();
	}

	static Card top(java.util.List<Card> h)
	{
		return h.get(h.size() - 1);
	}
}
