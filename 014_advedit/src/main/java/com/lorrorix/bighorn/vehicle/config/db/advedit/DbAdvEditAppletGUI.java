/*
 * Builds a fixed-size panel for editing vehicle control parameters and routes user actions back to
 * the owning applet. The panel stacks a title, an edit field with a disabled units box, a card
 * panel and a numeric keypad bound to the edit field, then Apply, Exit and Help buttons. The card
 * panel switches among a please-wait message, the parameter table and help text. Releasing the
 * mouse on the table copies the selected row's column 1 into the edit field and notifies the
 * applet, and Apply passes that row's column 0 and column 2 strings to the applet. The applet
 * reads and sets the current card through accessors, and the table model starts with 500 blank
 * rows until setValues replaces its data.
 */
package com.lorrorix.bighorn.vehicle.config.db.advedit;

import com.lorrorix.bighorn.common.ui.VkNum2;
import com.lorrorix.bighorn.common.ui.constants.Colors;
import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.common.ui.constants.Fonts;
import com.lorrorix.common.ui.CardPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

/**
 *
 * Vehicle Configuration: Advanced Vehicle Configuration GUI
 * 
 * Displays the graphical user interface for the advanced vehicle configurator.
 * The colours and fonts come from shared UI constants, and values are edited
 * with the numeric keypad.
 * 
 */
public class DbAdvEditAppletGUI extends JPanel implements ActionListener, MouseListener {

  private static final long serialVersionUID = 1L;

  // DECLARE COMPONENTS \\
  private int infoCard_ = DbAdvEditDataPage.PARAM_PAGE;
  private JPanel headerPanel_ = new JPanel();
  private JPanel topPanel_ = new JPanel();
  private JPanel middlePanel_ = new JPanel();
  private JPanel bottomPanel_ = new JPanel();
  private JPanel footerPanel_ = new JPanel();
  private JLabel titleLabel_ = new JLabel();
  private JTextField paramTextField_ = new JTextField();
  private JComboBox paramUnits_ = new JComboBox();
  private CardPanel infoPanel_ = new CardPanel();
  private JPanel pleaseWaitPanel_ = new JPanel();
  private JLabel pleaseWaitLabel_ = new JLabel();
  private JScrollPane tableScrollPane_ = new JScrollPane();
  /**
   * The table and its model are built during field initialisation, so the model is handed this
   * panel before the constructor body has run.
   */
  private DbAdvEditTable dataTable_ = new DbAdvEditTable(new DbAdvEditAppletGUI.VcParamDataTableModel(this));
  private JScrollPane infoScrollPane_ = new JScrollPane();
  private JTextArea infoTextArea_ = new JTextArea();
  private JPanel numPadPanel_ = new JPanel();
  private VkNum2 numPad_ = null;
  private JPanel moreInfoPanel_ = new JPanel();
  private JButton moreInfoBtn_ = new JButton();
  private JPanel currentConfigPanel_ = new JPanel();
  private JLabel currentConfigLabel_ = new JLabel();
  private JButton applyBtn_ = new JButton();
  private JPanel footerLeftPanel_ = new JPanel();
  private JButton exitBtn_ = new JButton();
  private JPanel footerRightPanel_ = new JPanel();
  private JButton helpBtn_ = new JButton();

  // PRIVATE ATTRIBUTES \\
  private DbAdvEditApplet applet_ = null;

  /**
   * The keypad must exist before initComponents runs, because initComponents adds it to its panel.
   * Its target is set only after the edit field is fully configured.
   */
  public DbAdvEditAppletGUI(DbAdvEditApplet applet) {
    applet_ = applet;
    numPad_ = new VkNum2(applet_);
    initComponents();
    numPad_.setTarget(paramTextField_);
  }

