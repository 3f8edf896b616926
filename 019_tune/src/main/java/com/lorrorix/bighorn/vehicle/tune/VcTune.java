/*
 * Builds and drives a Swing diagnostics panel for vehicle steering: it shows ECU status, lets the
 * user tune a disengage sensitivity, and sends motor commands. The constructor loads indicator
 * icons and then builds a card panel with three cards: a disclaimer card, a main card holding two
 * tabs, and a wait card. The disclaimer shows first, and its Continue button switches to the main
 * card. Button, checkbox and slider handlers set fields on message objects obtained from the
 * owning tuneUI, then serialize them to that UI's navconCom socket and output stream. Inbound
 * updates arrive through setOnTrac2Meas, setRemoteSwitchState and setControllerStatus, which store
 * state in fields and refresh widgets, queuing some of those widget changes on the event dispatch
 * thread.
 */
package com.lorrorix.bighorn.vehicle.tune;

import com.lorrorix.bighorn.common.ui.constants.Colors;
import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.common.ui.constants.Fonts;
import com.lorrorix.bighorn.vehicle.tune.japi.JAPI_VCTUNE_IN_CHG_MODE_Event;
import com.lorrorix.common.util.ParameterUtilities;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * This is the Vehicle Calibration Tuning GUI
 *
 */
public class VcTune extends javax.swing.JPanel { 
    /** Version id to satisfy any serialization needs. */
    private static final long serialVersionUID = 1L;
	
	/** Command Button Increment values */
	public final static short INC_BY_500 = 500;
	/**
	 * Slider positions 1 to 5, not percentages: they are the percent command slider's minimum,
	 * maximum, initial value and tick steps. setPercentCommandValue maps each position to 20, 35,
	 * 50, 65 or 80.
	 */
	public final static short TWENTY_PERCENT = 1;
	public final static short THIRTY_FIVE_PERCENT = 2;
	public final static short FIFTY_PERCENT = 3;
	public final static short SIXTY_FIVE_PERCENT = 4;
	public final static short EIGHTY_PERCENT = 5;

	/** Command Button press events */
	public final static short HARD_LEFT_BUTTON = 1;
	/**
	 * Command codes written into the key press message's cmd_ field by the button handlers. With
	 * HARD_LEFT_BUTTON at 1, the codes run 1 to 6 in the left-to-right order of the buttons on the
	 * MDU tab.
	 */
	public final static short PERCENT_LEFT_BUTTON = 2;
	public final static short ZERO_BUTTON = 3;
	public final static short PERCENT_RIGHT_BUTTON = 4;
	public final static short HARD_RIGHT_BUTTON = 5;
	public final static short STOP_BUTTON = 6;

	public final static short SET_SA_CONFIG_MSG = 0;		// set SA configuration extended message
	public final static short GET_SA_CONFIG_MSG = 1;		// get SA configuration extended message

	public final static byte COMMAND_BUTTON_PULSE = 0;		// command buttons send a pulsing signals
	public final static byte COMMAND_BUTTON_CONSTANT = 1;	// command buttons send constant signals

	public final static int SENSORS = 0;
	public final static int VALVE = 1;

	/** Remote switch states */
	public final static short REMOTE_SWITCH_DISABLED = 0;
	/**
	 * The checkbox handler sends these values, and setRemoteSwitchState compares against ENABLED.
	 * Any other incoming byte, not just 0, is treated as disabled.
	 */
	public final static short REMOTE_SWITCH_ENABLED = 1;

	/**	The state of the remote switch */
	boolean remoteSwitchState_;

	/** Available Vehicle Types */
	public final static short HYDRAULIC_VEH = 0;
	public final static short AUTOTRAC_VEH = 1;
	public final static short DEERETRACK_VEH = 2;
	public final static short MTCAN_VEH = 3;
	public final static short ONTRAC2_VEH = 4;
	
	// Vehicle types
	public final static short SAM_UNKNOWN = 0;
	public final static short SAM_DEERE_TRACK = 1;
	public final static short SAM_WHEELED_STANDARD = 2;
	public final static short SAM_CAT_TRACK = 3;
	public final static short SAM_AUTOTRAC = 10;
	
	//Disengage Test sensitivity 
	int disengageSensitivity_ = 938;
	/**
	 * Starts at FIFTY_PERCENT to match the slider's initial value, and the next field starts at 50
	 * to match the mapping. If the slider started elsewhere, commands would carry 50 until the
	 * first release that moves it.
	 */
	private int percentCommandSliderIndex_ = FIFTY_PERCENT;	// keeps track of the command % slider values 
	private int percentCommandValue_ = 50;				// the percent command value
	
	/** Specifies the byte behavior of a command button.
	 *  The behavior can be pulse or constant. */
	private byte commandButtonBehavior_ = COMMAND_BUTTON_PULSE;

	/** The owning UI, used to look up images and to send messages. */
	private tuneUI applet_;

	/** Is the controller valid or invalid? */
	private byte isContValid_;				
	
	/** Whether the controller is engaged or disengaged  */
	private byte isContActive_;				

	/** The motor current, in milliamperes. */
	int motorCurrent_;

	/** ECU firmware version information */
	int hardware_;
	/**
	 * Together with hardware_ and engineering_, these hold the four firmware version parts that
	 * setOnTrac2Meas stores and the queued update joins with dots into versionTextField_.
	 */
	int major_;
	int minor_;
	int engineering_;
	
	/** Flags which show the status information */
	long onTrac2Status_;
	
	/** Icon indicators */
	ImageIcon greenIndicator_;		// a green indicator
	/**
	 * The grey icon object is also the reference for the ECU communication blink test, which
	 * compares icons by identity. Replacing it with a fresh lookup elsewhere would break that
	 * comparison.
	 */
	ImageIcon greyIndicator_;		// a grey indicator		
	/**
	 * The Go and Stop icon pairs are swapped onto the engage/disengage button by showGoButton and
	 * showStopButton, so its face follows the controller's active state.
	 */
	private ImageIcon goDownIndicator_;		// "Go Indicator" when the go button is pressed down
	private ImageIcon goUpIndicator_;		// "Go Indicator" when the go button is not pressed
	private ImageIcon stopDownIndicator_;	// "Stop Indicator" when the stop button is pressed down
	private ImageIcon stopUpIndicator_;	// "Stop Indicator" when the stop button is not pressed
	private ImageIcon cautionIndicator_;	// "Caution Indicator"


	/** 
     * Constructor.
     * Constructs this vehicle calibration tuning panel.
     * @param applet_ The owning UI.
     */
	public VcTune(tuneUI applet_) {	
		// The stored UI is the source of every icon lookup and every outgoing message in this
		// class, so it is assigned before the icon loads that pass it to ParameterUtilities.
		this.applet_ = applet_;
		
		// Get indicator icons, before the components that show them are built
		greenIndicator_ = ParameterUtilities.getImageIcon(this.applet_, "btngreen");
		greyIndicator_ = ParameterUtilities.getImageIcon(this.applet_, "btngrey");
		goDownIndicator_ = ParameterUtilities.getImageIcon(this.applet_, "btnMediumGoD");
		goUpIndicator_ = ParameterUtilities.getImageIcon(this.applet_, "btnMediumGoU");
		stopDownIndicator_ = ParameterUtilities.getImageIcon(this.applet_, "btnMediumStopD");
		stopUpIndicator_ = ParameterUtilities.getImageIcon(this.applet_, "btnMediumStopU");
		cautionIndicator_ = ParameterUtilities.getImageIcon(this.applet_, "icon_caution-med");
		
		// Clearing the checkbox with setSelected does not fire its ActionListener, so no remote
		// switch message goes out during construction. remoteSwitchState_ is then set to match the
		// cleared box.
		initComponents();
		enableSwitchCheckBox_.setSelected(false);
		remoteSwitchState_ = false;
	}

