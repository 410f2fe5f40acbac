/*
 * Shows electrical readings held in raw int register blocks (energies, RMS values, peaks,
 * distortion, time-based statistics, demand dates and status bits) in a Swing panel, and lets the
 * user stage edits of some of them. The constructor lays out eight tabs of labelled text fields, a
 * table, a grid of red or green status squares, a progress bar and a status line, all at absolute
 * coordinates. Each showValues call decodes the blocks through the FacileApp converters and writes
 * the results into the fields, the table and the squares. Clicking an energy or peak field runs
 * modifyValue, which opens an EditNum editor and, if it is accepted, records a pending write (a
 * kind code, a source code and a value) that other code reads through the getters and clears with
 * resetWritePending or clearWritePending. The reset button records a pending write with no value
 * through setWrite.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.MaskFormatter;

/**
 * Swing panel for the measurement view. The fields below are given their components by the
 * constructor.
 */
public class Measurement extends JPanel {

	// Declare an instance of the main class
	private FacileApp fapp;

	/**
	 * Not final; set by setEventHandler, so check it for null before calling through it.
	 */
	private EventsInterface ev_handler;

	/**
	 * Incremented once at the start of every showValues call, starting from 0; being an int, it
	 * wraps to a negative number after 2147483647 calls.
	 */
	int showCount = 0;

	private String scomm; // Communication type

	// Variables for write ahead
	private int write_pend; // Is there a write pending ?
	/**
	 * write_pend above takes four values in the shown code: 0 when nothing is pending, 1 after an
	 * accepted integer edit or a modifyValue call with m 0, 2 after an accepted float edit, and 3
	 * after setWrite. write_source keeps the code that caused it, so clicking txtEnergie3 and
	 * pressing the reset button both leave 3 here, and only write_pend (1 against 3) tells them
	 * apart.
	 */
	private int write_source; // What triggered the pending write ?
	/**
	 * Set only when modifyValue accepts an integer edit; a float edit, setWrite or a source-0
	 * request leave the value from the last integer edit in place, and neither reset method clears
	 * it.
	 */
	private long write_val; // The new value to be written
	/**
	 * Set only when a float edit (codes above 100) is accepted; like write_val, it keeps its last
	 * value after resetWritePending or clearWritePending.
	 */
	private float write_fval; // Float value ready to write

	// Globals
	private int selectedTabIndex = 0;

	/**
	 * Stepped in tens by avanzamento and set directly through setPbar; it sits at y 530, below the
	 * tabs and the status squares.
	 */
	private JProgressBar pBar;
	/**
	 * Free text line beside the progress bar: setCommString and setNoCommunication replace its
	 * text, while showValues adds a temperature reading to the end of whatever text it already
	 * holds.
	 */
	private JLabel lblCommunication;

	// Declare the JFrame object
	private JFrame jf;

	// Status registers
	boolean stat1[] = new boolean[32];
	/**
	 * stat1 above is rewritten by every showValues call: entries 0 to 15 take the bits of
	 * status1[0] and entries 16 to 31 the bits of status2[0], lowest bit first.
	 */
	boolean stat2[] = new boolean[16];

	// Error panels
	JPanel pnlErr1;
	/**
	 * Each of these panels, from pnlErr1 on, is a 15 by 15 square that showValues turns red or
	 * green: pnlErr1 to pnlErr16 follow status1[0] to status1[15], pnlErr17, pnlErr20, pnlErr28,
	 * pnlErr29 and pnlErr30 follow status2 entries 0, 3, 13, 14 and 15, and pnlErr31 follows the
	 * first value of phaseOrderAlarm.
	 */
	JPanel pnlErr2;
	JPanel pnlErr3;
	JPanel pnlErr4;
	JPanel pnlErr5;
	JPanel pnlErr6;
	JPanel pnlErr7;
	JPanel pnlErr8;
	JPanel pnlErr9;
	JPanel pnlErr10;
	JPanel pnlErr11;
	JPanel pnlErr12;
	JPanel pnlErr13;
	JPanel pnlErr14;
	JPanel pnlErr15;
	JPanel pnlErr16;
	JPanel pnlErr17;
	/**
	 * The constructor creates no panel for this field, so it stays null and any call through it
	 * throws NullPointerException.
	 */
	JPanel pnlErr19;
	JPanel pnlErr20;
	JPanel pnlErr28;
	JPanel pnlErr29;
	JPanel pnlErr30;
	JPanel pnlErr31;

	// Error labels
	JLabel lblPhaseOrder;
	JLabel lblV2UnderRange;

	/**
	 * The only energy label given an explicit 11-point plain font, matching txtEnergie1; the other
	 * energy labels use the default label font.
	 */
	private JLabel lblKWh1;
	/**
	 * txtEnergie1 to txtEnergie28 are numbered by register position: 1 to 14 come from
	 * energies_pt1 and 15 to 28 from energies_pt2, each four registers after the one before. The
	 * same number is the code each field passes to modifyValue when clicked, and since it is below
	 * 100 it selects the integer editor.
	 */
	private JTextField txtEnergie1;
	private JTextField txtEnergie2;
	private JTextField txtEnergie3;
	private JTextField txtEnergie4;
	private JTextField txtEnergie5;
	private JTextField txtEnergie6;
	private JTextField txtEnergie7;

	private JTextField txtEnergie9;
	private JTextField txtEnergie10;

	private JTextField txtEnergie11;
	private JTextField txtEnergie12;

	private JTextField txtEnergie13;
	private JTextField txtEnergie14;
	private JTextField txtEnergie15;
	private JTextField txtEnergie22;
	/**
	 * The capacitive and inductive labels are fields while the plain KWh and KVARh labels are
	 * constructor locals; either way, each label pairs with its text field only through the
	 * coordinates set in the constructor.
	 */
	private JLabel lblKvarhcapacitive;
	private JTextField txtEnergie21;
	private JLabel lblKvarhcapacitivevarh;
	private JTextField txtEnergie23;
	private JLabel lblKvarhcapacitivevarh_1;
	private JTextField txtEnergie24;
	private JLabel lblKvarhsumcapacitive;
	private JTextField txtEnergie16;
	private JLabel lblKvarhinductive;
	private JTextField txtEnergie17;
	private JLabel lblKvarhinductive_1;
	private JTextField txtEnergie18;
	private JLabel lblKvarhinductive_2;
	private JTextField txtEnergie19;
	private JLabel lblKwhsumplus;
	private JTextField txtEnergie8;
	private JLabel lblKvarhsuminductive;
	private JTextField txtEnergie20;
	private JLabel lblKvah1;
	private JTextField txtEnergie25;
	private JLabel lblKvah2;
	private JTextField txtEnergie26;
	private JLabel lblKvah3;
	private JTextField txtEnergie27;
	private JLabel lblKvahsum;
	private JTextField txtEnergie28;
	private JLabel lblVln;
	/**
	 * txtRMS1 to txtRMS34 take consecutive two-register floats from rms_values: field n reads
	 * offset 2 times (n minus 1), so txtRMS34, under the Frequency label, reads offset 66.
	 */
	private JTextField txtRMS1;
	private JLabel lblVlnnv;
	private JTextField txtRMS2;
	private JLabel lblVlnn;
	private JTextField txtRMS3;
	private JLabel lblVstaravg;
	private JTextField txtRMS4;
	private JLabel lblVll;
	private JTextField txtRMS5;
	private JLabel lblVllv;
	private JTextField txtRMS6;
	private JLabel lblVllv_1;
	private JTextField txtRMS7;
	private JLabel lblVlineavgv;
	private JTextField txtRMS8;
	private JLabel lblIla;
	private JTextField txtRMS9;
	private JLabel lblIla_1;
	private JTextField txtRMS10;
	private JLabel lblIla_2;
	private JTextField txtRMS11;
	private JLabel lblIna;
	private JTextField txtRMS12;
	private JLabel lblIavga;
	private JTextField txtRMS13;
	private JLabel lblPw;
	private JTextField txtRMS14;
	private JLabel lblPw_1;
	private JTextField txtRMS15;
	private JLabel lblPw_2;
	private JTextField txtRMS16;
	private JLabel lblPsumw;
	private JTextField txtRMS17;
	private JLabel lblQvar;
	private JTextField txtRMS18;
	private JLabel lblQvar_1;
	private JTextField txtRMS19;
	private JLabel lblQvar_2;
	private JTextField txtRMS20;
	private JLabel lblQsum;
	private JTextField txtRMS21;
	private JLabel lblSvar;
	private JTextField txtRMS22;
	private JLabel lblSvar_1;
	private JTextField txtRMS23;
	private JLabel lblSvar_2;
	private JTextField txtRMS24;
	private JLabel lblSsumvar;
	private JTextField txtRMS25;
	private JLabel lblPf;
	private JTextField txtRMS26;
	private JLabel lblPf_1;
	private JTextField txtRMS27;
	private JLabel lblPf_2;
	private JTextField txtRMS28;
	private JLabel lblPfph;
	private JTextField txtRMS29;
	private JLabel lblCf;
	private JTextField txtRMS30;
	private JLabel lblCf_1;
	private JTextField txtRMS31;
	private JLabel lblCf_2;
	private JTextField txtRMS32;
	private JLabel lblCfn;
	private JTextField txtRMS33;
	private JLabel lblFrequency;
	private JTextField txtRMS34;
	private JLabel lblVlnpeakv;
	/**
	 * txtPeaks1 to txtPeaks10 read peaks at offsets 0 to 18, two registers per value; clicking one
	 * passes 100 plus its number to modifyValue, which puts it on the float path.
	 */
	private JTextField txtPeaks1;
	private JLabel lblVlnpeakv_1;
	private JTextField txtPeaks2;
	private JLabel lblVlnpeakv_2;
	private JTextField txtPeaks3;
	private JLabel lblVlpeakv;
	private JTextField txtPeaks4;
	private JLabel lblVllpeak;
	private JTextField txtPeaks5;
	private JLabel lblVllpeakv;
	private JTextField txtPeaks6;
	private JLabel lblIlpeaka;
	private JLabel lblIlpeaka_1;
	private JTextField txtPeaks7;
	private JTextField txtPeaks8;
	private JLabel lblIlpeaka_2;
	private JTextField txtPeaks9;
	private JLabel lblInpeaka;
	private JTextField txtPeaks10;
	private JLabel lblV3overrange;
	private JLabel lblV3underrange;
	private JLabel lblZxdetecting;
	private JLabel lblSwitchopen;
	private JLabel lblWhstoringerror;
	private JLabel lblAlarmDetection;
	private JLabel lblLeadingPowerFactor;
	private JLabel lblLeadingPowerFactor_1;
	private JLabel lblLeadingPowerFactor_2;

	/**
	 * Public, like the other time-based tab panels below, so code outside this class can reach
	 * these containers directly.
	 */
	public JPanel pnlDistortion;

	public JPanel pnlVITimeBased;

	public JPanel pnlPTimeBased;

	public JPanel pnlPOverThreshold;

	/**
	 * Public, unlike the other distortion labels, so code outside this class can change its text
	 * or visibility.
	 */
	public  JLabel lblDPF1;

	/**
	 * Holds the scroll pane with the min, max and average table; it uses a BorderLayout, unlike
	 * the other tabs.
	 */
	public JPanel pnlMaxMinAvg1;
	/**
	 * The distortion fields split over three blocks: DPF1, DPF2, DPF3, DPFN and the four TAN_FI
	 * values read distorsion_1 offsets 0 to 14, the K factors read distorsion_2, and the THD and
	 * TDD values read distorsion_3 offsets 0 to 24.
	 */
	private JTextField txtDPF1;
	private JTextField txtDPF2;
	private JTextField txtDPF3;
	private JTextField txtDPFN;

	/**
	 * txtTANFI1, txtTANFI2, txtTANFI3 and txtTANFIAVG read distorsion_1 at offsets 8, 10, 12 and
	 * 14, right after the four DPF values.
	 */
	private JTextField txtTANFI1;
	private JTextField txtTANFI2;
	private JTextField txtTANFI3;
	private JTextField txtTANFIAVG;
	/**
	 * Read from distorsion_2 at offsets 0, 2 and 4; that block is read whenever distorsion_1 is
	 * non-null.
	 */
	private JTextField txtKFactor1;
	private JTextField txtKFactor2;
	private JTextField txtKFactor3;

	/**
	 * THD voltage fields read distorsion_3 offsets 0 to 10 in the order L1, L2, L3, L12, L23, L31.
	 */
	private JTextField txtTHDVL1;
	private JTextField txtTHDVL2;
	private JTextField txtTHDVL3;
	private JTextField txtTHDVL12;
	private JTextField txtTHDVL23;
	private JTextField txtTHDVL31;

	/**
	 * THD current fields continue in distorsion_3 at offsets 12, 14, 16 and 18 for L1, L2, L3 and
	 * N.
	 */
	private JTextField txtTHDIL1;
	private JTextField txtTHDIL2;
	private JTextField txtTHDIL3;
	private JTextField txtTHDIN;

	/**
	 * TDD fields end the distorsion_3 block at offsets 20, 22 and 24, so that block is read up to
	 * offset 24.
	 */
	private JTextField txtTDDIL1;
	private JTextField txtTDDIL2;
	private JTextField txtTDDIL3;
	private JLabel lblVlnrmsavg;
	/**
	 * txtVIT1 to txtVIT19 read VItimebased_1 offsets 0 to 36 and txtVIT20 to txtVIT39 read
	 * VItimebased_2 offsets 0 to 38, two registers per field; for example txtVIT25 reads
	 * VItimebased_2 at 2 times (25 minus 20), which is 10.
	 */
	private JTextField txtVIT1;
	private JLabel lblVlnrmsmax;
	private JTextField txtVIT2;
	private JLabel lblVlnrmsmin;
	private JTextField txtVIT3;
	private JLabel lblVlnrmsavg_1;
	private JTextField txtVIT4;
	private JLabel lblVlrmsmax;
	private JTextField txtVIT5;
	private JLabel lblVlnrmsmin_1;
	private JTextField txtVIT6;
	private JLabel lblVlnrmsavg_2;
	private JTextField txtVIT7;
	private JLabel lblVl3nrmsmax;
	private JTextField txtVIT8;
	private JLabel lblVlnrmsmin_2;
	private JTextField txtVIT9;
	private JLabel lblVstaravgrmsavg;
	private JTextField txtVIT10;
	private JLabel lblVstaravgrmsmax;
	private JTextField txtVIT11;
	private JLabel lblVstaravgrmsmin;
	private JTextField txtVIT12;
	private JLabel lblVllrmsavg;
	private JTextField txtVIT13;
	private JLabel lblVllrmsmax;
	private JTextField txtVIT14;
	private JLabel lblVllrmsmin;
	private JTextField txtVIT15;
	private JLabel lblVllrmsavg_1;
	private JTextField txtVIT16;
	private JLabel lblVllrmsmax_1;
	private JTextField txtVIT17;
	private JLabel lblVllmin;
	private JTextField txtVIT18;
	private JLabel lblVllrmsavg_2;
	private JTextField txtVIT19;
	private JLabel lblVllrmsmax_2;
	private JTextField txtVIT20;
	private JLabel lblVllrmsmin_1;
	private JTextField txtVIT21;
	private JLabel lblVlineavgrmsavg;
	private JTextField txtVIT22;
	private JLabel lblVlineavgrmsmax;
	private JTextField txtVIT23;
	private JLabel lblVlineavgrmsmin;
	private JTextField txtVIT24;
	private JLabel lblIlrmsavg;
	private JTextField txtVIT25;
	private JLabel lblIlrmsmax;
	private JTextField txtVIT26;
	private JLabel lblIlrmsmin;
	private JTextField txtVIT27;
	private JLabel lblIlrmsavg_1;
	private JTextField txtVIT28;
	private JLabel lblIlrmsmax_1;
	private JTextField txtVIT29;
	private JLabel lblIlrmsmin_1;
	private JTextField txtVIT30;
	/**
	 * Declared before its label, but on screen it sits under I_L3_RMS_AVG at x 498, y 116; each
	 * VIT field gets its meaning from the label above it, not from the declaration order.
	 */
	private JTextField txtVIT31;
	private JLabel lblIlrmsavg_2;
	private JLabel lblIlrmsmax_2;
	private JTextField txtVIT32;
	private JLabel lblIlrmsmin_2;
	private JTextField txtVIT33;
	private JLabel lblInrmsavg;
	private JTextField txtVIT34;
	private JLabel lblInrmsmax;
	private JTextField txtVIT35;
	private JLabel lblInrmsmin;
	private JTextField txtVIT36;
	private JLabel lblIavgrmsavg;
	private JTextField txtVIT37;
	private JLabel lblIavgrmsmax;
	private JTextField txtVIT38;
	private JLabel lblIavgrmsmin;
	private JTextField txtVIT39;
	private JLabel lblPrmsavg;
	/**
	 * txtPTB1 to txtPTB18 read Ptimebased_1 offsets 0 to 34 and txtPTB19 to txtPTB36 read
	 * Ptimebased_2 offsets 0 to 34; field n of the second group uses offset 2 times (n minus 19),
	 * so txtPTB32 reads offset 26.
	 */
	private JTextField txtPTB1;
	private JLabel lblPrmsmax;
	private JTextField txtPTB2;
	private JLabel lblPrmsmin;
	private JTextField txtPTB3;
	private JLabel lblPrmsavg_1;
	private JTextField txtPTB4;
	private JLabel lblPrmsmax_1;
	private JTextField txtPTB5;
	private JLabel lblPrmsmin_1;
	private JTextField txtPTB6;
	private JLabel lblPrmsavg_2;
	private JTextField txtPTB7;
	private JLabel lblPrmsmax_2;
	private JTextField txtPTB8;
	private JLabel lblPrmsmin_2;
	private JTextField txtPTB9;
	private JLabel lblPsumrmsavg;
	private JTextField txtPTB10;
	private JLabel lblPsummax;
	private JTextField txtPTB11;
	private JLabel lblPsummin;
	private JTextField txtPTB12;
	private JLabel lblQrmsavg;
	private JTextField txtPTB13;
	private JLabel lblQrmsmax;
	private JTextField txtPTB14;
	private JLabel lblQrmsmin;
	private JTextField txtPTB15;
	private JLabel lblQrmsavg_1;
	private JTextField txtPTB16;
	private JLabel lblQrmsmax_1;
	private JTextField txtPTB17;
	private JLabel lblQrmsmin_1;
	private JTextField txtPTB18;
	private JLabel lblQrmsavg_2;
	private JTextField txtPTB19;
	private JLabel lblQrmsmax_2;
	private JTextField txtPTB20;
	private JLabel lblQrmsmin_2;
	private JTextField txtPTB21;
	private JLabel lblQsumrmsavg;
	private JTextField txtPTB22;
	private JLabel lblQsumrmsmax;
	private JTextField txtPTB23;
	private JLabel lblQsumrmsmin;
	private JTextField txtPTB24;
	private JLabel lblSrmsavg;
	private JTextField txtPTB25;
	private JLabel lblSrmsmax;
	private JTextField txtPTB26;
	private JLabel lblSrmsmin;
	private JTextField txtPTB27;
	private JLabel lblSrmsavg_1;
	private JTextField txtPTB28;
	private JLabel lblSrmsmax_1;
	private JTextField txtPTB29;
	private JLabel lblSrmsmin_1;
	private JTextField txtPTB30;
	private JLabel lblSrmsavg_2;
	private JTextField txtPTB31;
	private JLabel lblSrmsavg_3;
	private JTextField txtPTB32;
	private JLabel lblSrmsmin_2;
	private JTextField txtPTB33;
	private JLabel lblSsumrmsavg;
	private JTextField txtPTB34;
	private JLabel lblSsumrmsmax;
	private JTextField txtPTB35;
	private JLabel lblSsumrmsmin;
	private JTextField txtPTB36;
	private JLabel lblPtimeoverthreshold;
	private JLabel lblPtimeoverthreshold_1;
	private JLabel lblPtimeoverthreshold_2;
	/**
	 * The PoT numbering starts at 13: txtPoT13 to txtPoT20 read Poverthresh_1 offsets 0 to 14 as
	 * floats, and txtPoT21 to txtPoT24 show the month byte of the four date registers.
	 */
	private JTextField txtPoT13;
	private JTextField txtPoT14;
	private JTextField txtPoT15;
	private JLabel lblPsumtimeoverthreshold;
	private JLabel lblPmaxdemand;
	private JLabel lblPmaxdemand_1;
	private JLabel lblPmaxdemand_2;
	private JTextField txtPoT17;
	private JTextField txtPoT18;
	private JTextField txtPoT19;
	private JLabel lblPsummaxdemand;
	private JTextField txtPoT20;
	private JLabel lblTimeofpmaxdemand;
	private JLabel lblTimeofpmaxdemand_1;
	private JLabel lblTimeofpmaxdemand_2;
	private JLabel lblTimeofpsummaxdemand;
	/**
	 * txtPoT21 to txtPoT24 hold the high byte of Poverthresh_1 registers 17, 19, 21 and 23, shown
	 * under the MONTH labels; the matching DAY fields take the low byte of the same register.
	 */
	private JTextField txtPoT21;
	private JTextField txtPoT22;
	private JTextField txtPoT23;
	private JTextField txtPoT24;
	/**
	 * Declared last but placed at x 10, y 161 under P_SUM_Time_over_threshold; it shows the float
	 * at Poverthresh_1 offset 6.
	 */
	private JTextField txtPoT16;

