/*
 * Builds a fixed 480 by 480 Swing panel for choosing a vehicle. It stacks a title strip, a card
 * area that switches between a Please Wait message and the selection screen, an empty spacer, and
 * an Exit/Apply footer. The selection screen shows the current vehicle's name and model, a
 * scrolling list of available vehicles, and the name and model of the new pick. List selection
 * changes and both buttons call back into the CurrentVehicleApplet held in applet_. The accessors
 * and the two show methods let other code fill the list and labels and flip the cards.
 */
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

public class CurrentVehicleAppletGUI extends javax.swing.JPanel
{
	private static final long serialVersionUID = 1L;
	/**
	 * Receives every user action on this panel: list selection, Exit and Apply. It is null while
	 * initComponents runs and is set once, in the constructor.
	 */
	CurrentVehicleApplet applet_;

	public CurrentVehicleAppletGUI(CurrentVehicleApplet applet_)
	{
		// initComponents runs before applet_ is assigned. This works only because the listeners
		// read applet_ when they fire, not when they are built.
		this.initComponents();
		// The two statements after this assignment register the cards a second time, under
		// waitPanel and screenPanel. Those are also the panels' component names, and the show
		// methods look cards up by component name; initComponents added the cards only as card2
		// and card3.
		this.applet_ = applet_;
		((CardLayout) middlePanel_.getLayout()).addLayoutComponent(middleWaitPanel_, "waitPanel");
		((CardLayout) middlePanel_.getLayout()).addLayoutComponent(middleScreenPanel_, "screenPanel");
	}

