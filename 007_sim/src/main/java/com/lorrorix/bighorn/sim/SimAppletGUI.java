/*
 * Builds the simulator's Swing control panel and turns button presses into commands. The outer
 * panel stacks a title header, a control row, a drawing area and a footer that shows position,
 * speed and heading readouts. The control row holds drive and steer buttons, Stop and Home, and
 * map zoom and pan buttons. All fifteen buttons feed one handler. Drive, steer, Stop and Home
 * reset the applet's shared key state, set one flag and serialize it over the applet's connection.
 * Zoom changes a static factor on the position event class, and pan changes the applet's pan
 * offsets. Other code gets the drawing panel and value labels through getters and fills them.
 */
package com.lorrorix.bighorn.sim;

import com.lorrorix.bighorn.common.ui.constants.Colors;
import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.common.ui.constants.Fonts;
import com.lorrorix.bighorn.common.ui.constants.Margins;
import com.lorrorix.bighorn.sim.japi.JAPI_VCSIM_OUT_POSATT_Event;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * class to create a sim panel
 */
public class SimAppletGUI extends JPanel implements ActionListener 
{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the key state, the connection and the pan offsets that actionPerformed reads and
	 * writes, so it must be non-null before any button is pressed.
	 */
	SimApplet applet_;

	/**
	 * Each of these four rows is Dimensions.WIDTH wide, so the outer FlowLayout can fit only one
	 * per line and stacks them vertically: header 40, controls 120, sim 280, footer 40 pixels
	 * high.
	 */
	private JPanel headerPanel_ = new JPanel();
	private JPanel controlPanel_ = new JPanel();
	private JPanel simPanel_ = new JPanel();
	private JPanel footerPanel_ = new JPanel();

    private JLabel titleLabel_ = new JLabel();	
    
	/**
	 * Holds the steer grid and the Stop and Home column: 215 + 100 pixels plus the 5-pixel gaps
	 * fit its 365-pixel width.
	 */
	private JPanel vehiclePanel_ = new JPanel();
	private JPanel steerPanel_ = new JPanel();
	private JPanel forwardPanel_ = new JPanel();
	private JButton forwardBtn_  = new JButton();
	private JPanel  centerPanel_ = new JPanel();
	private JButton hardLeftBtn_ = new JButton();
	private JButton leftBtn_ = new JButton();
	private JButton centerBtn_ = new JButton();
	private JButton rightBtn_ = new JButton();
	private JButton hardRightBtn_ = new JButton();
	private JPanel reversePanel_ = new JPanel();
	private JButton reverseBtn_ = new JButton();
	private JPanel menuPanel_ = new JPanel();
	private JButton stopBtn_ = new JButton();
	private JButton homeBtn_ = new JButton();
	private JPanel mapPanel_ = new JPanel();
	private JButton zoomInBtn_ = new JButton();
	private JButton zoomOutBtn_ = new JButton();
	private JButton panLeftBtn_ = new JButton();
	private JButton panRightBtn_ = new JButton();
	private JButton panDownBtn_ = new JButton();
	private JButton panUpBtn_ = new JButton();

	
	/**
	 * Its actual size, not its preferred size, sets the pan step in actionPerformed.
	 */
	private JPanel drawPanel_ = new JPanel();
	
	
	private JPanel dataPanel_ = new JPanel();
	private JLabel positionLabel_ = new JLabel();
	private JLabel positionValue_ = new JLabel();
	private JLabel speedLabel_ = new JLabel();
	private JLabel speedValue_ = new JLabel();
	private JLabel headingLabel_ = new JLabel();
	private JLabel headingValue_ = new JLabel();

	/**
	 * constructor, builds the panel for the given applet
	 * @param applet
	 */
	public SimAppletGUI(SimApplet applet)
	{
		// The applet is stored before initComponents registers this panel as a listener, so every
		// later press finds it set.
		applet_ = applet;
		initComponents();
	}

