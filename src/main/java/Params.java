/**
 * Holds one shared, process-wide set of configuration values in public static fields, plus three
 * fixed tables of alarm names and register numbers, so every caller reads and writes the same copy
 * without creating an instance. setFactoryDefault writes a fixed baseline into most of the fields.
 * Until it or other code assigns them, the numeric fields hold Java's default of zero and the flag
 * is false. Nothing here checks ranges or locks the fields, so validation and any coordination
 * between threads fall to the code that assigns them.
 */
public class Params  {
    /**
     * Stored as raw integers with no range checks, so whatever a caller assigns is kept as it is.
     * Their meaning is not defined in this class.
     */
    public static int mbAddr;
    public static int mbBaud;
    public static int mbParity;
    public static int mbDelay;
    /**
     * The gs_ integers follow the same raw-integer rule. gs_outputSwitchInitCond is the only one
     * of them that setFactoryDefault leaves out, so after a reset it still holds its previous
     * value.
     */
    public static int gs_currentMeasrementType;
    public static int gs_connection;
    public static int gs_fft;
    public static int gs_hpfFilter;
    public static int gs_reactivePowCalc;
    public static int gs_rs485switch;
    public static int gs_freqDetectioCH;
    public static int gs_voltageInputType;
    public static int gs_energySaving;
    public static int gs_efficiencyMeas;
    public static int gs_measType;
    public static int gs_integratorCondition;
    public static int gs_outputSwitchInitCond;
    public static int gs_filteredMeas;

    /**
     * Among these floats, setFactoryDefault sets only the two ratio fields to 1.0f. The delay and
     * ripple fields all go to 0.0f.
     */
    public static float ps_TAratio;
    public static float ps_TAdelay;
    public static float ps_TVratio;
    public static float ps_TVdelay;
    public static float ps_minVolatgeRipple;
    public static float ps_minCurrentRipple;
    public static float ps_minPowerRipple;

    /**
     * Kept as integers apart from the floats above. setFactoryDefault gives them different
     * baselines, 10 and 50.
     */
    public static int ps_DCFilter;
    public static int ps_ACFilter;

    /**
     * After setFactoryDefault, ps_Sec4MaxRMS and ps_Sec4MinRMS are 1 while ps_Sec4MeanRMS and
     * ps_Min4MaxDemand are 0. A check for the factory state therefore cannot assume these all
     * share one value.
     */
    public static int ps_Min4MaxDemand;
    public static int ps_Sec4MeanRMS;
    public static int ps_Sec4MinRMS;

    public static int ps_PowThresholdExc;
    public static int ps_Sec4MaxRMS;

    /**
     * Fourteen a_ integers, one per named condition. setFactoryDefault sets every one of them to
     * 0.
     */
    public static int a_FAILEEPROM;
    public static int a_PHASEREVERSAL;
    public static int a_I1OVERRANGE;
    public static int a_I1UNDERRANGE;
    public static int a_I2OVERRANGE;
    public static int a_I2UNDERRANGE;
    public static int a_I3OVERRANGE;
    public static int a_I3UNDERRANGE;
    public static int a_V1OVERRANGE;
    public static int a_V1UNDERRANGE;
    public static int a_V2OVERRANGE;
    public static int a_V2UNDERRANGE;
    public static int a_V3OVERRANGE;
    public static int a_V3UNDERRANGE;

    /**
     * setFactoryDefault gives this the same number as the first entry of alarmStatusReg, so after
     * a reset the two agree. Code that changes one without the other breaks that match.
     */
    public static int a_AlarmRegisterStartAddress;

    /**
     * Two float levels, a hysteresis and two integer thresholds. All five are zero after
     * setFactoryDefault.
     */
    public static float a_AlarmTripValue;
    public static float a_AlarmHysteresis;
    public static float a_AlarmTripValue2;
    public static int a_AlarmTresh_1;
    public static int a_AlarmTresh_2;


