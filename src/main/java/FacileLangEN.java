/*
 * Modal dialog for choosing English or Italian. It opens with the language in FacileApp.lang
 * selected, and after it closes the caller reads isOk and getLang. Only OK sets ok to true; Cancel
 * sets it false, and closing with the window button leaves it unchanged.
 */
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

/**
 * Finestra modale di scelta della lingua (inglese o italiano).
 */
public class FacileLangEN extends JDialog {

	private boolean ok = false;          //true solo dopo OK
	private JRadioButton rbEnglish;
	private JRadioButton rbItalian;

	public FacileLangEN() {
		// A null owner with modal set to true makes setVisible(true) block until one of the
		// buttons hides the dialog.
		super((java.awt.Frame) null, FacileParam.loadLanguage("langTitle"), true);
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setResizable(false);
		setSize(320, 210);
		getContentPane().setLayout(null);

		JLabel lblChoose = new JLabel(FacileParam.loadLanguage("lblChooseLang"));
		lblChoose.setBounds(20, 15, 280, 20);
		getContentPane().add(lblChoose);

		rbEnglish = new JRadioButton(FacileParam.loadLanguage("langEnglish"));
		rbEnglish.setBounds(40, 45, 240, 25);
		getContentPane().add(rbEnglish);

		rbItalian = new JRadioButton(FacileParam.loadLanguage("langItalian"));
		rbItalian.setBounds(40, 75, 240, 25);
		getContentPane().add(rbItalian);

		// The group keeps exactly one button selected, so getLang always sees a single choice.
		ButtonGroup group = new ButtonGroup();
		group.add(rbEnglish);
		group.add(rbItalian);
		//Preseleziona la lingua corrente
		if ("it".equals(FacileApp.lang))
			rbItalian.setSelected(true);
		else
			rbEnglish.setSelected(true);

		JButton btnOk = new JButton(FacileParam.loadLanguage("msgBoxBtnOK"));
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok = true;
				setVisible(false);
			}
		});
		btnOk.setBounds(40, 120, 105, 35);
		getContentPane().add(btnOk);

		JButton btnCancel = new JButton(FacileParam.loadLanguage("msgBoxBtnCancel"));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ok = false;
				setVisible(false);
			}
		});
		btnCancel.setBounds(165, 120, 105, 35);
		getContentPane().add(btnCancel);

		getRootPane().setDefaultButton(btnOk);
	}

	//Posiziona la finestra al centro del rettangolo r
	public void showCentered(Rectangle r) {
		// For example, with r = (0, 0, 775, 550) and the 320 by 210 size, the dialog lands at
		// (227, 170), since (775 - 320) / 2 is 227 in integer division.
		setLocation(r.x + (r.width - getWidth()) / 2, r.y + (r.height - getHeight()) / 2);
	}

	public boolean isOk() {
		return ok;
	}

	public String getLang() {
		// Any state other than Italian being selected gives "en".
		return rbItalian.isSelected() ? "it" : "en";
	}
}
