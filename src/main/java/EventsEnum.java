/**
 * Events that the pages hand to WinEn.executeEvent.
 */
public enum EventsEnum {
	FacileEvCfg,
	FacileEvCfgDefault,
	FacileEvGoCfgStart,
	FacileEvLoadDev,
	FacileEvLoadFile,
	FacileEvOffline,
	FacileEvReadRTC,
	FacileEvSaveFile,
	FacileEvSendDev,
	FacileEvSyncWriteRTC,
	FacileEvTest,
	/**
	 * FacileEvUSB is the event the serial connection button fires.
	 */
	FacileEvUSB,
	FacileEvWriteRTC,
	InitFWUpdate,
	StartConnManually,
	UpdateCommPorts
}
