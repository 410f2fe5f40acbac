import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Swing panel for the measurement view. No field below is given a component here, so each one is
 * null until it is assigned elsewhere.
 */
public class Measurement extends JPanel {

	// Declare an instance of the main class
	private FacileApp fapp;

	/**
	 * Not final and not set in this file, so check it for null before calling through it.
	 */
	private EventsInterface ev_handler;

	int b = 0;

	/**
	 * The communication type is held as a String, so compare it with equals() and not ==.
	 */
	private String scomm; // Communication type

	// Variables for write ahead
	private int write_pend; // Is there a write pending ?
	/**
	 * This and the two fields below belong with write_pend as one pending write. Set them together
	 * so the value and its source never come from different writes.
	 */
	private int write_source; // What triggered the pending write ?
	/**
	 * A long, so integer values wider than 32 bits fit without truncation.
	 */
	private long write_val; // The new value to be written
	/**
	 * Float values are kept apart from write_val, so the write path must choose the field that
	 * matches the value's type.
	 */
	private float write_fval; // Float value ready to write

	// Globals
	private int getSelectedTabIndex = 0;

	private JProgressBar pBar;
	private JLabel lblCommunication;

	// Declare the JFrame object
	private JFrame jf;

	// Status registers
	boolean stat1[] = new boolean[32];
	/**
	 * stat1 has 32 entries (valid indexes 0..31) and stat2 has 16 (0..15). Any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	boolean stat2[] = new boolean[16];

	// Error panels
	JPanel pnlErr1;
	/**
	 * The panel numbers skip 18 and 21 to 27, so code that builds these names from a counter must
	 * skip the same gaps.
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
	JPanel pnlErr19;
	JPanel pnlErr20;
	JPanel pnlErr28;
	JPanel pnlErr29;
	JPanel pnlErr30;
	JPanel pnlErr31;

	// Error labels
	JLabel lblPhaseOrder;
	/**
	 * Only two error labels are declared here, while the others below carry no "Error" grouping,
	 * so this comment does not cover every error label.
	 */
	JLabel lblV2UnderRange;

	private JLabel lblKWh1;
	private JTextField txtEnergie1;
	private JTextField txtEnergie2;
	private JTextField txtEnergie3;
	private JTextField txtEnergie4;
	private JTextField txtEnergie5;
	private JTextField txtEnergie6;
	private JTextField txtEnergie7;

	/**
	 * Energy field 8 is declared further down with its label, so these numbers do not follow
	 * declaration order.
	 */
	private JTextField txtEnergie9;
	private JTextField txtEnergie10;

	private JTextField txtEnergie11;
	private JTextField txtEnergie12;

	private JTextField txtEnergie13;
	private JTextField txtEnergie14;
	private JTextField txtEnergie15;
	/**
	 * Field 22 comes before 21. Match fields by name, not by their position in the list.
	 */
	private JTextField txtEnergie22;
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
	private JLabel lblNewLabel;
	private JTextField txtEnergie20;
	private JLabel lblNewLabel_1;
	private JTextField txtEnergie25;
	private JLabel lblNewLabel_2;
	private JTextField txtEnergie26;
	private JLabel lblNewLabel_3;
	private JTextField txtEnergie27;
	private JLabel lblKvahsum;
	private JTextField txtEnergie28;
	private JLabel lblVln;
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
	/**
	 * Peaks fields 7 and 8 come after two labels, so the label-then-field pattern breaks here.
	 * Don't pair them by position.
	 */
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
	 * Public, so other classes can reach this panel directly. Renaming or re-typing it affects
	 * those callers.
	 */
	public JPanel pnlDistortion;

	public JPanel pnlVITimeBased;

	public JPanel pnlPTimeBased;

	public JPanel pnlPOverThreshold;

	/**
	 * Public like the panels around it. The matching text fields below stay private.
	 */
	public  JLabel lblDPF1;

	public JPanel pnlMaxMinAvg1;
	private JTextField txtDPF1;
	private JTextField txtDPF2;
	private JTextField txtDPF3;
	private JTextField txtDPFN;

	private JTextField txtTANFI1;
	private JTextField txtTANFI2;
	private JTextField txtTANFI3;
	private JTextField txtTANFIAVG;
	private JTextField txtKFactor1;
	private JTextField txtKFactor2;
	private JTextField txtKFactor3;

	private JTextField txtTHDVL1;
	private JTextField txtTHDVL2;
	private JTextField txtTHDVL3;
	private JTextField txtTHDVL12;
	private JTextField txtTHDVL23;
	private JTextField txtTHDVL31;

	private JTextField txtTHDIL1;
	private JTextField txtTHDIL2;
	private JTextField txtTHDIL3;
	private JTextField txtTHDIN;

	private JTextField txtTDDIL1;
	private JTextField txtTDDIL2;
	private JTextField txtTDDIL3;
	private JLabel lblVlnrmsavg;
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
	 * txtVIT31 comes before its label, another break in the label-then-field order.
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
	 * The over-threshold fields start at 13. Fields 1 to 12 under this prefix are not declared in
	 * this class.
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
	private JTextField txtPoT21;
	private JTextField txtPoT22;
	private JTextField txtPoT23;
	private JTextField txtPoT24;
	/**
	 * txtPoT16 is declared last, after 17 to 24, so its position in the list says nothing about
	 * its order on screen.
	 */
	private JTextField txtPoT16;

	/**
	 * Public, so outside code can change the selected tab. Don't assume only this panel changes
	 * it.
	 */
	public JTabbedPane tabbedPane;
	private JTable table;
	/**
	 * Day, hour and minute fields are numbered 1 to 4, and fields with the same number form one
	 * set.
	 */
	private JTextField txtDay1;
	private JTextField txtDay2;
	private JTextField txtDay3;
	private JTextField txtDay4;
	private JTextField txtHour1;
	private JTextField txtMinute1;
	private JTextField txtHour2;
	private JTextField txtMinute2;
	private JTextField txtHour3;
	private JTextField txtMinute3;
	private JTextField txtHour4;
	private JTextField txtMinute4;

}
