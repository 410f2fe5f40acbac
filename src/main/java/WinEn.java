import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.filechooser.FileNameExtensionFilter;

public class WinEn implements EventsInterface, ActionListener {

	//------------------------------------------------
	// GUI del MAIN programma
	//------------------------------------------------
	private FacileApp       fapp;
	private MainThread      fth;	//Thread principal del programma

    private JFrame       frmFacileWinEN;                       //GUI del main programma

    private JButton 	 btnAvanti;
    private JButton 	 btnHome;
    private JButton 	 btnEsci;
    private JButton      btnIndietro;



    private  JPanel 		   pnlTab;        //Main panel principale



    private IntroWnd 			  pnlIntroWnd;       //Pannello Bienvenuto a FACILE
    private ConnectionTypeWnd     pnlConnType;       //Pannello Selezione tipo di connessione
    private ConnectionMode 		  pnlConnMode;       //Pannello Scelta della connessione seriale
    private CommPortSelection 	  pnlCommPortSelection;
    private LoadTest	 	pnlLoadTest;
    private Measurement			pnlMeasurement;
    private Settings	 		pnlSettings;
    private MenuSaveSend 		pnlMenuSaveSend;



    private JMenuItem 		mntmChangeLanguage;  //Menu scelta lingua
    private PagesEnum  currPage;                  //Tipo della pagina corrente	
    private Timer  tmr;                          //Timer
    private boolean mbOpened = false;              //Modobus aperto

    private JMenuItem mntmQuit;	//Chiudi la finestra principale

    private int connectionAttempt = 0;

    
    //Main costruttore
	public WinEn(FacileApp f, MainThread th) {
		fapp=f;
		fth=th;
		this.initialize();
    }
    
