import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.fazecast.jSerialComm.SerialPort;

/**
 * Programma principale: stato dell'applicazione, master Modbus RTU sulla porta seriale, file di
 * configurazione e file ini dell'applicazione (la lingua scelta).
 */
public class FacileApp {

	/**
	 * Static and read by FacileParam on every lookup, so a change affects only texts loaded
	 * afterwards.
	 */
	public static String lang = "en";				//lingua corrente (en, it)

	public boolean isOffline = true;				//nessuno strumento collegato
	public PagesEnum ultimaPagina;					//pagina lasciata per ultima
	public boolean ultimaPaginaValida = false;

	public int modbusAddr = 1;						//indirizzo Modbus dello strumento
	/**
	 * Index into BAUD_RATES, e.g. 3 gives 9600. Values outside 0..7 throw when the port is opened.
	 */
	public int comBaud = 3;							//codice baud 0..7
	public int comParity = 0;						//0 NONE, 1 ODD, 2 EVEN
	/**
	 * Silent pause before each request, made with Thread.sleep in transaction.
	 */
	public int qiDelay = 1;							//silenzio in ms prima di ogni richiesta
	public int fw_read = -1;						//versione firmware letta, -1 lettura fallita

	private static final int[] BAUD_RATES = { 1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200 };

	//Impostazioni di Params scritte nel file di configurazione
	private static final String[] CFG_FIELDS = { "mbAddr", "mbDelay", "mbBaud", "mbParity",
			"gs_currentMeasrementType", "gs_connection", "gs_fft", "gs_hpfFilter", "gs_reactivePowCalc",
			"gs_rs485switch", "gs_freqDetectioCH", "gs_voltageInputType", "gs_energySaving",
			"gs_efficiencyMeas", "gs_measType", "gs_integratorCondition", "gs_filteredMeas",
			"ps_TAratio", "ps_TAdelay", "ps_TVratio", "ps_TVdelay", "ps_minVolatgeRipple",
			"ps_minCurrentRipple", "ps_minPowerRipple", "ps_DCFilter", "ps_ACFilter", "ps_Min4MaxDemand",
			"ps_Sec4MeanRMS", "ps_Sec4MinRMS", "ps_PowThresholdExc", "ps_Sec4MaxRMS",
			"a_FAILEEPROM", "a_PHASEREVERSAL", "a_I1OVERRANGE", "a_I1UNDERRANGE", "a_I2OVERRANGE",
			"a_I2UNDERRANGE", "a_I3OVERRANGE", "a_I3UNDERRANGE", "a_V1OVERRANGE", "a_V1UNDERRANGE",
			"a_V2OVERRANGE", "a_V2UNDERRANGE", "a_V3OVERRANGE", "a_V3UNDERRANGE",
			"a_AlarmRegisterStartAddress", "a_AlarmTripValue", "a_AlarmHysteresis", "a_AlarmTripValue2",
			"a_AlarmTresh_1", "a_AlarmTresh_2" };

	private String portName;						//porta scelta in checkConnected
	private SerialPort port;

	public FacileApp() {
		Properties ini = new Properties();
		try (InputStream in = new FileInputStream(appIniFile())) {
			ini.load(in);
		} catch (IOException e) {
			//nessun file ini: resta la lingua predefinita
		}
		// With no ini file or no lang key, the current value ("en") is kept.
		lang = ini.getProperty("lang", lang);
	}

	public static void main(String[] args) throws InterruptedException {
		MainThread th = new MainThread(new FacileApp());
		th.start();
		th.join();
		// Ends the JVM once the main thread returns, even if Swing windows are still open.
		System.exit(0);
	}

	private static File appIniFile() {
		return new File(System.getProperty("user.home"), ".facile.ini");
	}

