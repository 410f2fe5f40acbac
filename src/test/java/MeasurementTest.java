import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Measurement page: polling, status, editing counters and peaks, reset max demand. */
class MeasurementTest {

	@BeforeEach
	void english() throws Exception {
		Files.deleteIfExists(TestSupport.HOME.resolve(".facile.ini"));
		FacileApp.lang = "en";
	}

	@Test
	void measurementsShowEveryTabStatusLineAndSquaresForMachine28() throws Exception {
		String regs = "244 0\n245 0\n246 1\n247 2\n355 9\n" + f(358, 230.25f) + f(424, 50f) + f(426, 231.5f) + f(444, 12f)
				+ f(466, 0.5f) + f(684, 2f) + f(696, 3f) + f(660, 100f) + "676 0x0817\n677 0x0C1E\n"
				+ f(486, 1.5f) + f(658, 4f) + f(484, 36.5f) + "238 0x0005\n239 0x2000\n";
		try (TestSupport.Meter meter = new TestSupport.Meter(regs); TestSupport.App app = open(meter)) {
			waitText(app, "txtEnergie1", "65538");
			assertEquals("9", text(app, "txtEnergie28"));
			int bar = bar(app);
			// The progress bar value serves as a poll counter; a change proves a poll ran.
			TestSupport.waitFor(() -> bar(app) != bar, "the progress bar to move");
			String status = status(app);
			for (String s : new String[] { "9600 Baud", "Parity: 0", "MB Address: 1", "2 Stopbit", "123456", "36.5" })
				assertTrue(status.contains(s), status);
			// Register 238 = 0x0005 has bits 0 and 2 set, so squares 1 and 3 are red. Register 239
			// = 0x2000 turns square 28 red.
			assertEquals("R G R G G G G G G G G G G G G G | G G R G G | G", squares(app));
			tab(app, 1);
			waitText(app, "txtRMS1", num(230.25f));
			assertEquals(num(50f), text(app, "txtRMS34"));
			tab(app, 2);
			waitText(app, "txtPeaks1", num(231.5f));
			assertEquals(num(12f), text(app, "txtPeaks10"));
			tab(app, 3);
			waitText(app, "txtDPF1", num(0.5f));
			assertEquals(num(2f), text(app, "txtKFactor1"));
			assertEquals(num(3f), text(app, "txtTHDVL1"));
			tab(app, 4);
			waitText(app, "txtPoT13", num(100f));
			// The two registers are split into bytes: 0x0C = 12 and 0x1E = 30 come from 677, and
			// 0x08 = 8 and 0x17 = 23 come from 676.
			assertEquals("12 30 8 23", text(app, "txtPoT21") + " " + text(app, "txtDay1") + " " + text(app, "txtHour1") + " " + text(app, "txtMinute1"));
			tab(app, 5);
			TestSupport.waitFor(() -> num(1.5f).equals(cell(app, 0, 1)), "the min/max/avg table");
			// The float seeded at 486 shows in row 0, column 1, and the one at 658 in row 28,
			// column 3.
			assertEquals(num(4f), cell(app, 28, 3));
		}
	}

	@Test
	void machine23ShowsEnergiesRmsPeaksAndStillWrites() throws Exception {
		String regs = "1 23\n247 7\n" + f(358, 229.5f) + f(426, 240.25f) + "238 0x0001\n";
		try (TestSupport.Meter meter = new TestSupport.Meter(regs); TestSupport.App app = open(meter)) {
			waitText(app, "txtEnergie1", "7");
			tab(app, 1);
			waitText(app, "txtRMS1", num(229.5f));
			tab(app, 2);
			waitText(app, "txtPeaks1", num(240.25f));
			assertTrue(squares(app).startsWith("R G G"), squares(app));
			app.click("RESET MAX DEMAND REGISTERS");
			// The reset still writes 0xF000 to register 243 on machine 23.
			TestSupport.waitFor(() -> Integer.valueOf(0xF000).equals(meter.written(243)), "the reset command on a machine 23");
			String status = status(app);
			assertTrue(status.endsWith("123456"), status);
		}
	}

