/*
 * Shows a fixed instruction page with no controls of its own: a centred title and a long text that
 * the html wrapping breaks into lines inside a 655 by 300 area.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Pagina di istruzioni per collegare l'adattatore seriale dello strumento; si prosegue con Avanti.
 */
public class ConnectionMode extends JPanel {

	private EventsInterface ev_handler;

	public ConnectionMode() {
		// Uses the same bounds and null layout as the other pages, so every child is placed by its
		// own bounds.
		setBounds(new Rectangle(0, 0, 775, 550));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

		JLabel lblTitle = new JLabel(FacileParam.loadLanguage("connModeTitle"));
		lblTitle.setFont(new Font("Dialog", Font.BOLD, 20));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setBounds(30, 40, 715, 40);
		add(lblTitle);

		JLabel lblText = new JLabel("<html>" + FacileParam.loadLanguage("connModeText") + "</html>");
		lblText.setFont(new Font("Dialog", Font.PLAIN, 14));
		lblText.setVerticalAlignment(SwingConstants.TOP);
		lblText.setBounds(60, 110, 655, 300);
		add(lblText);
	}

	public void setEventHandler(EventsInterface evh) {
		ev_handler = evh;
	}
}
