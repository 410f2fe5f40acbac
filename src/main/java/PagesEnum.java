/**
 * The pages that WinEn shows in its main panel.
 */
public enum PagesEnum {
	/**
	 * Declared in the order Forward walks them from Intro; the measurement page comes last.
	 */
	Intro,
	ConnectionTypeWnd,
	ConnectionMode,
	CommPortSelection,
	LoadTest,
	Settings,
	MenuSaveSend,
	MeasurementWnd
}