    /**
     * Has 44 names, indexed from 0. The trailing numbers on each row give the last index on that
     * row and the running count so far. These 44 entries equal the first 44 of alarmNames28 in the
     * same order, so an index below 44 gives the same name in both tables.
     */
    public static String[] alarmNames23 = new String[] {
            "V_L1_N","V_L2_N","V_L3_N","V_STAR_AVG","V_L1_L2","V_L2_L3","V_L3_L1","V_LINE_AVG2",                         //7      |8
            "I_L1","I_L2","I_L3","I_N","I_AVG",                                                                           //12     |13
            "P1","P2","P3","P_SUM","Q1","Q2","Q3","Q_SUM","S1","S2","S3","S_SUM",                                        //24     |25
            "PF1","PF2","PF3","PF_3PH","CF1","CF2","CF3","CF_N","Frequency",                                             //33     |34
            "V_L1_N_peak","V_L2_N_peak","V_L3_N_peak","V_L1_L2_peak","V_L2_L3_peak","V_L3_L1_peak",                      //39     |40
            "I_L1_peak","I_L2_peak","I_L3_peak","I_N_peak"                                                                //43     |44
    };
    /**
     * Has 167 names. From index 44 on, it adds further names, mostly as AVG, MAX, min triplets per
     * quantity. For example, indexes 52 to 54 hold the three V_L1_N_RMS names. Inserting a name
     * shifts every later index, so the trailing counts then need updating too.
     */
    public static String[] alarmNames28 = new String[] {
            "V_L1_N","V_L2_N","V_L3_N","V_STAR_AVG","V_L1_L2","V_L2_L3","V_L3_L1","V_LINE_AVG2",           //7      |8
            "I_L1","I_L2","I_L3","I_N","I_AVG",                                                            //12     |13
            "P1","P2","P3","P_SUM","Q1","Q2","Q3","Q_SUM","S1","S2","S3","S_SUM",                         //24     |25
            "PF1","PF2","PF3","PF_3PH","CF1","CF2","CF3","CF_N","Frequency",                              //33     |34
            "V_L1_N_peak","V_L2_N_peak","V_L3_N_peak","V_L1_L2_peak","V_L2_L3_peak","V_L3_L1_peak",       //39     |40
            "I_L1_peak","I_L2_peak","I_L3_peak","I_N_peak",                                               //43     |44
            "DPF1","DPF2","DPF3","DPF_N","TAN_FI_1","TAN_FI_2","TAN_FI_3","TAN_FI_AVG",                  //51     |52
            "V_L1_N_RMS_AVG","V_L1_N_RMS_MAX","V_L1_N_RMS_min",                                           //54     |55
            "V_L2_N_RMS_AVG","V_L2_N_RMS_MAX","V_L2_N_RMS_min",                                           //57     |58
            "V_L3_N_RMS_AVG","V_L3_N_RMS_MAX","V_L3_N_RMS_min",                                           //60     |61
            "V_STAR_AVG_RMS_AVG","V_STAR_AVG_RMS_MAX","V_STAR_AVG_RMS_min",                               //63     |64
            "V_L1_L2_RMS_AVG","V_L1_L2_RMS_MAX","V_L1_L2_RMS_min",                                        //66     |67
            "V_L2_L3_RMS_AVG","V_L2_L3_RMS_MAX","V_L2_L3_RMS_min",                                        //69     |70
            "V_L3_L1_RMS_AVG","V_L3_L1_RMS_MAX","V_L3_L1_RMS_min",                                        //72     |73
            "V_LINE_AVG_RMS_AVG","V_LINE_AVG_RMS_MAX","V_LINE_AVG_RMS_min",                               //75     |76
            "I_L1_RMS_AVG","I_L1_RMS_MAX","I_L1_RMS_min",                                                 //78     |79
            "I_L2_RMS_AVG","I_L2_RMS_MAX","I_L2_RMS_min",                                                 //81     |82
            "I_L3_RMS_AVG","I_L3_RMS_MAX","I_L3_RMS_min",                                                 //84     |85
            "I_N_RMS_AVG","I_N_RMS_MAX","I_N_RMS_min",                                                    //87     |88
            "I_AVG_RMS_AVG","I_AVG_RMS_MAX","I_AVG_RMS_min",                                              //90     |91
            "P1_RMS_AVG","P1_RMS_MAX","P1_RMS_min",                                                       //93     |94
            "P2_RMS_AVG","P2_RMS_MAX","P2_RMS_min",                                                       //96     |97
            "P3_RMS_AVG","P3_RMS_MAX","P3_RMS_min",                                                       //99     |100
            "P_SUM_RMS_AVG","P_SUM_RMS_MAX","P_SUM_RMS_min",                                              //102    |103
            "Q1_RMS_AVG","Q1_RMS_MAX","Q1_RMS_min",                                                       //105    |106
            "Q2_RMS_AVG","Q2_RMS_MAX","Q2_RMS_min",                                                       //108    |109
            "Q3_RMS_AVG","Q3_RMS_MAX","Q3_RMS_min",                                                       //111    |112
            "Q_SUM_RMS_AVG","Q_SUM_RMS_MAX","Q_SUM_RMS_min",                                              //114    |115
            "S1_RMS_AVG","S1_RMS_MAX","S1_RMS_min",                                                       //117    |118
            "S2_RMS_AVG","S2_RMS_MAX","S2_RMS_min",                                                       //120    |121
            "S3_RMS_AVG","S3_RMS_MAX","S3_RMS_min",                                                       //123    |124
            "S_SUM_RMS_AVG","S_SUM_RMS_MAX","S_SUM_RMS_min",                                              //126    |127
            "PF1_RMS_AVG","PF1_RMS_MAX","PF1_RMS_min",                                                    //129    |130
            "PF2_RMS_AVG","PF2_RMS_MAX","PF2_RMS_min",                                                    //132    |133
            "PF3_RMS_AVG","PF3_RMS_MAX","PF3_RMS_min",                                                    //135    |136
            "PF_SUM_RMS_AVG","PF_SUM_RMS_MAX","PF_SUM_RMS_min",                                           //138    |139
            "P1_Time_over_threshold","P2_Time_over_threshold","P3_Time_over_threshold",
            "P_SUM_Time_over_threshold",                                                                  //142    |143
            "P1_MaxDemand","P2_MaxDemand","P3_MaxDemand","P_SUM_MaxDemand",                               //146    |147
            "Time_of_P1_MaxDemand","Time_of_P2_MaxDemand","Time_of_P3_MaxDemand","Time_of_P_SUM_MaxDemand", //150    |151
            "K_factor_I1","K_factor_I2","K_factor_I3",                                                    //153    |154
            "THD_V_L1","THD_V_L2","THD_V_L3","THD_V_L12","THD_V_L23","THD_V_L31",                         //159    |160
            "THD_I_L1","THD_I_L2","THD_I_L3","THD_I_N",                                                   //163    |164
            "TDD_I_L1","TDD_I_L2","TDD_I_L3"                                                              //166    |167
    };
    /**
     * Holds 167 numbers, the same count as alarmNames28. Values step by 2 except for three jumps:
     * 40445 to 40467, 40481 to 40487 and 40689 to 40697. Tracing the first jump, entry 0 is 40359
     * and entry 43 is 40445. The table then continues at 40467 as entry 44, right after the last
     * index alarmNames23 has.
     */
    public static int[] alarmStatusReg = new int[]{40359,40361,40363,40365,40367,40369,40371,40373,40375,
            40377,40379,40381,40383,40385,40387,40389,40391,40393,40395,40397,40399,40401,40403,
            40405,40407,40409,40411,40413,40415,40417,40419,40421,40423,40425,40427,40429,40431,
            40433,40435,40437,40439,40441,40443,40445,40467,40469,40471,40473,40475,40477,40479,
            40481,40487,40489,40491,40493,40495,40497,40499,40501,40503,40505,40507,40509,40511,
            40513,40515,40517,40519,40521,40523,40525,40527,40529,40531,40533,40535,40537,40539,
            40541,40543,40545,40547,40549,40551,40553,40555,40557,40559,40561,40563,40565,40567,
            40569,40571,40573,40575,40577,40579,40581,40583,40585,40587,40589,40591,40593,40595,
            40597,40599,40601,40603,40605,40607,40609,40611,40613,40615,40617,40619,40621,40623,
            40625,40627,40629,40631,40633,40635,40637,40639,40641,40643,40645,40647,40649,40651,
            40653,40655,40657,40659,40661,40663,40665,40667,40669,40671,40673,40675,40677,40679,
            40681,40683,40685,40687,40689,40697,40699,40701,40703,40705,40707,40709,40711,40713,40715,40717,40719,40721};



