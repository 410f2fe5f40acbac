/*
 * Builds a four-tab Swing panel for editing settings: bus address, delay, parity, baud rate and a
 * clock on the first tab, then global measurement options, power settings and alarm settings. Most
 * controls have a listener that writes the current index, number or checkbox state straight into a
 * static field of Params, so Params is the shared state and the panel keeps no copy of its own.
 * initSettings goes the other way: it loads the controls from Params, then picks the alarm list
 * and which controls are visible from Params.machineID. The constructor calls it last, and the
 * factory-default buttons and defaultPage call it right after Params.setFactoryDefault. The clock
 * buttons only raise events on the handler given to setEventHandler, while setRTC and getRTC move
 * five clock registers into and out of the clock controls.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatter;

public class Settings extends JPanel {

    /**
     * Target of the clock and firmware buttons. It stays null until setEventHandler runs, so that
     * call must come before any of those buttons is clicked, because each of their handlers calls
     * executeEvent on it directly.
     */
    private EventsInterface ev_handler;


    FacileParam fp=null;
    private final JSpinner spMBAddress;
    private JComboBox cbBaudRate;
    private JComboBox cbEnergySaving;
    private JComboBox cbMeasCurrentChannel;
    private JComboBox cbMeasType;
    private JComboBox cbHPFFilter;
    private JComboBox cbParity;
    private JComboBox cbConnection;
    private JComboBox cbReactivePower;
    private JComboBox cbRS485;

    private JComboBox cbFreqDetection;
    private JComboBox cbVoltageInputType;
    private JComboBox cbEfficientMeas;
    private JComboBox cbIntegratorCond;
    private JComboBox cbOutputSwCond;
    private JComboBox cbFilteredMeas;

    private JComboBox cbFFT;
    private JComboBox cbMonth;
    private JLabel lblFftRepresentation;
    private FacileParam fpp;
    private JSpinner spTARatio;
    private JSpinner spTADelay;
    private JSpinner spTVRatio;
    private JSpinner spTVDelay;
    private JSpinner spMinVRipple;
    private JSpinner spMinCurrentRipple;
    private JSpinner spMinPRipple;
    private JSpinner spDCFilter;
    private JSpinner spACFilter;
    private FacileParam fp1;
    private JSpinner spYear;
    private JSpinner spDay;
    private JSpinner spHour;
    private JSpinner spMinute;
    private JLabel lblYear;
    private JLabel lblMonth;
    private JLabel lblDay;
    private JLabel lblHour;
    private JLabel lblMinute;
    private JButton btnSyncDTPC;
    private JCheckBox chckbxFailEeprom;
    private JCheckBox chckbxPhaseReversal;
    private JCheckBox chckbxIOverrange;
    private JCheckBox chckbxIUnderrange;
    private JCheckBox chckbxI2Overrange;
    private JCheckBox chckbxI2Underrange;
    private JCheckBox chckbxI3Overrange;
    private JCheckBox chckbxI3Underrange;
    private JCheckBox chckbxVOverrange;
    private JCheckBox chckbxVUnderrange;
    private JCheckBox chckbxV2Overrange;
    private JCheckBox chckbxV2Underrange;
    private JCheckBox chckbxV3Overrange;
    private JCheckBox chckbxV3Underrange;
    private JComboBox cbAlarmAddress;
    private JSpinner spAlarmThreshold;
    private JSpinner spAlarmHysteresis;
    public JSpinner spAlarmTripValue2;
    private JComboBox cbAlarmTresh;
    private JLabel lblAlarmTripValue2;
    private JLabel lblHPFFilter;
    private JLabel lblVoltageInputType;
    private JButton btnFactoryDefault2;
    private JButton btnFactoryDefault3;
    private JButton btnFactoryDefault1;
    private JLabel lblDelay;
    private JSpinner spDelay;
    private JLabel lblAttention1;
    private JLabel lblAttention2;
    private JButton btnSendDT;
    private JButton btnReadDT;
    private JPanel pnlFirmware;
    private JPanel pnlThresholdAlarm;
    private JPanel pnlModbus;
    private JSpinner spPowThresholdExc;
    private JLabel lblSecondsForMeanRMS;
    private JSpinner spSecMeanRMS;
    private JLabel lblSecForMaxRMS;
    private JSpinner spSecMaxRMS;
    private JLabel lblSecForMinRMS;
    private JSpinner spSecForMinRMS;
    private JSpinner spMAXDemand;
    private JPanel pnlGroup4;
    private JPanel pnlGroup5;
    private JLabel lblMinuteForMaxDemand;
    private JLabel lblPowerThrExc;






    
	/**
	 * Create the panel.
	 */

	public Settings() {
		// The panel and every tab use a null layout, so each child shows only at the rectangle
		// passed to setBounds, and a component added without bounds has zero size and does not
		// appear. The bounds on the panel itself take effect only where its parent also has no
		// layout manager.
		setBounds(new Rectangle(0, 0, 775, 550));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

        // Declared final so the anonymous listener below can read it. The index it logs follows
        // the order of the addTab calls, starting at 0 for this first tab.
        final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        // Only logs the selected tab index.
        tabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                System.out.println("Selektirani tabl: " + tabbedPane.getSelectedIndex());
            }
        });
        tabbedPane.setBounds(10, 11, 754, 510);
        add(tabbedPane);


        pnlModbus = new JPanel();
        // Tab titles and most captions come by key from FacileParam.loadLanguage rather than being
        // written here. The key string is the only link between a control and its text, so
        // renaming a key changes which text is looked up.
        tabbedPane.addTab(FacileParam.loadLanguage("panel1"), null, pnlModbus, null);
        pnlModbus.setLayout(null);

        JLabel lblAddress = new JLabel(FacileParam.loadLanguage("lblAddress"));
        lblAddress.setBounds(41, 60, 59, 14);
        pnlModbus.add(lblAddress);

        JLabel lblParity = new JLabel(FacileParam.loadLanguage("lblParity"));
        lblParity.setBounds(42, 114, 46, 14);
        pnlModbus.add(lblParity);

        JLabel lblBaudRate = new JLabel(FacileParam.loadLanguage("lblBaudRate"));
        lblBaudRate.setBounds(42, 145, 59, 14);
        pnlModbus.add(lblBaudRate);

        cbBaudRate = new JComboBox();
        // An ItemListener runs twice on each change, once for the deselected and once for the
        // selected entry. Both calls read getSelectedIndex, which already holds the new index, so
        // the same value is written twice and the result is unaffected.
        cbBaudRate.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Stores the list position, not the rate: picking 9600 stores 3 and picking 115200
                // stores 7. initSettings hands Params.mbBaud back to setSelectedIndex, which
                // throws IllegalArgumentException for anything outside -1 to 7, so the stored
                // value must keep to that range.
                Params.mbBaud = cbBaudRate.getSelectedIndex();
            }
        });
        cbBaudRate.setModel(new DefaultComboBoxModel(new String[]{"1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200"}));
        cbBaudRate.setBounds(129, 139, 86, 20);
        pnlModbus.add(cbBaudRate);

        JButton btnFactoryDefault = new JButton(FacileParam.loadLanguage("btnFactoryDefault"));
        btnFactoryDefault.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Resets Params first and only then reloads every control from it. In the other
                // order the controls would keep showing the old values while Params held the
                // defaults. The same two calls sit behind the factory-default button on each tab
                // and in defaultPage.
                Params.setFactoryDefault();
                initSettings();
            }
        });
        btnFactoryDefault.setFont(new Font("Tahoma", Font.BOLD, 16));
        btnFactoryDefault.setBounds(587, 346, 152, 58);
        pnlModbus.add(btnFactoryDefault);

        spMBAddress = new JSpinner();
        // PRIMER KAKO SE POSTA SDJELAOVANJE TEKUCE VREDNOSTI SPINER-a
        // Allowed addresses are 1-255, starting at 1. The model is set before the editor's
        // formatter is changed, since setModel installs a new editor.
        spMBAddress.setModel(new SpinnerNumberModel(1, 1, 255, 1));

        JComponent comp0 = spMBAddress.getEditor();
        JFormattedTextField field0 = (JFormattedTextField) comp0.getComponent(0);
        DefaultFormatter formatter0 = (DefaultFormatter) field0.getFormatter();
        // Makes each valid keystroke commit at once, so the spinner value, and through the
        // listener below Params.mbAddr, follows the typing. By default typed text commits only on
        // Enter or when the field loses focus. Text outside 1-255 fails the formatter and does not
        // commit.
        formatter0.setCommitsOnValidEdit(true);
        spMBAddress.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // The cast holds because a SpinnerNumberModel built from int arguments keeps
                // Integer values. Putting a value of another Number type on this spinner, such as
                // a Long, would make this line throw ClassCastException.
                Params.mbAddr = (Integer) spMBAddress.getValue();
            }
        });
        spMBAddress.setBounds(128, 57, 67, 20);
        pnlModbus.add(spMBAddress);

        cbParity = new JComboBox();
        cbParity.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // The entries NONE, ODD and EVEN give 0, 1 and 2. When the selection is cleared,
                // the -1 check leaves Params.mbParity as it was instead of storing -1.
                if (cbParity.getSelectedIndex() != -1) {
                    Params.mbParity = cbParity.getSelectedIndex();
                }
            }
        });
        cbParity.setModel(new DefaultComboBoxModel(new String[]{"NONE", "ODD", "EVEN"}));
        cbParity.setBounds(129, 111, 86, 20);
        pnlModbus.add(cbParity);

        lblDelay = new JLabel(FacileParam.loadLanguage("lblDelay"));
        lblDelay.setBounds(41, 86, 55, 16);
        pnlModbus.add(lblDelay);

        spDelay = new JSpinner();
        spDelay.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                Params.mbDelay = (Integer) spDelay.getValue();
            }
        });
        // Listeners sit on the spinner, not on its model, so the one added above keeps working
        // after setModel replaces the default model. The range is 0-10000 in steps of 1, and typed
        // values outside it are not committed.
        spDelay.setModel(new SpinnerNumberModel(0, 0, 10000, 1));
        spDelay.setBounds(129, 84, 66, 20);
        pnlModbus.add(spDelay);

        lblYear = new JLabel(FacileParam.loadLanguage("lblYear"));
        lblYear.setVerifyInputWhenFocusTarget(false);
        lblYear.setRequestFocusEnabled(false);
        lblYear.setHorizontalAlignment(SwingConstants.LEFT);
        lblYear.setFont(new Font("Tahoma", Font.BOLD, 14));
        lblYear.setFocusable(false);
        lblYear.setBounds(363, 37, 101, 20);
        pnlModbus.add(lblYear);

        lblMonth = new JLabel(FacileParam.loadLanguage("lblMonth"));
        lblMonth.setVerifyInputWhenFocusTarget(false);
        lblMonth.setRequestFocusEnabled(false);
        lblMonth.setHorizontalAlignment(SwingConstants.LEFT);
        lblMonth.setFont(new Font("Tahoma", Font.BOLD, 14));
        lblMonth.setFocusable(false);
        lblMonth.setBounds(467, 37, 101, 20);
        pnlModbus.add(lblMonth);

        lblDay = new JLabel(FacileParam.loadLanguage("lblDay"));
        lblDay.setVerifyInputWhenFocusTarget(false);
        lblDay.setRequestFocusEnabled(false);
        lblDay.setHorizontalAlignment(SwingConstants.LEFT);
        lblDay.setFont(new Font("Tahoma", Font.BOLD, 14));
        lblDay.setFocusable(false);
        lblDay.setBounds(611, 37, 101, 20);
        pnlModbus.add(lblDay);

        spYear = new JSpinner();
        // Starts at 0, with no lower bound and an upper bound of 2100. None of the clock controls
        // has a listener. Their values come in only through setRTC or user input, and leave the
        // panel only through getRTC.
        spYear.setModel(new SpinnerNumberModel(new Integer(0), null, new Integer(2100), new Integer(1)));
        spYear.setOpaque(false);
        spYear.setFont(new Font("Tahoma", Font.PLAIN, 18));
        spYear.setFocusTraversalKeysEnabled(false);
        // An editor that is set explicitly is kept when the model changes later, and a
        // NumberEditor reads the spinner's current model when it is built, so it has to be
        // installed after setModel. The "#" pattern shows the year without a grouping separator,
        // so 2100 reads as 2100, not 2,100.
        spYear.setEditor(new JSpinner.NumberEditor(spYear, "#"));

        spYear.setBounds(363, 60, 94, 28);
        pnlModbus.add(spYear);

        cbMonth = new JComboBox();
        // Only the position in this list is used: setRTC and getRTC treat index 0-11 as months
        // 1-12, so the entries must stay in calendar order. The HTML wrapper makes Swing render
        // each entry centred in the list.
        cbMonth.setModel(new DefaultComboBoxModel(new String[]{"<HTML><CENTER>JANUARY</CENTER></HTML>",
                "<HTML><CENTER>FEBRUARY</CENTER></HTML>",
                "<HTML><CENTER>MARCH</CENTER></HTML>",
                "<HTML><CENTER>APRIL</CENTER></HTML>",
                "<HTML><CENTER>MAY</CENTER></HTML>",
                "<HTML><CENTER>JUNE</CENTER></HTML>",
                "<HTML><CENTER>JULY</CENTER></HTML>",
                "<HTML><CENTER>AUGUST</CENTER></HTML>",
                "<HTML><CENTER>SEPTEMBER</CENTER></HTML>",
                "<HTML><CENTER>OCTOBER</CENTER></HTML>",
                "<HTML><CENTER>NOVEMBER</CENTER></HTML>",
                "<HTML><CENTER>DECEMBER</CENTER></HTML>"}));
        cbMonth.setSelectedIndex(0);
        cbMonth.setFont(new Font("Segoe UI", Font.BOLD, 16));
        cbMonth.setBounds(468, 63, 134, 22);
        pnlModbus.add(cbMonth);

        spDay = new JSpinner();
        // Allows 1-31 whatever month is chosen. Nothing ties the day to the month, so a
        // combination such as 31 with FEBRUARY is returned by getRTC as it stands.
        spDay.setModel(new SpinnerNumberModel(new Integer(1), new Integer(1), new Integer(31), new Integer(1)));
        spDay.setOpaque(false);
        spDay.setFont(new Font("Tahoma", Font.PLAIN, 18));
        spDay.setFocusTraversalKeysEnabled(false);
        spDay.setBounds(612, 60, 54, 28);
        pnlModbus.add(spDay);

        lblHour = new JLabel(FacileParam.loadLanguage("lblHour"));
        lblHour.setVerifyInputWhenFocusTarget(false);
        lblHour.setRequestFocusEnabled(false);
        lblHour.setHorizontalAlignment(SwingConstants.LEFT);
        lblHour.setFont(new Font("Tahoma", Font.BOLD, 14));
        lblHour.setFocusable(false);
        lblHour.setBounds(363, 92, 101, 20);
        pnlModbus.add(lblHour);

        lblMinute = new JLabel(FacileParam.loadLanguage("lblMinute"));
        lblMinute.setVerifyInputWhenFocusTarget(false);
        lblMinute.setRequestFocusEnabled(false);
        lblMinute.setHorizontalAlignment(SwingConstants.LEFT);
        lblMinute.setFont(new Font("Tahoma", Font.BOLD, 14));
        lblMinute.setFocusable(false);
        lblMinute.setBounds(467, 92, 101, 20);
        pnlModbus.add(lblMinute);

        spHour = new JSpinner();
        // Allows 0-23. The minute spinner likewise allows 0-59.
        spHour.setModel(new SpinnerNumberModel(new Integer(0), new Integer(0), new Integer(23), new Integer(1)));
        spHour.setOpaque(false);
        spHour.setFont(new Font("Tahoma", Font.PLAIN, 18));
        spHour.setFocusTraversalKeysEnabled(false);
        spHour.setBounds(363, 112, 94, 28);
        pnlModbus.add(spHour);

        spMinute = new JSpinner();
        spMinute.setModel(new SpinnerNumberModel(new Integer(0), new Integer(0), new Integer(59), new Integer(1)));
        spMinute.setOpaque(false);
        spMinute.setFont(new Font("Tahoma", Font.PLAIN, 18));
        spMinute.setFocusTraversalKeysEnabled(false);
        spMinute.setBounds(467, 112, 94, 28);
        pnlModbus.add(spMinute);

        btnReadDT = new JButton(FacileParam.loadLanguage("btnReadDT"));
        btnReadDT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only raises FacileEvReadRTC and neither reads nor writes any control here. New
                // clock values reach the year, month, day, hour and minute controls through
                // setRTC.
                ev_handler.executeEvent(EventsEnum.FacileEvReadRTC);

            }
        });
        btnReadDT.setHorizontalTextPosition(SwingConstants.CENTER);
        btnReadDT.setFont(new Font("Tahoma", Font.BOLD, 12));
        btnReadDT.setBounds(363, 142, 303, 28);
        pnlModbus.add(btnReadDT);

        btnSendDT = new JButton(FacileParam.loadLanguage("btnSendDT"));
        btnSendDT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Raises FacileEvWriteRTC without reading the clock controls. getRTC is the method
                // that packs the year, month, day, hour and minute shown here into five registers.
                ev_handler.executeEvent(EventsEnum.FacileEvWriteRTC);
            }
        });
        btnSendDT.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSendDT.setFont(new Font("Tahoma", Font.BOLD, 12));
        btnSendDT.setBounds(363, 172, 303, 28);
        pnlModbus.add(btnSendDT);


        btnSyncDTPC = new JButton(FacileParam.loadLanguage("btnSyncDTPC"));
        btnSyncDTPC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Like the read and send buttons, this only forwards an event,
                // FacileEvSyncWriteRTC, and reads none of the clock controls on this tab.
                ev_handler.executeEvent(EventsEnum.FacileEvSyncWriteRTC);
            }
        });
        btnSyncDTPC.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSyncDTPC.setFont(new Font("Tahoma", Font.BOLD, 12));
        btnSyncDTPC.setBounds(363, 202, 303, 39);
        pnlModbus.add(btnSyncDTPC);

		JPanel pnlGlobal = new JPanel();
        tabbedPane.addTab(FacileParam.loadLanguage("panel2"), null, pnlGlobal, null);
        pnlGlobal.setLayout(null);

		JLabel lblEnergySaving = new JLabel(FacileParam.loadLanguage("lblEnergySaving"));
		lblEnergySaving.setBounds(332, 24, 81, 14);
		pnlGlobal.add(lblEnergySaving);

		cbEnergySaving = new JComboBox();
		cbEnergySaving.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Guarded against -1 so that clearing the selection, as done just below, does not
				// write -1 into Params.gs_energySaving.
				if (cbEnergySaving.getSelectedIndex()!=-1) Params.gs_energySaving=cbEnergySaving.getSelectedIndex();
			}
		});
		cbEnergySaving.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbEnergy_1"), FacileParam.loadLanguage("cbEnergy_2")}));
		cbEnergySaving.setBounds(332, 37, 186, 20);
        // A DefaultComboBoxModel built from an array selects its first entry, so the selection is
        // cleared here. This fires the listener with index -1, which its check ignores, and the
        // real value is loaded later by initSettings. The channel and measurement type lists below
        // follow the same pattern.
        cbEnergySaving.setSelectedIndex(-1);
		pnlGlobal.add(cbEnergySaving);

		JLabel lblCurrentMeasurementChannel = new JLabel(FacileParam.loadLanguage("lblMeasurementChannel"));
		lblCurrentMeasurementChannel.setBounds(10, 24, 216, 14);
		pnlGlobal.add(lblCurrentMeasurementChannel);

		cbMeasCurrentChannel = new JComboBox();
		cbMeasCurrentChannel.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
					if(cbMeasCurrentChannel.getSelectedIndex()!=-1) Params.gs_currentMeasrementType=cbMeasCurrentChannel.getSelectedIndex();
			}
		});
		cbMeasCurrentChannel.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbMeasChan_1"), FacileParam.loadLanguage("cbMeasChan_2")}));
		cbMeasCurrentChannel.setBounds(10, 37, 216, 20);
        cbMeasCurrentChannel.setSelectedIndex(-1);
		pnlGlobal.add(cbMeasCurrentChannel);

		JLabel lblMeasurementType = new JLabel(FacileParam.loadLanguage("lblMeasurementType"));
		lblMeasurementType.setBounds(332, 108, 125, 14);
		pnlGlobal.add(lblMeasurementType);

		cbMeasType = new JComboBox();
		cbMeasType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(cbMeasType.getSelectedIndex()!=-1) Params.gs_measType=cbMeasType.getSelectedIndex();
			}
		});

		cbMeasType.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbMeasType_1"), FacileParam.loadLanguage("cbMeasType_2"),
                FacileParam.loadLanguage("cbMeasType_3"), FacileParam.loadLanguage("cbMeasType_4")}));

		cbMeasType.setBounds(332, 124, 186, 20);
        cbMeasType.setSelectedIndex(-1);
		pnlGlobal.add(cbMeasType);

		btnFactoryDefault2 = new JButton(FacileParam.loadLanguage("btnFactoryDefault"));
		btnFactoryDefault2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Params.setFactoryDefault();
				initSettings();
			}
		});
		btnFactoryDefault2.setFont(new Font("Tahoma", Font.BOLD, 16));
		btnFactoryDefault2.setBounds(587, 346, 152, 58);
		pnlGlobal.add(btnFactoryDefault2);

        lblHPFFilter = new JLabel(FacileParam.loadLanguage("lblHPFFilter"));
		// Hidden from the start, and no branch of initSettings makes this label or its list
		// visible. initSettings still loads Params.gs_hpfFilter into the list, which fires the
		// listener below with that same index.
		lblHPFFilter.setVisible(false);
		lblHPFFilter.setBounds(10, 153, 165, 14);
		pnlGlobal.add(lblHPFFilter);

		cbHPFFilter = new JComboBox();
		cbHPFFilter.setVisible(false);
		cbHPFFilter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// This is an ActionListener, not an ItemListener, so it fires on every selection,
				// including a reselection of the same item.
				Params.gs_hpfFilter=cbHPFFilter.getSelectedIndex();
			}
		});
		cbHPFFilter.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbHPFFilter_1"), FacileParam.loadLanguage("cbHPFFilter_2")}));
		cbHPFFilter.setBounds(10, 168, 216, 20);
		pnlGlobal.add(cbHPFFilter);

		JLabel lblConnection = new JLabel(FacileParam.loadLanguage("lblConnection"));
		lblConnection.setBounds(10, 65, 81, 14);
		pnlGlobal.add(lblConnection);

		cbConnection = new JComboBox();
		cbConnection.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
					// The four entries give indices 0-3, and the index is stored with no -1 check.
					// initSettings hands Params.gs_connection back to setSelectedIndex, which
					// accepts only -1 to 3 and throws IllegalArgumentException for anything else.
					Params.gs_connection=cbConnection.getSelectedIndex();
			}
		});
		cbConnection.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbConnection_1"), FacileParam.loadLanguage("cbConnection_2"),
                FacileParam.loadLanguage("cbConnection_3"), FacileParam.loadLanguage("cbConnection_4")}));
		cbConnection.setBounds(10, 79, 216, 20);
		pnlGlobal.add(cbConnection);


        lblFftRepresentation = new JLabel(FacileParam.loadLanguage("lblFftRepresentation"));
		// Hidden here. initSettings shows this label and the list below for any machineID other
		// than 23 and 28, while it loads Params.gs_fft into the list for every ID, whether the
		// list is visible or not.
		lblFftRepresentation.setVisible(false);
		lblFftRepresentation.setBounds(10, 108, 216, 14);
		pnlGlobal.add(lblFftRepresentation);
		
		cbFFT = new JComboBox();
		cbFFT.setVisible(false);
		cbFFT.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				Params.gs_fft=cbFFT.getSelectedIndex();
			}
		});
		cbFFT.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbFFT_1"), FacileParam.loadLanguage("cbFFT_2")}));
		cbFFT.setBounds(10, 122, 216, 20);
		pnlGlobal.add(cbFFT);

		JLabel lblReactivePowerCalculation = new JLabel(FacileParam.loadLanguage("lblReactivePowerCalculation"));
		lblReactivePowerCalculation.setBounds(10, 199, 216, 14);
		pnlGlobal.add(lblReactivePowerCalculation);

		cbReactivePower = new JComboBox();
		cbReactivePower.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
					Params.gs_reactivePowCalc=cbReactivePower.getSelectedIndex();
			}
		});
		cbReactivePower.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbReactivePower_1"), FacileParam.loadLanguage("cbReactivePower_2")}));
		cbReactivePower.setBounds(10, 214, 216, 20);
		pnlGlobal.add(cbReactivePower);

		JLabel lblRsSaSwitch = new JLabel(FacileParam.loadLanguage("lblRsSaSwitch"));
		lblRsSaSwitch.setBounds(10, 252, 216, 14);
		pnlGlobal.add(lblRsSaSwitch);

		cbRS485 = new JComboBox();
		cbRS485.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
					Params.gs_rs485switch=cbRS485.getSelectedIndex();
			}
		});
		cbRS485.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbRS485_1"), FacileParam.loadLanguage("cbRS485_2")}));
		cbRS485.setBounds(10, 265, 216, 20);
		pnlGlobal.add(cbRS485);

		JLabel lblFrequencyDetectionChannel = new JLabel(FacileParam.loadLanguage("lblFrequencyDetectionChannel"));
		lblFrequencyDetectionChannel.setBounds(10, 296, 216, 14);
		pnlGlobal.add(lblFrequencyDetectionChannel);
		
		cbFreqDetection = new JComboBox();
		cbFreqDetection.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
					Params.gs_freqDetectioCH=cbFreqDetection.getSelectedIndex();
			}
		});
		cbFreqDetection.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbFreqDect_1"), FacileParam.loadLanguage("cbFreqDect_2")}));
		cbFreqDetection.setBounds(10, 310, 216, 20);
		pnlGlobal.add(cbFreqDetection);

		// Visibility is set by initSettings: the label and list are hidden when machineID is 23
		// and made visible for every other ID. The index is loaded from Params.gs_voltageInputType
		// either way.
		lblVoltageInputType = new JLabel(FacileParam.loadLanguage("lblVoltageInputType"));
		lblVoltageInputType.setBounds(10, 346, 216, 14);
		pnlGlobal.add(lblVoltageInputType);
		
		cbVoltageInputType = new JComboBox();
		cbVoltageInputType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
					Params.gs_voltageInputType=cbVoltageInputType.getSelectedIndex();
			}
		});
		cbVoltageInputType.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbVoltageInputType_1"), FacileParam.loadLanguage("cbVoltageInputType_2")}));
		cbVoltageInputType.setBounds(10, 360, 216, 20);
		pnlGlobal.add(cbVoltageInputType);

		JLabel lblEfficientMeasurement = new JLabel(FacileParam.loadLanguage("lblEfficientMeasurement"));
		lblEfficientMeasurement.setVisible(false);
		lblEfficientMeasurement.setBounds(332, 65, 165, 14);
		pnlGlobal.add(lblEfficientMeasurement);
		
		cbEfficientMeas = new JComboBox();
		// Hidden here and never made visible by initSettings. The list is still loaded from
		// Params.gs_efficiencyMeas, and any change to its selection is written back to that field.
		cbEfficientMeas.setVisible(false);
		cbEfficientMeas.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
					Params.gs_efficiencyMeas=cbEfficientMeas.getSelectedIndex();
			}
		});
		cbEfficientMeas.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbEfficientMeas_1"), FacileParam.loadLanguage("cbEfficientMeas_2")}));
		cbEfficientMeas.setBounds(332, 77, 186, 20);
		pnlGlobal.add(cbEfficientMeas);

		JLabel lblIntegratorCondition = new JLabel(FacileParam.loadLanguage("lblIntegratorCondition"));
		lblIntegratorCondition.setBounds(332, 155, 149, 14);
		pnlGlobal.add(lblIntegratorCondition);
		
		cbIntegratorCond = new JComboBox();
		cbIntegratorCond.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
					Params.gs_integratorCondition=cbIntegratorCond.getSelectedIndex();
			}
		});
		cbIntegratorCond.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbIntegratorCond_1"), FacileParam.loadLanguage("cbIntegratorCond_2")}));
		cbIntegratorCond.setBounds(330, 168, 186, 20);
		pnlGlobal.add(cbIntegratorCond);

		JLabel lblFilteredMeasurements = new JLabel(FacileParam.loadLanguage("lblFilteredMeasurements"));
		lblFilteredMeasurements.setBounds(332, 252, 186, 14);
		pnlGlobal.add(lblFilteredMeasurements);
		
		cbFilteredMeas = new JComboBox();
		cbFilteredMeas.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
					Params.gs_filteredMeas=cbFilteredMeas.getSelectedIndex();
			}
		});
		cbFilteredMeas.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbFilteredMeas_1"), FacileParam.loadLanguage("cbFilteredMeas_2")}));
		cbFilteredMeas.setBounds(332, 265, 186, 20);
		pnlGlobal.add(cbFilteredMeas);
		
		JPanel panel_2 = new JPanel();
		panel_2.setBounds(384, 360, -87, -43);
		pnlGlobal.add(panel_2);
		
		JPanel pnlPowerSettings = new JPanel();
        tabbedPane.addTab(FacileParam.loadLanguage("panel5"), null, pnlPowerSettings, null);
        pnlPowerSettings.setLayout(null);
		
		btnFactoryDefault1 = new JButton(FacileParam.loadLanguage("btnFactoryDefault"));
		btnFactoryDefault1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Params.setFactoryDefault();
				initSettings();
			}
		});
		btnFactoryDefault1.setFont(new Font("Tahoma", Font.BOLD, 16));
		btnFactoryDefault1.setBounds(587, 346, 152, 58);
		pnlPowerSettings.add(btnFactoryDefault1);
		
		JLabel lblTatransucerRatio = new JLabel(FacileParam.loadLanguage("lblTatransucerRatio"));
		lblTatransucerRatio.setBounds(10, 21, 150, 14);
		pnlPowerSettings.add(lblTatransucerRatio);
		
		spTARatio = new JSpinner();
		spTARatio.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The cast needs a Float: the model below holds Float values, so initSettings must
				// set this spinner with a float, which is boxed to Float. A Double or Integer
				// value would make this line throw ClassCastException. The other ratio, delay and
				// ripple spinners on this tab follow the same rule.
				Params.ps_TAratio=((Float) spTARatio.getValue()).floatValue();
			}
		});
		// Ratios start at 1.0, and the delays and ripples at 0.0. No bounds are set, so any value,
		// negative ones included, can be typed or stepped to in steps of 1.0. The start value
		// shows only until initSettings loads Params.
		spTARatio.setModel(new SpinnerNumberModel(new Float(1), null, null, new Float(1)));
		spTARatio.setBounds(10, 35, 89, 20);
		pnlPowerSettings.add(spTARatio);
		
		JLabel lblTatransducerDelay = new JLabel(FacileParam.loadLanguage("lblTatransducerDelay"));
		lblTatransducerDelay.setBounds(10, 67, 150, 14);
		pnlPowerSettings.add(lblTatransducerDelay);
		
		spTADelay = new JSpinner();
		spTADelay.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.ps_TAdelay=((Float) spTADelay.getValue()).floatValue();
			}
		});
		spTADelay.setModel(new SpinnerNumberModel(new Float(0), null, null, new Float(1)));
		spTADelay.setBounds(10, 81, 89, 20);
		pnlPowerSettings.add(spTADelay);
		
		JLabel lblTvtransducerRatio = new JLabel(FacileParam.loadLanguage("lblTvtransducerRatio"));
		lblTvtransducerRatio.setBounds(10, 112, 150, 14);
		pnlPowerSettings.add(lblTvtransducerRatio);
		
		spTVRatio = new JSpinner();
		spTVRatio.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.ps_TVratio=((Float) spTVRatio.getValue()).floatValue();
			}
		});
		spTVRatio.setModel(new SpinnerNumberModel(new Float(1), null, null, new Float(1)));
		spTVRatio.setBounds(10, 124, 89, 20);
		pnlPowerSettings.add(spTVRatio);
		
		JLabel lblTvtransducerDelay = new JLabel(FacileParam.loadLanguage("lblTvtransducerDelay"));
		lblTvtransducerDelay.setBounds(10, 155, 150, 14);
		pnlPowerSettings.add(lblTvtransducerDelay);
		
		spTVDelay = new JSpinner();
		spTVDelay.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.ps_TVdelay=((Float) spTVDelay.getValue()).floatValue();
			}
		});
		spTVDelay.setModel(new SpinnerNumberModel(new Float(0), null, null, new Float(1)));
		spTVDelay.setBounds(10, 170, 89, 20);
		pnlPowerSettings.add(spTVDelay);
		
		JLabel lblMinVoltageRipple = new JLabel(FacileParam.loadLanguage("lblMinVoltageRipple"));
		lblMinVoltageRipple.setBounds(10, 201, 150, 14);
		pnlPowerSettings.add(lblMinVoltageRipple);
		
		spMinVRipple = new JSpinner();
		spMinVRipple.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.ps_minVolatgeRipple=((Float) spMinVRipple.getValue()).floatValue();
			}
		});
		spMinVRipple.setModel(new SpinnerNumberModel(new Float(0), null, null, new Float(1)));
		spMinVRipple.setBounds(10, 214, 89, 20);
		pnlPowerSettings.add(spMinVRipple);
		
		JLabel lblMinimumCurrentRipple = new JLabel(FacileParam.loadLanguage("lblMinimumCurrentRipple"));
		lblMinimumCurrentRipple.setBounds(10, 245, 164, 14);
		pnlPowerSettings.add(lblMinimumCurrentRipple);
		
		spMinCurrentRipple = new JSpinner();
		spMinCurrentRipple.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.ps_minCurrentRipple=((Float) spMinCurrentRipple.getValue()).floatValue();
			}
		});
		spMinCurrentRipple.setModel(new SpinnerNumberModel(new Float(0), null, null, new Float(1)));
		spMinCurrentRipple.setBounds(10, 260, 89, 20);
		pnlPowerSettings.add(spMinCurrentRipple);
		
		JLabel lblMinmumPowerRipple = new JLabel(FacileParam.loadLanguage("lblMinmumPowerRipple"));
		lblMinmumPowerRipple.setBounds(10, 294, 150, 14);
		pnlPowerSettings.add(lblMinmumPowerRipple);
		
		spMinPRipple = new JSpinner();
		spMinPRipple.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.ps_minPowerRipple=((Float) spMinPRipple.getValue()).floatValue();
			}
		});
		spMinPRipple.setModel(new SpinnerNumberModel(new Float(0), null, null, new Float(1)));
		spMinPRipple.setBounds(10, 309, 89, 20);
		pnlPowerSettings.add(spMinPRipple);
		
		JLabel lblDcFilter = new JLabel(FacileParam.loadLanguage("lblDcFilter"));
		lblDcFilter.setBounds(246, 21, 94, 14);
		pnlPowerSettings.add(lblDcFilter);
		
		spDCFilter = new JSpinner();
		spDCFilter.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// This model holds Integer values, so the value reaches Params as a whole number,
				// and initSettings must set it with an int. A Float set here would fail the
				// Integer cast on the next change.
				Params.ps_DCFilter=((Integer) spDCFilter.getValue()).intValue();
			}
		});
		// The defaults of 10 and 50 hold only until initSettings loads Params.ps_DCFilter and
		// Params.ps_ACFilter. Neither spinner has bounds.
		spDCFilter.setModel(new SpinnerNumberModel(new Integer(10), null, null, new Integer(1)));
		spDCFilter.setBounds(246, 35, 58, 20);
		pnlPowerSettings.add(spDCFilter);
		
		JLabel lblAcFilter = new JLabel(FacileParam.loadLanguage("lblAcFilter"));
		lblAcFilter.setBounds(246, 67, 150, 14);
		pnlPowerSettings.add(lblAcFilter);
		
		spACFilter = new JSpinner();
		spACFilter.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.ps_ACFilter=((Integer) spACFilter.getValue()).intValue();
			}
		});
		spACFilter.setModel(new SpinnerNumberModel(new Integer(50), null, null, new Integer(1)));
		spACFilter.setBounds(246, 81, 58, 20);
		pnlPowerSettings.add(spACFilter);
		
		JEditorPane dtrpnTaTransducerRatio = new JEditorPane();
		dtrpnTaTransducerRatio.setText(FacileParam.loadLanguage("dtrpnTaTransducerRatio"));
		// Read-only block of text from the language table. Turning off editing leaves the text
		// selectable but not changeable.
		dtrpnTaTransducerRatio.setEditable(false);
		dtrpnTaTransducerRatio.setBounds(245, 201, 457, 124);
		pnlPowerSettings.add(dtrpnTaTransducerRatio);
		
		lblMinuteForMaxDemand = new JLabel(FacileParam.loadLanguage("lblMinuteForMaxDemand"));
		lblMinuteForMaxDemand.setBounds(359, 20, 195, 16);
		pnlPowerSettings.add(lblMinuteForMaxDemand);
		
		lblPowerThrExc = new JLabel(FacileParam.loadLanguage("lblPowerThrExc"));
		lblPowerThrExc.setBounds(566, 20, 173, 16);
		pnlPowerSettings.add(lblPowerThrExc);
		
		spMAXDemand = new JSpinner();
		// The 0-60 bounds limit the arrow buttons and committed typing, but
		// SpinnerNumberModel.setValue does not check them. initSettings can therefore load a
		// stored value such as 75 from Params.ps_Min4MaxDemand, after which the up arrow has no
		// next value to step to.
		spMAXDemand.setModel(new SpinnerNumberModel(new Integer(0), new Integer(0), new Integer(60), new Integer(1)));
		spMAXDemand.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.ps_Min4MaxDemand=((Integer) spMAXDemand.getValue()).intValue();
			}
		});
		spMAXDemand.setBounds(359, 35, 58, 20);
		pnlPowerSettings.add(spMAXDemand);
		
		spPowThresholdExc = new JSpinner();
		spPowThresholdExc.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// No model is set, so the JSpinner default applies: a SpinnerNumberModel holding
				// Integer 0, stepping by 1, with no bounds. That default is why the Integer cast
				// here holds.
				Params.ps_PowThresholdExc=((Integer) spPowThresholdExc.getValue()).intValue();
			}
		});
		spPowThresholdExc.setBounds(566, 35, 55, 20);
		pnlPowerSettings.add(spPowThresholdExc);
		
		lblSecondsForMeanRMS = new JLabel(FacileParam.loadLanguage("lblSecondsForMeanRMS"));
		lblSecondsForMeanRMS.setBounds(359, 66, 186, 16);
		pnlPowerSettings.add(lblSecondsForMeanRMS);
		
		spSecMeanRMS = new JSpinner();
		spSecMeanRMS.setModel(new SpinnerNumberModel(new Integer(0), new Integer(0), new Integer(30), new Integer(1)));
		spSecMeanRMS.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.ps_Sec4MeanRMS=((Integer) spSecMeanRMS.getValue()).intValue();
			}
		});
		spSecMeanRMS.setBounds(359, 81, 58, 20);
		pnlPowerSettings.add(spSecMeanRMS);
		
		lblSecForMaxRMS = new JLabel(FacileParam.loadLanguage("lblSecForMaxRMS"));
		lblSecForMaxRMS.setBounds(566, 64, 173, 16);
		pnlPowerSettings.add(lblSecForMaxRMS);
		
		spSecMaxRMS = new JSpinner();
		// Has an upper bound of 30 but no lower bound, unlike the mean spinner (0-30) and the
		// minimum spinner (1-30). Stepping down from the start value of 1 can therefore reach 0
		// and negative values.
		spSecMaxRMS.setModel(new SpinnerNumberModel(new Integer(1), null, new Integer(30), new Integer(1)));
		spSecMaxRMS.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.ps_Sec4MaxRMS=((Integer) spSecMaxRMS.getValue()).intValue();
			}
		});
		spSecMaxRMS.setBounds(566, 81, 55, 20);
		pnlPowerSettings.add(spSecMaxRMS);
		
		lblSecForMinRMS = new JLabel(FacileParam.loadLanguage("lblSecForMinRMS"));
		lblSecForMinRMS.setBounds(359, 111, 186, 16);
		pnlPowerSettings.add(lblSecForMinRMS);
		
		spSecForMinRMS = new JSpinner();
		spSecForMinRMS.setModel(new SpinnerNumberModel(new Integer(1), new Integer(1), new Integer(30), new Integer(1)));
		spSecForMinRMS.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.ps_Sec4MinRMS=((Integer) spSecForMinRMS.getValue()).intValue();
			}
		});
		spSecForMinRMS.setBounds(359, 126, 58, 20);
		pnlPowerSettings.add(spSecForMinRMS);
		
		JPanel pnlGroup1 = new JPanel();
		pnlGroup1.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.BLACK, null, null, null));
		// The five bordered frames on this tab are added after the controls they surround. With no
		// layout manager, children added later are painted beneath earlier ones, so each opaque
		// frame sits behind its spinners and labels. Adding the frames first would paint them over
		// the controls.
		pnlGroup1.setBounds(5, 15, 195, 179);
		pnlPowerSettings.add(pnlGroup1);
		
		JPanel pnlGroup2 = new JPanel();
		pnlGroup2.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.BLACK, null, null, null));
		pnlGroup2.setBounds(5, 194, 195, 148);
		pnlPowerSettings.add(pnlGroup2);
		
		JPanel pnlGroup3 = new JPanel();
		pnlGroup3.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.BLACK, null, null, null));
		pnlGroup3.setBounds(212, 15, 138, 109);
		pnlPowerSettings.add(pnlGroup3);
		
		pnlGroup4 = new JPanel();
		pnlGroup4.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.BLACK, null, null, null));
		pnlGroup4.setBounds(355, 12, 382, 49);
		pnlPowerSettings.add(pnlGroup4);
		
		pnlGroup5 = new JPanel();
		pnlGroup5.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.BLACK, null, null, null));
		pnlGroup5.setBounds(355, 63, 384, 89);
		pnlPowerSettings.add(pnlGroup5);

		JPanel pnlAlarmSettings = new JPanel();
        tabbedPane.addTab(FacileParam.loadLanguage("panel3"), null, pnlAlarmSettings, null);
        pnlAlarmSettings.setLayout(null);

		btnFactoryDefault3 = new JButton(FacileParam.loadLanguage("btnFactoryDefault"));
		btnFactoryDefault3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Params.setFactoryDefault();
				initSettings();
			}
		});
		btnFactoryDefault3.setFont(new Font("Tahoma", Font.BOLD, 16));
		btnFactoryDefault3.setBounds(585, 412, 152, 58);
		pnlAlarmSettings.add(btnFactoryDefault3);
		
		chckbxFailEeprom = new JCheckBox(FacileParam.loadLanguage("chckbxFailEeprom"));
		chckbxFailEeprom.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// A checkbox's ChangeListener fires on rollover, press and arming as well as on
				// selection. Each call recomputes the value from isSelected, so the repeated
				// writes store the same 0 or 1. All fourteen alarm checkboxes below work the same
				// way.
				Params.a_FAILEEPROM=convertBoolToInt(chckbxFailEeprom.isSelected());
			}
		});
		chckbxFailEeprom.setBounds(30, 21, 200, 23);
		pnlAlarmSettings.add(chckbxFailEeprom);
		
		chckbxPhaseReversal = new JCheckBox(FacileParam.loadLanguage("chckbxPhaseReversal"));
		chckbxPhaseReversal.setVisible(true);
		chckbxPhaseReversal.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_PHASEREVERSAL=convertBoolToInt(chckbxPhaseReversal.isSelected());
			}
		});
		chckbxPhaseReversal.setBounds(30, 47, 200, 23);
		pnlAlarmSettings.add(chckbxPhaseReversal);
		
		chckbxIOverrange = new JCheckBox(FacileParam.loadLanguage("chckbxIOverrange"));
		chckbxIOverrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_I1OVERRANGE=convertBoolToInt(chckbxIOverrange.isSelected());
			}
		});
		chckbxIOverrange.setBounds(30, 73, 200, 23);
		pnlAlarmSettings.add(chckbxIOverrange);
		
		chckbxIUnderrange = new JCheckBox(FacileParam.loadLanguage("chckbxIUnderrange"));
		chckbxIUnderrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_I1UNDERRANGE=convertBoolToInt(chckbxIUnderrange.isSelected());
			}
		});
		chckbxIUnderrange.setBounds(30, 102, 200, 23);
		pnlAlarmSettings.add(chckbxIUnderrange);
		
		chckbxI2Overrange = new JCheckBox(FacileParam.loadLanguage("chckbxI2Overrange"));
		chckbxI2Overrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_I2OVERRANGE=convertBoolToInt(chckbxI2Overrange.isSelected());
			}
		});
		chckbxI2Overrange.setBounds(30, 128, 200, 23);
		pnlAlarmSettings.add(chckbxI2Overrange);
		
		chckbxI2Underrange = new JCheckBox(FacileParam.loadLanguage("chckbxI2Underrange"));
		chckbxI2Underrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_I2UNDERRANGE=convertBoolToInt(chckbxI2Underrange.isSelected());
			}
		});
		chckbxI2Underrange.setBounds(30, 154, 200, 23);
		pnlAlarmSettings.add(chckbxI2Underrange);
		
		chckbxI3Overrange = new JCheckBox(FacileParam.loadLanguage("chckbxI3Overrange"));
		chckbxI3Overrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_I3OVERRANGE=convertBoolToInt(chckbxI3Overrange.isSelected());
			}
		});
		chckbxI3Overrange.setBounds(30, 180, 200, 23);
		pnlAlarmSettings.add(chckbxI3Overrange);
		
		chckbxI3Underrange = new JCheckBox(FacileParam.loadLanguage("chckbxI3Underrange"));
		chckbxI3Underrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_I3UNDERRANGE=convertBoolToInt(chckbxI3Underrange.isSelected());
			}
		});
		chckbxI3Underrange.setBounds(30, 206, 200, 23);
		pnlAlarmSettings.add(chckbxI3Underrange);
		
		chckbxVOverrange = new JCheckBox(FacileParam.loadLanguage("chckbxVOverrange"));
		chckbxVOverrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_V1OVERRANGE=convertBoolToInt(chckbxVOverrange.isSelected());
			}
		});
		chckbxVOverrange.setBounds(30, 232, 200, 23);
		pnlAlarmSettings.add(chckbxVOverrange);
		
		chckbxVUnderrange = new JCheckBox(FacileParam.loadLanguage("chckbxVUnderrange"));
		chckbxVUnderrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_V1UNDERRANGE=convertBoolToInt(chckbxVUnderrange.isSelected());
			}
		});
		chckbxVUnderrange.setBounds(30, 258, 200, 23);
		pnlAlarmSettings.add(chckbxVUnderrange);
		
		chckbxV2Overrange = new JCheckBox(FacileParam.loadLanguage("chckbxV2Overrange"));
		chckbxV2Overrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_V2OVERRANGE=convertBoolToInt(chckbxV2Overrange.isSelected());
			}
		});
		chckbxV2Overrange.setBounds(30, 284, 200, 23);
		pnlAlarmSettings.add(chckbxV2Overrange);
		
		chckbxV2Underrange = new JCheckBox(FacileParam.loadLanguage("chckbxV2Underrange"));
		chckbxV2Underrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_V2UNDERRANGE=convertBoolToInt(chckbxV2Underrange.isSelected());
			}
		});
		chckbxV2Underrange.setBounds(30, 310, 200, 23);
		pnlAlarmSettings.add(chckbxV2Underrange);
		
		chckbxV3Overrange = new JCheckBox(FacileParam.loadLanguage("chckbxV3Overrange"));
		chckbxV3Overrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_V3OVERRANGE=convertBoolToInt(chckbxV3Overrange.isSelected());
			}
		});
		chckbxV3Overrange.setBounds(30, 336, 200, 23);
		pnlAlarmSettings.add(chckbxV3Overrange);
		
		chckbxV3Underrange = new JCheckBox(FacileParam.loadLanguage("chckbxV3Underrange"));
		chckbxV3Underrange.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_V3UNDERRANGE=convertBoolToInt(chckbxV3Underrange.isSelected());
			}
		});
		chckbxV3Underrange.setBounds(30, 360, 200, 23);
		pnlAlarmSettings.add(chckbxV3Underrange);
		
		JLabel lblAlarmAddress = new JLabel(FacileParam.loadLanguage("lblAlarmAddress"));
		lblAlarmAddress.setBounds(441, 96, 177, 16);
		pnlAlarmSettings.add(lblAlarmAddress);
		
		cbAlarmAddress = new JComboBox();
		cbAlarmAddress.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Maps the list position to a register address through alarmStatusReg, so the
				// items added to cbAlarmAddress must be in the same order as that array. Clearing
				// the list fires this with index -1, which is ignored.
				if (cbAlarmAddress.getSelectedIndex() != -1)
					Params.a_AlarmRegisterStartAddress=Params.alarmStatusReg[cbAlarmAddress.getSelectedIndex()];
			}
		});
                  
		cbAlarmAddress.setBounds(441, 115, 177, 20);
		pnlAlarmSettings.add(cbAlarmAddress);
		
		JPanel pnlAlarmEvents = new JPanel();
		pnlAlarmEvents.setBorder(new LineBorder(new Color(0, 0, 0)));
		pnlAlarmEvents.setBounds(16, 12, 407, 383);
		// Added after the fourteen checkboxes, so it is painted beneath them and only its border
		// shows around them. The checkboxes remain children of the tab itself, so their bounds are
		// measured from the tab, not from this panel.
		pnlAlarmSettings.add(pnlAlarmEvents);
		pnlAlarmEvents.setLayout(null);
		
		lblAttention1 = new JLabel(FacileParam.loadLanguage("lblAttention1"));
		lblAttention1.setFont(new Font("Dialog", Font.BOLD, 12));
		lblAttention1.setVerticalTextPosition(SwingConstants.TOP);
		lblAttention1.setVerticalAlignment(SwingConstants.TOP);
		lblAttention1.setBounds(245, 12, 150, 178);
		pnlAlarmEvents.add(lblAttention1);
		
		pnlThresholdAlarm = new JPanel();
		pnlThresholdAlarm.setBorder(new LineBorder(new Color(0, 0, 0)));
		pnlThresholdAlarm.setBounds(425, 12, 312, 388);
		// Added after the alarm address list and its label, which lie inside its area, so they
		// paint on top of it. The spinners and the mode list added to it later use coordinates
		// relative to this panel.
		pnlAlarmSettings.add(pnlThresholdAlarm);
		pnlThresholdAlarm.setLayout(null);
		
		lblAttention2 = new JLabel(FacileParam.loadLanguage("lblAttention2"));
		lblAttention2.setVerticalTextPosition(SwingConstants.TOP);
		lblAttention2.setVerticalAlignment(SwingConstants.TOP);
		lblAttention2.setBounds(12, 12, 288, 64);
		pnlThresholdAlarm.add(lblAttention2);
		
		lblAlarmTripValue2 = new JLabel(FacileParam.loadLanguage("lblAlarmTripValue2"));
		lblAlarmTripValue2.setBounds(14, 278, 114, 16);
		pnlThresholdAlarm.add(lblAlarmTripValue2);
		
		// Shown only for modes 2 and 3 of cbAlarmTresh. Its listener writes
		// Params.a_AlarmTripValue2 on every change, whether the spinner is visible or not.
		spAlarmTripValue2 =  new JSpinner();
		spAlarmTripValue2.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Params.a_AlarmTripValue2=((Float) spAlarmTripValue2.getValue()).floatValue();
			}
		});
		spAlarmTripValue2.setModel(new SpinnerNumberModel(new Float(0), null, null, new Float(1)));
		spAlarmTripValue2.setBounds(14, 294, 114, 20);
		pnlThresholdAlarm.add(spAlarmTripValue2);
		
		JLabel lblAlarmHysteresis = new JLabel(FacileParam.loadLanguage("lblAlarmHysteresis"));
		lblAlarmHysteresis.setBounds(12, 240, 116, 16);
		pnlThresholdAlarm.add(lblAlarmHysteresis);
		
		spAlarmHysteresis = new JSpinner();
		spAlarmHysteresis.setBounds(12, 257, 116, 20);
		pnlThresholdAlarm.add(spAlarmHysteresis);
        spAlarmHysteresis.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                Params.a_AlarmHysteresis=((Float) spAlarmHysteresis.getValue()).floatValue();
            }
        });
		spAlarmHysteresis.setModel(new SpinnerNumberModel(new Float(0), null, null, new Float(1)));
		
		JLabel lblAlarmThreshold = new JLabel(FacileParam.loadLanguage("lblAlarmThreshold"));
		lblAlarmThreshold.setBounds(11, 203, 117, 16);
		pnlThresholdAlarm.add(lblAlarmThreshold);
		
		spAlarmThreshold = new JSpinner();
		spAlarmThreshold.setBounds(12, 220, 116, 20);
		pnlThresholdAlarm.add(spAlarmThreshold);
        spAlarmThreshold.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // The spinner labelled as the threshold feeds Params.a_AlarmTripValue, while
                // spAlarmTripValue2 feeds the second trip value. The Float model is installed
                // after the listener, which works because the listener sits on the spinner, not on
                // the model.
                Params.a_AlarmTripValue=((Float) spAlarmThreshold.getValue()).floatValue();
            }
        });
        spAlarmThreshold.setModel(new SpinnerNumberModel(new Float(0), null, null, new Float(1)));
		
		cbAlarmTresh = new JComboBox();
		cbAlarmTresh.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Splits the four modes into two flags: Params.a_AlarmTresh_1 is the high bit and
				// a_AlarmTresh_2 the low bit, so index 2 gives (1, 0) and index 3 gives (1, 1).
				// The second trip value is shown only when the high bit is set. A cleared
				// selection (-1) matches no branch and changes nothing.
				if(cbAlarmTresh.getSelectedIndex()==0){
                    Params.a_AlarmTresh_1=0;
                    Params.a_AlarmTresh_2=0;
                    lblAlarmTripValue2.setVisible(false);
                    spAlarmTripValue2.setVisible(false);
                }
                else if(cbAlarmTresh.getSelectedIndex()==1){
                    Params.a_AlarmTresh_1=0;
                    Params.a_AlarmTresh_2=1;
                    lblAlarmTripValue2.setVisible(false);
                    spAlarmTripValue2.setVisible(false);

                }else if(cbAlarmTresh.getSelectedIndex()==2){
                    Params.a_AlarmTresh_1=1;
                    Params.a_AlarmTresh_2=0;
                    lblAlarmTripValue2.setVisible(true);
                    spAlarmTripValue2.setVisible(true);

                }else if(cbAlarmTresh.getSelectedIndex()==3){
                    Params.a_AlarmTresh_1=1;
                    Params.a_AlarmTresh_2=1;
                    lblAlarmTripValue2.setVisible(true);
                    spAlarmTripValue2.setVisible(true);

                }
			}
		});
		cbAlarmTresh.setModel(new DefaultComboBoxModel(new String[] {FacileParam.loadLanguage("cbAlarmTresh1"), FacileParam.loadLanguage("cbAlarmTresh2"), FacileParam.loadLanguage("cbAlarmTresh3"), FacileParam.loadLanguage("cbAlarmTresh4")}));
		cbAlarmTresh.setBounds(12, 166, 183, 25);
		pnlThresholdAlarm.add(cbAlarmTresh);
		
		pnlFirmware = new JPanel();
		pnlFirmware.setVisible(false);
        tabbedPane.addTab("Firmware upgrade", null, pnlFirmware, null);
        pnlFirmware.setLayout(null);
		
		JButton btnFWUpdate = new JButton("New button");
		btnFWUpdate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
            	 ev_handler.executeEvent(EventsEnum.InitFWUpdate);
			}
		});
		btnFWUpdate.setBounds(12, 12, 98, 26);
		pnlFirmware.add(btnFWUpdate);
        tabbedPane.remove(pnlFirmware);
        // Must come last: it writes into every control field and reads the alarm widgets, so any
        // of them still unassigned here would cause a NullPointerException.
        initSettings();

	}


    /**
     * Stores the handler used by the clock and firmware buttons. A later call replaces the earlier
     * handler.
     */
    public void setEventHandler(EventsInterface evh){
        this.ev_handler=evh;
    }

    /**
     * Resets Params to its defaults and redraws the controls from them, the same pair of calls
     * that the factory-default buttons use.
     */
    public void defaultPage() {
        Params.setFactoryDefault();
        initSettings();
    }

    /**
     * Copies Params into the controls. Each setter fires that control's listener, which writes the
     * value back into the same Params field, so the round trip leaves Params unchanged as long as
     * each value fits its control. A setter that finds the control already holding the value fires
     * nothing. The combo box indices must be within their list sizes, and spinner values must
     * match their model's boxed type, or a setter or listener throws.
     */
    public void initSettings(){

    	System.out.println("Energy saving: " + Params.gs_energySaving);
                   spMBAddress.setValue(Params.mbAddr);
                    spDelay.setValue(Params.mbDelay);
                    cbParity.setSelectedIndex(Params.mbParity);
                    cbBaudRate.setSelectedIndex(Params.mbBaud);
                    cbMeasCurrentChannel.setSelectedIndex(Params.gs_currentMeasrementType);
                  	cbConnection.setSelectedIndex(Params.gs_connection);
                    cbFFT.setSelectedIndex(Params.gs_fft);
                    cbHPFFilter.setSelectedIndex(Params.gs_hpfFilter);
                    cbReactivePower.setSelectedIndex(Params.gs_reactivePowCalc);
                    cbRS485.setSelectedIndex(Params.gs_rs485switch);
                    cbFreqDetection.setSelectedIndex(Params.gs_freqDetectioCH);
                    cbVoltageInputType.setSelectedIndex(Params.gs_voltageInputType);
                    cbEnergySaving.setSelectedIndex(Params.gs_energySaving);
                    cbEfficientMeas.setSelectedIndex(Params.gs_efficiencyMeas);
                    cbMeasType.setSelectedIndex(Params.gs_measType);
                    cbIntegratorCond.setSelectedIndex(Params.gs_integratorCondition);
                   	cbFilteredMeas.setSelectedIndex(Params.gs_filteredMeas);
                   	
                    // These setters box their arguments, so the spinners with Float models need
                    // float values from Params and the ones with Integer models need int values,
                    // to match the casts in their listeners.
                    spTARatio.setValue(Params.ps_TAratio);
                    spTADelay.setValue(Params.ps_TAdelay);
                    spTVRatio.setValue(Params.ps_TVratio);
    				spTVDelay.setValue(Params.ps_TVdelay);
    				spMinCurrentRipple.setValue(Params.ps_minCurrentRipple);
    				spMinPRipple.setValue(Params.ps_minPowerRipple);
    				spMinVRipple.setValue(Params.ps_minVolatgeRipple);
    				spDCFilter.setValue(Params.ps_DCFilter);
    				spACFilter.setValue(Params.ps_ACFilter);
    				spMAXDemand.setValue(Params.ps_Min4MaxDemand);
    				spSecMeanRMS.setValue(Params.ps_Sec4MeanRMS);
    				spSecForMinRMS.setValue(Params.ps_Sec4MinRMS);
    				spPowThresholdExc.setValue(Params.ps_PowThresholdExc);
    				spSecMaxRMS.setValue(Params.ps_Sec4MaxRMS);

    				// Any non-zero value counts as checked. A stored 2 shows a tick, and if this
    				// changes the box, its listener writes 1 back, so Params ends up holding 1.
    				chckbxFailEeprom.setSelected(convertIntToBool(Params.a_FAILEEPROM));
    				chckbxPhaseReversal.setSelected(convertIntToBool(Params.a_PHASEREVERSAL));
    				chckbxIOverrange.setSelected(convertIntToBool(Params.a_I1OVERRANGE));
    				chckbxIUnderrange.setSelected(convertIntToBool(Params.a_I1UNDERRANGE));
    				chckbxI2Overrange.setSelected(convertIntToBool(Params.a_I2OVERRANGE));
    				chckbxI2Underrange.setSelected(convertIntToBool(Params.a_I2UNDERRANGE));
    				chckbxI3Overrange.setSelected(convertIntToBool(Params.a_I3OVERRANGE));
    				chckbxI3Underrange.setSelected(convertIntToBool(Params.a_I3UNDERRANGE));
    				chckbxVOverrange.setSelected(convertIntToBool(Params.a_V1OVERRANGE));
    				chckbxVUnderrange.setSelected(convertIntToBool(Params.a_V1UNDERRANGE));
    				chckbxV2Overrange.setSelected(convertIntToBool(Params.a_V2OVERRANGE));
    				chckbxV2Underrange.setSelected(convertIntToBool(Params.a_V2UNDERRANGE));
    				chckbxV3Overrange.setSelected(convertIntToBool(Params.a_V3OVERRANGE));
    				chckbxV3Underrange.setSelected(convertIntToBool(Params.a_V3UNDERRANGE));
                    
    				spAlarmHysteresis.setValue(Params.a_AlarmHysteresis);
    				spAlarmThreshold.setValue(Params.a_AlarmTripValue);
    				spAlarmTripValue2.setValue(Params.a_AlarmTripValue2);
    				
    				// the two threshold flags form a 2-bit binary index into cbAlarmTresh
    				int sel=Integer.parseInt(String.valueOf(Params.a_AlarmTresh_1) + String.valueOf(Params.a_AlarmTresh_2), 2);

    				// Each flag must be 0 or 1. Flags (1, 0) form "10", which parses to 2, and (1,
    				// 1) gives 3. A flag of 2 would form a string such as "20", which
    				// Integer.parseInt rejects in base 2 by throwing NumberFormatException.
    				cbAlarmTresh.setSelectedIndex(sel);

    				// The list is cleared and filled again. Its first item is selected as it is
    				// added, which overwrites Params, so the stored address is put back before the
    				// search below.
    				int alarmAddress = Params.a_AlarmRegisterStartAddress;
    				cbAlarmAddress.removeAllItems();
    				if(Params.machineID==23){
    					cbAlarmAddress.removeAllItems();
                    // The list entries and alarmStatusReg share positions: the entry at index i
                    // stands for the register address alarmStatusReg[i]. This holds for
                    // alarmNames23 here and for alarmNames28 in the other branches, since both are
                    // matched against the same array.
                    for(int i=0;i<=Params.alarmNames23.length-1;i++){
                        cbAlarmAddress.addItem(Params.alarmNames23[i]);
                        }
    					// ID 23 hides the clock controls, the phase reversal check, the voltage
    					// input type, the demand, power threshold and RMS spinners with their
    					// labels, and the two frames around them. None of the other branches makes
    					// these visible again.
    					lblMinuteForMaxDemand.setVisible(false);
    					spMAXDemand.setVisible(false);
    					lblSecondsForMeanRMS.setVisible(false);
    					spSecMeanRMS.setVisible(false);
    					lblSecForMinRMS.setVisible(false);
    					spSecForMinRMS.setVisible(false);
    					lblPowerThrExc.setVisible(false);
    					spPowThresholdExc.setVisible(false);
    					lblSecForMaxRMS.setVisible(false);
    					spSecMaxRMS.setVisible(false);
    					pnlGroup4.setVisible(false);
    					pnlGroup5.setVisible(false);
    					chckbxPhaseReversal.setVisible(false);
    					lblDay.setVisible(false);
    					lblMonth.setVisible(false);
    					lblYear.setVisible(false);
    					lblHour.setVisible(false);
    					lblMinute.setVisible(false);
    					spYear.setVisible(false);
    					cbMonth.setVisible(false);
    					spDay.setVisible(false);
    					spHour.setVisible(false);
    					spMinute.setVisible(false);
    					btnReadDT.setVisible(false);
    					btnSendDT.setVisible(false);
    					btnSyncDTPC.setVisible(false);
    					lblVoltageInputType.setVisible(false);
    					cbVoltageInputType.setVisible(false);
    					lblMinuteForMaxDemand.setVisible(false);
    					spMAXDemand.setVisible(false);
    					lblPowerThrExc.setVisible(false);
    					spPowThresholdExc.setVisible(false);
    					lblSecondsForMeanRMS.setVisible(false);
    					spSecMeanRMS.setVisible(false);
    					lblSecForMaxRMS.setVisible(false);
    					spSecMaxRMS.setVisible(false);
    					lblSecForMinRMS.setVisible(false);
    					spSecForMinRMS.setVisible(false);
    					pnlGroup4.setVisible(false);
    					pnlGroup5.setVisible(false);
    				}
                else if(Params.machineID==28)
                {
                    // For ID 28 the alarm list is filled from alarmNames28, and the phase reversal
                    // check and voltage input type are made visible. The FFT label and list keep
                    // whatever visibility they had before.
                    cbAlarmAddress.removeAllItems();
                    for(int i=0;i<=Params.alarmNames28.length-1;i++){
                        cbAlarmAddress.addItem(Params.alarmNames28[i]);
                    }
                    chckbxPhaseReversal.setVisible(true);
                    lblVoltageInputType.setVisible(true);
                    cbVoltageInputType.setVisible(true);
                    chckbxPhaseReversal.setVisible(true);
                    cbVoltageInputType.setVisible(true);
                }
                else
    				{
                    // Any other ID also uses alarmNames28, and in addition to what ID 28 shows it
                    // makes the FFT label and list visible.
                    cbAlarmAddress.removeAllItems();
                    for(int i=0;i<=Params.alarmNames28.length-1;i++){
                        cbAlarmAddress.addItem(Params.alarmNames28[i]);
                    }
                    chckbxPhaseReversal.setVisible(true);
                    lblFftRepresentation.setVisible(true);
                    cbFFT.setVisible(true);
                    lblVoltageInputType.setVisible(true);
                    cbVoltageInputType.setVisible(true);
                    cbFFT.setVisible(true);
    				}
    				Params.a_AlarmRegisterStartAddress = alarmAddress;
    				// Looks for the restored address in alarmStatusReg and selects the list entry
    				// at the first matching position. That selection fires the list's listener,
    				// which writes the same address back. If no position matches, the first entry
    				// stays selected while Params keeps the restored address.
    				for(int i=0;i<Params.alarmStatusReg.length-1;i++)
    				{
                        if(Params.alarmStatusReg[i]==Params.a_AlarmRegisterStartAddress){
                         cbAlarmAddress.setSelectedIndex(i);
                         break; 
                        }
                        
    					if(Params.machineID==28)
    					{
    					lblVoltageInputType.setVisible(true);
                        cbVoltageInputType.setVisible(true);
                        chckbxPhaseReversal.setVisible(true);
                        cbVoltageInputType.setVisible(true);
    					}
    					if(Params.machineID==23)
    					{
           					chckbxPhaseReversal.setVisible(false);
           					lblDay.setVisible(false);
           					lblMonth.setVisible(false);
           					lblYear.setVisible(false);
           					lblHour.setVisible(false);
           					lblMinute.setVisible(false);
           					spYear.setVisible(false);
           					cbMonth.setVisible(false);
           					spDay.setVisible(false);
        					spHour.setVisible(false);
        					spMinute.setVisible(false);
           					btnReadDT.setVisible(false);
        					btnSendDT.setVisible(false);
        					btnSyncDTPC.setVisible(false);
        					lblVoltageInputType.setVisible(false);
        					cbVoltageInputType.setVisible(false);
        					lblMinuteForMaxDemand.setVisible(false);
   	    					spMAXDemand.setVisible(false);
   	    					lblPowerThrExc.setVisible(false);
   	    					spPowThresholdExc.setVisible(false);
   	    					lblSecondsForMeanRMS.setVisible(false);
   	    					spSecMeanRMS.setVisible(false);
   	    					lblSecForMaxRMS.setVisible(false);
   	    					spSecMaxRMS.setVisible(false);
   	    					lblSecForMinRMS.setVisible(false);
   	    					spSecForMinRMS.setVisible(false);
   	    					pnlGroup4.setVisible(false);
   	    					pnlGroup5.setVisible(false);

    					}
    					if(Params.machineID==32)
    					{
    	                    lblFftRepresentation.setVisible(true);
    	                    cbFFT.setVisible(true);
    	                    lblVoltageInputType.setVisible(true);
    	                    cbVoltageInputType.setVisible(true);
    	                    cbFFT.setVisible(true);
    				    }
    					if (cbAlarmTresh.getSelectedIndex()==0||cbAlarmTresh.getSelectedIndex()==1){
    						spAlarmTripValue2.setVisible(false);
    						lblAlarmTripValue2.setVisible(false);
    					}
    				}

    }



    /**
     * Expects registers in the order year, month (1-12), day, hour, minute. Any exception is
     * caught and dropped, which leaves the controls set before the failing step unchanged
     * afterwards. Fewer than five registers end the run at the first missing index.
     */
    public void setRTC(int[] regs){
        try {
            spYear.setValue(new Integer(2000));
            spYear.setValue(new Integer(regs[0]));

            // Turns the month number into a list index: 3 selects MARCH at index 2. A month of 13
            // gives index 12, which makes setSelectedIndex throw, so day, hour and minute are not
            // updated. A month of 0 gives -1, which just clears the selection.
            cbMonth.setSelectedIndex(regs[1] - 1);
            spDay.setValue(new Integer(regs[2]));
            spHour.setValue(new Integer(regs[3]));
            spMinute.setValue(new Integer(regs[4]));
        }catch (Exception e){
        }
    }

    /**
     * The inverse of setRTC: it returns year, month, day, hour and minute, and adds 1 to the list
     * index, so MARCH at index 2 gives 3. With no month selected the index is -1 and the month
     * register is 0. The casts unbox the Integer values held by the clock spinners.
     */
    public int[] getRTC() {
        int[] regs = new int[5];

        regs[0] = (int) spYear.getValue();
        regs[1] = cbMonth.getSelectedIndex() + 1;
        regs[2] = (int) spDay.getValue();
        regs[3] = (int) spHour.getValue();
        regs[4] = (int) spMinute.getValue();

        return regs;

    }

    private int convertBoolToInt(boolean boolValue){
        // Gives the 0 or 1 that the alarm fields in Params hold for a checkbox state.
        return boolValue ? 1 : 0;
    }

    private boolean convertIntToBool(int intValue){
        // Any non-zero value maps to true, so 1 and 2 both give a ticked box.
        return intValue != 0 ? true : false;
    }


 }
