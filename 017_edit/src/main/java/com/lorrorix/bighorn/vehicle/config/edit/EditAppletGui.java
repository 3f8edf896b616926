/*
 * Builds the fixed-size Swing screen of a vehicle parameter edit applet and turns user input into
 * calls on EditApplet. The layout stacks four full-width rows: a title header, a card panel that
 * switches between a please-wait card and a parameter-entry card, a navigation row with Back, Next
 * and progress, and a footer with Exit. The panel listens to its own controls and to the text
 * field's document, and forwards each action or text edit to one applet method. The applet in turn
 * drives what is shown through the accessors. Construction order matters because the layout code
 * needs both the applet and the keypad to exist.
 */
package com.lorrorix.bighorn.vehicle.config.edit;

import com.lorrorix.bighorn.common.ui.VkNum2;
import com.lorrorix.bighorn.common.ui.constants.Colors;
import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.common.ui.constants.Fonts;
import com.lorrorix.bighorn.common.ui.constants.Margins;
import com.lorrorix.common.ui.CardPanel;
import com.lorrorix.common.util.ParameterUtilities;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

/**
 * The panel acts as its own listener, so actionPerformed and the document callbacks receive all
 * input; addActionListeners decides which components are wired to it.
 */
public class EditAppletGui extends JPanel implements java.awt.event.ActionListener, javax.swing.event.DocumentListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Receives every forwarded event and is also used to load icons, so it must be set before
	 * initComponents runs.
	 */
	private EditApplet applet_;

	private JPanel headerPanel_ = new JPanel();
	/**
	 * Holds the top-level cards, keyed by EditScreen.NAMES strings; only the please-wait and
	 * parameter-entry cards are added to it.
	 */
	private CardPanel screenCardPanel_ = new CardPanel();
	private JPanel bottomPanel_ = new JPanel();
	private JPanel footerPanel_ = new JPanel();
	private JLabel titleLabel_ = new JLabel();
	private JPanel pleaseWaitPanel_ = new JPanel();
	private JLabel pleaseWaitLabel_ = new JLabel();
	private JPanel setParamValuePanel_ = new JPanel();
	private JPanel paramTopPanel_ = new JPanel();
	private JPanel inputPanel_ = new JPanel();
	private JTextField paramTextField_ = new JTextField();
	private JComboBox unitsComboBox_ = new JComboBox();
	private JPanel foreAftPanel_ = new JPanel();
	/**
	 * Keeps Fore and Aft mutually exclusive; the left/right group does the same for its own pair.
	 */
	private javax.swing.ButtonGroup foreAftBtnGroup_ = new javax.swing.ButtonGroup();
	private JRadioButton foreRadioButton_ = new JRadioButton();
	private JRadioButton aftRadioButton_ = new JRadioButton();
	private JPanel leftRightPanel_ = new JPanel();
	private javax.swing.ButtonGroup leftRightBtnGroup_ = new javax.swing.ButtonGroup();
	private JRadioButton leftRadioButton_ = new JRadioButton();
	private JRadioButton rightRadioButton_ = new JRadioButton();
	private JPanel paramMiddlePanel_ = new JPanel();
	private JPanel paramBackPanel_ = new JPanel();
	/**
	 * Holds one diagram label per parameter, keyed by EditParam.NAMES, so showing a key shows that
	 * parameter's picture.
	 */
	private CardPanel paramCardPanel_ = new CardPanel();
	private JLabel wbDiagram_ = new JLabel();
	private JLabel axoDiagram_ = new JLabel();
	private JLabel ayoDiagram_ = new JLabel();
	private JLabel azoDiagram_ = new JLabel();
	/**
	 * Created in the constructor rather than here because it needs the applet.
	 */
	private VkNum2 paramVKNum_ = null;
	private JLabel previousLabel_ = new JLabel();
	private JLabel nextLabel_ = new JLabel();
	private JButton previousBtn_ = new JButton();
	private JPanel bottomCenterPanel_ = new JPanel();
	private JLabel progressLabel_ = new JLabel();
	private JProgressBar progressBar_ = new JProgressBar();
	private JButton nextBtn_ = new JButton();
	private JPanel footerLeftPanel_ = new JPanel();
	private JButton exitBtn_ = new JButton();
	private JPanel footerRightPanel_ = new JPanel();
	private JButton helpBtn_ = new JButton();

	public EditAppletGui(EditApplet applet) {
		// Assigned first because initComponents loads every icon through applet_.
		applet_ = applet;

		// Must exist before initComponents, which adds it to the middle panel and calls its
		// minusBtn(); swapping these two lines would throw a NullPointerException.
		paramVKNum_ = new VkNum2(applet);
		initComponents(applet);
		// Direct the keypad input to the parameter text field
		paramVKNum_.setTarget(paramTextField_);

	}

	/**
	 * Sets sizes, fonts and nesting for every component, then attaches listeners last so no setup
	 * call reaches the applet.
	 */
	private void initComponents(EditApplet applet) {

		this.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, Dimensions.HEIGHT));
		// Each child added below is Dimensions.WIDTH wide and the gaps are zero, so the flow wraps
		// every child onto its own row: header (55), screen (320), bottom (FOOTER_HEIGHT) and
		// footer (40) stack vertically.
		this.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

		
		headerPanel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, 55));
		headerPanel_.setBackground(Colors.BACKGROUND);
		// The 15-pixel vertical gap moves the 40-pixel title down inside the 55-pixel header.
		headerPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 15));
		this.add(headerPanel_);
		
		screenCardPanel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, 320));
		screenCardPanel_.setBackground(Colors.BACKGROUND);
		this.add(screenCardPanel_);
		
		
		bottomPanel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, Dimensions.FOOTER_HEIGHT));
		bottomPanel_.setBackground(Colors.BACKGROUND);
		bottomPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 5));
		this.add(bottomPanel_);
		
		footerPanel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, 40));
		footerPanel_.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		footerPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));
		this.add(footerPanel_);
	

		titleLabel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, 40));
		titleLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
		titleLabel_.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel_.setText("Default");
		// Starts hidden; the applet can show it and set its text through titleLabel().
		titleLabel_.setVisible(false);
		headerPanel_.add(titleLabel_);

		pleaseWaitPanel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, 320));
		pleaseWaitPanel_.setBackground(Colors.BACKGROUND);
		// The 150-pixel vertical gap drops the label to about the middle of the 320-pixel card.
		pleaseWaitPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 150));
		// The key is taken from NAMES at the matching index, so EditScreen.PLEASE_WAIT (0) gives
		// "PLEASE_WAIT"; the constants and the array order must stay aligned.
		screenCardPanel_.add(EditScreen.NAMES[EditScreen.PLEASE_WAIT], pleaseWaitPanel_);
		
		pleaseWaitLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
		pleaseWaitLabel_.setText("Please Wait...");
		pleaseWaitPanel_.add(pleaseWaitLabel_);
		
		
		// The 320-pixel height is split between the 80-pixel top panel and the 240-pixel middle
		// panel added below.
		setParamValuePanel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, 320));
		setParamValuePanel_.setBackground(Colors.BACKGROUND);
		setParamValuePanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));
		screenCardPanel_.add(EditScreen.NAMES[EditScreen.EDIT_PARAMETER_VALUE], setParamValuePanel_);
		
		// 80 pixels hold the 50-pixel input row plus one 30-pixel radio row, so only one of the
		// fore/aft and left/right rows fits at a time.
		paramTopPanel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, 80));
		paramTopPanel_.setBackground(Colors.BACKGROUND);
		paramTopPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
		setParamValuePanel_.add(paramTopPanel_);
		
		inputPanel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, 50));
		inputPanel_.setBackground(Colors.BACKGROUND);
		inputPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 5));
		paramTopPanel_.add(inputPanel_);
		
		paramTextField_.setPreferredSize(new java.awt.Dimension(160, 30));
		paramTextField_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
		paramTextField_.setMargin(new java.awt.Insets(0, 4, 0, 0));
		inputPanel_.add(paramTextField_);
		
		unitsComboBox_.setPreferredSize(new java.awt.Dimension(110, 30));
		unitsComboBox_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
		// Index 0 is meters and index 1 is inches; the listener is attached only later, so setting
		// the model here calls no applet method.
		unitsComboBox_.setModel(new javax.swing.DefaultComboBoxModel(new java.lang.String[] { "meters", "inches" }));
		inputPanel_.add(unitsComboBox_);
		
        foreAftPanel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, 30));
        foreAftPanel_.setBackground(Colors.BACKGROUND);
        foreAftPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));
        paramTopPanel_.add(foreAftPanel_);
        
		// The wide button with right-aligned content places Fore next to Aft rather than at the
		// left edge; the left/right row uses the same sizing.
		foreRadioButton_.setPreferredSize(new java.awt.Dimension(265, 30));
		foreRadioButton_.setBackground(Colors.BACKGROUND);
		foreRadioButton_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
		foreRadioButton_.setText("Fore");
		foreRadioButton_.setHorizontalAlignment(SwingConstants.RIGHT);
		foreAftBtnGroup_.add(foreRadioButton_);
		foreAftPanel_.add(foreRadioButton_);
		
		aftRadioButton_.setPreferredSize(new java.awt.Dimension(185, 30));
		aftRadioButton_.setBackground(Colors.BACKGROUND);
		aftRadioButton_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
		aftRadioButton_.setText("Aft");
		foreAftBtnGroup_.add(aftRadioButton_);
		foreAftPanel_.add(aftRadioButton_);


		leftRightPanel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, 30));
		leftRightPanel_.setBackground(Colors.BACKGROUND);
		leftRightPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));
		// Starts hidden so that the top panel shows the fore/aft row; both panels are reachable
		// through accessors to swap them.
		leftRightPanel_.setVisible(false);
		paramTopPanel_.add(leftRightPanel_);
		
		leftRadioButton_.setPreferredSize(new java.awt.Dimension(160, 30));
		leftRadioButton_.setBackground(Colors.BACKGROUND);
		leftRadioButton_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
		leftRadioButton_.setText("Left");
		leftRadioButton_.setHorizontalAlignment(SwingConstants.RIGHT);
		leftRightBtnGroup_.add(leftRadioButton_);
		leftRightPanel_.add(leftRadioButton_);
		
		rightRadioButton_.setPreferredSize(new java.awt.Dimension(250, 30));
		rightRadioButton_.setBackground(Colors.BACKGROUND);
		rightRadioButton_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
		rightRadioButton_.setText("Right");
		leftRightBtnGroup_.add(rightRadioButton_);
		leftRightPanel_.add(rightRadioButton_);
		
		paramMiddlePanel_.setPreferredSize(new java.awt.Dimension(Dimensions.WIDTH, 240));
		paramMiddlePanel_.setBackground(Colors.BACKGROUND);
		paramMiddlePanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 15));
		setParamValuePanel_.add(paramMiddlePanel_);
		
		paramBackPanel_.setPreferredSize(new java.awt.Dimension(300, 210));
		paramBackPanel_.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		paramBackPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 1, 1));
		paramMiddlePanel_.add(paramBackPanel_);
		
		// Six pixels smaller than the 300 by 210 back panel in each direction, which leaves room
		// for its etched border and the 1-pixel flow gaps.
		paramCardPanel_.setPreferredSize(new java.awt.Dimension(294, 204));
		paramCardPanel_.setBackground(Colors.BACKGROUND);
		paramBackPanel_.add(paramCardPanel_);

		// Each diagram is loaded by image name and registered under its EditParam key, in the same
		// order as the constants.
		wbDiagram_.setIcon(getParameterImageIcon("tractor-wb"));
		paramCardPanel_.add(EditParam.NAMES[EditParam.WHEEL_BASE_DIAGRAM], wbDiagram_);

		axoDiagram_.setIcon(getParameterImageIcon("tractor-x-offset"));
		paramCardPanel_.add(EditParam.NAMES[EditParam.ANTENNA_FORE_AFT_DIAGRAM], axoDiagram_);

		ayoDiagram_.setIcon(getParameterImageIcon("tractor-y-offset"));
		paramCardPanel_.add(EditParam.NAMES[EditParam.ANTENNA_LATERAL_OFFSET_DIAGRAM], ayoDiagram_);

		azoDiagram_.setIcon(getParameterImageIcon("tractor-z-offset"));
		paramCardPanel_.add(EditParam.NAMES[EditParam.ANTENNA_HEIGHT_DIAGRAM], azoDiagram_);

		paramVKNum_.minusBtn().setText("");
		paramMiddlePanel_.add(paramVKNum_);
		
		// The step labels, the Back and Next buttons and the progress widgets all start hidden;
		// the applet can reveal them through the accessors.
		previousLabel_.setPreferredSize(new java.awt.Dimension(Dimensions.FOOTER_STEP_LABEL_WIDTH, Dimensions.FOOTER_STEP_LABEL_HEIGHT));
		previousLabel_.setFont(Fonts.STEP_FONT);
		previousLabel_.setForeground(Colors.FOOTER_STEP);
		previousLabel_.setHorizontalAlignment(SwingConstants.LEFT);
		previousLabel_.setText("");
		previousLabel_.setVisible(false);
		bottomPanel_.add(previousLabel_);
		
		
		nextLabel_.setPreferredSize(new java.awt.Dimension(Dimensions.FOOTER_STEP_LABEL_WIDTH, Dimensions.FOOTER_STEP_LABEL_HEIGHT));
		nextLabel_.setFont(Fonts.STEP_FONT);
		nextLabel_.setForeground(Colors.FOOTER_STEP);
		nextLabel_.setHorizontalAlignment(SwingConstants.RIGHT);
		nextLabel_.setText("");
		nextLabel_.setVisible(false);
		bottomPanel_.add(nextLabel_);
		
		
		previousBtn_.setPreferredSize(new java.awt.Dimension(100, 35));
		previousBtn_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
		previousBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		previousBtn_.setMargin(Margins.NO_MARGINS);
		previousBtn_.setHorizontalTextPosition(SwingConstants.RIGHT);

		previousBtn_.setIcon(getParameterImageIcon("arrowLeft"));
		previousBtn_.setText("Back");
		previousBtn_.setVisible(false);
		bottomPanel_.add(previousBtn_);
		
		// Sits between Back and Next; the 200-pixel label and the 200-pixel bar cannot share its
		// 260-pixel width, so they stack as two 15-pixel rows inside its 35-pixel height.
		bottomCenterPanel_.setPreferredSize(new java.awt.Dimension(260, 35));
		bottomCenterPanel_.setBackground(Colors.BACKGROUND);
		bottomCenterPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));
		bottomPanel_.add(bottomCenterPanel_);
		
		progressLabel_.setPreferredSize(new java.awt.Dimension(200, 15));
		progressLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
		progressLabel_.setHorizontalAlignment(SwingConstants.CENTER);
		progressLabel_.setText("0 of 0");
		progressLabel_.setVisible(false);
		bottomCenterPanel_.add(progressLabel_);
		
		progressBar_.setPreferredSize(new java.awt.Dimension(200, 15));
		progressBar_.setVisible(false);
		bottomCenterPanel_.add(progressBar_);
		
		nextBtn_.setPreferredSize(new java.awt.Dimension(100, 35));
		nextBtn_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
		nextBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		nextBtn_.setHorizontalTextPosition(SwingConstants.LEADING);
		nextBtn_.setMargin(Margins.NO_MARGINS);
		nextBtn_.setHorizontalTextPosition(SwingConstants.LEFT);
		// Arrow icons come through the same applet image lookup as the diagrams.
		nextBtn_.setIcon(getParameterImageIcon("arrowRight"));
		nextBtn_.setText("Next");
		nextBtn_.setVisible(false);
		bottomPanel_.add(nextBtn_);
		
		footerLeftPanel_.setPreferredSize(new java.awt.Dimension(400, 35));
		footerLeftPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 3, 3));
		footerPanel_.add(footerLeftPanel_);
		
		exitBtn_.setPreferredSize(new java.awt.Dimension(100, 30));
		exitBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		exitBtn_.setFont(Fonts.FOOTER_BTN_FONT);
		exitBtn_.setText("Exit");
		footerLeftPanel_.add(exitBtn_);

	
		footerRightPanel_.setPreferredSize(new java.awt.Dimension(235, 35));
		footerRightPanel_.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 3, 3));
		
		helpBtn_.setPreferredSize(new java.awt.Dimension(100, 30));
		helpBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
		helpBtn_.setFont(Fonts.FOOTER_BTN_FONT);
		helpBtn_.setText("Help");

		// Attached last so that none of the model, text or selection setup above triggers a
		// callback into the applet.
		addActionListeners();
		// From here on, every insertion into or removal from the text field, whether typed or set
		// by code, calls applet_.paramEdit().
		paramTextField_.getDocument().addDocumentListener(this);
	}
	/**
	 * Resolves an image name against the applet through ParameterUtilities; every icon in this
	 * panel is loaded this way.
	 */
	private ImageIcon getParameterImageIcon(String url) {
		return (ParameterUtilities.getImageIcon(applet_, url));
	}

	/**
	 * Registers this panel on the buttons, the units box and the four radio buttons; the text
	 * field is wired separately through its document.
	 */
	private void addActionListeners() {
		unitsComboBox_.addActionListener(this);
		previousBtn_.addActionListener(this);
		nextBtn_.addActionListener(this);
		exitBtn_.addActionListener(this);
		helpBtn_.addActionListener(this);
		foreRadioButton_.addActionListener(this);
		aftRadioButton_.addActionListener(this);
		leftRadioButton_.addActionListener(this);
		rightRadioButton_.addActionListener(this);
	}

	/**
	 * Dispatches first on the source's exact class, then by identity against the fields, so each
	 * control maps to one applet method. For example, a click on Next arrives as a JButton equal
	 * to nextBtn_ and calls applet_.next(). A source of any other class, including a subclass,
	 * matches no branch and is ignored.
	 */
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		if (evt.getSource().getClass() == JButton.class) {

			JButton actButton = (JButton) evt.getSource();
			if (actButton == previousBtn_) {
				applet_.back();
			} else if (actButton == nextBtn_) {
				applet_.next();
			} else if (actButton == exitBtn_) {
				applet_.exit();
			} else if (actButton == helpBtn_) {
				applet_.help();
			}

		} else if (evt.getSource().getClass() == JComboBox.class) {
			JComboBox actButton = (JComboBox) evt.getSource();
			if (actButton == unitsComboBox_) {
				// A JComboBox fires this both when the user chooses an item and when its selection
				// is set in code, so programmatic unit changes also reach unitsChange.
				applet_.unitsChange();
			}
		} else if (evt.getSource().getClass() == JRadioButton.class) {
			JRadioButton actButton = (JRadioButton) evt.getSource();

			// Radio buttons fire an action on every click, even on the one already selected, but
			// not on setSelected, so code can set them without triggering these calls.
			if (actButton == foreRadioButton_) {
				applet_.fore();
			} else if (actButton == aftRadioButton_) {
				applet_.aft();
			} else if (actButton == leftRadioButton_) {
				applet_.left();
			} else if (actButton == rightRadioButton_) {
				applet_.right();
			}
		} 
	}

	/**
	 * Notification that text has been inserted
	 */
	public void insertUpdate(DocumentEvent ev) {
		// Typing one character calls paramEdit once. A setText that replaces existing text fires a
		// removal and then an insertion, so paramEdit runs twice.
		applet_.paramEdit();
	}

	/**
	 * Notification that text has been removed
	 */
	public void removeUpdate(DocumentEvent ev) {
		// Clearing the field fires only this removal, so paramEdit then sees empty text.
		applet_.paramEdit();
	}

	/**
	 * Attribute changes are ignored
	 */
	public void changedUpdate(DocumentEvent ev) {
	}

	/**
	 * @return Returns the screenCardPanel_.
	 */
	public CardPanel screenCardPanel() {
		// Returns the live panel, whose cards are keyed by EditScreen.NAMES strings.
		return screenCardPanel_;
	}

	/**
	 * @return Returns the paramCardPanel_.
	 */
	public CardPanel paramCardPanel() {
		return paramCardPanel_;
	}

	/**
	 * @return Returns the titleLabel_.
	 */
	public JLabel titleLabel() {
		return titleLabel_;
	}

	/**
	 * @return Returns the paramTextField_.
	 */
	public JTextField paramTextField() {
		// Writing to the returned field goes through its document, so the write calls
		// applet_.paramEdit().
		return paramTextField_;
	}

	/**
	 * @return Returns the unitsComboBox_.
	 */
	public JComboBox unitsComboBox() {
		// Changing the selection on the returned box calls applet_.unitsChange() through
		// actionPerformed.
		return unitsComboBox_;
	}

	/**
	 * @return Returns the wbDiagram_.
	 */
	public JLabel wbDiagram() {
		return wbDiagram_;
	}

	/**
	 * @return Returns the axoDiagram_.
	 */
	public JLabel axoDiagram() {
		return axoDiagram_;
	}

	/**
	 * @return Returns the ayoDiagram_.
	 */
	public JLabel ayoDiagram() {
		return ayoDiagram_;
	}

	/**
	 * @return Returns the azoDiagram_.
	 */
	public JLabel azoDiagram() {
		return azoDiagram_;
	}

	/**
	 * @return Returns the foreAftPanel_.
	 */
	public JPanel foreAftPanel() {
		return foreAftPanel_;
	}
	
	/**
	 * @return Returns the foreRadioButton_
	 */
	public JRadioButton foreRadioButton() {
		// Selecting this button in code fires no action event, so applet_.fore() is not called.
		return foreRadioButton_;
	}

	/**
	 * @return Returns the aftRadioButton_
	 */
	public JRadioButton aftRadioButton() {
		return aftRadioButton_;
	}
	/**
	 * @return Returns the leftRadioButton_
	 */
	public JRadioButton leftRadioButton() {
		return leftRadioButton_;
	}

	/**
	 * @return Returns the rightRadioButton_
	 */
	public JRadioButton rightRadioButton() {
		return rightRadioButton_;
	}
	
	/**
	 * @return Returns the leftRightPanel_.
	 */
	public JPanel leftRightPanel() {
		return leftRightPanel_;
	}

	/**
	 * @return Returns the bottomPanel_.
	 */
	public JPanel bottomPanel() {
		return bottomPanel_;
	}

	/**
	 * @return Returns the previousLabel_.
	 */
	public JLabel previousLabel() {
		return previousLabel_;
	}

	/**
	 * @return Returns the previousBtn_.
	 */
	public JButton previousBtn() {
		return previousBtn_;
	}

	/**
	 * @return Returns the progressLabel_.
	 */
	public JLabel progressLabel() {
		return progressLabel_;
	}

	/**
	 * @return Returns the progressBar_.
	 */
	public JProgressBar progressBar() {
		// Starts hidden, with the JProgressBar default range of 0 to 100.
		return progressBar_;
	}

	/**
	 * @return Returns the nextLabel_.
	 */
	public JLabel nextLabel() {
		return nextLabel_;
	}

	/**
	 * @return Returns the nextBtn_.
	 */
	public JButton nextBtn() {
		return nextBtn_;
	}

	/**
	 * @return Returns the pleaseWaitPanel_.
	 */
	public JPanel pleaseWaitPanel() {
		// This is the card registered under EditScreen.NAMES[EditScreen.PLEASE_WAIT].
		return pleaseWaitPanel_;
	}
}
