import java.awt.Color;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Panel that shows one refresh of meter readings: text fields for energies, RMS, peaks, distortion
 * and time-based values, a min/max/avg table, and status panels coloured red or green.
 */
public class Measurement extends JPanel {
	
	private FacileApp fapp;
	/**
	 * Counts calls to showValues; incremented once per refresh.
	 */
	int b = 0;
	private JLabel lblCommunication;
	/**
	 * Flags unpacked from the two status registers: indices 0-15 come from the bits of status1[0],
	 * 16-31 from the bits of status2[0].
	 */
	boolean stat1 [] = new boolean [32];

	JPanel pnlErr1; JPanel pnlErr2; JPanel pnlErr3; JPanel pnlErr4;
	JPanel pnlErr5; JPanel pnlErr6; JPanel pnlErr7; JPanel pnlErr8;
	JPanel pnlErr9; JPanel pnlErr10; JPanel pnlErr11; JPanel pnlErr12;
	JPanel pnlErr13; JPanel pnlErr14; JPanel pnlErr15; JPanel pnlErr16;
	JPanel pnlErr17; JPanel pnlErr20; JPanel pnlErr28; JPanel pnlErr29; JPanel pnlErr30; JPanel pnlErr31;

	private JTextField txtEnergie1;  private JTextField txtEnergie2;  private JTextField txtEnergie3; private JTextField txtEnergie4;
	private JTextField txtEnergie5;  private JTextField txtEnergie6;  private JTextField txtEnergie7; private JTextField txtEnergie9;
	private JTextField txtEnergie10; private JTextField txtEnergie11; private JTextField txtEnergie12; private JTextField txtEnergie13;
	private JTextField txtEnergie14; private JTextField txtEnergie15; private JTextField txtEnergie22; private JTextField txtEnergie21;
	private JTextField txtEnergie23; private JTextField txtEnergie24; private JTextField txtEnergie16; private JTextField txtEnergie17;
	private JTextField txtEnergie18; private JTextField txtEnergie19; private JTextField txtEnergie8;  private JTextField txtEnergie20;
	private JTextField txtEnergie25; private JTextField txtEnergie26; private JTextField txtEnergie27; private JTextField txtEnergie28;
	
	private JTextField txtRMS1;  private JTextField txtRMS2;  private JTextField txtRMS3;  private JTextField txtRMS4;
	private JTextField txtRMS5;  private JTextField txtRMS6;  private JTextField txtRMS7;  private JTextField txtRMS8;
	private JTextField txtRMS9;  private JTextField txtRMS10; private JTextField txtRMS11; private JTextField txtRMS12;
	private JTextField txtRMS13; private JTextField txtRMS14; private JTextField txtRMS15; private JTextField txtRMS16;
	private JTextField txtRMS17; private JTextField txtRMS18; private JTextField txtRMS19; private JTextField txtRMS20;
	private JTextField txtRMS21; private JTextField txtRMS22; private JTextField txtRMS23; private JTextField txtRMS24;
	private JTextField txtRMS25; private JTextField txtRMS26; private JTextField txtRMS27; private JTextField txtRMS28;
	private JTextField txtRMS29; private JTextField txtRMS30; private JTextField txtRMS31; private JTextField txtRMS32;
	private JTextField txtRMS33; private JTextField txtRMS34;
	
	private JTextField txtPeaks1 ; private JTextField txtPeaks2 ; private JTextField txtPeaks3 ; private JTextField txtPeaks4 ;
	private JTextField txtPeaks5 ; private JTextField txtPeaks6 ; private JTextField txtPeaks7 ; private JTextField txtPeaks8 ;
	private JTextField txtPeaks9 ; private JTextField txtPeaks10 ;
	
	private JTextField txtDPF1; private JTextField txtDPF2; private JTextField txtDPF3; private JTextField txtDPFN;
	private JTextField txtTANFI1; private JTextField txtTANFI2; private JTextField txtTANFI3; private JTextField txtTANFIAVG;
	private JTextField txtKFactor1; private JTextField txtKFactor2; private JTextField txtKFactor3;

	private JTextField txtTHDVL1; private JTextField txtTHDVL2; private JTextField txtTHDVL3; private JTextField txtTHDVL12;
	private JTextField txtTHDVL23; private JTextField txtTHDVL31; private JTextField txtTHDIL1; private JTextField txtTHDIL2;
	private JTextField txtTHDIL3; private JTextField txtTHDIN; private JTextField txtTDDIL1; private JTextField txtTDDIL2; private JTextField txtTDDIL3;

