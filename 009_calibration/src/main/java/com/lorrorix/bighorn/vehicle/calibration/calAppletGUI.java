package com.lorrorix.bighorn.vehicle.calibration;

import com.lorrorix.bighorn.common.ui.constants.Colors;
import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.common.ui.constants.Fonts;
import com.lorrorix.bighorn.common.ui.constants.Margins;
import com.lorrorix.bighorn.common.ui.graph.GraphComponent;
import com.lorrorix.common.ui.CardPanel;
import com.lorrorix.common.util.ParameterUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Calibration applet GUI, handles all button actions
 */
public class calAppletGUI extends JPanel
    implements ActionListener
{
	private static final long serialVersionUID = 1L;
    
	static int progressValue_;

	private calApplet applet_;
	
    private Timer watchdogTimer_ = new Timer( 5000, null ); // its listener is added in addActionListeners
	
	public int previousPage_;
	public int currentPage_;
	public int currentDataPage_;
	
	private JPanel headerPanel_;
	private CardPanel screenPanel_;
	private JPanel footerPanel_;
	
	private JLabel titleLabel_;
	private JLabel previousLabel_;
	private JLabel nextLabel_;
	private JButton previousBtn_;
	private JButton nextBtn_;
	private JPanel footerCenterPanel_;
	private JLabel progressLabel_;
	private JProgressBar progressBar_;
	
	private JPanel calibrationCompletePage_;
	private JButton calibrationCompletePageExitButton_;
	private JEditorPane calibrationCompletePageCalibrationCompleteLabel_;
	private JButton calibrationCompletePageSaveButton_;
	private JPanel calibrationCompletePageSwitchPanel_;

	private JPanel introPanel_;
	private JPanel currentVehPanel_;
	private JLabel currentVehLabel_;
	private JSeparator currentVehSeperator_;
	private JLabel currentVehNameLabel_;
	private JLabel currentVehNameValue_;
	private JLabel currentVehModelLabel_;
	private JLabel currentVehModelValue_;
	private JPanel instructionsPanel_;
	private JLabel instructionsLabel_;
	private JScrollPane instructionsScrollPane_;
	private JEditorPane instructionsEditorPane_;

	private JPanel executionPanel_;
	private JPanel statusPanel_;
	private JLabel statusLabel_;
	private JScrollPane messagesScrollPane_;
	private JEditorPane messagesEditorPane_;
	private JPanel pausePanel_;
	private JButton pauseBtn_ ;
	private JPanel executionSpeedPanel_;
	private JLabel executionSpeedLabel_;
	private Speedometer executionSpeedometer_;
	private JPanel executionSwitchPanel_;
	
	private JPanel orientationPanel_;
	private JButton orientation1Button_;
	private JButton orientation2Button_;
	private JButton orientation3Button_;
	private JButton orientation4Button_;
	private JTextArea orientationLabel_;
	private JLabel orientationTitleLabel_;
	
	private ImageIcon orientationIcon1_;
	private ImageIcon orientationIcon2_;
	private ImageIcon orientationIcon3_;
	private ImageIcon orientationIcon4_;
	
	private JPanel descriptionPanel_;
	private JPanel descriptionInfoPanel_;
	private JLabel descriptionInfoLabel_;
	private JScrollPane descriptionInfoScrollPane_;
	private JEditorPane descriptionInfoEditorPane_;
	private JPanel descriptionSpeedPanel_;
	private JLabel descriptionSpeedLabel_;
	private Speedometer descriptionSpeedometer_;
	private JPanel descriptionSwitchPanel_;
	private JPanel exitPage_;
	private JLabel exitPageExitingCalibrationLabel_;


	public calAppletGUI(calApplet applet)
	{
		applet_ = applet;
		
		headerPanel_ = new JPanel();
		screenPanel_ = new CardPanel();
		footerPanel_ = new JPanel();
		
		titleLabel_ = new JLabel();
		previousLabel_ = new JLabel();
		nextLabel_ = new JLabel();
		previousBtn_ = new JButton();
		footerCenterPanel_ = new JPanel();
		progressLabel_ = new JLabel();
		progressBar_ = new JProgressBar();
		nextBtn_ = new JButton();
		
		introPanel_ = new JPanel();
		currentVehPanel_ = new JPanel();
		currentVehLabel_ = new JLabel();
		currentVehSeperator_ = new JSeparator();
		currentVehNameLabel_ = new JLabel();
		currentVehNameValue_ = new JLabel();
		currentVehModelLabel_ = new JLabel();
		currentVehModelValue_ = new JLabel();
		instructionsPanel_ = new JPanel();
		instructionsLabel_ = new JLabel();
		instructionsScrollPane_ = new JScrollPane();
		instructionsEditorPane_ = new JEditorPane();
		
		orientationPanel_ = new JPanel();
		orientation1Button_ = new JButton();
		orientation2Button_ = new JButton();
		orientation3Button_ = new JButton();
		orientation4Button_ = new JButton();
		orientationLabel_ = new JTextArea();
		orientationTitleLabel_ = new JLabel();
		
		descriptionPanel_ = new JPanel();
		descriptionInfoPanel_ = new JPanel();
		descriptionInfoLabel_ = new JLabel();
		descriptionInfoScrollPane_ = new JScrollPane();
		descriptionInfoEditorPane_ = new JEditorPane();
		descriptionSpeedPanel_ = new JPanel();
		descriptionSpeedLabel_ = new JLabel();
		descriptionSpeedometer_ = new Speedometer();
		descriptionSwitchPanel_ = new JPanel();
		
		calibrationCompletePage_ = new JPanel();
		calibrationCompletePageExitButton_ = new JButton();
		calibrationCompletePageCalibrationCompleteLabel_ = new JEditorPane();
		calibrationCompletePageSaveButton_ = new JButton();
		calibrationCompletePageSwitchPanel_ = new JPanel();

		exitPage_ = new JPanel();
		exitPageExitingCalibrationLabel_ = new JLabel();
		
		executionPanel_ = new JPanel();
		statusPanel_ = new JPanel();
		statusLabel_ = new JLabel();
		messagesScrollPane_ = new JScrollPane();
		messagesEditorPane_ = new JEditorPane();
		pausePanel_ = new JPanel();
		pauseBtn_ = new JButton();
		executionSpeedPanel_ = new JPanel();
		executionSpeedLabel_ = new JLabel();
		executionSpeedometer_ = new Speedometer();
		executionSwitchPanel_ = new JPanel();
		
		initComponents();
	}

	private void initComponents()
	{
		//-----------------------------------------------------
		// Watchdog timer
		//-----------------------------------------------------
		watchdogTimer_.setInitialDelay( 5000 );	
		watchdogTimer_.start();
	
		this.setPreferredSize( new Dimension( Dimensions.WIDTH, Dimensions.HEIGHT ) );
		this.setLayout( new FlowLayout( FlowLayout.CENTER, 0, 0 ) );

		//-----------------------------------------------------
		// Build Base
		//-----------------------------------------------------
		headerPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, Dimensions.HEADER_HEIGHT ) );
		headerPanel_.setBackground( Colors.BACKGROUND );
		headerPanel_.setLayout( new FlowLayout( FlowLayout.CENTER, 0, 20 ) );
		this.add( headerPanel_ );
		
		screenPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, Dimensions.SCREEN_HEIGHT ) );
		screenPanel_.setBackground( Colors.BACKGROUND );
		this.add( screenPanel_ );
		
		footerPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, Dimensions.FOOTER_HEIGHT ) );
		footerPanel_.setBackground( Colors.BACKGROUND );
		footerPanel_.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ) );
		this.add( footerPanel_ );
	
		//-----------------------------------------------------
		// Header panel
		//-----------------------------------------------------
		titleLabel_.setPreferredSize( new Dimension( Dimensions.TITLE_WIDTH, Dimensions.TITLE_HEIGHT ) );
		titleLabel_.setFont( Fonts.TITLE_FONT );
		titleLabel_.setHorizontalAlignment( SwingConstants.CENTER );
		titleLabel_.setText( "Default" );
		headerPanel_.add( titleLabel_ );
		
		//-----------------------------------------------------
		// Footer Panel - Top
		//-----------------------------------------------------
		previousLabel_.setPreferredSize( new Dimension( Dimensions.FOOTER_STEP_LABEL_WIDTH, Dimensions.FOOTER_STEP_LABEL_HEIGHT ) );
		previousLabel_.setFont( Fonts.STEP_FONT );
		previousLabel_.setForeground( Colors.FOOTER_STEP );
		previousLabel_.setHorizontalAlignment( SwingConstants.LEFT );
		previousLabel_.setText( "default" );
		footerPanel_.add( previousLabel_ );

		nextLabel_.setPreferredSize( new Dimension( Dimensions.FOOTER_STEP_LABEL_WIDTH, Dimensions.FOOTER_STEP_LABEL_HEIGHT ) );
		nextLabel_.setFont( Fonts.STEP_FONT );
		nextLabel_.setForeground( Colors.FOOTER_STEP );
		nextLabel_.setHorizontalAlignment( SwingConstants.RIGHT );
		nextLabel_.setText( "default" );
		footerPanel_.add(nextLabel_);
		
		//-----------------------------------------------------
		// Footer Panel - Bottom
		//-----------------------------------------------------
		previousBtn_.setPreferredSize( new Dimension( Dimensions.FOOTER_BTN_WIDTH, Dimensions.FOOTER_BTN_HEIGHT ) );
		previousBtn_.setFont( Fonts.STEP_BTN_FONT );
		previousBtn_.setForeground( Colors.FOOTER_BTN_FOREGROUND );
		previousBtn_.setMargin(Margins.NO_MARGINS );
		previousBtn_.setText( "Default" );
		footerPanel_.add( previousBtn_ );

		footerCenterPanel_.setPreferredSize( new Dimension( 260, 35 ) );
		footerCenterPanel_.setBackground( Colors.BACKGROUND );
		footerCenterPanel_.setLayout( new FlowLayout( FlowLayout.CENTER, 0, 0 ) );
		
		progressLabel_.setPreferredSize( new Dimension( 200, 15 ) );
		progressLabel_.setFont( new java.awt.Font( "SansSerif", Font.BOLD, 12 ) );
		progressLabel_.setHorizontalAlignment( SwingConstants.CENTER );
		progressLabel_.setText( "Default" );
		footerCenterPanel_.add( progressLabel_ );

		progressBar_.setPreferredSize( new java.awt.Dimension( 200, 15) );
		footerCenterPanel_.add( progressBar_ );

		nextBtn_.setPreferredSize( new Dimension( Dimensions.FOOTER_BTN_WIDTH, Dimensions.FOOTER_BTN_HEIGHT ) );
		nextBtn_.setFont( Fonts.STEP_BTN_FONT );
		nextBtn_.setForeground( Colors.FOOTER_BTN_FOREGROUND );
		nextBtn_.setHorizontalTextPosition( SwingConstants.LEADING );
		nextBtn_.setMargin(Margins.NO_MARGINS );
		nextBtn_.setText( "Default" );
		footerPanel_.add( nextBtn_ );

		//-----------------------------------------------------
		// Screen Panel - Intro Page
		//-----------------------------------------------------
		introPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, Dimensions.SCREEN_HEIGHT ) );
		introPanel_.setBackground( Colors.BACKGROUND );
		introPanel_.setLayout( new java.awt.FlowLayout( FlowLayout.CENTER, 0, 0 ) );
		screenPanel_.add( CalPage.NAMES[CalPage.INTRODUCTION_PAGE], introPanel_ );
		
		currentVehPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, 110 ) );
		currentVehPanel_.setBackground( Colors.BACKGROUND );
		currentVehPanel_.setLayout( new java.awt.FlowLayout( FlowLayout.LEFT, 5, 5 ) );
		introPanel_.add( currentVehPanel_ );

		currentVehLabel_.setPreferredSize( new Dimension( 460, 15 ) );
		currentVehLabel_.setFont( new java.awt.Font( "SansSerif", Font.BOLD, 12 ) );
		currentVehLabel_.setHorizontalAlignment( SwingConstants.LEFT );
		currentVehLabel_.setText( "Default" );
		currentVehPanel_.add( currentVehLabel_ );

		currentVehSeperator_.setPreferredSize( new Dimension( 460, 5 ) );
		currentVehSeperator_.setForeground( new Color( 200, 200, 200 ) );
		currentVehPanel_.add( currentVehSeperator_ );
		
		currentVehNameLabel_.setPreferredSize( new Dimension( 60, 20 ) );
		currentVehNameLabel_.setFont( new Font( "SansSerif", Font.PLAIN, 17 ) );
		currentVehNameLabel_.setHorizontalAlignment( SwingConstants.LEFT);
		currentVehNameLabel_.setText( "Default" );
		currentVehPanel_.add( currentVehNameLabel_ );
		
		currentVehNameValue_.setPreferredSize( new Dimension( 400, 20 ) );
		currentVehNameValue_.setFont( new Font( "SansSerif", Font.PLAIN, 18 ) );
		currentVehNameValue_.setHorizontalAlignment( SwingConstants.LEFT);
		currentVehNameValue_.setForeground( new java.awt.Color( 155, 0, 0 ) );
		currentVehNameValue_.setText( "" );
		currentVehPanel_.add( currentVehNameValue_ );
		
		currentVehModelLabel_.setPreferredSize( new Dimension( 60, 20 ) );
		currentVehModelLabel_.setFont( new Font( "SansSerif", Font.PLAIN, 17 ) );
		currentVehModelLabel_.setHorizontalAlignment( SwingConstants.LEFT);
		currentVehModelLabel_.setText( "Default" );
		currentVehPanel_.add( currentVehModelLabel_ );
		
		currentVehModelValue_.setPreferredSize( new Dimension( 400, 20 ) );
		currentVehModelValue_.setFont( new Font( "SansSerif", Font.PLAIN, 18 ) );
		currentVehModelValue_.setHorizontalAlignment( SwingConstants.LEFT);
		currentVehModelValue_.setForeground( new java.awt.Color( 155, 0, 0 ) );
		currentVehModelValue_.setText( "" );
		currentVehPanel_.add( currentVehModelValue_ );
		
		instructionsPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, 245 ) );
		instructionsPanel_.setBackground( Colors.BACKGROUND );
		instructionsPanel_.setLayout( new java.awt.FlowLayout( FlowLayout.LEFT, 5, 5 ) );
		introPanel_.add( instructionsPanel_ );
		
		instructionsLabel_.setPreferredSize( new Dimension( 460, 15 ) );
		instructionsLabel_.setFont( new Font( "SansSerif", Font.BOLD, 12 ) );
		instructionsLabel_.setHorizontalAlignment( SwingConstants.LEFT);
		instructionsLabel_.setText( "Default" );
		instructionsPanel_.add( instructionsLabel_ );
		
		instructionsScrollPane_.setPreferredSize( new Dimension( 470, 215 ) );
		instructionsScrollPane_.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		instructionsScrollPane_.setBorder( BorderFactory.createEtchedBorder() );
		instructionsPanel_.add( instructionsScrollPane_ );

	    instructionsEditorPane_.setFont( new Font( "SansSerif", Font.PLAIN, 12 ) );
		instructionsEditorPane_.setEditable( false );
		instructionsEditorPane_.setContentType( "text/html" );
		instructionsEditorPane_.setText( "Default" );
		instructionsEditorPane_.setMargin( new Insets( 4, 4, 4, 4 ) );
		instructionsScrollPane_.setViewportView( instructionsEditorPane_ );

		//-----------------------------------------------------
		// Screen Panel - Step Description Page
		//-----------------------------------------------------
		descriptionPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, Dimensions.SCREEN_HEIGHT ) );
		descriptionPanel_.setBackground( Colors.BACKGROUND );
		descriptionPanel_.setLayout( new java.awt.FlowLayout( FlowLayout.CENTER, 0, 0 ) );
		screenPanel_.add( CalPage.NAMES[CalPage.DESCRIPTION_PAGE], descriptionPanel_ );
		
		descriptionInfoPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, 245 ) );
		descriptionInfoPanel_.setBackground( Colors.BACKGROUND );
		descriptionInfoPanel_.setLayout( new java.awt.FlowLayout( FlowLayout.LEFT, 5, 5 ) );
		descriptionPanel_.add( descriptionInfoPanel_ );

		descriptionInfoLabel_.setPreferredSize( new Dimension( 460, 15 ) );
		descriptionInfoLabel_.setFont( new java.awt.Font( "SansSerif", Font.BOLD, 12 ) );
		descriptionInfoLabel_.setHorizontalAlignment( SwingConstants.LEFT);
		descriptionInfoLabel_.setText( "Default" );
		descriptionInfoPanel_.add( descriptionInfoLabel_ );

		descriptionInfoScrollPane_.setPreferredSize( new Dimension( 470, 215 ) );
		descriptionInfoScrollPane_.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		descriptionInfoScrollPane_.setBorder( BorderFactory.createEtchedBorder() );
		descriptionInfoPanel_.add( descriptionInfoScrollPane_ );

		descriptionInfoEditorPane_.setFont( new Font( "SansSerif", Font.PLAIN, 12 ) );
		descriptionInfoEditorPane_.setEditable( false );
		descriptionInfoEditorPane_.setContentType( "text/html" );
		descriptionInfoEditorPane_.setText( "Default" );
		descriptionInfoEditorPane_.setMargin( new Insets( 4, 4, 4, 4 ) );
		descriptionInfoScrollPane_.setViewportView( descriptionInfoEditorPane_ );

		descriptionSpeedPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, 75 ) );
		descriptionSpeedPanel_.setBackground( Colors.BACKGROUND );
		descriptionSpeedPanel_.setLayout( new java.awt.FlowLayout( FlowLayout.LEFT, 5, 5 ) );
		descriptionPanel_.add( descriptionSpeedPanel_ );

		descriptionSpeedLabel_.setPreferredSize( new Dimension( 460, 15 ) );
		descriptionSpeedLabel_.setText( "Default" );
		descriptionSpeedPanel_.add( descriptionSpeedLabel_ );

		descriptionSpeedPanel_.add( descriptionSpeedometer_ );

		descriptionSwitchPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, 35 ) );
		descriptionSwitchPanel_.setBackground( Colors.BACKGROUND );
		descriptionSwitchPanel_.setLayout( new java.awt.FlowLayout( FlowLayout.CENTER, 5, 5 ) );
		descriptionPanel_.add( descriptionSwitchPanel_ );
		
		//-----------------------------------------------------
		// Screen Panel - Test Execution Page
		//-----------------------------------------------------
		executionPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, Dimensions.SCREEN_HEIGHT ) );
		executionPanel_.setBackground( Colors.BACKGROUND );
		executionPanel_.setLayout( new java.awt.FlowLayout( FlowLayout.CENTER, 0, 0 ) );
		screenPanel_.add( CalPage.NAMES[CalPage.EXECUTION_PAGE], executionPanel_ );

		statusPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, 210 ) );
		statusPanel_.setBackground( Colors.BACKGROUND );
		statusPanel_.setLayout( new java.awt.FlowLayout( FlowLayout.LEFT, 5, 5 ) );
		executionPanel_.add( statusPanel_ );

		statusLabel_.setPreferredSize( new Dimension( 470, 15 ) );
		statusLabel_.setFont( new java.awt.Font("SansSerif", Font.BOLD, 12 ) );
		statusLabel_.setText( "Default" );
		statusPanel_.add( statusLabel_ );

		messagesScrollPane_.setPreferredSize( new Dimension( 470, 185 ) );
		messagesScrollPane_.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		messagesScrollPane_.setBorder( BorderFactory.createEtchedBorder() );
		statusPanel_.add( messagesScrollPane_ );

	    messagesEditorPane_.setFont( new Font( "SansSerif", Font.PLAIN, 12 ) );
		messagesEditorPane_.setEditable( false );
		messagesEditorPane_.setContentType( "text/html" );
		messagesEditorPane_.setText( "Default" );
		messagesEditorPane_.setMargin( new Insets( 4, 4, 4, 4 ) );
		messagesScrollPane_.setViewportView( messagesEditorPane_ );
		
		pausePanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, 35 ) );
		pausePanel_.setBackground( Colors.BACKGROUND );
		pausePanel_.setLayout( new java.awt.FlowLayout( FlowLayout.CENTER, 20, 5 ) );
		executionPanel_.add( pausePanel_ );
		
		pauseBtn_.setPreferredSize( new Dimension( 95, 25 ) );
		pauseBtn_.setText( "Pause" );
		pausePanel_.add( pauseBtn_ );
	
		
		executionSpeedPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, 75 ) );
		executionSpeedPanel_.setBackground( Colors.BACKGROUND );
		executionSpeedPanel_.setLayout( new java.awt.FlowLayout( FlowLayout.LEFT, 5, 5 ) );
		executionPanel_.add( executionSpeedPanel_ );

		executionSpeedLabel_.setPreferredSize( new Dimension( 460, 15 ) );
		executionSpeedLabel_.setText( "Default" );
		executionSpeedPanel_.add( executionSpeedLabel_ );

		executionSpeedPanel_.add( executionSpeedometer_ );

		executionSwitchPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, 35 ) );
		executionSwitchPanel_.setBackground( Colors.BACKGROUND );
		executionSwitchPanel_.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ) );
		executionPanel_.add( executionSwitchPanel_ );

		//-----------------------------------------------------
		// Screen Panel - Orientation 
		//-----------------------------------------------------
		orientationIcon1_ = ParameterUtilities.getImageIcon( applet_, "ECUOrientation1" );
		orientationIcon2_ = ParameterUtilities.getImageIcon( applet_, "ECUOrientation2" );
		orientationIcon3_ = ParameterUtilities.getImageIcon( applet_, "ECUOrientation3" );
		orientationIcon4_ = ParameterUtilities.getImageIcon( applet_, "ECUOrientation4" );
		

		orientationPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, Dimensions.SCREEN_HEIGHT ) );
		orientationPanel_.setBackground( Colors.BACKGROUND );
		orientationPanel_.setLayout( new GridBagLayout() );		
		screenPanel_.add( CalPage.NAMES[CalPage.ORIENTATION_PAGE], orientationPanel_ );	
		
		orientationTitleLabel_.setPreferredSize( new Dimension( 460, 40 ) );
		orientationTitleLabel_.setFont( Fonts.TITLE_FONT);
		orientationTitleLabel_.setBackground( Colors.BACKGROUND );
		orientationTitleLabel_.setText( "Step 1: ECU Orientation" );
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
		orientationPanel_.add( orientationTitleLabel_, gridBagConstraints );
		
		orientationLabel_.setPreferredSize( new Dimension( 460, 40 ) );
		orientationLabel_.setFont( Fonts.STEP_FONT );
		orientationLabel_.setBackground( Colors.BACKGROUND );
		orientationLabel_.setText( "Select one of the four buttons below that represents the\nECU orientation" );
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		orientationPanel_.add( orientationLabel_, gridBagConstraints );	
		
		orientation1Button_.setPreferredSize( new Dimension( 100, 100 ) );
		orientation1Button_.setIcon( orientationIcon1_ );
		orientation1Button_.setBorderPainted( true );
		orientation1Button_.setContentAreaFilled( false );
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.CENTER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		orientationPanel_.add( orientation1Button_, gridBagConstraints );		

		orientation2Button_.setPreferredSize( new Dimension( 100, 100 ) );
		orientation2Button_.setIcon( orientationIcon2_ );
		orientation2Button_.setBorderPainted( true );
		orientation2Button_.setContentAreaFilled( false );
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.CENTER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		orientationPanel_.add( orientation2Button_, gridBagConstraints );
		
		orientation3Button_.setPreferredSize( new java.awt.Dimension( 100, 100 ) );
		orientation3Button_.setIcon( orientationIcon3_ );
		orientation3Button_.setBorderPainted( true );
		orientation3Button_.setContentAreaFilled( false );
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints .gridx = 0; gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.CENTER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		orientationPanel_.add( orientation3Button_, gridBagConstraints );
		
		orientation4Button_.setPreferredSize( new java.awt.Dimension( 100, 100 ) );
		orientation4Button_.setIcon( orientationIcon4_ );
		orientation4Button_.setBorderPainted( true );
		orientation4Button_.setContentAreaFilled( false );
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.CENTER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		orientationPanel_.add( orientation4Button_, gridBagConstraints );
		
		//---------------------------------------------------------------------
		//Screen Panel - Calibration Complete Page
		//---------------------------------------------------------------------
		calibrationCompletePage_.setPreferredSize( new Dimension( Dimensions.WIDTH, Dimensions.SCREEN_HEIGHT ) );
		calibrationCompletePage_.setBackground( Colors.BACKGROUND );
		calibrationCompletePage_.setLayout( new java.awt.FlowLayout( FlowLayout.CENTER, 30, 30 ) );
		screenPanel_.add( CalPage.NAMES[CalPage.COMPLETE_PAGE], calibrationCompletePage_ );
		
		calibrationCompletePageCalibrationCompleteLabel_.setPreferredSize( new Dimension( 460, 50 ) );
		calibrationCompletePageCalibrationCompleteLabel_.setBackground( Colors.BACKGROUND );
		calibrationCompletePageCalibrationCompleteLabel_.setFont( Fonts.STEP_BTN_FONT );
		calibrationCompletePageCalibrationCompleteLabel_.setEditable( false );
		calibrationCompletePageCalibrationCompleteLabel_.setContentType( "text/html" );
		calibrationCompletePageCalibrationCompleteLabel_.setText( "Default" );
		calibrationCompletePage_.add( calibrationCompletePageCalibrationCompleteLabel_ );
				
		calibrationCompletePageSaveButton_.setFont( Fonts.STEP_BTN_FONT );
		calibrationCompletePageSaveButton_.setPreferredSize( new java.awt.Dimension( 95, 50 ) );
		calibrationCompletePageSaveButton_.setText( "Save" );
		calibrationCompletePage_.add( calibrationCompletePageSaveButton_ );
		
		calibrationCompletePageExitButton_.setFont( Fonts.STEP_BTN_FONT );
		calibrationCompletePageExitButton_.setPreferredSize( new java.awt.Dimension( 95, 50 ) );
		calibrationCompletePageExitButton_.setText( "Exit" );
		calibrationCompletePage_.add( calibrationCompletePageExitButton_ );
		
		calibrationCompletePageSwitchPanel_.setPreferredSize( new Dimension( Dimensions.WIDTH, 55 ) );
		calibrationCompletePageSwitchPanel_.setBackground( Colors.BACKGROUND );
		calibrationCompletePageSwitchPanel_.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 5 ) );
		calibrationCompletePage_.add( calibrationCompletePageSwitchPanel_ );
		
		//---------------------------------------------------------------------
		//Screen Panel - Exiting Calibration Page
		//---------------------------------------------------------------------
		exitPage_.setLayout( new GridBagLayout() );
		exitPage_.setBackground( Colors.BACKGROUND );
		
		exitPageExitingCalibrationLabel_.setHorizontalAlignment( SwingConstants.CENTER );
		exitPageExitingCalibrationLabel_.setFont( Fonts.TITLE_FONT );
		exitPageExitingCalibrationLabel_.setText( "Please wait while saving to database." );
		exitPageExitingCalibrationLabel_.setRequestFocusEnabled( false );
		
		GridBagConstraints exitLabelConstraints = new GridBagConstraints();
		exitLabelConstraints.gridx = 1;
		exitLabelConstraints.gridy = 1;
		exitLabelConstraints.insets = new Insets(4, 9, 0, 0);
		exitPage_.add(exitPageExitingCalibrationLabel_, exitLabelConstraints);
		
		screenPanel_.add(CalPage.NAMES[CalPage.EXIT_PAGE], exitPage_);
		
		//---------------------------------------------------------------------
		// Add action listeners
		//---------------------------------------------------------------------
		addActionListeners();
	}
	
	/**
	 * Add action listeners
	 */
	private void addActionListeners()
	{
		watchdogTimer_.addActionListener( this );
		previousBtn_.addActionListener( this );
		nextBtn_.addActionListener( this );
		pauseBtn_.addActionListener( this );
		calibrationCompletePageExitButton_.addActionListener( this );
		calibrationCompletePageSaveButton_.addActionListener( this );
		orientation1Button_.addActionListener( this );
		orientation2Button_.addActionListener( this );
		orientation3Button_.addActionListener( this );
		orientation4Button_.addActionListener( this );
	}

	/**
	 * Interface to button actions
	 * 
	 * @param event Generated button action event
	 */
	public void actionPerformed( ActionEvent event )
	{	
		applet_.calKey().clear();

		if ( event.getSource().getClass() == watchdogTimer_.getClass() )
		{	
			if( event.getSource() == watchdogTimer_ )
			{
				applet_.watchdog();
			}
		}
				
		else  if ( event.getSource().getClass() == previousBtn_.getClass() )
		{
			if ( event.getSource() == previousBtn_ )
			{
				applet_.previous();
			}
			else if ( event.getSource() == nextBtn_ )
			{
				applet_.next();
			}
			else if ( event.getSource() == pauseBtn_ )
			{
				applet_.pause();
			}
			else if ( event.getSource() == calibrationCompletePageExitButton_ )
			{
				applet_.discardAndExit();
			}
			else if ( event.getSource() == calibrationCompletePageSaveButton_ )
			{
				applet_.saveAndExit();
			}
			else if ( event.getSource() == orientation1Button_ )
			{
				applet_.setOrientation( '\u0001' );
			}
			else if ( event.getSource() == orientation2Button_ )
			{
				applet_.setOrientation( '\u0002' );
			}
			else if ( event.getSource() == orientation3Button_ )
			{
				applet_.setOrientation( '\u0003' );
			}
			else if ( event.getSource() == orientation4Button_ )
			{ 
				applet_.setOrientation( '\u0004' );
			}
		}
	}
	
	/**
	 * Add a vertical bar
	 * 
	 * @param graphComponent Graph to add the bar
	 * @param value Value of bar
	 */
	public void addVBar( GraphComponent graphComponent, double value )
	{
		graphComponent.addVBar( value, new Color( 192,  192,  192 ), GraphComponent.GRAPH_LINETYPE_DASH );
	}
	
	/**
	 * Clear graph
	 * 
	 * @param graphComponent Graph to clear
	 */
	public void clearBars( GraphComponent graphComponent )
	{
		graphComponent.clearBars();
	}
	
	public int previousPage()
	{
		return previousPage_;
	}

	public int currentPage()
	{
		return currentPage_;
	}

	public int currentDataPage()
	{
		return currentDataPage_;
	}

	public JLabel titleLabel()
	{
		return titleLabel_;
	}

	public CardPanel screenPanel() 
	{
		return screenPanel_;
	}

	public JLabel previousLabel()
	{
		return previousLabel_;
	}

	public JLabel nextLabel() 
	{
		return nextLabel_;
	}

	public JButton previousBtn()
	{
		return previousBtn_;
	}

	public JButton nextBtn()
	{
		return nextBtn_;
	}

	public JLabel progressLabel()
	{
		return progressLabel_;
	}

	public JProgressBar progressBar()
	{
		return progressBar_;
	}
	
	public JLabel currentVehLabel()
	{
		return currentVehLabel_;
	}
	
	public JLabel currentVehNameLabel()
	{
		return currentVehNameLabel_;
	}
	
	public JLabel currentVehNameValue()
	{
		return currentVehNameValue_;
	}
	
	public JLabel currentVehModelLabel()
	{
		return currentVehModelLabel_;
	}
	
	public JLabel currentVehModelValue()
	{
		return currentVehModelValue_;
	}
	
	public JLabel instructionsLabel()
	{
		return instructionsLabel_;
	}
	
	public JEditorPane instructionsEditorPane()
	{
		return instructionsEditorPane_;
	}
	
	public JLabel descriptionInfoLabel()
	{
		return descriptionInfoLabel_;
	}
	
	public JEditorPane descriptionInfoEditorPane()
	{
		return descriptionInfoEditorPane_;
	}
	
	public JLabel descriptionSpeedLabel()
	{
		return descriptionSpeedLabel_;
	}
	
	public Speedometer descriptionSpeedometer()
	{
		return descriptionSpeedometer_;
	}
	
	public JLabel statusLabel()
	{
		return statusLabel_;
	}
	
	public JEditorPane messagesEditorPane()
	{
		return messagesEditorPane_;
	}
	
	public JButton pauseBtn()
	{
		return pauseBtn_;
	}

	public JLabel executionSpeedLabel()
	{
		return executionSpeedLabel_;
	}
	
	public Speedometer executionSpeedometer()
	{
		return executionSpeedometer_;
	}
	
	public JEditorPane calibrationCompletePageCalibrationCompleteLabel()
	{
		return calibrationCompletePageCalibrationCompleteLabel_;
	}
	
	public JButton calibrationCompletePageExitButton()
	{
		return calibrationCompletePageExitButton_;
	}
	
	public JButton calibrationCompletePageSaveButton()
	{
		return calibrationCompletePageSaveButton_;
	}
	
	public void setCurrentPage( int page )
	{
		previousPage_ = currentPage_;
		currentPage_ = page;
		screenPanel_.showCard( CalPage.NAMES[ currentPage_ ] );
	}
	
	public void hideSpeedDescription()
	{
		descriptionSpeedLabel_.setVisible( false );
		executionSpeedLabel_.setVisible( false );
	}
	
	public void showSpeedDescription()
	{
		descriptionSpeedLabel_.setVisible( true );
		executionSpeedLabel_.setVisible( true );
	}
}
