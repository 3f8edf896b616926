/*
 * Builds the fixed-size Swing panel for the database logging screen: a title header, a vehicle
 * name and model block, a card panel holding one scrollable table page, and a footer with Exit and
 * Help buttons. The constructor creates every component, passes them to initComponents for sizing
 * and nesting, and then sets the table panel's height from its rows. Button clicks go to the
 * owning DbLoggingApplet. The accessors hand out the labels, card panel and table panel so they
 * can be filled with data. card_ only records a page index, and nothing here switches the card
 * that is shown.
 */
package com.lorrorix.bighorn.vehicle.config.db.logging;

import com.lorrorix.bighorn.common.ui.constants.Colors;
import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.common.ui.constants.Fonts;
import com.lorrorix.common.ui.CardPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class DbLoggingAppletGUI extends JPanel
		implements ActionListener, MouseListener {
	
    private static final long serialVersionUID = 1L;

    /**
     * Receives exit and help requests from actionPerformed; it is assigned before initComponents
     * registers the button listeners.
     */
    private DbLoggingApplet applet_;
    
    /**
     * Page index from DbLoggingDataPage; setCard changes only this value, not the card cPanel_
     * displays.
     */
    private int     card_;
    private JPanel	headerPanel_;
    private JPanel	topPanel_;
    private JPanel	middlePanel_;
    private JPanel	footerPanel_;

    private JLabel	titleLabel_;
    
 	private JLabel	currentVehicleLabel_;
	private JLabel	nameLabel_;
	private JLabel	nameValueLabel_;
	private JLabel	modelLabel_;
	private JLabel	modelValueLabel_;

    /**
     * Holds pages by name; its only card is tableScrollPane_, registered under the string
     * NAMES[PARAM_PAGE] rather than the int index.
     */
    private CardPanel	cPanel_;
    private JScrollPane tableScrollPane_;
    private JPanel		tablePanel_;
    
	private JPanel footerLeftPanel_;
    private JButton exitBtn_;
    private JPanel	footerRightPanel_;
    private JButton helpBtn_;

	public DbLoggingAppletGUI(DbLoggingApplet applet)
	{
		// PARAM_PAGE is the only card added to cPanel_ in initComponents.
		card_ = DbLoggingDataPage.PARAM_PAGE;
		// Every component must exist before initComponents runs, because it configures and nests
		// these objects without creating any.
		headerPanel_ = new JPanel();
		topPanel_ = new JPanel();
		middlePanel_ = new JPanel();
		footerPanel_ = new JPanel();
		titleLabel_ = new JLabel();
		
		currentVehicleLabel_	= new JLabel();
		nameLabel_				= new JLabel();
		nameValueLabel_			= new JLabel();
		modelLabel_				= new JLabel();
		modelValueLabel_		= new JLabel();
		
		cPanel_ = new CardPanel();
		tableScrollPane_ = new JScrollPane();
		tablePanel_ = new JPanel();
		
		footerLeftPanel_ = new JPanel();
		exitBtn_ = new JButton();
		footerRightPanel_ = new JPanel();
		helpBtn_ = new JButton();
				
		applet_ = applet;
		initComponents();	
		// size the table panel to the total height of its rows
		int tableHeight = 0;
		// Counts only the components already in tablePanel_ when the constructor runs; for
		// example, three rows of preferred height 20 give 60, and no rows give 0.
		for (int r=0; r < tablePanel_.getComponentCount(); r++)
			tableHeight += tablePanel_.getComponent(r).getPreferredSize().height;
		
		// The width stays at the 470 set in initComponents and only the height changes, which sets
		// how far the always-shown vertical scroll bar can move.
		tablePanel_.setPreferredSize(new Dimension(
				tablePanel_.getPreferredSize().width, tableHeight));
	}
	
	private void initComponents()
	{
		setPreferredSize(new Dimension(Dimensions.WIDTH, Dimensions.HEIGHT));
		// Zero gaps and full-width children make each of the four section panels wrap onto its own
		// row; their heights of 50, 55, 335 and 40 stack to 480 pixels.
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		headerPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 50));
		headerPanel_.setBackground(Colors.BACKGROUND);
		headerPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 10));
		add(headerPanel_);
		
		topPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 55));
		topPanel_.setBackground(Colors.BACKGROUND);
		topPanel_.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		add(topPanel_);
		
		middlePanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 335));
		middlePanel_.setBackground(Colors.BACKGROUND);
		middlePanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		add(middlePanel_);	

		footerPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 40));
		footerPanel_.setBorder(BorderFactory.createEtchedBorder());
		footerPanel_.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(footerPanel_);		

		titleLabel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 40));
		titleLabel_.setFont(Fonts.TITLE_FONT);
		titleLabel_.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel_.setText("Database Logging");
		headerPanel_.add(titleLabel_);	

		//TOP
		currentVehicleLabel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 15));
		currentVehicleLabel_.setFont(new Font("SansSerif", Font.PLAIN, 10));
		currentVehicleLabel_.setHorizontalAlignment(SwingConstants.LEFT);
		currentVehicleLabel_.setText("Current Vehicle");
		// The full-width heading takes the first row of topPanel_, which pushes the name and model
		// pairs onto the rows beneath it.
		topPanel_.add(currentVehicleLabel_);
		
		// Each 75-pixel caption sits beside a 390-pixel value label; the value text set below
		// stays on screen until a caller replaces it through nameValueLabel() or
		// modelValueLabel().
		nameLabel_.setPreferredSize(new Dimension(75, 20));
		nameLabel_.setFont(new Font("SansSerif", Font.PLAIN, 12));
		nameLabel_.setHorizontalAlignment(SwingConstants.LEFT);
		nameLabel_.setText("Name");
		topPanel_.add(nameLabel_);
		
		nameValueLabel_.setPreferredSize(new Dimension(390, 20));
		nameValueLabel_.setFont(new Font("SansSerif", Font.PLAIN, 12));
		nameValueLabel_.setHorizontalAlignment(SwingConstants.LEFT);
		nameValueLabel_.setText("Demo Tractor");
		topPanel_.add(nameValueLabel_);
		
		modelLabel_.setPreferredSize(new Dimension(75, 20));
		modelLabel_.setFont(new Font("SansSerif", Font.PLAIN, 12));
		modelLabel_.setHorizontalAlignment(SwingConstants.LEFT);
		modelLabel_.setText("Model");
		topPanel_.add(modelLabel_);
		
		modelValueLabel_.setPreferredSize(new Dimension(390, 20));
		modelValueLabel_.setFont(new Font("SansSerif", Font.PLAIN, 12));
		modelValueLabel_.setHorizontalAlignment(SwingConstants.LEFT);
		modelValueLabel_.setText("Demo Tractor Model");
		topPanel_.add(modelValueLabel_);

		//MIDDLE
		cPanel_.setPreferredSize(new Dimension(470, 325));
		cPanel_.setBackground(Colors.BACKGROUND);
		middlePanel_.add(cPanel_);
		
		//DATA PAGE
		tableScrollPane_.setPreferredSize(new Dimension(470, 325));
		// With horizontal scrolling off, content wider than the 470-pixel viewport is clipped
		// rather than scrolled.
		tableScrollPane_.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		tableScrollPane_.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);		
		tableScrollPane_.setBorder(BorderFactory.createEtchedBorder());
		cPanel_.add(DbLoggingDataPage.NAMES[DbLoggingDataPage.PARAM_PAGE],
				tableScrollPane_);		
		
		tablePanel_.setPreferredSize(new Dimension(470, 325));
		// Rows are laid left to right with no gaps, so rows as wide as the panel stack one per
		// line.
		tablePanel_.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		tableScrollPane_.setViewportView(tablePanel_);	
		
		//FOOTER
		footerLeftPanel_.setPreferredSize(new Dimension(237, 35));
		footerLeftPanel_.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
		// The two 237-pixel halves split the footer, with Exit flush left and Help flush right.
		footerPanel_.add(footerLeftPanel_);
		
		exitBtn_.setPreferredSize(new Dimension(100, 30));
		exitBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		exitBtn_.setFont(Fonts.FOOTER_BTN_FONT);
		exitBtn_.setText("Exit");
		footerLeftPanel_.add(exitBtn_);
		
		footerRightPanel_.setPreferredSize(new Dimension(237, 35));
		footerRightPanel_.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 2));
		footerPanel_.add(footerRightPanel_);
	
		helpBtn_.setPreferredSize(new Dimension(100, 30));
		helpBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		helpBtn_.setFont(Fonts.FOOTER_BTN_FONT);
		helpBtn_.setText("Help");
		// Help starts disabled, so its branch in actionPerformed only runs after something enables
		// the button.
		helpBtn_.setEnabled(false);
		footerRightPanel_.add(helpBtn_);
		
		addActionListeners();
	}
	
	private void addActionListeners()
	{
		exitBtn_.addActionListener(this);
		helpBtn_.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// The cast holds because this listener is attached only to the two JButtons; an event from
		// a source of any other type would throw ClassCastException.
		JButton source = (JButton) e.getSource();
		
		if (source == exitBtn_)
			applet_.exit();

		else if (source == helpBtn_)
			applet_.help();
	}
	
	/**
	 * Empty handlers satisfy MouseListener, so no mouse event has any effect here.
	 */
	public void mouseReleased(MouseEvent e) {}
	public void mouseClicked(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}	
	
	/**
	 * The accessors return the live components, so text or children set through them change the
	 * displayed panel directly.
	 */
	public int card()						{return card_;}
	public CardPanel cPanel()				{return cPanel_;}
	public JPanel tablePanel()				{return tablePanel_;}
	
	public JLabel currentVehicleLabel()		{return currentVehicleLabel_;}
	public JLabel nameLabel()				{return nameLabel_;}
	public JLabel nameValueLabel()			{return nameValueLabel_;}
	public JLabel modelLabel()				{return modelLabel_;}
	public JLabel modelValueLabel()			{return modelValueLabel_;}
	
	public void setCard(int card)			{card_ = card;}
}
