import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helpers: the meter stand-in of stubs/ on its own port, the window as MainThread builds it,
 * and one helper that answers the modal dialogs.
 */
class TestSupport {

	static final Path HOME;
	static {
		try {
			HOME = Files.createTempDirectory("facile-home");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Set once, when this class is first used, so that code reading user.home afterwards sees
		// a fresh empty temporary folder instead of the real home.
		System.setProperty("user.home", HOME.toString());
	}

	/** Registers of a machine 28 at address 1, 9600 baud, no parity, firmware 3.1.2. */
	static final String BASE_REGISTERS = "0 312\n1 28\n2 1\n3 1\n4 3\n5 0\n196 12\n197 34\n198 56\n";

	/** stubs/meter.sh on a port in a temporary folder, with its own register file. */
	static class Meter implements AutoCloseable {
		final Path dir;
		final String port;
		final Process process;

		Meter(String registers, boolean logTraffic) throws Exception {
			dir = Files.createTempDirectory("facile-meter");
			port = dir.resolve("tty").toString();
			Path regs = dir.resolve("registers.txt");
			Files.writeString(regs, registers);
			ProcessBuilder pb = new ProcessBuilder("bash", "stubs/meter.sh", port, regs.toString());
			if (logTraffic)
				pb.environment().put("SOCAT_OPTS", "-x");
			pb.redirectOutput(dir.resolve("out.txt").toFile());
			pb.redirectError(dir.resolve("err.txt").toFile());
			process = pb.start();
			waitFor(() -> read("err.txt").contains("listening"), "the stand-in to listen");
		}

		Meter(String extraRegisters) throws Exception {
			this(BASE_REGISTERS + extraRegisters, false);
		}

		/**
		 * A file that does not exist yet reads as "", so waitFor keeps polling instead of failing.
		 */
		String read(String name) {
			try {
				return Files.readString(dir.resolve(name));
			} catch (Exception e) {
				return "";
			}
		}

		/** The last value written to reg, or null when nothing was written there. */
		Integer written(int reg) {
			Integer v = null;
			// The last matching line wins. The space after reg keeps register 5 from matching
			// "write 52 …".
			for (String line : read("out.txt").split("\n"))
				if (line.startsWith("write " + reg + " "))
					v = Integer.valueOf(line.split(" ")[2]);
			return v;
		}

		public void close() {
			// The children must be destroyed before the bash process, and while it is still alive;
			// otherwise its children are no longer found and can stay behind on the port.
			process.descendants().forEach(ProcessHandle::destroy);
			process.destroy();
			waitFor(() -> !process.isAlive(), "the stand-in to stop");
		}
	}

	/** The program as FacileApp.main starts it, without the System.exit at its end. */
	static class App implements AutoCloseable {
		final FacileApp fapp = new FacileApp();
		final MainThread th = new MainThread(fapp);

		App() {
			th.start();
			// frame() is null until MainThread has set win.
			waitFor(() -> frame() != null && frame().isShowing(), "the main window");
		}

		WinEn win() {
			return (WinEn) get(th, "win");
		}

		JFrame frame() {
			WinEn w = win();
			return w == null ? null : (JFrame) get(w, "frmFacileWinEN");
		}

		PagesEnum page() {
			return (PagesEnum) get(win(), "currPage");
		}

		<T> T panel(String name) {
			@SuppressWarnings("unchecked")
			T t = (T) get(win(), name);
			return t;
		}

		/** Presses the button or menu item of that text; returns when it is handled or shows a dialog. */
		void click(String text) {
			// The button is looked up on the event thread. It is then clicked by invokeLater, so
			// that a modal dialog opened by the click blocks only the event thread.
			AbstractButton b = onEdt(() -> button(frame(), text));
			assertTrue(b.isEnabled(), text + " is enabled");
			SwingUtilities.invokeLater(b::doClick);
			// This returns once the click queued before it has been handled. A modal dialog runs
			// its own event loop, which also handles this call, so a dialog does not block it.
			onEdt(() -> null);
		}

		/** Fires the event as the page that owns it does; returns as click does. */
		void event(EventsEnum ev) {
			SwingUtilities.invokeLater(() -> win().executeEvent(ev));
			onEdt(() -> null);
		}

		void connect(String port) {
			onEdt(() -> {
				((CommPortSelection) panel("pnlCommPortSelection")).setSerialPorts(new String[] { port });
				return null;
			});
			click("Connect");
		}

		/** Connection type, serial connection, Forward, the port, connect, and the connected message. */
		void connectFromIntro(String port) {
			click("Start");
			click("Serial connection");
			click("Forward");
			connect(port);
			answer("Continue");
			waitFor(() -> page() == PagesEnum.LoadTest, "the load/test page");
			// Lets the events queued by the page change run before the test goes on.
			onEdt(() -> null);
		}

		public void close() {
			th.ended = true;
			onEdt(() -> {
				for (Window w : Window.getWindows())
					w.dispose();
				return null;
			});
			fapp.modbus_close();
			waitFor(() -> !th.isAlive(), "MainThread to end");
		}
	}

	/** The button or menu item of that text in c, showing or in a menu. */
	static AbstractButton button(Container c, String text) {
		List<AbstractButton> found = new ArrayList<AbstractButton>();
		collect(c, AbstractButton.class, found);
		if (c instanceof JFrame && ((JFrame) c).getJMenuBar() != null)
			collect(((JFrame) c).getJMenuBar(), AbstractButton.class, found);
		// The first pass prefers showing buttons and menu items, since items of a closed menu are
		// never showing. The second pass accepts a hidden button of that text.
		for (AbstractButton b : found)
			if (text.equals(b.getText()) && (b.isShowing() || b instanceof javax.swing.JMenuItem))
				return b;
		for (AbstractButton b : found)
			if (text.equals(b.getText()))
				return b;
		fail("no button " + text);
		return null;
	}

	static <T> void collect(Component c, Class<T> type, List<T> out) {
		if (type.isInstance(c))
			out.add(type.cast(c));
		// A menu's items sit in its popup, not in getComponents, so getComponents alone would not
		// find them.
		if (c instanceof javax.swing.JMenu)
			for (Component m : ((javax.swing.JMenu) c).getMenuComponents())
				collect(m, type, out);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, type, out);
	}

