/*
 * Builds the Swing panel for a step-by-step vehicle configuration screen and passes every user
 * event to the ConfigApplet given to the constructor. The panel stacks a header, a card area of
 * screens, a navigation row and a footer. The screens, the selection area and the parameter
 * diagrams are each cards registered under names from CfgScreen, CfgSelection and CfgParam. The
 * GUI keeps no wizard state of its own: name edits, list picks, unit changes, radio buttons and
 * the Back, Next and Exit buttons each call one applet method. The applet then changes what is
 * shown through the accessors at the end, and it must be stored before any component is built
 * because icon loading reads it.
 */
package com.lorrorix.bighorn.vehicle.config.create;

import com.lorrorix.bighorn.common.ui.VkAlphaNum;
import com.lorrorix.bighorn.common.ui.VkNum2;
import com.lorrorix.bighorn.common.ui.constants.Colors;
import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.common.ui.constants.Fonts;
import com.lorrorix.bighorn.common.ui.constants.Margins;
import com.lorrorix.common.ui.CardPanel;
import com.lorrorix.common.util.ParameterUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance listens to every control, so the callbacks below tell the controls apart by
 * comparing the event source with the fields.
 */
public class ConfigAppletGui extends javax.swing.JPanel implements ActionListener, ListSelectionListener, DocumentListener {
  public static final long serialVersionUID = 1L;
  private JPanel headerPanel_ = new JPanel();
  private CardPanel screenCardPanel_ = new CardPanel();
  private JPanel bottomPanel_ = new JPanel();
  private JPanel footerPanel_ = new JPanel();
  private JLabel titleLabel_ = new JLabel();
  private JPanel pleaseWaitPanel_ = new JPanel();
  private JLabel pleaseWaitLabel_ = new JLabel();
  private JPanel createNamePanel_ = new JPanel();
  private JTextField nameTextField_ = new JTextField();
  private VkAlphaNum vkAlphaNum_ = new VkAlphaNum();
  private JPanel selectTypePanel_ = new JPanel();
  private JPanel selectionBackPanel_ = new JPanel();
  private CardPanel selectionCardPanel_ = new CardPanel();
  private JScrollPane selectionScrollPane_ = new JScrollPane();
  private JList selectionList_ = new JList();
  private JScrollPane selectionInfoScrollPane_ = new JScrollPane();
  private JTextArea selectionInfoTextArea_ = new JTextArea();
  private JPanel setParamValuePanel_ = new JPanel();
  private JPanel paramTopPanel_ = new JPanel();
  private JPanel inputPanel_ = new JPanel();
  private JTextField paramTextField_ = new JTextField();
  private JComboBox unitsComboBox_ = new JComboBox();
  private JPanel foreAftPanel_ = new JPanel();
  private javax.swing.ButtonGroup foreAftBtnGroup_ = new javax.swing.ButtonGroup();
  private JRadioButton foreRadioButton_ = new JRadioButton();
  private JRadioButton aftRadioButton_ = new JRadioButton();
  private JPanel leftRightPanel_ = new JPanel();
  private javax.swing.ButtonGroup leftRightBtnGroup_ = new javax.swing.ButtonGroup();
  private JRadioButton leftRadioButton_ = new JRadioButton();
  private JRadioButton rightRadioButton_ = new JRadioButton();
  private JPanel paramMiddlePanel_ = new JPanel();
  private JPanel paramBackPanel_ = new JPanel();
  private CardPanel paramCardPanel_ = new CardPanel();
  private JLabel wbDiagram_ = new JLabel();
  private JLabel axoDiagram_ = new JLabel();
  private JLabel ayoDiagram_ = new JLabel();
  private JLabel azoDiagram_ = new JLabel();
  /**
   * Left null here and created in the constructor, because the keypad needs the applet; it must
   * exist before initComponents, which adds it to the parameter screen and edits its minus key.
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
  /**
   * Receives each forwarded event and is passed to ParameterUtilities for every icon lookup, so it
   * must be set before initComponents runs.
   */
  private ConfigApplet applet_;