	@Test
	void editEnergyCounterWritesItsFourRegistersAndShowsAtNextPoll() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter("275 3\n"); TestSupport.App app = open(meter)) {
			waitText(app, "txtEnergie8", "3");
			JDialog d = clickField(app, "txtEnergie8");
			// 4294967301 is 2^32 + 5, written most significant word first to 272..275 as 0, 1, 0,
			// 5.
			assertNull(type(d, "4294967301", "OK"));
			waitText(app, "txtEnergie8", "4294967301");
			assertEquals("0 1 0 5", meter.written(272) + " " + meter.written(273) + " " + meter.written(274) + " " + meter.written(275));
		}
	}

	@Test
	void cancelOrEmptyEntryWritesNothing() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter("246 1\n247 2\n"); TestSupport.App app = open(meter)) {
			waitText(app, "txtEnergie1", "65538");
			JDialog d = clickField(app, "txtEnergie1");
			// The editor opens with the field's value in the default locale's number format.
			assertEquals(NumberFormat.getNumberInstance().format(65538), TestSupport.onEdt(() -> editor(d).getText()));
			assertEquals(FacileParam.loadLanguage("msgEditNumInvalid"), type(d, "", "OK"));
			TestSupport.answer("OK");
			// An empty entry is refused with an error, and the editor stays open for another try.
			assertTrue(d.isShowing(), "the editor stays open after an empty entry");
			assertNull(type(d, "77", "Cancel"));
			polls(app, 2);
			// The meter logs each write in out.txt. It is still empty after two polls, so neither
			// the refused nor the cancelled entry was written.
			assertEquals("", meter.read("out.txt"));
			assertEquals("65538", text(app, "txtEnergie1"));
		}
	}

	@Test
	void editPeakWritesTheFloatAsEntered() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = open(meter)) {
			tab(app, 2);
			waitText(app, "txtPeaks1", num(0f));
			// Typed in the default locale's format. The float goes least significant word first to
			// 426 and 427, and is put back together here to check it.
			assertNull(type(clickField(app, "txtPeaks1"), NumberFormat.getNumberInstance().format(231.5), "OK"));
			TestSupport.waitFor(() -> meter.written(427) != null, "the peak write");
			assertEquals(231.5f, Float.intBitsToFloat(meter.written(427) << 16 | meter.written(426)));
			waitText(app, "txtPeaks1", num(231.5f));
		}
	}

	@Test
	void peakAcceptsNegativeValues() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(f(444, 5f)); TestSupport.App app = open(meter)) {
			tab(app, 2);
			waitText(app, "txtPeaks10", num(5f));
			assertNull(type(clickField(app, "txtPeaks10"), NumberFormat.getNumberInstance().format(-0.5), "OK"));
			TestSupport.waitFor(() -> meter.written(445) != null, "the peak write");
			assertEquals(-0.5f, Float.intBitsToFloat(meter.written(445) << 16 | meter.written(444)));
		}
	}

	@Test
	void resetMaxDemandWritesF000ToRegister243() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = open(meter)) {
			tab(app, 4);
			polls(app, 1);
			// Nothing is written before the click, so the write can only come from the button.
			assertNull(meter.written(243));
			app.click("RESET MAX DEMAND REGISTERS");
			TestSupport.waitFor(() -> meter.written(243) != null, "the reset command");
			assertEquals(0xF000, meter.written(243));
		}
	}

	@Test
	void pageSaysNoCommunicationWhenThePortCannotOpen() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = new TestSupport.App()) {
			app.connectFromIntro(meter.port);
			app.click("Default configuration");
			app.click("Read date/time from the meter");
			TestSupport.answer("CONTINUE");
			meter.close();
			app.click("Back");
			app.click("Measurements");
			TestSupport.waitFor(() -> FacileParam.loadLanguage("msgNoCommunication").equals(status(app)), "the no communication message");
		}
	}

	@Test
	void backLeavesThePageAndPollingStopsThenResumesOnReturn() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = open(meter)) {
			polls(app, 1);
			app.click("Back");
			assertEquals(PagesEnum.ConnectionTypeWnd, app.page());
			int bar = bar(app);
			// A poll during this pause would move the bar.
			Thread.sleep(1500);
			assertEquals(bar, bar(app), "no poll after Back");
			app.click("Serial connection");
			app.click("Forward");
			app.connect(meter.port);
			TestSupport.answer("Continue");
			app.click("Default configuration");
			app.click("Read date/time from the meter");
			TestSupport.answer("CONTINUE");
			app.click("Back");
			app.click("Measurements");
			polls(app, 1);
		}
	}

	@Test
	void pollingGoesOnWhenTheEventThreadIsLateAfterAPoll() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = open(meter)) {
			TestSupport.onEdt(() -> {
				// Swing's Timer notifies listeners last added first. The window therefore handles
				// the tick, and then the 30 ms spin keeps the event thread busy just after each
				// poll.
				Timer tmr = (Timer) TestSupport.get(app.win(), "tmr");
				tmr.removeActionListener(app.win());
				tmr.addActionListener(e -> busy(30));
				tmr.addActionListener(app.win());
				return null;
			});
			polls(app, 5);
		}
	}

	@Test
	void energyFieldsOneAndTwentyEightMapToTheirRegisters() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = open(meter)) {
			waitText(app, "txtEnergie28", "0");
			// 281483566841860 is 0x0001000200030004, written to 244..247 as 1, 2, 3, 4.
			// 1125912791875585 is 0x0004000300020001, written to 352..355 as 4, 3, 2, 1.
			assertNull(type(clickField(app, "txtEnergie1"), "281483566841860", "OK"));
			TestSupport.waitFor(() -> meter.written(247) != null, "field 1's write");
			assertNull(type(clickField(app, "txtEnergie28"), "1125912791875585", "OK"));
			TestSupport.waitFor(() -> meter.written(355) != null, "field 28's write");
			String out = meter.read("out.txt");
			assertEquals("write 244 1\nwrite 245 2\nwrite 246 3\nwrite 247 4\nwrite 352 4\nwrite 353 3\nwrite 354 2\nwrite 355 1\n", out);
		}
	}

	@Test
	void statusWordsShownOnTheirSquares() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter("238 0xA635\n239 0x400F\n" + f(482, 1f)); TestSupport.App app = open(meter)) {
			polls(app, 1);
			// 0xA635 sets bits 0, 2, 4, 5, 9, 10, 13 and 15 of register 238, so squares 1, 3, 5,
			// 6, 10, 11, 14 and 16 are red. The float 1 at 482 turns the phase order square red.
			assertEquals("R G R G R R G G G R R G G R G R | R R G R G | R", squares(app));
		}
	}

	@Test
	void editNumShowsLocaleNumbersAndRefusesBadEntries() throws Exception {
		Locale before = Locale.getDefault();
		// Italy groups digits with '.' and uses ',' for decimals; the default locale is restored
		// in finally.
		Locale.setDefault(Locale.ITALY);
		List<EditNum> shown = new ArrayList<EditNum>();
		try {
			EditNum i = show(shown, 0, e -> e.setValore(1234567L, 0, 2000000, false));
			assertEquals("1.234.567", TestSupport.onEdt(() -> editor(i).getText()));
			// Letters, and in integer mode a decimal comma, are invalid. 2.500.000 parses but is
			// above the 2000000 limit.
			assertEquals(FacileParam.loadLanguage("msgEditNumInvalid"), type(i, "12abc", "OK"));
			TestSupport.answer("OK");
			assertEquals(FacileParam.loadLanguage("msgEditNumInvalid"), type(i, "1,5", "OK"));
			TestSupport.answer("OK");
			assertEquals(FacileParam.loadLanguage("msgEditNumRange"), type(i, "2.500.000", "OK"));
			TestSupport.answer("OK");
			assertTrue(i.isShowing());
			assertNull(type(i, "1.500.000", "OK"));
			assertTrue(i.isOk());
			assertEquals(1500000L, i.getValore());

			// Mode 1 edits a float within -10 to 10.
			EditNum fl = show(shown, 1, e -> e.setValoreFloat(2.5f, -10f, 10f, false));
			assertEquals("2,5", TestSupport.onEdt(() -> editor(fl).getText()));
			assertEquals(FacileParam.loadLanguage("msgEditNumRange"), type(fl, "10,5", "OK"));
			TestSupport.answer("OK");
			assertNull(type(fl, "-3,25", "OK"));
			assertEquals(-3.25f, fl.getValoreFloat());
		} finally {
			Locale.setDefault(before);
			// The editors are disposed so no dialog stays open for later tests.
			TestSupport.onEdt(() -> {
				shown.forEach(Window::dispose);
				return null;
			});
		}
	}

	private static void busy(long ms) {
		// Spins instead of sleeping, so the event thread stays busy rather than idle.
		long end = System.nanoTime() + ms * 1000000;
		while (System.nanoTime() < end)
			Thread.onSpinWait();
	}

	private static EditNum show(List<EditNum> shown, int mode, java.util.function.Consumer<EditNum> init) {
		EditNum e = TestSupport.onEdt(() -> new EditNum(mode));
		shown.add(e);
		TestSupport.onEdt(() -> {
			init.accept(e);
			return null;
		});
		// setVisible on a modal dialog blocks until it closes, so it is queued and the test waits
		// for this editor to be the dialog showing.
		SwingUtilities.invokeLater(() -> e.setVisible(true));
		TestSupport.waitFor(() -> TestSupport.dialog("OK") == e, "the editor");
		return e;
	}

	private static TestSupport.App open(TestSupport.Meter meter) {
		TestSupport.App app = new TestSupport.App();
		app.connectFromIntro(meter.port);
		app.click("Measurements");
		assertEquals(PagesEnum.MeasurementWnd, app.page());
		return app;
	}

	/** A float in two registers, least significant word first. */
	private static String f(int reg, float v) {
		int b = Float.floatToIntBits(v);
		return reg + " " + (b & 0xFFFF) + "\n" + (reg + 1) + " " + (b >>> 16) + "\n";
	}

	private static String num(float v) {
		return String.format("%.3f", v);
	}

	private static <T> T onPage(TestSupport.App app, java.util.function.Function<Measurement, T> fn) {
		return TestSupport.onEdt(() -> fn.apply(app.panel("pnlMeasurement")));
	}

	private static String status(TestSupport.App app) {
		return onPage(app, m -> ((JLabel) TestSupport.get(m, "lblCommunication")).getText());
	}

	private static String text(TestSupport.App app, String field) {
		return onPage(app, m -> ((JTextField) TestSupport.get(m, field)).getText());
	}

	private static void waitText(TestSupport.App app, String field, String expected) {
		try {
			// On timeout the field is read again through assertEquals, so the failure shows the
			// text actually displayed.
			TestSupport.waitFor(() -> expected.equals(text(app, field)), field + " to show " + expected);
		} catch (AssertionError e) {
			assertEquals(expected, text(app, field), field);
		}
	}

	private static String cell(TestSupport.App app, int row, int col) {
		return onPage(app, m -> String.valueOf(((JTable) TestSupport.get(m, "table")).getValueAt(row, col)));
	}

	private static void tab(TestSupport.App app, int index) {
		onPage(app, m -> {
			m.tabbedPane.setSelectedIndex(index);
			return null;
		});
	}

	private static int bar(TestSupport.App app) {
		return onPage(app, m -> ((JProgressBar) TestSupport.get(m, "pBar")).getValue());
	}

	private static void polls(TestSupport.App app, int n) {
		for (int i = 0; i < n; i++) {
			int v = bar(app);
			TestSupport.waitFor(() -> bar(app) != v, "a poll");
		}
	}

	/** Squares 1..16 (register 238), 17, 20, 28..30 (register 239) and the phase order square: R red, G green. */
	private static String squares(TestSupport.App app) {
		return onPage(app, m -> {
			StringBuilder sb = new StringBuilder();
			// Each 0 puts a separator between the groups, matching the expected strings.
			for (int n : new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 0, 17, 20, 28, 29, 30, 0, 31 }) {
				if (n == 0) {
					sb.append("| ");
					continue;
				}
				Color c = ((JPanel) TestSupport.get(m, "pnlErr" + n)).getBackground();
				sb.append(Color.RED.equals(c) ? "R " : Color.GREEN.equals(c) ? "G " : "? ");
			}
			return sb.toString().trim();
		});
	}

	private static JDialog clickField(TestSupport.App app, String field) {
		JTextField t = onPage(app, m -> (JTextField) TestSupport.get(m, field));
		// A synthetic single click at (5, 5). It is queued because the click's handler opens a
		// modal editor, which would block the test.
		SwingUtilities.invokeLater(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
		return TestSupport.dialog("OK");
	}

	private static JTextField editor(JDialog d) {
		List<JTextField> fs = new ArrayList<JTextField>();
		TestSupport.collect(d, JTextField.class, fs);
		return fs.get(0);
	}

	/** Types text in the editor and presses button; answers the error message shown, or null when the editor closed. */
	private static String type(JDialog d, String text, String button) {
		TestSupport.onEdt(() -> {
			editor(d).setText(text);
			return null;
		});
		SwingUtilities.invokeLater(TestSupport.button(d, button)::doClick);
		String[] msg = new String[1];
		// msg is set as a side effect of the condition, so the wait ends on either outcome.
		TestSupport.waitFor(() -> !d.isShowing() || (msg[0] = error()) != null, "the editor to close or refuse");
		return msg[0];
	}

	private static String error() {
		// Gives the message of the first showing dialog that contains a JOptionPane, or null if
		// none does.
		return TestSupport.onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					List<JOptionPane> ps = new ArrayList<JOptionPane>();
					TestSupport.collect(w, JOptionPane.class, ps);
					if (!ps.isEmpty())
						return String.valueOf(ps.get(0).getMessage());
				}
			return null;
		});
	}
}
