import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Pagina di scelta: misure, configurazione predefinita, lettura dallo strumento o da file.
 */
public class LoadTest extends JPanel {

	private EventsInterface ev_handler;

	private JButton btnTest;       //Misure (serve lo strumento)
	private JButton btnLoadDev;    //Legge la configurazione dallo strumento (serve lo strumento)

	public LoadTest() {
		setBounds(new Rectangle(0, 0, 775, 550));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

		JLabel lblTitle = new JLabel(FacileParam.loadLanguage("loadTestTitle"));
		lblTitle.setFont(new Font("Dialog", Font.BOLD, 20));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setBounds(30, 40, 715, 40);
		add(lblTitle);

		// Buttons are 80 pixels apart: 55 pixels high with 25-pixel gaps.
		btnTest = addButton(FacileParam.loadLanguage("btnMeasurements"), EventsEnum.FacileEvTest, 120);
		addButton(FacileParam.loadLanguage("btnCfgDefault"), EventsEnum.FacileEvCfgDefault, 200);
		btnLoadDev = addButton(FacileParam.loadLanguage("btnLoadDev"), EventsEnum.FacileEvLoadDev, 280);
		addButton(FacileParam.loadLanguage("btnLoadFile"), EventsEnum.FacileEvLoadFile, 360);
	}

	//Crea un bottone che manda l'evento indicato
	private JButton addButton(String text, final EventsEnum ev, int y) {
		JButton btn = new JButton(text);
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// ev is captured per button, so each listener fires only its own event.
				ev_handler.executeEvent(ev);
			}
		});
		// x = 187 centres the 400-pixel button: (775 - 400) / 2 = 187.
		btn.setBounds(187, y, 400, 55);
		add(btn);
		return btn;
	}

	public void setEventHandler(EventsInterface evh) {
		ev_handler = evh;
	}

	//Offline: disabilita i bottoni che richiedono lo strumento
	public void setOffline(boolean offline) {
		// Only these two change; the default-configuration and load-from-file buttons always stay
		// enabled.
		btnTest.setEnabled(!offline);
		btnLoadDev.setEnabled(!offline);
	}
}
