/*
 * Offers the choice between a serial connection and working without the instrument. Each button
 * only hands its event to the handler, which must be set with setEventHandler before a click.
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
 * Pagina di scelta del tipo di connessione: seriale oppure lavoro offline.
 */
public class ConnectionTypeWnd extends JPanel {

	private EventsInterface ev_handler;

	public ConnectionTypeWnd() {
		setBounds(new Rectangle(0, 0, 775, 550));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

		JLabel lblTitle = new JLabel(FacileParam.loadLanguage("connTypeTitle"));
		lblTitle.setFont(new Font("Dialog", Font.BOLD, 20));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setBounds(30, 40, 715, 40);
		add(lblTitle);

		//Bottone connessione seriale
		JButton btnSerial = new JButton(FacileParam.loadLanguage("btnConnSerial"));
		btnSerial.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The serial choice fires FacileEvUSB; the handler decides which page follows.
				ev_handler.executeEvent(EventsEnum.FacileEvUSB);
			}
		});
		// An x of 237 with a width of 300 centres the button: 237 + 150 = 387, about half of the
		// 775 panel width.
		btnSerial.setBounds(237, 150, 300, 60);
		add(btnSerial);

		//Bottone lavoro offline (senza strumento)
		JButton btnOffline = new JButton(FacileParam.loadLanguage("btnConnOffline"));
		btnOffline.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The offline choice fires FacileEvOffline; the same centring applies at a lower
				// row.
				ev_handler.executeEvent(EventsEnum.FacileEvOffline);
			}
		});
		btnOffline.setBounds(237, 250, 300, 60);
		add(btnOffline);
	}

	public void setEventHandler(EventsInterface evh) {
		ev_handler = evh;
	}
}
