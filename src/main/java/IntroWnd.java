/*
 * Welcome page with a title, a wrapped description and one start button that hands FacileEvCfg to
 * the handler set through setEventHandler. The handler must be set before the button is clicked,
 * because the listener calls it directly.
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
 * Pagina di benvenuto: titolo, breve descrizione del programma e bottone per iniziare.
 */
public class IntroWnd extends JPanel {

	private EventsInterface ev_handler;

	public IntroWnd() {
		setBounds(new Rectangle(0, 0, 775, 550));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

		JLabel lblTitle = new JLabel(FacileParam.loadLanguage("introTitle"));
		lblTitle.setFont(new Font("Dialog", Font.BOLD, 24));
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setBounds(30, 40, 715, 40);
		add(lblTitle);

		// The html wrapping breaks the description over lines inside the 655 by 200 area.
		JLabel lblText = new JLabel("<html>" + FacileParam.loadLanguage("introText") + "</html>");
		lblText.setFont(new Font("Dialog", Font.PLAIN, 14));
		lblText.setVerticalAlignment(SwingConstants.TOP);
		lblText.setBounds(60, 110, 655, 200);
		add(lblText);

		//Bottone per iniziare la configurazione
		JButton btnStart = new JButton(FacileParam.loadLanguage("btnIntroStart"));
		btnStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(EventsEnum.FacileEvCfg);
			}
		});
		// A width of 300 at x 237 centres the button: 237 + 150 = 387, about half of the 775
		// width.
		btnStart.setBounds(237, 360, 300, 50);
		add(btnStart);
	}

	public void setEventHandler(EventsInterface evh) {
		ev_handler = evh;
	}
}
