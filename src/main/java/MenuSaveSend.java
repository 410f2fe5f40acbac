/*
 * Last configuration page: three buttons send the configuration to the instrument, save it to a
 * file, or return to the start. Each button only fires its event to the handler set by
 * setEventHandler. Only the send button is kept in a field, and setOffline toggles it alone.
 */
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
 * Pagina finale della configurazione: invio allo strumento, salvataggio su file, ritorno all'inizio.
 */
public class MenuSaveSend extends JPanel {

	private EventsInterface ev_handler;

	private JButton btnSendDev;    //Invia la configurazione (serve lo strumento)

	public MenuSaveSend() {
		setBounds(new Rectangle(0, 0, 775, 550));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

		JLabel lblTitle = new JLabel(FacileParam.loadLanguage("menuSaveSendTitle"));
		lblTitle.setFont(new Font("Dialog", Font.BOLD, 20));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setBounds(30, 40, 715, 40);
		add(lblTitle);

		btnSendDev = addButton(FacileParam.loadLanguage("btnSendDev"), EventsEnum.FacileEvSendDev, 140);
		addButton(FacileParam.loadLanguage("btnSaveFile"), EventsEnum.FacileEvSaveFile, 230);
		addButton(FacileParam.loadLanguage("btnGoCfgStart"), EventsEnum.FacileEvGoCfgStart, 320);
	}

	//Crea un bottone che manda l'evento indicato
	private JButton addButton(String text, final EventsEnum ev, int y) {
		// Because ev is final, the anonymous listener can capture it, so each button fires its own
		// event.
		JButton btn = new JButton(text);
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(ev);
			}
		});
		// A width of 400 at x 187 centres the button: 187 + 200 = 387 of 775. The y value sets the
		// row, and the rows 140, 230 and 320 are 90 pixels apart.
		btn.setBounds(187, y, 400, 55);
		add(btn);
		return btn;
	}

	public void setEventHandler(EventsInterface evh) {
		ev_handler = evh;
	}

	//Offline: non si puo' inviare allo strumento
	public void setOffline(boolean offline) {
		// Save and return stay enabled when offline; only sending needs the instrument.
		btnSendDev.setEnabled(!offline);
	}
}