	/**
	 * Public, so other code can read or change the selected tab directly; the change listener
	 * updates selectedTabIndex for programmatic changes as well as clicks.
	 */
	public JTabbedPane tabbedPane;
	/**
	 * Model fixed in the constructor: 29 rows named in column 0, with AVG, MAX and MIN values in
	 * columns 1 to 3 written only by showValues.
	 */
	private JTable table;
	/**
	 * txtDay1 to txtDay4 get the low byte of Poverthresh_1 registers 17, 19, 21 and 23; a register
	 * of 0x0C1F there shows 31.
	 */
	private JTextField txtDay1;
	private JTextField txtDay2;
	private JTextField txtDay3;
	private JTextField txtDay4;
	/**
	 * Hour and minute fields pair up for each date: the hour is the high byte and the minute the
	 * low byte of Poverthresh_1 registers 16, 18, 20 and 22, so 0x0D2B gives hour 13 and minute
	 * 43.
	 */
	private JTextField txtHour1;
	private JTextField txtMinute1;
	private JTextField txtHour2;
	private JTextField txtMinute2;
	private JTextField txtHour3;
	private JTextField txtMinute3;
	private JTextField txtHour4;
	private JTextField txtMinute4;

	
	/**
	 * Builds every component at fixed coordinates and keeps app and frame; no readings appear
	 * until the first showValues call, and every status square starts red. app must be non-null
	 * because showValues decodes through it, and frame must be non-null before any field is
	 * clicked because modifyValue reads its bounds.
	 */
	public Measurement(FacileApp app, JFrame frame) {
		
		// Kept so that showValues can call the register decoders modbus_to_long and
		// modbus_lsw_to_float on it.
		fapp = app;
		// Requests a 775 by 550 area at the origin; a layout manager in the parent may override
		// these bounds, while every child below is placed inside this area.
		setBounds(new Rectangle(0, 0, 775, 550));
		
		this.setBorder(new LineBorder(new Color(0, 0, 0)));
		// With a null layout Swing sizes nothing, so every child added here, and to each tab panel
		// that uses the same setting, needs setBounds or it keeps size zero and is not seen.
		this.setLayout(null);
		
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// Tab indices follow the addTab order below: 0 energies, 1 RMS, 2 peaks, 3 distortion, 4
		// V/I time based, 5 P time based, 6 over threshold, 7 MaxMinAvg1. Inserting or reordering
		// a tab shifts every index read from selectedTabIndex.
		tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Prints the new index to standard output on every tab change.
				System.out.println("SELEKTIRANI TAB: "+tabbedPane.getSelectedIndex());
				// getSelectedTabIndex returns this copy, which stays 0 until the first change
				// event.
				selectedTabIndex=tabbedPane.getSelectedIndex();
			}
		});
		
		// The tabs take the upper 370 pixels; the status squares start at y 390 and the progress
		// bar at y 530.
		tabbedPane.setBounds(10, 11, 754, 370);
		add(tabbedPane);
		
		JPanel pnlEnergies = new JPanel();
		// Tab titles come from FacileParam.loadLanguage with the keys measPanel1 to measPanel7;
		// only the eighth tab, MaxMinAvg1, has a fixed title.
		tabbedPane.addTab(FacileParam.loadLanguage("measPanel1"), null, pnlEnergies, null);
		pnlEnergies.setLayout(null);
		
		// The label text gives the unit as Wh/10, so by that label a field showing 12345 stands
		// for 1234.5 Wh; showValues writes the raw count without scaling.
		lblKWh1 = new JLabel("KWh1 [Wh/10]");
		lblKWh1.setFont(new Font("Tahoma", Font.PLAIN, 11));
		lblKWh1.setBounds(10, 11, 124, 14);
		pnlEnergies.add(lblKWh1);
		
		txtEnergie1 = new JTextField();
		// A click passes the field's current text and its number to modifyValue; the number must
		// match the field's position in energies_pt1 or energies_pt2 counting from 1, since it
		// becomes write_source, and must stay between 1 and 99 to get the integer editor.
		txtEnergie1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie1.getText(),1);
			}
		});
		// Only this field and lblKWh1 get an explicit font; the other energy fields use the
		// default text field font.
		txtEnergie1.setFont(new Font("Tahoma", Font.PLAIN, 11));
		txtEnergie1.setBounds(10, 25, 124, 20);
		pnlEnergies.add(txtEnergie1);
		// setColumns only changes the preferred width; under the null layout the bounds set above
		// decide the real size.
		txtEnergie1.setColumns(10);
		
		JLabel lblKWh2 = new JLabel("KWh2 [Wh/10]");
		lblKWh2.setBounds(10, 56, 124, 14);
		pnlEnergies.add(lblKWh2);
		
		txtEnergie2 = new JTextField();
		txtEnergie2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie2.getText(),2);
			}
		});
		txtEnergie2.setBounds(10, 69, 124, 20);
		pnlEnergies.add(txtEnergie2);
		txtEnergie2.setColumns(10);
		
		JLabel lblKwhwh = new JLabel("KWh3 [Wh/10]");
		lblKwhwh.setBounds(10, 100, 124, 14);
		pnlEnergies.add(lblKwhwh);
		
		txtEnergie3 = new JTextField();
		txtEnergie3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie3.getText(),3);
			}
		});
		txtEnergie3.setBounds(10, 114, 124, 20);
		pnlEnergies.add(txtEnergie3);
		txtEnergie3.setColumns(10);
		
		JLabel lblKwhsumwh = new JLabel("KWh_SUM [Wh/10]");
		lblKwhsumwh.setBounds(10, 147, 124, 14);
		pnlEnergies.add(lblKwhsumwh);
		
		txtEnergie4 = new JTextField();
		txtEnergie4.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie4.getText(),4);
			}
		});
		txtEnergie4.setBounds(10, 159, 124, 20);
		pnlEnergies.add(txtEnergie4);
		txtEnergie4.setColumns(10);
		
		JLabel lblKwhpluswh = new JLabel("KWh1_Plus [Wh/10]");
		lblKwhpluswh.setBounds(10, 192, 124, 14);
		pnlEnergies.add(lblKwhpluswh);
		
		txtEnergie5 = new JTextField();
		txtEnergie5.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie5.getText(),5);
			}
		});
		txtEnergie5.setBounds(10, 204, 124, 20);
		pnlEnergies.add(txtEnergie5);
		txtEnergie5.setColumns(10);
		
		JLabel lblKwhpluswh_1 = new JLabel("KWh2_Plus [Wh/10]");
		lblKwhpluswh_1.setBounds(10, 233, 124, 14);
		pnlEnergies.add(lblKwhpluswh_1);
		
		txtEnergie6 = new JTextField();
		txtEnergie6.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie6.getText(),6);
			}
		});
		txtEnergie6.setBounds(10, 247, 124, 20);
		pnlEnergies.add(txtEnergie6);
		txtEnergie6.setColumns(10);
		
		JLabel lblKwhpluswh_2 = new JLabel("KWh3_Plus [Wh/10]");
		lblKwhpluswh_2.setBounds(10, 281, 124, 14);
		pnlEnergies.add(lblKwhpluswh_2);
		
		txtEnergie7 = new JTextField();
		txtEnergie7.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie7.getText(),7);
			}
		});
		txtEnergie7.setBounds(10, 295, 124, 20);
		pnlEnergies.add(txtEnergie7);
		txtEnergie7.setColumns(10);
		
		JLabel lblKwhnegwh = new JLabel("KWh1_Neg [Wh/10]");
		lblKwhnegwh.setBounds(157, 56, 96, 14);
		pnlEnergies.add(lblKwhnegwh);
		
		// The second column, at x about 157, starts with KWh_SUM_Plus at y 11, which is
		// txtEnergie8 declared further down; this field is the second entry in that column.
		txtEnergie9 = new JTextField();
		txtEnergie9.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie9.getText(),9);
			}
		});
		txtEnergie9.setBounds(156, 69, 124, 20);
		pnlEnergies.add(txtEnergie9);
		txtEnergie9.setColumns(10);
		
		JLabel lblKwhnegwh_1 = new JLabel("KWh2_Neg [Wh/10]");
		lblKwhnegwh_1.setBounds(157, 101, 123, 14);
		pnlEnergies.add(lblKwhnegwh_1);
		
		txtEnergie10 = new JTextField();
		txtEnergie10.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie10.getText(),10);
			}
		});
		txtEnergie10.setBounds(157, 114, 123, 20);
		pnlEnergies.add(txtEnergie10);
		txtEnergie10.setColumns(10);
		
		JLabel lblKwhnegwh_2 = new JLabel("KWh3_Neg [Wh/10]");
		lblKwhnegwh_2.setBounds(157, 145, 123, 14);
		pnlEnergies.add(lblKwhnegwh_2);
		
		txtEnergie11 = new JTextField();
		txtEnergie11.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie11.getText(),11);
			}
		});
		txtEnergie11.setBounds(157, 159, 124, 20);
		pnlEnergies.add(txtEnergie11);
		txtEnergie11.setColumns(10);
		
		JLabel lblKwhsumnegwh = new JLabel("KWh_SUM_Neg [Wh/10]");
		lblKwhsumnegwh.setBounds(157, 192, 123, 14);
		pnlEnergies.add(lblKwhsumnegwh);
		
		txtEnergie12 = new JTextField();
		txtEnergie12.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie12.getText(),12);
			}
		});
		txtEnergie12.setBounds(157, 204, 125, 20);
		pnlEnergies.add(txtEnergie12);
		txtEnergie12.setColumns(10);
		
		// Reactive energy starts at txtEnergie13, read from energies_pt1 offset 48; the VARh/10 in
		// the label marks the same tenth-unit count as the Wh fields.
		JLabel lblKvarhvarh = new JLabel("KVARh1 [VARh/10]");
		lblKvarhvarh.setBounds(157, 234, 123, 14);
		pnlEnergies.add(lblKvarhvarh);
		
		txtEnergie13 = new JTextField();
		txtEnergie13.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie13.getText(),13);
			}
		});
		txtEnergie13.setBounds(157, 247, 123, 20);
		pnlEnergies.add(txtEnergie13);
		txtEnergie13.setColumns(10);
		
		JLabel lblKvarhvarh_1 = new JLabel("KVARh2 [VARh/10]");
		lblKvarhvarh_1.setBounds(156, 281, 124, 14);
		pnlEnergies.add(lblKvarhvarh_1);
		
		txtEnergie14 = new JTextField();
		txtEnergie14.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie14.getText(),14);
			}
		});
		txtEnergie14.setBounds(157, 295, 123, 20);
		pnlEnergies.add(txtEnergie14);
		txtEnergie14.setColumns(10);
		
		JLabel lblKvarhvarh_2 = new JLabel("KVARh3 [VARh/10]");
		lblKvarhvarh_2.setBounds(301, 11, 123, 14);
		pnlEnergies.add(lblKvarhvarh_2);
		
		// First field fed from energies_pt2 (offset 0); it tops the third column at x 301, while
		// txtEnergie14 before it ends the second column.
		txtEnergie15 = new JTextField();
		txtEnergie15.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie15.getText(),15);
			}
		});
		txtEnergie15.setBounds(301, 25, 123, 20);
		pnlEnergies.add(txtEnergie15);
		txtEnergie15.setColumns(10);
		
		JLabel lblKvarhsumvarh = new JLabel("KVARh_SUM [VARh/10]");
		lblKvarhsumvarh.setBounds(300, 56, 124, 14);
		pnlEnergies.add(lblKvarhsumvarh);
		
		// Labels pair with fields only by coordinates: this field sits at x 446, y 25 under the
		// KVARh2_Capacitive label at y 11, while the KVARh_SUM label placed just above in the code
		// stands over txtEnergie16. Moving a field without its label breaks the pairing on screen.
		txtEnergie22 = new JTextField();
		txtEnergie22.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie22.getText(),22);
			}
		});
		txtEnergie22.setBounds(446, 25, 124, 20);
		pnlEnergies.add(txtEnergie22);
		txtEnergie22.setColumns(10);
		
		// Sits at the foot of the third column, above txtEnergie21, which reads energies_pt2
		// offset 24.
		lblKvarhcapacitive = new JLabel("KVARh1_Capacitive [VARh/10]");
		lblKvarhcapacitive.setBounds(300, 281, 124, 14);
		pnlEnergies.add(lblKvarhcapacitive);
		
		txtEnergie21 = new JTextField();
		txtEnergie21.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie21.getText(),21);
			}
		});
		txtEnergie21.setBounds(300, 295, 124, 20);
		pnlEnergies.add(txtEnergie21);
		txtEnergie21.setColumns(10);
		
		lblKvarhcapacitivevarh = new JLabel("KVARh2_Capacitive [VARh/10]");
		lblKvarhcapacitivevarh.setBounds(446, 11, 157, 14);
		pnlEnergies.add(lblKvarhcapacitivevarh);
		
		txtEnergie23 = new JTextField();
		txtEnergie23.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie23.getText(),23);
			}
		});
		txtEnergie23.setBounds(446, 69, 124, 20);
		pnlEnergies.add(txtEnergie23);
		txtEnergie23.setColumns(10);
		
		lblKvarhcapacitivevarh_1 = new JLabel("KVARh3_Capacitive [VARh/10]");
		lblKvarhcapacitivevarh_1.setBounds(446, 55, 157, 14);
		pnlEnergies.add(lblKvarhcapacitivevarh_1);
		
		txtEnergie24 = new JTextField();
		txtEnergie24.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie24.getText(),24);
			}
		});
		txtEnergie24.setBounds(446, 114, 124, 20);
		pnlEnergies.add(txtEnergie24);
		txtEnergie24.setColumns(10);
		
		lblKvarhsumcapacitive = new JLabel("KVARh_SUM_Capacitive [VARh/10]");
		lblKvarhsumcapacitive.setBounds(446, 100, 181, 14);
		pnlEnergies.add(lblKvarhsumcapacitive);
		
		txtEnergie16 = new JTextField();
		txtEnergie16.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie16.getText(),16);
			}
		});
		txtEnergie16.setBounds(301, 69, 124, 20);
		pnlEnergies.add(txtEnergie16);
		txtEnergie16.setColumns(10);
		
		lblKvarhinductive = new JLabel("KVARh1_Inductive [VARh/10]");
		lblKvarhinductive.setBounds(301, 100, 124, 14);
		pnlEnergies.add(lblKvarhinductive);
		
		txtEnergie17 = new JTextField();
		txtEnergie17.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie17.getText(),17);
			}
		});
		txtEnergie17.setBounds(301, 114, 124, 20);
		pnlEnergies.add(txtEnergie17);
		txtEnergie17.setColumns(10);
		
		lblKvarhinductive_1 = new JLabel("KVARh2_Inductive [VARh/10]");
		lblKvarhinductive_1.setBounds(301, 144, 124, 14);
		pnlEnergies.add(lblKvarhinductive_1);
		
		txtEnergie18 = new JTextField();
		txtEnergie18.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie18.getText(),18);
			}
		});
		txtEnergie18.setBounds(301, 159, 124, 20);
		pnlEnergies.add(txtEnergie18);
		txtEnergie18.setColumns(10);
		
		lblKvarhinductive_2 = new JLabel("KVARh3_Inductive[VARh/10]");
		lblKvarhinductive_2.setBounds(301, 191, 124, 14);
		pnlEnergies.add(lblKvarhinductive_2);
		
		txtEnergie19 = new JTextField();
		txtEnergie19.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie19.getText(),19);
			}
		});
		txtEnergie19.setBounds(301, 204, 124, 20);
		pnlEnergies.add(txtEnergie19);
		txtEnergie19.setColumns(10);
		
		lblKwhsumplus = new JLabel("KWh_SUM_Plus [Wh/10]");
		lblKwhsumplus.setBounds(156, 11, 124, 14);
		pnlEnergies.add(lblKwhsumplus);
		
		// Read from energies_pt1 offset 28, between KWh3_Plus at offset 24 and KWh1_Neg at offset
		// 32, although on screen it sits at the top of the second column.
		txtEnergie8 = new JTextField();
		txtEnergie8.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie8.getText(),8);
			}
		});
		txtEnergie8.setBounds(156, 25, 124, 20);
		pnlEnergies.add(txtEnergie8);
		txtEnergie8.setColumns(10);
		
		lblKvarhsuminductive = new JLabel("KVARh_SUM_Inductive [VARh/10]");
		lblKvarhsuminductive.setBounds(301, 233, 124, 14);
		pnlEnergies.add(lblKvarhsuminductive);
		
		txtEnergie20 = new JTextField();
		txtEnergie20.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie20.getText(),20);
			}
		});
		txtEnergie20.setBounds(300, 247, 123, 20);
		pnlEnergies.add(txtEnergie20);
		txtEnergie20.setColumns(10);
		
		// The apparent energy fields 25 to 28 fill the fourth column from y 159 down and read
		// energies_pt2 offsets 40 to 52.
		lblKvah1 = new JLabel("KVAh1 [VAh/10]");
		lblKvah1.setBounds(446, 145, 124, 14);
		pnlEnergies.add(lblKvah1);
		
		txtEnergie25 = new JTextField();
		txtEnergie25.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie25.getText(),25);
			}
		});
		txtEnergie25.setBounds(446, 159, 124, 20);
		pnlEnergies.add(txtEnergie25);
		txtEnergie25.setColumns(10);
		
		lblKvah2 = new JLabel("KVAh2 [VAh/10]");
		lblKvah2.setBounds(446, 189, 124, 14);
		pnlEnergies.add(lblKvah2);
		
		txtEnergie26 = new JTextField();
		txtEnergie26.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie26.getText(),26);
			}
		});
		txtEnergie26.setBounds(446, 204, 124, 20);
		pnlEnergies.add(txtEnergie26);
		txtEnergie26.setColumns(10);
		
		lblKvah3 = new JLabel("KVAh3 [VAh/10]");
		lblKvah3.setBounds(446, 233, 124, 14);
		pnlEnergies.add(lblKvah3);
		
		txtEnergie27 = new JTextField();
		txtEnergie27.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie27.getText(),27);
			}
		});
		txtEnergie27.setBounds(446, 247, 124, 20);
		pnlEnergies.add(txtEnergie27);
		txtEnergie27.setColumns(10);
		
		lblKvahsum = new JLabel("KVAh_SUM [VAh/10]");
		lblKvahsum.setBounds(446, 281, 124, 14);
		pnlEnergies.add(lblKvahsum);
		
		txtEnergie28 = new JTextField();
		txtEnergie28.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtEnergie28.getText(),28);
			}
		});
		txtEnergie28.setBounds(446, 295, 124, 20);
		pnlEnergies.add(txtEnergie28);
		txtEnergie28.setColumns(10);
		
		// No RMS field gets a click handler, so none of them can start a pending write; showValues
		// fills them with three-decimal text.
		JPanel pnlRMS = new JPanel();
		tabbedPane.addTab(FacileParam.loadLanguage("measPanel2"), null, pnlRMS, null);
		pnlRMS.setLayout(null);
		
		lblVln = new JLabel("V_L1_N [V]");
		lblVln.setBounds(10, 11, 87, 14);
		pnlRMS.add(lblVln);
		
		txtRMS1 = new JTextField();
		txtRMS1.setBounds(10, 27, 86, 20);
		pnlRMS.add(txtRMS1);
		txtRMS1.setColumns(10);
		
		lblVlnnv = new JLabel("V_L2_N [V]");
		lblVlnnv.setBounds(10, 57, 87, 14);
		pnlRMS.add(lblVlnnv);
		
		txtRMS2 = new JTextField();
		txtRMS2.setBounds(11, 71, 86, 20);
		pnlRMS.add(txtRMS2);
		txtRMS2.setColumns(10);
		
		lblVlnn = new JLabel("V_L3_N [V]");
		lblVlnn.setBounds(10, 102, 87, 14);
		pnlRMS.add(lblVlnn);
		
		txtRMS3 = new JTextField();
		txtRMS3.setBounds(10, 115, 86, 20);
		pnlRMS.add(txtRMS3);
		txtRMS3.setColumns(10);
		
		lblVstaravg = new JLabel("V_STAR_AVG [V]");
		lblVstaravg.setBounds(10, 147, 87, 14);
		pnlRMS.add(lblVstaravg);
		
		txtRMS4 = new JTextField();
		txtRMS4.setBounds(11, 160, 86, 20);
		pnlRMS.add(txtRMS4);
		txtRMS4.setColumns(10);
		
		lblVll = new JLabel("V1_L1_L2 [V]");
		lblVll.setBounds(10, 189, 87, 14);
		pnlRMS.add(lblVll);
		
		txtRMS5 = new JTextField();
		txtRMS5.setBounds(11, 202, 86, 20);
		pnlRMS.add(txtRMS5);
		txtRMS5.setColumns(10);
		
		lblVllv = new JLabel("V1_L2_L3 [V]");
		lblVllv.setBounds(10, 233, 87, 14);
		pnlRMS.add(lblVllv);
		
		txtRMS6 = new JTextField();
		txtRMS6.setBounds(11, 249, 86, 20);
		pnlRMS.add(txtRMS6);
		txtRMS6.setColumns(10);
		
		lblVllv_1 = new JLabel("V1_L3_L1 [V]");
		lblVllv_1.setBounds(10, 280, 87, 14);
		pnlRMS.add(lblVllv_1);
		
		txtRMS7 = new JTextField();
		txtRMS7.setBounds(10, 293, 86, 20);
		pnlRMS.add(txtRMS7);
		txtRMS7.setColumns(10);
		
		lblVlineavgv = new JLabel("V_LINE_AVG [V]");
		lblVlineavgv.setBounds(107, 11, 85, 14);
		pnlRMS.add(lblVlineavgv);
		
		txtRMS8 = new JTextField();
		txtRMS8.setBounds(106, 27, 86, 20);
		pnlRMS.add(txtRMS8);
		txtRMS8.setColumns(10);
		
		lblIla = new JLabel("I_L1 [A]");
		lblIla.setBounds(107, 57, 46, 14);
		pnlRMS.add(lblIla);
		
		txtRMS9 = new JTextField();
		txtRMS9.setBounds(106, 71, 86, 20);
		pnlRMS.add(txtRMS9);
		txtRMS9.setColumns(10);
		
		lblIla_1 = new JLabel("I_L2 [A]");
		lblIla_1.setBounds(107, 102, 46, 14);
		pnlRMS.add(lblIla_1);
		
		txtRMS10 = new JTextField();
		txtRMS10.setBounds(106, 115, 86, 20);
		pnlRMS.add(txtRMS10);
		txtRMS10.setColumns(10);
		
		lblIla_2 = new JLabel("I_L3 [A]");
		lblIla_2.setBounds(107, 147, 46, 14);
		pnlRMS.add(lblIla_2);
		
		txtRMS11 = new JTextField();
		txtRMS11.setBounds(106, 160, 86, 20);
		pnlRMS.add(txtRMS11);
		txtRMS11.setColumns(10);
		
		lblIna = new JLabel("I_N [A]");
		lblIna.setBounds(107, 189, 46, 14);
		pnlRMS.add(lblIna);
		
		txtRMS12 = new JTextField();
		txtRMS12.setBounds(106, 202, 86, 20);
		pnlRMS.add(txtRMS12);
		txtRMS12.setColumns(10);
		
		lblIavga = new JLabel("I_AVG [A]");
		lblIavga.setBounds(107, 233, 85, 14);
		pnlRMS.add(lblIavga);
		
		txtRMS13 = new JTextField();
		txtRMS13.setBounds(106, 249, 86, 20);
		pnlRMS.add(txtRMS13);
		txtRMS13.setColumns(10);
		
		lblPw = new JLabel("P1 [W]");
		lblPw.setBounds(107, 280, 46, 14);
		pnlRMS.add(lblPw);
		
		txtRMS14 = new JTextField();
		txtRMS14.setBounds(106, 293, 86, 20);
		pnlRMS.add(txtRMS14);
		txtRMS14.setColumns(10);
		
		lblPw_1 = new JLabel("P2 [W]");
		lblPw_1.setBounds(204, 11, 46, 14);
		pnlRMS.add(lblPw_1);
		
		txtRMS15 = new JTextField();
		txtRMS15.setBounds(202, 27, 86, 20);
		pnlRMS.add(txtRMS15);
		txtRMS15.setColumns(10);
		
		lblPw_2 = new JLabel("P3 [W]");
		lblPw_2.setBounds(204, 57, 46, 14);
		pnlRMS.add(lblPw_2);
		
		txtRMS16 = new JTextField();
		txtRMS16.setBounds(202, 71, 86, 20);
		pnlRMS.add(txtRMS16);
		txtRMS16.setColumns(10);
		
		lblPsumw = new JLabel("P_SUM [W]");
		lblPsumw.setBounds(202, 102, 86, 14);
		pnlRMS.add(lblPsumw);
		
		txtRMS17 = new JTextField();
		txtRMS17.setBounds(202, 115, 86, 20);
		pnlRMS.add(txtRMS17);
		txtRMS17.setColumns(10);
		
		lblQvar = new JLabel("Q1[VAR]");
		lblQvar.setBounds(202, 147, 46, 14);
		pnlRMS.add(lblQvar);
		
		txtRMS18 = new JTextField();
		txtRMS18.setBounds(202, 160, 86, 20);
		pnlRMS.add(txtRMS18);
		txtRMS18.setColumns(10);
		
		lblQvar_1 = new JLabel("Q2 [VAR]");
		lblQvar_1.setBounds(202, 189, 46, 14);
		pnlRMS.add(lblQvar_1);
		
		txtRMS19 = new JTextField();
		txtRMS19.setBounds(202, 202, 86, 20);
		pnlRMS.add(txtRMS19);
		txtRMS19.setColumns(10);
		
		lblQvar_2 = new JLabel("Q3 [VAR]");
		lblQvar_2.setBounds(204, 233, 46, 14);
		pnlRMS.add(lblQvar_2);
		
		txtRMS20 = new JTextField();
		txtRMS20.setBounds(202, 249, 86, 20);
		pnlRMS.add(txtRMS20);
		txtRMS20.setColumns(10);
		
		// txtRMS21 below reads rms_values offset 40, the value after Q1, Q2 and Q3 at offsets 34,
		// 36 and 38.
		lblQsum = new JLabel("Q3_SUM [VAR]");
		lblQsum.setBounds(202, 280, 86, 14);
		pnlRMS.add(lblQsum);
		
		txtRMS21 = new JTextField();
		txtRMS21.setBounds(202, 293, 86, 20);
		pnlRMS.add(txtRMS21);
		txtRMS21.setColumns(10);
		
		lblSvar = new JLabel("S1 [VAR]");
		lblSvar.setBounds(300, 11, 46, 14);
		pnlRMS.add(lblSvar);
		
		txtRMS22 = new JTextField();
		txtRMS22.setBounds(298, 27, 86, 20);
		pnlRMS.add(txtRMS22);
		txtRMS22.setColumns(10);
		
		lblSvar_1 = new JLabel("S2 [VAR]");
		lblSvar_1.setBounds(300, 57, 46, 14);
		pnlRMS.add(lblSvar_1);
		
		txtRMS23 = new JTextField();
		txtRMS23.setBounds(298, 71, 86, 20);
		pnlRMS.add(txtRMS23);
		txtRMS23.setColumns(10);
		
		lblSvar_2 = new JLabel("S3 [VAR]");
		lblSvar_2.setBounds(300, 102, 46, 14);
		pnlRMS.add(lblSvar_2);
		
		txtRMS24 = new JTextField();
		txtRMS24.setBounds(298, 115, 86, 20);
		pnlRMS.add(txtRMS24);
		txtRMS24.setColumns(10);
		
		lblSsumvar = new JLabel("S_SUM [VAR]");
		lblSsumvar.setBounds(298, 147, 86, 14);
		pnlRMS.add(lblSsumvar);
		
		txtRMS25 = new JTextField();
		txtRMS25.setBounds(298, 160, 86, 20);
		pnlRMS.add(txtRMS25);
		txtRMS25.setColumns(10);
		
		lblPf = new JLabel("PF1");
		lblPf.setBounds(298, 189, 46, 14);
		pnlRMS.add(lblPf);
		
		txtRMS26 = new JTextField();
		txtRMS26.setBounds(298, 202, 86, 20);
		pnlRMS.add(txtRMS26);
		txtRMS26.setColumns(10);
		
		lblPf_1 = new JLabel("PF2");
		lblPf_1.setBounds(300, 233, 46, 14);
		pnlRMS.add(lblPf_1);
		
		txtRMS27 = new JTextField();
		txtRMS27.setBounds(298, 249, 86, 20);
		pnlRMS.add(txtRMS27);
		txtRMS27.setColumns(10);
		
		lblPf_2 = new JLabel("PF3");
		lblPf_2.setBounds(298, 280, 46, 14);
		pnlRMS.add(lblPf_2);
		
		txtRMS28 = new JTextField();
		txtRMS28.setBounds(298, 293, 86, 20);
		pnlRMS.add(txtRMS28);
		txtRMS28.setColumns(10);
		
		lblPfph = new JLabel("PF_3PH");
		lblPfph.setBounds(394, 11, 46, 14);
		pnlRMS.add(lblPfph);
		
		txtRMS29 = new JTextField();
		txtRMS29.setBounds(394, 27, 86, 20);
		pnlRMS.add(txtRMS29);
		txtRMS29.setColumns(10);
		
		lblCf = new JLabel("CF1");
		lblCf.setBounds(394, 57, 46, 14);
		pnlRMS.add(lblCf);
		
		txtRMS30 = new JTextField();
		txtRMS30.setBounds(394, 71, 86, 20);
		pnlRMS.add(txtRMS30);
		txtRMS30.setColumns(10);
		
		lblCf_1 = new JLabel("CF2");
		lblCf_1.setBounds(394, 102, 46, 14);
		pnlRMS.add(lblCf_1);
		
		txtRMS31 = new JTextField();
		txtRMS31.setBounds(394, 115, 86, 20);
		pnlRMS.add(txtRMS31);
		txtRMS31.setColumns(10);
		
		lblCf_2 = new JLabel("CF3");
		lblCf_2.setBounds(394, 147, 46, 14);
		pnlRMS.add(lblCf_2);
		
		txtRMS32 = new JTextField();
		txtRMS32.setBounds(394, 160, 86, 20);
		pnlRMS.add(txtRMS32);
		txtRMS32.setColumns(10);
		
		lblCfn = new JLabel("CF_N");
		lblCfn.setBounds(394, 189, 46, 14);
		pnlRMS.add(lblCfn);
		
		txtRMS33 = new JTextField();
		txtRMS33.setBounds(394, 202, 86, 20);
		pnlRMS.add(txtRMS33);
		txtRMS33.setColumns(10);
		
		// txtRMS34 below is the last RMS value, read from offset 66, so rms_values is read up to
		// that offset.
		lblFrequency = new JLabel("Frequency");
		lblFrequency.setBounds(394, 233, 86, 14);
		pnlRMS.add(lblFrequency);
		
		txtRMS34 = new JTextField();
		txtRMS34.setBounds(394, 249, 86, 20);
		pnlRMS.add(txtRMS34);
		txtRMS34.setColumns(10);
		
		// Peak fields are editable by click like the energies, but with codes 101 to 110, so
		// modifyValue uses the float editor and a confirmed value lands in write_fval with
		// write_pend 2.
		JPanel pnlPeaks = new JPanel();
		tabbedPane.addTab(FacileParam.loadLanguage("measPanel3"), null, pnlPeaks, null);
		pnlPeaks.setLayout(null);
		
		lblVlnpeakv = new JLabel("V_L1_N1_peak [V]");
		lblVlnpeakv.setBounds(10, 11, 97, 14);
		pnlPeaks.add(lblVlnpeakv);
		
		txtPeaks1 = new JTextField();
		txtPeaks1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The offset this field reads in peaks is 2 times (code minus 101), here 0;
				// txtPeaks4 with code 104 reads offset 6.
				modifyValue(txtPeaks1.getText(),101);
			}
		});
		txtPeaks1.setBounds(10, 24, 86, 20);
		pnlPeaks.add(txtPeaks1);
		txtPeaks1.setColumns(10);
		
		lblVlnpeakv_1 = new JLabel("V_L2_N_peak [V]");
		lblVlnpeakv_1.setBounds(10, 57, 86, 14);
		pnlPeaks.add(lblVlnpeakv_1);
		
		txtPeaks2 = new JTextField();
		txtPeaks2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtPeaks2.getText(),102);
			}
		});
		txtPeaks2.setBounds(10, 71, 86, 20);
		pnlPeaks.add(txtPeaks2);
		txtPeaks2.setColumns(10);
		
		lblVlnpeakv_2 = new JLabel("V_L3_N_peak [V]");
		lblVlnpeakv_2.setBounds(10, 102, 86, 14);
		pnlPeaks.add(lblVlnpeakv_2);
		
		txtPeaks3 = new JTextField();
		txtPeaks3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtPeaks3.getText(),103);
			}
		});
		txtPeaks3.setBounds(10, 115, 86, 20);
		pnlPeaks.add(txtPeaks3);
		txtPeaks3.setColumns(10);
		
		lblVlpeakv = new JLabel("V_L1_L2_peak [V]");
		lblVlpeakv.setBounds(10, 146, 86, 14);
		pnlPeaks.add(lblVlpeakv);
		
		txtPeaks4 = new JTextField();
		txtPeaks4.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtPeaks4.getText(),104);
			}
		});
		txtPeaks4.setBounds(10, 160, 86, 20);
		pnlPeaks.add(txtPeaks4);
		txtPeaks4.setColumns(10);
		
		lblVllpeak = new JLabel("V_L2_L3_peak [V]");
		lblVllpeak.setBounds(10, 191, 86, 14);
		pnlPeaks.add(lblVllpeak);
		
		txtPeaks5 = new JTextField();
		txtPeaks5.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtPeaks5.getText(),105);
			}
		});
		txtPeaks5.setBounds(10, 205, 86, 20);
		pnlPeaks.add(txtPeaks5);
		txtPeaks5.setColumns(10);
		
		lblVllpeakv = new JLabel("V_L3_L1_peak [V]");
		lblVllpeakv.setBounds(10, 244, 86, 14);
		pnlPeaks.add(lblVllpeakv);
		
		txtPeaks6 = new JTextField();
		txtPeaks6.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtPeaks6.getText(),106);
			}
		});
		txtPeaks6.setBounds(10, 257, 86, 20);
		pnlPeaks.add(txtPeaks6);
		txtPeaks6.setColumns(10);
		
		lblIlpeaka = new JLabel("I_L1_peak [A]");
		lblIlpeaka.setBounds(168, 11, 97, 14);
		pnlPeaks.add(lblIlpeaka);
		
		// Labels and fields on this tab are declared out of screen order: lblIlpeaka_1 at y 57
		// labels txtPeaks8 at y 71, not txtPeaks7, which sits at y 24.
		lblIlpeaka_1 = new JLabel("I_L2_peak [A]");
		lblIlpeaka_1.setBounds(168, 57, 75, 14);
		pnlPeaks.add(lblIlpeaka_1);
		
		txtPeaks7 = new JTextField();
		txtPeaks7.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtPeaks7.getText(),107);
			}
		});
		txtPeaks7.setBounds(168, 24, 86, 20);
		pnlPeaks.add(txtPeaks7);
		txtPeaks7.setColumns(10);
		
		txtPeaks8 = new JTextField();
		txtPeaks8.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtPeaks8.getText(),108);
			}
		});
		txtPeaks8.setBounds(168, 71, 86, 20);
		pnlPeaks.add(txtPeaks8);
		txtPeaks8.setColumns(10);
		
		lblIlpeaka_2 = new JLabel("I_l3_peak [A]");
		lblIlpeaka_2.setBounds(168, 102, 86, 14);
		pnlPeaks.add(lblIlpeaka_2);
		
		txtPeaks9 = new JTextField();
		txtPeaks9.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtPeaks9.getText(),109);
			}
		});
		txtPeaks9.setBounds(168, 115, 86, 20);
		pnlPeaks.add(txtPeaks9);
		txtPeaks9.setColumns(10);
		
		lblInpeaka = new JLabel("I_N_peak [A]");
		lblInpeaka.setBounds(168, 146, 86, 14);
		pnlPeaks.add(lblInpeaka);
		
		txtPeaks10 = new JTextField();
		txtPeaks10.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				modifyValue(txtPeaks10.getText(),110);
			}
		});
		txtPeaks10.setBounds(168, 160, 86, 20);
		pnlPeaks.add(txtPeaks10);
		txtPeaks10.setColumns(10);
		
		// Public like the later time-based panels, so code outside this class can reach it.
		pnlDistortion = new JPanel();
		tabbedPane.addTab(FacileParam.loadLanguage("measPanel4"), null, pnlDistortion, null);
		pnlDistortion.setLayout(null);
		
		// The field stored in lblDPF1 is public, while the other distortion labels are locals that
		// cannot be reached after construction.
		lblDPF1 = new JLabel("DPF1");
		lblDPF1.setBounds(10, 11, 46, 14);
		pnlDistortion.add(lblDPF1);
		
		// No distortion field has a click handler, so this tab only displays values.
		txtDPF1 = new JTextField();
		txtDPF1.setBounds(10, 26, 86, 20);
		pnlDistortion.add(txtDPF1);
		txtDPF1.setColumns(10);
		
		JLabel lblDPF2 = new JLabel("DPF2");
		lblDPF2.setBounds(10, 57, 46, 14);
		pnlDistortion.add(lblDPF2);
		
		txtDPF2 = new JTextField();
		txtDPF2.setBounds(10, 72, 86, 20);
		pnlDistortion.add(txtDPF2);
		txtDPF2.setColumns(10);
		
		JLabel lblDPF3 = new JLabel("DPF3");
		lblDPF3.setBounds(10, 103, 46, 14);
		pnlDistortion.add(lblDPF3);
		
		txtDPF3 = new JTextField();
		txtDPF3.setBounds(10, 119, 86, 20);
		pnlDistortion.add(txtDPF3);
		txtDPF3.setColumns(10);
		
		JLabel lblDpfN = new JLabel("DPF N");
		lblDpfN.setBounds(10, 150, 46, 14);
		pnlDistortion.add(lblDpfN);
		
		txtDPFN = new JTextField();
		txtDPFN.setBounds(10, 163, 86, 20);
		pnlDistortion.add(txtDPFN);
		txtDPFN.setColumns(10);
		
		JLabel lblTANFI1 = new JLabel("TAN_FI_1");
		lblTANFI1.setBounds(10, 194, 86, 14);
		pnlDistortion.add(lblTANFI1);
		
		txtTANFI1 = new JTextField();
		txtTANFI1.setBounds(10, 210, 86, 20);
		pnlDistortion.add(txtTANFI1);
		txtTANFI1.setColumns(10);
		
		JLabel lblTANFI2 = new JLabel("TAN_FI_2");
		lblTANFI2.setBounds(10, 245, 86, 14);
		pnlDistortion.add(lblTANFI2);
		
		txtTANFI2 = new JTextField();
		txtTANFI2.setBounds(10, 259, 86, 20);
		pnlDistortion.add(txtTANFI2);
		txtTANFI2.setColumns(10);
		
		JLabel lblTANFIN = new JLabel("TAN_FI_3");
		lblTANFIN.setBounds(10, 293, 86, 14);
		pnlDistortion.add(lblTANFIN);
		
		txtTANFI3 = new JTextField();
		txtTANFI3.setBounds(10, 311, 86, 20);
		pnlDistortion.add(txtTANFI3);
		txtTANFI3.setColumns(10);
		
		// Heads the second column at x 118 and reads distorsion_1 offset 14, the last value taken
		// from that block.
		JLabel lblTANFIAVG = new JLabel("TAN_FI_AVG");
		lblTANFIAVG.setBounds(118, 11, 86, 14);
		pnlDistortion.add(lblTANFIAVG);
		
		txtTANFIAVG = new JTextField();
		txtTANFIAVG.setBounds(118, 26, 86, 20);
		pnlDistortion.add(txtTANFIAVG);
		txtTANFIAVG.setColumns(10);
		
		JLabel lblKFactorI1 = new JLabel("K_factor_I1");
		lblKFactorI1.setBounds(118, 57, 86, 14);
		pnlDistortion.add(lblKFactorI1);
		
		txtKFactor1 = new JTextField();
		txtKFactor1.setBounds(118, 72, 86, 20);
		pnlDistortion.add(txtKFactor1);
		txtKFactor1.setColumns(10);
		
		JLabel lblKFactorI2 = new JLabel("K_factor_I2");
		lblKFactorI2.setBounds(118, 103, 86, 14);
		pnlDistortion.add(lblKFactorI2);
		
		txtKFactor2 = new JTextField();
		txtKFactor2.setBounds(118, 119, 86, 20);
		pnlDistortion.add(txtKFactor2);
		txtKFactor2.setColumns(10);
		
		JLabel lblKFactorI3 = new JLabel("K_factor_I3");
		lblKFactorI3.setBounds(118, 150, 86, 14);
		pnlDistortion.add(lblKFactorI3);
		
		txtKFactor3 = new JTextField();
		txtKFactor3.setBounds(118, 163, 86, 20);
		pnlDistortion.add(txtKFactor3);
		txtKFactor3.setColumns(10);
		
		// All THD and TDD labels are added before their fields; in the columns at x 229 and x 338
		// each label pairs with the field 13 to 18 pixels below it.
		JLabel lblTHDVL1 = new JLabel("THD_V_L1");
		lblTHDVL1.setBounds(229, 11, 68, 14);
		pnlDistortion.add(lblTHDVL1);
		
		JLabel lblTHDVL2 = new JLabel("THD_V_L2");
		lblTHDVL2.setBounds(229, 57, 68, 14);
		pnlDistortion.add(lblTHDVL2);
		
		JLabel lblTHDVL3 = new JLabel("THD_V_L3");
		lblTHDVL3.setBounds(229, 103, 68, 14);
		pnlDistortion.add(lblTHDVL3);
		
		JLabel lblTHDVL12 = new JLabel("THD_V_L12");
		lblTHDVL12.setBounds(229, 150, 86, 14);
		pnlDistortion.add(lblTHDVL12);
		
		JLabel lblTHDVL23 = new JLabel("THD_V_L23");
		lblTHDVL23.setBounds(229, 194, 68, 14);
		pnlDistortion.add(lblTHDVL23);
		
		JLabel lblTHDVL31 = new JLabel("THD_V_L31");
		lblTHDVL31.setBounds(229, 245, 68, 14);
		pnlDistortion.add(lblTHDVL31);
		
		JLabel lblTHDIL1 = new JLabel("THD_I_L1");
		lblTHDIL1.setBounds(229, 293, 68, 14);
		pnlDistortion.add(lblTHDIL1);
		
		txtTHDVL1 = new JTextField();
		txtTHDVL1.setBounds(229, 26, 86, 20);
		pnlDistortion.add(txtTHDVL1);
		txtTHDVL1.setColumns(10);
		
		JLabel lblTHDIL2 = new JLabel("THD_I_L2");
		lblTHDIL2.setBounds(338, 11, 77, 14);
		pnlDistortion.add(lblTHDIL2);
		
		JLabel lblTHDIL3 = new JLabel("THD_I_L3");
		lblTHDIL3.setBounds(338, 57, 77, 14);
		pnlDistortion.add(lblTHDIL3);
		
		JLabel lblTHDILN = new JLabel("THD_I_N");
		lblTHDILN.setBounds(338, 103, 77, 14);
		pnlDistortion.add(lblTHDILN);
		
		txtTHDVL2 = new JTextField();
		txtTHDVL2.setBounds(229, 72, 86, 20);
		pnlDistortion.add(txtTHDVL2);
		txtTHDVL2.setColumns(10);
		
		JLabel lblTDDIL1 = new JLabel("TDD_I_L1");
		lblTDDIL1.setBounds(338, 150, 77, 14);
		pnlDistortion.add(lblTDDIL1);
		
		JLabel lblTDDIL2 = new JLabel("TDD_I_L2");
		lblTDDIL2.setBounds(338, 194, 68, 14);
		pnlDistortion.add(lblTDDIL2);
		
		JLabel lblTDDIL3 = new JLabel("TDD_I_L3");
		lblTDDIL3.setBounds(338, 245, 77, 14);
		pnlDistortion.add(lblTDDIL3);
		
		txtTHDVL3 = new JTextField();
		txtTHDVL3.setBounds(229, 119, 86, 20);
		pnlDistortion.add(txtTHDVL3);
		txtTHDVL3.setColumns(10);
		
		txtTHDVL12 = new JTextField();
		txtTHDVL12.setBounds(229, 163, 86, 20);
		pnlDistortion.add(txtTHDVL12);
		txtTHDVL12.setColumns(10);
		
		txtTHDVL23 = new JTextField();
		txtTHDVL23.setBounds(229, 210, 86, 20);
		pnlDistortion.add(txtTHDVL23);
		txtTHDVL23.setColumns(10);
		
		txtTHDVL31 = new JTextField();
		txtTHDVL31.setBounds(229, 259, 86, 20);
		pnlDistortion.add(txtTHDVL31);
		txtTHDVL31.setColumns(10);
		
		txtTHDIL1 = new JTextField();
		txtTHDIL1.setBounds(229, 311, 86, 20);
		pnlDistortion.add(txtTHDIL1);
		txtTHDIL1.setColumns(10);
		
		txtTHDIL2 = new JTextField();
		txtTHDIL2.setBounds(338, 26, 86, 20);
		pnlDistortion.add(txtTHDIL2);
		txtTHDIL2.setColumns(10);
		
		txtTHDIL3 = new JTextField();
		txtTHDIL3.setBounds(338, 72, 86, 20);
		pnlDistortion.add(txtTHDIL3);
		txtTHDIL3.setColumns(10);
		
		txtTHDIN = new JTextField();
		txtTHDIN.setBounds(338, 119, 86, 20);
		pnlDistortion.add(txtTHDIN);
		txtTHDIN.setColumns(10);
		
		txtTDDIL1 = new JTextField();
		txtTDDIL1.setBounds(338, 163, 86, 20);
		pnlDistortion.add(txtTDDIL1);
		txtTDDIL1.setColumns(10);
		
		txtTDDIL2 = new JTextField();
		txtTDDIL2.setBounds(338, 210, 86, 20);
		pnlDistortion.add(txtTDDIL2);
		txtTDDIL2.setColumns(10);
		
		txtTDDIL3 = new JTextField();
		txtTDDIL3.setBounds(338, 259, 86, 20);
		pnlDistortion.add(txtTDDIL3);
		txtTDDIL3.setColumns(10);
		
		pnlVITimeBased = new JPanel();
		// JTabbedPane makes a tab's component visible when that tab is selected, so this hidden
		// start does not keep the tab empty once chosen.
		pnlVITimeBased.setVisible(false);
		tabbedPane.addTab(FacileParam.loadLanguage("measPanel5"), null, pnlVITimeBased, null);
		pnlVITimeBased.setLayout(null);
		
		lblVlnrmsavg = new JLabel("V_L1_N_RMS_AVG");
		lblVlnrmsavg.setBounds(10, 11, 95, 14);
		pnlVITimeBased.add(lblVlnrmsavg);
		
		txtVIT1 = new JTextField();
		txtVIT1.setBounds(10, 27, 86, 20);
		pnlVITimeBased.add(txtVIT1);
		txtVIT1.setColumns(10);
		
		lblVlnrmsmax = new JLabel("V_L1_N_RMS_MAX");
		lblVlnrmsmax.setBounds(10, 58, 95, 14);
		pnlVITimeBased.add(lblVlnrmsmax);
		
		txtVIT2 = new JTextField();
		txtVIT2.setBounds(10, 70, 86, 20);
		pnlVITimeBased.add(txtVIT2);
		txtVIT2.setColumns(10);
		
		lblVlnrmsmin = new JLabel("V_L1_N_RMS_min");
		lblVlnrmsmin.setBounds(10, 101, 95, 14);
		pnlVITimeBased.add(lblVlnrmsmin);
		
		txtVIT3 = new JTextField();
		txtVIT3.setBounds(10, 116, 86, 20);
		pnlVITimeBased.add(txtVIT3);
		txtVIT3.setColumns(10);
		
		lblVlnrmsavg_1 = new JLabel("V_L2_N_RMS_AVG");
		lblVlnrmsavg_1.setBounds(10, 145, 95, 14);
		pnlVITimeBased.add(lblVlnrmsavg_1);
		
		txtVIT4 = new JTextField();
		txtVIT4.setBounds(10, 158, 86, 20);
		pnlVITimeBased.add(txtVIT4);
		txtVIT4.setColumns(10);
		
		lblVlrmsmax = new JLabel("V_L2_N_RMS_MAX");
		lblVlrmsmax.setBounds(10, 189, 95, 14);
		pnlVITimeBased.add(lblVlrmsmax);
		
		txtVIT5 = new JTextField();
		txtVIT5.setBounds(10, 202, 86, 20);
		pnlVITimeBased.add(txtVIT5);
		txtVIT5.setColumns(10);
		
		lblVlnrmsmin_1 = new JLabel("V_L2_N_RMS_min");
		lblVlnrmsmin_1.setBounds(10, 233, 95, 14);
		pnlVITimeBased.add(lblVlnrmsmin_1);
		
		txtVIT6 = new JTextField();
		txtVIT6.setBounds(10, 246, 86, 20);
		pnlVITimeBased.add(txtVIT6);
		txtVIT6.setColumns(10);
		
		lblVlnrmsavg_2 = new JLabel("V_L3_N_RMS_AVG");
		lblVlnrmsavg_2.setBounds(10, 277, 95, 14);
		pnlVITimeBased.add(lblVlnrmsavg_2);
		
		txtVIT7 = new JTextField();
		txtVIT7.setBounds(10, 290, 86, 20);
		pnlVITimeBased.add(txtVIT7);
		txtVIT7.setColumns(10);
		
		lblVl3nrmsmax = new JLabel("V_L3_N_RMS_MAX");
		lblVl3nrmsmax.setBounds(122, 11, 117, 14);
		pnlVITimeBased.add(lblVl3nrmsmax);
		
		txtVIT8 = new JTextField();
		txtVIT8.setBounds(122, 27, 86, 20);
		pnlVITimeBased.add(txtVIT8);
		txtVIT8.setColumns(10);
		
		lblVlnrmsmin_2 = new JLabel("V_L3_N_RMS_min");
		lblVlnrmsmin_2.setBounds(122, 58, 95, 14);
		pnlVITimeBased.add(lblVlnrmsmin_2);
		
		txtVIT9 = new JTextField();
		txtVIT9.setBounds(122, 70, 86, 20);
		pnlVITimeBased.add(txtVIT9);
		txtVIT9.setColumns(10);
		
		lblVstaravgrmsavg = new JLabel("V_STAR_AVG_RMS_AVG");
		lblVstaravgrmsavg.setBounds(122, 101, 117, 14);
		pnlVITimeBased.add(lblVstaravgrmsavg);
		
		txtVIT10 = new JTextField();
		txtVIT10.setBounds(122, 116, 86, 20);
		pnlVITimeBased.add(txtVIT10);
		txtVIT10.setColumns(10);
		
		lblVstaravgrmsmax = new JLabel("V_STAR_AVG_RMS_MAX");
		lblVstaravgrmsmax.setBounds(122, 145, 128, 14);
		pnlVITimeBased.add(lblVstaravgrmsmax);
		
		txtVIT11 = new JTextField();
		txtVIT11.setBounds(122, 158, 86, 20);
		pnlVITimeBased.add(txtVIT11);
		txtVIT11.setColumns(10);
		
		lblVstaravgrmsmin = new JLabel("V_STAR_AVG_RMS_min");
		lblVstaravgrmsmin.setBounds(122, 189, 117, 14);
		pnlVITimeBased.add(lblVstaravgrmsmin);
		
		txtVIT12 = new JTextField();
		txtVIT12.setBounds(122, 202, 86, 20);
		pnlVITimeBased.add(txtVIT12);
		txtVIT12.setColumns(10);
		
		lblVllrmsavg = new JLabel("V_L1_L2_RMS_AVG");
		lblVllrmsavg.setBounds(122, 233, 95, 14);
		pnlVITimeBased.add(lblVllrmsavg);
		
		txtVIT13 = new JTextField();
		txtVIT13.setBounds(122, 246, 86, 20);
		pnlVITimeBased.add(txtVIT13);
		txtVIT13.setColumns(10);
		
		lblVllrmsmax = new JLabel("V_L1_L2_RMS_MAX");
		lblVllrmsmax.setBounds(122, 277, 117, 14);
		pnlVITimeBased.add(lblVllrmsmax);
		
		txtVIT14 = new JTextField();
		txtVIT14.setBounds(122, 290, 86, 20);
		pnlVITimeBased.add(txtVIT14);
		txtVIT14.setColumns(10);
		
		lblVllrmsmin = new JLabel("V_L1_L2_RMS_min");
		lblVllrmsmin.setBounds(260, 11, 101, 14);
		pnlVITimeBased.add(lblVllrmsmin);
		
		txtVIT15 = new JTextField();
		txtVIT15.setBounds(260, 27, 86, 20);
		pnlVITimeBased.add(txtVIT15);
		txtVIT15.setColumns(10);
		
		lblVllrmsavg_1 = new JLabel("V_L2_L3_RMS_AVG");
		lblVllrmsavg_1.setBounds(260, 58, 101, 14);
		pnlVITimeBased.add(lblVllrmsavg_1);
		
		txtVIT16 = new JTextField();
		txtVIT16.setBounds(260, 70, 86, 20);
		pnlVITimeBased.add(txtVIT16);
		txtVIT16.setColumns(10);
		
		lblVllrmsmax_1 = new JLabel("V_L2_L3_RMS_MAX");
		lblVllrmsmax_1.setBounds(260, 101, 101, 14);
		pnlVITimeBased.add(lblVllrmsmax_1);
		
		txtVIT17 = new JTextField();
		txtVIT17.setBounds(260, 116, 86, 20);
		pnlVITimeBased.add(txtVIT17);
		txtVIT17.setColumns(10);
		
		lblVllmin = new JLabel("V_L2_L3_RMS_min");
		lblVllmin.setBounds(260, 145, 101, 14);
		pnlVITimeBased.add(lblVllmin);
		
		txtVIT18 = new JTextField();
		txtVIT18.setBounds(260, 158, 86, 20);
		pnlVITimeBased.add(txtVIT18);
		txtVIT18.setColumns(10);
		
		lblVllrmsavg_2 = new JLabel("V_L3_L1_RMS_AVG");
		lblVllrmsavg_2.setBounds(260, 189, 101, 14);
		pnlVITimeBased.add(lblVllrmsavg_2);
		
		txtVIT19 = new JTextField();
		txtVIT19.setBounds(260, 202, 86, 20);
		pnlVITimeBased.add(txtVIT19);
		txtVIT19.setColumns(10);
		
		lblVllrmsmax_2 = new JLabel("V_L3_L1_RMS_MAX");
		lblVllrmsmax_2.setBounds(260, 233, 101, 14);
		pnlVITimeBased.add(lblVllrmsmax_2);
		
		txtVIT20 = new JTextField();
		txtVIT20.setBounds(260, 246, 86, 20);
		pnlVITimeBased.add(txtVIT20);
		txtVIT20.setColumns(10);
		
		lblVllrmsmin_1 = new JLabel("V_L3_L1_RMS_min");
		lblVllrmsmin_1.setBounds(260, 277, 101, 14);
		pnlVITimeBased.add(lblVllrmsmin_1);
		
		txtVIT21 = new JTextField();
		txtVIT21.setBounds(260, 290, 86, 20);
		pnlVITimeBased.add(txtVIT21);
		txtVIT21.setColumns(10);
		
		lblVlineavgrmsavg = new JLabel("V_LINE_AVG_RMS_AVG");
		lblVlineavgrmsavg.setBounds(371, 11, 117, 14);
		pnlVITimeBased.add(lblVlineavgrmsavg);
		
		txtVIT22 = new JTextField();
		txtVIT22.setBounds(371, 27, 86, 20);
		pnlVITimeBased.add(txtVIT22);
		txtVIT22.setColumns(10);
		
		lblVlineavgrmsmax = new JLabel("V_LINE_AVG_RMS_MAX");
		lblVlineavgrmsmax.setBounds(371, 58, 117, 14);
		pnlVITimeBased.add(lblVlineavgrmsmax);
		
		txtVIT23 = new JTextField();
		txtVIT23.setBounds(371, 70, 86, 20);
		pnlVITimeBased.add(txtVIT23);
		txtVIT23.setColumns(10);
		
		lblVlineavgrmsmin = new JLabel("V_LINE_AVG_RMS_min");
		lblVlineavgrmsmin.setBounds(371, 101, 117, 14);
		pnlVITimeBased.add(lblVlineavgrmsmin);
		
		txtVIT24 = new JTextField();
		txtVIT24.setBounds(371, 116, 86, 20);
		pnlVITimeBased.add(txtVIT24);
		txtVIT24.setColumns(10);
		
		lblIlrmsavg = new JLabel("I_L1_RMS_AVG");
		lblIlrmsavg.setBounds(371, 145, 86, 14);
		pnlVITimeBased.add(lblIlrmsavg);
		
		txtVIT25 = new JTextField();
		txtVIT25.setBounds(371, 158, 86, 20);
		pnlVITimeBased.add(txtVIT25);
		txtVIT25.setColumns(10);
		
		lblIlrmsmax = new JLabel("I_L1_RMS_MAX");
		lblIlrmsmax.setBounds(371, 189, 86, 14);
		pnlVITimeBased.add(lblIlrmsmax);
		
		txtVIT26 = new JTextField();
		txtVIT26.setBounds(371, 202, 86, 20);
		pnlVITimeBased.add(txtVIT26);
		txtVIT26.setColumns(10);
		
		lblIlrmsmin = new JLabel("I_L1_RMS_min");
		lblIlrmsmin.setBounds(371, 233, 86, 14);
		pnlVITimeBased.add(lblIlrmsmin);
		
		txtVIT27 = new JTextField();
		txtVIT27.setBounds(371, 246, 86, 20);
		pnlVITimeBased.add(txtVIT27);
		txtVIT27.setColumns(10);
		
		lblIlrmsavg_1 = new JLabel("I_L2_RMS_AVG");
		lblIlrmsavg_1.setBounds(371, 277, 86, 14);
		pnlVITimeBased.add(lblIlrmsavg_1);
		
		txtVIT28 = new JTextField();
		txtVIT28.setBounds(371, 290, 86, 20);
		pnlVITimeBased.add(txtVIT28);
		txtVIT28.setColumns(10);
		
		lblIlrmsmax_1 = new JLabel("I_L2_RMS_MAX");
		lblIlrmsmax_1.setBounds(498, 11, 86, 14);
		pnlVITimeBased.add(lblIlrmsmax_1);
		
		txtVIT29 = new JTextField();
		txtVIT29.setBounds(498, 27, 86, 20);
		pnlVITimeBased.add(txtVIT29);
		txtVIT29.setColumns(10);
		
		lblIlrmsmin_1 = new JLabel("I_L2_RMS_min");
		lblIlrmsmin_1.setBounds(498, 58, 86, 14);
		pnlVITimeBased.add(lblIlrmsmin_1);
		
		txtVIT30 = new JTextField();
		txtVIT30.setBounds(498, 70, 86, 20);
		pnlVITimeBased.add(txtVIT30);
		txtVIT30.setColumns(10);
		
		txtVIT31 = new JTextField();
		txtVIT31.setBounds(498, 116, 86, 20);
		pnlVITimeBased.add(txtVIT31);
		txtVIT31.setColumns(10);
		
		lblIlrmsavg_2 = new JLabel("I_L3_RMS_AVG");
		lblIlrmsavg_2.setBounds(498, 101, 86, 14);
		pnlVITimeBased.add(lblIlrmsavg_2);
		
		lblIlrmsmax_2 = new JLabel("I_L3_RMS_MAX");
		lblIlrmsmax_2.setBounds(498, 145, 86, 14);
		pnlVITimeBased.add(lblIlrmsmax_2);
		
		txtVIT32 = new JTextField();
		txtVIT32.setBounds(498, 158, 86, 20);
		pnlVITimeBased.add(txtVIT32);
		txtVIT32.setColumns(10);
		
		lblIlrmsmin_2 = new JLabel("I_L3_RMS_min");
		lblIlrmsmin_2.setBounds(498, 189, 86, 14);
		pnlVITimeBased.add(lblIlrmsmin_2);
		
		txtVIT33 = new JTextField();
		txtVIT33.setBounds(498, 202, 86, 20);
		pnlVITimeBased.add(txtVIT33);
		txtVIT33.setColumns(10);
		
		lblInrmsavg = new JLabel("I_N_RMS_AVG");
		lblInrmsavg.setBounds(498, 233, 86, 14);
		pnlVITimeBased.add(lblInrmsavg);
		
		txtVIT34 = new JTextField();
		txtVIT34.setBounds(498, 246, 86, 20);
		pnlVITimeBased.add(txtVIT34);
		txtVIT34.setColumns(10);
		
		lblInrmsmax = new JLabel("I_N_RMS_MAX");
		lblInrmsmax.setBounds(498, 277, 86, 14);
		pnlVITimeBased.add(lblInrmsmax);
		
		txtVIT35 = new JTextField();
		txtVIT35.setBounds(498, 290, 86, 20);
		pnlVITimeBased.add(txtVIT35);
		txtVIT35.setColumns(10);
		
		lblInrmsmin = new JLabel("I_N_RMS_min");
		lblInrmsmin.setBounds(615, 11, 81, 14);
		pnlVITimeBased.add(lblInrmsmin);
		
		txtVIT36 = new JTextField();
		txtVIT36.setBounds(610, 27, 86, 20);
		pnlVITimeBased.add(txtVIT36);
		txtVIT36.setColumns(10);
		
		lblIavgrmsavg = new JLabel("I_AVG_RMS_AVG");
		lblIavgrmsavg.setBounds(610, 58, 86, 14);
		pnlVITimeBased.add(lblIavgrmsavg);
		
		txtVIT37 = new JTextField();
		txtVIT37.setBounds(610, 70, 86, 20);
		pnlVITimeBased.add(txtVIT37);
		txtVIT37.setColumns(10);
		
		lblIavgrmsmax = new JLabel("I_AVG_RMS_MAX");
		lblIavgrmsmax.setBounds(610, 101, 86, 14);
		pnlVITimeBased.add(lblIavgrmsmax);
		
		txtVIT38 = new JTextField();
		txtVIT38.setBounds(610, 116, 86, 20);
		pnlVITimeBased.add(txtVIT38);
		txtVIT38.setColumns(10);
		
		lblIavgrmsmin = new JLabel("I_AVG_RMS_min");
		lblIavgrmsmin.setBounds(610, 145, 86, 14);
		pnlVITimeBased.add(lblIavgrmsmin);
		
		txtVIT39 = new JTextField();
		txtVIT39.setBounds(610, 158, 86, 20);
		pnlVITimeBased.add(txtVIT39);
		txtVIT39.setColumns(10);
		
		pnlPTimeBased = new JPanel();
		// Hidden at start like the VI tab; selecting the tab shows it.
		pnlPTimeBased.setVisible(false);
		tabbedPane.addTab(FacileParam.loadLanguage("measPanel6"), null, pnlPTimeBased, null);
		pnlPTimeBased.setLayout(null);
		
		// The six columns, at x 10, 122, 236, 355, 469 and 580, each hold AVG, MAX and min for two
		// quantities, e.g. x 10 holds P1 then P2 and x 122 holds P3 then P_SUM.
		lblPrmsavg = new JLabel("P1_RMS_AVG");
		lblPrmsavg.setBounds(10, 11, 86, 14);
		pnlPTimeBased.add(lblPrmsavg);
		
		txtPTB1 = new JTextField();
		txtPTB1.setBounds(10, 24, 86, 20);
		pnlPTimeBased.add(txtPTB1);
		txtPTB1.setColumns(10);
		
		lblPrmsmax = new JLabel("P1_RMS_MAX");
		lblPrmsmax.setBounds(10, 55, 86, 14);
		pnlPTimeBased.add(lblPrmsmax);
		
		txtPTB2 = new JTextField();
		txtPTB2.setBounds(10, 68, 86, 20);
		pnlPTimeBased.add(txtPTB2);
		txtPTB2.setColumns(10);
		
		lblPrmsmin = new JLabel("P1_RMS_min");
		lblPrmsmin.setBounds(10, 100, 86, 14);
		pnlPTimeBased.add(lblPrmsmin);
		
		txtPTB3 = new JTextField();
		txtPTB3.setBounds(10, 114, 86, 20);
		pnlPTimeBased.add(txtPTB3);
		txtPTB3.setColumns(10);
		
		lblPrmsavg_1 = new JLabel("P2_RMS_AVG");
		lblPrmsavg_1.setBounds(10, 149, 86, 14);
		pnlPTimeBased.add(lblPrmsavg_1);
		
		txtPTB4 = new JTextField();
		txtPTB4.setBounds(10, 162, 86, 20);
		pnlPTimeBased.add(txtPTB4);
		txtPTB4.setColumns(10);
		
		lblPrmsmax_1 = new JLabel("P2_RMS_MAX");
		lblPrmsmax_1.setBounds(10, 199, 86, 14);
		pnlPTimeBased.add(lblPrmsmax_1);
		
		txtPTB5 = new JTextField();
		txtPTB5.setBounds(10, 212, 86, 20);
		pnlPTimeBased.add(txtPTB5);
		txtPTB5.setColumns(10);
		
		lblPrmsmin_1 = new JLabel("P2_RMS_min");
		lblPrmsmin_1.setBounds(10, 250, 86, 14);
		pnlPTimeBased.add(lblPrmsmin_1);
		
		txtPTB6 = new JTextField();
		txtPTB6.setBounds(10, 264, 86, 20);
		pnlPTimeBased.add(txtPTB6);
		txtPTB6.setColumns(10);
		
		lblPrmsavg_2 = new JLabel("P3_RMS_AVG");
		lblPrmsavg_2.setBounds(122, 11, 86, 14);
		pnlPTimeBased.add(lblPrmsavg_2);
		
		txtPTB7 = new JTextField();
		txtPTB7.setBounds(122, 24, 86, 20);
		pnlPTimeBased.add(txtPTB7);
		txtPTB7.setColumns(10);
		
		lblPrmsmax_2 = new JLabel("P3_RMS_MAX");
		lblPrmsmax_2.setBounds(122, 55, 86, 14);
		pnlPTimeBased.add(lblPrmsmax_2);
		
		txtPTB8 = new JTextField();
		txtPTB8.setBounds(122, 68, 86, 20);
		pnlPTimeBased.add(txtPTB8);
		txtPTB8.setColumns(10);
		
		lblPrmsmin_2 = new JLabel("P3_RMS_min");
		lblPrmsmin_2.setBounds(122, 100, 86, 14);
		pnlPTimeBased.add(lblPrmsmin_2);
		
		txtPTB9 = new JTextField();
		txtPTB9.setBounds(122, 114, 86, 20);
		pnlPTimeBased.add(txtPTB9);
		txtPTB9.setColumns(10);
		
		lblPsumrmsavg = new JLabel("P_SUM_RMS_AVG");
		lblPsumrmsavg.setBounds(122, 149, 86, 14);
		pnlPTimeBased.add(lblPsumrmsavg);
		
		txtPTB10 = new JTextField();
		txtPTB10.setBounds(122, 162, 86, 20);
		pnlPTimeBased.add(txtPTB10);
		txtPTB10.setColumns(10);
		
		lblPsummax = new JLabel("P_SUM_MAX");
		lblPsummax.setBounds(122, 199, 86, 14);
		pnlPTimeBased.add(lblPsummax);
		
		txtPTB11 = new JTextField();
		txtPTB11.setBounds(122, 212, 86, 20);
		pnlPTimeBased.add(txtPTB11);
		txtPTB11.setColumns(10);
		
		lblPsummin = new JLabel("P_SUM_min");
		lblPsummin.setBounds(122, 250, 86, 14);
		pnlPTimeBased.add(lblPsummin);
		
		txtPTB12 = new JTextField();
		txtPTB12.setBounds(122, 264, 86, 20);
		pnlPTimeBased.add(txtPTB12);
		txtPTB12.setColumns(10);
		
		lblQrmsavg = new JLabel("Q1_RMS_AVG");
		lblQrmsavg.setBounds(236, 11, 86, 14);
		pnlPTimeBased.add(lblQrmsavg);
		
		txtPTB13 = new JTextField();
		txtPTB13.setBounds(236, 24, 86, 20);
		pnlPTimeBased.add(txtPTB13);
		txtPTB13.setColumns(10);
		
		lblQrmsmax = new JLabel("Q1_RMS_MAX");
		lblQrmsmax.setBounds(236, 55, 86, 14);
		pnlPTimeBased.add(lblQrmsmax);
		
		txtPTB14 = new JTextField();
		txtPTB14.setBounds(236, 68, 86, 20);
		pnlPTimeBased.add(txtPTB14);
		txtPTB14.setColumns(10);
		
		lblQrmsmin = new JLabel("Q1_RMS_min");
		lblQrmsmin.setBounds(236, 100, 86, 14);
		pnlPTimeBased.add(lblQrmsmin);
		
		txtPTB15 = new JTextField();
		txtPTB15.setBounds(236, 114, 86, 20);
		pnlPTimeBased.add(txtPTB15);
		txtPTB15.setColumns(10);
		
		lblQrmsavg_1 = new JLabel("Q2_RMS_AVG");
		lblQrmsavg_1.setBounds(236, 149, 86, 14);
		pnlPTimeBased.add(lblQrmsavg_1);
		
		txtPTB16 = new JTextField();
		txtPTB16.setBounds(236, 162, 86, 20);
		pnlPTimeBased.add(txtPTB16);
		txtPTB16.setColumns(10);
		
		lblQrmsmax_1 = new JLabel("Q2_RMS_MAX");
		lblQrmsmax_1.setBounds(236, 199, 86, 14);
		pnlPTimeBased.add(lblQrmsmax_1);
		
		txtPTB17 = new JTextField();
		txtPTB17.setBounds(236, 212, 86, 20);
		pnlPTimeBased.add(txtPTB17);
		txtPTB17.setColumns(10);
		
		lblQrmsmin_1 = new JLabel("Q2_RMS_min");
		lblQrmsmin_1.setBounds(236, 250, 86, 14);
		pnlPTimeBased.add(lblQrmsmin_1);
		
		txtPTB18 = new JTextField();
		txtPTB18.setBounds(236, 264, 86, 20);
		pnlPTimeBased.add(txtPTB18);
		txtPTB18.setColumns(10);
		
		lblQrmsavg_2 = new JLabel("Q3_RMS_AVG");
		lblQrmsavg_2.setBounds(355, 11, 86, 14);
		pnlPTimeBased.add(lblQrmsavg_2);
		
		txtPTB19 = new JTextField();
		txtPTB19.setBounds(355, 24, 86, 20);
		pnlPTimeBased.add(txtPTB19);
		txtPTB19.setColumns(10);
		
		lblQrmsmax_2 = new JLabel("Q3_RMS_MAX");
		lblQrmsmax_2.setBounds(355, 55, 86, 14);
		pnlPTimeBased.add(lblQrmsmax_2);
		
		txtPTB20 = new JTextField();
		txtPTB20.setBounds(355, 68, 86, 20);
		pnlPTimeBased.add(txtPTB20);
		txtPTB20.setColumns(10);
		
		lblQrmsmin_2 = new JLabel("Q3_RMS_min");
		lblQrmsmin_2.setBounds(355, 100, 86, 14);
		pnlPTimeBased.add(lblQrmsmin_2);
		
		txtPTB21 = new JTextField();
		txtPTB21.setBounds(355, 114, 86, 20);
		pnlPTimeBased.add(txtPTB21);
		txtPTB21.setColumns(10);
		
		lblQsumrmsavg = new JLabel("Q_SUM_RMS_AVG");
		lblQsumrmsavg.setBounds(355, 149, 96, 14);
		pnlPTimeBased.add(lblQsumrmsavg);
		
		txtPTB22 = new JTextField();
		txtPTB22.setBounds(355, 162, 86, 20);
		pnlPTimeBased.add(txtPTB22);
		txtPTB22.setColumns(10);
		
		lblQsumrmsmax = new JLabel("Q_SUM_RMS_MAX");
		lblQsumrmsmax.setBounds(355, 199, 96, 14);
		pnlPTimeBased.add(lblQsumrmsmax);
		
		txtPTB23 = new JTextField();
		txtPTB23.setBounds(355, 212, 86, 20);
		pnlPTimeBased.add(txtPTB23);
		txtPTB23.setColumns(10);
		
		lblQsumrmsmin = new JLabel("Q_SUM_RMS_min");
		lblQsumrmsmin.setBounds(355, 250, 96, 14);
		pnlPTimeBased.add(lblQsumrmsmin);
		
		txtPTB24 = new JTextField();
		txtPTB24.setBounds(355, 264, 86, 20);
		pnlPTimeBased.add(txtPTB24);
		txtPTB24.setColumns(10);
		
		lblSrmsavg = new JLabel("S1_RMS_AVG");
		lblSrmsavg.setBounds(469, 11, 86, 14);
		pnlPTimeBased.add(lblSrmsavg);
		
		txtPTB25 = new JTextField();
		txtPTB25.setBounds(469, 24, 86, 20);
		pnlPTimeBased.add(txtPTB25);
		txtPTB25.setColumns(10);
		
		lblSrmsmax = new JLabel("S1_RMS_MAX");
		lblSrmsmax.setBounds(469, 55, 86, 14);
		pnlPTimeBased.add(lblSrmsmax);
		
		txtPTB26 = new JTextField();
		txtPTB26.setBounds(469, 68, 86, 20);
		pnlPTimeBased.add(txtPTB26);
		txtPTB26.setColumns(10);
		
		lblSrmsmin = new JLabel("S1_RMS_min");
		lblSrmsmin.setBounds(469, 100, 86, 14);
		pnlPTimeBased.add(lblSrmsmin);
		
		txtPTB27 = new JTextField();
		txtPTB27.setBounds(469, 114, 86, 20);
		pnlPTimeBased.add(txtPTB27);
		txtPTB27.setColumns(10);
		
		lblSrmsavg_1 = new JLabel("S2_RMS_AVG");
		lblSrmsavg_1.setBounds(469, 149, 86, 14);
		pnlPTimeBased.add(lblSrmsavg_1);
		
		txtPTB28 = new JTextField();
		txtPTB28.setBounds(469, 162, 86, 20);
		pnlPTimeBased.add(txtPTB28);
		txtPTB28.setColumns(10);
		
		lblSrmsmax_1 = new JLabel("S2_RMS_MAX");
		lblSrmsmax_1.setBounds(469, 199, 86, 14);
		pnlPTimeBased.add(lblSrmsmax_1);
		
		txtPTB29 = new JTextField();
		txtPTB29.setBounds(469, 212, 86, 20);
		pnlPTimeBased.add(txtPTB29);
		txtPTB29.setColumns(10);
		
		lblSrmsmin_1 = new JLabel("S2_RMS_min");
		lblSrmsmin_1.setBounds(469, 250, 86, 14);
		pnlPTimeBased.add(lblSrmsmin_1);
		
		txtPTB30 = new JTextField();
		txtPTB30.setBounds(469, 264, 86, 20);
		pnlPTimeBased.add(txtPTB30);
		txtPTB30.setColumns(10);
		
		lblSrmsavg_2 = new JLabel("S3_RMS_AVG");
		lblSrmsavg_2.setBounds(581, 11, 85, 14);
		pnlPTimeBased.add(lblSrmsavg_2);
		
		txtPTB31 = new JTextField();
		txtPTB31.setBounds(580, 24, 86, 20);
		pnlPTimeBased.add(txtPTB31);
		txtPTB31.setColumns(10);
		
		// This second S3 label sits above txtPTB32 in the MAX row position of its column.
		lblSrmsavg_3 = new JLabel("S3_RMS_MAX");
		lblSrmsavg_3.setBounds(581, 55, 85, 14);
		pnlPTimeBased.add(lblSrmsavg_3);
		
		txtPTB32 = new JTextField();
		txtPTB32.setBounds(580, 68, 86, 20);
		pnlPTimeBased.add(txtPTB32);
		txtPTB32.setColumns(10);
		
		lblSrmsmin_2 = new JLabel("S3_RMS_min");
		lblSrmsmin_2.setBounds(581, 100, 85, 14);
		pnlPTimeBased.add(lblSrmsmin_2);
		
		txtPTB33 = new JTextField();
		txtPTB33.setBounds(580, 114, 86, 20);
		pnlPTimeBased.add(txtPTB33);
		txtPTB33.setColumns(10);
		
		lblSsumrmsavg = new JLabel("S_SUM_RMS_AVG");
		lblSsumrmsavg.setBounds(581, 149, 103, 14);
		pnlPTimeBased.add(lblSsumrmsavg);
		
		txtPTB34 = new JTextField();
		txtPTB34.setBounds(580, 162, 86, 20);
		pnlPTimeBased.add(txtPTB34);
		txtPTB34.setColumns(10);
		
		lblSsumrmsmax = new JLabel("S_SUM_RMS_MAX");
		lblSsumrmsmax.setBounds(581, 199, 103, 14);
		pnlPTimeBased.add(lblSsumrmsmax);
		
		txtPTB35 = new JTextField();
		txtPTB35.setBounds(580, 212, 86, 20);
		pnlPTimeBased.add(txtPTB35);
		txtPTB35.setColumns(10);
		
		lblSsumrmsmin = new JLabel("S_SUM_RMS_min");
		lblSsumrmsmin.setBounds(581, 250, 85, 14);
		pnlPTimeBased.add(lblSsumrmsmin);
		
		txtPTB36 = new JTextField();
		txtPTB36.setBounds(580, 264, 86, 20);
		pnlPTimeBased.add(txtPTB36);
		txtPTB36.setColumns(10);
		
		pnlPOverThreshold = new JPanel();
		// Hidden at start; JTabbedPane shows it when this tab is selected.
		pnlPOverThreshold.setVisible(false);
		tabbedPane.addTab(FacileParam.loadLanguage("measPanel7"), null, pnlPOverThreshold, null);
		pnlPOverThreshold.setLayout(null);
		
		// The over-threshold and max demand floats stack in the first two columns; the four date
		// groups fill the right side.
		lblPtimeoverthreshold = new JLabel("P1_Time_over_threshold");
		lblPtimeoverthreshold.setBounds(12, 11, 105, 14);
		pnlPOverThreshold.add(lblPtimeoverthreshold);
		
		lblPtimeoverthreshold_1 = new JLabel("P2_Time_over_threshold");
		lblPtimeoverthreshold_1.setBounds(12, 56, 105, 14);
		pnlPOverThreshold.add(lblPtimeoverthreshold_1);
		
		lblPtimeoverthreshold_2 = new JLabel("P3_Time_over_threshold");
		lblPtimeoverthreshold_2.setBounds(12, 101, 105, 14);
		pnlPOverThreshold.add(lblPtimeoverthreshold_2);
		
		txtPoT13 = new JTextField();
		txtPoT13.setBounds(10, 25, 86, 20);
		pnlPOverThreshold.add(txtPoT13);
		txtPoT13.setColumns(10);
		
		txtPoT14 = new JTextField();
		txtPoT14.setBounds(12, 70, 86, 20);
		pnlPOverThreshold.add(txtPoT14);
		txtPoT14.setColumns(10);
		
		txtPoT15 = new JTextField();
		txtPoT15.setBounds(10, 115, 86, 20);
		pnlPOverThreshold.add(txtPoT15);
		txtPoT15.setColumns(10);
		
		lblPsumtimeoverthreshold = new JLabel("P_SUM_Time_over_threshold");
		lblPsumtimeoverthreshold.setBounds(12, 146, 105, 14);
		pnlPOverThreshold.add(lblPsumtimeoverthreshold);
		
		lblPmaxdemand = new JLabel("P1_MaxDemand");
		lblPmaxdemand.setBounds(12, 193, 105, 14);
		pnlPOverThreshold.add(lblPmaxdemand);
		
		lblPmaxdemand_1 = new JLabel("P2_MaxDemand");
		lblPmaxdemand_1.setBounds(12, 238, 105, 14);
		pnlPOverThreshold.add(lblPmaxdemand_1);
		
		lblPmaxdemand_2 = new JLabel("P3_MaxDemand");
		lblPmaxdemand_2.setBounds(127, 11, 129, 14);
		pnlPOverThreshold.add(lblPmaxdemand_2);
		
		txtPoT16 = new JTextField();
		txtPoT16.setBounds(10, 161, 86, 20);
		pnlPOverThreshold.add(txtPoT16);
		txtPoT16.setColumns(10);
		
		txtPoT17 = new JTextField();
		txtPoT17.setBounds(12, 207, 86, 20);
		pnlPOverThreshold.add(txtPoT17);
		txtPoT17.setColumns(10);
		
		txtPoT18 = new JTextField();
		txtPoT18.setBounds(12, 251, 86, 20);
		pnlPOverThreshold.add(txtPoT18);
		txtPoT18.setColumns(10);
		
		txtPoT19 = new JTextField();
		txtPoT19.setBounds(125, 25, 86, 20);
		pnlPOverThreshold.add(txtPoT19);
		txtPoT19.setColumns(10);
		
		lblPsummaxdemand = new JLabel("P_SUM_MaxDemand");
		lblPsummaxdemand.setBounds(127, 56, 129, 14);
		pnlPOverThreshold.add(lblPsummaxdemand);
		
		txtPoT20 = new JTextField();
		txtPoT20.setBounds(127, 70, 86, 20);
		pnlPOverThreshold.add(txtPoT20);
		txtPoT20.setColumns(10);
		
		// Four date groups: P1 at (286, 28), P2 at (473, 28), P3 at (286, 165) and P_SUM at (473,
		// 165); each has MONTH and DAY fields on one row and HOUR and MINUTE fields on the next.
		lblTimeofpmaxdemand = new JLabel("Time_of_P1_MaxDemand");
		lblTimeofpmaxdemand.setBounds(286, 28, 129, 14);
		pnlPOverThreshold.add(lblTimeofpmaxdemand);
		
		lblTimeofpmaxdemand_1 = new JLabel("Time_of_P2_MaxDemand");
		lblTimeofpmaxdemand_1.setBounds(473, 28, 129, 14);
		pnlPOverThreshold.add(lblTimeofpmaxdemand_1);
		
		lblTimeofpmaxdemand_2 = new JLabel("Time_of_P3_MaxDemand");
		lblTimeofpmaxdemand_2.setBounds(286, 165, 129, 14);
		pnlPOverThreshold.add(lblTimeofpmaxdemand_2);
		
		lblTimeofpsummaxdemand = new JLabel("Time_of_P_SUM_MaxDemand");
		lblTimeofpsummaxdemand.setBounds(473, 165, 142, 14);
		pnlPOverThreshold.add(lblTimeofpsummaxdemand);
		
		txtPoT21 = new JTextField();
		txtPoT21.setBounds(286, 70, 49, 20);
		pnlPOverThreshold.add(txtPoT21);
		txtPoT21.setColumns(10);
		
		txtPoT22 = new JTextField();
		txtPoT22.setBounds(473, 70, 49, 20);
		pnlPOverThreshold.add(txtPoT22);
		txtPoT22.setColumns(10);
		
		txtPoT23 = new JTextField();
		txtPoT23.setBounds(286, 207, 49, 20);
		pnlPOverThreshold.add(txtPoT23);
		txtPoT23.setColumns(10);
		
		txtPoT24 = new JTextField();
		txtPoT24.setBounds(473, 207, 49, 20);
		pnlPOverThreshold.add(txtPoT24);
		txtPoT24.setColumns(10);
		
		// The MONTH, DAY, HOUR and MINUTE captions are bold, which sets them apart from the
		// register labels.
		JLabel lblMONTH1 = new JLabel("MONTH");
		lblMONTH1.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblMONTH1.setBounds(286, 56, 46, 14);
		pnlPOverThreshold.add(lblMONTH1);
		
		JLabel lblDay1 = new JLabel("DAY");
		lblDay1.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblDay1.setBounds(369, 56, 46, 14);
		pnlPOverThreshold.add(lblDay1);
		
		txtDay1 = new JTextField();
		txtDay1.setColumns(10);
		txtDay1.setBounds(366, 70, 49, 20);
		pnlPOverThreshold.add(txtDay1);
		
		txtDay2 = new JTextField();
		txtDay2.setColumns(10);
		txtDay2.setBounds(544, 70, 49, 20);
		pnlPOverThreshold.add(txtDay2);
		
		txtDay3 = new JTextField();
		txtDay3.setColumns(10);
		txtDay3.setBounds(369, 207, 49, 20);
		pnlPOverThreshold.add(txtDay3);
		
		txtDay4 = new JTextField();
		txtDay4.setColumns(10);
		txtDay4.setBounds(544, 207, 49, 20);
		pnlPOverThreshold.add(txtDay4);
		
		JLabel lblMonth2 = new JLabel("MONTH");
		lblMonth2.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblMonth2.setBounds(473, 56, 46, 14);
		pnlPOverThreshold.add(lblMonth2);
		
		JLabel lblDay2 = new JLabel("DAY");
		lblDay2.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblDay2.setBounds(544, 56, 46, 14);
		pnlPOverThreshold.add(lblDay2);
		
		JLabel lblMonth3 = new JLabel("MONTH");
		lblMonth3.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblMonth3.setBounds(286, 190, 46, 14);
		pnlPOverThreshold.add(lblMonth3);
		
		JLabel lblDay3 = new JLabel("DAY");
		lblDay3.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblDay3.setBounds(369, 190, 46, 14);
		pnlPOverThreshold.add(lblDay3);
		
		JLabel lblMonth4 = new JLabel("MONTH");
		lblMonth4.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblMonth4.setBounds(473, 190, 46, 14);
		pnlPOverThreshold.add(lblMonth4);
		
		JLabel lblDay4 = new JLabel("DAY");
		lblDay4.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblDay4.setBounds(544, 190, 46, 14);
		pnlPOverThreshold.add(lblDay4);
		
		JLabel lblHour1 = new JLabel("HOUR");
		lblHour1.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblHour1.setBounds(286, 101, 46, 14);
		pnlPOverThreshold.add(lblHour1);
		
		JLabel lblMinute1 = new JLabel("MINUTE");
		lblMinute1.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblMinute1.setBounds(366, 101, 46, 14);
		pnlPOverThreshold.add(lblMinute1);
		
		JLabel lblHour2 = new JLabel("HOUR");
		lblHour2.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblHour2.setBounds(473, 101, 46, 14);
		pnlPOverThreshold.add(lblHour2);
		
		JLabel lblMinute2 = new JLabel("MINUTE");
		lblMinute2.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblMinute2.setBounds(544, 101, 46, 14);
		pnlPOverThreshold.add(lblMinute2);
		
		txtHour1 = new JTextField();
		txtHour1.setColumns(10);
		txtHour1.setBounds(286, 115, 49, 20);
		pnlPOverThreshold.add(txtHour1);
		
		txtMinute1 = new JTextField();
		txtMinute1.setColumns(10);
		txtMinute1.setBounds(366, 115, 49, 20);
		pnlPOverThreshold.add(txtMinute1);
		
		txtHour2 = new JTextField();
		txtHour2.setColumns(10);
		txtHour2.setBounds(473, 115, 49, 20);
		pnlPOverThreshold.add(txtHour2);
		
		txtMinute2 = new JTextField();
		txtMinute2.setColumns(10);
		txtMinute2.setBounds(544, 115, 49, 20);
		pnlPOverThreshold.add(txtMinute2);
		
		JLabel lblHour3 = new JLabel("HOUR");
		lblHour3.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblHour3.setBounds(286, 238, 46, 14);
		pnlPOverThreshold.add(lblHour3);
		
		JLabel lblMinute3 = new JLabel("MINUTE");
		lblMinute3.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblMinute3.setBounds(366, 238, 46, 14);
		pnlPOverThreshold.add(lblMinute3);
		
		JLabel lblHour4 = new JLabel("HOUR");
		lblHour4.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblHour4.setBounds(473, 238, 46, 14);
		pnlPOverThreshold.add(lblHour4);
		
		JLabel lblMinute4 = new JLabel("MINUTE");
		lblMinute4.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblMinute4.setBounds(544, 238, 46, 14);
		pnlPOverThreshold.add(lblMinute4);
		
		txtHour3 = new JTextField();
		txtHour3.setColumns(10);
		txtHour3.setBounds(286, 252, 49, 20);
		pnlPOverThreshold.add(txtHour3);
		
		txtMinute3 = new JTextField();
		txtMinute3.setColumns(10);
		txtMinute3.setBounds(366, 252, 49, 20);
		pnlPOverThreshold.add(txtMinute3);
		
		txtHour4 = new JTextField();
		txtHour4.setColumns(10);
		txtHour4.setBounds(473, 252, 49, 20);
		pnlPOverThreshold.add(txtHour4);
		
		txtMinute4 = new JTextField();
		txtMinute4.setColumns(10);
		txtMinute4.setBounds(544, 252, 49, 20);
		pnlPOverThreshold.add(txtMinute4);
		
		// The button carries no value: setWrite(3) sets write_pend to 3 and write_source to 3, and
		// leaves write_val and write_fval as they were.
		JButton btnResetMaxDemand = new JButton("RESET MAX DEMAND REGISTERS");
		btnResetMaxDemand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setWrite(3);
			}
		});
		btnResetMaxDemand.setBounds(122, 234, 105, 42);
		pnlPOverThreshold.add(btnResetMaxDemand);
		
		// Both scroll bars are always shown, even when all 29 rows fit.
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		pnlMaxMinAvg1 = new JPanel();
		// The only tab whose title is fixed text rather than a language key.
		tabbedPane.addTab("MaxMinAvg1", null, pnlMaxMinAvg1, null);
		// With BorderLayout and no constraint, the scroll pane goes in the centre and fills the
		// whole tab.
		pnlMaxMinAvg1.setLayout(new BorderLayout(0, 0));
		
		table = new JTable();
		// Disabling the table blocks user edits and selection; showValues still writes cells
		// through setValueAt, which goes straight to the model.
		table.setEnabled(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Column 0 holds fixed names and columns 1 to 3 start as null until the first showValues
		// call with MinMaxAvgVal_1 present.
		table.setModel(new DefaultTableModel(
			new Object[][] {
				{"V_L1_N_RMS", null, null, null},
				{"V_L2_N_RMS", null, null, null},
				{"V_L3_N_RMS", null, null, null},
				{"V_STAR_AVG_RMS", null, null, null},
				{"V_L1_L2_RMS", null, null, null},
				{"V_L2_L3_RMS", null, null, null},
				{"V_L3_L1_RMS", null, null, null},
				{"V_LINE_AVG_RMS", null, null, null},
				{"I_L1_RMS", null, null, null},
				{"I_L2_RMSG", null, null, null},
				{"I_L3_RMS", null, null, null},
				{"I_N_RMS", null, null, null},
				{"I_AVG_RMS", null, null, null},
				{"P1_RMS", null, null, null},
				{"P2_RMS", null, null, null},
				{"P3_RMS", null, null, null},
				{"P_SUM_RMS", null, null, null},
				{"Q1_RMSG", null, null, null},
				{"Q2_RMS", null, null, null},
				{"Q3_RMS", null, null, null},
				{"Q_SUM_RMS", null, null, null},
				{"S1_RMS", null, null, null},
				{"S2_RMSG", null, null, null},
				{"S3_RMS", null, null, null},
				{"S_SUM_RMS", null, null, null},
				{"PF1_RMS", null, null, null},
				{"PF2_RMS", null, null, null},
				{"PF3_RMS", null, null, null},
				{"PF_SUM_RMS", null, null, null},
			},
			new String[] {
				"Variable", "AVG", "MAX", "MIN"
			}
		));
		table.setBounds(178, 11, 200, 300);
		// setViewportView lets the scroll pane size the table and show its column header.
		scrollPane.setViewportView(table);
		
		pnlMaxMinAvg1.add(scrollPane);
		
		//GLOBALNI STATUS BAR
		this.pBar = new JProgressBar();
		// The progress bar and status line sit below the last row of status squares, which starts
		// at y 482.
		this.pBar.setBounds(10, 530, 108, 14);
		add(this.pBar);
		
		// Starts as "-" until setCommString, setNoCommunication or showValues changes it.
		this.lblCommunication = new JLabel("-");
		this.lblCommunication.setHorizontalAlignment(SwingConstants.LEFT);
		this.lblCommunication.setFont(new Font("Tahoma", Font.BOLD, 11));
		this.lblCommunication.setBounds(128, 530, 636, 14);
		add(this.lblCommunication);
		
		//PANELS
		pnlErr1 = new JPanel();
		// Each square starts red and keeps that colour until the first showValues call sets it.
		pnlErr1.setBackground(Color.RED);
		pnlErr1.setForeground(Color.BLACK);
		pnlErr1.setBounds(10, 390, 15, 15);
		add(pnlErr1);
		
		// Legends take their text from FacileParam.loadLanguage, using each label's own name as
		// the key.
		JLabel lblFlashSettingError = new JLabel(FacileParam.loadLanguage("lblFlashSettingError"));
		lblFlashSettingError.setBounds(35, 392, 148, 14);
		add(lblFlashSettingError);
		
		// Squares are laid out four per row at x 10, 189, 378 and 532, in rows 18 or 19 pixels
		// apart from y 390, each with its legend 23 to 25 pixels to its right.
		pnlErr2 = new JPanel();
		pnlErr2.setForeground(Color.BLACK);
		pnlErr2.setBackground(Color.RED);
		pnlErr2.setBounds(189, 390, 15, 15);
		add(pnlErr2);
		
		JLabel lblFlashCalibrationError = new JLabel(FacileParam.loadLanguage("lblFlashCalibrationError"));
		lblFlashCalibrationError.setBounds(214, 392, 148, 14);
		add(lblFlashCalibrationError);
		
		pnlErr3 = new JPanel();
		pnlErr3.setForeground(Color.BLACK);
		pnlErr3.setBackground(Color.RED);
		pnlErr3.setBounds(378, 390, 15, 15);
		add(pnlErr3);
		
		JLabel lblI1OverRange = new JLabel(FacileParam.loadLanguage("lblI1OverRange"));
		lblI1OverRange.setBounds(403, 392, 128, 14);
		add(lblI1OverRange);
		
		pnlErr4 = new JPanel();
		pnlErr4.setForeground(Color.BLACK);
		pnlErr4.setBackground(Color.RED);
		pnlErr4.setBounds(532, 390, 15, 15);
		add(pnlErr4);
		
		JLabel lblI1UnderRange = new JLabel(FacileParam.loadLanguage("lblI1UnderRange"));
		lblI1UnderRange.setBounds(555, 392, 148, 14);
		add(lblI1UnderRange);
		
		pnlErr5 = new JPanel();
		pnlErr5.setForeground(Color.BLACK);
		pnlErr5.setBackground(Color.RED);
		pnlErr5.setBounds(10, 408, 15, 15);
		add(pnlErr5);
		
		JLabel lblI2OverRange = new JLabel(FacileParam.loadLanguage("lblI2OverRange"));
		lblI2OverRange.setBounds(35, 408, 148, 14);
		add(lblI2OverRange);
		
		pnlErr6 = new JPanel();
		pnlErr6.setForeground(Color.BLACK);
		pnlErr6.setBackground(Color.RED);
		pnlErr6.setBounds(189, 408, 15, 15);
		add(pnlErr6);
		
		JLabel lblI2UnderRange = new JLabel(FacileParam.loadLanguage("lblI2UnderRange"));
		lblI2UnderRange.setBounds(214, 408, 148, 14);
		add(lblI2UnderRange);
		
		pnlErr7 = new JPanel();
		pnlErr7.setForeground(Color.BLACK);
		pnlErr7.setBackground(Color.RED);
		pnlErr7.setBounds(378, 408, 15, 15);
		add(pnlErr7);
		
		pnlErr8 = new JPanel();
		pnlErr8.setForeground(Color.BLACK);
		pnlErr8.setBackground(Color.RED);
		pnlErr8.setBounds(532, 408, 15, 15);
		add(pnlErr8);
		
		JLabel lblI3OverRange = new JLabel(FacileParam.loadLanguage("lblI3OverRange"));
		lblI3OverRange.setBounds(403, 408, 128, 14);
		add(lblI3OverRange);
		
		JLabel lblI3UnderRange = new JLabel(FacileParam.loadLanguage("lblI3UnderRange"));
		lblI3UnderRange.setBounds(555, 408, 148, 14);
		add(lblI3UnderRange);
		
		pnlErr9 = new JPanel();
		pnlErr9.setForeground(Color.BLACK);
		pnlErr9.setBackground(Color.RED);
		pnlErr9.setBounds(10, 426, 15, 15);
		add(pnlErr9);
		
		JLabel lblV1OverRange = new JLabel(FacileParam.loadLanguage("lblV1OverRange"));
		lblV1OverRange.setBounds(35, 428, 148, 14);
		add(lblV1OverRange);
		
		pnlErr10 = new JPanel();
		pnlErr10.setForeground(Color.BLACK);
		pnlErr10.setBackground(Color.RED);
		pnlErr10.setBounds(189, 426, 15, 15);
		add(pnlErr10);
		
		pnlErr11 = new JPanel();
		pnlErr11.setForeground(Color.BLACK);
		pnlErr11.setBackground(Color.RED);
		pnlErr11.setBounds(378, 426, 15, 15);
		add(pnlErr11);
		
		pnlErr12 = new JPanel();
		pnlErr12.setForeground(Color.BLACK);
		pnlErr12.setBackground(Color.RED);
		pnlErr12.setBounds(532, 426, 15, 15);
		add(pnlErr12);
		
		JLabel lblV1UnderRange = new JLabel(FacileParam.loadLanguage("lblV1UnderRange"));
		lblV1UnderRange.setBounds(213, 428, 148, 14);
		add(lblV1UnderRange);
		
		JLabel lblV2OverRange = new JLabel(FacileParam.loadLanguage("lblV2OverRange"));
		lblV2OverRange.setBounds(402, 428, 128, 14);
		add(lblV2OverRange);
		
		lblV2UnderRange = new JLabel(FacileParam.loadLanguage("lblV2UnderRange"));
		lblV2UnderRange.setBounds(555, 428, 148, 14);
		add(lblV2UnderRange);
		
		pnlErr13 = new JPanel();
		pnlErr13.setForeground(Color.BLACK);
		pnlErr13.setBackground(Color.RED);
		pnlErr13.setBounds(10, 444, 15, 15);
		add(pnlErr13);
		
		pnlErr14 = new JPanel();
		pnlErr14.setForeground(Color.BLACK);
		pnlErr14.setBackground(Color.RED);
		pnlErr14.setBounds(189, 444, 15, 15);
		add(pnlErr14);
		
		pnlErr15 = new JPanel();
		pnlErr15.setForeground(Color.BLACK);
		pnlErr15.setBackground(Color.RED);
		pnlErr15.setBounds(378, 444, 15, 15);
		add(pnlErr15);
		
		// pnlErr17 and pnlErr20 are the only squares on the y 463 row; they follow status2 entries
		// 0 and 3.
		pnlErr17 = new JPanel();
		pnlErr17.setForeground(Color.BLACK);
		pnlErr17.setBackground(Color.RED);
		pnlErr17.setBounds(10, 463, 15, 15);
		add(pnlErr17);
		
		pnlErr20 = new JPanel();
		pnlErr20.setForeground(Color.BLACK);
		pnlErr20.setBackground(Color.RED);
		pnlErr20.setBounds(532, 463, 15, 15);
		add(pnlErr20);
		
		lblV3overrange = new JLabel(FacileParam.loadLanguage("lblV3overrange"));
		lblV3overrange.setBounds(35, 445, 148, 14);
		add(lblV3overrange);
		
		lblV3underrange = new JLabel(FacileParam.loadLanguage("lblV3underrange"));
		lblV3underrange.setBounds(214, 445, 148, 14);
		add(lblV3underrange);
		
		lblZxdetecting = new JLabel(FacileParam.loadLanguage("lblZxdetecting"));
		lblZxdetecting.setBounds(403, 445, 128, 14);
		add(lblZxdetecting);
		
		lblSwitchopen = new JLabel(FacileParam.loadLanguage("lblSwitchopen"));
		lblSwitchopen.setBounds(555, 445, 148, 14);
		add(lblSwitchopen);
		
		lblWhstoringerror = new JLabel(FacileParam.loadLanguage("lblWhstoringerror"));
		lblWhstoringerror.setBounds(35, 464, 148, 14);
		add(lblWhstoringerror);
		
		lblAlarmDetection = new JLabel(FacileParam.loadLanguage("lblAlarmDetection"));
		lblAlarmDetection.setBounds(555, 464, 128, 14);
		add(lblAlarmDetection);
		
		pnlErr16 = new JPanel();
		pnlErr16.setForeground(Color.BLACK);
		pnlErr16.setBackground(Color.RED);
		pnlErr16.setBounds(532, 444, 15, 15);
		add(pnlErr16);
		
		// The bottom row: pnlErr28 to pnlErr30 follow status2 entries 13 to 15 beside the three
		// leading power factor legends, and pnlErr31 beside PhaseOrder follows phaseOrderAlarm.
		pnlErr28 = new JPanel();
		pnlErr28.setForeground(Color.BLACK);
		pnlErr28.setBackground(Color.RED);
		pnlErr28.setBounds(10, 482, 15, 15);
		add(pnlErr28);
		
		pnlErr29 = new JPanel();
		pnlErr29.setForeground(Color.BLACK);
		pnlErr29.setBackground(Color.RED);
		pnlErr29.setBounds(189, 482, 15, 15);
		add(pnlErr29);
		
		pnlErr30 = new JPanel();
		pnlErr30.setForeground(Color.BLACK);
		pnlErr30.setBackground(Color.RED);
		pnlErr30.setBounds(378, 482, 15, 15);
		add(pnlErr30);
		
		lblLeadingPowerFactor = new JLabel(FacileParam.loadLanguage("lblLeadingPowerFactor"));
		lblLeadingPowerFactor.setBounds(35, 483, 148, 14);
		add(lblLeadingPowerFactor);
		
		lblLeadingPowerFactor_1 = new JLabel(FacileParam.loadLanguage("lblLeadingPowerFactor_1"));
		lblLeadingPowerFactor_1.setBounds(214, 482, 148, 14);
		add(lblLeadingPowerFactor_1);
		
		lblLeadingPowerFactor_2 = new JLabel(FacileParam.loadLanguage("lblLeadingPowerFactor_2"));
		lblLeadingPowerFactor_2.setBounds(401, 483, 130, 14);
		add(lblLeadingPowerFactor_2);
		
		pnlErr31 = new JPanel();
		pnlErr31.setForeground(Color.BLACK);
		pnlErr31.setBackground(Color.RED);
		pnlErr31.setBounds(532, 482, 15, 15);
		add(pnlErr31);
		
		// The only legend on this strip with fixed text instead of a language key.
		lblPhaseOrder = new JLabel("PhaseOrder");
		lblPhaseOrder.setBounds(555, 483, 128, 14);
		add(lblPhaseOrder);
			
		// Kept last; modifyValue centres its editor on this frame's bounds.
		jf = frame;
		
	}
	
	/**
	 * Replaces any earlier handler; passing null leaves the field null.
	 */
	public void setEventHandler(EventsInterface handler) {
		this.ev_handler = handler;
	}

	/**
	 * Writes one set of register blocks to the panel. Each block is a raw register array. Any
	 * block except the status ones may be null, and its fields then keep their previous text.
	 * status1 and status2 are read without a null check, so they must always be present. status1
	 * and status2 need at least 16 entries, and phaseOrderAlarm, when present, needs at least 4.
	 * Each guarded group checks only its first array, so its companion arrays (energies_pt2,
	 * distorsion_2/_3, VItimebased_2, Ptimebased_2, MinMaxAvgVal_2) must be non-null and long
	 * enough whenever the first one is. The method touches Swing components, so
	 * it belongs on the event dispatch thread.
	 */
	public void showValues(int [] energies_pt1, int [] energies_pt2, int [] rms_values, int [] peaks, int [] status1, int [] status2, int [] phaseOrderAlarm, int [] distorsion_1, int [] distorsion_2, int [] distorsion_3, int [] VItimebased_1, int []VItimebased_2, int []Ptimebased_1, int []Ptimebased_2, int []Poverthresh_1, int []Poverthresh_2, int []MinMaxAvgVal_1, int []MinMaxAvgVal_2 ){
		
		// Counted even when every optional block is null.
		showCount++;

		// energies_pt1 alone guards both energy blocks, and offsets step by four registers per
		// value: txtEnergie n reads energies_pt1 at 4 times (n minus 1) for n up to 14, e.g.
		// txtEnergie9 reads offset 32. String.valueOf writes the long with no grouping or
		// decimals.
		if (energies_pt1 != null) {
			txtEnergie1 .setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 0)));
			txtEnergie2 .setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 4)));
			txtEnergie3 .setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 8)));
			txtEnergie4 .setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 12)));
			txtEnergie5 .setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 16)));
			txtEnergie6 .setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 20)));
			txtEnergie7 .setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 24)));
			txtEnergie8 .setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 28)));
			txtEnergie9 .setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 32)));
			txtEnergie10.setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 36)));
			txtEnergie11.setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 40)));
			txtEnergie12.setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 44)));
			txtEnergie13.setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 48)));
			txtEnergie14.setText(String.valueOf(fapp.modbus_to_long(energies_pt1, 52)));
			// From here the second block: txtEnergie n reads energies_pt2 at 4 times (n minus 15),
			// so txtEnergie22 reads offset 28.
			txtEnergie15.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 0 )));
			txtEnergie16.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 4 )));
			txtEnergie17.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 8 )));
			txtEnergie18.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 12)));
			txtEnergie19.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 16)));
			txtEnergie20.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 20)));
			txtEnergie21.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 24)));
			txtEnergie22.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 28)));
			txtEnergie23.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 32)));
			txtEnergie24.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 36)));
			txtEnergie25.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 40)));
			txtEnergie26.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 44)));
			txtEnergie27.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 48)));
			txtEnergie28.setText(String.valueOf(fapp.modbus_to_long(energies_pt2, 52)));		
		}

		// Each value uses two registers, so txtRMS n reads offset 2 times (n minus 1), ending with
		// the frequency at offset 66.
		if (rms_values != null) {
			// The text has three decimals in the default locale, so 230.45678 becomes "230.457", or
			// "230,457" where a comma is the decimal separator.
			txtRMS1.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 0)));
			txtRMS2 .setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 2)));
			txtRMS3 .setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 4)));
			txtRMS4 .setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 6)));
			txtRMS5 .setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 8)));
			txtRMS6 .setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 10)));
			txtRMS7 .setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 12)));
			txtRMS8 .setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 14)));
			txtRMS9 .setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 16)));
			txtRMS10.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 18)));
			txtRMS11.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 20)));
			txtRMS12.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 22)));
			txtRMS13.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 24)));
			txtRMS14.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 26)));
			txtRMS15.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 28)));
			txtRMS16.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 30)));
			txtRMS17.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 32)));
			txtRMS18.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 34)));
			txtRMS19.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 36)));
			txtRMS20.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 38)));
			txtRMS21.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 40)));
			txtRMS22.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 42)));
			txtRMS23.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 44)));
			txtRMS24.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 46)));
			txtRMS25.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 48)));
			txtRMS26.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 50)));
			txtRMS27.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 52)));
			txtRMS28.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 54)));
			txtRMS29.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 56)));
			txtRMS30.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 58)));
			txtRMS31.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 60)));
			txtRMS32.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 62)));
			txtRMS33.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 64)));
			txtRMS34.setText  (String.format("%.3f", fapp.modbus_lsw_to_float(rms_values, 66)));
		}

		// Same two-register stride as the RMS block: ten peaks at offsets 0 to 18.
		if (peaks != null) {
			txtPeaks1 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(peaks, 0)));
			txtPeaks2 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(peaks, 2)));
			txtPeaks3 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(peaks, 4)));
			txtPeaks4 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(peaks, 6)));
			txtPeaks5 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(peaks, 8)));
			txtPeaks6 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(peaks, 10)));
			txtPeaks7 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(peaks, 12)));
			txtPeaks8 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(peaks, 14)));
			txtPeaks9 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(peaks, 16)));
			txtPeaks10.setText(String.format("%.3f", fapp.modbus_lsw_to_float(peaks, 18)));
		}

		//Status 1
		stat1[0 ] = getBitBoolean(status1[0]  ,1          );
		// Like the line above, each entry masks status1[0] with one power of two, so a status1[0]
		// of 5 (binary 101) gives stat1[0] true, stat1[1] false and stat1[2] true; the other
		// elements of status1 play no part in stat1.
		stat1[1 ] = getBitBoolean(status1[0]  ,2          );
		stat1[2 ] = getBitBoolean(status1[0]  ,4          );
		stat1[3 ] = getBitBoolean(status1[0]  ,8          );
		stat1[4 ] = getBitBoolean(status1[0]  ,16         );
		stat1[5 ] = getBitBoolean(status1[0]  ,32         );
		stat1[6 ] = getBitBoolean(status1[0]  ,64         );
		stat1[7 ] = getBitBoolean(status1[0]  ,128        );
		stat1[8 ] = getBitBoolean(status1[0]  ,256        );
		stat1[9 ] = getBitBoolean(status1[0]  ,512        );
		stat1[10] = getBitBoolean(status1[0]  ,1024       );
		stat1[11] = getBitBoolean(status1[0]  ,2048       );
		stat1[12] = getBitBoolean(status1[0]  ,4096       );
		stat1[13] = getBitBoolean(status1[0]  ,8192       );
		stat1[14] = getBitBoolean(status1[0]  ,16384      );
		// The trailing dot makes 32768. a double literal; getBitBoolean casts it back to the int
		// 32768, the top bit of a 16-bit word.
		stat1[15] = getBitBoolean(status1[0]  ,32768.     );
		//Status 2
		stat1[16] = getBitBoolean(status2[0]  ,1          );
		// status2[0] fills entries 16 to 31 the same way, so bit k of status2[0] lands in stat1[16
		// + k].
		stat1[17] = getBitBoolean(status2[0]  ,2          );
		stat1[18] = getBitBoolean(status2[0]  ,4          );
		stat1[19] = getBitBoolean(status2[0]  ,8          );
		stat1[20] = getBitBoolean(status2[0]  ,16         );
		stat1[21] = getBitBoolean(status2[0]  ,32         );
		stat1[22] = getBitBoolean(status2[0]  ,64         );
		stat1[23] = getBitBoolean(status2[0]  ,128        );
		stat1[24] = getBitBoolean(status2[0]  ,256        );
		stat1[25] = getBitBoolean(status2[0]  ,512        );
		stat1[26] = getBitBoolean(status2[0]  ,1024       );
		stat1[27] = getBitBoolean(status2[0]  ,2048       );
		stat1[28] = getBitBoolean(status2[0]  ,4096       );
		stat1[29] = getBitBoolean(status2[0]  ,8192       );
		stat1[30] = getBitBoolean(status2[0]  ,16384      );
		stat1[31] = getBitBoolean(status2[0]  ,32768.     );

		// Only distorsion_1 is checked for null; distorsion_2 and distorsion_3 are read inside the
		// same block.
		if (distorsion_1 != null) {
			txtDPF1  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_1, 0 )));
			txtDPF2  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_1, 2 )));
			txtDPF3  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_1, 4 )));
			txtDPFN  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_1, 6 )));
			txtTANFI1.setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_1, 8 )));
			txtTANFI2.setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_1, 10)));
			txtTANFI3.setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_1, 12)));
			txtTANFIAVG.setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_1, 14)));
			// The K factors come from the start of distorsion_2, offsets 0, 2 and 4.
			txtKFactor1.setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_2, 0 )));
			txtKFactor2.setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_2, 2 )));
			txtKFactor3.setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_2, 4 )));

			// distorsion_3 is read at thirteen offsets, 0 to 24, in screen order THD V, THD I,
			// then TDD.
			txtTHDVL1  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 0 )));
			txtTHDVL2  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 2 )));
			txtTHDVL3  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 4 )));
			txtTHDVL12 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 6 )));
			txtTHDVL23 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 8 )));
			txtTHDVL31 .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 10)));
			txtTHDIL1  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 12)));
			txtTHDIL2  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 14)));
			txtTHDIL3  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 16)));
			txtTHDIN   .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 18)));
			txtTDDIL1  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 20)));
			txtTDDIL2  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 22)));
			txtTDDIL3  .setText(String.format("%.3f", fapp.modbus_lsw_to_float(distorsion_3, 24)));
		}
		
		// txtVIT n reads VItimebased_1 at 2 times (n minus 1), up to offset 36 for txtVIT19.
		if (VItimebased_1 != null) {
			txtVIT1.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 0  )));
			txtVIT2.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 2  )));
			txtVIT3.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 4  )));
			txtVIT4.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 6  )));
			txtVIT5.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 8  )));
			txtVIT6.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 10 )));
			txtVIT7.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 12 )));
			txtVIT8.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 14 )));
			txtVIT9.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 16 )));
			txtVIT10.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 18 )));
			txtVIT11.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 20 )));
			txtVIT12.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 22 )));
			txtVIT13.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 24 )));
			txtVIT14.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 26 )));
			txtVIT15.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 28 )));
			txtVIT16.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 30 )));
			txtVIT17.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 32 )));
			txtVIT18.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 34 )));
			txtVIT19.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_1, 36 )));
			// The second block restarts at offset 0: txtVIT n reads VItimebased_2 at 2 times (n
			// minus 20), up to offset 38 for txtVIT39.
			txtVIT20.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 0  )));
			txtVIT21.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 2  )));
			txtVIT22.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 4  )));
			txtVIT23.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 6  )));
			txtVIT24.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 8  )));
			txtVIT25.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 10 )));
			txtVIT26.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 12 )));
			txtVIT27.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 14 )));
			txtVIT28.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 16 )));
			txtVIT29.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 18 )));
			txtVIT30.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 20 )));
			txtVIT31.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 22 )));
			txtVIT32.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 24 )));
			txtVIT33.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 26 )));
			txtVIT34.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 28 )));
			txtVIT35.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 30 )));
			txtVIT36.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 32 )));
			txtVIT37.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 34 )));
			txtVIT38.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 36 )));
			txtVIT39.setText(String.format("%.3f", fapp.modbus_lsw_to_float(VItimebased_2, 38 )));
		}
		
		// txtPTB n reads Ptimebased_1 at 2 times (n minus 1), up to offset 34 for txtPTB18.
		if (Ptimebased_1 != null) {
			txtPTB1.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 0  )));
			txtPTB2.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 2  )));
			txtPTB3.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 4  )));
			txtPTB4.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 6  )));
			txtPTB5.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 8  )));
			txtPTB6.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 10 )));
			txtPTB7.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 12 )));
			txtPTB8.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 14 )));
			txtPTB9.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 16 )));
			txtPTB10.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 18 )));
			txtPTB11.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 20 )));
			txtPTB12.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 22 )));
			txtPTB13.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 24 )));
			txtPTB14.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 26 )));
			txtPTB15.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 28 )));
			txtPTB16.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 30 )));
			txtPTB17.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 32 )));
			txtPTB18.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_1, 34 )));
			// Ptimebased_2 restarts at offset 0 with txtPTB19 and ends at offset 34 with txtPTB36.
			txtPTB19.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 0  )));
			txtPTB20.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 2  )));
			txtPTB21.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 4  )));
			txtPTB22.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 6  )));
			txtPTB23.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 8  )));
			txtPTB24.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 10 )));
			txtPTB25.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 12 )));
			txtPTB26.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 14 )));
			txtPTB27.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 16 )));
			txtPTB28.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 18 )));
			txtPTB29.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 20 )));
			txtPTB30.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 22 )));
			txtPTB31.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 24 )));
			txtPTB32.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 26 )));
			txtPTB33.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 28 )));
			txtPTB34.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 30 )));
			txtPTB35.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 32 )));
			txtPTB36.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Ptimebased_2, 34 )));
		}
		
		// Offsets 0 to 14 hold eight two-register floats; registers 16 to 23 hold four dates, each
		// as a pair of 16-bit words, so this block is read up to index 23.
		if (Poverthresh_1 != null) {
			txtPoT13.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Poverthresh_1, 0  )));
			txtPoT14.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Poverthresh_1, 2  )));
			txtPoT15.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Poverthresh_1, 4  )));
			txtPoT16.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Poverthresh_1, 6  )));
			txtPoT17.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Poverthresh_1, 8  )));
			txtPoT18.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Poverthresh_1, 10 )));
			txtPoT19.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Poverthresh_1, 12 )));
			txtPoT20.setText(String.format("%.3f", fapp.modbus_lsw_to_float(Poverthresh_1, 14 )));
			
			// dec2hex gives four hex digits, the first two being the high byte and the last two
			// the low byte: a register of 3103 is 0x0C1F, so "0C" gives month 12 and "1F" gives
			// day 31. A negative register gives seven digits instead, e.g. -1 shows month 255 and
			// day 1048575.
			txtPoT21.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[17]).substring(0, 2))));
			txtDay1.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[17]).substring(2))));
			// The register just below holds the time: 3371 is 0x0D2B, so "0D" gives hour 13 and
			// "2B" gives minute 43.
			txtHour1.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[16]).substring(0, 2))));
			txtMinute1.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[16]).substring(2))));
			
			// Registers 19 and 18 give the second date the same way, then 21 and 20 the third and
			// 23 and 22 the fourth; in each pair the odd register holds month and day, the even
			// one below it hour and minute.
			txtPoT22.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[19]).substring(0, 2))));
			txtDay2.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[19]).substring(2))));
			txtHour2.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[18]).substring(0, 2))));
			txtMinute2.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[18]).substring(2))));
			
			txtPoT23.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[21]).substring(0, 2))));
			txtDay3.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[21]).substring(2))));
			txtHour3.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[20]).substring(0, 2))));
			txtMinute3.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[20]).substring(2))));
			
			txtPoT24.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[23]).substring(0, 2))));
			txtDay4.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[23]).substring(2))));
			txtHour4.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[22]).substring(0, 2))));
			txtMinute4.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[22]).substring(2))));		
		}
		

		// Row r takes its AVG, MAX and MIN from three consecutive floats: rows 0 to 12 read
		// MinMaxAvgVal_1 at offset 6r, e.g. row 4 reads offsets 24, 26 and 28; rows 13 to 28 read
		// MinMaxAvgVal_2 at 6 times (r minus 13), e.g. row 28 reads 90, 92 and 94.
		if (MinMaxAvgVal_1 != null) {
			// The cast holds because the constructor installed a DefaultTableModel and nothing
			// shown replaces it.
			DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
			// Cells receive the formatted strings, so the table shows the same three-decimal text
			// as the fields.
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 0 )),0, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 2 )),0, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 4 )),0, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 6 )),1, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 8 )),1, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 10)),1, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 12)),2, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 14)),2, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 16)),2, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 18)),3, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 20)),3, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 22)),3, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 24)),4, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 26)),4, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 28)),4, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 30)),5, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 32)),5, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 34)),5, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 36)),6, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 38)),6, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 40)),6, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 42)),7, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 44)),7, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 46)),7, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 48)),8, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 50)),8, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 52)),8, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 54)),9, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 56)),9, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 58)),9, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 60)),10, 1);
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 62)),10, 2);
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 64)),10, 3);
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 66)),11, 1);
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 68)),11, 2);
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 70)),11, 3);
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 72)),12, 1);
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 74)),12, 2);
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 76)),12, 3);

			// The second block starts at row 13, P1_RMS, at offset 0.
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 0 )),13, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 2 )),13, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 4 )),13, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 6 )),14, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 8 )),14, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 10)),14, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 12)),15, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 14)),15, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 16)),15, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 18)),16, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 20)),16, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 22)),16, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 24)),17, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 26)),17, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 28)),17, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 30)),18, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 32)),18, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 34)),18, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 36)),19, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 38)),19, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 40)),19, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 42)),20, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 44)),20, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 46)),20, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 48)),21, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 50)),21, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 52)),21, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 54)),22, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 56)),22, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 58)),22, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 60)),23, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 62)),23, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 64)),23, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 66)),24, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 68)),24, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 70)),24, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 72)),25, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 74)),25, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 76)),25, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 78)),26, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 80)),26, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 82)),26, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 84)),27, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 86)),27, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 88)),27, 3 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 90)),28, 1 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 92)),28, 2 );
			table.setValueAt(String.format("%.3f", fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 94)),28, 3 );
			MinMaxAvgVal_1 = null;
			MinMaxAvgVal_2 = null;
			// setValueAt already notifies listeners for each cell; fireTableDataChanged then tells
			// them every row may have changed.
			table.repaint();
			tableModel.fireTableDataChanged();
		}
		
		// Each square follows one element of status1 by index: red when that element equals 1 and
		// green for any other value, so 0 and 2 both show green.
		if (status1[0]==1) {
			pnlErr1.setBackground(Color.red); 
		} else {
			pnlErr1.setBackground(Color.green);
		}
		if (status1[1]==1) {
			pnlErr2.setBackground(Color.red); 
		} else {
			pnlErr2.setBackground(Color.green);
		}
		if (status1[2]==1) {
			pnlErr3.setBackground(Color.red); 
		} else {
			pnlErr3.setBackground(Color.green);
		}
		if (status1[3]==1) {
			pnlErr4.setBackground(Color.red); 
		} else {
			pnlErr4.setBackground(Color.green);
		}
		if (status1[4]==1) {
			pnlErr5.setBackground(Color.red); 
		} else {
			pnlErr5.setBackground(Color.green);
		}
		if (status1[5]==1) {
			pnlErr6.setBackground(Color.red); 
		} else {
			pnlErr6.setBackground(Color.green);
		}
		if (status1[6]==1) {
			pnlErr7.setBackground(Color.red); 
		} else {
			pnlErr7.setBackground(Color.green);
		}
		if (status1[7]==1) {
			pnlErr8.setBackground(Color.red); 
		} else {
			pnlErr8.setBackground(Color.green);
		}
		if (status1[8]==1) {
			pnlErr9.setBackground(Color.red); 
		} else {
			pnlErr9.setBackground(Color.green);
		}
		if (status1[9]==1) {
			pnlErr10.setBackground(Color.red); 
		} else {
			pnlErr10.setBackground(Color.green);
		}
		if (status1[10]==1) {
			pnlErr11.setBackground(Color.red); 
		} else {
			pnlErr11.setBackground(Color.green);
		}
		if (status1[11]==1) {
			pnlErr12.setBackground(Color.red); 
		} else {
			pnlErr12.setBackground(Color.green);
		}
		if (status1[12]==1) {
			pnlErr13.setBackground(Color.red); 
		} else {
			pnlErr13.setBackground(Color.green);
		}
		if (status1[13]==1) {
			pnlErr14.setBackground(Color.red); 
		} else {
			pnlErr14.setBackground(Color.green);
		}
		if (status1[14]==1) {
			pnlErr15.setBackground(Color.red); 
		} else {
			pnlErr15.setBackground(Color.green);
		}
		if (status1[15]==1) {
			pnlErr16.setBackground(Color.red); 
		} else {
			pnlErr16.setBackground(Color.green);
		}
		
		// Only status2 entries 0, 3, 13, 14 and 15 drive squares; the same red-on-1 rule applies.
		if (status2[0]==1) {
			pnlErr17.setBackground(Color.red); 
		} else {
			pnlErr17.setBackground(Color.green);
		}
		if (status2[3]==1) {
			pnlErr20.setBackground(Color.red); 
		} else {
			pnlErr20.setBackground(Color.green);
		}
		
		// Entries 13 to 15 drive the bottom row of squares, beside the three leading power factor
		// legends.
		if (status2[13]==1) {
			pnlErr28.setBackground(Color.red); 
		} else {
			pnlErr28.setBackground(Color.green);
		}
		if (status2[14]==1) {
			pnlErr29.setBackground(Color.red); 
		} else {
			pnlErr29.setBackground(Color.green);
		}
		if (status2[15]==1) {
			pnlErr30.setBackground(Color.red); 
		} else {
			pnlErr30.setBackground(Color.green);
		}
		
		// phaseOrderAlarm is read only for machines 28 and 32; on a machine 23 it is null and the
		// phase-order square and the temperature are skipped.
		if (phaseOrderAlarm != null) {
			// The float is truncated toward zero before comparing, so 1.0 and 1.9 turn the square
			// red while 0.99 and 2.0 give green.
			if((int)fapp.modbus_lsw_to_float(phaseOrderAlarm, 0) == 1){
				pnlErr31.setBackground(Color.red); 
			} else {
				pnlErr31.setBackground(Color.green);		
			}
		
			// The temperature is the float at offset 2, added with Float.toString formatting (36.5
			// shows as 36.5) rather than three decimals; being appended, it follows whatever text
			// the label already holds.
			lblCommunication.setText(lblCommunication.getText() + " Internal Temp.: " + fapp.modbus_lsw_to_float(phaseOrderAlarm, 2));
		}

	}

	public void setNessunValore() {
	}

	public void colorReadingBoxes() {
	}

	/**
	 * isTimeoutEvent does not change the result: both cases show the msgNoCommunication text and
	 * replace anything showValues appended.
	 */
	public void setNoCommunication(boolean isTimeoutEvent) {
		lblCommunication.setText(FacileParam.loadLanguage("msgNoCommunication"));
	}
	
	/**
	 * JProgressBar's default model keeps values within 0 to 100 and clamps anything outside that
	 * range.
	 */
	public void setPbar(int v) {
		pBar.setValue(v);
	}

	/**
	 * Advances by 10 and wraps: from 100 the next value is 110, which exceeds 100 and becomes 10,
	 * and from 95 it is 105, also 10. The bar therefore cycles 10, 20, up to 100, then 10, and
	 * does not return to 0 through this method.
	 */
	public void avanzamento() {
		int v = pBar.getValue();
		v = v + 10;
		if (v > 100) v = 10;
		setPbar(v);
	}

	/**
	 * Returns the index last stored by the change listener: 0 before any change, or -1 if the pane
	 * reports no selection.
	 */
	public int getSelectedTabIndex() {
		return selectedTabIndex;
	}
	
	/**
	 * Replaces the whole status line; a later showValues call with phaseOrderAlarm may append a
	 * temperature to it.
	 */
	public void setCommString(String s) {
		
		lblCommunication.setText(s);
	}
	/**
	 * Returns the raw kind code: 0 for none, 1 for an integer edit or source 0, 2 for a float
	 * edit, 3 for setWrite.
	 */
	public int getWritePending() { return write_pend; }
	/**
	 * Same effect as clearWritePending; neither changes write_source or the stored values.
	 */
	public void resetWritePending() { write_pend=0; }
	/**
	 * Marks kind 3 with the given source, without any editor or value.
	 */
	public void setWrite(int s){ write_pend=3; write_source=s;}
	/**
	 * True for any nonzero kind, so 1, 2 and 3 all count as pending.
	 */
	public boolean isWritePending() { if (write_pend==0) return false; else return true; }
	/**
	 * Read this together with getWritePending, since source 3 can come from txtEnergie3 (kind 1)
	 * or from setWrite(3) (kind 3).
	 */
	public int getWriteSource() { return write_source; }
	public void clearWritePending() { write_pend=0; } 
	/**
	 * Returns the last accepted integer edit, even while the pending kind is 2 or 3.
	 */
	public long getWriteValue() { return write_val; }
	/**
	 * Returns the last accepted float edit, whatever kind is pending.
	 */
	public float getWriteValueFloat() { return write_fval; }
	/**
	 * Casts mask to int and tests the overlap: v 6 with mask 4 gives 4, so true; with mask 1 it
	 * gives 0, so false. A mask with several bits set gives true when any one of them is set in v.
	 */
	public boolean getBitBoolean(int v, double mask){
		int w=v & (int)mask;
		if (w==0) return false; else return true;
	}

	// four-digit, zero-padded, uppercase hex of the low 16 bits
	public static String dec2hex(int s) {
	    // For s from 0 to 0xFFFFF the OR sets bit 16 and drops nothing below it: 3103 becomes
	    // 0x10C1F, hex "10c1f", and removing the first character leaves "0c1f", then "0C1F". A
	    // negative s gives eight hex digits before the cut, e.g. -1 returns "FFFFFFF".
	    return Integer.toHexString(s | 0x10000).substring(1).toUpperCase();
	}	    
	public static int hex2dec(String hex) {
		// Parses base 16 in upper or lower case; an empty or non-hex string throws
		// NumberFormatException, while slices of dec2hex output contain only hex digits.
		return Integer.parseInt(hex, 16);
	}
	  
	public void setHwVersion(int v) {	};

	/**
	 * A ParseException from the mask prints a message to standard error and ends the program with
	 * status -1; otherwise it returns the formatter built from s.
	 */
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

	/**
	 * true gives red and false green, the same colour rule showValues writes out inline.
	 */
	private void setFlag(JPanel p, boolean b) {
		if (b)
			p.setBackground(Color.RED);
		else
			p.setBackground(Color.GREEN);
	}
	
	/**
	 * Decides what kind of pending write the code m stands for and, for an editable code, asks the
	 * user for the new value. m 0 marks an integer write at once without an editor; m from 1 to 99
	 * opens EditNum(0) seeded with value as a long, and m above 100 opens EditNum(1) seeded as a
	 * float; negative m does nothing. Only an accepted edit sets write_pend, the value and
	 * write_source, so a cancelled edit leaves all write state as it was.
	 */
	public void modifyValue(String value, int m) {
		// The full ranges of long and float are passed as limits; fmin is -Float.MAX_VALUE because
		// Float.MIN_VALUE is the smallest positive float, not the most negative one.
		boolean infinite = false;
		long max = Long.MAX_VALUE;
		long min = Long.MIN_VALUE;
		float fmax = Float.MAX_VALUE;
		float fmin = -Float.MAX_VALUE;
		if (m==0) {
			// Code 0 marks an integer write without asking for a value, so write_val keeps
			// whatever the last integer edit left there.
			write_pend=1;
			write_source=m;
		} else if (m>=1 && m!=100){
			// below 100 edits an integer value, above 100 a float value; 100 edits nothing
			EditNum f= null;
			// m is at least 1 and not 100 here, so one of these two branches always assigns f
			// before it is used below.
			if (m<100)
				f = new EditNum(0);
			else if (m>100)
				f = new EditNum(1);
			try {
				// NumberFormat in the default locale parses from the start and stops at the first
				// character it cannot use: in an English locale "1,234.9" gives 1234.9, which
				// longValue cuts to 1234, and "12 kWh" gives 12. Empty text throws ParseException.
				if(m<100)
					f.setValore(new Long(NumberFormat.getNumberInstance().parse(value).longValue()), min, max, infinite);
				else if (m >100)
					f.setValoreFloat(new Float(NumberFormat.getNumberInstance().parse(value).floatValue()), fmin, fmax, infinite);
			} catch (ParseException e) {
				// After a parse failure the trace is printed and the editor still opens, but
				// setValore or setValoreFloat was never called on it, so it has neither the
				// field's value nor the limits.
				e.printStackTrace();
			}
			// Centres the editor on the bounds of the frame passed to the constructor.
			f.showCentered(jf.getBounds());
			f.setVisible(true);
			// isOk is read once setVisible returns; only a true result changes any write state.
			if (f.isOk() == true) {
				if (m<100){
					// Kind 1: the accepted long goes to write_val.
					write_pend=1;
					write_val=f.getValore();
				}
				else if (m>100){
					// Kind 2: the accepted float goes to write_fval, and write_val keeps its old
					// value.
					write_pend=2;
					write_fval  =f.getValoreFloat();
				}
					
				// Set for both kinds, so write_source 105 with write_pend 2 means txtPeaks5 was
				// edited, and 5 with write_pend 1 means txtEnergie5.
				write_source=m;
			}
		}
	}
}
