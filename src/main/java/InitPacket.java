import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Prepara i pacchetti YMODEM-1K dell'aggiornamento firmware: blocco 0 con nome e lunghezza del
 * file, blocchi dati da 1024 byte e blocco 0 di chiusura, ciascuno con CRC-16/XMODEM.
 */
public class InitPacket {

	private static final int SOH = 0x01;	//pacchetto da 128 byte
	private static final int STX = 0x02;	//pacchetto da 1024 byte

	private int packnumber = 0;

	//Numero del prossimo blocco dati
	public void setPacknumber(int n) {
		// Written as one byte, so 256 wraps to block number 0.
		packnumber = n;
	}

	//Blocco 0: nome del file, NUL, lunghezza in decimale, riempito con NUL
	public byte[] initFirstSector(File f) {
		byte[] data = new byte[128];
		byte[] info = (f.getName() + "\0" + f.length()).getBytes(StandardCharsets.ISO_8859_1);
		// File name and length are cut at 128 bytes; the rest stays NUL.
		System.arraycopy(info, 0, data, 0, Math.min(info.length, data.length));
		return packet(SOH, 0, data);
	}

	//Blocco dati con il numero impostato da setPacknumber
	public byte[] initSector(byte[] data) {
		// Data is not padded: a 1024-byte block gives a 1029-byte packet.
		return packet(STX, packnumber, data);
	}

	//Blocco 0 vuoto che chiude la trasmissione
	public byte[] initLastSector() {
		return packet(SOH, 0, new byte[128]);
	}

	private static byte[] packet(int start, int number, byte[] data) {
		byte[] p = new byte[data.length + 5];
		p[0] = (byte) start;
		p[1] = (byte) number;
		// One's complement of the block number, e.g. block 1 gives 254.
		p[2] = (byte) (255 - (number & 0xFF));
		System.arraycopy(data, 0, p, 3, data.length);
		// The CRC covers the data only and is stored high byte first.
		int crc = crc16(data);
		p[data.length + 3] = (byte) (crc >> 8);
		p[data.length + 4] = (byte) crc;
		return p;
	}

	//CRC-16/XMODEM: polinomio 0x1021, valore iniziale 0
	private static int crc16(byte[] data) {
		int crc = 0;
		for (byte b : data) {
			crc ^= (b & 0xFF) << 8;
			for (int i = 0; i < 8; i++)
				crc = ((crc & 0x8000) != 0) ? (crc << 1) ^ 0x1021 : crc << 1;
			crc &= 0xFFFF;
		}
		return crc;
	}
}