	/** The newest showing dialog that has a button of that text. */
	static JDialog dialog(String buttonText) {
		JDialog[] found = new JDialog[1];
		waitFor(() -> {
			found[0] = onEdt(() -> {
				JDialog d = null;
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						List<AbstractButton> bs = new ArrayList<AbstractButton>();
						collect(w, AbstractButton.class, bs);
						// When several showing dialogs match, the one found last in getWindows
						// wins.
						for (AbstractButton b : bs)
							if (buttonText.equals(b.getText()))
								d = (JDialog) w;
					}
				return d;
			});
			return found[0] != null;
		}, "a dialog with " + buttonText);
		return found[0];
	}

	/** Presses buttonText on the showing dialog and answers the message that the dialog showed. */
	static String answer(String buttonText) {
		JDialog d = dialog(buttonText);
		String message = onEdt(() -> {
			List<JOptionPane> panes = new ArrayList<JOptionPane>();
			collect(d, JOptionPane.class, panes);
			// The message is "" when the dialog holds no JOptionPane.
			return panes.isEmpty() ? "" : String.valueOf(panes.get(0).getMessage());
		});
		AbstractButton b = button(d, buttonText);
		SwingUtilities.invokeLater(b::doClick);
		waitFor(() -> !d.isShowing(), "the dialog to close");
		return message;
	}

	/** Chooses file in the showing file chooser and approves it. */
	static void chooseFile(File file) {
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows()) {
				List<JFileChooser> fcs = new ArrayList<JFileChooser>();
				if (w.isShowing())
					collect(w, JFileChooser.class, fcs);
				if (!fcs.isEmpty()) {
					fcs.get(0).setSelectedFile(file);
					fcs.get(0).approveSelection();
					return true;
				}
			}
			return false;
		}), "a file chooser");
	}

	static <T> T onEdt(Supplier<T> s) {
		// The list carries the result out of the lambda. invokeAndWait throws when called on the
		// event thread, so onEdt must not be called from there.
		List<T> r = new ArrayList<T>();
		try {
			SwingUtilities.invokeAndWait(() -> r.add(s.get()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return r.get(0);
	}

	static void waitFor(Supplier<Boolean> condition, String what) {
		// Waits at most 20 s, checking every 20 ms.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.get()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static Object get(Object o, String name) {
		try {
			// Only fields declared on the object's own class are found, not inherited ones.
			// setAccessible lets the test read private fields.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