  /**
   * Initialize the graphical user interface for the applet.
   */
  private void initComponents() {
    // Every child row uses Dimensions.WIDTH as its width, so the centred flow layout places one
    // row per line. The row heights are 50 + 55 + 290 + 45 + 40 = 480 pixels.
    setPreferredSize(new Dimension(Dimensions.WIDTH, Dimensions.HEIGHT));
    setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

    headerPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 50));
    headerPanel_.setBackground(Colors.BACKGROUND);
    headerPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 10));
    add(headerPanel_);

    topPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 55));
    topPanel_.setBackground(Colors.BACKGROUND);
    topPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 12));
    add(topPanel_);

    middlePanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 290));
    middlePanel_.setBackground(Colors.BACKGROUND);
    middlePanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    add(middlePanel_);

    bottomPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 45));
    bottomPanel_.setBackground(Colors.BACKGROUND);
    bottomPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    add(bottomPanel_);

    footerPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 40));
    footerPanel_.setBorder(BorderFactory.createEtchedBorder());
    footerPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    add(footerPanel_);

    titleLabel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 40));
    titleLabel_.setFont(Fonts.TITLE_FONT);
    titleLabel_.setHorizontalAlignment(SwingConstants.CENTER);
    titleLabel_.setText("Advanced Vehicle Control Parameters");
    headerPanel_.add(titleLabel_);

    paramTextField_.setPreferredSize(new Dimension(250, 30));
    paramTextField_.setFont(new Font("SansSerif", Font.BOLD, 18));
    topPanel_.add(paramTextField_);

    paramUnits_.setPreferredSize(new Dimension(110, 30));
    paramUnits_.setFont(new Font("SansSerif", Font.BOLD, 12));
    paramUnits_.setEnabled(false);
    // The combo offers the two unit systems but is disabled, so the user cannot change the
    // selection here.
    paramUnits_.setModel(new DefaultComboBoxModel(new String[] { "metric", "imperial" }));
    topPanel_.add(paramUnits_);

    infoPanel_.setPreferredSize(new Dimension(332, 250));
    infoPanel_.setBackground(Colors.BACKGROUND);
    middlePanel_.add(infoPanel_);

    pleaseWaitPanel_.setPreferredSize(new Dimension(332, 250));
    pleaseWaitPanel_.setBorder(BorderFactory.createEtchedBorder());
    pleaseWaitPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 100));
    // Each card is registered under its name from DbAdvEditDataPage.NAMES, which is the same key
    // actionPerformed passes to showCard when switching cards.
    infoPanel_.add(DbAdvEditDataPage.NAMES[DbAdvEditDataPage.PLEASE_WAIT_PAGE], pleaseWaitPanel_);

    pleaseWaitLabel_.setPreferredSize(new Dimension(320, 40));
    pleaseWaitLabel_.setHorizontalAlignment(SwingConstants.CENTER);
    pleaseWaitLabel_.setText("Please Wait...");
    pleaseWaitPanel_.add(pleaseWaitLabel_);

    tableScrollPane_.setPreferredSize(new Dimension(332, 250));
    tableScrollPane_.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    tableScrollPane_.setBorder(BorderFactory.createEtchedBorder());
    infoPanel_.add(DbAdvEditDataPage.NAMES[DbAdvEditDataPage.PARAM_PAGE], tableScrollPane_);

    // Auto-resize is off and the scroll pane never shows a horizontal scrollbar, so these widths
    // are final. They sum to 132 + 89 + 90 = 311 pixels, which leaves room for the vertical
    // scrollbar inside the 332-pixel pane.
    dataTable_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    dataTable_.getColumnModel().getColumn(0).setPreferredWidth(132);
    dataTable_.getColumnModel().getColumn(1).setPreferredWidth(89);
    dataTable_.getColumnModel().getColumn(2).setPreferredWidth(90);
    tableScrollPane_.setViewportView(dataTable_);

    infoScrollPane_.setPreferredSize(new Dimension(332, 250));
    infoScrollPane_.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    infoScrollPane_.setBorder(BorderFactory.createEtchedBorder());
    infoPanel_.add(DbAdvEditDataPage.NAMES[DbAdvEditDataPage.INFO_PAGE], infoScrollPane_);

    infoTextArea_.setFont(new Font("SansSerif", Font.BOLD, 12));
    infoTextArea_.setRows(5);
    // This help text is the content of the INFO_PAGE card that the More Info button toggles to.
    infoTextArea_.setText("Select a vehicle control parameter by selecting a row in the table. It's value will then appear in the edit box above and you can change it using the numeric pad on the right.\n\nPress the Apply button to confirm your change of each parameter.\n\nNote: Your changes will not take affect until the Autosteering application as restarted. Use the Restart Autosteering button in Technician to accomplish this");
    infoTextArea_.setLineWrap(true);
    infoTextArea_.setWrapStyleWord(true);
    infoTextArea_.setMargin(new Insets(4, 4, 4, 4));
    infoScrollPane_.setViewportView(infoTextArea_);

    numPadPanel_.setPreferredSize(new Dimension(135, 250));
    numPadPanel_.setBackground(Colors.BACKGROUND);
    numPadPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    middlePanel_.add(numPadPanel_);

    numPadPanel_.add(numPad_);

    moreInfoPanel_.setPreferredSize(new Dimension(Dimensions.WIDTH, 40));
    moreInfoPanel_.setBackground(Colors.BACKGROUND);
    // The left-aligned flow with a 125-pixel horizontal gap offsets the More Info button 125
    // pixels from the left edge.
    moreInfoPanel_.setLayout(new FlowLayout(FlowLayout.LEFT, 125, 5));
    middlePanel_.add(moreInfoPanel_);

    moreInfoBtn_.setPreferredSize(new Dimension(95, 25));
    moreInfoBtn_.setFont(new Font("SansSerif", Font.BOLD, 12));
    moreInfoBtn_.setMargin(new Insets(2, 5, 2, 5));
    moreInfoBtn_.setText("More Info");
    moreInfoPanel_.add(moreInfoBtn_);

    currentConfigPanel_.setPreferredSize(new Dimension(365, 35));
    currentConfigPanel_.setBackground(Colors.BACKGROUND);
    currentConfigPanel_.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 2));
    bottomPanel_.add(currentConfigPanel_);

    currentConfigLabel_.setPreferredSize(new Dimension(350, 30));
    currentConfigLabel_.setFont(new Font("SansSerif", Font.PLAIN, 12));
    currentConfigLabel_.setHorizontalAlignment(SwingConstants.LEFT);
    currentConfigLabel_.setText("");
    currentConfigPanel_.add(currentConfigLabel_);

    applyBtn_.setPreferredSize(new Dimension(100, 35));
    applyBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
    applyBtn_.setFont(Fonts.STEP_BTN_FONT);
    applyBtn_.setText("Apply");
    // Apply starts disabled and nothing in this class enables it. The applyBtn accessor exposes it
    // so the applet can change its state.
    applyBtn_.setEnabled(false);
    bottomPanel_.add(applyBtn_);

    footerLeftPanel_.setPreferredSize(new Dimension(240, 35));
    footerLeftPanel_.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));
    footerPanel_.add(footerLeftPanel_);

    exitBtn_.setPreferredSize(new Dimension(100, 30));
    exitBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
    exitBtn_.setFont(Fonts.FOOTER_BTN_FONT);
    exitBtn_.setText("Exit");
    footerLeftPanel_.add(exitBtn_);

    footerRightPanel_.setPreferredSize(new Dimension(235, 35));
    footerRightPanel_.setLayout(new FlowLayout(FlowLayout.RIGHT, 3, 3));
    footerPanel_.add(footerRightPanel_);

    helpBtn_.setPreferredSize(new Dimension(100, 30));
    helpBtn_.setForeground(Colors.FOOTER_BTN_FOREGROUND);
    helpBtn_.setFont(Fonts.FOOTER_BTN_FONT);
    helpBtn_.setText("Help");
    // Help starts disabled, so its branch in actionPerformed only runs if something enables the
    // button elsewhere.
    helpBtn_.setEnabled(false);
    footerRightPanel_.add(helpBtn_);

    // Listeners are attached last, after every component they refer to has been set up.
    addActionListeners();
  }

  /**
   * Add the action listeners for this user interface
   */
  private void addActionListeners() {
    moreInfoBtn_.addActionListener(this);
    applyBtn_.addActionListener(this);
    exitBtn_.addActionListener(this);
    helpBtn_.addActionListener(this);
    // The table gets a mouse listener rather than an action listener, so row picks arrive through
    // mouseReleased.
    dataTable_.addMouseListener(this);
  }

  public void actionPerformed(ActionEvent ae) {
    // The cast relies on this listener being registered only on the four buttons above.
    JButton btn = (JButton)ae.getSource();

    if (btn == moreInfoBtn_) {
      // For example, with infoCard_ at PARAM_PAGE (1) the card becomes INFO_PAGE (2) and the
      // button reads "Table". Any other value, including PLEASE_WAIT_PAGE (0) set through
      // setInfoCard, goes back to PARAM_PAGE.
      if (infoCard_ == DbAdvEditDataPage.PARAM_PAGE) {
        moreInfoBtn_.setText("Table");
        infoCard_ = DbAdvEditDataPage.INFO_PAGE;
      } else {
        moreInfoBtn_.setText("More Info");
        infoCard_ = DbAdvEditDataPage.PARAM_PAGE;
      }

      infoPanel_.showCard(DbAdvEditDataPage.NAMES[infoCard_]);
    } else if (btn == applyBtn_) {
      // Both strings are read from whichever row is selected at the moment Apply is pressed, so
      // this depends on a row being selected.
      applet_.apply((String)dataTable_.getValueAt(dataTable_.getSelectedRow(), 0), (String)dataTable_.getValueAt(dataTable_.getSelectedRow(), 2));
    } else if (btn == exitBtn_) {
      applet_.exit();
    } else if (btn == helpBtn_) {
      applet_.help();
    }
  }

  public void mouseReleased(MouseEvent me) {
    // By release time the table's own press handling has already moved the selection, so the row
    // read here is the one just clicked. The applet is notified only after the edit field shows
    // the new value.
    paramTextField_.setText((String)dataTable_.getValueAt(dataTable_.getSelectedRow(), 1));
    applet_.itemSelected();
  }

  /**
   * The remaining MouseListener methods are required by the interface and intentionally do
   * nothing.
   */
  public void mouseClicked(MouseEvent me) {
  }

  public void mousePressed(MouseEvent me) {
  }

  public void mouseEntered(MouseEvent me) {
  }

  public void mouseExited(MouseEvent me) {
  }

  /**
   * Returns the card last chosen by the More Info toggle or by setInfoCard, which may differ from
   * the card actually showing.
   */
  public int infoCard() {
    return infoCard_;
  }

  public CardPanel infoPanel() {
    return infoPanel_;
  }

  public DbAdvEditTable dataTable() {
    return dataTable_;
  }

  public JLabel currentConfigLabel() {
    return currentConfigLabel_;
  }

  public JTextField paramTextField() {
    return paramTextField_;
  }

  public JButton applyBtn() {
    return applyBtn_;
  }

  /**
   * Only stores the index. It neither shows the card nor updates the More Info label, so the
   * caller must do both through infoPanel() to keep them consistent.
   */
  public void setInfoCard(int infoCard) {
    infoCard_ = infoCard;
  }

  /**
   * A read-only model backed by a Vector of row Vectors holding three cells each. The column names
   * are fixed as Parameter, Value and Description.
   */
  static class VcParamDataTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    private DbAdvEditAppletGUI gui_;
    private String[] columnNames_;
    private Vector data_;

    public VcParamDataTableModel(DbAdvEditAppletGUI gui) {
      gui_ = gui;
      columnNames_ = new String[] { "Parameter", "Value", "Description" };
      data_ = new Vector();

      // Prefilling 500 blank rows gives the table rows to lay out before real data arrives. It
      // also gives getColumnClass a row 0 to inspect.
      for (int i = 0; i < 500; i++) {
        Vector row = new Vector();
        row.add(new String(""));
        row.add(new String(""));
        row.add(new String(""));
        data_.add(row);
      }
    }

    public int getColumnCount() {
      return columnNames_.length;
    }

    public int getRowCount() {
      return data_.size();
    }

    public String getColumnName(int col) {
      return columnNames_[col];
    }

    public Object getValueAt(int row, int col) {
      return ((Vector)data_.elementAt(row)).elementAt(col);
    }

    /**
     * Derives each column's type from the value in row 0. With the initial blank rows this is
     * String for every column.
     */
    public Class getColumnClass(int c) {
      return getValueAt(0, c).getClass();
    }

    /**
     * No cell can be edited in place; values are changed through the edit field and keypad
     * instead.
     */
    public boolean isCellEditable(int row, int col) {
      return false;
    }

    /**
     * Replaces a single cell in place and fires a cell update so the table repaints only that
     * cell.
     */
    public void setValueAt(Object value, int row, int col) {
      ((Vector)data_.elementAt(row)).setElementAt(value, col);
      fireTableCellUpdated(row, col);
    }

    /**
     * Swaps in the caller's Vector as the whole data set and fires a full data change. Each
     * element must be a Vector with at least three cells, because getValueAt indexes rows by
     * column.
     */
    public void setValues(Vector values) {
      data_ = values;
      fireTableDataChanged();
    }
  }
}
