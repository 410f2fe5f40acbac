import java.awt.Color;
import java.text.NumberFormat;
import java.text.ParseException;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.text.MaskFormatter;

public class Measurement extends JPanel {

	private int write_pend;
	private long write_val;
	private float write_fval;
	private int getSelectedTabIndex = 0;
	private JProgressBar pBar = null;
	private JLabel lblCommunication = null;
	private JFrame jf = null;

	public void setNessunValore() {
	}

	public void colorReadingBoxes() {
	}

	public void setNoCommunication(boolean isTimeoutEvent) {
	}
	
	public void setPbar(int v) {
		pBar.setValue(v);
	}

	public void avanzamento() {
		int v = pBar.getValue();
		v = v + 10;
		// Wraps past 100 back to 10, so the bar cycles 10..100 as a busy indicator.
		if (v > 100) v = 10;
		setPbar(v);
	}

	public int isTabPageChanged() {
		return getSelectedTabIndex;
	}
	
	public void setCommString(String s) {
		
		lblCommunication.setText(s);
	}

	private int write_source;
	public int getWritePending() { return write_pend; }
	public void resetWritePending() { write_pend=0; }
	public void setWrite(int s){ write_pend=3; write_source=s;}
	public boolean isWritePending() { if (write_pend==0) return false; else return true; }
	public int getWriteSource() { return write_source; }
	public void clearWritePending() { write_pend=0; } 
	public long getWriteValue() { return write_val; }
	public float getWriteValueFloat() { return write_fval; }
	public boolean getBitBoolean(int v, double mask){
		// The mask is truncated to int, so any fractional part is ignored.
		int w=v & (int)mask;
		if (w==0) return false; else return true;
	}

	// four-digit, zero-padded, uppercase hex of the low 16 bits
	public static String dec2hex(int s) {
	    // OR-ing in 0x10000 forces a fifth hex digit so substring(1) keeps exactly four, e.g. 0x2A
	    // gives "1002a", then "002A"; bits above 16 are dropped only when they are zero.
	    String conv = Integer.toHexString(s | 0x10000).substring(1).toUpperCase();
	    return conv;
	}	    
	public static int hex2dec(String hex) {
		int outputDecimal = Integer.parseInt(hex, 16);
		return outputDecimal;
	}
	  
	public void setHwVersion(int v) {	};

	protected MaskFormatter createFormatter(String s) {
		MaskFormatter formatter = null;
		try {
			formatter = new MaskFormatter(s);
		} catch (java.text.ParseException exc) {
			System.err.println("formatter is bad: " + exc.getMessage());
			System.exit(-1);
		}
		return formatter;
	}

	private void setFlag(JPanel p, boolean b) {
		if (b)
			p.setBackground(Color.RED);
		else
			p.setBackground(Color.GREEN);
	}
	
	public void modifyValue(String value, int m) {
		boolean infinite = false;
		long max = Long.MAX_VALUE;
		long min = Long.MIN_VALUE;
		float fmax = Float.MAX_VALUE;
		// Float.MIN_VALUE is the smallest positive float, not the most negative, so negative
		// values fall below this lower bound.
		float fmin = Float.MIN_VALUE;
		float val_float;

		long val;
		if (m==0) {
			write_pend=1;
			write_source=m;
		} else if (m>=1){
			// below 100 edits an integer value, above 100 a float value
			EditNum f= null;
			// Exactly m == 100 creates no editor, so f stays null and the calls below throw.
			if (m<100)
				f = new EditNum(0);
			else if (m>100)
				f = new EditNum(1);
			try {
				if(m<100)
					f.setValore(new Long(NumberFormat.getNumberInstance().parse(value).longValue()), min, max, infinite);
				else if (m >100)
					f.setValoreFloat(new Float(NumberFormat.getNumberInstance().parse(value).floatValue()), fmin, fmax, infinite);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The dialog is expected to be modal: setVisible returns only after the user closes
			// it, so isOk reflects their choice.
			f.showCentered(jf.getBounds());
			f.setVisible(true);
			if (f.isOk() == true) {
				if (m<100){
					val = f.getValore();
					// write_pend records the value type: 1 for an integer in write_val, 2 for a
					// float in write_fval; setWrite uses 3.
					write_pend=1;
					write_val=val; 
				}
				else if (m>100){
					val_float = f.getValoreFloat();
					write_pend=2;
					write_fval  =val_float;
				}
					
				write_source=m;
			}
		}
	}
}
