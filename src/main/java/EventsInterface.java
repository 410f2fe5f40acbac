/**
 * Receives the events that the pages fire; WinEn implements it and each page gets it through
 * setEventHandler.
 */
public interface EventsInterface {
	/**
	 * Called from button action listeners, so it runs on the Swing event thread.
	 */
	void executeEvent(EventsEnum ev);
}
