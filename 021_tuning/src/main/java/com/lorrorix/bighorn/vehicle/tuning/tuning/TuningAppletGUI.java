/*
 * Builds the tuning screen as a fixed tree of Swing panels and forwards every button press to the
 * owning TuningApplet. initComponents lays out a header title, a card panel holding the menu,
 * setup and run pages, and a footer with previous, center and next buttons; the run page puts a
 * graph beside command, control and graph buttons, with the middle group in a second card panel
 * that switches between basic and advanced controls. actionPerformed maps each button to exactly
 * one applet_ callback, and the public accessors hand the components back so callers can set their
 * captions and state. addReading and addSetpoint feed the graph's two lines, setScreenPage and
 * setControlsPage flip the card panels, and showKickoutOptionPane opens a modal error dialog that
 * a one-second Timer counts down from three and then closes.
 */
package com.lorrorix.bighorn.vehicle.tuning.tuning;

import com.lorrorix.bighorn.common.ui.constants.Colors;
import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.common.ui.constants.Fonts;
import com.lorrorix.bighorn.common.ui.constants.Margins;
import com.lorrorix.bighorn.common.ui.graph.GraphComponent;
import com.lorrorix.common.ui.CardPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class TuningAppletGUI extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;
	
	/**
	 * One pane is reused for every kickout dialog; only its message changes per call. With
	 * ERROR_MESSAGE and DEFAULT_OPTION it shows an error icon and a single OK button, so the user
	 * can close the dialog before the countdown ends.
	 */
	private JOptionPane kickoutOptionPane_ = new JOptionPane( "Empty Message ",JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION );					
	/**
	 * Replaced by a new dialog on every showKickoutOptionPane call; the instance created here only
	 * keeps the field non-null until then.
	 */
	private JDialog kickoutDialog_ = new JDialog();
	/**
	 * The 5000 ms given here never takes effect, because initComponents resets both the initial
	 * delay and the period to 1000 ms. Its ticks reach actionPerformed, which tells them apart
	 * from button presses by their source.
	 */
	private Timer dialogTimer_ = new Timer(5000, this);
	/**
	 * Seconds left before the kickout dialog closes: set to 3 when the dialog is shown,
	 * decremented once per tick, and the timer stops when it reaches 0.
	 */
	private int dialogTimerCounter_;
	   
	/**
	 * Written by setScreenPage. Both start at the menu card.
	 */
	public  int previousPage_ = TuningPage.MENU_PAGE;
	   /**
	    * Holds the page int whose TuningPage.toString name is the visible card, provided cards are
	    * switched only through setScreenPage.
	    */
	   public  int currentPage_ = TuningPage.MENU_PAGE;
	   
	/**
	 * Line handle returned by the graph's addLine in initComponents; addReading passes it back so
	 * readings land on the orange line.
	 */
	private int readingsLineID_;
	/**
	 * Line handle for the black line, used by addSetpoint in the same way.
	 */
	private int  setpointLineID_;
   
	
   /**
    * The header, screen and footer panels stack vertically inside this panel; only screenPanel_
    * swaps content.
    */
   private JPanel headerPanel_ = new JPanel();
   /**
    * Holds the menu, setup and run cards, each added under the name that TuningPage.toString gives
    * for its page int; showCard must be given the same name.
    */
   private CardPanel screenPanel_ = new CardPanel();
   private JPanel footerPanel_ = new JPanel();

   private JLabel titleLabel_ = new JLabel();
   
   /**
    * These two footer labels sit at the far left and far right, on either side of the three footer
    * buttons.
    */
   private JLabel previousLabel_ = new JLabel();
   private JLabel nextLabel_ = new JLabel();
   
   /**
    * Footer buttons whose presses become applet_.onPrevious, onCenter and onNext.
    */
   private JButton previousBtn_ = new JButton();
   private JButton centerBtn_ = new JButton();
   private JPanel nextBtnPanel_ = new JPanel();
   private JButton nextBtn_ = new JButton();
   
   /**
    * Menu card: five 250 by 40 buttons and a small status label, flowed with 20-pixel gaps.
    */
   private JPanel menuPanel_ = new JPanel();
   private JButton menuSetupBtn_ = new JButton();
   private JButton menuSteeringBtn_ = new JButton();
   private JButton menuHeadingBtn_ = new JButton();
   private JButton menuLateralErrorBtn_ = new JButton();
   private JButton menuLineAcquisitionBtn_ = new JButton();
   private JLabel pleaseWaitLabel_ = new JLabel();
   
   
   /**
    * Setup card: a read-only HTML text area above three buttons.
    */
   private JPanel setupPanel_ = new JPanel();
   private JEditorPane setupLabel_ = new JEditorPane();
   private JButton setupSetABtn_ = new JButton();
   private JButton setupSetBBtn_ = new JButton();
   private JButton setupSetHBtn_ = new JButton();
   

   /**
    * Run card: a title row, then the graph on the left and rightPanel_ on the right.
    */
   private JPanel runPanel_ = new JPanel();
   private JLabel graphTitleLabel_ = new JLabel();
   
   private JPanel graphPanel_ = new JPanel();
   /**
    * Two lines are added to this graph in initComponents; data reaches it only through addReading
    * and addSetpoint in this class, though callers can also get it from tuningGraph().
    */
   private GraphComponent tuningGraph_ = new GraphComponent();
   
   /**
    * Right column of the run card; its children are 15 + 90 + 170 + 65 = 340 pixels tall, matching
    * its own 340-pixel height.
    */
   private JPanel rightPanel_ = new JPanel();
   private JLabel graphData1Label_ = new JLabel();
   private JLabel graphData2Label_ = new JLabel();
   
   /**
    * Holds the five command buttons plus emptyCmdBtn_ in two rows of three.
    */
   private JPanel commandPanel_ = new JPanel();
   private JButton bigLeftCmdBtn_ = new JButton();
   private JButton smallLeftCmdBtn_ = new JButton();
   private JButton centerCmdBtn_ = new JButton();
   private JButton smallRightCmdBtn_ = new JButton();
   private JButton bigRightCmdBtn_ = new JButton();
   /**
    * A plain panel, not a button, that fills the middle slot of the second command row so the big
    * left and big right buttons sit at the row's ends; it has no listener.
    */
   private JPanel emptyCmdBtn_ = new JPanel();
   
   /**
    * Card panel switched by setControlsPage between the basic and advanced control sets, each
    * keyed by ControlsPage.toString.
    */
   private CardPanel controlsPanel_ = new CardPanel();
   
   private JPanel basicPanel_ = new JPanel();
   private JPanel settingsPanel_ = new JPanel();
   private JPanel statusPanel_ = new JPanel();
   private JButton goStopBtn_ = new JButton();
   
   /**
    * Parameter editor: a title row, a row to step between parameters and a row to change the
    * current value.
    */
   private JPanel parameterPanel_ = new JPanel();
   private JLabel parameterTitleLabel_ = new JLabel();
   private JButton previousParamBtn_ = new JButton();
   private JLabel currentParamLabel_ = new JLabel();
   private JButton nextParamBtn_ = new JButton();
   private JButton decreaseValueBtn_ = new JButton();
   private JLabel currentValueLabel_ = new JLabel();
   private JButton increaseValueBtn_ = new JButton();
   
   private JPanel advancedPanel_ = new JPanel();
   
   /**
    * Advanced card content: two rows, each a decrease button, an HTML label and an increase
    * button.
    */
   private JPanel zoomPanel_ = new JPanel();
   private JButton decreaseTWinBtn_ = new JButton();
   private JEditorPane tWinLabel_ = new JEditorPane();
   private JButton increaseTWinBtn_ = new JButton();
   private JButton decreaseDWinBtn_ = new JButton();
   private JEditorPane dWinLabel_ = new JEditorPane();
   private JButton increaseDWinBtn_ = new JButton();
   
   /**
    * Freeze, clear, export and advanced buttons, shown below the controls card whichever card is
    * visible.
    */
   private JPanel graphButtonPanel_ = new JPanel();
   private JButton freezeGraphBtn_ = new JButton();
   private JButton clearGraphBtn_ = new JButton();
   private JButton exportGraphBtn_ = new JButton();
   
   private JButton advancedBtn_ = new JButton();
   
   /**
    * Receives one callback for each button press; set once by the constructor.
    */
   private TuningApplet applet_;
   
   /**
    * The applet must be non-null before any button is pressed, since actionPerformed calls it
    * without a check.
    */
   public TuningAppletGUI(TuningApplet applet)
   {
      applet_ = applet;
      
      // Building the components also registers the listeners, so the panel is fully wired when the
      // constructor returns.
      initComponents();
   }

   /**
    * Sizes, styles and nests every component; parents get their layout before children are added.
    * Every caption starts as "Default", and this class changes no caption afterwards, so all
    * visible wording comes from callers through the accessors.
    */
   private void initComponents() 
   {
      // Overrides the 5000 ms from the field initializer: the first tick comes one second after
      // start and then one per second, which makes the three-second countdown in
      // showKickoutOptionPane work.
      dialogTimer_.setInitialDelay(1000);
      dialogTimer_.setDelay(1000);
      dialogTimer_.setRepeats(true);
      dialogTimerCounter_ = 0;
      
      // Header, screen and footer are each as wide as this panel's preferred width, so at that
      // width FlowLayout puts each on its own row, and the zero vertical gap stacks them edge to
      // edge.
      setPreferredSize(new Dimension(Dimensions.WIDTH, Dimensions.HEIGHT));
      setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

      headerPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, Dimensions.HEADER_HEIGHT));
      headerPanel_.setBackground(Colors.BACKGROUND);
      // The 20-pixel vertical gap pushes the title down from the top edge of the header.
      headerPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 20));
      add(headerPanel_);

      screenPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, Dimensions.SCREEN_HEIGHT));
      screenPanel_.setBackground(Colors.BACKGROUND);
      add(screenPanel_);
      
      footerPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, Dimensions.FOOTER_HEIGHT));
      footerPanel_.setBackground(Colors.BACKGROUND);
      footerPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
      add(footerPanel_);

      titleLabel_.setPreferredSize(new Dimension(Dimensions.TITLE_WIDTH, Dimensions.TITLE_HEIGHT));
      titleLabel_.setFont(Fonts.TITLE_FONT);
      titleLabel_.setHorizontalAlignment(SwingConstants.CENTER);
      titleLabel_.setText("Default");
      headerPanel_.add(titleLabel_);

      // Footer children are added left to right: previous label, previous button, center button,
      // next button, next label.
      previousLabel_.setPreferredSize(new Dimension(Dimensions.FOOTER_STEP_LABEL_WIDTH, Dimensions.FOOTER_STEP_LABEL_HEIGHT));
      previousLabel_.setFont(Fonts.STEP_FONT);
      previousLabel_.setForeground(Colors.FOOTER_STEP);
      previousLabel_.setHorizontalAlignment(SwingConstants.LEFT);
      previousLabel_.setText("");
      footerPanel_.add(previousLabel_);

      previousBtn_.setPreferredSize(new Dimension(Dimensions.FOOTER_BTN_WIDTH, Dimensions.FOOTER_BTN_HEIGHT));
      previousBtn_.setFont(Fonts.STEP_BTN_FONT);
      previousBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
      previousBtn_.setMargin(Margins.NO_MARGINS);
      previousBtn_.setText("");
      footerPanel_.add(previousBtn_);

      centerBtn_.setPreferredSize(new Dimension(Dimensions.FOOTER_BTN_WIDTH, Dimensions.FOOTER_BTN_HEIGHT));
      centerBtn_.setFont(Fonts.STEP_BTN_FONT);
      centerBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
      centerBtn_.setMargin(Margins.NO_MARGINS);
      centerBtn_.setText("");
      footerPanel_.add(centerBtn_);
      
      nextBtnPanel_.setPreferredSize(new Dimension(Dimensions.FOOTER_BTN_WIDTH, Dimensions.FOOTER_BTN_HEIGHT));
      nextBtnPanel_.setBackground(Colors.BACKGROUND);
      nextBtnPanel_.setVisible(true);
      nextBtnPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
   
      nextBtn_.setPreferredSize(new Dimension(Dimensions.FOOTER_BTN_WIDTH, Dimensions.FOOTER_BTN_HEIGHT));
      nextBtn_.setFont(Fonts.STEP_BTN_FONT);
      nextBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
      nextBtn_.setHorizontalTextPosition(SwingConstants.LEADING);
      nextBtn_.setMargin(Margins.NO_MARGINS);
      nextBtn_.setText("");
      footerPanel_.add(nextBtn_);
      
      nextLabel_.setPreferredSize(new Dimension(Dimensions.FOOTER_STEP_LABEL_WIDTH, Dimensions.FOOTER_STEP_LABEL_HEIGHT));
      nextLabel_.setFont(Fonts.STEP_FONT);
      nextLabel_.setForeground(Colors.FOOTER_STEP);
      nextLabel_.setHorizontalAlignment(SwingConstants.RIGHT);
      nextLabel_.setText("");
      footerPanel_.add(nextLabel_);
 
      menuPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, Dimensions.SCREEN_HEIGHT));
      menuPanel_.setBackground(Colors.BACKGROUND);
      menuPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 20));      
      // Registered under the same name that setScreenPage later passes to showCard for MENU_PAGE;
      // the first card added is the one shown at start, which matches currentPage_ starting at
      // MENU_PAGE.
      screenPanel_.add(TuningPage.toString( TuningPage.MENU_PAGE ), menuPanel_);
      
      menuSetupBtn_.setPreferredSize(new Dimension(250, 40));
      menuSetupBtn_.setText("Default");
      menuPanel_.add(menuSetupBtn_);
 
      menuSteeringBtn_.setPreferredSize(new Dimension(250, 40));
      menuSteeringBtn_.setText("Default");
      menuPanel_.add(menuSteeringBtn_);
      
      menuHeadingBtn_.setPreferredSize(new Dimension(250, 40));
      menuHeadingBtn_.setText("Default");
      menuPanel_.add(menuHeadingBtn_);

      menuLateralErrorBtn_.setPreferredSize(new Dimension(250, 40));
      menuLateralErrorBtn_.setText("Default");
      menuPanel_.add(menuLateralErrorBtn_);

      menuLineAcquisitionBtn_.setPreferredSize(new Dimension(250, 40));
      menuLineAcquisitionBtn_.setText("Default");
      menuPanel_.add(menuLineAcquisitionBtn_);
  
      pleaseWaitLabel_.setPreferredSize(new Dimension(250, 15));
      pleaseWaitLabel_.setFont(new Font("Arial", Font.PLAIN, 12));
      pleaseWaitLabel_.setHorizontalAlignment(SwingConstants.CENTER);
      pleaseWaitLabel_.setText("Default");
      menuPanel_.add(pleaseWaitLabel_);
      
      setupPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, Dimensions.SCREEN_HEIGHT));
      setupPanel_.setBackground(Colors.BACKGROUND);
      setupPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 20));
      // Card key for SETUP_PAGE; setScreenPage(TuningPage.SETUP_PAGE) brings this panel forward.
      screenPanel_.add(TuningPage.toString( TuningPage.SETUP_PAGE ), setupPanel_);
      
      setupLabel_.setPreferredSize(new Dimension(440, 90));
      setupLabel_.setFont(new Font("Arial", Font.PLAIN, 12));
      setupLabel_.setBackground(Colors.BACKGROUND);
      // The text/html content type together with setEditable(false) makes this pane show formatted
      // text that the user cannot type into; setupLabel() lets callers supply that HTML.
      setupLabel_.setContentType("text/html");
      setupLabel_.setEditable(false);
      setupLabel_.setText("Default");
      setupPanel_.add(setupLabel_);

      
      setupSetABtn_.setPreferredSize(new Dimension(250, 40));
      setupSetABtn_.setText("Default");
      setupPanel_.add(setupSetABtn_);

      
      setupSetBBtn_.setPreferredSize(new Dimension(250, 40));
      setupSetBBtn_.setText("Default");
      setupPanel_.add(setupSetBBtn_);

      
      setupSetHBtn_.setPreferredSize(new Dimension(250, 40));
      setupSetHBtn_.setText("Default");
      setupPanel_.add(setupSetHBtn_);
      
      runPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, Dimensions.SCREEN_HEIGHT));
      runPanel_.setBackground(Colors.BACKGROUND);
      runPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
      // Card key for RUN_PAGE.
      screenPanel_.add(TuningPage.toString( TuningPage.RUN_PAGE ), runPanel_);
      
      // 470 is the graph panel's 230 plus the right panel's 240, so with zero horizontal gaps the
      // title spans both columns and the two columns share the next row.
      graphTitleLabel_.setPreferredSize(new Dimension(470, 15));
      graphTitleLabel_.setFont(new Font("Arial", Font.BOLD, 12));
      graphTitleLabel_.setText("Default");
      runPanel_.add(graphTitleLabel_);
      
      graphPanel_.setPreferredSize(new Dimension(230, 340));
      graphPanel_.setBackground(Colors.BACKGROUND);
      graphPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
      runPanel_.add(graphPanel_);
      
      tuningGraph_.setPreferredSize(new Dimension(230, 340));
      // The graph's range and tick formats are fixed here; values are passed to GraphComponent
      // unchanged.
      tuningGraph_.setDimensions(0, 3.0, 0.0, 10.0);
      tuningGraph_.setTickFormat("%1.2f", "%1.0f");
      // addLine returns the handle kept in the field; both lines are built with the same two
      // numeric arguments and differ only in colour.
      readingsLineID_ = tuningGraph_.addLine(Color.orange, 4, 0);
      setpointLineID_ =  tuningGraph_.addLine(Color.black, 4, 0);
      graphPanel_.add(tuningGraph_);
      
      rightPanel_.setPreferredSize(new Dimension(240, 340));
      rightPanel_.setBackground(Colors.BACKGROUND);
      rightPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
      runPanel_.add(rightPanel_);
      
      // The two 120-pixel data labels fill the 240-pixel column exactly, left-aligned and
      // right-aligned, on one row.
      graphData1Label_.setPreferredSize(new Dimension(120, 15));
      graphData1Label_.setFont(new Font("Arial", Font.PLAIN, 12));
      graphData1Label_.setHorizontalAlignment(SwingConstants.LEFT);
      graphData1Label_.setText("Default");
      rightPanel_.add(graphData1Label_);
      
      graphData2Label_.setPreferredSize(new Dimension(120, 15));
      graphData2Label_.setFont(new Font("Arial", Font.PLAIN, 12));
      graphData2Label_.setHorizontalAlignment(SwingConstants.RIGHT);
      graphData2Label_.setText("Default");
      rightPanel_.add(graphData2Label_);
      
      commandPanel_.setPreferredSize(new Dimension(240, 90));
      commandPanel_.setBackground(Colors.BACKGROUND);
      commandPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

      rightPanel_.add(commandPanel_);

      // Add order decides placement: in 240 pixels with 5-pixel gaps three 70-pixel buttons take
      // 5+70+5+70+5+70 = 225 pixels and a fourth would need 300, so small left, center and small
      // right form the first row and big left, the empty panel and big right the second.
      smallLeftCmdBtn_.setPreferredSize(new Dimension(70, 40));
      smallLeftCmdBtn_.setMargin(new Insets(2, 2, 2, 2));
      smallLeftCmdBtn_.setText("Default");
      commandPanel_.add(smallLeftCmdBtn_);
      
      centerCmdBtn_.setPreferredSize(new Dimension(70, 40));
      centerCmdBtn_.setMargin(new Insets(2, 2, 2, 2));
      centerCmdBtn_.setText("Default");
      commandPanel_.add(centerCmdBtn_);

      smallRightCmdBtn_.setPreferredSize(new Dimension(70, 40));
      smallRightCmdBtn_.setMargin(new Insets(2, 2, 2, 2));
      smallRightCmdBtn_.setText("Default");
      commandPanel_.add(smallRightCmdBtn_);

      bigLeftCmdBtn_.setPreferredSize(new Dimension(70, 40));
      bigLeftCmdBtn_.setMargin(new Insets(2, 2, 2, 2));
      bigLeftCmdBtn_.setText("Default");
      commandPanel_.add(bigLeftCmdBtn_);

      emptyCmdBtn_.setPreferredSize(new Dimension(70, 40));
      emptyCmdBtn_.setBackground(Colors.BACKGROUND);
      commandPanel_.add(emptyCmdBtn_);

      bigRightCmdBtn_.setPreferredSize(new Dimension(70, 40));
      bigRightCmdBtn_.setMargin(new Insets(2, 2, 2, 2));
      bigRightCmdBtn_.setText("Default");
      commandPanel_.add(bigRightCmdBtn_);
 
      // Same size as both cards, so switching cards does not change the right column's layout.
      controlsPanel_.setPreferredSize(new Dimension(240, 170));
      controlsPanel_.setBackground(Colors.BACKGROUND);
      rightPanel_.add(controlsPanel_);
      
      basicPanel_.setPreferredSize(new Dimension(240, 170));
      basicPanel_.setBackground(Colors.BACKGROUND);
      basicPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
      // The first card added, so the basic controls show until setControlsPage chooses otherwise.
      controlsPanel_.add(ControlsPage.toString( ControlsPage.BASIC_PAGE ), basicPanel_);

      settingsPanel_.setPreferredSize(new Dimension(240, 170));
      settingsPanel_.setBackground(Colors.BACKGROUND);
      settingsPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
      basicPanel_.add(settingsPanel_);

      // The status row (65) and the parameter panel (105) fill the 170-pixel settings panel
      // exactly.
      statusPanel_.setPreferredSize(new Dimension(240, 65));
      statusPanel_.setBackground(Colors.BACKGROUND);
      statusPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
      settingsPanel_.add(statusPanel_);

      goStopBtn_.setPreferredSize(new Dimension(100, 55));
      goStopBtn_.setText("Default");
      statusPanel_.add(goStopBtn_);
     
      parameterPanel_.setPreferredSize(new Dimension(240, 105));
      parameterPanel_.setBackground(Colors.BACKGROUND);
      parameterPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
      settingsPanel_.add(parameterPanel_);

      // At 230 pixels the title takes a whole row, pushing the buttons below it.
      parameterTitleLabel_.setPreferredSize(new Dimension(230, 15));
      parameterTitleLabel_.setFont(new Font("Arial", Font.BOLD, 12));
      parameterTitleLabel_.setText("Default");
      parameterPanel_.add(parameterTitleLabel_);

      // Each control row takes 5+50+5+120+5+50 = 235 pixels of the 240 available, so previous,
      // label and next share one row and decrease, value label and increase wrap onto the next.
      previousParamBtn_.setPreferredSize(new Dimension(50, 35));
      previousParamBtn_.setMargin(new Insets(2, 2, 2, 2));
      previousParamBtn_.setText("Default");
      parameterPanel_.add(previousParamBtn_);

      currentParamLabel_.setPreferredSize(new Dimension(120, 15));
      currentParamLabel_.setFont(new Font("Arial", Font.PLAIN, 12));
      currentParamLabel_.setHorizontalAlignment(SwingConstants.CENTER);
      currentParamLabel_.setText("Default");
      parameterPanel_.add(currentParamLabel_);

      nextParamBtn_.setPreferredSize(new Dimension(50, 35));
      nextParamBtn_.setMargin(new Insets(2, 2, 2, 2));
      nextParamBtn_.setText("Default");
      parameterPanel_.add(nextParamBtn_);

      decreaseValueBtn_.setPreferredSize(new Dimension(50, 35));
      decreaseValueBtn_.setMargin(new Insets(2, 2, 2, 2));
      decreaseValueBtn_.setText("Default");
      parameterPanel_.add(decreaseValueBtn_);

      currentValueLabel_.setPreferredSize(new Dimension(120, 15));
      currentValueLabel_.setFont(new Font("Arial", Font.PLAIN, 12));
      currentValueLabel_.setHorizontalAlignment(SwingConstants.CENTER);
      currentValueLabel_.setText("Default");
      parameterPanel_.add(currentValueLabel_);

      increaseValueBtn_.setPreferredSize(new Dimension(50, 35));
      increaseValueBtn_.setMargin(new Insets(2, 2, 2, 2));
      increaseValueBtn_.setText("Default");
      parameterPanel_.add(increaseValueBtn_);
      
      advancedPanel_.setPreferredSize(new Dimension(240, 170));
      advancedPanel_.setBackground(Colors.BACKGROUND);
      advancedPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
      // Card key for the advanced controls, chosen with
      // setControlsPage(ControlsPage.ADVANCED_PAGE).
      controlsPanel_.add(ControlsPage.toString( ControlsPage.ADVANCED_PAGE ), advancedPanel_);
      
      zoomPanel_.setPreferredSize(new Dimension(240, 75));
      zoomPanel_.setBackground(Colors.BACKGROUND);
      zoomPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
      advancedPanel_.add(zoomPanel_);
      
      // Each zoom row takes 5+40+5+140+5+40 = 235 pixels, so the three pieces for one window share
      // a row and the second set wraps below.
      decreaseTWinBtn_.setPreferredSize(new Dimension(40, 25));
      decreaseTWinBtn_.setMargin(new Insets(2, 2, 2, 2));
      decreaseTWinBtn_.setText("Default");
      zoomPanel_.add(decreaseTWinBtn_);
      
      // Read-only HTML text like setupLabel_; callers fill it through tWinLabel().
      tWinLabel_.setPreferredSize(new Dimension(140, 15));
      tWinLabel_.setFont(new Font("Arial", Font.PLAIN, 12));
      tWinLabel_.setContentType("text/html");
      tWinLabel_.setEditable(false);
      tWinLabel_.setText("Default");
      zoomPanel_.add(tWinLabel_);
      
      increaseTWinBtn_.setPreferredSize(new Dimension(40, 25));
      increaseTWinBtn_.setMargin(new Insets(2, 2, 2, 2));
      increaseTWinBtn_.setText("Default");
      zoomPanel_.add(increaseTWinBtn_);
      
      decreaseDWinBtn_.setPreferredSize(new Dimension(40, 25));
      decreaseDWinBtn_.setMargin(new Insets(2, 2, 2, 2));
      decreaseDWinBtn_.setText("Default");
      zoomPanel_.add(decreaseDWinBtn_);
      
      dWinLabel_.setPreferredSize(new Dimension(140, 15));
      dWinLabel_.setFont(new Font("Arial", Font.PLAIN, 12));
      dWinLabel_.setContentType("text/html");
      dWinLabel_.setEditable(false);
      dWinLabel_.setText("Default");
      zoomPanel_.add(dWinLabel_);
      
      increaseDWinBtn_.setPreferredSize(new Dimension(40, 25));
      increaseDWinBtn_.setMargin(new Insets(2, 2, 2, 2));
      increaseDWinBtn_.setText("Default");
      zoomPanel_.add(increaseDWinBtn_);

      // Two 100-pixel buttons fit a 240-pixel row (5+100+5+100 = 210) but a third would need 315,
      // so the four buttons form two rows.
      graphButtonPanel_.setPreferredSize(new Dimension(240, 65));
      graphButtonPanel_.setBackground(Colors.BACKGROUND);
      graphButtonPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
      rightPanel_.add(graphButtonPanel_);

      freezeGraphBtn_.setPreferredSize(new Dimension(100, 25));
      freezeGraphBtn_.setText("Default");
      graphButtonPanel_.add(freezeGraphBtn_);
      
      clearGraphBtn_.setPreferredSize(new Dimension(100, 25));
      clearGraphBtn_.setText("Default");
      graphButtonPanel_.add(clearGraphBtn_);
      
      exportGraphBtn_.setPreferredSize(new Dimension(100, 25));
      exportGraphBtn_.setText("Default");
      graphButtonPanel_.add(exportGraphBtn_);

      advancedBtn_.setPreferredSize(new Dimension(100, 25));
      advancedBtn_.setMargin(new Insets(2, 2, 2, 2));
      advancedBtn_.setText("Default");
      graphButtonPanel_.add(advancedBtn_);
    
      // Runs last, after every button exists and is placed.
      addActionListeners();
   }
   
   /**
    * Every button this panel creates is registered here, and each must also have a branch in
    * actionPerformed or its presses do nothing; emptyCmdBtn_ is a panel and is not registered.
    */
   private void addActionListeners()
   {
      previousBtn_.addActionListener(this);
      centerBtn_.addActionListener(this);
      nextBtn_.addActionListener(this);
      
      menuSetupBtn_.addActionListener(this);
      menuHeadingBtn_.addActionListener(this);
      menuSteeringBtn_.addActionListener(this);
      menuLateralErrorBtn_.addActionListener(this);
      menuLineAcquisitionBtn_.addActionListener(this);
      
      setupSetABtn_.addActionListener(this);
      setupSetBBtn_.addActionListener(this);
      setupSetHBtn_.addActionListener(this);
      
      bigLeftCmdBtn_.addActionListener(this);
      smallLeftCmdBtn_.addActionListener(this);
      centerCmdBtn_.addActionListener(this);
      smallRightCmdBtn_.addActionListener(this);
      bigRightCmdBtn_.addActionListener(this);
      
      goStopBtn_.addActionListener(this);
      previousParamBtn_.addActionListener(this);
      nextParamBtn_.addActionListener(this);
      decreaseValueBtn_.addActionListener(this);
      increaseValueBtn_.addActionListener(this);
      
      freezeGraphBtn_.addActionListener(this);
      clearGraphBtn_.addActionListener(this);
      exportGraphBtn_.addActionListener(this);
      advancedBtn_.addActionListener(this);
      
      decreaseTWinBtn_.addActionListener(this);
      increaseTWinBtn_.addActionListener(this);
      decreaseDWinBtn_.addActionListener(this);
      increaseDWinBtn_.addActionListener(this);
   }

   /**
    * Shared handler for the countdown timer and all buttons. Timer ticks update the kickout
    * dialog; button presses are matched by identity and forwarded to the matching applet_
    * callback.
    */
   public void actionPerformed(ActionEvent event)
   {
      // Compares the exact runtime class with javax.swing.Timer; a Timer other than dialogTimer_
      // passes this test but fails the identity check below and is ignored.
      if (event.getSource().getClass() == dialogTimer_.getClass())
      {
       if (event.getSource() == dialogTimer_)
       {
        updateKickoutOptionPane();
       }
      }
      else
      {
         // Every other event source is a JButton, because addActionListeners registers only
         // buttons besides the timer.
         JButton source = (JButton) event.getSource();
      
         // Identity checks, one per button; the first match calls its callback and ends the chain,
         // and a source matching none of them does nothing.
         if (source == previousBtn_)
            applet_.onPrevious();
         else
         if (source == centerBtn_)
            applet_.onCenter();
         else
         if (source == nextBtn_)
            applet_.onNext();
         else
            if (source == menuSetupBtn_)
               applet_.onMenuSetup();
            else
               if (source == menuHeadingBtn_)
                  applet_.onMenuHeading();
               else
                  if (source == menuSteeringBtn_)
                     applet_.onMenuSteering();
                  else
                     if (source == menuLateralErrorBtn_)
                        applet_.onMenuLateralError();
                     else
                        if (source == menuLineAcquisitionBtn_)
                           applet_.onMenuLineAcquisition();
                        else
                           if (source == setupSetABtn_)
                              applet_.onSetupSetA();
                           else
                              if (source == setupSetBBtn_)
                                 applet_.onSetupSetB();
                              else
                                 if (source == setupSetHBtn_)
                                    applet_.onSetupSetH();
                                 else
                                    if (source == bigLeftCmdBtn_)
                                       applet_.onBigLeftCmd();
                                    else
                                       if (source == smallLeftCmdBtn_)
                                          applet_.onSmallLeftCmd();
                                       else
                                          if (source == centerCmdBtn_)
                                             applet_.onCenterCmd();
                                          else
                                             if (source == smallRightCmdBtn_)
                                                applet_.onSmallRightCmd();
                                             else
                                                if (source == bigRightCmdBtn_)
                                                   applet_.onBigRightCmd();
                                                else
                                                   if (source == goStopBtn_)
                                                      applet_.onGoStop();
                                                   else
                                                      if (source == previousParamBtn_)
                                                         applet_.onPreviousParam();
                                                      else
                                                         if (source == nextParamBtn_)
                                                            applet_.onNextParam();
                                                         else
                                                            if (source == decreaseValueBtn_)
                                                               applet_.onDecreaseValue();
                                                            else
                                                               if (source == increaseValueBtn_)
                                                                  applet_.onIncreaseValue();
                                                               else
                                                                  if (source == freezeGraphBtn_)
                                                                     applet_.onFreezeGraph();
                                                                  else
                                                                     if (source == clearGraphBtn_)
                                                                        applet_.onClearGraph();
                                                                     else
                                                                        if (source == exportGraphBtn_)
                                                                           applet_.onExportGraph();
                                                                        else
                                                                           if (source == advancedBtn_)
                                                                              applet_.onAdvanced();
                                                                           else
                                                                              if (source == decreaseTWinBtn_)
                                                                                 applet_.onDecreaseTWin();
                                                                              else
                                                                                 if (source == increaseTWinBtn_)
                                                                                	 applet_.onIncreaseTWin();
                                                                                 else
                                                                                    if (source == decreaseDWinBtn_)
                                                                                       applet_.onDecreaseDWin();
                                                                                    else
                                                                                       if (source == increaseDWinBtn_)
                                                                                          applet_.onIncreaseDWin();
      }
   }	
   

   /**
    * Shows exitMessage in a modal error dialog titled with the seconds left, then closes it after
    * about three seconds. Example: the title reads "Closes in: 3 sec", then 2, 1 and 0 on the
    * three ticks, and at 0 the dialog is disposed.
    */
   public void showKickoutOptionPane(String exitMessage)
   {
    // Must be set before the dialog is created, because the initial title embeds this value.
    dialogTimerCounter_ = 3;
    
    kickoutOptionPane_.setMessage(exitMessage);
    // createDialog builds a new dialog around the shared pane each call, with no parent window.
    kickoutDialog_ = kickoutOptionPane_.createDialog(null, "Closes in: " + dialogTimerCounter_ + " sec");
    
    // Stopping first means start always restarts from the full one-second initial delay, so the
    // first tick never arrives early after a repeat call.
    if (dialogTimer_.isRunning())
    {
     dialogTimer_.stop();
    }
    dialogTimer_.start();
    // The dialog is modal, so this call blocks until the dialog is hidden; timer ticks are still
    // delivered while it waits.
    kickoutDialog_.setVisible(true);
   }
   
   /**
    * Runs on each timer tick: counts down one second, shows the new count in the title and closes
    * the dialog at zero. If the user pressed OK first, the pane has already closed the dialog and
    * these ticks only update and dispose the hidden one.
    */
   private void updateKickoutOptionPane()
   {
    dialogTimerCounter_--;
    kickoutDialog_.setTitle("Closes in: " + dialogTimerCounter_ + " sec");

    // Disposing the dialog hides it, which releases the blocked setVisible call in
    // showKickoutOptionPane, and frees its window. Stopping the timer here keeps the counter from
    // going below zero on later ticks.
    if (dialogTimerCounter_ == 0)  
    {
     kickoutDialog_.dispose();
     dialogTimer_.stop();
    }
}
   
   /**
    * Appends one point to the readings line; x and y pass to the graph unchanged.
    */
   public void addReading( double xVal, double yVal)
   {
    tuningGraph_.addData(readingsLineID_, xVal, yVal);
   }

   /**
    * Appends one point to the setpoint line, the same way as addReading.
    */
   public void addSetpoint( double xVal, double yVal)
   {
    tuningGraph_.addData(setpointLineID_, xVal, yVal);
   }   
   
   /**
    * Returns the page that was current before the last setScreenPage call; it equals the current
    * page if that call repeated it.
    */
   public int previousPage()
   {
      return previousPage_;
   }

   public int currentPage()
   {
      return currentPage_;
   }

   /**
    * The accessors below return the live components, not copies, so changes made through them show
    * on screen.
    */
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

   public JButton centerBtn()
   {
      return centerBtn_;
   }

   public JButton nextBtn()
   {
      return nextBtn_;
   }

   public JPanel menuPanel()
   {
      return menuPanel_;
   }
   
   public JButton menuSetupBtn()
   {
      return menuSetupBtn_;
   }
   
   public JButton menuHeadingBtn()
   {
      return menuHeadingBtn_;
   }

   public JButton menuSteeringBtn()
   {
      return menuSteeringBtn_;
   }

   public JButton menuLateralErrorBtn()
   {
      return menuLateralErrorBtn_;
   }

   public JButton menuLineAcquisitionBtn()
   {
      return menuLineAcquisitionBtn_;
   }

   public JLabel pleaseWaitLabel()
   {
      return pleaseWaitLabel_;
   }

   public JPanel runPanel()
   {
      return runPanel_;
   }
   
   public JEditorPane setupLabel()
   {
      return setupLabel_;
   }
   
   public JButton setupSetABtn()
   {
      return setupSetABtn_;
   }
   
   public JButton setupSetBBtn()
   {
      return setupSetBBtn_;
   }

   public JButton setupSetHBtn()
   {
      return setupSetHBtn_;
   }

   public JLabel graphTitleLabel()
   {
      return graphTitleLabel_;
   }

   public GraphComponent tuningGraph()
   {
      return tuningGraph_;
   }
   
   public JLabel graphData1Label()
   {
      return graphData1Label_;
   }
   
   public JLabel graphData2Label()
   {
      return graphData2Label_;
   }

   public JButton bigLeftCmdBtn()
   {
      return bigLeftCmdBtn_;
   }
   
   public JButton smallLeftCmdBtn()
   {
      return smallLeftCmdBtn_;
   }

   public JButton centerCmdBtn()
   {
      return centerCmdBtn_;
   }

   public JButton smallRightCmdBtn()
   {
      return smallRightCmdBtn_;
   }

   public JButton bigRightCmdBtn()
   {
      return bigRightCmdBtn_;
   }
   
   public JButton goStopBtn()
   {
      return goStopBtn_;
   }
   
   public JLabel parameterTitleLabel()
   {
      return parameterTitleLabel_;
   }

   public JButton previousParamBtn()
   {
      return previousParamBtn_;
   }

   public JLabel currentParamLabel()
   {
      return currentParamLabel_;
   }

   public JButton nextParamBtn()
   {
      return nextParamBtn_;
   }
   
   public JButton decreaseValueBtn()
   {
      return decreaseValueBtn_;
   }

   public JLabel currentValueLabel()
   {
      return currentValueLabel_;
   }

   public JButton increaseValueBtn()
   {
      return increaseValueBtn_;
   }
   
   
   public JButton freezeGraphBtn()
   {
      return freezeGraphBtn_;
   }

   public JButton clearGraphBtn()
   {
      return clearGraphBtn_;
   }

   public JButton exportGraphBtn()
   {
      return exportGraphBtn_;
   }

   public JButton advancedBtn()
   {
      return advancedBtn_;
   }
   
   public JButton decreaseTWinBtn()
   {
      return decreaseTWinBtn_;
   }
   
   public JEditorPane tWinLabel()
   {
      return tWinLabel_;
   }

   public JButton increaseTWinBtn()
   {
      return increaseTWinBtn_;
   }

   public JButton decreaseDWinBtn()
   {
      return decreaseDWinBtn_;
   }
   
   public JEditorPane dWinLabel()
   {
      return dWinLabel_;
   }

   public JButton increaseDWinBtn()
   {
      return increaseDWinBtn_;
   }

   /**
    * Switches the visible screen card and records the page change. Example: from the menu,
    * setScreenPage(TuningPage.RUN_PAGE) leaves previousPage_ at MENU_PAGE and currentPage_ at
    * RUN_PAGE.
    */
   public void setScreenPage(int page )
   {
      // Saved before currentPage_ is overwritten; swapping these two lines would make
      // previousPage_ always equal the new page.
      previousPage_ = currentPage_;
      currentPage_ = page;
      // The name must match one used in initComponents; the card shown is the one added under
      // TuningPage.toString of the new page.
      screenPanel_.showCard(TuningPage.toString(currentPage_));
   }

   /**
    * Shows the card added under ControlsPage.toString(page): the basic or the advanced controls.
    */
   public void setControlsPage(int page )
   {
      // Unlike setScreenPage, this records no current or previous controls page.
      controlsPanel_.showCard(ControlsPage.toString(page));
   }

}
