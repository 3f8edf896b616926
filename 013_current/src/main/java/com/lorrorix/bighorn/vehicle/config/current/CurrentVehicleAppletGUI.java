package com.lorrorix.bighorn.vehicle.config.current;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Vehicle selection panel with three parts: a title row, a middle CardLayout holding a wait card
 * and a selection card, and an Exit/Apply footer. All actions go to applet_, which reads and fills
 * the labels and list through the accessors below.
 */
public class CurrentVehicleAppletGUI extends javax.swing.JPanel
{
	private static final long serialVersionUID = 1L;
	CurrentVehicleApplet applet_;

	public CurrentVehicleAppletGUI(CurrentVehicleApplet applet_)
	{
		// initComponents runs before applet_ is assigned. This works only because the listeners
		// read applet_ when they fire, not when they are built.
		this.initComponents();
		// The next two calls register the cards again under "waitPanel" and "screenPanel". The
		// show methods look cards up by getName(), so these strings must match the names set in
		// initComponents.
		this.applet_ = applet_;
		((CardLayout) middlePanel_.getLayout()).addLayoutComponent(middleWaitPanel_, "waitPanel");
		((CardLayout) middlePanel_.getLayout()).addLayoutComponent(middleScreenPanel_, "screenPanel");
	}

	/**
	 * The top-level FlowLayout has zero gaps and 480-wide children, so it stacks one child per
	 * row: 40 + 355 + 45 + 40 = 480, the panel's preferred height. In the Font calls, style 1 is
	 * bold and 0 is plain.
	 */
	private void initComponents()// GEN-BEGIN:initComponents
	{
		topPanel_ = new javax.swing.JPanel();
		stepLabel_ = new javax.swing.JLabel();
		middlePanel_ = new javax.swing.JPanel();
		middleWaitPanel_ = new javax.swing.JPanel();
		defaultLabel_1 = new javax.swing.JLabel();
		middleScreenPanel_ = new javax.swing.JPanel();
		currentVehiclePanel_ = new javax.swing.JPanel();
		jPanel1 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jPanel2 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		currentNameValueLabel_ = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();
		currentModelValueLabel_ = new javax.swing.JLabel();
		selectionPanel_ = new javax.swing.JPanel();
		jLabel6 = new javax.swing.JLabel();
		backPanel_ = new javax.swing.JPanel();
		configurationListScrollPane_ = new javax.swing.JScrollPane();
		configurationList_ = new javax.swing.JList();
		currentVehiclePanel_1 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		newVehConfigLabel_ = new javax.swing.JLabel();
		jPanel4 = new javax.swing.JPanel();
		newNameLabel_ = new javax.swing.JLabel();
		newNameValueLabel_ = new javax.swing.JLabel();
		newModelLabel_ = new javax.swing.JLabel();
		newModelValueLabel_ = new javax.swing.JLabel();
		bottomPanel_ = new javax.swing.JPanel();
		footerPanel_ = new javax.swing.JPanel();
		footerLeftPanel_ = new javax.swing.JPanel();
		exitBtn_ = new javax.swing.JButton();
		footerRightPanel_ = new javax.swing.JPanel();
		applyBtn_ = new javax.swing.JButton();

		setBackground(new java.awt.Color(255, 252, 235));
		setMinimumSize(new java.awt.Dimension(480, 480));
		setPreferredSize(new java.awt.Dimension(480, 480));
		setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

		topPanel_.setBackground(new java.awt.Color(255, 252, 235));
		topPanel_.setMinimumSize(new java.awt.Dimension(217, 60));
		topPanel_.setPreferredSize(new java.awt.Dimension(480, 40));
		topPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 10));

		stepLabel_.setFont(new java.awt.Font("Dialog", 1, 18));
		stepLabel_.setHorizontalAlignment(SwingConstants.CENTER);
		stepLabel_.setText("Select Current Vehicle");
		topPanel_.add(stepLabel_);

		add(topPanel_);

		middlePanel_.setBackground(new java.awt.Color(255, 252, 235));
		middlePanel_.setName("Default");
		// This explicit 355 decides the middle area's height in the stack, not the 378 given to
		// each card.
		middlePanel_.setPreferredSize(new java.awt.Dimension(480, 355));
		middlePanel_.setLayout(new java.awt.CardLayout());

		middleWaitPanel_.setBackground(new java.awt.Color(255, 252, 235));
		middleWaitPanel_.setName("waitPanel");
		middleWaitPanel_.setPreferredSize(new java.awt.Dimension(480, 378));
		middleWaitPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 150));

		defaultLabel_1.setText("Please Wait...");
		middleWaitPanel_.add(defaultLabel_1);

		// CardLayout shows the first card added, so the screen starts on "Please Wait..." until
		// showSelectCurrentConfigurationScreen is called.
		middlePanel_.add(middleWaitPanel_, "card2");

		middleScreenPanel_.setBackground(new java.awt.Color(255, 252, 235));
		middleScreenPanel_.setName("screenPanel");
		middleScreenPanel_.setPreferredSize(new java.awt.Dimension(480, 378));

		currentVehiclePanel_.setBackground(new java.awt.Color(255, 252, 235));
		currentVehiclePanel_.setName("Default");
		currentVehiclePanel_.setPreferredSize(new java.awt.Dimension(470, 80));
		currentVehiclePanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 0));

		jPanel1.setBackground(new java.awt.Color(255, 252, 235));
		jPanel1.setPreferredSize(new java.awt.Dimension(470, 25));
		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 5));

		jLabel1.setText("Current Vehicle");
		jPanel1.add(jLabel1);

		currentVehiclePanel_.add(jPanel1);

		jPanel2.setBackground(new java.awt.Color(255, 252, 235));
		jPanel2.setPreferredSize(new java.awt.Dimension(470, 70));
		// 70 + 390 = 460 fits the 470 width with zero gap, so each caption/value pair takes one
		// row and the Model pair wraps: two 25-high rows in a 70-high panel.
		jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

		jLabel2.setFont(new java.awt.Font("SansSerif", 0, 18));
		jLabel2.setText("Name ");
		jLabel2.setPreferredSize(new java.awt.Dimension(70, 25));
		jPanel2.add(jLabel2);

		currentNameValueLabel_.setFont(new java.awt.Font("SansSerif", 0, 18));
		// Placeholder text that stays until the applet sets the real name.
		currentNameValueLabel_.setText("Joe's Tractor");
		currentNameValueLabel_.setPreferredSize(new java.awt.Dimension(390, 25));
		jPanel2.add(currentNameValueLabel_);

		jLabel3.setFont(new java.awt.Font("SansSerif", 0, 18));
		jLabel3.setText("Model");
		jLabel3.setPreferredSize(new java.awt.Dimension(70, 25));
		jPanel2.add(jLabel3);

		currentModelValueLabel_.setFont(new java.awt.Font("SansSerif", 0, 18));
		currentModelValueLabel_.setText("Wheeled Tractor");
		currentModelValueLabel_.setPreferredSize(new java.awt.Dimension(390, 25));
		jPanel2.add(currentModelValueLabel_);

		currentVehiclePanel_.add(jPanel2);

		middleScreenPanel_.add(currentVehiclePanel_);

		selectionPanel_.setBackground(new java.awt.Color(255, 252, 235));
		selectionPanel_.setName("Create Vehicle Name");
		selectionPanel_.setPreferredSize(new java.awt.Dimension(470, 185));
		selectionPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 5));

		jLabel6.setText("Available Vehicles");
		selectionPanel_.add(jLabel6);

		backPanel_.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		backPanel_.setPreferredSize(new java.awt.Dimension(470, 150));
		backPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 3, 3));

		configurationListScrollPane_.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		configurationListScrollPane_.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		configurationListScrollPane_.setPreferredSize(new java.awt.Dimension(460, 140));
		configurationList_.setFont(new java.awt.Font("SansSerif", 0, 24));
		configurationList_.setVisibleRowCount(2);
		// Every change of the selection, by mouse or keyboard, refreshes the New Vehicle labels.
		configurationList_.addListSelectionListener(new javax.swing.event.ListSelectionListener()
		{
			@Override
			public void valueChanged(javax.swing.event.ListSelectionEvent event)
			{
				applet_.updateNewLabels();
			}
		});
		configurationListScrollPane_.setViewportView(configurationList_);

		backPanel_.add(configurationListScrollPane_);

		selectionPanel_.add(backPanel_);

		middleScreenPanel_.add(selectionPanel_);

		currentVehiclePanel_1.setBackground(new java.awt.Color(255, 252, 235));
		currentVehiclePanel_1.setName("Default");
		currentVehiclePanel_1.setPreferredSize(new java.awt.Dimension(470, 95));
		currentVehiclePanel_1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 0));

		jPanel3.setBackground(new java.awt.Color(255, 252, 235));
		jPanel3.setPreferredSize(new java.awt.Dimension(470, 25));
		jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 5));

		newVehConfigLabel_.setText("New Vehicle");
		jPanel3.add(newVehConfigLabel_);

		currentVehiclePanel_1.add(jPanel3);

		jPanel4.setBackground(new java.awt.Color(255, 252, 235));
		jPanel4.setPreferredSize(new java.awt.Dimension(470, 70));
		jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

		newNameLabel_.setFont(new java.awt.Font("SansSerif", 0, 18));
		newNameLabel_.setText("Name ");
		newNameLabel_.setPreferredSize(new java.awt.Dimension(70, 25));
		jPanel4.add(newNameLabel_);

		newNameValueLabel_.setFont(new java.awt.Font("SansSerif", 0, 18));
		newNameValueLabel_.setText("Joe's Tractor");
		newNameValueLabel_.setPreferredSize(new java.awt.Dimension(390, 25));
		jPanel4.add(newNameValueLabel_);

		newModelLabel_.setFont(new java.awt.Font("SansSerif", 0, 18));
		newModelLabel_.setText("Model");
		newModelLabel_.setPreferredSize(new java.awt.Dimension(70, 25));
		jPanel4.add(newModelLabel_);

		newModelValueLabel_.setFont(new java.awt.Font("SansSerif", 0, 18));
		newModelValueLabel_.setText("Wheeled Tractor");
		newModelValueLabel_.setPreferredSize(new java.awt.Dimension(390, 25));
		jPanel4.add(newModelValueLabel_);

		currentVehiclePanel_1.add(jPanel4);

		middleScreenPanel_.add(currentVehiclePanel_1);

		middlePanel_.add(middleScreenPanel_, "card3");

		add(middlePanel_);

		bottomPanel_.setBackground(new java.awt.Color(255, 252, 235));
		bottomPanel_.setPreferredSize(new java.awt.Dimension(480, 45));
		bottomPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		add(bottomPanel_);

		footerPanel_.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		footerPanel_.setPreferredSize(new java.awt.Dimension(480, 40));
		footerPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

		// 240 + 235 = 475 fits the 480-wide footer with zero gaps, so Exit and Apply share one
		// row.
		footerLeftPanel_.setPreferredSize(new java.awt.Dimension(240, 35));
		footerLeftPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 3, 3));

		exitBtn_.setFont(new java.awt.Font("SansSerif", 1, 15));
		exitBtn_.setForeground(new java.awt.Color(0, 100, 150));
		exitBtn_.setText("Exit");
		exitBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		exitBtn_.setMargin(new java.awt.Insets(2, 0, 2, 0));
		exitBtn_.setPreferredSize(new java.awt.Dimension(100, 30));
		// An action listener, so a press from the keyboard reaches applet_.exit() as a click does,
		// and the same holds for Apply.
		exitBtn_.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent event)
			{
				applet_.exit();
			}
		});
		footerLeftPanel_.add(exitBtn_);

		footerPanel_.add(footerLeftPanel_);

		footerRightPanel_.setPreferredSize(new java.awt.Dimension(235, 35));
		footerRightPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 3, 3));

		applyBtn_.setFont(new java.awt.Font("SansSerif", 1, 15));
		applyBtn_.setForeground(new java.awt.Color(0, 100, 150));
		applyBtn_.setText("Apply");
		applyBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		applyBtn_.setMargin(new java.awt.Insets(2, 0, 2, 0));
		applyBtn_.setPreferredSize(new java.awt.Dimension(100, 30));
		applyBtn_.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent event)
			{
				applet_.apply();
			}
		});
		footerRightPanel_.add(applyBtn_);

		footerPanel_.add(footerRightPanel_);

		add(footerPanel_);

	}// GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton exitBtn_;
	private JButton applyBtn_;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel6;
	private JLabel defaultLabel_1;
	private JLabel currentModelValueLabel_;
	private JLabel currentNameValueLabel_;
	private JLabel stepLabel_;
	private JPanel backPanel_;
	private JPanel bottomPanel_;
	private JPanel currentVehiclePanel_;
	private JPanel currentVehiclePanel_1;
	private JPanel selectionPanel_;
	private JPanel footerPanel_;
	private JPanel footerLeftPanel_;
	private JPanel footerRightPanel_;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel middlePanel_;
	private JPanel middleScreenPanel_;
	private JPanel middleWaitPanel_;
	private JPanel topPanel_;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JLabel newModelLabel_;
	private JLabel newModelValueLabel_;
	private JLabel newNameLabel_;
	private JLabel newNameValueLabel_;
	private JLabel newVehConfigLabel_;
	private JScrollPane configurationListScrollPane_;
	private JList configurationList_;

	// End of variables declaration//GEN-END:variables

	public void showSelectCurrentConfigurationScreen()
	{
		((CardLayout) middlePanel_.getLayout()).show(middlePanel_, this.middleScreenPanel_.getName());
	}

	/**
	 * Both show methods pass the card's getName(). If a card is renamed without changing the name
	 * registered in the constructor, CardLayout.show finds no match and the screen does not
	 * switch.
	 */
	public void showWaitScreen()
	{
		((CardLayout) middlePanel_.getLayout()).show(middlePanel_, this.middleWaitPanel_.getName());
	}

	/**
	 * These accessors return the live components, so changes made through them appear on screen
	 * directly and belong on the Swing event thread.
	 */
	public JList configurationList()
	{
		return configurationList_;
	}

	public JLabel currentNameValueLabel()
	{
		return currentNameValueLabel_;
	}

	public JLabel currentModelValueLabel()
	{
		return currentModelValueLabel_;
	}

	public JLabel newNameValueLabel()
	{
		return newNameValueLabel_;
	}

	public JLabel newModelValueLabel()
	{
		return newModelValueLabel_;
	}

	public void setCurrentConfigurationName(String name)
	{
		currentNameValueLabel_.setText(name);
	}

	/**
	 * The name is held only by the label, so this returns the displayed text, including the
	 * placeholder before any set.
	 */
	public String getCurrentConfigurationName()
	{
		return currentNameValueLabel_.getText();
	}

	public void setCurrentConfigurationType(String type)
	{
		currentModelValueLabel_.setText(type);
	}

}