    /**
     * setFactoryDefault does not assign these three fields, so a reset keeps the firmware text,
     * machineID and isCfgLoadedFromDevice.
     */
    public static String appFirmware = "";
    public static int machineID;
    public static boolean isCfgLoadedFromDevice;

    /**
     * Overwrites most of the static fields with fixed baseline values, in place. It allocates
     * nothing and returns nothing, so callers see the new values only by reading the fields
     * afterwards.
     */
    static public void setFactoryDefault(){
        // These four values are codes and counts stored exactly as written, with no translation
        // applied here.
        mbAddr = 1;
        mbBaud = 3;
        mbParity = 0;
        mbDelay = 1;
        gs_currentMeasrementType = 0;
        gs_connection = 3;
        gs_fft = 0;
        gs_hpfFilter = 0;
        gs_reactivePowCalc = 0;
        gs_rs485switch = 0;
        gs_freqDetectioCH = 0;
        gs_voltageInputType = 0;
        gs_energySaving = 1;
        gs_efficiencyMeas = 1;
        gs_measType = 0;
        gs_integratorCondition = 0;
        gs_filteredMeas = 0;
        // Ratios start at 1.0f, and every other float set in this method starts at 0.0f.
        ps_TAratio = 1.0f;
        ps_TAdelay = 0.0f;
        ps_TVratio = 1.0f;
        ps_TVdelay = 0.0f;
        ps_minVolatgeRipple = 0.0f;
        ps_minCurrentRipple = 0.0f;
        ps_minPowerRipple = 0.0f;
        // These two are the only baselines above 1 in this method.
        ps_DCFilter = 10;
        ps_ACFilter = 50;
        ps_Min4MaxDemand = 0;
        ps_PowThresholdExc = 0;
        ps_Sec4MaxRMS = 1;
        ps_Sec4MeanRMS = 0;
        ps_Sec4MinRMS = 1;
        a_FAILEEPROM = 0;
        a_PHASEREVERSAL = 0;
        a_I1OVERRANGE = 0;
        a_I1UNDERRANGE = 0;
        a_I2OVERRANGE = 0;
        a_I2UNDERRANGE = 0;
        a_I3OVERRANGE = 0;
        a_I3UNDERRANGE = 0;
        a_V1OVERRANGE = 0;
        a_V1UNDERRANGE = 0;
        a_V2OVERRANGE = 0;
        a_V2UNDERRANGE = 0;
        a_V3OVERRANGE = 0;
        a_V3UNDERRANGE = 0;
        // The float alarm levels are reset together, so a partial reset cannot leave one level
        // stale while the others change.
        a_AlarmHysteresis = 0.0f;
        a_AlarmTripValue = 0.0f;
        a_AlarmTripValue2  = 0.0f;
        // Only entry 0 of alarmStatusReg is rewritten. Entries 1 to 166 keep any values callers
        // stored in the shared array since it was created.
        alarmStatusReg[0] = 40359;
        // Uses the same value as entry 0 just above, which keeps this start address and the first
        // table entry equal after a reset.
        a_AlarmRegisterStartAddress = 40359;
        // The integer thresholds are the last fields reset, and both return to 0.
        a_AlarmTresh_1 = 0;
        a_AlarmTresh_2 = 0;
    }
}