    /**
     * Initialize this panel.
     */
    private void initComponents() {
        // Every widget except the wait card's is created before any layout work, so the assembly
        // steps below can configure and nest them in any order without a field still being null.
        commandButtons_ = new ButtonGroup();
        mainPanel_ = new JPanel();
        selectAppTabbedPane_ = new JTabbedPane();
        sensorsPanel_ = new JPanel();
        steerMeasPanel_ = new JPanel();
        curvatureLabel_ = new JLabel();
        versionTextField_ = new javax.swing.JTextField();
        ecuCommunicationIndicator_ = new javax.swing.JLabel();
        engagedIndicator_ = new javax.swing.JLabel();
        mduPowerIndicator_ = new javax.swing.JLabel();
        remoteEngageIndicator_ = new javax.swing.JLabel();
        ecuCommunicationLabel_ = new javax.swing.JLabel();
        engagedLabel_ = new javax.swing.JLabel();
        mduPowerLabel_ = new javax.swing.JLabel();
        remoteEngageLabel_ = new javax.swing.JLabel();
        disengageTestPanel_ = new javax.swing.JPanel();
        engageDisengageButton_ = new javax.swing.JButton();
        currentProgressBar_ = new javax.swing.JProgressBar();
        currentPressureLabel_ = new javax.swing.JLabel();
        decreaseSensitivityButton_ = new javax.swing.JButton();
        increaseSensitivityButton_ = new javax.swing.JButton();
        maximumPressLabel_ = new javax.swing.JLabel();
        currentTextField_ = new javax.swing.JTextField();
        sensitivityTextField_ = new javax.swing.JTextField();
        disengageLabel_ = new javax.swing.JEditorPane();
        enableSwitchCheckBox_ = new javax.swing.JCheckBox();
        buttonCommandPanel_ = new JPanel();
        infoTextPanel_ = new JPanel();
        infoTextLabel_ = new JEditorPane();
        commandButtonPanel_ = new JPanel();
        hardLeftButton_ = new javax.swing.JToggleButton();
        percentLeftButton_ = new javax.swing.JToggleButton();
        zeroPercentButton_ = new javax.swing.JToggleButton();
        percentRightButton_ = new javax.swing.JToggleButton();
        hardRightButton_ = new javax.swing.JToggleButton();
        stopButton_ = new javax.swing.JToggleButton();
        percentagePanel_ = new javax.swing.JPanel();
        percentCommandSlider_ = new javax.swing.JSlider();
        twentyPercentLabel_ = new javax.swing.JLabel();
        thirtyFivePercentLabel_ = new javax.swing.JLabel();
        fiftyPercentLabel_ = new javax.swing.JLabel();
        sixtyFivePercentLabel_ = new javax.swing.JLabel();
        eightyPercentLabel_ = new javax.swing.JLabel();
        disclaimerPanel_ = new JPanel();
        disclaimerTextPanel_ = new JPanel();
        exclamationPointImgLabel_ = new JLabel();
        cautionLabel_ = new JLabel();
        disclaimerTextLabel_ = new JEditorPane();
        acceptCancelButtonPanel_ = new JPanel();
        acceptDisclaimerButton_ = new JButton();
        mainTitleLabel = new javax.swing.JLabel();
        exitAppButton = new javax.swing.JButton();
        homeButton_ = new javax.swing.JButton();
		cardPanel_ = new JPanel();

		//======== this ========
		setPreferredSize(new Dimension(Dimensions.WIDTH, Dimensions.HEIGHT));
		setRequestFocusEnabled(false);
		setLayout(new GridBagLayout());
		setBackground(Colors.BACKGROUND);
		 
		// Make a panel with a card layout to display the disclaimer
		// -well actually a another panel for the cardlayout which contains
		// 2 panels to switch between.
        cardPanel_.setLayout(new CardLayout());
        cardPanel_.setBackground(Colors.BACKGROUND);
			
		//======== disclaimer panel ========
        disclaimerPanel_.setLayout(new GridBagLayout());
        disclaimerPanel_.setBackground(Colors.BACKGROUND);
		
		TitledBorder disclaimerTitle = BorderFactory.createTitledBorder("Disclaimer");
		disclaimerTitle.setTitleFont(Fonts.TITLE_FONT);
		
		disclaimerTextPanel_.setBorder(disclaimerTitle);
		// Equal minimum, maximum and preferred sizes fix the bordered disclaimer box at 470 by
		// 260, so the GridBagLayout cannot stretch or shrink it.
		disclaimerTextPanel_.setMaximumSize(new Dimension(470, 260));
		disclaimerTextPanel_.setMinimumSize(new Dimension(470, 260));
		disclaimerTextPanel_.setPreferredSize(new Dimension(470, 260));
		disclaimerTextPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
		disclaimerTextPanel_.setBackground(Colors.BACKGROUND);
			
				exclamationPointImgLabel_.setIcon(cautionIndicator_);
				disclaimerTextPanel_.add(exclamationPointImgLabel_);
				
				cautionLabel_.setFont(Fonts.STEP_FONT);
				cautionLabel_.setForeground(new Color(255, 0, 0));
				cautionLabel_.setText("CAUTION:");
				disclaimerTextPanel_.add(cautionLabel_);

				disclaimerTextLabel_.setFont(Fonts.STEP_FONT);
				disclaimerTextLabel_.setBackground(Colors.BACKGROUND);
				disclaimerTextLabel_.setForeground(new Color(255, 0, 0));
				disclaimerTextLabel_.setContentType("text/html");
				disclaimerTextLabel_.setEditable(false);
				// The content is HTML, so the newline characters between the string parts render
				// as ordinary spaces. The visible line breaks come from wrapping inside the 460 by
				// 150 pane.
				disclaimerTextLabel_.setText("<html><head></head><center><font color=\"#FF0000\"><b>BEFORE PERFORMING THIS TEST CHECK THAT PEOPLE\n" +
								"AND OBJECTS ARE CLEAR OF THE VEHICLE. WHEN PRESSING\n" +
								"THE COMMAND BUTTONS, THE WHEELS OR THE ENTIRE VEHICLE\n" +
								"WILL MOVE QUICKLY. PRESS THE STOP BUTTON ON MONITOR\n" +
								"SCREEN TO DISABLE AUTOMATIC CONTROL.</b></center></html>");
				disclaimerTextLabel_.setMaximumSize(new Dimension(460, 150));
				disclaimerTextLabel_.setMinimumSize(new Dimension(460, 150));
				disclaimerTextLabel_.setPreferredSize(new Dimension(460, 150));
				disclaimerTextPanel_.add(disclaimerTextLabel_);
				disclaimerTextLabel_.getAccessibleContext().setAccessibleName("");

			disclaimerPanel_.add(disclaimerTextPanel_, 
					new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                            new Insets(0, 0, 46, 0), 0, 0));		
            
			//
			// Cancel/Accept Button Panel
			//
			acceptCancelButtonPanel_.setLayout(new GridBagLayout());
			acceptCancelButtonPanel_.setBackground(Colors.BACKGROUND);
			
