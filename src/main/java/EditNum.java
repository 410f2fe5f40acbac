/*
 * Modal dialog that edits one number. The caller sets the start value and limits with setValore or
 * setValoreFloat, shows the dialog, and after it closes reads isOk and then getValore or
 * getValoreFloat. The text is parsed only in confirm, using the default locale's number format,
 * and the dialog hides only on success.
 */
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Finestra modale per modificare un numero: intero (mode 0) o float (mode 1), entro [min, max]
 * salvo che sia "infinite".
 */
public class EditNum extends JDialog {

	private final int mode;              //0 intero, 1 float
	private boolean ok = false;          //true solo dopo OK con valore valido
	private long valore;
	private float valoreFloat;
	private long min = Long.MIN_VALUE;
	private long max = Long.MAX_VALUE;
	private float fmin = -Float.MAX_VALUE;
	private float fmax = Float.MAX_VALUE;
	private boolean infinite = true;

	private JTextField txtValue;
	private JLabel lblRange;

	public EditNum(int mode) {
		// A null owner with modal set to true makes setVisible(true) block the caller until the
		// dialog is hidden.
		super((java.awt.Frame) null, FacileParam.loadLanguage("editNumTitle"), true);
		this.mode = mode;
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setResizable(false);
		setSize(420, 210);
		getContentPane().setLayout(null);

		JLabel lblValue = new JLabel(FacileParam.loadLanguage("editNumValue"));
		lblValue.setBounds(20, 15, 370, 20);
		getContentPane().add(lblValue);

		txtValue = new JTextField();
		txtValue.setBounds(20, 40, 370, 28);
		getContentPane().add(txtValue);

		lblRange = new JLabel("");
		lblRange.setBounds(20, 75, 370, 20);
		getContentPane().add(lblRange);

		JButton btnOk = new JButton(FacileParam.loadLanguage("msgBoxBtnOK"));
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirm();
			}
		});
		btnOk.setBounds(80, 115, 110, 35);
		getContentPane().add(btnOk);

		JButton btnCancel = new JButton(FacileParam.loadLanguage("msgBoxBtnCancel"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok = false;
				setVisible(false);
			}
		});
		btnCancel.setBounds(220, 115, 110, 35);
		getContentPane().add(btnCancel);

		// Pressing Enter in the text field presses OK, which runs confirm.
		getRootPane().setDefaultButton(btnOk);
	}

	//Valore intero iniziale e limiti
	public void setValore(Long v, long min, long max, boolean infinite) {
		// Only the integer limits are set here, and the float limits keep their values; mode
		// decides which pair confirm checks.
		this.min = min;
		this.max = max;
		this.infinite = infinite;
		txtValue.setText(NumberFormat.getNumberInstance().format(v));
		// When infinite is true the range label stays empty and confirm skips the range check.
		lblRange.setText(infinite ? "" : FacileParam.loadLanguage("editNumRange") + " " + min + " ... " + max);
	}

	//Valore float iniziale e limiti
	public void setValoreFloat(Float v, float min, float max, boolean infinite) {
		fmin = min;
		fmax = max;
		this.infinite = infinite;
		txtValue.setText(formatFloat(v));
		lblRange.setText(infinite ? "" : FacileParam.loadLanguage("editNumRange") + " " + min + " ... " + max);
	}

	//Posiziona la finestra al centro del rettangolo r
	public void showCentered(Rectangle r) {
		// For example, with r = (0, 0, 775, 550) and the 420 by 210 size, the dialog lands at
		// (177, 170).
		setLocation(r.x + (r.width - getWidth()) / 2, r.y + (r.height - getHeight()) / 2);
	}

	public boolean isOk() {
		return ok;
	}

	public long getValore() {
		return valore;
	}

	public float getValoreFloat() {
		return valoreFloat;
	}

	//Float come lo scrive Measurement, con le cifre decimali che ha
	private static String formatFloat(float v) {
		NumberFormat nf = NumberFormat.getNumberInstance();
		// Six fraction digits make 0.1f, widened to 0.10000000149..., show as 0.1.
		nf.setMaximumFractionDigits(6);
		return nf.format(v);
	}

	//Controlla il testo e chiude la finestra se il valore e' valido
	private void confirm() {
		String text = txtValue.getText().trim();
		ParsePosition pos = new ParsePosition(0);
		Number n = NumberFormat.getNumberInstance().parse(text, pos);
		// The parser stops at the first unusable character. With "12abc" the index stays at 2
		// instead of 5, so the text is rejected, and empty text gives null. In mode 0 only whole
		// values come back as a Long, so "12.5" fails while "12.0" passes as 12.
		if (n == null || pos.getIndex() != text.length() || (mode == 0 && !(n instanceof Long))) {
			showError(FacileParam.loadLanguage("msgEditNumInvalid"));
			return;
		}
		if (mode == 0 ? !infinite && (n.longValue() < min || n.longValue() > max)
				: !infinite && (n.floatValue() < fmin || n.floatValue() > fmax)) {
			showError(FacileParam.loadLanguage("msgEditNumRange"));
			return;
		}
		// Both fields are stored whatever the mode, so either getter returns the same number
		// converted.
		valore = n.longValue();
		valoreFloat = n.floatValue();
		ok = true;
		setVisible(false);
	}

	private void showError(String msg) {
		Object[] options = { FacileParam.loadLanguage("msgBoxBtnOK") };
		JOptionPane.showOptionDialog(this, msg, FacileParam.loadLanguage("APPNAME"),
				JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
	}
}