  public ConfigAppletGui(ConfigApplet configApplet) {
    // Created first so that initComponents can place it and reach its minus button.
    paramVKNum_ = new VkNum2(configApplet);
    System.out.println("ConfigAppletGui 1");
    // Stored before initComponents, because getParameterImageIcon hands applet_ to
    // ParameterUtilities while the buttons and diagrams are being built.
    applet_ = configApplet;
    System.out.println("ConfigAppletGui 2");
    initComponents(configApplet);
    System.out.println("ConfigAppletGui 3");
    // The keyboards are pointed at their fields only after initComponents has created and placed
    // those fields.
    vkAlphaNum_.setTarget(nameTextField_);
    paramVKNum_.setTarget(paramTextField_);
    System.out.println("ConfigAppletGui 4");
  }

  /**
   * Every icon on the panel is looked up here by name, with applet_ passed along to
   * ParameterUtilities.
   */
  private ImageIcon getParameterImageIcon(String fileName) {
    return ParameterUtilities.getImageIcon(applet_, fileName);
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents(ConfigApplet configApplet)
  {
    // Every child row below is as wide as this panel, so the zero-gap flow layout stacks header,
    // screen area, navigation row and footer one per row, top to bottom.
    this.setPreferredSize(new Dimension(Dimensions.WIDTH,Dimensions.HEIGHT));
    this.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER,0,0));

    headerPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,55));
    headerPanel_.setBackground(Colors.BACKGROUND);
    // A 15 px top gap plus the 40 px title exactly fills the 55 px header.
    headerPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER,0,15));
    this.add(headerPanel_);

    // The 320 px height matches each screen card added below, so switching screens does not change
    // the layout.
    screenCardPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,320));
    screenCardPanel_.setBackground(Colors.BACKGROUND);
    this.add(screenCardPanel_);

    bottomPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,Dimensions.FOOTER_HEIGHT));
    bottomPanel_.setBackground(Colors.BACKGROUND);
    // Right alignment with 5 px gaps; FlowLayout skips hidden children, so while Back and the step
    // labels are hidden the visible controls pack toward the right edge.
    bottomPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.RIGHT,5,5));
    this.add(bottomPanel_);

    footerPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,40));
    footerPanel_.setBorder(
            BorderFactory.createEtchedBorder());
    footerPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER,0,0));
    this.add(footerPanel_);

    titleLabel_.setPreferredSize(new Dimension(Dimensions.WIDTH,40));
    titleLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
    titleLabel_.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    titleLabel_.setText("Default");
    // Hidden with placeholder text until the applet sets and shows it through titleLabel().
    titleLabel_.setVisible(false);
    headerPanel_.add(titleLabel_);

    pleaseWaitPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,320));
    pleaseWaitPanel_.setBackground(Colors.BACKGROUND);
    // The 150 px vertical gap pushes the single label roughly halfway down the 320 px card.
    pleaseWaitPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER,5,150));
    // Screens are registered under the names from CfgScreen.toString. Any code that switches
    // screens must use these same names.
    screenCardPanel_.add(CfgScreen.toString(CfgScreen.PLEASE_WAIT),pleaseWaitPanel_);

    pleaseWaitLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
    pleaseWaitLabel_.setText("Please Wait...");
    pleaseWaitPanel_.add(pleaseWaitLabel_);

    createNamePanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,320));
    createNamePanel_.setBackground(Colors.BACKGROUND);
    createNamePanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER,5,20));
    screenCardPanel_.add(CfgScreen.toString(CfgScreen.CREATE_VEHICLE_NAME),
            createNamePanel_);

    nameTextField_.setPreferredSize(new Dimension(345,30));
    nameTextField_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
    createNamePanel_.add(nameTextField_);

    // The on-screen keyboard sits below the name field and types into it once the constructor sets
    // its target.
    createNamePanel_.add(vkAlphaNum_);

    selectTypePanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,320));
    selectTypePanel_.setBackground(Colors.BACKGROUND);
    selectTypePanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER,5,5));
    screenCardPanel_.add(CfgScreen.toString(CfgScreen.SELECT_VEHICLE_TYPE),
            selectTypePanel_);

    selectionBackPanel_.setPreferredSize(new Dimension(460,275));
    selectionBackPanel_.setBorder(BorderFactory.createEtchedBorder());
    selectionBackPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER, 1,1));
    selectTypePanel_.add(selectionBackPanel_);

    // The card area is 6 px smaller than its bordered back panel in each direction (460 to 454
    // wide, 275 to 269 tall), which leaves room for the etched border and the 1 px flow gaps.
    selectionCardPanel_.setPreferredSize(new Dimension(454,269));
    selectionBackPanel_.add(selectionCardPanel_);

    // With the vertical bar always shown, the list keeps the same width whether or not its items
    // overflow.
    selectionScrollPane_.setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    // The selection area swaps between the list and the help text under these names.
    selectionCardPanel_.add(CfgSelection.toString(CfgSelection.SELECTION_LIST),
        selectionScrollPane_);

    selectionList_.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 24));
    selectionScrollPane_.setViewportView(selectionList_);

    selectionInfoScrollPane_.setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    selectionCardPanel_.add(CfgSelection.toString(CfgSelection.SELECTION_INFO),
        selectionInfoScrollPane_);

    selectionInfoTextArea_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
    selectionInfoTextArea_.setLineWrap(true);
    selectionInfoTextArea_.setWrapStyleWord(true);
    selectionInfoTextArea_.setMargin(new java.awt.Insets(4, 4, 4, 4));
    // Help text shown on the info card of the selection area instead of the list; word wrapping
    // keeps it inside the fixed-width scroll pane.
    selectionInfoTextArea_.setText("Pick the vehicle type you have from the"
            + " list, then press the \"Next\" button.\n"
            + "\nIf your type of \"Wheeled Tractor\" isn't on the list,"
            + " pick \"Standard Wheeled\".");
    selectionInfoScrollPane_.setViewportView(selectionInfoTextArea_);

    setParamValuePanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,320));
    setParamValuePanel_.setBackground(Colors.BACKGROUND);
    setParamValuePanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER,0,0));
    screenCardPanel_.add(CfgScreen.toString(CfgScreen.ENTER_PARAMETER_VALUE),
            setParamValuePanel_);

    paramTopPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,80));
    paramTopPanel_.setBackground(Colors.BACKGROUND);
    paramTopPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.LEFT,0,0));
    setParamValuePanel_.add(paramTopPanel_);

    inputPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,50));
    inputPanel_.setBackground(Colors.BACKGROUND);
    inputPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER,5,5));
    paramTopPanel_.add(inputPanel_);

    paramTextField_.setPreferredSize(new Dimension(160,30));
    paramTextField_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
    paramTextField_.setMargin(new java.awt.Insets(0, 4, 0, 0));
    inputPanel_.add(paramTextField_);

    unitsComboBox_.setPreferredSize(new Dimension(110,30));
    unitsComboBox_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
    // The model is set before addActionListeners runs, so filling the combo box here cannot call
    // unitsChange.
    unitsComboBox_.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
            "meters", "inches"}));
    inputPanel_.add(unitsComboBox_);

    foreAftPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,30));
    foreAftPanel_.setBackground(Colors.BACKGROUND);
    foreAftPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.LEFT,5,0));
    paramTopPanel_.add(foreAftPanel_);

    foreRadioButton_.setPreferredSize(new Dimension(265,30));
    foreRadioButton_.setBackground(Colors.BACKGROUND);
    foreRadioButton_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
    foreRadioButton_.setText("Fore");
    foreRadioButton_.setHorizontalAlignment(
            javax.swing.SwingConstants.RIGHT);
    // The button group keeps fore and aft mutually exclusive.
    foreAftBtnGroup_.add(foreRadioButton_);
    foreAftPanel_.add(foreRadioButton_);

    aftRadioButton_.setPreferredSize(new Dimension(185,30));
    aftRadioButton_.setBackground(Colors.BACKGROUND);
    aftRadioButton_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
    aftRadioButton_.setText("Aft");
    foreAftBtnGroup_.add(aftRadioButton_);
    foreAftPanel_.add(aftRadioButton_);

    leftRightPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,30));
    leftRightPanel_.setBackground(Colors.BACKGROUND);
    leftRightPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.LEFT,5,0));
    // With the 50 px input row, the 80 px top panel has room for only one 30 px direction row; the
    // left/right row starts hidden so the fore/aft row takes that slot until the applet swaps
    // them.
    leftRightPanel_.setVisible(false);
    paramTopPanel_.add(leftRightPanel_);

    leftRadioButton_.setPreferredSize(new Dimension(160,30));
    leftRadioButton_.setBackground(Colors.BACKGROUND);
    leftRadioButton_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
    leftRadioButton_.setText("Left");
    leftRadioButton_.setHorizontalAlignment(
            javax.swing.SwingConstants.RIGHT);
    // The button group keeps left and right mutually exclusive, separately from fore and aft.
    leftRightBtnGroup_.add(leftRadioButton_);
    leftRightPanel_.add(leftRadioButton_);

    rightRadioButton_.setPreferredSize(new Dimension(250,30));
    rightRadioButton_.setBackground(Colors.BACKGROUND);
    rightRadioButton_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 15));
    rightRadioButton_.setText("Right");
    leftRightBtnGroup_.add(rightRadioButton_);
    leftRightPanel_.add(rightRadioButton_);

    // The 80 px top panel plus this 240 px middle panel fill the 320 px screen card.
    paramMiddlePanel_.setPreferredSize(new Dimension(Dimensions.WIDTH,240));
    paramMiddlePanel_.setBackground(Colors.BACKGROUND);
    paramMiddlePanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER,10,15));
    setParamValuePanel_.add(paramMiddlePanel_);

    paramBackPanel_.setPreferredSize(new Dimension(300,210));
    paramBackPanel_.setBorder(BorderFactory.createEtchedBorder());
    paramBackPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER, 1,1));
    paramMiddlePanel_.add(paramBackPanel_);

    // Again 6 px smaller than its bordered back panel (300 to 294, 210 to 204), so the border and
    // gaps fit around the diagram cards.
    paramCardPanel_.setPreferredSize(new Dimension(294,204));
    paramCardPanel_.setBackground(Colors.BACKGROUND);
    paramBackPanel_.add(paramCardPanel_);

    // Each diagram icon is looked up by name through the applet and added as its own card.
    wbDiagram_.setIcon(getParameterImageIcon("tractor-wb"));
    // Each diagram is a card named by CfgParam.toString. The applet picks one through
    // paramCardPanel().
    paramCardPanel_.add(CfgParam.toString(CfgParam.WHEEL_BASE_DIAGRAM),wbDiagram_);

    axoDiagram_.setIcon(getParameterImageIcon("tractor-x-offset"));
    paramCardPanel_.add(CfgParam.toString(CfgParam.ANTENNA_FORE_AFT_DIAGRAM),axoDiagram_);

    ayoDiagram_.setIcon(getParameterImageIcon("tractor-y-offset"));
    paramCardPanel_.add(CfgParam.toString(CfgParam.ANTENNA_LATERAL_OFFSET_DIAGRAM),ayoDiagram_);

    azoDiagram_.setIcon(getParameterImageIcon("tractor-z-offset"));
    paramCardPanel_.add(CfgParam.toString(CfgParam.ANTENNA_HEIGHT_DIAGRAM),azoDiagram_);

    // Only the text of the keypad's minus key is cleared here; the button itself is left in the
    // keypad.
    paramVKNum_.minusBtn().setText("");
    
    paramMiddlePanel_.add(paramVKNum_);

    previousLabel_.setPreferredSize(new Dimension(Dimensions.FOOTER_STEP_LABEL_WIDTH,Dimensions.FOOTER_STEP_LABEL_HEIGHT));
    previousLabel_.setFont(Fonts.STEP_FONT);
    previousLabel_.setForeground(Colors.FOOTER_STEP);
    previousLabel_.setHorizontalAlignment(
            javax.swing.SwingConstants.LEFT);
    previousLabel_.setText("");
    // The step labels start empty and hidden, like the Back and Next buttons, until the applet
    // fills and shows them.
    previousLabel_.setVisible(false);

    bottomPanel_.add(previousLabel_);

    nextLabel_.setPreferredSize(new Dimension(Dimensions.FOOTER_STEP_LABEL_WIDTH,Dimensions.FOOTER_STEP_LABEL_HEIGHT));
    nextLabel_.setFont(Fonts.STEP_FONT);
    nextLabel_.setForeground(Colors.FOOTER_STEP);
    nextLabel_.setHorizontalAlignment(
            javax.swing.SwingConstants.RIGHT);
    nextLabel_.setText("");
    nextLabel_.setVisible(false);

    bottomPanel_.add(nextLabel_);

    previousBtn_.setPreferredSize(new Dimension(100,35));
    previousBtn_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
    previousBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
    previousBtn_.setMargin(Margins.NO_MARGINS);
    previousBtn_.setHorizontalTextPosition(
            javax.swing.SwingConstants.RIGHT);
    // The left arrow icon sits before the text, because the text position is set to the right of
    // the icon.
    previousBtn_.setIcon(getParameterImageIcon("arrowLeft"));
    previousBtn_.setText("Back");
    previousBtn_.setVisible(false);

    bottomPanel_.add(previousBtn_);

    // The two 200 px children cannot share one 260 px row, so the label and the bar wrap onto two
    // 15 px rows within the 35 px height.
    bottomCenterPanel_.setPreferredSize(new Dimension(260,35));
    bottomCenterPanel_.setBackground(Colors.BACKGROUND);
    bottomCenterPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER,0,0));
    bottomPanel_.add(bottomCenterPanel_);

    progressLabel_.setPreferredSize(new Dimension(200,15));
    progressLabel_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
    progressLabel_.setHorizontalAlignment(
            javax.swing.SwingConstants.CENTER);
    // Placeholder progress text, hidden with the bar until the applet updates and shows them
    // through progressLabel() and progressBar().
    progressLabel_.setText("0 of 0");
    progressLabel_.setVisible(false);
    bottomCenterPanel_.add(progressLabel_);

    progressBar_.setPreferredSize(new Dimension(200,15));
    progressBar_.setVisible(false);
    bottomCenterPanel_.add(progressBar_);

    nextBtn_.setPreferredSize(new Dimension(100,35));
    nextBtn_.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
    nextBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
    nextBtn_.setHorizontalTextPosition(
            javax.swing.SwingConstants.LEADING);
    nextBtn_.setMargin(Margins.NO_MARGINS);
    // This second setting is the one that stays, so the text sits to the left of the right arrow
    // icon.
    nextBtn_.setHorizontalTextPosition(
            javax.swing.SwingConstants.LEFT);
    nextBtn_.setIcon(getParameterImageIcon("arrowRight"));
    nextBtn_.setText("Next");
    nextBtn_.setVisible(false);

    bottomPanel_.add(nextBtn_);

    // The footer row is etched and holds the Exit button in a 400 px left section.
    footerLeftPanel_.setPreferredSize(new Dimension(400,35));
    footerLeftPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.CENTER,3,3));
    footerPanel_.add(footerLeftPanel_);

    exitBtn_.setPreferredSize(new Dimension(100,30));
    exitBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
    exitBtn_.setFont(Fonts.FOOTER_BTN_FONT);
    exitBtn_.setText("Exit");

    footerLeftPanel_.add(exitBtn_);

    footerRightPanel_.setPreferredSize(new Dimension(235,35));
    footerRightPanel_.setLayout(new java.awt.FlowLayout(
            java.awt.FlowLayout.RIGHT,3,3));

    helpBtn_.setPreferredSize(new Dimension(100,30));
    helpBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
    helpBtn_.setFont(Fonts.FOOTER_BTN_FONT);
    helpBtn_.setText("Help");

    // Listeners are attached last, after every component is configured, so no setup step calls
    // back into the applet.
    addActionListeners();
  }

  private void addActionListeners() {
    // Listening to the document rather than to action events reports every keystroke, paste or
    // deletion, not only Enter.
    nameTextField_.getDocument().addDocumentListener(this);
    selectionList_.addListSelectionListener(this);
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
   * All three document callbacks make the same call, so the applet reacts to insertions, removals
   * and attribute changes alike.
   */
  public void changedUpdate(DocumentEvent ev) {
    applet_.onVehicleNameTextChange();
  }

  public void removeUpdate(DocumentEvent ev) {
    applet_.onVehicleNameTextChange();
  }

  public void insertUpdate(DocumentEvent ev) {
    applet_.onVehicleNameTextChange();
  }

  public void actionPerformed(ActionEvent ev) {
    // Sources are matched by exact runtime class, so a source whose class is a subclass of
    // JButton, JComboBox or JRadioButton fits no branch and is ignored; within a branch, identity
    // picks the applet call, e.g. pressing nextBtn_ ends in applet_.next().
    if(ev.getSource().getClass() == JButton.class) {
      JButton button = (JButton)ev.getSource();
      if (button == previousBtn_) {
        applet_.back();
      } else if(button == nextBtn_) {
        applet_.next();
      } else if(button == exitBtn_) {
        applet_.exit();
      } else if(button == helpBtn_) {
        applet_.help();
      }
    } else if(ev.getSource().getClass() == JComboBox.class) {
      // The units box is the only combo box registered, and changing between meters and inches
      // calls unitsChange.
      if(ev.getSource() == unitsComboBox_) {
        applet_.unitsChange();
      }
    } else if(ev.getSource().getClass() == JRadioButton.class) {

      // Radio buttons forward the side the user picked; the button groups already keep each pair
      // to one selection.
      JRadioButton button = (JRadioButton)ev.getSource();
      if (button == foreRadioButton_) {
        applet_.fore();
      } else if(button == aftRadioButton_) {
        applet_.aft();
      } else if(button == leftRadioButton_) {
        applet_.left();
      } else if(button == rightRadioButton_) {
        applet_.right();
      }
    }
  }

  /**
   * Fires for every change, including intermediate events while the selection is still adjusting,
   * so selection() can run more than once per user pick.
   */
  public void valueChanged(ListSelectionEvent ev) {
    // Only selectionList_ registers this listener, so every event that arrives here leads to
    // selection().
    if(ev.getSource() == selectionList_) {
      applet_.selection();
    }
  }

  /**
   * The live card panels are returned so the applet can switch cards using the names registered in
   * initComponents.
   */
  public CardPanel screenCardPanel() {
    return screenCardPanel_;
  }
  public CardPanel selectionCardPanel() {
    return selectionCardPanel_;
  }
  public CardPanel paramCardPanel() {
    return paramCardPanel_;
  }

  public JLabel titleLabel() {
    return titleLabel_;
  }
  /**
   * Input accessors let the applet read and fill the name and parameter fields and the units
   * choice directly.
   */
  public JTextField nameTextField() {
    return nameTextField_;
  }
  public JList selectionList() {
    return selectionList_;
  }

  public JTextField paramTextField() {
    return paramTextField_;
  }
  public JComboBox unitsComboBox() {
    return unitsComboBox_;
  }

  /**
   * Diagram labels are exposed so the applet can reach each diagram card's label.
   */
  public JLabel wbDiagram() {
    return wbDiagram_;
  }
  public JLabel axoDiagram() {
    return axoDiagram_;
  }
  public JLabel ayoDiagram() {
    return ayoDiagram_;
  }
  public JLabel azoDiagram() {
    return azoDiagram_;
  }

  /**
   * The applet shows or hides the fore/aft and left/right rows and reads or sets their buttons
   * through these.
   */
  public JPanel foreAftPanel() {
    return foreAftPanel_;
  }
  public JRadioButton foreRadioButton() {
    return foreRadioButton_;
  }
  public JRadioButton aftRadioButton() {
    return aftRadioButton_;
  }
  public JRadioButton leftRadioButton() {
    return leftRadioButton_;
  }
  public JRadioButton rightRadioButton() {
    return rightRadioButton_;
  }
  public JPanel leftRightPanel() {
    return leftRightPanel_;
  }

  /**
   * The navigation controls all start hidden; the applet makes them visible and sets their text
   * through these accessors.
   */
  public JPanel bottomPanel() {
    return bottomPanel_;
  }
  public JLabel previousLabel() {
    return previousLabel_;
  }
  public JButton previousBtn() {
    return previousBtn_;
  }
  public JLabel progressLabel() {
    return progressLabel_;
  }
  public JProgressBar progressBar() {
    return progressBar_;
  }
  public JLabel nextLabel() {
    return nextLabel_;
  }
  public JButton nextBtn() {
    return nextBtn_;
  }
}