	private JTextField txtVIT1; private JTextField txtVIT2;  private JTextField txtVIT3;  private JTextField txtVIT4;
	private JTextField txtVIT5; private JTextField txtVIT6;  private JTextField txtVIT7;  private JTextField txtVIT8;
	private JTextField txtVIT9; private JTextField txtVIT10; private JTextField txtVIT11; private JTextField txtVIT12;
	private JTextField txtVIT13; private JTextField txtVIT14; private JTextField txtVIT15;
	private JTextField txtVIT16; private JTextField txtVIT17;

	/**
	 * Writes one set of register blocks to the panel. Each block is a raw register array. Any
	 * block except the status ones and phaseOrderAlarm may be null, and its fields then keep their
	 * previous text. status1, status2 and phaseOrderAlarm are read without a null check, so they
	 * must always be present. status1 and status2 need at least 16 entries, and phaseOrderAlarm
	 * needs at least 4. Each guarded group checks only its first array, so its companion arrays
	 * (energies_pt2, distorsion_2/_3, VItimebased_2, Ptimebased_2, MinMaxAvgVal_2) must be
	 * non-null and long enough whenever the first one is. The method touches Swing components, so
	 * it belongs on the event dispatch thread.
	 */
	public void showValues(int [] energies_pt1, int [] energies_pt2, int [] rms_values, int [] peaks, int [] status1, int [] status2, int [] phaseOrderAlarm, int [] distorsion_1, int [] distorsion_2, int [] distorsion_3, int [] VItimebased_1, int []VItimebased_2, int []Ptimebased_1, int []Ptimebased_2, int []Poverthresh_1, int []Poverthresh_2, int []MinMaxAvgVal_1, int []MinMaxAvgVal_2 ){
		
		b++;

		// Only energies_pt1 is tested, but the block also reads energies_pt2. Each energy value is
		// a long built from 4 consecutive registers, so offsets step by 4. The 14 values per array
		// need at least 56 entries (offsets 0 to 52, plus 4).
		if (energies_pt1 != null) {
			// The energy is shown as a plain integer with no scaling or decimal places.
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
			// The second 14 energies come from energies_pt2 with the same 4-register stride. Field
			// numbers here are not in declaration order, so the index in the name is what ties a
			// field to its offset.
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

		// Each RMS value is a float taken from 2 registers by modbus_lsw_to_float, so offsets step
		// by 2. The 34 values need at least 68 entries.
		if (rms_values != null) {
			// The float goes through a String and back before formatting. The text has three
			// decimals in the default locale, so 230.45678 becomes "230.457", or "230,457" where a
			// comma is the decimal separator.
			txtRMS1.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 0)))));
			txtRMS2 .setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 2)))));
			txtRMS3 .setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 4)))));
			txtRMS4 .setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 6)))));
			txtRMS5 .setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 8)))));
			txtRMS6 .setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 10)))));
			txtRMS7 .setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 12)))));
			txtRMS8 .setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 14)))));
			txtRMS9 .setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 16)))));
			txtRMS10.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 18)))));
			txtRMS11.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 20)))));
			txtRMS12.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 22)))));
			txtRMS13.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 24)))));
			txtRMS14.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 26)))));
			txtRMS15.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 28)))));
			txtRMS16.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 30)))));
			txtRMS17.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 32)))));
			txtRMS18.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 34)))));
			txtRMS19.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 36)))));
			txtRMS20.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 38)))));
			txtRMS21.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 40)))));
			txtRMS22.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 42)))));
			txtRMS23.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 44)))));
			txtRMS24.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 46)))));
			txtRMS25.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 48)))));
			txtRMS26.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 50)))));
			txtRMS27.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 52)))));
			txtRMS28.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 54)))));
			txtRMS29.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 56)))));
			txtRMS30.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 58)))));
			txtRMS31.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 60)))));
			txtRMS32.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 62)))));
			txtRMS33.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 64)))));
			txtRMS34.setText  (String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(rms_values, 66)))));
		}

		// Ten peak floats at a 2-register stride; peaks needs at least 20 entries.
		if (peaks != null) {
			txtPeaks1 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(peaks, 0)))));
			txtPeaks2 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(peaks, 2)))));
			txtPeaks3 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(peaks, 4)))));
			txtPeaks4 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(peaks, 6)))));
			txtPeaks5 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(peaks, 8)))));
			txtPeaks6 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(peaks, 10)))));
			txtPeaks7 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(peaks, 12)))));
			txtPeaks8 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(peaks, 14)))));
			txtPeaks9 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(peaks, 16)))));
			txtPeaks10.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(peaks, 18)))));
		}

		//Status 1
		stat1[0 ] = getBitBoolean(status1[0]  ,1          );
		// getBitBoolean is given a single-bit mask, doubling from 1 to 32768. That maps bit n of
		// status1[0] to stat1[n] for n from 0 to 15.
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
		stat1[15] = getBitBoolean(status1[0]  ,32768.     );
		//Status 2
		stat1[16] = getBitBoolean(status2[0]  ,1          );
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

		// distorsion_1 is tested, but this block also reads distorsion_2 (3 floats, 6 entries) and
		// distorsion_3 (13 floats, 26 entries). distorsion_1 holds 8 floats and needs 16 entries.
		if (distorsion_1 != null) {
			txtDPF1  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_1, 0 )))));
			txtDPF2  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_1, 2 )))));
			txtDPF3  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_1, 4 )))));
			txtDPFN  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_1, 6 )))));
			txtTANFI1.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_1, 8 )))));
			txtTANFI2.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_1, 10)))));
			txtTANFI3.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_1, 12)))));
			txtTANFIAVG.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_1, 14)))));
			// The three K-factor values start again at offset 0 because they come from a separate
			// block, distorsion_2.
			txtKFactor1.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_2, 0 )))));
			txtKFactor2.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_2, 2 )))));
			txtKFactor3.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_2, 4 )))));

			// distorsion_3 starts at offset 0 as well. Its order is six voltage THD values, then
			// four current THD values, then three TDD values.
			txtTHDVL1  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 0 )))));
			txtTHDVL2  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 2 )))));
			txtTHDVL3  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 4 )))));
			txtTHDVL12 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 6 )))));
			txtTHDVL23 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 8 )))));
			txtTHDVL31 .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 10)))));
			txtTHDIL1  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 12)))));
			txtTHDIL2  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 14)))));
			txtTHDIL3  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 16)))));
			txtTHDIN   .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 18)))));
			txtTDDIL1  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 20)))));
			txtTDDIL2  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 22)))));
			txtTDDIL3  .setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(distorsion_3, 24)))));
		}
		
		// VItimebased_1 supplies fields 1 to 19, at offsets 0 to 36, so it needs 38 entries.
		// VItimebased_2 supplies fields 20 to 39, at offsets 0 to 38, so it needs 40 entries. Only
		// the first array is null-checked.
		if (VItimebased_1 != null) {
			txtVIT1.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 0  )))));
			txtVIT2.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 2  )))));
			txtVIT3.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 4  )))));
			txtVIT4.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 6  )))));
			txtVIT5.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 8  )))));
			txtVIT6.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 10 )))));
			txtVIT7.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 12 )))));
			txtVIT8.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 14 )))));
			txtVIT9.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 16 )))));
			txtVIT10.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 18 )))));
			txtVIT11.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 20 )))));
			txtVIT12.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 22 )))));
			txtVIT13.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 24 )))));
			txtVIT14.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 26 )))));
			txtVIT15.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 28 )))));
			txtVIT16.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 30 )))));
			txtVIT17.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 32 )))));
			txtVIT18.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 34 )))));
			txtVIT19.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_1, 36 )))));
			// The numbering carries on from field 20, but the offset restarts at 0 because this is
			// the second block.
			txtVIT20.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 0  )))));
			txtVIT21.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 2  )))));
			txtVIT22.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 4  )))));
			txtVIT23.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 6  )))));
			txtVIT24.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 8  )))));
			txtVIT25.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 10 )))));
			txtVIT26.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 12 )))));
			txtVIT27.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 14 )))));
			txtVIT28.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 16 )))));
			txtVIT29.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 18 )))));
			txtVIT30.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 20 )))));
			txtVIT31.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 22 )))));
			txtVIT32.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 24 )))));
			txtVIT33.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 26 )))));
			txtVIT34.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 28 )))));
			txtVIT35.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 30 )))));
			txtVIT36.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 32 )))));
			txtVIT37.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 34 )))));
			txtVIT38.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 36 )))));
			txtVIT39.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(VItimebased_2, 38 )))));
		}
		
		// Ptimebased_1 fills fields 1 to 18 and Ptimebased_2 fills fields 19 to 36. Each array
		// holds 18 floats at a 2-register stride, so each needs 36 entries.
		if (Ptimebased_1 != null) {
			txtPTB1.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 0  )))));
			txtPTB2.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 2  )))));
			txtPTB3.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 4  )))));
			txtPTB4.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 6  )))));
			txtPTB5.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 8  )))));
			txtPTB6.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 10 )))));
			txtPTB7.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 12 )))));
			txtPTB8.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 14 )))));
			txtPTB9.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 16 )))));
			txtPTB10.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 18 )))));
			txtPTB11.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 20 )))));
			txtPTB12.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 22 )))));
			txtPTB13.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 24 )))));
			txtPTB14.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 26 )))));
			txtPTB15.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 28 )))));
			txtPTB16.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 30 )))));
			txtPTB17.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 32 )))));
			txtPTB18.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_1, 34 )))));
			// The offset restarts at 0 for the second block.
			txtPTB19.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 0  )))));
			txtPTB20.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 2  )))));
			txtPTB21.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 4  )))));
			txtPTB22.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 6  )))));
			txtPTB23.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 8  )))));
			txtPTB24.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 10 )))));
			txtPTB25.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 12 )))));
			txtPTB26.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 14 )))));
			txtPTB27.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 16 )))));
			txtPTB28.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 18 )))));
			txtPTB29.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 20 )))));
			txtPTB30.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 22 )))));
			txtPTB31.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 24 )))));
			txtPTB32.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 26 )))));
			txtPTB33.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 28 )))));
			txtPTB34.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 30 )))));
			txtPTB35.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 32 )))));
			txtPTB36.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Ptimebased_2, 34 )))));
		}
		
		// The first 16 registers hold 8 floats, offsets 0 to 14. Registers 16 to 23 are not
		// floats. Each holds two byte-sized numbers, so this array needs at least 24 entries.
		if (Poverthresh_1 != null) {
			txtPoT13.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Poverthresh_1, 0  )))));
			txtPoT14.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Poverthresh_1, 2  )))));
			txtPoT15.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Poverthresh_1, 4  )))));
			txtPoT16.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Poverthresh_1, 6  )))));
			txtPoT17.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Poverthresh_1, 8  )))));
			txtPoT18.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Poverthresh_1, 10 )))));
			txtPoT19.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Poverthresh_1, 12 )))));
			txtPoT20.setText(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(Poverthresh_1, 14 )))));
			
			// Each 16-bit register is split into its high and low byte through a hex string. The
			// first two hex digits give the high byte and the rest give the low byte. For example,
			// 3102 is "0C1E", which gives 12 and 30. The split is only right when dec2hex returns
			// exactly four digits; a shorter string shifts the digits or makes substring throw.
			txtPoT21.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[17]).substring(0, 2))));
			txtDay1.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[17]).substring(2))));
			// Each group of four fields reads the odd register first, which holds the PoT value
			// and the day. It then reads the even register below it, which holds the hour and the
			// minute.
			txtHour1.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[16]).substring(0, 2))));
			txtMinute1.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[16]).substring(2))));
			
			// The second record uses registers 19 and 18, following the same high-byte/low-byte
			// layout.
			txtPoT22.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[19]).substring(0, 2))));
			txtDay2.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[19]).substring(2))));
			txtHour2.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[18]).substring(0, 2))));
			txtMinute2.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[18]).substring(2))));
			
			// The third record uses registers 21 and 20.
			txtPoT23.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[21]).substring(0, 2))));
			txtDay3.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[21]).substring(2))));
			txtHour3.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[20]).substring(0, 2))));
			txtMinute3.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[20]).substring(2))));
			
			// The fourth record uses registers 23 and 22.
			txtPoT24.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[23]).substring(0, 2))));
			txtDay4.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[23]).substring(2))));
			txtHour4.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[22]).substring(0, 2))));
			txtMinute4.setText(String.valueOf(hex2dec(dec2hex(Poverthresh_1[22]).substring(2))));		
		}
		

		// The table gets three floats per row, in columns 1 to 3 in min, max, avg order by the
		// array name. Column 0 is never written here. MinMaxAvgVal_1 fills rows 0 to 12 and needs
		// 78 entries; MinMaxAvgVal_2 fills rows 13 to 28 and needs 96 entries. The table must
		// already have at least 29 rows and 4 columns, or setValueAt throws.
		if (MinMaxAvgVal_1 != null) {
			DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
			// The row is offset divided by 6 and the column is (offset/2) mod 3 plus 1. For
			// example, offset 14 is the 8th float, which lands in row 2, column 2.
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 0 )))),0, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 2 )))),0, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 4 )))),0, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 6 )))),1, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 8 )))),1, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 10)))),1, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 12)))),2, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 14)))),2, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 16)))),2, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 18)))),3, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 20)))),3, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 22)))),3, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 24)))),4, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 26)))),4, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 28)))),4, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 30)))),5, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 32)))),5, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 34)))),5, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 36)))),6, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 38)))),6, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 40)))),6, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 42)))),7, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 44)))),7, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 46)))),7, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 48)))),8, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 50)))),8, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 52)))),8, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 54)))),9, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 56)))),9, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 58)))),9, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 60)))),10, 1);
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 62)))),10, 2);
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 64)))),10, 3);
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 66)))),11, 1);
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 68)))),11, 2);
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 70)))),11, 3);
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 72)))),12, 1);
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 74)))),12, 2);
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_1, 76)))),12, 3);

			// Row numbering continues at 13 while the offset restarts at 0 for the second block.
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 0 )))),13, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 2 )))),13, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 4 )))),13, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 6 )))),14, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 8 )))),14, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 10)))),14, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 12)))),15, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 14)))),15, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 16)))),15, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 18)))),16, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 20)))),16, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 22)))),16, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 24)))),17, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 26)))),17, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 28)))),17, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 30)))),18, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 32)))),18, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 34)))),18, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 36)))),19, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 38)))),19, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 40)))),19, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 42)))),20, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 44)))),20, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 46)))),20, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 48)))),21, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 50)))),21, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 52)))),21, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 54)))),22, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 56)))),22, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 58)))),22, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 60)))),23, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 62)))),23, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 64)))),23, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 66)))),24, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 68)))),24, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 70)))),24, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 72)))),25, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 74)))),25, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 76)))),25, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 78)))),26, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 80)))),26, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 82)))),26, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 84)))),27, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 86)))),27, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 88)))),27, 3 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 90)))),28, 1 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 92)))),28, 2 );
			table.setValueAt(String.format("%.3f", Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(MinMaxAvgVal_2, 94)))),28, 3 );
			MinMaxAvgVal_1 = null;
			MinMaxAvgVal_2 = null;
			// The table is repainted and listeners are told that all of its data changed, so every
			// edited cell is redrawn.
			table.repaint();
			tableModel.fireTableDataChanged();
		}
		
		// This tests the whole register status1[0] for the value 1, not a single bit. The panel
		// turns red only when the register equals exactly 1; any other value, including ones with
		// several bits set, shows green.
		if (status1[0]==1) {
			pnlErr1.setBackground(Color.red); 
		} else {
			pnlErr1.setBackground(Color.green);
		}
		// Each panel up to pnlErr16 compares one whole entry of status1, entries 0 to 15, against
		// 1.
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
		
		// Only entries 0, 3, 13, 14 and 15 of status2 drive panels. Each panel is red only when
		// its entry equals exactly 1.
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
		
		// The alarm float is cast to int, which truncates toward zero. The panel turns red for any
		// value from 1.0 up to, but not including, 2.0, so 1.7 is red and 0.9 is green.
		if(String.valueOf((int)fapp.modbus_lsw_to_float(phaseOrderAlarm, 0)).equals("1")){
			pnlErr31.setBackground(Color.red); 
		} else {
			pnlErr31.setBackground(Color.green);		
		}
		
		// The temperature comes from the float at offset 2 of phaseOrderAlarm. It is appended to
		// the label's current text rather than replacing it, so the label grows by one temperature
		// entry on every call.
		lblCommunication.setText(lblCommunication.getText() + " Internal Temp.: " + Float.valueOf(String.valueOf(fapp.modbus_lsw_to_float(phaseOrderAlarm, 2))));

	}
}