	/**
	 * init components
	 *
	 */
	private void initComponents()
	{
		
		this.setPreferredSize(new Dimension(Dimensions.WIDTH,Dimensions.HEIGHT));
		// Zero gaps mean the full-width rows meet edge to edge with no space between them.
		this.setLayout(new FlowLayout(FlowLayout.CENTER, 0,0));
		
        headerPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,40));
        headerPanel_.setBackground(Colors.BACKGROUND);
        headerPanel_.setLayout(new FlowLayout(FlowLayout.CENTER,0,10));
        add(headerPanel_);
        
        // Holds the 365-pixel vehicle box and the 100-pixel map box side by side, with a 5-pixel
        // gap between them.
        controlPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,120));
        controlPanel_.setBackground(Colors.BACKGROUND);
        controlPanel_.setLayout(new FlowLayout(FlowLayout.CENTER,5,0));
        add(controlPanel_);
        
        simPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,280));
        simPanel_.setBackground(Colors.BACKGROUND);
        simPanel_.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        add(simPanel_);
        
        footerPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,40));
        footerPanel_.setBackground(Colors.BACKGROUND);
        footerPanel_.setLayout(new FlowLayout(FlowLayout.CENTER,5,0));
        add(footerPanel_);
		
        //title Label
		titleLabel_.setPreferredSize(new Dimension(Dimensions.TITLE_WIDTH,Dimensions.TITLE_HEIGHT));
		titleLabel_.setFont(Fonts.TITLE_FONT);
		titleLabel_.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel_.setText("Sim");
		headerPanel_.add(titleLabel_);
		
		//Vehicle Panel
		vehiclePanel_.setPreferredSize(new Dimension(365,120));
		vehiclePanel_.setBackground(Colors.BACKGROUND);
		vehiclePanel_.setBorder(BorderFactory.createEtchedBorder());
		vehiclePanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5,3));
		controlPanel_.add(vehiclePanel_);
		
		//Steer Panel
		steerPanel_.setPreferredSize(new Dimension(215,112));
		steerPanel_.setBackground(Colors.BACKGROUND);
		steerPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0,0));
		vehiclePanel_.add(steerPanel_);
		
		//forward panel
		forwardPanel_.setPreferredSize(new Dimension(210,36));
		forwardPanel_.setBackground(Colors.BACKGROUND);
		forwardPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5,2));
		steerPanel_.add(forwardPanel_);
		
		//forward button
		forwardBtn_.setPreferredSize(new Dimension(33,33));
		forwardBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		forwardBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		forwardBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		forwardBtn_.setMargin(Margins.NO_MARGINS);
		forwardBtn_.setText("^");
		forwardPanel_.add(forwardBtn_);

		//center panel
		centerPanel_.setPreferredSize(new Dimension(210,36));
		centerPanel_.setBackground(Colors.BACKGROUND);
		centerPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5,2));
		steerPanel_.add(centerPanel_);

		//hardLeft button
		hardLeftBtn_.setPreferredSize(new Dimension(33,33));
		hardLeftBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		hardLeftBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		hardLeftBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		hardLeftBtn_.setMargin(Margins.NO_MARGINS);
		hardLeftBtn_.setText("<<");
		centerPanel_.add(hardLeftBtn_);

		//left button
		leftBtn_.setPreferredSize(new Dimension(33,33));
		leftBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		leftBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		leftBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		leftBtn_.setMargin(Margins.NO_MARGINS);
		leftBtn_.setText("<");
		centerPanel_.add(leftBtn_);
		
		
		//center
		centerBtn_.setPreferredSize(new Dimension(33,33));
		centerBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		centerBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		centerBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		centerBtn_.setMargin(Margins.NO_MARGINS);
		centerBtn_.setText("x");
		centerPanel_.add(centerBtn_);

		//rightBtn
		rightBtn_.setPreferredSize(new Dimension(33,33));
		rightBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		rightBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		rightBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		rightBtn_.setMargin(Margins.NO_MARGINS);
		rightBtn_.setText(">");
		centerPanel_.add(rightBtn_);

		//hardRight
		hardRightBtn_.setPreferredSize(new Dimension(33,33));
		hardRightBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		hardRightBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		hardRightBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		hardRightBtn_.setMargin(Margins.NO_MARGINS);
		hardRightBtn_.setText(">>");
		centerPanel_.add(hardRightBtn_);
		
		
		//reverse panel
		reversePanel_.setPreferredSize(new Dimension(210,36));
		reversePanel_.setBackground(Colors.BACKGROUND);
		reversePanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5,2));
		steerPanel_.add(reversePanel_);
		
		//reverse button
		reverseBtn_.setPreferredSize(new Dimension(33,33));
		reverseBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		reverseBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		reverseBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		reverseBtn_.setMargin(Margins.NO_MARGINS);
		reverseBtn_.setText("v");
		reversePanel_.add(reverseBtn_);
		
		// Menu Panel 
		// width 100
		menuPanel_.setPreferredSize(new Dimension(100,112));
		menuPanel_.setBackground(Colors.BACKGROUND);
		menuPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 50,12)); 
		vehiclePanel_.add(menuPanel_);
		
		//stop button
		stopBtn_.setPreferredSize(new Dimension(90,40));
		stopBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		stopBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		stopBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		stopBtn_.setMargin(Margins.NO_MARGINS);
		stopBtn_.setText("Stop");
		menuPanel_.add(stopBtn_);
		
		
		//home button
		homeBtn_.setPreferredSize(new Dimension(90,40));
		homeBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		homeBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		homeBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		homeBtn_.setMargin(Margins.NO_MARGINS);
		homeBtn_.setText("Home");
		menuPanel_.add(homeBtn_);
		
		//map panel
		mapPanel_.setPreferredSize(new Dimension(100,120));
		mapPanel_.setBackground(Colors.BACKGROUND);
		mapPanel_.setBorder(BorderFactory.createEtchedBorder());
		mapPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5,5));
		controlPanel_.add(mapPanel_);
		
		//zoom out button
		zoomOutBtn_.setPreferredSize(new Dimension(32,32));
		zoomOutBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		zoomOutBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		zoomOutBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		zoomOutBtn_.setMargin(Margins.NO_MARGINS);
		zoomOutBtn_.setText("-");
		mapPanel_.add(zoomOutBtn_);
		
		//zoom in button
		zoomInBtn_.setPreferredSize(new Dimension(32,32));
		zoomInBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		zoomInBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		zoomInBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		zoomInBtn_.setMargin(Margins.NO_MARGINS);
		zoomInBtn_.setText("+");
		mapPanel_.add(zoomInBtn_);
		
		//panleft button
		panLeftBtn_.setPreferredSize(new Dimension(32,32));
		panLeftBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		panLeftBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		panLeftBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		panLeftBtn_.setMargin(Margins.NO_MARGINS);
		panLeftBtn_.setText("<");
		mapPanel_.add(panLeftBtn_);
		
		//pan right
		panRightBtn_.setPreferredSize(new Dimension(32,32));
		panRightBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		panRightBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		panRightBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		panRightBtn_.setMargin(Margins.NO_MARGINS);
		panRightBtn_.setText(">");
		mapPanel_.add(panRightBtn_);
		
		//pan down
		panDownBtn_.setPreferredSize(new Dimension(32,32));
		panDownBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		panDownBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		panDownBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		panDownBtn_.setMargin(Margins.NO_MARGINS);
		panDownBtn_.setText("v");
		mapPanel_.add(panDownBtn_);
		
		//pan up
		panUpBtn_.setPreferredSize(new Dimension(32,32));
		panUpBtn_.setFont(Fonts.SANS_SERIF_BOLD_16);
		panUpBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		panUpBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		panUpBtn_.setMargin(Margins.NO_MARGINS);
		panUpBtn_.setText("^");
		mapPanel_.add(panUpBtn_);
		
		// The 270-pixel-high drawing area plus 5-pixel gaps fills the 280-pixel sim row. Double
		// buffering cuts flicker when the track is redrawn.
		drawPanel_.setPreferredSize(new Dimension(470,270));
        drawPanel_.setBackground(Colors.FOOTER_STEP);
        drawPanel_.setDoubleBuffered(true);
        drawPanel_.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        simPanel_.add(drawPanel_);

        // The six labels total 360 pixels, which with 5-pixel gaps fits on one 470-pixel line.
        dataPanel_.setPreferredSize(new Dimension(470,35));
        dataPanel_.setBackground(Colors.BACKGROUND);
        dataPanel_.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        footerPanel_.add(dataPanel_);
        
        positionLabel_.setPreferredSize(new Dimension(55,20));
        positionLabel_.setFont(new Font("SansSerif",Font.BOLD,12));
        positionLabel_.setHorizontalAlignment(SwingConstants.LEFT);
        positionLabel_.setText("Position:");
        dataPanel_.add(positionLabel_);
        
        positionValue_.setPreferredSize(new Dimension(75,20));
        positionValue_.setFont(new Font("SansSerif",Font.BOLD,12));
        positionValue_.setHorizontalAlignment(SwingConstants.LEFT);
        // The value labels show this placeholder until other code sets their text through the
        // getters at the end of the class.
        positionValue_.setText("N/A");
        dataPanel_.add(positionValue_);
        
        speedLabel_.setPreferredSize(new Dimension(45,20));
        speedLabel_.setFont(new Font("SansSerif",Font.BOLD,12));
        speedLabel_.setHorizontalAlignment(SwingConstants.LEFT);
        speedLabel_.setText("Speed:");
        dataPanel_.add(speedLabel_);
        
        speedValue_.setPreferredSize(new Dimension(75,20));
        speedValue_.setFont(new Font("SansSerif",Font.BOLD,12));
        speedValue_.setHorizontalAlignment(SwingConstants.LEFT);
        speedValue_.setText("N/A");
        dataPanel_.add(speedValue_);

        headingLabel_.setPreferredSize(new Dimension(55,20));
        headingLabel_.setFont(new Font("SansSerif",Font.BOLD,12));
        headingLabel_.setHorizontalAlignment(SwingConstants.LEFT);
        headingLabel_.setText("Heading:");
        dataPanel_.add(headingLabel_);

        headingValue_.setPreferredSize(new Dimension(55,20));
        headingValue_.setFont(new Font("SansSerif",Font.BOLD,12));
        headingValue_.setHorizontalAlignment(SwingConstants.LEFT);
        headingValue_.setText("N/A");
        dataPanel_.add(headingValue_);
		
		
		// Listeners are wired last, after every button is built and placed.
		addActionListeners();
	}
	
	/**
	 * add action listeners for buttons
	 *
	 */
	private void addActionListeners()
	{
		// Every button shares this one listener, and actionPerformed tells them apart by object
		// identity.
		forwardBtn_.addActionListener(this);
		hardLeftBtn_.addActionListener(this);
		leftBtn_.addActionListener(this);
		centerBtn_.addActionListener(this);
		rightBtn_.addActionListener(this);
		hardRightBtn_.addActionListener(this);
		reverseBtn_.addActionListener(this);
		stopBtn_.addActionListener(this);
		homeBtn_.addActionListener(this);
		zoomOutBtn_.addActionListener(this);
		zoomInBtn_.addActionListener(this);
		panLeftBtn_.addActionListener(this);
		panRightBtn_.addActionListener(this);
		panDownBtn_.addActionListener(this);
		panUpBtn_.addActionListener(this);
	}
	
	/**
	 * actionPerformed, called when button is pressed, outputs
	 * to the simulator server the corresponding key state
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The cast holds because only JButtons register this listener. Any other event source
		// would throw ClassCastException here.
		JButton btn = ((JButton)e.getSource());
		
		// Buttons are matched by reference, so the label text plays no part in which branch runs.
		if(btn == forwardBtn_)
		{
			System.out.println("Forward Button Pressed.");
			// Clearing first means only the newly pressed key's flag is set in the state that goes
			// out.
			applet_.vcsimKey().clear();//release all keys
			// The value 0x01 marks this key as pressed in the key state.
			applet_.vcsimKey().setForward((byte)0x01);
			// Writes the whole key state through the applet's connection socket and output stream.
			// The same serialize call ends each drive, steer and Stop branch.
			applet_.vcsimKey().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
		}
		else if(btn == hardLeftBtn_)
		{
			System.out.println("Hard Left Button Pressed.");
			applet_.vcsimKey().clear();
			applet_.vcsimKey().setHardLeft((byte)0x01);
			applet_.vcsimKey().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
		}
		else if(btn == leftBtn_)			
		{
			System.out.println("Left Button Pressed.");
			applet_.vcsimKey().clear();
			applet_.vcsimKey().setLeft((byte)0x01);
			applet_.vcsimKey().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
		}
		else if(btn == centerBtn_)
		{
			System.out.println("Center Button Pressed.");
			applet_.vcsimKey().clear();
			applet_.vcsimKey().setCenter((byte)0x01);
			applet_.vcsimKey().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
		}
		else if(btn == rightBtn_)
		{
			System.out.println("Right Button Pressed.");
			applet_.vcsimKey().clear();
			applet_.vcsimKey().setRight((byte)0x01);
			applet_.vcsimKey().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
		}
		else if(btn == hardRightBtn_)
		{
			System.out.println("Hard Right Button Pressed.");
			applet_.vcsimKey().clear();
			applet_.vcsimKey().setHardRight((byte)0x01);
			applet_.vcsimKey().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
		}
		else if(btn == reverseBtn_)
		{
			System.out.println("V Button Pressed.");
			applet_.vcsimKey().clear();
			applet_.vcsimKey().setReverse((byte)0x01);
			applet_.vcsimKey().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
		}
		else if(btn == stopBtn_)
		{
			System.out.println("Stop Button Pressed.");
			applet_.vcsimKey().clear();
			applet_.vcsimKey().setStop((byte)0x01);
			applet_.vcsimKey().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
		}
		else if(btn == homeBtn_)
		{
			System.out.println("Home Button Pressed.");
			// Home, too, clears the key state first, so it goes out with no drive or steer flag
			// left set by the last press. The pan offsets then return to zero.
			applet_.vcsimKey().clear();
			applet_.vcsimKey().setHome((byte)0x01);
			applet_.vcsimKey().serialize(applet_.navconCom().inxSocket(), applet_.navconCom().outp());
			// The flag lives on the event class, not on an instance, so resetting it here affects
			// how every later position event is handled.
			JAPI_VCSIM_OUT_POSATT_Event.setInit(false);
			// Together with the next line, this puts the view offset back to zero on both axes.
			applet_.setPanOffsetX(0);
			applet_.setPanOffsetY(0);
		}
		else if(btn == zoomOutBtn_)
		{
			// Zoom out never takes the factor below 1. For example, 2 becomes 1, and at 1 the
			// press only prints the current value.
			if(JAPI_VCSIM_OUT_POSATT_Event.factor() > 1)
			{
				JAPI_VCSIM_OUT_POSATT_Event.setFactor(JAPI_VCSIM_OUT_POSATT_Event.factor()-1);
			}
			System.out.println("factor: "+JAPI_VCSIM_OUT_POSATT_Event.factor());
		}
		else if(btn == zoomInBtn_)
		{
			// Zoom in has no upper limit, and each press adds 1 to the shared factor.
			JAPI_VCSIM_OUT_POSATT_Event.setFactor(JAPI_VCSIM_OUT_POSATT_Event.factor()+1);
			System.out.println("factor: "+JAPI_VCSIM_OUT_POSATT_Event.factor());
		}
		else if(btn == panLeftBtn_)
		{
			// Each pan step is 45% of the drawing panel's current width. At 470 pixels, 0.9 × 470
			// / 2 = 211.5, so an offset of 0 becomes (int)(-211.5) = -211, because the cast
			// truncates toward zero.
			applet_.setPanOffsetX((int)(applet_.panOffsetX() - ( (0.9 * drawPanel_.getWidth()) /2 )));
		}
		else if(btn == panRightBtn_)
		{
			// The cast applies to the sum, so rounding does not accumulate evenly. From -211,
			// adding 211.5 gives 0.5, which truncates to 0.
			applet_.setPanOffsetX((int)(applet_.panOffsetX() + ( (0.9 * drawPanel_.getWidth()) /2 )));
		}
		else if(btn == panDownBtn_)
		{
			// Down lowers the Y offset and up raises it. At a height of 270 pixels the step is
			// 121.5, so 0 becomes -121 after truncation.
			applet_.setPanOffsetY((int)(applet_.panOffsetY() - ( (0.9 * drawPanel_.getHeight()) /2 )));
		}
		else if(btn == panUpBtn_)
		{
			applet_.setPanOffsetY((int)(applet_.panOffsetY() + ( (0.9 * drawPanel_.getHeight()) /2 )));
		}
	}
	
	/**
	 * @return returns drawPanel_
	 */
	public JPanel drawPanel()
	{
		// Returns the live panel itself, so a caller draws directly into the component shown on
		// screen.
		return (drawPanel_);
	}
	
    /**
     * Returns the live label, so a caller that sets its text updates the footer readout directly.
     */
    public JLabel positionValue()
    {
    	return(positionValue_);
    }
    
    public JLabel speedValue()
    {
    	return(speedValue_);
    }

    public JLabel headingValue()
    {
    	return(headingValue_);
    }
}