	//Inizializza GUI del main programma
    private void initialize() {

        frmFacileWinEN = new JFrame();
        frmFacileWinEN.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				exitFromApp();
			}
		});
        
        frmFacileWinEN.setResizable(false);
        frmFacileWinEN.setTitle(FacileParam.loadLanguage("APPNAME") + " v002");   //titolo dell'applicazione
        frmFacileWinEN.setSize(new Dimension(775, 500));
        // setBounds overrides the size set just above, so the frame ends up 805x670 and is then
        // centered.
        frmFacileWinEN.setBounds(100, 100, 805, 670);
        frmFacileWinEN.setLocationRelativeTo(null);      //center of the screen!
        frmFacileWinEN.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Absolute layout: the 550-high panel ends at y 561, and the buttons sit below it at y
        // 565.
        frmFacileWinEN.getContentPane().setLayout(null);
      
        //--------------------------------------
        // Crea pannello principale
        //--------------------------------------
        pnlTab = new JPanel();
        pnlTab.setName("PANEL1");
        pnlTab.setBackground(new Color(72, 209, 204));
        pnlTab.setBounds(10, 11, 775, 550);
        frmFacileWinEN.getContentPane().add(pnlTab);
        pnlTab.setLayout(null);

        
        //Bottone AVANTI
		btnAvanti = new JButton(FacileParam.loadLanguage("btnAvanti"));
		btnAvanti.addActionListener(this);
		btnAvanti.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnAvanti.setBounds(440, 565, 105, 45);
		frmFacileWinEN.getContentPane().add(btnAvanti);   

        //Bottone HOME
		btnHome = new JButton(FacileParam.loadLanguage("btnHome"));
		btnHome.addActionListener(this);
		btnHome.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnHome.setBounds(10, 565, 163, 45);
		frmFacileWinEN.getContentPane().add(btnHome);
          
        //Bottone INDIETRO
		btnIndietro = new JButton(FacileParam.loadLanguage("btnIndietro"));
		btnIndietro.addActionListener(this);
		btnIndietro.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnIndietro.setBounds(258, 565, 105, 45);
        frmFacileWinEN.getContentPane().add(btnIndietro);
        
        //Bottone ESCI
		btnEsci = new JButton(FacileParam.loadLanguage("btnEsci"));
        btnEsci.addActionListener(this);
        btnEsci.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        btnEsci.setBounds(679, 565, 105, 45);
        frmFacileWinEN.getContentPane().add(btnEsci);
                        	
        //Pagina principale IntroWnd
        pnlIntroWnd = new IntroWnd();                                                    
        pnlIntroWnd.setLocation(0, 0);
        pnlIntroWnd.setSize(775, 550);
        pnlIntroWnd.setEventHandler(this);
        
        
        //Crea e visualizza la barra dei menu
        JMenuBar menuBar = new JMenuBar();
        menuBar.setBackground(SystemColor.menu);
        menuBar.setFont(new Font("Segoe UI", Font.BOLD, 12));
        frmFacileWinEN.setJMenuBar(menuBar);

        
        JMenu mnActions = new JMenu(FacileParam.loadLanguage("mnActions"));
        menuBar.add(mnActions);
        
        //Elemento barra menu'
        mntmChangeLanguage = new JMenuItem(FacileParam.loadLanguage("mntmChangeLanguage"));
        mntmChangeLanguage.addActionListener(this);
        mnActions.add(mntmChangeLanguage);         
        
        
        
        //Elemento barra esci 
        mntmQuit = new JMenuItem("Quit");
        mntmQuit.addActionListener(this);
        mnActions.add(mntmQuit);
        

        //Crea il pannello con la selezione dei tipo di connesione (seriale, usb)
        pnlConnType   = new ConnectionTypeWnd();
        pnlConnType.setEventHandler(this);
        
        pnlConnMode = new ConnectionMode();
        pnlConnMode.setEventHandler(this);
        
        
        //Crea gli altri pannelli
        pnlCommPortSelection = new CommPortSelection();
        pnlCommPortSelection.setEventHandler(this);
        
        pnlLoadTest = new LoadTest();
        pnlLoadTest.setEventHandler(this);       
               
        pnlMeasurement = new Measurement(fapp, frmFacileWinEN);
        pnlMeasurement.setEventHandler(this);
        
        pnlSettings	= new Settings();
        pnlSettings.setEventHandler(this);
        
        pnlMenuSaveSend	= new MenuSaveSend();
        pnlMenuSaveSend.setEventHandler(this);
        
        // No page is valid as "last" until setFacilePage runs for the first time.
        fapp.ultimaPaginaValida = false;
        
        //Create timer
        tmr = new Timer(100, this);
        // Each tick restarts the single-shot timer from actionPerformed; without coalescing off,
        // a tick that comes due before the previous one has finished is dropped and polling stops.
        tmr.setCoalesce(false);
        
        //Visualizza la prima pagina        
        setPageIntro();     
        
    }
    
    //mostra una pagina Facile
    public void facileShow()
    {
        frmFacileWinEN.setVisible(true);
    }
    
    
	//Gestisce gli eventi di tipo ActionPerformed
	public void actionPerformed(ActionEvent e) {
    	if (e.getSource() == btnHome)  
    	{
    		// Home always drops the connection. isOffline is set first so that pages reached
    		// afterwards treat the session as offline.
    		fapp.isOffline = true;     //non siamo piu' connessi
    		fapp.modbus_close();
    		endTestTimer();            //rimuove il timer corrente
    		setPageIntro();
    	}
    	else if (e.getSource() == btnAvanti)  
                {
                    // Forward is handled only on these pages. On others the button is disabled, or
                    // the click does nothing.
                    if (currPage==PagesEnum.Intro)
                    {
                    	setConnectionType();
                    }
                    else if (currPage==PagesEnum.ConnectionMode) 
                        setCommPortSelection();  //va verso facile seconda pagina                                       
                    else if (currPage==PagesEnum.CommPortSelection) 
                        setLoadTest();     
                    else if (currPage==PagesEnum.Settings) 
                        setMenuSaveSendTest();                                                           
    		} 
    		else if (e.getSource() == btnEsci) 
            {
    			exitFromApp();
            }
            else if (e.getSource() == btnIndietro)  
            {
                if (currPage==PagesEnum.ConnectionTypeWnd)
                    setPageIntro();
                else if (currPage==PagesEnum.ConnectionMode) 
                    setConnectionType();
                else if (currPage==PagesEnum.LoadTest) 
                {
                	// Back from the load test returns to where the user came from. Offline users
                	// go to connection type, connected users go to port selection.
                	if (fapp.isOffline == true) 
                		setConnectionType();
                	else
                		setCommPortSelection();
                }
                else if (currPage==PagesEnum.Settings) 
                    setLoadTest();   
                else if (currPage==PagesEnum.CommPortSelection) 
                    setPageConnectionMode();
                else if (currPage==PagesEnum.MeasurementWnd) 
                {
                    // Leaving the measurement page marks the session offline and closes the Modbus
                    // port; readMeasurements opens it again when the page is shown next.
                    fapp.isOffline = true;
                    endTestTimer();
                	setConnectionType();
                }
                else if (currPage==PagesEnum.MenuSaveSend) 
                    setSettingsPage();
            } 
            else if (e.getSource() == mntmChangeLanguage) 
            {
                    FacileLangEN langDialog = new FacileLangEN();
                    langDialog.showCentered(frmFacileWinEN.getBounds());
                    langDialog.setVisible(true);

                    //language has been changed
                    if (langDialog.isOk())
                    {
                    	// After a language change the frame is disposed, and the main thread is
                    	// told to rebuild it rather than end. ended false plus changeLang true is
                    	// the signal pair.
                    	endTestTimer();
                    	fapp.lang = langDialog.getLang();
                    	fapp.saveAppIni();
                    	frmFacileWinEN.setVisible(false);
                    	frmFacileWinEN.dispose();
                    	fth.ended = false;
                    	fth.changeLang = true;
                    }
                    langDialog.dispose();
                    
            } 
            else if (e.getSource() == mntmQuit) 
            {   
        	  quitApplication();
            } 
            else //evento del timer
        	{
            	// The timer is single-shot (see setMeasPage) and is restarted only while the
            	// measurement page is current. Leaving that page therefore stops polling after at
            	// most one more tick.
            	tmr.stop(); //fermiamo timer meccanico se e' attivo            	
            	if(currPage == PagesEnum.MeasurementWnd)
            	{
            		readMeasurements();  //legge i dati dal modulo            		
            		tmr.start();
            	}
            	      	
        	}
    	
    	
    }
    
    
	//Gestisce gli eventi
	public void executeEvent(EventsEnum ev) {
		
		if (ev == EventsEnum.FacileEvCfg)
            setConnectionType();
		else if (ev==EventsEnum.FacileEvOffline)
		{			   			
			fapp.isOffline = true;    //Va in OFFLINE (non e' collegato ad nessun strumento)
			setLoadTest();  	 //Carica pagina LOAD TEST
		}
		else if (ev==EventsEnum.FacileEvUSB)
			setPageConnectionMode();		
		else if(ev == EventsEnum.StartConnManually) 	
		{
			// A manual connect always starts from address 1 and comBaud code 3. Parity 0 and
			// qiDelay 1 are forced inside startConnectingToDevice.
			fapp.modbusAddr=1;
			fapp.comBaud=3;
			startConnectingToDevice();
		}
		else if (ev == EventsEnum.UpdateCommPorts)
			updateCommPorts();
		else if (ev == EventsEnum.FacileEvTest)
		{
			setMeasPage();
		}
		
		else if (ev==EventsEnum.FacileEvCfgDefault)
		{
			pnlSettings.defaultPage();
			setSettingsPage();
		}
		else if (ev==EventsEnum.FacileEvLoadDev)
		{
            if (readCfgFromDev()) 
            	setSettingsPage();
		}
		else if (ev==EventsEnum.FacileEvSendDev)
		{
			if (sendCfgToDev()) 
			{
					setMeasPage();
			}
		}
		else if (ev==EventsEnum.FacileEvSaveFile)
			saveSettingsFile();
		else if (ev==EventsEnum.FacileEvLoadFile)
			loadSettingsFile();
		else if (ev==EventsEnum.FacileEvGoCfgStart)
			setLoadTest();
		else if (ev == EventsEnum.InitFWUpdate)
		{
			initiateFWUpgrade();
		}
		else if (ev == EventsEnum.FacileEvReadRTC)
		{
			readRTC();
		}
		else if (ev == EventsEnum.FacileEvWriteRTC)
		{
			writeRTC(false);			
		}
		else if (ev == EventsEnum.FacileEvSyncWriteRTC)
		{
			writeRTC(true);			
		}
	}
	 
	//Inizializza la pagina facile
	 protected void setFacilePage(PagesEnum p, Component c) {
	  	// The page being left is remembered as the last page before currPage moves on.
	  	fapp.ultimaPagina=currPage;
	  	fapp.ultimaPaginaValida = true;
		currPage=p;
		pnlTab.removeAll();
		pnlTab.add(c);        
		pnlTab.repaint();
		
		// Hiding the panel, pausing and showing it again forces the new child to be laid out and
		// painted. The 50 ms sleep runs on the event thread, so the window is blocked for that
		// time.
		pnlTab.setVisible(false);              
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();                                                
		}    
		pnlTab.setVisible(true);				
	 }  	  

	//Inizializza pagina di INTRO
	 protected void setPageIntro() {
		setFacilePage(PagesEnum.Intro, pnlIntroWnd);
		btnHome.setEnabled(false);          
		btnAvanti.setEnabled(true);
		btnIndietro.setEnabled(false);		
		frmFacileWinEN.setTitle(FacileParam.loadLanguage("APPNAME") + " v002");		
   	 }
	
	//Inizializza pagina di selezione del tipo di connessione
	 protected void setConnectionType() {
		setFacilePage(PagesEnum.ConnectionTypeWnd, pnlConnType);
	
		btnHome.setEnabled(true);          
		btnAvanti.setEnabled(false);      
		btnIndietro.setEnabled(true);
	 }  	 
	
	//Inizializza la pagina dei modi di COM
	protected void setPageConnectionMode() {
		setFacilePage(PagesEnum.ConnectionMode, pnlConnMode);
		btnHome.setEnabled(true);          
		btnAvanti.setEnabled(true);      
		btnIndietro.setEnabled(true);
		
	 }

	/**
	 * This shows the connection mode page, exactly like setPageConnectionMode.
	 */
	protected void setFacileCommPortSelection() {
		
		setFacilePage(PagesEnum.ConnectionMode, pnlConnMode);
		btnHome.setEnabled(true);          
		btnAvanti.setEnabled(true);      
		btnIndietro.setEnabled(true);		
	}	 
	
	//Inizializza pagina MIS
	protected void setMeasPage() {
		// Both time-based tabs are taken out every time the page is shown. JTabbedPane.remove
		// ignores a component that is no longer present, so repeat visits are harmless.
		pnlMeasurement.tabbedPane.remove(pnlMeasurement.pnlVITimeBased);
		pnlMeasurement.tabbedPane.remove(pnlMeasurement.pnlPTimeBased);
		setFacilePage(PagesEnum.MeasurementWnd, pnlMeasurement);
		btnHome.setEnabled(true);          
		btnAvanti.setEnabled(false);      
		btnIndietro.setEnabled(true);
		// The first read comes 5 ms after the page opens. Each following tick is rearmed by
		// actionPerformed after readMeasurements returns, so reads never overlap.
		tmr.setInitialDelay(5);
		tmr.setDelay(10);
		tmr.setRepeats(false);
		tmr.start();		
	}	 
	

	//Inizializza pagina COM
	 protected void setCommPortSelection() {	    
		 	String[] coms=fapp.facileGetCommPorts();                                    
		 	pnlCommPortSelection.setSerialPorts(coms);       

		 	setFacilePage(PagesEnum.CommPortSelection, pnlCommPortSelection);
			btnHome.setEnabled(true);          
			btnAvanti.setEnabled(false);      
			btnIndietro.setEnabled(true);
	   
	 }	 	
	 
	//Inizializza pagina LoadTest
	 protected void setLoadTest() 
	 {		 
		pnlLoadTest.setOffline(fapp.isOffline);
		setFacilePage(PagesEnum.LoadTest, pnlLoadTest);		
		btnHome.setEnabled(true);          
		btnAvanti.setEnabled(false);      
		btnIndietro.setEnabled(true);		
	 }		
	 
	//Inizializza pagina ImpostaDispositivo
	protected void setSettingsPage() {
		pnlSettings.initSettings();       
		setFacilePage(PagesEnum.Settings, pnlSettings);		
		btnHome.setEnabled(true);          
		btnAvanti.setEnabled(true);      
		btnIndietro.setEnabled(true);
	 }		
	
	 protected void setMenuSaveSendTest() {
		pnlMenuSaveSend.setOffline(fapp.isOffline);
		setFacilePage(PagesEnum.MenuSaveSend, pnlMenuSaveSend);		
		btnHome.setEnabled(true);          
		btnAvanti.setEnabled(false);      
		btnIndietro.setEnabled(true);		
	 }	 
	
	
	 
	 
	 protected void updateCommPorts() {
		    String[] coms=fapp.facileGetCommPorts();                                         
		    pnlCommPortSelection.setSerialPorts(coms);        		    
	   }

	 /**
	  * Avvia connessione col dispositivo connesso alla porta seriale
	  */
	private  boolean startConnectingToDevice() {		
		Object[] options = { FacileParam.loadLanguage("btnContinue") };

		boolean retVal;
		String com = pnlCommPortSelection.getSelectedComPort();

		fapp.comParity=0;
		fapp.qiDelay = 1;

		retVal=true;
		
		if (fapp.checkConnected(com)) {
			String _appVer = "";
			// fw_read is filled by checkConnected. The value -1 alone is treated as a failed read.
			if (fapp.fw_read == -1) //lettura non riuscita
			{
				JOptionPane.showOptionDialog(frmFacileWinEN,FacileParam.loadLanguage("msgBoxConnErrorText"), FacileParam.loadLanguage("APPNAME"),
						JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
			}
			else if(fapp.fw_read < 0 || fapp.fw_read > 768) //provera da li je modul dovoljne verzije
			{
					// fw_read -1 is handled above, so this branch catches other negatives and
					// anything above 768. The three format arguments split the number into its
					// decimal digits; for example, 312 is shown as 3, 1 and 2.
					JOptionPane.showOptionDialog(frmFacileWinEN,
						String.format(FacileParam.loadLanguage("msgBoxIncompatabile"), 
						fapp.fw_read/100,
						(fapp.fw_read%100)/10,
						(fapp.fw_read%100)%10						
						),
						FacileParam.loadLanguage("APPNAME"),
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.WARNING_MESSAGE, null,
						options, options[0]);
			}
			else //lettura riuscita
			{
				
				// Only IDs 23, 28 and 32 get a variant label. Any other ID leaves the label empty,
				// but the title still shows the ID.
				if(Params.machineID == 23)			
					_appVer = " STD ";
				
				if(Params.machineID == 28)			
					_appVer = " PLUS ";
				
				if(Params.machineID == 32)			
					_appVer = " PRO ";
							
				frmFacileWinEN.setTitle(FacileParam.loadLanguage("APPNAME") + _appVer + " v002 " + Params.appFirmware + " " + FacileParam.loadLanguage("MachineIDTitle") + Params.machineID);  //titolo dell'applicazione
				
				
				JOptionPane.showOptionDialog(frmFacileWinEN,
						FacileParam.loadLanguage("msgBoxConnOK"),
						FacileParam.loadLanguage("APPNAME"),
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.INFORMATION_MESSAGE, null,
						options, options[0]);
				
				// connectionAttempt is never changed in this class, so the label always ends in 0.
				pnlCommPortSelection.lblConnectionStatus.setText("Connected!"+connectionAttempt);

				// This point is reached only after a firmware value in 0..768 and a successful
				// check, so the test page opens connected with isOffline unchanged.
				setLoadTest();	//vai allo schermo di test
			}
		    
		} else {
			// ON ERROR
			JOptionPane.showOptionDialog(frmFacileWinEN,
					FacileParam.loadLanguage("msgBoxNoConn"),
					FacileParam.loadLanguage("APPNAME"),
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE, null,
					options, options[0]);
			// On failure the port is closed and comBaud is reset to 0. The next manual attempt
			// sets it back to 3 before connecting.
			fapp.modbus_close();
			retVal=false;
			fapp.comBaud=0;
		}

		
		return retVal;
	}

	//Chiude applicazione ed esce
	private void quitApplication() {

		Object[] options = { FacileParam.loadLanguage("msgBoxBtnYES"), FacileParam.loadLanguage("msgBoxBtnNO") };

		int n = JOptionPane.showOptionDialog(
			frmFacileWinEN,
			FacileParam.loadLanguage("msgBoxExitAPP"),
			FacileParam.loadLanguage("APPNAME"),
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.QUESTION_MESSAGE,
			null,
			options,
			options[0]);

		// Quitting clears changeLang so the main thread ends instead of reopening the window.
		if (n == JOptionPane.YES_OPTION) 
		{
			endTestTimer();
			frmFacileWinEN.setVisible(false);
			frmFacileWinEN.dispose();
			fth.ended = true;
			fth.changeLang = false;
		}			
	}
	
	//realizza la disconnessine tra driver COM e applicazione
	private void endTestTimer() {
		tmr.stop();
		if (mbOpened) {
			fapp.modbus_close();
			mbOpened = false;
		}
	}
	
	//Legge le misure dal dispositivo e scrive gli eventuali valori in sospeso
	private boolean readMeasurements() {

		boolean ok = false;
		int[] phaseOrderAlarmInternalTemp = null;
		
		int[] distorsion_1 = null;
		int[] distorsion_2 = null;
		int[] distorsion_3 = null;
		int[] VItimebased_1 = null;    	   
		int[] VItimebased_2 = null;
		int[] Ptimebased_1 = null;    	   
		int[] Ptimebased_2 = null;
		int[] Poverthresh_1 = null;    	   
		int[] Poverthresh_2 = null;    	  
		int[] MinMaxAvgVal_1 = null;    	   
		int[] MinMaxAvgVal_2 = null;    
	   
	   try
	   {
		   byte[] reply = null;
		   
		Object[] options = { FacileParam.loadLanguage("btnContinue") };
		   ok = false;
		   
		   // The port stays open across timer ticks. endTestTimer closes it and clears mbOpened
		   // whenever the measurement page is left.
		   if (mbOpened)
		   {
			   ok = true;
		   }
		   else
		   {
			   if (fapp.modbus_open())
			   {
				   mbOpened = true;
				   ok = true;
			   }
		   }	   
		   
		   if (ok)
		   {
			   int[] mbAddress = null;
			   int[] baudRate = null;	
			   int[] parity = null;	
			   int[] serialNumber = null;
			   int[] energies_pt1 = null;	
			   int[] energies_pt2 = null;
			   int[] rms_values = null;
			   int[] peaks = null;
			   mbAddress = fapp.modbus_read_holding_register(2,1);	//Modbus address
			   // If the read returns null, indexing it throws NullPointerException. That is caught
			   // at the end of the method, which calls setNoCommunication and returns false.
			   int mbConnAddress = mbAddress[0];
			   		   
				
			   baudRate = fapp.modbus_read_holding_register(4,1);//Modbus Baud	
			   fapp.comBaud=baudRate[0];
			   	   
			   
			   
			   parity = fapp.modbus_read_holding_register(5,1);	//Modbus Parity	
			   fapp.comParity=parity[0];
			   			   
			   			   			   
			   serialNumber = fapp.modbus_read_holding_register(196,3);	//Serial Number of the device
			   	
 			   
			   // The selected tab decides which block is polled: 0 reads energies (244..355), 1
			   // reads RMS values (358..425), and 2 reads peaks (426..445). Arrays for other tabs
			   // stay null and are passed as null to showValues.
			   if (pnlMeasurement.getSelectedTabIndex()==0)
			   {
				   energies_pt1 = fapp.modbus_read_holding_register(244,56);	// Read Energies for device DMX28 partial 1
				   energies_pt2 = fapp.modbus_read_holding_register(300,56);	// Read Energies for device DMX28 partial 2
				   System.out.println("Mjerenje - odabrani tab: "+pnlMeasurement.getSelectedTabIndex());
			   }
			   else if(pnlMeasurement.getSelectedTabIndex()==1)
			   {
				   rms_values = fapp.modbus_read_holding_register(358,68);	// Read RMS values for device DMX28
				   System.out.println("Mjerenje - odabrani tab: "+pnlMeasurement.getSelectedTabIndex());
			   }
			   else if(pnlMeasurement.getSelectedTabIndex()==2)
			   {
				   peaks = fapp.modbus_read_holding_register(426,20);//Read PEAKS for device DMX28
			   }
			   			   
			   int[] status_1 = null;	
			   int[] statusstate_1 = new int[16];
			   status_1 = fapp.modbus_read_holding_register(238,1);
			   // Each mask-and-divide yields 0 or 1 for a single bit. For example, a status of
			   // 0x0005 gives flags 0 and 2 set.
			   statusstate_1[0] = (status_1[0] & 0x1)/0x1;					//V1 Over Range Flag
			   statusstate_1[1] = (status_1[0] & 0x2)/0x2; 					//V1 Under Range Flag
			   statusstate_1[2] = (status_1[0] & 0x4)/0x4;					//V2 Over Range Flag
			   statusstate_1[3] = (status_1[0] & 0x8)/0x8;					//V2 Under Range Flag		
			   statusstate_1[4] = (status_1[0] & 0x10)/0x10;				//V3 Over Range Flag
			   statusstate_1[5] = (status_1[0] & 0x20)/0x20;				//V3 Under Range Flag	
			   statusstate_1[6] = (status_1[0] & 0x40)/0x40;				//I1 Over Range Flag
			   statusstate_1[7] = (status_1[0] & 0x80)/0x80;				//I1 Under Range Flag
			   statusstate_1[8] = (status_1[0] & 0x100)/0x100;				//I2 Over Range Flag
			   statusstate_1[9] = (status_1[0] & 0x200)/0x200;				//I2 Under Range Flag
			   statusstate_1[10] = (status_1[0] & 0x400)/0x400;				//I3 Over Range Flag
			   statusstate_1[11] = (status_1[0] & 0x800)/0x800;				//I3 Under Range Flag			  
			   statusstate_1[12] = (status_1[0] & 0x1000)/0x1000;			//Phase Reversal Flag	
			   statusstate_1[13] = (status_1[0] & 0x2000)/0x2000;			//EEPROM Reset Flag
			   statusstate_1[14] = (status_1[0] & 0x4000)/0x4000;			//EEPROM Corrupted because of badly set cut of scale value
			   statusstate_1[15] = (status_1[0] & 0x8000)/0x8000;			//Power Over Range
			   
			   
			   int[] status_2 = null;	
			   int[] statusstate_2 = new int[16];
			   status_2 = fapp.modbus_read_holding_register(239,1);
			   statusstate_2[0] = (status_2[0] & 0x1)/0x1;					//Power L1 Over Range Flag
			   statusstate_2[1] = (status_2[0] & 0x2)/0x2; 					//Power L1 Under Range Flag
			   statusstate_2[2] = (status_2[0] & 0x4)/0x4;					//Power L2 Over Range Flag
			   statusstate_2[3] = (status_2[0] & 0x8)/0x8;					//Power L2 Under Range Flag		
			   statusstate_2[4] = (status_2[0] & 0x10)/0x10;				//Power L3 Over Range Flag
			   statusstate_2[5] = (status_2[0] & 0x20)/0x20;				//Power L3 Under Range Flag	
			   statusstate_2[6] = (status_2[0] & 0x40)/0x40;				//Power Sig Over Range Flag
			   statusstate_2[7] = (status_2[0] & 0x80)/0x80;				//Power Sig Under Range Flag
			   statusstate_2[8] = (status_2[0] & 0x100)/0x100;				//Ripple Decay Flag
			   statusstate_2[9] = (status_2[0] & 0x200)/0x200;				//Ripple Ramp Flag
			   statusstate_2[10] = (status_2[0] & 0x400)/0x400;			//Power Excessed Threshold Flag
			   statusstate_2[11] = (status_2[0] & 0x800)/0x800;				//unused			  
			   statusstate_2[12] = (status_2[0] & 0x1000)/0x1000;			//unused	
			   statusstate_2[13] = (status_2[0] & 0x2000)/0x2000;			//unused
			   statusstate_2[14] = (status_2[0] & 0x4000)/0x4000;			//unused
			   statusstate_2[15] = (status_2[0] & 0x8000)/0x8000;			//unused 
			   			   
			   
			   // Phase order, distortion, overthreshold and min/max registers are read only for
			   // machines 28 and 32. On machine 23 those arrays stay null.
			   if((Params.machineID == 28)
				   ||(Params.machineID == 32))
			   {
				   phaseOrderAlarmInternalTemp = fapp.modbus_read_holding_register(482,4);			   
				   if(pnlMeasurement.getSelectedTabIndex()==3)
				   {
					   distorsion_1 = fapp.modbus_read_holding_register(466,16); // Read Harmonic Distorsion for device DMX28 (voltages)
					   distorsion_2 = fapp.modbus_read_holding_register(684,6);	 // Read Harmonic Distorsion for device DMX28 (currents)
					   distorsion_3 = fapp.modbus_read_holding_register(696,26); // Read Harmonic Distorsion for device DMX28 (DC and active/reactive components)
				   }
				   if(pnlMeasurement.getSelectedTabIndex()==4)
				   {
					   Poverthresh_1 = fapp.modbus_read_holding_register(660,24); // Fault power overthresh 1 for device DMX28
					   Poverthresh_2 = fapp.modbus_read_holding_register(684,24); // Fault power overthresh 2 for device DMX28
				   }			   
				   // Tab 5 needs two reads because 78 + 96 registers cover 486..659 in one span.
				   if(pnlMeasurement.getSelectedTabIndex()==5)
				   {
					   MinMaxAvgVal_1 = fapp.modbus_read_holding_register(486,78); // MinMaxAvg values
				   }
				   if(pnlMeasurement.getSelectedTabIndex()==5)
				   {
					   MinMaxAvgVal_2 = fapp.modbus_read_holding_register(564,96); // MinMaxAvg values
				   }
			   }
			   
				pnlMeasurement.avanzamento();			   
				// The three serial number words are joined with no separator. For example, 12, 3
				// and 45 display as "12345".
				pnlMeasurement.setCommString(fapp.getBaudString() + " Baud, Parity: " + fapp.comParity + " MB Address: " + mbConnAddress + " " + fapp.getStopBitsString() + " Stopbit " + "- File TAR: " + serialNumber[0] + serialNumber[1] + serialNumber[2]);			   
			   pnlMeasurement.showValues(energies_pt1,
								   energies_pt2,
								   rms_values,
								   peaks,
								   statusstate_1,
								   statusstate_2,
								   phaseOrderAlarmInternalTemp,
								   distorsion_1,
								   distorsion_2,
								   distorsion_3,
								   VItimebased_1,
								   VItimebased_2,
								   Ptimebased_1,
								   Ptimebased_2,
								   Poverthresh_1,
								   Poverthresh_2,
								   MinMaxAvgVal_1,
								   MinMaxAvgVal_2); 
			   		   
		   }
				   
			   // The pending write is handled even if the port failed to open, in which case each
			   // write below will get no reply.
			   long[] values = null;
			   
			   // Pending type 1 is a long split into four registers. The target is 244 + 4*(m-1);
			   // for example, m 1 goes to 244 and m 28 goes to 352.
			   if (pnlMeasurement.getWritePending() == 1)
			   {
				   int m = pnlMeasurement.getWriteSource();
				   long v = pnlMeasurement.getWriteValue();
				   // The pending flag is cleared before writing, so a failed write is dropped
				   // rather than retried on the next tick.
				   pnlMeasurement.resetWritePending();
				   
				   values = new long[4];					   
				   fapp.long_to_modbus(values, 0, v);
				   if (m == 1) //DELTA T ENERGY COUNTERS
				 	  write_to_register(values, 244);
				   else if (m == 2) //DELTA QI ENERGY COUNTERS
					  write_to_register(values, 248);
				   else if (m == 3) //NET REVERSE ACTIVE ENERGY
					  write_to_register(values, 252);
				   else if (m == 4) //MAX FORWARD ACTIVE ENERGY
				 	  write_to_register(values, 256);
				   else if (m == 5) //REVERSE ACTIVE ENERGY MAX
					  write_to_register(values, 260);
				   else if (m == 6) //NET FORWARD INDUCTIVE
				 	  write_to_register(values, 264);
				   else if (m == 7) //NET REVERSE INDUCTIVE
					  write_to_register(values, 268);
				   else if (m == 8) //MAX FORWARD INDUCTIVE
				 	  write_to_register(values, 272);	
				   else if (m == 9) //REVERSE INDUCTIVE MAX
				 	  write_to_register(values, 276);
				   else if (m == 10) //NET FORWARD CAPACITIVE
				 	  write_to_register(values, 280);
				   else if (m == 11) //NET REVERSE CAPACITIVE
					  write_to_register(values, 284);
				   else if (m == 12) //MAX FORWARD CAPACITIVE
				 	  write_to_register(values, 288);
				   else if (m == 13) //REVERSE CAPACITIVE MAX
				 	  write_to_register(values, 292);
				   else if (m == 14) //APPARENT ENERGY
				 	  write_to_register(values, 296);
				   else if (m == 15) //ACTIVE FORWARD ENERGY
				 	  write_to_register(values, 300);
				   else if (m == 16) //ACTIVE REVERSE ENERGY
				 	  write_to_register(values, 304);
				   else if (m == 17) //REACTIVE FORWARD ENERGY
				 	  write_to_register(values, 308);
				   else if (m == 18) //REACTIVE REVERSE ENERGY
				 	  write_to_register(values, 312);
				   else if (m == 19) //DISSIPATED POWER
				 	  write_to_register(values, 316);
				   else if (m == 20) //DELTA T ENERGY COUNTER
				 	  write_to_register(values, 320);
				   else if (m == 21) //DELTA qi ENERGY COUNTER
				 	  write_to_register(values, 324);
				   else if (m == 22) //TIMESTAMP DATE TIME START
				 	  write_to_register(values, 328);
				   else if (m == 23) //TIMESTAMP DATE TIME STOP
				 	  write_to_register(values, 332);
				   else if (m == 24) //POWER FACTOR L1
				 	  write_to_register(values, 336);
				   else if (m == 25) //POWER FACTOR L2
				 	  write_to_register(values, 340);
				   else if (m == 26) //POWER FACTOR L3
				 	  write_to_register(values, 344);
				   else if (m == 27) //GENERAL POWER FACTOR
				 	  write_to_register(values, 348);
				   else if (m == 28) //ENERGY TOTAL COUNTER
				 	  write_to_register(values, 352);
				 	  
			   }		   
			   else if (pnlMeasurement.getWritePending() == 2)
			   {
				   int m = pnlMeasurement.getWriteSource();
				   float v = pnlMeasurement.getWriteValueFloat();
				   // As with type 1, the flag is cleared before the write is attempted.
				   pnlMeasurement.resetWritePending();
				   
				   int[] fvalues = null;	
				   fvalues = new int[2];					   
				   fapp.float_to_modbus_lsw(fvalues, 0, v);
				   								   
				   // Pending type 2 writes a two-register float to 426 + 2*(m-101); for example, m
				   // 101 goes to 426 and m 110 goes to 444. An m outside 101..110 writes nothing.
				   if (m == 101) //AVG SINUSOIDAL VOLTAGE
				   {
					  reply = fapp.modbus_write_multiple_register(426, fvalues);
					  if(reply != null)
					  {
						ok = true;
					  }	
				   }
				   if (m == 102) //MAX SINUSOIDAL VOLTAGE
				 	{
					  reply = fapp.modbus_write_multiple_register(428, fvalues);
					  if(reply != null)
					  {
						ok = true;
					  }	
				 	} 
				   if (m == 103) //MIN SINUSOIDAL VOLTAGE
				 	{
					  reply = fapp.modbus_write_multiple_register(430, fvalues);
					  if(reply != null)
					  {
						ok = true;
					  }	
				 	} 
				   if (m == 104) //AVG SINUSOIDAL CURRENT
				 	{
					  reply = fapp.modbus_write_multiple_register(432, fvalues);
					  if(reply != null)
					  {
						ok = true;
					  }	
				 	} 
				   if (m == 105) //MAX SINUSOIDAL CURRENT
				 	{
					  reply = fapp.modbus_write_multiple_register(434, fvalues);
					  if(reply != null)
					  {
						ok = true;
					  }	
				 	} 
				   if (m == 106) //MIN SINUSOIDAL CURRENT
				 	{
					  reply = fapp.modbus_write_multiple_register(436, fvalues);
					  if(reply != null)
					  {
						ok = true;
					  }	
				 	} 
				   if (m == 107) //AVG SINUSOIDAL ACTIVE POWER
				 	{
					  reply = fapp.modbus_write_multiple_register(438, fvalues);
					  if(reply != null)
					  {
						ok = true;
					  }	
				 	} 
				   if (m == 108) //MAX SINUSOIDAL ACTIVE POWER
				 	{
					  reply = fapp.modbus_write_multiple_register(440, fvalues);
					  if(reply != null)
					  {
						ok = true;
					  }	
				 	} 
				   if (m == 109) //MIN ACTIVE POWER
				 	{
					  reply = fapp.modbus_write_multiple_register(442, fvalues);
					  if(reply != null)
					  {
						ok = true;
					  }	
				 	}
				   if (m == 110) //AVG SINUSOIDAL REACTIVE POWER
				 	{
					  reply = fapp.modbus_write_multiple_register(444, fvalues);
					  if(reply != null)
					  {
						ok = true;
					  }	
				 	}
				 	  
			   }	
			   else if (pnlMeasurement.getWritePending() == 3)
			   {
				   
					// Pending type 3 is cleared only after the device replies, so a failed command
					// is resent on every tick until it succeeds.
					reply = fapp.modbus_write_single_register(243, 0xF000);
					
					if (reply != null) 
					{
						ok = true;
						pnlMeasurement.resetWritePending();
					}
				
			   }
			   
			// ok here reflects the last step that set it. It is true whenever the port is open and
			// no write reset it, so a failed long write via write_to_register does not trigger the
			// no-communication flag.
			if(!ok)
				pnlMeasurement.setNoCommunication(true);			
		   
	   }
	   catch (NullPointerException ex)
	   {
		   ok = false;
		   pnlMeasurement.setNoCommunication(true);
	   }
	   return ok;		
}
	
/**
 * Registers are written one at a time from startReg upward, stopping at the first missing reply.
 * Registers before the failure keep their new values. Each long is narrowed to int.
 */
private void write_to_register(long[] value, int startReg)
{
	
	
	byte[] reply = null;
	
	for (int i = 0; i < value.length; i++)	   
		{
			 reply = fapp.modbus_write_single_register(startReg+i, (int) value[i]);			
			if(reply == null)
			{
				break;
			}
		}	
}

/**
 * This is the same loop for int values, writing value[i] to startReg+i.
 */
private void write_to_register_float(int[] value, int startReg)
{
	
	
	byte[] reply = null;
	
	for (int i = 0; i < value.length; i++)	   
		{
			 reply = fapp.modbus_write_single_register(startReg+i, value[i]);			
			if(reply == null)
			{
				break;
			}
		}	
}
	/**
	  * Invia parametri al dispositivo connesso alla porta seriale
	  */
	private boolean sendCfgToDev() {		
		
		boolean ok = false;
	   byte[] reply = null;
	   
	   		
	   // The port opened here stays open after success so that sendResetDevCommand can use it. It
	   // is closed only on the failure path.
	   if (fapp.modbus_open()) 
	   {   
		   int[] values=null;

		   // Registers 2..5 are written without checking replies, so a failed comm write does not
		   // stop the chain below.
		   fapp.modbus_write_single_register(2, Params.mbAddr);
		   fapp.modbus_write_single_register(3, Params.mbDelay);
		   fapp.modbus_write_single_register(4, Params.mbBaud);
		   fapp.modbus_write_single_register(5, Params.mbParity);
		   		   
	   
		   		 	   
		   // The general settings word is built for machine ID 23, and for 28 and 32 alike below.
		   values = new int[1];
		   
		   // Each setting is multiplied by its bit weight and the results are summed, so every
		   // field must stay within its width. One-bit flags must be 0 or 1, while connection and
		   // measurement type must be 0..3. A larger value would carry into the neighbouring bit;
		   // for example, gs_connection 4 would land on bit 3 (the fft bit).
		   if(Params.machineID == 23)
			 values[0] = Params.gs_currentMeasrementType * 0x1 +  //DMX23
						 Params.gs_connection * 0x2 +
						 Params.gs_fft * 0x8 +
						 Params.gs_hpfFilter * 0x10 +
						 Params.gs_reactivePowCalc * 0x20 +
						 Params.gs_rs485switch * 0x40 +			 
						 Params.gs_freqDetectioCH * 0x80 +
						 Params.gs_energySaving * 0x200 +
						 Params.a_AlarmTresh_1 * 0x400 +
				   		 Params.gs_measType * 0x800 +        //0x1800
				   		 Params.gs_integratorCondition * 0x2000 +
				   		 Params.a_AlarmTresh_2 * 0x4000 +
				   		 Params.gs_filteredMeas * 0x8000;
		   
		   // Machines 28 and 32 also pack bit 8 (voltage input type), which machine 23 leaves at
		   // zero. For any other machine ID, values[0] keeps its default of 0, and zero is written
		   // to register 6.
		   if((Params.machineID == 28) || (Params.machineID == 32))
			 values[0] = Params.gs_currentMeasrementType * 0x1 +
						 Params.gs_connection * 0x2 +
						 Params.gs_fft * 0x8 +
						 Params.gs_hpfFilter * 0x10 +
						 Params.gs_reactivePowCalc * 0x20 +
						 Params.gs_rs485switch * 0x40 +
				   		 Params.gs_freqDetectioCH * 0x80 +
				   		 Params.gs_voltageInputType * 0x100 +  //bit8
				   		 Params.gs_energySaving * 0x200 +      //bit9
				   		 Params.a_AlarmTresh_1 * 0x400 +       //bit10
				   		 Params.gs_measType * 0x800 +        //0x1800 (bit11 i bit12)
				   		 Params.gs_integratorCondition * 0x2000 +
				   		 Params.a_AlarmTresh_2 * 0x4000 +
				   		 Params.gs_filteredMeas * 0x8000;
		   	
		   
		   // From here on, each register is written only if the previous write got a reply. The
		   // first failure skips all later writes and leaves ok false, while earlier writes remain
		   // on the device.
		   reply = fapp.modbus_write_multiple_register(6, values);	//Write general settings register
		   
		   if(reply != null)
		   {
			   values = new int[2];
			   fapp.float_to_modbus_lsw(values, 0, Params.ps_TAratio);   //Write TA ratio register
			   reply = fapp.modbus_write_multiple_register(8, values);
			   
			   if(reply != null)
			   {
				   values = new int[2];
				   fapp.float_to_modbus_lsw(values, 0, Params.ps_TAdelay);   //Write TA delay
				   reply = fapp.modbus_write_multiple_register(10, values);
				   
				   if(reply != null)
				   {
					   values = new int[2];
					   fapp.float_to_modbus_lsw(values, 0, Params.ps_TVratio);   //Write TV ratio
					   reply = fapp.modbus_write_multiple_register(12, values);
					   
					   if(reply != null)
					   {
					   		values = new int[2];
					   		fapp.float_to_modbus_lsw(values, 0, Params.ps_TVdelay);   //Write TV delay
					   		reply = fapp.modbus_write_multiple_register(14, values);
					   		
					   		if(reply != null)
					   		{
					   			values = new int[2];
					   			fapp.float_to_modbus_lsw(values, 0, Params.ps_minVolatgeRipple);   //Write min V ripple
					   			reply = fapp.modbus_write_multiple_register(16, values);
					   			   
					   			if(reply != null)
					   			{
					   				values = new int[2];
					   				fapp.float_to_modbus_lsw(values, 0, Params.ps_minCurrentRipple);   //Write min I ripple
					   				reply = fapp.modbus_write_multiple_register(18, values);
					   				   
					   				if(reply != null)
					   				{
					   					values = new int[2];
					   					fapp.float_to_modbus_lsw(values, 0, Params.ps_minPowerRipple);   //Write min P ripple
					   					reply = fapp.modbus_write_multiple_register(20, values);
					   					   
					   					if(reply != null)
					   					{
					   						reply = fapp.modbus_write_single_register(22, Params.ps_DCFilter);   //Write DC FILTER
					   						
					   						if(reply != null)
					   						{
					   							reply = fapp.modbus_write_single_register(23, Params.ps_ACFilter);   //Write AC FILTER
					   							
					   							if(reply != null)
					   							{
					   								reply = fapp.modbus_write_single_register(24, Params.ps_Min4MaxDemand);   //Write Min 4 Max Demand register
					   								   
									   				if(reply != null)
									   				{
									   					reply = fapp.modbus_write_single_register(26, Params.ps_Sec4MeanRMS);   //Write Sec 4 Mean RMS register
									   					   
									   					if(reply != null)
									   					{
									   						reply = fapp.modbus_write_single_register(27, Params.ps_Sec4MinRMS);   //Write Sec 4 Min RMS register
									   						   
									   						if(reply != null)
									   						{
									   							reply = fapp.modbus_write_single_register(28, Params.ps_PowThresholdExc);   //Write Power threshold exceeded
									   							   
									   							if(reply != null)
									   							{
									   								//Salva sec.4 max. RMS into dmx28 devices.
									   								reply = fapp.modbus_write_single_register(42, Params.ps_Sec4MaxRMS);   //Write Sec 4 Max RMS register
									   							   
									   								if(reply != null)
									   								{
									   									values = new int[1];
									   									values[0] = Params.a_FAILEEPROM * 0x1 +
												   									Params.a_PHASEREVERSAL * 0x2 +
												   									Params.a_I1OVERRANGE * 0x4 +
												   									Params.a_I1UNDERRANGE * 0x8 +
												   									Params.a_I2OVERRANGE * 0x10 +
												   									Params.a_I2UNDERRANGE * 0x20 +
												   									Params.a_I3OVERRANGE * 0x40 +
												   									Params.a_I3UNDERRANGE * 0x80 +
												   									Params.a_V1OVERRANGE * 0x100 +
												   									Params.a_V1UNDERRANGE * 0x200 +
												   									Params.a_V2OVERRANGE * 0x400 + 
												   									Params.a_V2UNDERRANGE * 0x800 +
												   									Params.a_V3OVERRANGE * 0x1000 +
												   									Params.a_V3UNDERRANGE * 0x2000;  
									   									reply = fapp.modbus_write_single_register(7, values[0]);   //setting cfg parameters into device
									   									
									   									if(reply != null)
									   									{
									   										System.out.println("Odabrani reg: "+Params.a_AlarmRegisterStartAddress);
									   										reply = fapp.modbus_write_single_register(35, Params.a_AlarmRegisterStartAddress);   //Write alarm start address	
									   										
									   										if(reply != null)
									   										{
									   											values = new int[2];
									   											fapp.float_to_modbus_lsw(values, 0, Params.a_AlarmTripValue);   //Write trip value	
									   											reply = fapp.modbus_write_multiple_register(36, values);
									   											
									   											if(reply != null)
									   											{
									   												values = new int[2];
									   												fapp.float_to_modbus_lsw(values, 0, Params.a_AlarmHysteresis);   //Write alarm hysteresis
									   												reply = fapp.modbus_write_multiple_register(38, values);
									   												
									   												if(reply != null)
									   												{
									   													//Write trip value2 into DMX28 devices
									   													values = new int[2];
									   													fapp.float_to_modbus_lsw(values, 0, Params.a_AlarmTripValue2);   //Write trip value2	
									   													reply = fapp.modbus_write_multiple_register(40, values);
															   						   
									   													if(reply != null)
									   													{								   													
									   														// The service register 243 receives two commands in
									   														// sequence, and ok becomes true only if both are
									   														// answered.
									   														reply = fapp.modbus_write_single_register(243, 0xC1C0);
														   							   
									   														if(reply != null)
									   														{
									   															reply = fapp.modbus_write_single_register(243, 0xC1A0);   //Write service register
																				   			   
									   															if(reply != null)
									   																ok = true;
																				   			   
									   														}
									   													}
									   												}
									   											}
									   										}
									   									}
									   								}
									   							}
									   						}
									   					}
									   				}
					   							}
					   						}
					   					}
					   				}
					   			}
					   		}
					   }
				   }
			   }
		   }
	   }
	
	Object[] options = { FacileParam.loadLanguage("btnContinue") };

	
	if (ok) 
	{
		JOptionPane.showOptionDialog(
			frmFacileWinEN,
			FacileParam.loadLanguage("setConf"),
			FacileParam.loadLanguage("APPNAME"),
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.INFORMATION_MESSAGE, null,
			options, options[0]);
		
		// The same 0xC1A0 command is sent again after the user dismisses the dialog. Its result is
		// ignored.
		sendResetDevCommand();
	} else {
		// FAIL
		fapp.modbus_close();
		JOptionPane.showOptionDialog(
				frmFacileWinEN,
				FacileParam.loadLanguage("setConfErr"),
				FacileParam.loadLanguage("APPNAME"),
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.ERROR_MESSAGE, null,
				options, options[0]);
			
		}	
	
		// The local comm settings switch to the values just sent, even on failure, so the next
		// open uses the device's new parameters.
		fapp.comBaud=Params.mbBaud;
		fapp.comParity=Params.mbParity;
		fapp.modbusAddr=Params.mbAddr;

		
		return ok;		
	}
	
	/**
	  * Reinicijalizacija dispositivo dopo il salvataggio
	  */
	
	private boolean sendResetDevCommand()
	{
	   byte[] reply = null;
	   boolean ok = false;
	   
	   // This assumes the port is still open from sendCfgToDev.
	   reply = fapp.modbus_write_single_register(243, 0xC1A0);
	   
	   if(reply != null)
	   {
		ok = true;
	   }
	   
	   return ok;
	}

	/**
	  * Legge configurazione dal dispositivo
	  */
	private  boolean readCfgFromDev() {		
		
		boolean ok  = false;
		int[] valuesComm = null;
		int[] valuesGSSettings = null;
		int[] valuesPowSettings = null;
		int[] valuesPowSettings2 = null;
		int[] valuesPowSettings3 = null;
		int[] valuesAlarmSetting = null;
		int[] valuesAlarmSetting2 = null;
		int[] valueAlarmStartAddress = null;

		
		// The port is left open on both success and failure paths. Nothing here calls
		// modbus_close.
		if (fapp.modbus_open())
		{
			 
			valuesComm = fapp.modbus_read_holding_register(2,4);	//Read all comm parameters modbus address, Modbus delay, Modbus Baud, Modbus Parity
			if(valuesComm != null)
			{
				Params.mbAddr = valuesComm[0];   
				Params.mbDelay = valuesComm[1];
				Params.mbBaud = valuesComm[2];
				Params.mbParity = valuesComm[3];
			}

			valuesGSSettings = fapp.modbus_read_holding_register(6,1);	//Read all general settings registers																	
			if(valuesGSSettings != null)
			{
				Params.gs_currentMeasrementType = (valuesGSSettings[0] & 0x1)/0x1;				   //AC //DC 
				// Connection type spans bits 1 and 2. Dividing by 0x2 shifts it down to 0..3; for
				// example, a raw 0x4 gives 2.
				Params.gs_connection = (valuesGSSettings[0] & 0x6)/0x2;							   //3F3W, 2F3W, AR, AB2F
				Params.gs_fft = (valuesGSSettings[0] & 0x8)/0x8;									   
				Params.gs_hpfFilter = (valuesGSSettings[0] & 0x10)/0x10;
				Params.gs_reactivePowCalc = (valuesGSSettings[0] & 0x20)/0x20;					   //Actual, Fundamentals, Current    
				Params.gs_rs485switch = (valuesGSSettings[0] & 0x40)/0x40;
				Params.gs_freqDetectioCH = (valuesGSSettings[0] & 0x80)/0x80;
				Params.gs_voltageInputType = (valuesGSSettings[0] & 0x100)/0x100;	   //bit8
				Params.gs_energySaving = (valuesGSSettings[0] & 0x200)/0x200;		   //bit9
				Params.a_AlarmTresh_1 = (valuesGSSettings[0] & 0x400)/0x400;		   //bit10
				// Measurement type spans two bits (11 and 12), so the mask is 0x1800 but the
				// divisor is 0x800. This gives 0..3; for example, a raw 0x1800 reads as 3 and
				// 0x0800 as 1. The send path multiplies by 0x800 again, so both sides must change
				// together.
				Params.gs_measType = (valuesGSSettings[0] & 0x1800)/0x800;			   //bit11 i bit12
				Params.gs_integratorCondition = (valuesGSSettings[0] & 0x2000)/0x2000; //bit13 Energy/Power
				Params.a_AlarmTresh_2 = (valuesGSSettings[0] & 0x4000)/0x4000;		   //bit14
				Params.gs_filteredMeas = (valuesGSSettings[0] & 0x8000)/0x8000; //bit15
			}

			// These 16 registers, 8..23, hold seven two-register floats at offsets 0..12, followed
			// by two plain words at 14 and 15.
			valuesPowSettings = fapp.modbus_read_holding_register(8,16);	//Read power settings registers (ratios, delays, ripples, filters)
			if(valuesPowSettings != null)				
			{
				Params.ps_TAratio = fapp.modbus_lsw_to_float(valuesPowSettings, 0);			//TA ratio
				Params.ps_TAdelay = fapp.modbus_lsw_to_float(valuesPowSettings, 2);			//TA delay
				Params.ps_TVratio = fapp.modbus_lsw_to_float(valuesPowSettings, 4);			//TV ratio
				Params.ps_TVdelay = fapp.modbus_lsw_to_float(valuesPowSettings, 6);			//TV delay
				Params.ps_minVolatgeRipple = fapp.modbus_lsw_to_float(valuesPowSettings, 8);//Min voltage ripple
				Params.ps_minCurrentRipple = fapp.modbus_lsw_to_float(valuesPowSettings, 10);//Min current ripple
				Params.ps_minPowerRipple = fapp.modbus_lsw_to_float(valuesPowSettings, 12);	//Min power ripple
				Params.ps_DCFilter = valuesPowSettings[14];	//DC filter
				Params.ps_ACFilter = valuesPowSettings[15];	//AC filter												
			}

			valuesPowSettings2 = fapp.modbus_read_holding_register(24,5);	//Read Min4MaxDemand, Sec4MeanRMS, Sec4MinRMS, power threshold exceeded
			if(valuesPowSettings2 != null)				
			{
				Params.ps_Min4MaxDemand = valuesPowSettings2[0];	//Min4MaxDemand
				// Index 1 (register 25) is skipped. Indices 2, 3 and 4 map to registers 26, 27 and
				// 28, which match the single writes in sendCfgToDev.
				Params.ps_Sec4MeanRMS = valuesPowSettings2[2];		//Sec4MeanRMS
				Params.ps_Sec4MinRMS = valuesPowSettings2[3];       //Sec4MinRMS
				Params.ps_PowThresholdExc = valuesPowSettings2[4];  //Power threshold exceeded
			}

			valuesPowSettings3 = fapp.modbus_read_holding_register(42,1);	//Read Sec4MaxRMS
			if(valuesPowSettings3 != null)
			{
				Params.ps_Sec4MaxRMS = valuesPowSettings3[0];  //Sec4MaxRMS	
			}

			valuesAlarmSetting = fapp.modbus_read_holding_register(7,1);	//Read alarm cfg parameters
			if(valuesAlarmSetting != null)
			{
				Params.a_FAILEEPROM = (valuesAlarmSetting[0] & 0x1)/0x1;
				Params.a_PHASEREVERSAL = (valuesAlarmSetting[0] & 0x2)/0x2;
				Params.a_I1OVERRANGE = (valuesAlarmSetting[0] & 0x4)/0x4;
				Params.a_I1UNDERRANGE = (valuesAlarmSetting[0] & 0x8)/0x8;
				Params.a_I2OVERRANGE = (valuesAlarmSetting[0] & 0x10)/0x10;
				Params.a_I2UNDERRANGE = (valuesAlarmSetting[0] & 0x20)/0x20;
				Params.a_I3OVERRANGE = (valuesAlarmSetting[0] & 0x40)/0x40;
				Params.a_I3UNDERRANGE = (valuesAlarmSetting[0] & 0x80)/0x80;
				Params.a_V1OVERRANGE = (valuesAlarmSetting[0] & 0x100)/0x100;
				Params.a_V1UNDERRANGE = (valuesAlarmSetting[0] & 0x200)/0x200;
				Params.a_V2OVERRANGE = (valuesAlarmSetting[0] & 0x400)/0x400;
				Params.a_V2UNDERRANGE = (valuesAlarmSetting[0] & 0x800)/0x800;
				Params.a_V3OVERRANGE = (valuesAlarmSetting[0] & 0x1000)/0x1000;
				Params.a_V3UNDERRANGE = (valuesAlarmSetting[0] & 0x2000)/0x2000;
			}

			valuesAlarmSetting2 = fapp.modbus_read_holding_register(35,7);	//Read alarm cfg parameters
			if(valuesAlarmSetting2 != null)
			{
				Params.a_AlarmRegisterStartAddress = valuesAlarmSetting2[0];
				Params.a_AlarmTripValue = fapp.modbus_lsw_to_float(valuesAlarmSetting2, 1);
				Params.a_AlarmHysteresis = fapp.modbus_lsw_to_float(valuesAlarmSetting2, 3);
				Params.a_AlarmTripValue2 = fapp.modbus_lsw_to_float(valuesAlarmSetting2, 5);		
			}

			// Register 35 is read on its own here, after the block read at 35..41 above.
			valueAlarmStartAddress = fapp.modbus_read_holding_register(35,1);	//Read alarm start addrress from device																				
			if(valueAlarmStartAddress != null)
			{
				int _alarmStartAddr = valueAlarmStartAddress[0];
				int t = 0;
				//se l'indirizzo non e' trovato si usa l'ultimo elemento
				for(int i = 0; i <Params.alarmStatusReg.length-1; i++)
				{
					if(Params.alarmStatusReg[i] == _alarmStartAddr)
						break;
					else
						t = t + 1;
				}
				// This replaces the raw value read from register 35 in the block above with the
				// matching table entry, or with the last entry if none matches.
				Params.a_AlarmRegisterStartAddress = Params.alarmStatusReg[t];
			}
	    }
			
		// Success needs only the general, power, alarm bit and alarm block reads. The comm,
		// register 24..28, register 42 and start-address reads may fail without clearing ok. If
		// the port did not open, all four are null and the result is false.
		if((valuesGSSettings != null) &&
	       (valuesPowSettings != null) &&
	       (valuesAlarmSetting != null) &&
		   (valuesAlarmSetting2 != null))
		{
			ok = true;
			// This flag is set only when the four required reads above all succeeded.
			Params.isCfgLoadedFromDevice = true;	//setting flag that device config has been read  
		}
		
		return ok;		
	}				

	/**
	   * Salva file su pc con dati inseriti
	   */
	  private void saveSettingsFile() {
			
		      JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				FileNameExtensionFilter filter = new FileNameExtensionFilter("CONFIGURATION FILE", "TXT");
				chooser.setFileFilter(filter);
				chooser.setMultiSelectionEnabled(false);

				// The extension check ignores case, so "cfg.txt" is kept as it is.
				if (chooser.showSaveDialog(frmFacileWinEN)== JFileChooser.APPROVE_OPTION) 
				{
					File selected = chooser.getSelectedFile();
					String path=selected.getAbsolutePath();					
					String extension=".TXT";
					
					if (!path.toUpperCase().endsWith(extension)) {
						selected=new File(path + extension);
					}
					Object[] options = { "CONTINUE"  };
					boolean toSave=false;

					if (selected.exists()) {
						Object[] options2 = { FacileParam.loadLanguage("msgBoxBtnOK"), FacileParam.loadLanguage("msgBoxBtnCancel") };
						
						int n = JOptionPane.showOptionDialog(
							frmFacileWinEN,
							FacileParam.loadLanguage("msgBoxSaveSettings"),
							FacileParam.loadLanguage("APPNAME"),
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.WARNING_MESSAGE,
							null,
							options2,
							options2[1]);

						// Only the first option (OK) saves. Cancel or closing the dialog, which
						// returns -1, skips the save.
						if (n == JOptionPane.OK_OPTION) {
							toSave = true;
						}
					} else {
						toSave = true;
					}

					if (toSave)
						if (!fapp.saveCfg(selected.getAbsolutePath())) {
							JOptionPane.showOptionDialog(
									frmFacileWinEN,
									FacileParam.loadLanguage("msgBoxSaveSettingErr"),
									FacileParam.loadLanguage("APPNAME"),
									JOptionPane.DEFAULT_OPTION,
									JOptionPane.ERROR_MESSAGE,
									null,
									options,
									options[0]);

						}
				}			

}

/**
   * Apri file e salva dati
*/
  private void loadSettingsFile() 
  {
  	JFileChooser chooser = new JFileChooser();

  	chooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
      FileNameExtensionFilter filter = new FileNameExtensionFilter("CONFIGURATION FILE","TXT");
      chooser.setFileFilter(filter);
  	chooser.setMultiSelectionEnabled(false);

  	if (chooser.showOpenDialog(frmFacileWinEN)== JFileChooser.APPROVE_OPTION) {
  		File selected = chooser.getSelectedFile();
  		Object[] options3 = { "Load file"  };
  		// A file that disappeared after being chosen, or a directory, falls through to the
  		// not-exist message.
  		if (selected.isFile() && selected.exists()) 
  		{		
  			boolean ok = false;
  			ok = fapp.loadCfg(selected.getAbsolutePath());
  			
  			// On success the settings page is rebuilt from the loaded values.
  			if (ok) 
  			{
  				//Mostrati i dati inseriti all'interno dei TextField
  				setSettingsPage();
  			}
  			else 
  			{
  				JOptionPane.showOptionDialog(
  						frmFacileWinEN,
  						FacileParam.loadLanguage("msgBoxLoadSettingErr"),
  						FacileParam.loadLanguage("APPNAME"),
  						JOptionPane.DEFAULT_OPTION, 
  						JOptionPane.ERROR_MESSAGE,
  						null, options3, options3[0]);
  			}
  		} 
  		else 
  		{
  			JOptionPane.showOptionDialog(
         		    frmFacileWinEN,
         		    FacileParam.loadLanguage("msgBoxLoadSettingNotExist"),
         		    FacileParam.loadLanguage("APPNAME"),
         		    JOptionPane.DEFAULT_OPTION, 
         		    JOptionPane.ERROR_MESSAGE,
  						       	  null, options3, options3[0]);
  		}

  	}

  }

  /**
	  * Chiude applicazione
	  */
	private void exitFromApp() {
		Object[] options = { FacileParam.loadLanguage("msgBoxBtnYES"), FacileParam.loadLanguage("msgBoxBtnNO") };

		int n = JOptionPane.showOptionDialog(
			frmFacileWinEN,
			FacileParam.loadLanguage("msgBoxExitAPP"),
			FacileParam.loadLanguage("APPNAME"),
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.QUESTION_MESSAGE,
			null,
			options,
			options[0]);
	
		// YES closes the frame and ends the main thread. NO, or closing the choice dialog (n -1),
		// switches the frame to DO_NOTHING_ON_CLOSE, so EXIT_ON_CLOSE does not apply after this
		// listener returns.
		if (n == JOptionPane.YES_OPTION) 
		{
			endTestTimer();
			frmFacileWinEN.setVisible(false);
			frmFacileWinEN.dispose();
			// Unlike quitApplication, changeLang is left as it was.
			fth.ended=true;
		}		
		else
		{
			frmFacileWinEN.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		}
	  }	  

	  /**
	   * Avvia l'aggiornamento del firmware del dispositivo
	 */
	private boolean initiateFWUpgrade()
	{
	   byte[] reply = null;
	   boolean ok = false;
	   
	   if(fapp.modbus_open())
	   {
		// The command goes to service register 243 and sets ok only if the device replies.
		reply = fapp.modbus_write_single_register(243, 0xB000);
		   		   
	   	 if(reply != null)
		 {
			ok = true;
		 }
   	   }
	   	
	   // The firmware link is started whether or not the command above succeeded. The returned ok
	   // only reports that command.
	   startFWUpgradeConn();
	   return ok;
	}

	  //Riapre la connessione per l'aggiornamento firmware e avvia l'invio
	  private void startFWUpgradeConn()
	  {
		fapp.modbus_close();
			
		// The port is reopened with comBaud code 7 for the transfer, replacing the Modbus setting.
		fapp.comBaud=7;
			
		if(fapp.modbus_open())
		{
			System.out.println("FW Connection init!");			
			
			// Pending input is read before and after sending "1", and the 500 ms pause gives the
			// device time to answer before the first sector goes out.
			fapp.readData();
			String start = "1";//Starting communication
			fapp.sendDataToSerialPort(start.getBytes());
			fapp.readData();
			
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	    			
		
			//STARTING FW UPDATE
			isFirstSector = true;
			END = false;
			updateFirmware();
		}//OPEN MODBUS CODE
	  }

	  //Legge data/ora dal dispositivo
	  private boolean readRTC()
	  {
		  boolean ok = false;
		  
		  if (fapp.modbus_open()) 
		  {
			  int[] values = null;
			  
			  // Six RTC registers are read, 690..695, and passed to the settings page.
			  values = fapp.modbus_read_holding_register(690, 6);	//Read all RTC registers
			  
			  if (values != null) 
			  {
				  pnlSettings.setRTC(values);

				  ok = true;
			  }
		  }
		  
		  // Each RTC action opens and closes its own connection. This close runs even when the
		  // open failed.
		  fapp.modbus_close();
		  
		  Object[] options = { "CONTINUE" };
		  
		  if (ok) 
		  {
			  JOptionPane.showOptionDialog(frmFacileWinEN,
					  "DATE/TIME SUCCESSFULL READ FROM DEVICE",
					  "FACILE",
					  JOptionPane.DEFAULT_OPTION, 
					  JOptionPane.INFORMATION_MESSAGE,
					  null, options, options[0]);
		  }
		  else 
		  {
			  JOptionPane.showOptionDialog(frmFacileWinEN,
					  "ERROR : IMPOSSIBLE TO READ DATE/TIME FROM DEVICE",
					  "FACILE",
					  JOptionPane.DEFAULT_OPTION,
					  JOptionPane.ERROR_MESSAGE,
					  null, options, options[0]);
		  }

		  return ok;   
	  }
	  
	  //Scrive data/ora nel dispositivo (dal computer o dalla pagina impostazioni)
	  private boolean writeRTC(boolean fromComputer)
	  {
		  boolean ok = false;
		  
		  if (fapp.modbus_open()) 
		  {
			  byte[] reply = null;
			  int[] regs=null;			  
			  
			  if (fromComputer) 
			  {
				  Calendar calendar = Calendar.getInstance();	
				  regs = new int[6];
				  regs[0] = calendar.get(Calendar.YEAR);						
				  // Calendar months run 0..11, so 1 is added to get 1..12.
				  regs[1] = (calendar.get(Calendar.MONTH) + 1);
				  regs[2] = calendar.get(Calendar.DATE);
				  regs[3] = calendar.get(Calendar.HOUR_OF_DAY);
				  regs[4] = calendar.get(Calendar.MINUTE);
				  regs[5] = calendar.get(Calendar.SECOND);

				  // Registers 690..695 are written, seconds included. Each write follows only
				  // when the one before it was answered, so reply is null after any failure.
				  reply = fapp.modbus_write_single_register(690, regs[0]);   //Write the schedule RTC
				  if (reply != null) reply = fapp.modbus_write_single_register(691, regs[1]);   //Write the schedule RTC
				  if (reply != null) reply = fapp.modbus_write_single_register(692, regs[2]);   //Write the schedule RTC
				  if (reply != null) reply = fapp.modbus_write_single_register(693, regs[3]);   //Write the schedule RTC
				  if (reply != null) reply = fapp.modbus_write_single_register(694, regs[4]);   //Write the schedule RTC
				  if (reply != null) reply = fapp.modbus_write_single_register(695, regs[5]);   //Write the schedule RTC

				  if(reply != null)
					  pnlSettings.setRTC(regs);				    
			  }
			  else 
			  {
				  // getRTC is called once per register, and only indices 0..4 are sent (the page
				  // has no seconds). As above, a failed write ends the sequence.
				  reply = fapp.modbus_write_single_register(690, pnlSettings.getRTC()[0]);   //Write the schedule RTC
				  if (reply != null) reply = fapp.modbus_write_single_register(691, pnlSettings.getRTC()[1]);   //Write the schedule RTC
				  if (reply != null) reply = fapp.modbus_write_single_register(692, pnlSettings.getRTC()[2]);   //Write the schedule RTC
				  if (reply != null) reply = fapp.modbus_write_single_register(693, pnlSettings.getRTC()[3]);   //Write the schedule RTC
				  if (reply != null) reply = fapp.modbus_write_single_register(694, pnlSettings.getRTC()[4]);   //Write the schedule RTC
			  }
			  
			  // ok holds only when every write was answered.
			  if(reply != null)
			  {
				ok = true;
			  }
		  }
		  
		  fapp.modbus_close();
		  
		  Object[] options = { "CONTINUE" };
		  
		  if (ok) 
		  {
			  JOptionPane.showOptionDialog(frmFacileWinEN,
					  "DATE/TIME SUCCESSFULL WRITE INTO DEVICE",
					  "FACILE",
					  JOptionPane.DEFAULT_OPTION, 
					  JOptionPane.INFORMATION_MESSAGE,
					  null, options, options[0]);
		  }
		  else 
		  {
			  JOptionPane.showOptionDialog(frmFacileWinEN,
					  "ERROR : IMPOSSIBLE TO WRITE DATE/TIME INTO DEVICE",
					  "FACILE",
					  JOptionPane.DEFAULT_OPTION,  
					  JOptionPane.ERROR_MESSAGE,
					  null, options, options[0]);
		  }

		  return ok;   
	  }

		/*****************************************************************************/
	  /* UPDATE FIRMWARE CODE */
	  
		final int dataBits      = 8;

		/**
		 * These fields are static, so their values carry over between updates and are shared by
		 * every instance.
		 */
		static boolean isEnd    = false;
		 static int counter    = 0;
		  private OutputStream outputStream;
		  private File         file;
		  private FileInputStream ins;
		  private boolean serialPortGeoeffnet;
		  private boolean isFirstSector = true;
		  private InputStream  inputStream;
		  private char   in;


		  private InitPacket init          = new InitPacket();


		  int errorCounter  = 0;
		  private boolean END     = false;

		  public static boolean read = false;

		  

		  /**
		   * in is compared with ACK (0x06) and 'C', the XMODEM receiver replies. Each check reads
		   * the receiver's next byte into in, waiting up to the port's 100 ms read timeout.
		   */
		  private boolean isAck()
		  {
			  in = (char) fapp.readByte();
			  if(in == 0x06)
			  {
				  return true;
			  }
			  
			  return false;
		  }
		  private boolean isC()
		  {
			  in = (char) fapp.readByte();
			  if(in == 'C')
			  {
				  return true;
			  }
			  
			  return false;
		  }

		  /**
		   * The method recurses while isFirstSector is true and END is false. After a successful
		   * first sector, a sent last sector or a first-sector timeout, the next call does nothing.
		   */
		  public void updateFirmware()
		  {
			  // The firmware image is always read from this fixed path.
			  String path = "C:\\Tmp\\FW0023000_QE-POWER-T.bin";

			  file = new File(path);

			  if(isFirstSector && !END)
			  {           
				  sendFirstSector();
		  		sendNotFirstSector();
				  updateFirmware();
			  } 
		  }
		  
		  private void waitForResetDMX()
		  {
			  fapp.sendStringSerialPort("1");//startuje crc16 mode
			  
			  while(!isC() && !isC());
		  }
		  
		  //DMX800 reset
		  private void restartDMX()
		  {
			  fapp.sendStringSerialPort("3");
		  }
		  private void sendFirstSector()
		  {   
			  
			  fapp.sendDataToSerialPort(init.initFirstSector(file));

			  // Without an ACK the first sector is sent again, up to 90 times. The timeout ends
			  // the update, so updateFirmware does not start it over.
			  if(!isAck() && counter < 90)
		  		{
		  			counter++;
		  			sendFirstSector();
		  		}
		      else if(counter == 90)
		  		{
		      		System.out.println("Time out to send");
		      		counter = 0;
		      		END = true;
		  		}
		  	else if(in != 0x06)
		  		{
		      		System.out.println("Not ACK");
		  		}
			else 
			{
				counter = 0;
				isFirstSector = false;
			}
		  }
		  //mora vratiti ako je greska u slanju
		  private void sendNotFirstSector()
		  {
			  int nBytes;
			  int b = 0;
			  try
			  {
				  ins = new FileInputStream(file);
				  byte[] sector     = new byte[1024];
				  // XMODEM block numbers start at 1 and increase by one per 1024-byte sector.
				  int   blocknumber = 1;

				  errorCounter        = 0;

				  init.setPacknumber(blocknumber);
				  // Each pass of these wait loops reads the receiver's next byte, so 90 passes
				  // without an answer take 9 seconds or more.
				  while(!isC() && errorCounter < 90)
				  {
					  if(!isC())
					  {
						  if(errorCounter < 90)
						  {
							  errorCounter++;
						  }
					  }
				  }
				  

				  if(errorCounter == 90)
				  {
					  System.out.println("Maxx error");
				  }
				  nBytes = ins.read(sector);
				  errorCounter = 0;
				  while(nBytes != -1)
				  {
			  
					  // A short read is treated as the end of the file, so it is sent as the final
					  // padded block.
					  if(nBytes < 1024)
					  {
						  
				
						  init.setPacknumber(blocknumber);

						  // The 0x1A pad marks the end of data. Bytes after it stay 0 from the
						  // clearing loop or the initial allocation. A file whose length is an
						  // exact multiple of 1024 ends at the next read returning -1 without this
						  // path.
						  sector[nBytes] = 0x1A;

						  
						  sendLastSector(init.initSector(sector));
						  ins.close();
						  isEnd = true;
						  return;
					  }

			
					  fapp.sendDataToSerialPort(init.initSector(sector));

					  while(!isAck() && errorCounter < 90)
					  {
						  if(!isAck())
						  {
							  
	
								  if(errorCounter < 90)
								  {
									  errorCounter++;
								  }
							
						  }
						  else
						  {
							  
							  break;
						  }
					  }
				
					  // The buffer is cleared so that a short final read leaves zeros after the
					  // data rather than old bytes.
					  for(int z = 0; z <sector.length; z++)
					  {
						  sector[z] = 0;
					  }
			
					  // After 90 passes without an ACK the transfer stops; finally closes the stream.
					  if(errorCounter == 90)
					  {
						  System.out.println("Max error");
						  return;
					  }
					  init.setPacknumber(++blocknumber);
					  System.out.println(blocknumber);
					  nBytes = ins.read(sector);
				  }

			  }catch(IOException e)
			  {
				  System.out.println("Firmware file error: " + e.getMessage());

			  }
			  finally
			  {
				  try { if (ins != null) ins.close(); } catch (IOException e) {}
			  }
		  }
		  
		  private void sendLastSector(byte[] data)
		  {
			  fapp.sendDataToSerialPort(data);
			  
			  // EOT (0x04) follows the final data block, then the closing packet is sent. END is
			  // set, and "3" restarts the device.
			  fapp.sendDataToSerialPort(new byte[] {0x04});
			  fapp.sendDataToSerialPort(init.initLastSector());
			  
			 
			  END = true;
			  
			  restartDMX();
		  }
}
