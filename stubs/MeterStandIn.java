// Stand-in for the energy meter (a device that is not rebuilt): a plain Modbus RTU slave
// for trying and testing the program. Run: java stubs/MeterStandIn.java PORT REGISTERS
// PORT is a pseudo-terminal path (raw mode set up by socat, see meter.sh); REGISTERS holds
// "register value" lines (decimal or 0x hex, # comments). It answers functions 03, 06 and 16
// sent to the address that its register 2 held when it started, and prints "write REG VALUE" for
// each write. Like the meter, it takes register 2's value as its new address when it restarts,
// that is when 0xC1A0 is written to register 243; its reply to that write still goes out from the
// old address. After 0xB000 to register 243 it acts as the boot loader, a YMODEM-1K receiver:
// it answers ACK to each block with a good CRC (then 'C' after the file's block 0) and to EOT,
// prints "firmware block N" and "firmware end", and '3' restarts it as the Modbus slave.
import java.io.*;
import java.nio.file.*;
import java.util.Arrays;
import java.util.concurrent.*;

public class MeterStandIn {
	static final int SIZE = 1024;
	/**
	 * A fixed 3 ms silence ends a frame here at any baud rate. Modbus RTU ends a frame after 3.5
	 * character times, which depends on the baud rate.
	 */
	static final long GAP_MS = 3;
	static final int[] regs = new int[SIZE];
	static int address; // answered address: register 2 at the start and at each restart
	static boolean boot; // boot loader: after 0xB000 to register 243, until '3' restarts the meter

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: java MeterStandIn.java PORT REGISTERS");
			System.exit(2);
		}
		load(Path.of(args[1]));
		address = regs[2];
		FileInputStream in = new FileInputStream(args[0]);
		FileOutputStream out = new FileOutputStream(args[0]);
		BlockingQueue<byte[]> chunks = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			byte[] buf = new byte[512];
			try {
				while (true) {
					int n = in.read(buf);
					if (n < 0) Thread.sleep(20); // EOF: nobody on the other side yet, retry
					else if (n > 0) chunks.put(Arrays.copyOf(buf, n));
				}
			} catch (IOException e) {
				System.err.println("meter stand-in: port gone (" + e.getMessage() + "), exiting");
				System.exit(1);
			} catch (InterruptedException e) {
				System.exit(1);
			}
		});
		reader.setDaemon(true);
		reader.start();
		System.err.println("meter stand-in: listening on " + args[0] + " as address " + address);
		byte[] pending = new byte[0];
		while (true) {
			byte[] c = pending.length == 0 || boot ? chunks.take() : chunks.poll(GAP_MS, TimeUnit.MILLISECONDS);
			if (c == null) { // silent interval: whatever came is one frame
				handle(pending, out);
				pending = new byte[0];
				continue;
			}
			byte[] b = Arrays.copyOf(pending, pending.length + c.length);
			System.arraycopy(c, 0, b, pending.length, c.length);
			int used = 0, len;
			while ((len = expected(b, used)) > 0 && b.length - used >= len) { // frame complete by length
				if (boot) bootLoader(Arrays.copyOfRange(b, used, used + len), out);
				else handle(Arrays.copyOfRange(b, used, used + len), out);
				used += len;
			}
			pending = Arrays.copyOfRange(b, used, b.length);
		}
	}

	static void load(Path file) throws IOException {
		for (String line : Files.readAllLines(file)) {
			String s = line.replaceFirst("#.*", "").trim();
			if (s.isEmpty()) continue;
			String[] p = s.split("\\s+");
			if (p.length != 2) throw new IOException("bad line in " + file + ": " + line);
			int r = Integer.decode(p[0]), v = Integer.decode(p[1]);
			if (r < 0 || r >= SIZE) throw new IOException("register out of range in " + file + ": " + line);
			regs[r] = v & 0xFFFF;
		}
	}

	// Length of the frame starting at off, known from its function; 0 when not known (yet).
	static int expected(byte[] b, int off) {
		if (boot && b.length > off) return b[off] == 1 ? 133 : b[off] == 2 ? 1029 : 1; // SOH, STX, one byte
		if (b.length - off < 2) return 0;
		int fn = b[off + 1] & 0xFF;
		if (fn == 3 || fn == 6) return 8;
		if (fn == 16 && b.length - off >= 7) return 9 + (b[off + 6] & 0xFF);
		return 0;
	}

	static void handle(byte[] f, OutputStream out) throws IOException {
		int n = f.length;
		if (n < 4 || crc(f, n - 2) != ((f[n - 2] & 0xFF) | (f[n - 1] & 0xFF) << 8)) {
			System.err.println("meter stand-in: bad CRC (or too short), frame dropped: " + hex(f));
			return;
		}
		int addr = f[0] & 0xFF, fn = f[1] & 0xFF;
		// Address 0 is dropped here unless register 2 held 0. A Modbus RTU slave would carry out a
		// broadcast write to address 0 and send no reply.
		if (addr != address) return;
		int start = n >= 6 ? u16(f, 2) : 0, count = n >= 6 ? u16(f, 4) : 0;
		byte[] reply;
		if (fn == 3) {
			if (n != 8 || count < 1 || count > 125) reply = error(addr, fn, 3);
			else if (start + count > SIZE) reply = error(addr, fn, 2);
			else {
				reply = new byte[5 + 2 * count];
				reply[0] = (byte) addr;
				reply[1] = 3;
				reply[2] = (byte) (2 * count);
				for (int i = 0; i < count; i++) put16(reply, 3 + 2 * i, regs[start + i]);
			}
		} else if (fn == 6) {
			if (n != 8) reply = error(addr, fn, 3);
			else if (start >= SIZE) reply = error(addr, fn, 2);
			else {
				write(start, count);
				reply = Arrays.copyOf(f, 8);
			}
		} else if (fn == 16) {
			if (n < 9 || count < 1 || count > 123 || (f[6] & 0xFF) != 2 * count || n != 9 + 2 * count) reply = error(addr, fn, 3);
			else if (start + count > SIZE) reply = error(addr, fn, 2);
			else {
				for (int i = 0; i < count; i++) write(start + i, u16(f, 7 + 2 * i));
				reply = Arrays.copyOf(f, 8);
			}
		} else reply = error(addr, fn, 1);
		int c = crc(reply, reply.length - 2);
		reply[reply.length - 2] = (byte) c;
		reply[reply.length - 1] = (byte) (c >> 8);
		out.write(reply);
		out.flush();
	}

	static void bootLoader(byte[] f, OutputStream out) throws IOException {
		if (f.length > 1) {
			int n = f.length - 5;
			if (xmodemCrc(f, 3, n) != u16(f, 3 + n)) {
				System.err.println("meter stand-in: firmware block with a bad CRC dropped");
				return;
			}
			System.out.println("firmware block " + (f[1] & 0xFF));
			out.write(f[1] == 0 && f[3] != 0 ? new byte[] { 6, 'C' } : new byte[] { 6 }); // block 0 naming a file: ACK, 'C'
		} else if (f[0] == 4) {
			System.out.println("firmware end");
			out.write(6);
		} else if (f[0] == '3') {
			System.out.println("restart");
			boot = false;
		}
		System.out.flush();
		out.flush();
	}

	static int xmodemCrc(byte[] b, int off, int len) { // CRC-16/XMODEM: poly 0x1021, init 0
		int crc = 0;
		for (int i = off; i < off + len; i++) {
			crc ^= (b[i] & 0xFF) << 8;
			for (int k = 0; k < 8; k++) crc = (crc & 0x8000) != 0 ? (crc << 1 ^ 0x1021) & 0xFFFF : crc << 1 & 0xFFFF;
		}
		return crc;
	}

	static void write(int reg, int value) {
		regs[reg] = value;
		if (reg == 243 && value == 0xB000)
			boot = true; // the reply below still goes out as Modbus
		if (reg == 243 && value == 0xC1A0)
			address = regs[2]; // restart: the reply still goes out from the frame's (old) address
		System.out.println("write " + reg + " " + value);
		System.out.flush();
	}

	static byte[] error(int addr, int fn, int code) {
		return new byte[] { (byte) addr, (byte) (fn | 0x80), (byte) code, 0, 0 };
	}

	static int u16(byte[] b, int off) {
		return (b[off] & 0xFF) << 8 | (b[off + 1] & 0xFF);
	}

	static void put16(byte[] b, int off, int v) {
		b[off] = (byte) (v >> 8);
		b[off + 1] = (byte) v;
	}

	static int crc(byte[] b, int len) { // CRC-16/Modbus: poly 0xA001 reflected, init 0xFFFF
		int crc = 0xFFFF;
		for (int i = 0; i < len; i++) {
			crc ^= b[i] & 0xFF;
			for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
		}
		return crc;
	}

	static String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) s.append(String.format("%02X ", x));
		return s.toString().trim();
	}
}