       		acceptDisclaimerButton_.setText("Continue");
       		acceptDisclaimerButton_.setMaximumSize(new Dimension(95, 25));
       		acceptDisclaimerButton_.setMinimumSize(new Dimension(95, 25));
       		acceptDisclaimerButton_.setPreferredSize(new Dimension(95, 25));
       		// Continue reacts on mousePressed rather than through an ActionListener, so the card
       		// switch happens as soon as the mouse goes down. Keyboard activation of the button
       		// does not trigger it.
       		acceptDisclaimerButton_.addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent e)
				{
					acceptDisclaimerButton_MousePressed(e);
				}
			});
       		// The 358-pixel left inset pushes the lone Continue button toward the right edge of
       		// the panel, under the disclaimer text.
       		acceptCancelButtonPanel_.add(acceptDisclaimerButton_, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
         			    GridBagConstraints.EAST, GridBagConstraints.NONE,
         			   new Insets(5, 358, 16, 0), 0, 0));
         	
         	disclaimerPanel_.add(acceptCancelButtonPanel_, 
        			new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0), 0, 0));
			cardPanel_.add(disclaimerPanel_, "disclaimer");
	
		//======== main panel ========
		mainPanel_.setLayout(new GridBagLayout());
		mainPanel_.setBackground(Colors.BACKGROUND);
			
			//---- main title label ----
			mainTitleLabel.setFont(Fonts.TITLE_FONT);
			mainTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			mainTitleLabel.setText("Vehicle Steering Diagnostics");
			// Added to this panel rather than to mainPanel_, at row 0 above the card panel, so the
			// title shows on all three cards.
			add(mainTitleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
					new Insets(5, 0, 0, 0), 0, 14));

			//======== Select App Tabbed Pane ========
			selectAppTabbedPane_.setMaximumSize(new Dimension(475, 270));
			selectAppTabbedPane_.setMinimumSize(new Dimension(475, 270));
			selectAppTabbedPane_.setFont(Fonts.STEP_BTN_FONT);
			selectAppTabbedPane_.setBackground(Colors.BACKGROUND);
				
				// OnTrac 2 Diagnostics Panel
				sensorsPanel_.setLayout(new GridBagLayout());
    			sensorsPanel_.setBackground(Colors.BACKGROUND);
				
				TitledBorder steerMeasTitle = BorderFactory.createTitledBorder("Status");
				steerMeasTitle.setTitleFont(Fonts.TITLE_FONT);
				steerMeasPanel_.setBorder(steerMeasTitle);
				steerMeasPanel_.setMaximumSize(new Dimension(465, 135));
				steerMeasPanel_.setMinimumSize(new Dimension(465, 135));
    			steerMeasPanel_.setPreferredSize(new Dimension(465, 135));
				steerMeasPanel_.setLayout(new GridBagLayout());
    			steerMeasPanel_.setBackground(Colors.BACKGROUND);
    			
    				curvatureLabel_.setFont(Fonts.STEP_FONT);
    				curvatureLabel_.setText("ECU Firmware Version:");
    				steerMeasPanel_.add(curvatureLabel_, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.NONE,
                            new Insets(0,0,0,0), 0, 0));
    						
    					versionTextField_.setFont(Fonts.STEP_FONT);
    					versionTextField_.setBackground(Colors.BACKGROUND);
    					versionTextField_.setEditable(false);
    					// Placeholder until the first setOnTrac2Meas call writes
    					// hardware.major.minor.engineering into this field, for example 3.2.1.0.
    					versionTextField_.setText("0.0.0.0");
    					versionTextField_.setMaximumSize(new Dimension(120, 20));
    					versionTextField_.setMinimumSize(new Dimension(120, 20));
    					versionTextField_.setPreferredSize(new Dimension(120, 20));
    					steerMeasPanel_.add(versionTextField_, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                new Insets(0, 10, 0, 0), 0, 0));
    					
    	    		enableSwitchCheckBox_.setBackground(Colors.BACKGROUND);
    	    		enableSwitchCheckBox_.setFont(Fonts.STEP_FONT);
    	    		enableSwitchCheckBox_.setText("Remote Switch Enabled");
    	    		// The ActionListener fires on user clicks only. setRemoteSwitchState changes
    	    		// the box through setSelected, which does not fire it, so mirroring the remote
    	    		// state never sends a message back.
    	    		enableSwitchCheckBox_.addActionListener(new ActionListener() {
    	    			public void actionPerformed(ActionEvent evt) {
    	    				enableSwitchCheckBox_ActionPerformed(evt);
    	    			}
    	    		});
    	    		// Grid width 2 lets the checkbox span columns 0 and 1 of row 2, under the
    	    		// firmware label and field, while columns 2 and 3 hold the status labels and
    	    		// indicators.
    	    		steerMeasPanel_.add(enableSwitchCheckBox_, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0), 0, 0));
    	    		
    	    		engagedLabel_.setFont(Fonts.STEP_FONT);
    	    		engagedLabel_.setText("Engaged: ");
    	    		steerMeasPanel_.add(engagedLabel_, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.EAST, GridBagConstraints.NONE,
                            new Insets(5, 0, 0, 0), 0, 0));
    	    		
    	    		mduPowerLabel_.setFont(Fonts.STEP_FONT);
    	    		mduPowerLabel_.setText("MDU Power: ");
    	    		steerMeasPanel_.add(mduPowerLabel_, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                            GridBagConstraints.EAST, GridBagConstraints.NONE,
                            new Insets(5,0,0,0), 0 , 0));
		    	    	
		    	    remoteEngageLabel_.setFont(Fonts.STEP_FONT);
		  			remoteEngageLabel_.setText("Remote Engage: ");
		  			steerMeasPanel_.add(remoteEngageLabel_, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                            GridBagConstraints.EAST, GridBagConstraints.NONE,
                            new Insets(5,0,0,0), 0, 0));
	 				
		 			ecuCommunicationLabel_.setFont(Fonts.STEP_FONT);
		  			ecuCommunicationLabel_.setText("ECU Communication: ");
		  			steerMeasPanel_.add(ecuCommunicationLabel_, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
                            GridBagConstraints.EAST, GridBagConstraints.NONE,
                            new Insets(5,0,0,0), 0, 0));	
		    				
		    		// All four indicators start grey. setOnTrac2Meas turns three of them green
		    		// from status bits and makes the ECU communication indicator blink.
		    		engagedIndicator_.setIcon(greyIndicator_);
    		    	steerMeasPanel_.add(engagedIndicator_, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 0), 0, 0));
    		    	
    		    	mduPowerIndicator_.setIcon(greyIndicator_);
		    		steerMeasPanel_.add(mduPowerIndicator_, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 0), 0, 0));
		    		
		    		remoteEngageIndicator_.setIcon(greyIndicator_);
			     	steerMeasPanel_.add(remoteEngageIndicator_, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 0), 0, 0));
			     	
			     	ecuCommunicationIndicator_.setIcon(greyIndicator_);
			     	steerMeasPanel_.add(ecuCommunicationIndicator_, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 0), 0, 0));
				
				sensorsPanel_.add(steerMeasPanel_, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.NORTH, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));

				//======== Disengage Test Panel ========
				
				TitledBorder disengageTitle = 
					BorderFactory.createTitledBorder("Disengage Sensitivity");
				disengageTitle.setTitleFont(Fonts.TITLE_FONT);
				disengageTestPanel_.setBorder(disengageTitle);
				disengageTestPanel_.setMaximumSize(new Dimension(465, 215));
				disengageTestPanel_.setMinimumSize(new Dimension(465, 215));
    			disengageTestPanel_.setPreferredSize(new Dimension(465, 215));
				disengageTestPanel_.setLayout(new GridBagLayout());
    			disengageTestPanel_.setBackground(Colors.BACKGROUND);
    			
    				disengageLabel_.setFont(Fonts.STEP_FONT);
    					disengageLabel_.setContentType("text/html");
    					disengageLabel_.setEditable(false);
    					disengageLabel_.setText("<html>Pressing \"GO\" will start the steering wheel turning clockwise.\n"+
    							"Grab the steering wheel to test disengagement.\n"+
    							"Press \"Decrease\" button to make manual disengagement easier.\n"+
    							"Press \"Increase\" button if disengagement is too easy.</html>");
    					disengageLabel_.setPreferredSize(new Dimension(440, 85));
    					disengageLabel_.setMaximumSize(new Dimension(440, 85));
    					disengageLabel_.setMinimumSize(new Dimension(440, 85));
    					disengageLabel_.setEditable(false);
    					disengageLabel_.setBackground(Colors.BACKGROUND);    					
    					disengageTestPanel_.add(disengageLabel_, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0,
                                GridBagConstraints.NORTH, GridBagConstraints.NONE,
                                new Insets(0, 0, 0, 0), 0, 0));	
    					
				    engageDisengageButton_.setIcon(goUpIndicator_);
				    engageDisengageButton_.setPressedIcon(goDownIndicator_);
				    // Wired to mouseReleased, so the change-mode request goes out when the click
				    // ends. The handler picks the mode from the controller fields set by
				    // setControllerStatus.
				    engageDisengageButton_.addMouseListener(new MouseAdapter()
							{
								public void mouseReleased(MouseEvent e)
								{
									engageDisengageButton_MouseReleased(e);
								}
							});
				    	// Grid height 3 lets the Go/Stop button span rows 1 to 3, beside the
				    	// progress bar, the current row and the sensitivity row.
				    	disengageTestPanel_.add(engageDisengageButton_, new GridBagConstraints(0, 1, 1, 3, 0.0, 0.0,
                                GridBagConstraints.NORTH, GridBagConstraints.NONE,
                                new Insets(0, 0, 0, 0), 0, 0));
				    
				    currentProgressBar_.setBackground(Colors.BACKGROUND);
				    currentProgressBar_.setMaximumSize(new Dimension(175, 19));
				    currentProgressBar_.setMinimumSize(new Dimension(175, 19));
				    currentProgressBar_.setPreferredSize(new Dimension(165, 19));
				    // Only the minimum is fixed here. Each measurement resets the maximum to the
				    // disengage sensitivity, so the bar shows motor current as a share of that
				    // limit.
				    currentProgressBar_.setMinimum(0);
				        disengageTestPanel_.add(currentProgressBar_, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0,
                            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                            new Insets(0, 23, 10, 0), 0, 0));
				    
				    currentPressureLabel_.setFont(Fonts.STEP_FONT);
				    currentPressureLabel_.setText("Motor Current:");
				    	disengageTestPanel_.add(currentPressureLabel_, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                            new Insets(0, 10, 0, 12), 0, 0));
				    
				    decreaseSensitivityButton_.setFont(Fonts.STEP_BTN_FONT);
				    decreaseSensitivityButton_.setText("Decrease");
				    decreaseSensitivityButton_.setMaximumSize(new Dimension(120, 30));
				    decreaseSensitivityButton_.setMinimumSize(new Dimension(120, 30));
				    decreaseSensitivityButton_.setPreferredSize(new Dimension(120, 30));
				    decreaseSensitivityButton_.setRequestFocusEnabled(false);
				    // Wired on mousePressed: one press moves the sensitivity by one step of 10 and
				    // sends it at once.
				    decreaseSensitivityButton_.addMouseListener(new MouseAdapter()
							{
								public void mousePressed(MouseEvent e)
								{
									decreaseSensitivityButton_MousePressed(e);
								}
							});
				    disengageTestPanel_.add(decreaseSensitivityButton_, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0,
                            GridBagConstraints.NORTH, GridBagConstraints.NONE,
                            new Insets(2, 5, 0, 0), 0, 0));
				    
				    increaseSensitivityButton_.setFont(Fonts.STEP_BTN_FONT);
				    increaseSensitivityButton_.setText("Increase");
				    increaseSensitivityButton_.setMaximumSize(new Dimension(120, 30));
				    increaseSensitivityButton_.setMinimumSize(new Dimension(120, 30));
				    increaseSensitivityButton_.setPreferredSize(new Dimension(120, 30));
				    increaseSensitivityButton_.setRequestFocusEnabled(false);
				    increaseSensitivityButton_.addMouseListener(new MouseAdapter()
							{
								public void mousePressed(MouseEvent e)
								{
									increaseSensitivityButton_MousePressed(e);
								}
							});
				    disengageTestPanel_.add(increaseSensitivityButton_, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
                            GridBagConstraints.NORTH, GridBagConstraints.NONE,
                            new Insets(0, 5, 0, 0), 0, 0));
				    
				    maximumPressLabel_.setFont(Fonts.STEP_FONT);
				    	maximumPressLabel_.setText("Sensitivity:");
				    	disengageTestPanel_.add(maximumPressLabel_, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                            GridBagConstraints.EAST, GridBagConstraints.NONE,
                            new Insets(0, 10, 0, 12), 0, 0));
				    
				    // Non-editable text boxes
				    currentTextField_.setEditable(false);
				    currentTextField_.setBackground(Colors.BACKGROUND);
				    currentTextField_.setMaximumSize(new Dimension(90, 20));
				    currentTextField_.setMinimumSize(new Dimension(90, 20));
				    currentTextField_.setPreferredSize(new Dimension(90, 20));
				    currentTextField_.setRequestFocusEnabled(false);
				    	disengageTestPanel_.add(currentTextField_, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0), 0, 0));
				    
				    sensitivityTextField_.setEditable(false);
				    sensitivityTextField_.setBackground(Colors.BACKGROUND);
				    // Shows the starting value of 938. Only setOnTrac2Meas refreshes this text, so
				    // after Increase or Decrease the field keeps the old number until the next
				    // measurement arrives.
				    sensitivityTextField_.setText(Integer.toString(disengageSensitivity_));
				    sensitivityTextField_.setMaximumSize(new Dimension(90, 20));
				    sensitivityTextField_.setMinimumSize(new Dimension(90, 20));
				    sensitivityTextField_.setPreferredSize(new Dimension(90, 20));
				    sensitivityTextField_.setRequestFocusEnabled(false);
				    	disengageTestPanel_.add(sensitivityTextField_, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
                            GridBagConstraints.EAST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0), 0, 0));
				
				sensorsPanel_.add(disengageTestPanel_, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.SOUTH, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
				
				// Registers the first tab. Tabs appear in the order they are added, so OnTrac2
				// comes before MDU.
				selectAppTabbedPane_.addTab("OnTrac2", sensorsPanel_);			
    			
				// MDU Diagnostics Panel
				buttonCommandPanel_.setLayout(new GridBagLayout());
				buttonCommandPanel_.setBackground(Colors.BACKGROUND);
					
					//======== info panel ========
					TitledBorder commandButtonTitle = BorderFactory.createTitledBorder("Info");
					commandButtonTitle.setTitleFont(Fonts.TITLE_FONT);
					infoTextPanel_.setBorder(commandButtonTitle);
					infoTextPanel_.setMaximumSize(new Dimension(470, 165));
					infoTextPanel_.setMinimumSize(new Dimension(470, 165));
					infoTextPanel_.setPreferredSize(new Dimension(470, 165));
					infoTextPanel_.setLayout(new GridBagLayout());
					infoTextPanel_.setBackground(Colors.BACKGROUND);
		    			
	    				infoTextLabel_.setFont(Fonts.STEP_FONT);
	    				infoTextLabel_.setBackground(Colors.BACKGROUND);
	    				infoTextLabel_.setMaximumSize(new Dimension(460, 150));
	    				infoTextLabel_.setMinimumSize(new Dimension(460, 150));
	    				infoTextLabel_.setPreferredSize(new Dimension(460, 150));
	    				infoTextLabel_.setContentType("text/html");
	    				infoTextLabel_.setEditable(false);
	    				infoTextLabel_.setText("<html><center>Use the command buttons below to send the specified<br>command to the motor. <b>Hard Left</b> and <b>Hard Right</b> command<br>for 100 percent command. <b>% Left</b> and <b>% Right</b> will send a<br>command specified by the command percent slider.</center></html>");
	    				// Default GridBagConstraints place the single info pane centered in the
	    				// Info box.
	    				infoTextPanel_.add(infoTextLabel_, new GridBagConstraints());
					
					buttonCommandPanel_.add(infoTextPanel_, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 0), 0, 0));	

					//======== command button panel ========
					TitledBorder commandPanelTitle = 
						BorderFactory.createTitledBorder("Command Buttons");
					commandPanelTitle.setTitleFont(Fonts.STEP_FONT);
					commandButtonPanel_.setBorder(commandPanelTitle);
					commandButtonPanel_.setMaximumSize(new Dimension(470, 110));
					commandButtonPanel_.setMinimumSize(new Dimension(470, 110));
					commandButtonPanel_.setPreferredSize(new Dimension(470, 110));
					commandButtonPanel_.setRequestFocusEnabled(false);
					commandButtonPanel_.setLayout(new GridBagLayout());
					commandButtonPanel_.setBackground(Colors.BACKGROUND);

						hardLeftButton_.setText("Hard Left");
						hardLeftButton_.setHorizontalTextPosition(SwingConstants.CENTER);
						hardLeftButton_.setMaximumSize(new Dimension(72, 72));
						hardLeftButton_.setMinimumSize(new Dimension(72, 72));
						hardLeftButton_.setPreferredSize(new Dimension(72, 72));
						hardLeftButton_.setMargin(new Insets(0, 0, 0, 0));
						hardLeftButton_.setRequestFocusEnabled(false);
						hardLeftButton_.setForeground(new Color(0, 0, 0));
						// Like the other four direction buttons, Hard Left sends on mousePressed.
						// The press itself sends the command, and the toggle selection only marks
						// which one was last pressed.
						hardLeftButton_.addMouseListener(new MouseAdapter()
							{
								public void mousePressed(MouseEvent e)
								{
									hardLeftButton_MousePressed(e);
								}
							});
						commandButtonPanel_.add(hardLeftButton_, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                new Insets(0, 0, 8, 2), 0, 0));
						
						percentLeftButton_.setText("% Left");
						percentLeftButton_.setHorizontalTextPosition(SwingConstants.CENTER);
						percentLeftButton_.setMaximumSize(new Dimension(72, 72));
						percentLeftButton_.setMinimumSize(new Dimension(72, 72));
						percentLeftButton_.setPreferredSize(new Dimension(72, 72));
						percentLeftButton_.setMargin(new Insets(0, 0, 0, 0));
						percentLeftButton_.setRequestFocusEnabled(false);
						percentLeftButton_.setForeground(new Color(0, 0, 0));
						percentLeftButton_.addMouseListener(new MouseAdapter()
							{
								public void mousePressed(MouseEvent e)
								{
									percentLeftButton_MousePressed(e);
								}
							});
						commandButtonPanel_.add(percentLeftButton_, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                new Insets(0, 0, 8, 2), 0, 0));
						
						zeroPercentButton_.setText("0%");
						zeroPercentButton_.setHorizontalTextPosition(SwingConstants.CENTER);
						zeroPercentButton_.setMaximumSize(new Dimension(72, 72));
						zeroPercentButton_.setMinimumSize(new Dimension(72, 72));
						zeroPercentButton_.setPreferredSize(new Dimension(72, 72));
						zeroPercentButton_.setMargin(new Insets(0, 0, 0, 0));
						zeroPercentButton_.setRequestFocusEnabled(false);
						zeroPercentButton_.setForeground(new Color(0, 0, 0));
						zeroPercentButton_.addMouseListener(new MouseAdapter()
							{
								public void mousePressed(MouseEvent e)
								{
									zeroPercentButton_MousePressed(e);
								}
							});
						commandButtonPanel_.add(zeroPercentButton_, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                new Insets(0, 0, 8, 2), 0, 0));
						
						percentRightButton_.setText("% Right");
						percentRightButton_.setHorizontalTextPosition(SwingConstants.CENTER);
						percentRightButton_.setMaximumSize(new Dimension(72, 72));
						percentRightButton_.setMinimumSize(new Dimension(72, 72));
						percentRightButton_.setPreferredSize(new Dimension(72, 72));
						percentRightButton_.setMargin(new Insets(0, 0, 0, 0));
						percentRightButton_.setRequestFocusEnabled(false);
						percentRightButton_.setForeground(new Color(0, 0, 0));
						percentRightButton_.addMouseListener(new MouseAdapter()
							{
								public void mousePressed(MouseEvent e)
								{
									percentRightButton_MousePressed(e);
								}
							});
						commandButtonPanel_.add(percentRightButton_, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                new Insets(0, 0, 8, 2), 0, 0));
						
						hardRightButton_.setText("Hard Right");
						hardRightButton_.setHorizontalTextPosition(SwingConstants.CENTER);
						hardRightButton_.setMaximumSize(new Dimension(72, 72));
						hardRightButton_.setMinimumSize(new Dimension(72, 72));
						hardRightButton_.setPreferredSize(new Dimension(72, 72));
						hardRightButton_.setMargin(new Insets(0, 0, 0, 0));
						hardRightButton_.setRequestFocusEnabled(false);
						hardRightButton_.setForeground(new Color(0, 0, 0));
						hardRightButton_.addMouseListener(new MouseAdapter()
							{
								public void mousePressed(MouseEvent e)
								{
									hardRightButton_MousePressed(e);
								}
							});
						commandButtonPanel_.add(hardRightButton_, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                new Insets(0, 0, 8, 2), 0, 0));
						
						//---- stopButton_ ----
						stopButton_.setIcon(stopUpIndicator_);
						stopButton_.setPressedIcon(stopDownIndicator_);
						stopButton_.setMaximumSize(new Dimension(80, 80));
						stopButton_.setMinimumSize(new Dimension(80, 80));
						stopButton_.setPreferredSize(new Dimension(80, 80));
						stopButton_.addMouseListener(new MouseAdapter()
							{
								public void mousePressed(MouseEvent e)
								{
									stopButton_MousePressed(e);
								}
							});
						commandButtonPanel_.add(stopButton_, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                new Insets(0, 0, 8, 0), 0, 0));
						
					// Grouping all six toggle buttons, stop included, means pressing one selects
					// it and deselects the previous one, so only the last command pressed stays
					// highlighted.
					commandButtons_.add(hardLeftButton_);						
					commandButtons_.add(percentLeftButton_);
					commandButtons_.add(zeroPercentButton_);
					commandButtons_.add(percentRightButton_);
					commandButtons_.add(hardRightButton_);
					commandButtons_.add(stopButton_);
									
					buttonCommandPanel_.add(commandButtonPanel_, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 0), 0, 0));
                
					//======== Percent Panel =========
					TitledBorder percentTitle = 
						BorderFactory.createTitledBorder("Command Percent");
					percentTitle.setTitleFont(Fonts.TITLE_FONT);
					percentagePanel_.setBorder(percentTitle);
					percentagePanel_.setMaximumSize(new Dimension(470, 85));
					percentagePanel_.setMinimumSize(new Dimension(470, 85));
					percentagePanel_.setPreferredSize(new Dimension(470, 85));
					percentagePanel_.setRequestFocusEnabled(false);
					percentagePanel_.setLayout(new GridBagLayout());
					percentagePanel_.setBackground(Colors.BACKGROUND);

						//---- percentCommandSlider_ ----
						percentCommandSlider_.setMajorTickSpacing(1);
						percentCommandSlider_.setMaximum(EIGHTY_PERCENT);
						percentCommandSlider_.setMinimum(TWENTY_PERCENT);
						percentCommandSlider_.setPaintTicks(true);
						percentCommandSlider_.setSnapToTicks(true);
						percentCommandSlider_.setValue(FIFTY_PERCENT);
						percentCommandSlider_.setMaximumSize(new Dimension(430, 25));
						percentCommandSlider_.setMinimumSize(new Dimension(430, 25));
						percentCommandSlider_.setPreferredSize(new Dimension(430, 25));
						percentCommandSlider_.setRequestFocusEnabled(false);
						percentCommandSlider_.setBackground(Colors.BACKGROUND);
						// The slider is read only when the mouse is released over it, so dragging
						// sends and changes nothing until the drag ends.
						percentCommandSlider_.addMouseListener(new MouseAdapter()
						{
							public void mouseReleased(MouseEvent e)
							{
								percentCommandSlider_MouseReleased(e);
							}
						});
						// Grid width 5 spans the slider over columns 0 to 4, which hold the 20%,
						// 35%, 50%, 65% and 80% labels beneath it.
						percentagePanel_.add(percentCommandSlider_, new GridBagConstraints(0, 0, 5, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                new Insets(0, 0, 0, 0), 0, 0));
						
						//---- twentyPercentLabel_ ----
						twentyPercentLabel_.setText("20%");
						twentyPercentLabel_.setMaximumSize(new Dimension(70, 14));
						twentyPercentLabel_.setMinimumSize(new Dimension(70, 14));
						twentyPercentLabel_.setPreferredSize(new Dimension(70, 14));
						twentyPercentLabel_.setRequestFocusEnabled(false);
						percentagePanel_.add(twentyPercentLabel_, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                GridBagConstraints.WEST, GridBagConstraints.NONE,
                                new Insets(4, 0, 0, 0), 0, 0));
						
						//---- fiftyPercentLabel_ ----
						fiftyPercentLabel_.setHorizontalAlignment(SwingConstants.CENTER);
						fiftyPercentLabel_.setText("50%");
						fiftyPercentLabel_.setMaximumSize(new Dimension(70, 14));
						fiftyPercentLabel_.setMinimumSize(new Dimension(70, 14));
						fiftyPercentLabel_.setPreferredSize(new Dimension(70, 14));
						fiftyPercentLabel_.setRequestFocusEnabled(false);
						percentagePanel_.add(fiftyPercentLabel_, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                new Insets(4, 36, 0, 0), 0, 0));
                    
                        //---- sixtyFivePercentLabel_ ----
						sixtyFivePercentLabel_.setHorizontalAlignment(SwingConstants.CENTER);
						sixtyFivePercentLabel_.setText("65%");
						sixtyFivePercentLabel_.setMaximumSize(new Dimension(70, 14));
						sixtyFivePercentLabel_.setMinimumSize(new Dimension(70, 14));
						sixtyFivePercentLabel_.setPreferredSize(new Dimension(70, 14));
						sixtyFivePercentLabel_.setRequestFocusEnabled(false);
						percentagePanel_.add(sixtyFivePercentLabel_, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                new Insets(4, 33, 0, 0), 0, 0));
						
						//---- eightyPercentLabel_ ----
						eightyPercentLabel_.setHorizontalAlignment(SwingConstants.RIGHT);
						eightyPercentLabel_.setText("80%");
						eightyPercentLabel_.setMaximumSize(new Dimension(70, 14));
						eightyPercentLabel_.setMinimumSize(new Dimension(70, 14));
						eightyPercentLabel_.setPreferredSize(new Dimension(70, 14));
						eightyPercentLabel_.setRequestFocusEnabled(false);
						percentagePanel_.add(eightyPercentLabel_, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                                GridBagConstraints.EAST, GridBagConstraints.NONE,
                                new Insets(4, 0, 0, 0), 0, 0));
						
						//---- thirtyFivePercentLabel_ ----
						thirtyFivePercentLabel_.setHorizontalAlignment(SwingConstants.CENTER);
						thirtyFivePercentLabel_.setText("35%");
						thirtyFivePercentLabel_.setMaximumSize(new Dimension(70, 14));
						thirtyFivePercentLabel_.setMinimumSize(new Dimension(70, 14));
						thirtyFivePercentLabel_.setPreferredSize(new Dimension(70, 14));
						thirtyFivePercentLabel_.setRequestFocusEnabled(false);
						// Added last but placed by gridx 1, so it still sits between the 20% and
						// 50% labels. GridBagLayout positions components by their constraints, not
						// by the order they are added.
						percentagePanel_.add(thirtyFivePercentLabel_, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                new Insets(4, 9, 0, 0), 0, 0));
						

					buttonCommandPanel_.add(percentagePanel_, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 0), 0, 0));
					
				selectAppTabbedPane_.addTab("MDU", buttonCommandPanel_);
			// The tabbed pane fills row 0 of the main card. The Exit and Home buttons below share
			// row 2.
			mainPanel_.add(selectAppTabbedPane_, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
			
			//---- exitAppButton ----
			exitAppButton.setText("Exit");			
			exitAppButton.setMaximumSize(new Dimension(70, 25));
			exitAppButton.setMinimumSize(new Dimension(70, 25));
			exitAppButton.setPreferredSize(new Dimension(70, 25));
			exitAppButton.addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent e)
				{
					exitAppButtonMousePressed(e);
				}
			});
			// Exit and Home share grid cell 0,2. The SOUTHWEST anchor puts Exit at the cell's
			// lower left, and the CENTER anchor puts Home in the middle.
			mainPanel_.add(exitAppButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                    new Insets(5, 4, 5, 4), 4, 3));
			
			//---- homeButton_ ----
			homeButton_.setText("Home");			
			homeButton_.setMaximumSize(new Dimension(70, 25));
			homeButton_.setMinimumSize(new Dimension(70, 25));
			homeButton_.setPreferredSize(new Dimension(70, 25));
			homeButton_.addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent e)
				{
					homeButton_MousePressed(e);
				}
			});
			mainPanel_.add(homeButton_, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE,
                    new Insets(5, 5, 5, 5), 3, 3));
			
		cardPanel_.add(mainPanel_, "mainpanel");	
		
		// Panel shown while saving to the database
		waitPanel_ = new JPanel();
		waitPanel_.setLayout(new GridBagLayout());
		waitPanel_.setBackground(Colors.BACKGROUND);
		
		waitLabel_ = new JLabel();
		waitLabel_.setHorizontalAlignment(SwingConstants.CENTER);
		waitLabel_.setFont(Fonts.TITLE_FONT);
		waitLabel_.setText("Please wait while saving to database.");
		waitLabel_.setRequestFocusEnabled(false);
		waitPanel_.add(waitLabel_);
		cardPanel_.add(waitPanel_, "waitpanel");	
		
		//--- add card panel to this ---
		add(cardPanel_, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 110));
    }

    /**
     * Handles when the engage/disengage button is released.
     * Sends a change mode request to NavCon if the controller is valid.
     *
     * @param e The mouse event which caused this function to be called.
     */
    final void engageDisengageButton_MouseReleased(MouseEvent e)
    {   		
    	// Nothing is sent unless setControllerStatus last reported the controller as valid (1).
    	// isContValid_ starts at 0, so clicks before the first status report are ignored.
    	if(isContValid_ == 1){
    	// Inactive (0) sends OPENLOOP_TURN to start the test turn, and any other value sends
    	// READY. The one button both starts and stops the test, matching the Go or Stop icon
    	// setControllerStatus put on it.
    	if (isContActive_ == 0)
    	{
			// Create an outgoing MsgChangeMode with mode set to active.
			applet_.sendChangeModeRequest().mode_ = JAPI_VCTUNE_IN_CHG_MODE_Event.OPENLOOP_TURN;
			// The mode is set through one call to sendChangeModeRequest, and serialize is called
			// on the result of another, writing to navconCom's inxSocket and outp.
			applet_.sendChangeModeRequest().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    	}
    	else
    	{
			// Create an outgoing MsgChangeMode with mode set to manual.
			applet_.sendChangeModeRequest().mode_ = JAPI_VCTUNE_IN_CHG_MODE_Event.READY;
			applet_.sendChangeModeRequest().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    	}
    }
    	}

    final void decreaseSensitivityButton_MousePressed(MouseEvent e)
    {   	
    		// Each press lowers the limit by 10 and sends it at once, for example 938 becomes 928.
    		// No bound is checked, and the next setOnTrac2Meas overwrites this field with the
    		// sensitivity the caller reports.
    		disengageSensitivity_ -= 10;
    		applet_.sendSetKickoutLimitMsg().highPressureLimit_ = disengageSensitivity_;
    		applet_.sendSetKickoutLimitMsg().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    }
    
    final void increaseSensitivityButton_MousePressed(MouseEvent e)
    {   	
		// Each press raises the limit by 10 and sends it at once, for example 938 becomes 948. The
		// same highPressureLimit_ field carries it, and later measurements replace the local
		// value.
		disengageSensitivity_ += 10;
		applet_.sendSetKickoutLimitMsg().highPressureLimit_ = disengageSensitivity_;
		applet_.sendSetKickoutLimitMsg().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    }
    
    /**
     * Handles when the right command button is pressed.
     * Sends a key press event message to NavCon.
     *
     * @param e The mouse event which caused this function to be called.
     */
    final void hardRightButton_MousePressed(MouseEvent e)
    {   	
		// Sends command code 5 with the current button behavior and the slider percent. Behavior
		// is pulse until the first measurement arrives and constant after it. The percent goes
		// along even for this hard command, which the Info text describes as a 100 percent
		// command.
		applet_.sendKeyPressEventMsg().cmd_ = VcTune.HARD_RIGHT_BUTTON;
		applet_.sendKeyPressEventMsg().mode_ = commandButtonBehavior_;
		applet_.sendKeyPressEventMsg().percent_ = percentCommandValue_;
		applet_.sendKeyPressEventMsg().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    }
    
    final void percentRightButton_MousePressed(MouseEvent e)
    {   	
		// Sends command code 4 with the slider's mapped percent; with the slider at index 4,
		// percent_ is 65.
		applet_.sendKeyPressEventMsg().cmd_ = VcTune.PERCENT_RIGHT_BUTTON;
		applet_.sendKeyPressEventMsg().mode_ = commandButtonBehavior_;
		applet_.sendKeyPressEventMsg().percent_ = percentCommandValue_;
		applet_.sendKeyPressEventMsg().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    }
    
    final void zeroPercentButton_MousePressed(MouseEvent e)
    {   	
		// Sends command code 3 with the same behavior and percent fields as the other direction
		// buttons.
		applet_.sendKeyPressEventMsg().cmd_ = VcTune.ZERO_BUTTON;
		applet_.sendKeyPressEventMsg().mode_ = commandButtonBehavior_;
		applet_.sendKeyPressEventMsg().percent_ = percentCommandValue_;
		applet_.sendKeyPressEventMsg().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    }
    
    final void percentLeftButton_MousePressed(MouseEvent e)
    {   	
		// Sends command code 2, the leftward twin of % Right, carrying the slider percent such as
		// 35 at index 2.
		applet_.sendKeyPressEventMsg().cmd_ = VcTune.PERCENT_LEFT_BUTTON;
		applet_.sendKeyPressEventMsg().mode_ = commandButtonBehavior_;
		applet_.sendKeyPressEventMsg().percent_ = percentCommandValue_;
		applet_.sendKeyPressEventMsg().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    }
    
    final void hardLeftButton_MousePressed(MouseEvent e)
    {   	
		// Sends command code 1 with the current behavior and the slider percent.
		applet_.sendKeyPressEventMsg().cmd_ = VcTune.HARD_LEFT_BUTTON;
		applet_.sendKeyPressEventMsg().mode_ = commandButtonBehavior_;
		applet_.sendKeyPressEventMsg().percent_ = percentCommandValue_;
		applet_.sendKeyPressEventMsg().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    }
    
    final void stopButton_MousePressed(MouseEvent e)
    {   	
		// Only the command code 6 is written before sending; behavior and percent are not set by
		// this handler.
		applet_.sendKeyPressEventMsg().cmd_ = VcTune.STOP_BUTTON;
		applet_.sendKeyPressEventMsg().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    }
    
    /**
     * Handles when the percent command slider changes.
     * Updates the percent command value from the slider position.
     *
     * @param e The mouse event which caused this function to be called.
     */
    final void percentCommandSlider_MouseReleased(MouseEvent e)
    {   	
    	// A release that leaves the slider on the same tick sends nothing and keeps the current
    	// percent.
    	if(percentCommandSlider_.getValue() != percentCommandSliderIndex_){
			// Storing the index before mapping it lets the next release compare against the new
			// position. For example, moving from index 3 to 5 stores 5 and sets the percent to 80.
			percentCommandSliderIndex_ = percentCommandSlider_.getValue();
			setPercentCommandValue(percentCommandSliderIndex_);
		}
    }
    	
    /**
     * Switches the card panel to the named card. The names in use are "disclaimer", "mainpanel"
     * and "waitpanel", and CardLayout does nothing for a name it does not hold.
     */
    public void showCard(String card) {
		((CardLayout) cardPanel_.getLayout()).show(cardPanel_, card);
    }

    /**
     * Continue switches straight to the main card. Nothing is recorded, so the disclaimer can
     * appear again only through showCard.
     */
    final void acceptDisclaimerButton_MousePressed(MouseEvent e)
    {   	
    	((CardLayout) cardPanel_.getLayout()).show(cardPanel_,"mainpanel");
    }
   
    /**
     * Quits the application when the exit button is pressed.
     */
    final void exitAppButtonMousePressed(MouseEvent e)
    {   	
    	// Exit is fully delegated to the owning UI, and this panel keeps no state that needs
    	// saving first.
    	applet_.quit();
    }
	
    final void homeButton_MousePressed(MouseEvent e)
    {   	
    	// Home is delegated to the owning UI, and this panel's cards and fields are left as they
    	// are.
    	applet_.home();
    }
    
    /**
     * Enables the remote switch on/off when the checkbox is clicked.
     * @param evt The ActionEvent which occurred that caused this function to be called.
     */
    private void enableSwitchCheckBox_ActionPerformed(ActionEvent evt) { 
		// The click has already toggled the box when this runs, so isSelected gives the state the
		// user chose. Checked sends ENABLED (1) and unchecked sends DISABLED (0).
		if(enableSwitchCheckBox_.isSelected()){
			applet_.sendRemoteSwitchEvt().remoteSwitchEnabled_ = REMOTE_SWITCH_ENABLED;
			applet_.sendRemoteSwitchEvt().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    	}
    	else {
    		applet_.sendRemoteSwitchEvt().remoteSwitchEnabled_ = REMOTE_SWITCH_DISABLED;
    		applet_.sendRemoteSwitchEvt().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
    	}
	}
    
    /**
     * Refreshes the OnTrac2 status measurements shown on this panel.
     *
     * @param onTrac2Status Flags which specify the status of the OnTrac2 system.
     * @param hardware The hardware identifier of the ECU.
     * 			This parameter represents the first digit in the
     * 			ECU firmware version (3.2.1.0).
     * @param major The major number of the firmware version.
     * @param minor The minor number of the firmware version.
     * @param engineering The engineering version of the firmware version.
     * @param disengageCurrent Not used.
     * @param motorCurrentAmps The motor current, in amps.
     * @param sensitivity The disengage sensitivity.
     * @param ecuValid Whether communication with the ECU is valid.
     */
    void setOnTrac2Meas(	long onTrac2Status,   
    						int hardware, int major,
    						int minor, int engineering, int disengageCurrent,
    						float motorCurrentAmps, int sensitivity, boolean ecuValid) 
    {
    	// Any measurement switches the command buttons to constant behavior for all later key
    	// press messages. Before the first measurement they send pulse.
    	setCommandButtonBehavior(VcTune.COMMAND_BUTTON_CONSTANT);
		onTrac2Status_ = onTrac2Status;
		hardware_ = hardware;
		major_ = major;
		minor_ = minor;
		engineering_ = engineering;
		// Converts amps to whole milliamps, dropping the sign and truncating toward zero: 1.2506 A
		// gives 1250 and -0.5 A gives 500.
		motorCurrent_ = (int) (1000 * Math.abs(motorCurrentAmps));
		// Replaces any local Increase or Decrease adjustment with the sensitivity the caller
		// reports, so the reported value wins on every update.
		disengageSensitivity_ = sensitivity;
		
		// Toggle the indicator on each valid update so it blinks
		if(ecuValid){
			// The icon is compared by identity with the loaded grey icon, so each valid update
			// flips grey to green or back, making the indicator blink at the update rate. An
			// invalid update forces it grey.
			if(ecuCommunicationIndicator_.getIcon() == greyIndicator_)
				ecuCommunicationIndicator_.setIcon(greenIndicator_);
			else
				ecuCommunicationIndicator_.setIcon(greyIndicator_);
		}
		else
			ecuCommunicationIndicator_.setIcon(greyIndicator_);
    	
    	// The Thread object serves only as a Runnable: invokeLater runs its run method on the
    	// event dispatch thread and never starts it as a thread. run reads the fields when it
    	// executes, so it shows the values from the latest call by then.
    	SwingUtilities.invokeLater(
		    	new Thread() {
				          public void run() {
				        	// Set the motor current
				        	currentTextField_.setText(""+motorCurrent_);
				        	// The maximum is set before the value so the value is checked against
				        	// the new range. With sensitivity 938 and 1250 mA, the bar's model
				        	// clamps the value to 938 and the bar shows full.
				        	currentProgressBar_.setMaximum(disengageSensitivity_);
				        	currentProgressBar_.setValue(motorCurrent_);
				        	
				        	// Set the disengage sensitivity
				        	sensitivityTextField_.setText(Integer.toString(disengageSensitivity_));
				        	
				        	// Set the ECU Version number
				        	versionTextField_.setText(hardware_+"."+major_+"."+minor_+"."+engineering_);
				        	
				        	// Engaged indicator
				        	if((onTrac2Status_ & 0x0400) == 0x0400){
				        		engagedIndicator_.setIcon(greenIndicator_);
				        	}
				        	else{
				        		engagedIndicator_.setIcon(greyIndicator_);
				        	}

				        	// Remote Engage indicator
				        	if((onTrac2Status_ & 0x0200) == 0x0200){
				        		remoteEngageIndicator_.setIcon(greenIndicator_);
				        	}
				        	else{
				        		remoteEngageIndicator_.setIcon(greyIndicator_);
				        	}

				        	// MDU Power indicator
				        	if((onTrac2Status_ & 0x0800) == 0x0800){
				        		mduPowerIndicator_.setIcon(greenIndicator_);
				        	}
				        	else{
				        		mduPowerIndicator_.setIcon(greyIndicator_);	
				        	}		        		        	
				          }
				      });		
    }
    
    public void setRemoteSwitchState(byte state) {
		// Only REMOTE_SWITCH_ENABLED (1) turns the flag on; any other byte turns it off.
		if(state == REMOTE_SWITCH_ENABLED)
			remoteSwitchState_ = true;
		else
			remoteSwitchState_ = false;

		// The checkbox change is queued for the event dispatch thread. Because setSelected does
		// not fire the ActionListener, reflecting the remote state sends nothing back.
		SwingUtilities.invokeLater(
		    	new Thread() {
				          public void run() {
				        	  // Turn on/off the checkbox
				        	  enableSwitchCheckBox_.setSelected(remoteSwitchState_);
				          }
				});	    
	}
    
    /**
     * Sets the controller status parameters for the engage/disengage button.
     *
     * @param isContValid	Whether the controller is valid or invalid.
     * @param isContActive	Whether the controller is engaged or disengaged.
     * @param isJoyDeadbandValid	Whether the joystick deadband are valid or invalid.
     * @param joyDeadbandHalf	Specifies the half percent deadband setting percent.
     * @param trueDeadbandAsXFullPercent	Specifies the true deadband.
     * @param reserved1 Reserved argument.
     */
    public void setControllerStatus(byte isContValid, byte isContActive, byte isJoyDeadbandValid, 
    		byte joyDeadbandHalf, byte trueDeadbandAsXFullPercent, byte reserved1) {
    	// Only the first two arguments are kept: the joystick deadband values and the reserved
    	// byte are accepted but not stored. The engage/disengage handler reads the two stored
    	// fields.
    	isContValid_ = isContValid;
    	isContActive_ = isContActive;
    	// Inactive shows Go, enabled only when valid is 1; active shows Stop. The release handler
    	// reads the same two fields, so the icon shown and the mode sent always agree.
    	if(isContActive_ == 0)
    		showGoButton(isContValid_ == 1);
    	else
    		showStopButton();
	}
    
    /**
     * Shows a "Go" button with the ability to be enabled.
     *
     * @param enable Specifies whether the "Go" button should be enabled or not.
     */
    private void showGoButton(boolean enable) {
		// The Go icons go back onto the engage button, and the stop toggle gets its standard icons
		// again. Disabling the button here with enable false blocks clicks until a later status
		// reports valid.
		engageDisengageButton_.setIcon(goUpIndicator_);
		engageDisengageButton_.setPressedIcon(goDownIndicator_);
		engageDisengageButton_.setEnabled(enable);
		stopButton_.setIcon(stopUpIndicator_);
		stopButton_.setPressedIcon(stopDownIndicator_);
    }
    
    /**
     * Shows a "Stop" icon on the engage/disengage button.
     */
    private void showStopButton() {
		// setEnabled is not called here, so the button keeps whatever enabled state the last
		// showGoButton call left while it shows Stop.
		engageDisengageButton_.setIcon(stopUpIndicator_);
		engageDisengageButton_.setPressedIcon(stopDownIndicator_);
		stopButton_.setIcon(stopUpIndicator_);
		stopButton_.setPressedIcon(stopDownIndicator_);
    }
    
    private void setPercentCommandValue(int sliderValue){
    	// Maps slider indices 1 to 5 to 20, 35, 50, 65 and 80 percent. Any other value falls back
    	// to 50, the same as the middle position.
    	switch(sliderValue){
		case VcTune.FIFTY_PERCENT:
			percentCommandValue_ = 50;
			break;
		case VcTune.EIGHTY_PERCENT:  
			percentCommandValue_ = 80;
			break;
		case VcTune.THIRTY_FIVE_PERCENT:
			percentCommandValue_ = 35;
			break;
		case VcTune.SIXTY_FIVE_PERCENT:
			percentCommandValue_ = 65;
			break;
		case VcTune.TWENTY_PERCENT:
			percentCommandValue_ = 20;
			break;
		default:
			percentCommandValue_ = 50;
			break;
    	}
    }
    
    /**
     * In this class it is called only from setOnTrac2Meas, always with COMMAND_BUTTON_CONSTANT.
     */
    private void setCommandButtonBehavior(byte behavior){
    	commandButtonBehavior_ = behavior;
    }

    /**
     * Holds the six command toggles so that at most one shows as selected.
     */
    private ButtonGroup commandButtons_;
    private JPanel mainPanel_;
	private JPanel cardPanel_;
	private JPanel disclaimerPanel_;
    private JTabbedPane selectAppTabbedPane_;
    private JPanel sensorsPanel_;
    private JPanel steerMeasPanel_;
        private JLabel curvatureLabel_;
        /**
         * Package-private, unlike most widgets here, so code in the same package can reach these
         * display fields directly.
         */
        JTextField versionTextField_;
        JLabel engagedIndicator_;
        JLabel mduPowerIndicator_;
        JLabel remoteEngageIndicator_;
        private JLabel ecuCommunicationIndicator_;
        private JLabel engagedLabel_;
        private JLabel mduPowerLabel_;
        private JLabel remoteEngageLabel_;
        private JLabel ecuCommunicationLabel_;
    private JPanel disengageTestPanel_;
    private JButton engageDisengageButton_;
    JProgressBar currentProgressBar_;
    private JLabel currentPressureLabel_;
    private JButton decreaseSensitivityButton_;
    private JButton increaseSensitivityButton_;
    private JLabel maximumPressLabel_;
    JTextField currentTextField_;
    JTextField sensitivityTextField_;
    private JEditorPane disengageLabel_;
    private JPanel buttonCommandPanel_;
    private JPanel infoTextPanel_;
    private JEditorPane infoTextLabel_;
    private JPanel commandButtonPanel_;
        private JToggleButton hardLeftButton_;
        private JToggleButton percentLeftButton_;
		private JToggleButton zeroPercentButton_;
		private JToggleButton percentRightButton_;
		private JToggleButton hardRightButton_;
		private JToggleButton stopButton_;
    private JPanel percentagePanel_;
        private JSlider percentCommandSlider_;
        private JLabel twentyPercentLabel_;
        private JLabel thirtyFivePercentLabel_;
        private JLabel fiftyPercentLabel_;
        private JLabel sixtyFivePercentLabel_;
        private JLabel eightyPercentLabel_;
        private JPanel disclaimerTextPanel_;
        	private JLabel exclamationPointImgLabel_;
        	private JLabel cautionLabel_;
        	private JEditorPane disclaimerTextLabel_;
        	private JPanel acceptCancelButtonPanel_;
            	private JButton acceptDisclaimerButton_;
    private JLabel mainTitleLabel;
    private JButton exitAppButton;
    private JButton homeButton_;
	/**
	 * Package-private like the display fields above. Its selection mirrors remoteSwitchState_
	 * after each setRemoteSwitchState update.
	 */
	JCheckBox enableSwitchCheckBox_;
	/**
	 * The wait card and its label are created separately, after the main card is added, as the
	 * third card of cardPanel_.
	 */
	private JPanel waitPanel_;
	private JLabel waitLabel_;
}
