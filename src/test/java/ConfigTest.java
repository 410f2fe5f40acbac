import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Configuration pages and jobs: default, read from the meter, edit, send, save and load a file, clock. */
class ConfigTest {

	@TempDir
	Path dir;

	@BeforeEach
	void reset() throws Exception {
		Files.deleteIfExists(TestSupport.HOME.resolve(".facile.ini"));
		FacileApp.lang = "en";
		Params.setFactoryDefault();
		// Machine 28 is fixed because the alarm list checked later is alarmNames28.
		Params.machineID = 28;
	}

	static void offline(TestSupport.App app) {
		app.click("Start");
		app.click("Work offline");
		assertEquals(PagesEnum.LoadTest, app.page());
	}

	/** Sets the Settings controls, pairs of field name and value, as the user edits them. */
	static void edit(TestSupport.App app, Object... pairs) {
		TestSupport.onEdt(() -> {
			// Pairs are a name then a value. The value must be an Integer or Float for a spinner,
			// an Integer index for a combo and a Boolean for a check box, or the casts throw
			// ClassCastException.
			for (int i = 0; i < pairs.length; i += 2) {
				Object c = TestSupport.get(app.panel("pnlSettings"), (String) pairs[i]);
				if (c instanceof JSpinner)
					((JSpinner) c).setValue(pairs[i + 1]);
				else if (c instanceof JComboBox)
					((JComboBox<?>) c).setSelectedIndex((Integer) pairs[i + 1]);
				else
					((JCheckBox) c).setSelected((Boolean) pairs[i + 1]);
			}
			return null;
		});
	}

