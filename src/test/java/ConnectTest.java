import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/** Serial Modbus RTU layer, the meter stand-in, and connecting. */
class ConnectTest {

	/** Start, Serial connection, Forward, the port, Connect: answers the message shown. */
	private static String connect(TestSupport.App app, String port) {
		app.click("Start");
		app.click("Serial connection");
		app.click("Forward");
		app.connect(port);
		return TestSupport.answer("Continue");
	}

	@Test
	void portPageListsSystemPortsAndRefreshListsThemAgain() {
		try (TestSupport.App app = new TestSupport.App()) {
			app.click("Start");
			app.click("Serial connection");
			app.click("Forward");
			CommPortSelection page = app.panel("pnlCommPortSelection");
			JComboBox<?> combo = (JComboBox<?>) TestSupport.get(page, "cbPorts");
			// The combo must list what facileGetCommPorts returns. After it is filled with a stale
			// entry, Refresh must list the ports again.
			assertEquals(List.of(app.fapp.facileGetCommPorts()), TestSupport.onEdt(() -> items(combo)));
			TestSupport.onEdt(() -> {
				page.setSerialPorts(new String[] { "stale" });
				return null;
			});
			app.click("Refresh port list");
			assertEquals(List.of(app.fapp.facileGetCommPorts()), TestSupport.onEdt(() -> items(combo)));
		}
	}

	private static List<Object> items(JComboBox<?> combo) {
		List<Object> l = new ArrayList<Object>();
		for (int i = 0; i < combo.getItemCount(); i++)
			l.add(combo.getItemAt(i));
		return l;
	}

	@Test
	void connectShowsVariantFirmwareAndMachineThenLoadTest() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = new TestSupport.App()) {
			assertEquals(FacileParam.loadLanguage("msgBoxConnOK"), connect(app, meter.port));
			TestSupport.waitFor(() -> app.page() == PagesEnum.LoadTest, "the load/test page");
			String title = app.frame().getTitle();
			assertTrue(title.contains(" PLUS ") && title.contains("3.1.2") && title.endsWith("28"), title);
			assertFalse(app.fapp.isOffline);
		}
	}

	@Test
	void connectToMissingPathSaysNoConnectionAndStays() {
		try (TestSupport.App app = new TestSupport.App()) {
			assertEquals(FacileParam.loadLanguage("msgBoxNoConn"), connect(app, "/nonexistent/ttyFACILE"));
			// Flushes the event queue, so the page is read only after the dialog's events have
			// run.
			TestSupport.onEdt(() -> null);
			assertEquals(PagesEnum.CommPortSelection, app.page());
		}
	}

	@Test
	void meterAtAnotherAddressGivesConnectionError() throws Exception {
		// Register 2 = 5 puts the meter at address 5, so it does not answer the app. That leaves
		// fw_read at -1 and the program offline.
		try (TestSupport.Meter meter = new TestSupport.Meter("2 5\n"); TestSupport.App app = new TestSupport.App()) {
			assertEquals(FacileParam.loadLanguage("msgBoxConnErrorText"), connect(app, meter.port));
			assertEquals(-1, app.fapp.fw_read);
			assertTrue(app.fapp.isOffline);
		}
	}

	@Test
	void firmwareAbove768IsIncompatibleWithItsDigits() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter("0 805\n"); TestSupport.App app = new TestSupport.App()) {
			// 805 is above 768, and the message shows its decimal digits 8, 0 and 5.
			assertEquals(String.format(FacileParam.loadLanguage("msgBoxIncompatabile"), 8, 0, 5), connect(app, meter.port));
		}
	}

	@Test
	void homeThenConnectAgainEnablesMeterButtons() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = new TestSupport.App()) {
			app.connectFromIntro(meter.port);
			app.click("Home");
			// Home drops the connection; a second connect must enable the meter buttons again.
			assertTrue(app.fapp.isOffline);
			app.connectFromIntro(meter.port);
			assertTrue(TestSupport.button(app.frame(), "Measurements").isEnabled());
			assertTrue(TestSupport.button(app.frame(), "Read configuration from the meter").isEnabled());
		}
	}

	@Test
	void crcOfKnownFrameAndRepliesRefused() {
		byte[] frame = { 1, 3, 0, 0, 0, 2 };
		assertEquals(0x0BC4, FacileApp.crc16(frame, frame.length));
		FacileApp f = new FacileApp();
		// Address 1, function 3, byte count 4, four data bytes and two CRC bytes.
		byte[] reply = { 1, 3, 4, 1, 0x38, 0, 0x1C, 0x7B, (byte) 0xCB };
		assertTrue(f.checkReply(reply, (byte) 3));
		// Flipping one bit of the CRC fails the check. The second flip restores it, so only the
		// address differs in the next check.
		reply[8] ^= 1;
		assertFalse(f.checkReply(reply, (byte) 3), "bad CRC");
		f.modbusAddr = 2;
		reply[8] ^= 1;
		assertFalse(f.checkReply(reply, (byte) 3), "another address");
		f.modbusAddr = 1;
		// Function 0x83 is function 3 with the high bit set, a Modbus exception reply, which must
		// be refused.
		assertFalse(f.checkReply(new byte[] { 1, (byte) 0x83, 2, (byte) 0xC0, (byte) 0xF1 }, (byte) 3), "exception reply");
	}

	@Test
	void floatAndLongWordOrders() {
		FacileApp f = new FacileApp();
		int[] regs = new int[2];
		f.float_to_modbus_lsw(regs, 0, 231.5f);
		// 231.5f is 0x43678000, stored least significant word first.
		assertArrayEquals(new int[] { 0x8000, 0x4367 }, regs);
		assertEquals(231.5f, f.modbus_lsw_to_float(regs, 0));
		long[] longs = new long[4];
		f.long_to_modbus(longs, 0, 0x0001000200030004L);
		// Longs go most significant word first across four registers.
		assertArrayEquals(new long[] { 1, 2, 3, 4 }, longs);
		// A top word of 0x8001 keeps its high bit, so the result is a negative long.
		assertEquals(0x8001000200030004L, f.modbus_to_long(new int[] { 0x8001, 2, 3, 4 }, 0));
	}
}
