/*
 * Drives the whole program through its window. Each test starts it with TestSupport.App, clicks
 * buttons by their text, answers the dialogs and checks the page shown and the frame's state. The
 * tests cover the start page, walking the pages with Forward, Back and Home, the language switch
 * that rebuilds the window and keeps the choice, and the confirmations asked before the program
 * ends.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Build, start, and the main window's own jobs. */
class AppTest {

	@Test
	void startShowsIntroWithButtonsAndActionsMenu() {
		try (TestSupport.App app = new TestSupport.App()) {
			assertEquals(PagesEnum.Intro, app.page());
			for (String b : new String[] { "Forward", "Home", "Back", "Exit", "Change language", "Quit" })
				assertNotNull(TestSupport.button(app.frame(), b));
			assertEquals("Actions", app.frame().getJMenuBar().getMenu(0).getText());
			// Intro is the first page, so Back has nowhere to go and starts disabled.
			assertFalse(TestSupport.button(app.frame(), "Back").isEnabled());
		}
	}

	@Test
	void pagesWalkForwardBackAndHome() {
		try (TestSupport.App app = new TestSupport.App()) {
			app.click("Forward");
			assertEquals(PagesEnum.ConnectionTypeWnd, app.page());
			app.click("Back");
			assertEquals(PagesEnum.Intro, app.page());
			// Start also leads from Intro to the connection type page, where Serial connection
			// moves on to the connection mode page.
			app.click("Start");
			app.click("Serial connection");
			assertEquals(PagesEnum.ConnectionMode, app.page());
			app.click("Forward");
			assertEquals(PagesEnum.CommPortSelection, app.page());
			app.click("Back");
			assertEquals(PagesEnum.ConnectionMode, app.page());
			app.click("Back");
			assertEquals(PagesEnum.ConnectionTypeWnd, app.page());
			app.click("Serial connection");
			app.click("Home");
			assertEquals(PagesEnum.Intro, app.page());
		}
	}

	@Test
	void changeLanguageRebuildsWindowInItalianAndKeepsIt() throws Exception {
		try (TestSupport.App app = new TestSupport.App()) {
			app.click("Change language");
			TestSupport.answer("Cancel");
			assertEquals("en", FacileApp.lang);
			JFrame english = app.frame();
			app.click("Change language");
			// The language dialog is modal, so the click on Italiano is queued on the event thread
			// while TestSupport.dialog waits for the dialog with an OK button to show.
			SwingUtilities.invokeLater(TestSupport.button(TestSupport.dialog("OK"), "Italiano")::doClick);
			TestSupport.answer("OK");
			TestSupport.waitFor(() -> app.frame() != english && app.frame().isShowing(), "the Italian window");
			assertFalse(english.isDisplayable());
			assertEquals("Esci", TestSupport.button(app.frame(), "Esci").getText());
			// A fresh FacileApp reads the language back from the .facile.ini just written, which
			// proves the choice is kept; the finally block deletes that file and resets lang so
			// later tests start in English.
			new FacileApp();
			assertEquals("it", FacileApp.lang);
		} finally {
			Files.deleteIfExists(TestSupport.HOME.resolve(".facile.ini"));
			FacileApp.lang = "en";
		}
	}

	@Test
	void quitAndExitAskAndEndOnYes() {
		try (TestSupport.App app = new TestSupport.App()) {
			app.click("Quit");
			assertEquals(FacileParam.loadLanguage("msgBoxExitAPP"), TestSupport.answer("No"));
			assertTrue(app.frame().isShowing());
			SwingUtilities.invokeLater(() -> app.frame().dispatchEvent(new WindowEvent(app.frame(), WindowEvent.WINDOW_CLOSING)));
			JDialog confirm = TestSupport.dialog("No");
			// Closing the confirmation through its window, without choosing, must leave the
			// program running.
			SwingUtilities.invokeLater(() -> confirm.dispatchEvent(new WindowEvent(confirm, WindowEvent.WINDOW_CLOSING)));
			TestSupport.waitFor(() -> !confirm.isShowing(), "the dialog to close without an answer");
			// An empty job on the event thread returns only after the events queued before it have
			// run, the dialog's close among them.
			TestSupport.onEdt(() -> null);
			assertTrue(app.frame().isShowing());
			SwingUtilities.invokeLater(() -> app.frame().dispatchEvent(new WindowEvent(app.frame(), WindowEvent.WINDOW_CLOSING)));
			TestSupport.answer("No");
			assertTrue(app.frame().isShowing());
			app.click("Exit");
			TestSupport.answer("Yes");
			// Yes ends the program thread and disposes the frame; the second App checks the same
			// through the Quit button.
			TestSupport.waitFor(() -> !app.th.isAlive(), "the program to end");
			assertFalse(app.frame().isDisplayable());
		}
		try (TestSupport.App app = new TestSupport.App()) {
			app.click("Quit");
			TestSupport.answer("Yes");
			TestSupport.waitFor(() -> !app.th.isAlive(), "the program to end");
			assertFalse(app.frame().isDisplayable());
		}
	}
}