	/** Asserts what the Settings controls show: spinner value, combo index, check box state. */
	static void assertShown(TestSupport.App app, Object... pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			String name = (String) pairs[i];
			// Each control is read on the event thread. Values are compared with equals, so a
			// float spinner needs a float such as 1f: Integer 1 does not equal Float 1.0.
			Object shown = TestSupport.onEdt(() -> {
				Object c = TestSupport.get(app.panel("pnlSettings"), name);
				return c instanceof JSpinner ? ((JSpinner) c).getValue()
						: c instanceof JComboBox ? (Object) ((JComboBox<?>) c).getSelectedIndex() : (Object) ((JCheckBox) c).isSelected();
			});
			assertEquals(pairs[i + 1], shown, name);
		}
	}

	static void assertWritten(TestSupport.Meter meter, int... regValue) {
		for (int i = 0; i < regValue.length; i += 2)
			assertEquals(Integer.valueOf(regValue[i + 1]), meter.written(regValue[i]), "register " + regValue[i]);
	}

	static boolean enabled(TestSupport.App app, String text) {
		return TestSupport.onEdt(() -> TestSupport.button(app.frame(), text).isEnabled());
	}

	@Test
	void offlineShowsLoadTestWithoutTheMeterJobs() {
		try (TestSupport.App app = new TestSupport.App()) {
			offline(app);
			assertFalse(enabled(app, "Measurements"));
			assertFalse(enabled(app, "Read configuration from the meter"));
			assertTrue(enabled(app, "Default configuration") && enabled(app, "Load configuration from a file"));
		}
	}

	@Test
	void defaultConfigurationShowsFactoryValues() {
		try (TestSupport.App app = new TestSupport.App()) {
			offline(app);
			// Params is moved away from its defaults first, so the page can show factory values
			// only if Default configuration sets them again.
			Params.mbAddr = 9;
			Params.gs_connection = 0;
			Params.ps_TAratio = 7f;
			Params.ps_ACFilter = 3;
			app.click("Default configuration");
			assertEquals(PagesEnum.Settings, app.page());
			assertShown(app, "spMBAddress", 1, "spDelay", 1, "cbBaudRate", 3, "cbParity", 0, "cbConnection", 3, "cbEnergySaving", 1,
					"cbEfficientMeas", 1, "spTARatio", 1f, "spTVRatio", 1f, "spDCFilter", 10, "spACFilter", 50, "spSecMaxRMS", 1,
					"spSecForMinRMS", 1, "cbAlarmAddress", 0, "cbAlarmTresh", 0, "chckbxFailEeprom", false);
		}
	}

	@Test
	void readConfigurationFromMeterShowsItsRegisters() throws Exception {
		// Floats span two registers, least significant word first: 8 = 0x70A4 and 9 = 0x4145 form
		// 0x414570A4, which is 12.34f for spTARatio. Plain registers map one to one; for example,
		// register 3 = 7 shows as spDelay 7.
		String regs = "3 7\n4 5\n5 2\n6 0xB5AD\n7 0x2002\n8 0x70A4\n9 0x4145\n11 0x3F00\n13 0x4020\n22 20\n23 60\n"
				+ "24 15\n26 10\n27 5\n28 3\n35 40385\n37 0x4060\n39 0x3E80\n41 0xBFC0\n42 20\n";
		try (TestSupport.Meter meter = new TestSupport.Meter(regs); TestSupport.App app = new TestSupport.App()) {
			app.connectFromIntro(meter.port);
			app.click("Read configuration from the meter");
			assertEquals(PagesEnum.Settings, app.page());
			assertShown(app, "spMBAddress", 1, "spDelay", 7, "cbBaudRate", 5, "cbParity", 2,
					"cbMeasCurrentChannel", 1, "cbConnection", 2, "cbFFT", 1, "cbHPFFilter", 0, "cbReactivePower", 1, "cbRS485", 0,
					"cbFreqDetection", 1, "cbVoltageInputType", 1, "cbEnergySaving", 0, "cbAlarmTresh", 2, "cbMeasType", 2,
					"cbIntegratorCond", 1, "cbFilteredMeas", 1,
					"chckbxFailEeprom", false, "chckbxPhaseReversal", true, "chckbxV3Underrange", true, "chckbxIOverrange", false,
					"spTARatio", 12.34f, "spTADelay", 0.5f, "spTVRatio", 2.5f, "spTVDelay", 0f, "spDCFilter", 20, "spACFilter", 60,
					"spMAXDemand", 15, "spSecMeanRMS", 10, "spSecForMinRMS", 5, "spPowThresholdExc", 3, "spSecMaxRMS", 20,
					"cbAlarmAddress", 13, "spAlarmThreshold", 3.5f, "spAlarmHysteresis", 0.25f, "spAlarmTripValue2", -1.5f);
			// The alarm combo must list exactly the machine 28 names chosen in reset.
			assertEquals(Params.alarmNames28.length, (int) TestSupport.onEdt(() -> ((JComboBox<?>) TestSupport.get(app.panel("pnlSettings"), "cbAlarmAddress")).getItemCount()));
		}
	}

	@Test
	void editThenForwardShowsSaveSendPageKeepingTheEdits() {
		try (TestSupport.App app = new TestSupport.App()) {
			offline(app);
			app.click("Default configuration");
			edit(app, "spMBAddress", 17, "cbConnection", 0, "spTARatio", 5f, "chckbxI2Overrange", true);
			app.click("Forward");
			assertEquals(PagesEnum.MenuSaveSend, app.page());
			// Offline there is no meter to send to, so only saving to a file is offered.
			assertFalse(enabled(app, "Send configuration to the meter"));
			assertTrue(enabled(app, "Save configuration to a file"));
			// Back returns to Settings with the edited values still in place.
			app.click("Back");
			assertShown(app, "spMBAddress", 17, "cbConnection", 0, "spTARatio", 5f, "chckbxI2Overrange", true);
		}
	}

	@Test
	void sendConfigurationWritesThePageToTheMeterThenMeasurements() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = new TestSupport.App()) {
			app.connectFromIntro(meter.port);
			app.click("Default configuration");
			edit(app, "spMBAddress", 5, "spDelay", 4, "cbConnection", 1, "cbVoltageInputType", 1, "cbMeasType", 2, "cbAlarmTresh", 3,
					"spTARatio", 0.1f, "spACFilter", 55, "spSecMaxRMS", 7, "chckbxFailEeprom", true, "chckbxVOverrange", true,
					"cbAlarmAddress", 5, "spAlarmThreshold", 3.5f);
			app.click("Forward");
			app.click("Send configuration to the meter");
			assertEquals("Configuration sent to the meter. The meter restarts.", TestSupport.answer("Continue"));
			TestSupport.waitFor(() -> app.page() == PagesEnum.MeasurementWnd, "the measurement page");
			// Traced from the edits: address 5 goes to register 2 and delay 4 to register 3. TA
			// ratio 0.1f (0x3DCCCCCD) goes to 8 = 0xCCCD and 9 = 0x3DCC. AC filter 55 goes to 23,
			// seconds max RMS 7 to 42, and the alarm threshold 3.5f (0x40600000) to 37 = 0x4060.
			assertWritten(meter, 2, 5, 3, 4, 4, 3, 5, 0, 6, 0x5702, 7, 0x101, 8, 0xCCCD, 9, 0x3DCC, 10, 0, 11, 0, 22, 10, 23, 55,
					24, 0, 26, 0, 27, 1, 28, 0, 35, 40369, 36, 0, 37, 0x4060, 42, 7, 243, 0xC1A0);
			// After the send, the measurement page polls the meter at the new address 5.
			TestSupport.waitFor(() -> TestSupport.onEdt(() -> ((JLabel) TestSupport.get(app.panel("pnlMeasurement"), "lblCommunication"))
					.getText()).matches(".*MB Address: 5 .*123456.*"), "the measurement page to read the meter at address 5");
		}
	}

	@ParameterizedTest
	@ValueSource(ints = { 23, 28, 32 })
	void generalSettingsWordReadAndSentForEachMachine(int machine) throws Exception {
		// These start away from the values register 6 gives, so what the page shows must come from
		// the read.
		Params.gs_connection = 0;
		Params.gs_measType = 0;
		// Register 1 carries the machine number and register 6 a settings word with every bit set,
		// so each combo shows its set choice.
		try (TestSupport.Meter meter = new TestSupport.Meter("1 " + machine + "\n6 0xFFFF\n"); TestSupport.App app = new TestSupport.App()) {
			app.connectFromIntro(meter.port);
			app.click("Read configuration from the meter");
			assertShown(app, "cbMeasCurrentChannel", 1, "cbConnection", 3, "cbFFT", 1, "cbHPFFilter", 1, "cbReactivePower", 1,
					"cbRS485", 1, "cbFreqDetection", 1, "cbVoltageInputType", 1, "cbEnergySaving", 1, "cbAlarmTresh", 3,
					"cbMeasType", 3, "cbIntegratorCond", 1, "cbFilteredMeas", 1);
			// The clock fields are hidden only for machine 23.
			assertEquals(machine != 23, TestSupport.onEdt(() -> ((JComponent) TestSupport.get(app.panel("pnlSettings"), "spYear")).isVisible()));
			app.click("Forward");
			app.click("Send configuration to the meter");
			TestSupport.answer("Continue");
			// Machine 23 sends the word back with bit 0x0100 cleared, giving 0xFEFF; machines 28
			// and 32 send it back as read.
			assertWritten(meter, 6, machine == 23 ? 0xFEFF : 0xFFFF);
		}
	}

	@Test
	void saveToFileThenLoadShowsTheSavedValues() {
		try (TestSupport.App app = new TestSupport.App()) {
			offline(app);
			app.click("Default configuration");
			edit(app, "spMBAddress", 17, "cbConnection", 1, "spTARatio", 42.5f, "chckbxI2Overrange", true, "spSecMaxRMS", 9);
			app.click("Forward");
			app.click("Save configuration to a file");
			// The chooser gets "cfg" and the save appends .TXT, so the file to wait for is
			// cfg.TXT.
			TestSupport.chooseFile(dir.resolve("cfg").toFile());
			File saved = dir.resolve("cfg.TXT").toFile();
			TestSupport.waitFor(saved::isFile, "cfg.TXT");
			app.click("Back");
			// Different values, so the load has to bring back the saved ones.
			edit(app, "spMBAddress", 5, "cbConnection", 2, "spTARatio", 3f, "chckbxI2Overrange", false, "spSecMaxRMS", 2);
			app.click("Back");
			app.click("Load configuration from a file");
			TestSupport.chooseFile(saved);
			TestSupport.waitFor(() -> app.page() == PagesEnum.Settings, "the settings page");
			assertShown(app, "spMBAddress", 17, "cbConnection", 1, "spTARatio", 42.5f, "chckbxI2Overrange", true, "spSecMaxRMS", 9);
		}
	}

	@Test
	void saveAsksBeforeOverwritingAndLoadRefusesAFileThatIsNotAConfiguration() throws Exception {
		// One file that already exists and one that is not a configuration, to reach the overwrite
		// question and the refusal.
		Path existing = Files.writeString(dir.resolve("cfg.TXT"), "old\n");
		Path notes = Files.writeString(dir.resolve("notes.TXT"), "shopping list\nmilk\n");
		try (TestSupport.App app = new TestSupport.App()) {
			offline(app);
			app.click("Default configuration");
			edit(app, "spTARatio", 8f);
			app.click("Forward");
			app.click("Save configuration to a file");
			TestSupport.chooseFile(existing.toFile());
			assertEquals("The file already exists. Do you want to overwrite it?", TestSupport.answer("Cancel"));
			assertEquals("old\n", Files.readString(existing));
			app.click("Save configuration to a file");
			TestSupport.chooseFile(existing.toFile());
			TestSupport.answer("OK");
			// The file holds key=value lines. readQuietly gives empty text while the file is
			// missing or unreadable, so waitFor keeps polling instead of failing.
			TestSupport.waitFor(() -> readQuietly(existing).contains("ps_TAratio=8.0"), "the overwritten file");
			app.click("Back");
			app.click("Back");
			app.click("Load configuration from a file");
			TestSupport.chooseFile(notes.toFile());
			assertEquals("Cannot read the configuration file, or it is not valid.", TestSupport.answer("Load file"));
			assertEquals(PagesEnum.LoadTest, app.page());
			// A refused file leaves the program on LoadTest and leaves Params as it was.
			assertEquals(8f, Params.ps_TAratio);
		}
	}

	static String readQuietly(Path p) {
		try {
			return Files.readString(p);
		} catch (Exception e) {
			return "";
		}
	}

	@Test
	void backToConfigurationStartShowsLoadTest() {
		try (TestSupport.App app = new TestSupport.App()) {
			offline(app);
			app.click("Default configuration");
			app.click("Forward");
			app.click("Back to the configuration start");
			assertEquals(PagesEnum.LoadTest, app.page());
			// The program is still offline, so reading from the meter stays disabled on the way
			// back.
			assertFalse(enabled(app, "Read configuration from the meter"));
		}
	}

	@Test
	void loadCfgRefusesAMalformedFileAndChangesNothing() throws Exception {
		FacileApp f = new FacileApp();
		Path good = dir.resolve("good.TXT"), snap = dir.resolve("snap.TXT"), bad = dir.resolve("bad.TXT");
		// Saved right after reset, so good.TXT holds the factory values that the replace calls
		// below rely on, such as mbAddr=1 and ps_TAratio=1.0. If those defaults changed, a replace
		// would match nothing and the content would stay valid.
		assertTrue(f.saveCfg(good.toString()));
		String valid = Files.readString(good);
		Params.mbAddr = 17;
		Params.ps_TAratio = 42.5f;
		Params.a_AlarmTresh_2 = 1;
		f.saveCfg(snap.toString());
		// Snapshot of the changed Params. After each refused load a new save must match it
		// exactly.
		String before = Files.readString(snap);
		assertFalse(f.loadCfg(dir.resolve("missing.TXT").toString()), "missing file");
		for (String content : new String[] { valid.replace("a_AlarmTresh_2=0\n", ""), valid.replace("mbAddr=1", "mbAddr=x"),
				valid.replace("ps_TAratio=1.0", "ps_TAratio=abc"), valid.replace("a_AlarmTresh_2=0", "a_AlarmTresh_2=1.5"),
				valid + "bad=\\u00zz\n" }) {
			Files.writeString(bad, content);
			assertFalse(f.loadCfg(bad.toString()), content);
			f.saveCfg(snap.toString());
			// No key from a refused file reaches Params.
			assertEquals(before, Files.readString(snap));
		}
		// The good file then restores the factory values over the edited ones.
		assertTrue(f.loadCfg(good.toString()));
		assertEquals(1, Params.mbAddr);
		assertEquals(1f, Params.ps_TAratio);
	}

	static void clockPage(TestSupport.App app, TestSupport.Meter meter) {
		app.connectFromIntro(meter.port);
		app.click("Default configuration");
	}

	@Test
	void clockReadShowsTheMeterDateAndTime() throws Exception {
		// Registers 690 to 694 hold year, month, day, hour and minute. Month 5 shows as combo
		// index 4 because the month combo counts from zero.
		try (TestSupport.Meter meter = new TestSupport.Meter("690 2031\n691 5\n692 17\n693 13\n694 45\n695 30\n");
				TestSupport.App app = new TestSupport.App()) {
			clockPage(app, meter);
			app.click("Read date/time from the meter");
			assertEquals("DATE/TIME SUCCESSFULL READ FROM DEVICE", TestSupport.answer("CONTINUE"));
			assertShown(app, "spYear", 2031, "cbMonth", 4, "spDay", 17, "spHour", 13, "spMinute", 45);
		}
	}

	@Test
	void clockWriteSendsThePageDateAndTime() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = new TestSupport.App()) {
			clockPage(app, meter);
			edit(app, "spYear", 2029, "cbMonth", 11, "spDay", 24, "spHour", 8, "spMinute", 5);
			app.click("Write date/time to the meter");
			assertEquals("DATE/TIME SUCCESSFULL WRITE INTO DEVICE", TestSupport.answer("CONTINUE"));
			// Combo index 11 is written as month 12, the reverse of the read.
			assertWritten(meter, 690, 2029, 691, 12, 692, 24, 693, 8, 694, 5);
		}
	}

	@Test
	void clockSyncSendsTheComputerDateAndTime() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = new TestSupport.App()) {
			clockPage(app, meter);
			// Truncated to the minute because only year to minute are written, so the sent time
			// may be earlier than now, but not earlier than this minute.
			LocalDateTime from = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
			app.click("Set the meter to the PC date/time");
			assertEquals("DATE/TIME SUCCESSFULL WRITE INTO DEVICE", TestSupport.answer("CONTINUE"));
			LocalDateTime to = LocalDateTime.now();
			LocalDateTime sent = LocalDateTime.of(meter.written(690), meter.written(691), meter.written(692), meter.written(693), meter.written(694));
			assertFalse(sent.isBefore(from) || sent.isAfter(to), sent + " between " + from + " and " + to);
			// The page then shows the time that was sent.
			assertShown(app, "spYear", sent.getYear(), "cbMonth", sent.getMonthValue() - 1, "spDay", sent.getDayOfMonth(),
					"spHour", sent.getHour(), "spMinute", sent.getMinute());
		}
	}
}