	/**
	 * The top-level FlowLayout has zero gaps and 480-wide children, so it stacks one child per
	 * row: 40 + 355 + 45 + 40 = 480, the panel's preferred height.
	 */
	private void initComponents()// GEN-BEGIN:initComponents
	{
		topPanel_ = new javax.swing.JPanel();
		stepLabel_ = new javax.swing.JLabel();
		middlePanel_ = new javax.swing.JPanel();
		middleWaitPanel_ = new javax.swing.JPanel();
		pleaseWaitLabel_ = new javax.swing.JLabel();
		middleScreenPanel_ = new javax.swing.JPanel();
		currentVehiclePanel_ = new javax.swing.JPanel();
		currentVehicleTitlePanel_ = new javax.swing.JPanel();
		currentVehicleLabel_ = new javax.swing.JLabel();
		currentVehicleValuesPanel_ = new javax.swing.JPanel();
		currentNameLabel_ = new javax.swing.JLabel();
		currentNameValueLabel_ = new javax.swing.JLabel();
		currentModelLabel_ = new javax.swing.JLabel();
		currentModelValueLabel_ = new javax.swing.JLabel();
		selectionPanel_ = new javax.swing.JPanel();
		availableVehiclesLabel_ = new javax.swing.JLabel();
		backPanel_ = new javax.swing.JPanel();
		configurationListScrollPane_ = new javax.swing.JScrollPane();
		configurationList_ = new javax.swing.JList();
		newVehiclePanel_ = new javax.swing.JPanel();
		newVehicleTitlePanel_ = new javax.swing.JPanel();
		newVehConfigLabel_ = new javax.swing.JLabel();
		newVehicleValuesPanel_ = new javax.swing.JPanel();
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
		// The parent's FlowLayout places this strip at its preferred 480 by 40, so the 217 by 60
		// minimum does not enter that layout.
		topPanel_.setPreferredSize(new java.awt.Dimension(480, 40));
		// The vertical gap of 10 puts the step label 10 pixels below the strip's top edge.
		topPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 10));

		stepLabel_.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 18));
		stepLabel_.setHorizontalAlignment(SwingConstants.CENTER);
		stepLabel_.setText("Select Current Vehicle");
		topPanel_.add(stepLabel_);

		add(topPanel_);

		middlePanel_.setBackground(new java.awt.Color(255, 252, 235));
		middlePanel_.setName("Default");
		// This explicit preferred size overrides what CardLayout would compute from the 378-high
		// cards. CardLayout stretches each card to the panel's own size, so both cards end up 480
		// by 355.
		middlePanel_.setPreferredSize(new java.awt.Dimension(480, 355));
		middlePanel_.setLayout(new java.awt.CardLayout());

		middleWaitPanel_.setBackground(new java.awt.Color(255, 252, 235));
		// showWaitScreen passes this name to CardLayout.show, so it must equal the string the
		// constructor registers for this card.
		middleWaitPanel_.setName("waitPanel");
		middleWaitPanel_.setPreferredSize(new java.awt.Dimension(480, 378));
		// A vertical gap of 150 drops the Please Wait label 150 pixels below the top of the
		// 355-high card.
		middleWaitPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 150));

		pleaseWaitLabel_.setText("Please Wait...");
		middleWaitPanel_.add(pleaseWaitLabel_);

		middlePanel_.add(middleWaitPanel_, "card2");

		middleScreenPanel_.setBackground(new java.awt.Color(255, 252, 235));
		// As with the wait panel, this name must equal the constructor's screenPanel string,
		// because showSelectCurrentConfigurationScreen shows the card by it.
		middleScreenPanel_.setName("screenPanel");
		// This panel keeps JPanel's default centered FlowLayout with gaps of 5. A row then has 480
		// - 2 × 5 = 470 pixels, which one 470-wide section fills, so the three sections stack one
		// per row starting at y = 5, 90 and 280.
		middleScreenPanel_.setPreferredSize(new java.awt.Dimension(480, 378));

		currentVehiclePanel_.setBackground(new java.awt.Color(255, 252, 235));
		currentVehiclePanel_.setName("Default");
		currentVehiclePanel_.setPreferredSize(new java.awt.Dimension(470, 80));
		currentVehiclePanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 0));

		currentVehicleTitlePanel_.setBackground(new java.awt.Color(255, 252, 235));
		currentVehicleTitlePanel_.setPreferredSize(new java.awt.Dimension(470, 25));
		currentVehicleTitlePanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 5));

		currentVehicleLabel_.setText("Current Vehicle");
		currentVehicleTitlePanel_.add(currentVehicleLabel_);

		currentVehiclePanel_.add(currentVehicleTitlePanel_);

		currentVehicleValuesPanel_.setBackground(new java.awt.Color(255, 252, 235));
		currentVehicleValuesPanel_.setPreferredSize(new java.awt.Dimension(470, 70));
		// With left alignment and no gaps, a 70-wide caption plus a 390-wide value use 460 of the
		// 470 pixels. The next caption cannot fit, so each Name or Model pair takes its own
		// 25-high row.
		currentVehicleValuesPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

		currentNameLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18));
		currentNameLabel_.setText("Name ");
		currentNameLabel_.setPreferredSize(new java.awt.Dimension(70, 25));
		currentVehicleValuesPanel_.add(currentNameLabel_);

		currentNameValueLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18));
		// setCurrentConfigurationName overwrites this text; until it does,
		// getCurrentConfigurationName returns the text given here.
		currentNameValueLabel_.setText("Joe's Tractor");
		currentNameValueLabel_.setPreferredSize(new java.awt.Dimension(390, 25));
		currentVehicleValuesPanel_.add(currentNameValueLabel_);

		currentModelLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18));
		currentModelLabel_.setText("Model");
		currentModelLabel_.setPreferredSize(new java.awt.Dimension(70, 25));
		currentVehicleValuesPanel_.add(currentModelLabel_);

		currentModelValueLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18));
		currentModelValueLabel_.setText("Wheeled Tractor");
		currentModelValueLabel_.setPreferredSize(new java.awt.Dimension(390, 25));
		currentVehicleValuesPanel_.add(currentModelValueLabel_);

		currentVehiclePanel_.add(currentVehicleValuesPanel_);

		middleScreenPanel_.add(currentVehiclePanel_);

		selectionPanel_.setBackground(new java.awt.Color(255, 252, 235));
		selectionPanel_.setName("Create Vehicle Name");
		selectionPanel_.setPreferredSize(new java.awt.Dimension(470, 185));
		// The caption sits on the first row. The 470-wide back panel cannot share that row, so it
		// wraps below it, 5 pixels down.
		selectionPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 5));

		availableVehiclesLabel_.setText("Available Vehicles");
		selectionPanel_.add(availableVehiclesLabel_);

		backPanel_.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		// The etched border takes 2 pixels from each side and the gaps take 3 from each side, so
		// 470 - 4 - 6 leaves exactly 460, the scroll pane's width.
		backPanel_.setPreferredSize(new java.awt.Dimension(470, 150));
		backPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 3, 3));

		// Long entries are cut off at the right instead of scrolling sideways. The vertical bar
		// stays even for a short list, so the visible row width does not change with the number of
		// entries.
		configurationListScrollPane_.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		configurationListScrollPane_.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		configurationListScrollPane_.setPreferredSize(new java.awt.Dimension(460, 140));
		configurationList_.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 24));
		configurationList_.setVisibleRowCount(2);
		// Every change of the selection, by mouse or keyboard, refreshes the New Vehicle labels.
		configurationList_.addListSelectionListener(new javax.swing.event.ListSelectionListener()
		{
			@Override
			public void valueChanged(javax.swing.event.ListSelectionEvent event)
			{
				// getValueIsAdjusting is not checked, so this also runs for each intermediate
				// event while a selection is dragged. It also runs when the selection is cleared,
				// so updateNewLabels can be reached with no item selected.
				applet_.updateNewLabels();
			}
		});
		// The list sits only inside the scroll pane's viewport; the pane, not the list, is what
		// goes into backPanel_.
		configurationListScrollPane_.setViewportView(configurationList_);

		backPanel_.add(configurationListScrollPane_);

		selectionPanel_.add(backPanel_);

		middleScreenPanel_.add(selectionPanel_);

		newVehiclePanel_.setBackground(new java.awt.Color(255, 252, 235));
		newVehiclePanel_.setName("Default");
		newVehiclePanel_.setPreferredSize(new java.awt.Dimension(470, 95));
		newVehiclePanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 0));

		newVehicleTitlePanel_.setBackground(new java.awt.Color(255, 252, 235));
		newVehicleTitlePanel_.setPreferredSize(new java.awt.Dimension(470, 25));
		newVehicleTitlePanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 5));

		newVehConfigLabel_.setText("New Vehicle");
		newVehicleTitlePanel_.add(newVehConfigLabel_);

		newVehiclePanel_.add(newVehicleTitlePanel_);

		newVehicleValuesPanel_.setBackground(new java.awt.Color(255, 252, 235));
		newVehicleValuesPanel_.setPreferredSize(new java.awt.Dimension(470, 70));
		newVehicleValuesPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

		newNameLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18));
		newNameLabel_.setText("Name ");
		newNameLabel_.setPreferredSize(new java.awt.Dimension(70, 25));
		newVehicleValuesPanel_.add(newNameLabel_);

		newNameValueLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18));
		newNameValueLabel_.setText("Joe's Tractor");
		newNameValueLabel_.setPreferredSize(new java.awt.Dimension(390, 25));
		newVehicleValuesPanel_.add(newNameValueLabel_);

		newModelLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18));
		newModelLabel_.setText("Model");
		newModelLabel_.setPreferredSize(new java.awt.Dimension(70, 25));
		newVehicleValuesPanel_.add(newModelLabel_);

		newModelValueLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 18));
		newModelValueLabel_.setText("Wheeled Tractor");
		newModelValueLabel_.setPreferredSize(new java.awt.Dimension(390, 25));
		newVehicleValuesPanel_.add(newModelValueLabel_);

		newVehiclePanel_.add(newVehicleValuesPanel_);

		middleScreenPanel_.add(newVehiclePanel_);

		middlePanel_.add(middleScreenPanel_, "card3");

		add(middlePanel_);

		bottomPanel_.setBackground(new java.awt.Color(255, 252, 235));
		bottomPanel_.setPreferredSize(new java.awt.Dimension(480, 45));
		// This strip gets no children here; it only holds a 45-pixel gap between the card area and
		// the footer.
		bottomPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		add(bottomPanel_);

		footerPanel_.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		footerPanel_.setPreferredSize(new java.awt.Dimension(480, 40));
		// The etched border leaves 476 of the 480 pixels. With zero gaps, the 240-wide left part
		// and the 235-wide right part, 475 together, share one row.
		footerPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

		footerLeftPanel_.setPreferredSize(new java.awt.Dimension(240, 35));
		footerLeftPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 3, 3));

		exitBtn_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
		exitBtn_.setForeground(new java.awt.Color(0, 100, 150));
		exitBtn_.setText("Exit");
		exitBtn_.setHorizontalTextPosition(SwingConstants.CENTER);
		exitBtn_.setMargin(new java.awt.Insets(2, 0, 2, 0));
		// Zero side margins leave the whole 100-pixel width for the text. With the sub-panel's
		// 3-pixel gap, the button spans y 3 to 33 of the 35-high sub-panel.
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

		applyBtn_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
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
	private JLabel currentVehicleLabel_;
	private JLabel currentNameLabel_;
	private JLabel currentModelLabel_;
	private JLabel availableVehiclesLabel_;
	private JLabel pleaseWaitLabel_;
	private JLabel currentModelValueLabel_;
	private JLabel currentNameValueLabel_;
	private JLabel stepLabel_;
	private JPanel backPanel_;
	private JPanel bottomPanel_;
	private JPanel currentVehiclePanel_;
	private JPanel newVehiclePanel_;
	private JPanel selectionPanel_;
	private JPanel footerPanel_;
	private JPanel footerLeftPanel_;
	private JPanel footerRightPanel_;
	private JPanel currentVehicleTitlePanel_;
	private JPanel currentVehicleValuesPanel_;
	private JPanel middlePanel_;
	private JPanel middleScreenPanel_;
	private JPanel middleWaitPanel_;
	private JPanel topPanel_;
	private JPanel newVehicleTitlePanel_;
	private JPanel newVehicleValuesPanel_;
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
	 * Like the method above, this relies on CardLayout.show finding a card by component name. If
	 * no card carries that name, show does nothing and the current card stays visible, so a
	 * panel's name and the constructor's registration must change together.
	 */
	public void showWaitScreen()
	{
		((CardLayout) middlePanel_.getLayout()).show(middlePanel_, this.middleWaitPanel_.getName());
	}

	/**
	 * This returns the live component, so a caller that sets its model or selection changes the
	 * screen directly. A selection set this way also reaches updateNewLabels.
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

	/**
	 * In this class the label's text is the only place the current name is held;
	 * getCurrentConfigurationName reads it back from the label.
	 */
	public void setCurrentConfigurationName(String name)
	{
		currentNameValueLabel_.setText(name);
	}

	public String getCurrentConfigurationName()
	{
		return currentNameValueLabel_.getText();
	}

	/**
	 * Fills the Model value of the Current Vehicle section; the text can be read back only through
	 * currentModelValueLabel().
	 */
	public void setCurrentConfigurationType(String type)
	{
		currentModelValueLabel_.setText(type);
	}

}
