import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

/** Firmware packets (InitPacket) and the firmware update that sends them. */
class FirmwareTest {

	static final String IMAGE = "C:\\Tmp\\FW0023000_QE-POWER-T.bin";

	@Test
	void firmwareUpdateSendsYmodemBlocksToTheMeter() throws Exception {
		Path image = Path.of(IMAGE);
		byte[] data = new byte[1300];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 7 + 3);
		Files.write(image, data);
		try (TestSupport.Meter meter = new TestSupport.Meter(TestSupport.BASE_REGISTERS, true);
				TestSupport.App app = new TestSupport.App()) {
			app.connectFromIntro(meter.port);
			app.event(EventsEnum.InitFWUpdate);
			// The update starts with 0xB000 written to register 243 and leaves comBaud at 7.
			assertEquals(0xB000, meter.written(243));
			assertEquals(7, app.fapp.comBaud);

			ByteArrayOutputStream want = new ByteArrayOutputStream();
			want.write('1');
			byte[] info = (IMAGE + "\0" + data.length).getBytes(StandardCharsets.ISO_8859_1);
			// Block 0 carries the file name, a NUL and the length as text, padded to 128 bytes.
			want.write(block(1, 0, Arrays.copyOf(info, 128)));
			want.write(block(2, 1, Arrays.copyOf(data, 1024)));
			// 1300 - 1024 = 276 bytes remain for the second data block. Byte 276 is set to 0x1A
			// and the rest stay zero from copyOf.
			byte[] sector = Arrays.copyOf(Arrays.copyOfRange(data, 1024, data.length), 1024);
			sector[data.length - 1024] = 0x1A;
			want.write(block(2, 2, sector));
			want.write(4);
			want.write(block(1, 0, new byte[128]));
			want.write('3');
			byte[] tail = want.toByteArray();
			byte[] write243 = HexFormat.of().parseHex("010600f3b000");

			byte[][] sent = new byte[1][];
			// The last 135 bytes are the 4, the 133-byte empty block and the final '3'. Waiting
			// for them, and for 8 bytes more than the tail, means the transfer and the frame
			// before it are both logged.
			byte[] end = Arrays.copyOfRange(tail, tail.length - 135, tail.length);
			TestSupport.waitFor(() -> (sent[0] = appToMeter(meter.read("err.txt"))).length > tail.length + 8
					&& Arrays.equals(end, Arrays.copyOfRange(sent[0], sent[0].length - 135, sent[0].length)), "the transfer in socat's log");
			byte[] s = sent[0];
			String hex = HexFormat.of().formatHex(s);
			// The tail sits at the end of what was sent. The 8 bytes before it are a 6-byte frame
			// and its two CRC bytes.
			int start = s.length - tail.length;
			assertArrayEquals(tail, Arrays.copyOfRange(s, start, s.length), "the firmware bytes after " + hex.substring(0, Math.min(hex.length(), 2 * (start + 4))));
			assertArrayEquals(write243, Arrays.copyOfRange(s, start - 8, start - 2), "the boot loader command just before the transfer");
			TestSupport.waitFor(() -> meter.read("out.txt").endsWith("restart\n"), "the meter to restart");
			assertEquals("write 243 45056\nfirmware block 0\nfirmware block 1\nfirmware block 2\nfirmware end\nfirmware block 0\nrestart\n", meter.read("out.txt"));
		} finally {
			Files.deleteIfExists(image);
		}
	}

	static byte[] block(int start, int n, byte[] payload) {
		// A block is a start byte, the block number, its complement 255 - n, the payload and a
		// 16-bit CRC, high byte first.
		byte[] p = new byte[payload.length + 5];
		p[0] = (byte) start;
		p[1] = (byte) n;
		p[2] = (byte) (255 - n);
		System.arraycopy(payload, 0, p, 3, payload.length);
		int crc = 0;
		// Bitwise CRC-16 with polynomial 0x1021 and start value 0, most significant bit first.
		for (byte b : payload)
			for (int bit = 7; bit >= 0; bit--) {
				boolean top = ((crc >> 15) & 1) != ((b >> bit) & 1);
				crc = ((crc << 1) & 0xFFFF) ^ (top ? 0x1021 : 0);
			}
		p[p.length - 2] = (byte) (crc >> 8);
		p[p.length - 1] = (byte) crc;
		return p;
	}

	/** The bytes of socat's "> ... length=" chunks (app's pty to the meter's) in order. */
	static byte[] appToMeter(String log) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		boolean on = false;
		for (String line : log.split("\n")) {
			// Header lines start with '<' or '>' and say which direction the hex lines after them
			// belong to. Only '>' chunks are kept, and any other line ends the chunk.
			if (line.matches("[<>] \\d{4}/.*length=.*"))
				on = line.charAt(0) == '>';
			else if (on && line.matches("( [0-9a-f]{2})+ ?"))
				out.writeBytes(HexFormat.of().parseHex(line.replace(" ", "")));
			else
				on = false;
		}
		return out.toByteArray();
	}
}
