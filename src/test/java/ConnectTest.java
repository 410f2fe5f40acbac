import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Issue: serial Modbus RTU layer, the meter stand-in, and connecting. */
class ConnectTest {

	@Test
	void connectShowsVariantFirmwareAndMachineThenLoadTest() throws Exception {
		try (TestSupport.Meter meter = new TestSupport.Meter(""); TestSupport.App app = new TestSupport.App()) {
			app.connectFromIntro(meter.port);
			String title = app.frame().getTitle();
			assertTrue(title.contains(" PLUS ") && title.contains("3.1.2") && title.endsWith("28"), title);
			assertFalse(app.fapp.isOffline);
		}
	}
}
