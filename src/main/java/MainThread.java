import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Thread principale del programma: crea la finestra, la ricrea nella nuova lingua dopo il cambio
 * di lingua e termina quando l'utente esce.
 */
public class MainThread extends Thread {

	public volatile boolean ended = false;		//l'utente ha chiuso il programma
	public volatile boolean changeLang = false;	//la finestra va ricreata nella nuova lingua

	private FacileApp fapp;
	private WinEn win;

	public MainThread(FacileApp f) {
		fapp = f;
	}

	public void run() {
		while (!ended) {
			// Reset before each new window, so only the latest language change restarts the loop.
			changeLang = false;
			try {
				// The window is built and shown on the Swing event thread; this thread waits for
				// that to finish.
				SwingUtilities.invokeAndWait(() -> {
					win = new WinEn(fapp, this);
					win.facileShow();
				});
				// Polls every 100 ms. volatile makes ended and changeLang, set from another
				// thread, visible here.
				while (!ended && !changeLang)
					Thread.sleep(100);
			} catch (InterruptedException | InvocationTargetException e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
