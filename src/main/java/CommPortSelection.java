/*
 * Builds the page where the user picks or types a serial port, asks for the port list to be
 * refreshed and starts the connection. Both buttons only forward an event to the handler given by
 * setEventHandler, which must be set before any click because the listeners call it directly. The
 * handler can then fill the list through setSerialPorts, read the choice through
 * getSelectedComPort and write to lblConnectionStatus.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Pagina di scelta della porta seriale: elenco modificabile (si puo' scrivere il percorso),
 * aggiornamento dell'elenco e connessione.
 */
public class CommPortSelection extends JPanel {

	private EventsInterface ev_handler;

	private JComboBox<String> cbPorts;        //Elenco porte, modificabile
	public JLabel lblConnectionStatus;        //Stato della connessione

	public CommPortSelection() {
		// A fixed 775 by 550 size with null layout means every child is placed by its own absolute
		// bounds.
		setBounds(new Rectangle(0, 0, 775, 550));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

		JLabel lblTitle = new JLabel(FacileParam.loadLanguage("commPortTitle"));
		lblTitle.setFont(new Font("Dialog", Font.BOLD, 20));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setBounds(30, 40, 715, 40);
		add(lblTitle);

		// Wrapping the text in html lets the label break long text over several lines within its
		// 655 pixel width.
		JLabel lblPort = new JLabel("<html>" + FacileParam.loadLanguage("lblCommPort") + "</html>");
		lblPort.setFont(new Font("Dialog", Font.PLAIN, 14));
		lblPort.setVerticalAlignment(SwingConstants.TOP);
		lblPort.setBounds(60, 110, 655, 50);
		add(lblPort);

		cbPorts = new JComboBox<String>();
		// Editable, so a port path missing from the list can still be typed in.
		cbPorts.setEditable(true);
		cbPorts.setBounds(60, 170, 350, 30);
		add(cbPorts);

		//Bottone aggiorna elenco porte
		JButton btnRefresh = new JButton(FacileParam.loadLanguage("btnRefreshPorts"));
		btnRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(EventsEnum.UpdateCommPorts);
			}
		});
		btnRefresh.setBounds(430, 165, 250, 40);
		add(btnRefresh);

		//Bottone connessione
		JButton btnConnect = new JButton(FacileParam.loadLanguage("btnConnect"));
		btnConnect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(EventsEnum.StartConnManually);
			}
		});
		btnConnect.setBounds(60, 240, 350, 50);
		add(btnConnect);

		lblConnectionStatus = new JLabel("");
		lblConnectionStatus.setFont(new Font("Dialog", Font.BOLD, 14));
		lblConnectionStatus.setBounds(60, 310, 655, 30);
		add(lblConnectionStatus);
	}

	public void setEventHandler(EventsInterface evh) {
		ev_handler = evh;
	}

	//Riempie l'elenco con le porte trovate
	public void setSerialPorts(String[] ports) {
		// A new model built from the array replaces the old list as a whole; an empty array leaves
		// the list empty.
		cbPorts.setModel(new DefaultComboBoxModel<String>(ports));
	}

	//Porta scelta o scritta dall'utente
	public String getSelectedComPort() {
		// Reads the editor rather than the selected item, so typed text counts even before it is
		// committed to the list; a null item gives an empty string.
		Object item = cbPorts.getEditor().getItem();
		return item == null ? "" : item.toString().trim();
	}
}