	//Salva la lingua scelta nel file ini dell'applicazione
	public void saveAppIni() {
		Properties ini = new Properties();
		ini.setProperty("lang", lang);
		try (OutputStream out = new FileOutputStream(appIniFile())) {
			ini.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//------------------------------------------------
	// Porta seriale
	//------------------------------------------------

	public String[] facileGetCommPorts() {
		SerialPort[] ports = SerialPort.getCommPorts();
		String[] names = new String[ports.length];
		for (int i = 0; i < ports.length; i++)
			names[i] = ports[i].getSystemPortPath();
		return names;
	}

	//Apre la porta, legge versione firmware e ID macchina
	public boolean checkConnected(String com) {
		// Closes any earlier port first, so a new name really reopens and modbus_open does not
		// keep the old one.
		modbus_close();
		portName = com;
		if (!modbus_open())
			return false;
		int[] fw = modbus_read_holding_register(0, 1);
		// The machine ID (register 1) is read only after the firmware (register 0) answered. If
		// either read fails, the method still returns true with the port open, fw_read -1 and
		// isOffline unchanged.
		int[] id = (fw == null) ? null : modbus_read_holding_register(1, 1);
		if (id == null) {
			fw_read = -1;
			return true;
		}
		fw_read = fw[0];
		Params.machineID = id[0];
		// Example: fw_read 123 gives "1.2.3", and 1234 gives "12.3.4".
		Params.appFirmware = fw_read / 100 + "." + (fw_read % 100) / 10 + "." + fw_read % 10;
		isOffline = false;
		return true;
	}

	public boolean modbus_open() {
		if (port != null && port.isOpen())
			return true;
		if (portName == null)
			return false;
		try {
			port = SerialPort.getCommPort(portName);
		} catch (RuntimeException e) {
			port = null;
			return false;
		}
		// comParity goes straight to jSerialComm as the parity constant (0 none, 1 odd, 2 even).
		// No parity means two stop bits, otherwise one.
		port.setComPortParameters(BAUD_RATES[comBaud], 8,
				comParity == 0 ? SerialPort.TWO_STOP_BITS : SerialPort.ONE_STOP_BIT, comParity);
		// A read returns as soon as data is there, or after 100 ms with whatever it has.
		port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, 100, 0);
		if (!port.openPort()) {
			port = null;
			return false;
		}
		return true;
	}

	public void modbus_close() {
		if (port != null)
			port.closePort();
		port = null;
	}

	public String getBaudString() {
		return String.valueOf(BAUD_RATES[comBaud]);
	}

	//Modbus RTU: 2 bit di stop senza parita', 1 con parita'
	public String getStopBitsString() {
		return comParity == 0 ? "2" : "1";
	}

	public void sendDataToSerialPort(byte[] data) {
		if (port != null)
			port.writeBytes(data, data.length);
	}

	public void sendStringSerialPort(String s) {
		sendDataToSerialPort(s.getBytes());
	}

	//Byte in attesa sulla porta
	public byte[] readData() {
		if (port == null)
			return new byte[0];
		// bytesAvailable returns -1 on error; clamping avoids a negative array size.
		byte[] data = new byte[Math.max(port.bytesAvailable(), 0)];
		int n = port.readBytes(data, data.length);
		return Arrays.copyOf(data, Math.max(n, 0));
	}

	//Prossimo byte ricevuto, -1 se non arriva entro il timeout di lettura (100 ms)
	public int readByte() {
		byte[] b = new byte[1];
		return (port != null && port.readBytes(b, 1) == 1) ? b[0] & 0xFF : -1;
	}

	//------------------------------------------------
	// Modbus RTU master
	//------------------------------------------------

	public int[] modbus_read_holding_register(int start, int count) {
		// Start and count are sent high byte first. The reply holds address, function, byte count,
		// 2 bytes per register and CRC, so 1 register gives 7 bytes.
		byte[] reply = transaction(new int[] { 3, start >> 8, start, count >> 8, count }, 5 + 2 * count);
		if (reply == null)
			return null;
		int[] regs = new int[count];
		for (int i = 0; i < count; i++)
			regs[i] = ((reply[3 + 2 * i] & 0xFF) << 8) | (reply[4 + 2 * i] & 0xFF);
		return regs;
	}

	public byte[] modbus_write_single_register(int reg, int value) {
		// The reply echoes the 8-byte request.
		return transaction(new int[] { 6, reg >> 8, reg, value >> 8, value }, 8);
	}

	public byte[] modbus_write_multiple_register(int start, int[] values) {
		// The PDU holds function, start (2), quantity (2), byte count, then each value high byte
		// first.
		int[] pdu = new int[6 + 2 * values.length];
		pdu[0] = 16;
		pdu[1] = start >> 8;
		pdu[2] = start;
		pdu[3] = values.length >> 8;
		pdu[4] = values.length;
		pdu[5] = 2 * values.length;
		for (int i = 0; i < values.length; i++) {
			pdu[6 + 2 * i] = values[i] >> 8;
			pdu[7 + 2 * i] = values[i];
		}
		// The reply holds address, function, start, quantity and CRC: 8 bytes.
		return transaction(pdu, 8);
	}

	//Invia la richiesta e attende la risposta: null se manca, se il CRC e' errato, se arriva da un
	//altro indirizzo o se e' una risposta di eccezione
	private byte[] transaction(int[] pdu, int expected) {
		if (port == null)
			return null;
		// Frame: address, PDU, then 2 CRC bytes.
		byte[] req = new byte[pdu.length + 3];
		req[0] = (byte) modbusAddr;
		for (int i = 0; i < pdu.length; i++)
			req[i + 1] = (byte) pdu[i];
		int crc = crc16(req, req.length - 2);
		// The CRC is sent low byte first, unlike register data.
		req[req.length - 2] = (byte) crc;
		req[req.length - 1] = (byte) (crc >> 8);

		try {
			Thread.sleep(qiDelay);
		} catch (InterruptedException e) {
			return null;
		}
		// Drops stale bytes, such as a late earlier reply, so they are not read as the start of
		// this frame.
		readData();		//scarta i byte rimasti
		port.writeBytes(req, req.length);

		byte[] reply = new byte[expected];
		int n = 0;
		// Allows 500 ms plus 11 bit times per byte. Example: 7 bytes at 9600 baud gives 500 +
		// 7*11000/9600 = 508 ms.
		long deadline = System.currentTimeMillis() + 500 + (long) expected * 11000 / BAUD_RATES[comBaud];
		while (n < expected && System.currentTimeMillis() < deadline) {
			int r = port.readBytes(reply, expected - n, n);
			if (r < 0)
				return null;
			n += r;
			// A high bit in the function byte marks an exception reply, which is always 5 bytes:
			// address, function, code, CRC.
			if (n >= 2 && (reply[1] & 0x80) != 0)
				expected = 5;	//risposta di eccezione
		}
		if (n < expected)
			return null;
		reply = Arrays.copyOf(reply, expected);
		// An exception reply fails here, because its function byte differs from the request's.
		return checkReply(reply, req[1]) ? reply : null;
	}

	//Controlla CRC, indirizzo e funzione della risposta
	boolean checkReply(byte[] reply, byte function) {
		int crc = crc16(reply, reply.length - 2);
		// crc stays within 16 bits, so crc >> 8 is exactly the high byte.
		return (reply[reply.length - 2] & 0xFF) == (crc & 0xFF)
				&& (reply[reply.length - 1] & 0xFF) == (crc >> 8)
				&& (reply[0] & 0xFF) == modbusAddr
				&& reply[1] == function;
	}

	//CRC-16/Modbus: polinomio 0xA001, valore iniziale 0xFFFF
	static int crc16(byte[] data, int len) {
		int crc = 0xFFFF;
		for (int i = 0; i < len; i++) {
			crc ^= data[i] & 0xFF;
			for (int b = 0; b < 8; b++)
				crc = ((crc & 1) != 0) ? (crc >> 1) ^ 0xA001 : crc >> 1;
		}
		return crc;
	}

	//Float su due registri, parola meno significativa per prima
	public float modbus_lsw_to_float(int[] regs, int off) {
		// Example: regs {0x0000, 0x3F80} give 1.0f.
		return Float.intBitsToFloat(((regs[off + 1] & 0xFFFF) << 16) | (regs[off] & 0xFFFF));
	}

	public void float_to_modbus_lsw(int[] regs, int off, float v) {
		int bits = Float.floatToIntBits(v);
		regs[off] = bits & 0xFFFF;
		regs[off + 1] = (bits >>> 16) & 0xFFFF;
	}

	//Long su quattro registri, parola piu' significativa per prima
	public long modbus_to_long(int[] regs, int off) {
		long v = 0;
		for (int i = 0; i < 4; i++)
			v = (v << 16) | (regs[off + i] & 0xFFFF);
		return v;
	}

	public void long_to_modbus(long[] regs, int off, long v) {
		for (int i = 0; i < 4; i++)
			regs[off + i] = (v >>> (48 - 16 * i)) & 0xFFFF;
	}

	//------------------------------------------------
	// File di configurazione
	//------------------------------------------------

	public boolean saveCfg(String path) {
		StringBuilder sb = new StringBuilder();
		try {
			for (String name : CFG_FIELDS)
				sb.append(name).append('=').append(Params.class.getField(name).get(null)).append('\n');
			try (OutputStream out = new FileOutputStream(path)) {
				out.write(sb.toString().getBytes("UTF-8"));
			}
			return true;
		} catch (IOException | ReflectiveOperationException e) {
			return false;
		}
	}

	//Carica tutte le impostazioni o nessuna
	public boolean loadCfg(String path) {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			p.load(in);
		} catch (IOException | IllegalArgumentException e) {
			return false;
		}
		Map<Field, Number> values = new HashMap<Field, Number>();
		try {
			for (String name : CFG_FIELDS) {
				Field f = Params.class.getField(name);
				String v = p.getProperty(name);
				if (v == null)
					return false;
				// Float fields are parsed as float and every other field as int. A missing key or
				// a bad number aborts before anything is assigned.
				values.put(f, f.getType() == float.class ? (Number) Float.parseFloat(v.trim()) : (Number) Integer.parseInt(v.trim()));
			}
			// Assigned only after every value parsed, which is what keeps the load all-or-nothing.
			for (Map.Entry<Field, Number> e : values.entrySet())
				e.getKey().set(null, e.getValue());
		} catch (NumberFormatException | ReflectiveOperationException e) {
			return false;
		}
		return true;
	}
}
