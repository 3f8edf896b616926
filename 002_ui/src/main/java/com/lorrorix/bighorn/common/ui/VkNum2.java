/*
 * An on-screen numeric keypad panel that types into whichever JTextField was last passed to
 * setTarget. Every button reports to actionPerformed on this panel. It sends the digit, point,
 * minus and Back buttons to key and the two arrow buttons to left and right. key passes the
 * button's label to processKey, which either deletes before the caret or inserts the label at the
 * caret. Until a target is set, clicks change nothing; after each one, focus goes back to the
 * field so typing can continue there.
 */
package com.lorrorix.bighorn.common.ui;

import com.lorrorix.common.util.ParameterUtilities;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class VkNum2 extends JPanel implements ActionListener
{                                  
  private static final long serialVersionUID = 1L;

  /**
   * Stays null until setTarget is called; left, right and key all check it, so no edit helper runs
   * without a field.
   */
  private JTextField target_ = null;
                                                                                
  /**
   * Shared style for the character buttons; minus and Back replace the font, and zero insets let
   * the labels fill a 40x40 button.
   */
  private final static Font VKNUM_FONT = new Font("SansSerif", Font.BOLD,  18);
  private final static Color VKNUM_FOREGROUND = new Color(0, 100, 150);
  private final static Insets VKNUM_INSETS = new Insets(0,0,0,0); 
  
  /**
   * The 130-pixel width with 1-pixel gaps and an etched border fits three 40-pixel buttons per
   * row, so the fifteen buttons form five rows in the order they are added.
   */
  private JPanel innerBtnPanel_ = new JPanel();
  private JButton oneBtn_ = new JButton();
  private JButton twoBtn_ = new JButton();
  private JButton threeBtn_ = new JButton();
  private JButton fourBtn_ = new JButton();
  private JButton fiveBtn_ = new JButton();
  private JButton sixBtn_ = new JButton();
  private JButton sevenBtn_ = new JButton();
  private JButton eightBtn_ = new JButton();
  private JButton nineBtn_ = new JButton();
  private JButton pointBtn_ = new JButton();
  private JButton zeroBtn_ = new JButton();
  private JButton minusBtn_ = new JButton();
  private JButton backBtn_ = new JButton();
  private JButton leftBtn_ = new JButton();
  private JButton rightBtn_ = new JButton();
  
  /**
   * Kept only so the arrow icons can be looked up through ParameterUtilities.
   */
  private Applet applet_;
          
  private ImageIcon getParameterImageIcon(String param)
  {
    return ParameterUtilities.getImageIcon(applet_, param);
  }
  
  /** Creates new form VkNum2 */
  public VkNum2(Applet applet) 
  {               
    applet_ = applet;
    // Runs after applet_ is assigned, because the arrow icons are loaded through that field during
    // construction.
    initComponents(applet_);                          
  }
  
  private void initComponents(Applet applet) 
  {                         
    setPreferredSize(new Dimension(132, 213));
    setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));
    
    innerBtnPanel_.setPreferredSize(new Dimension(130, 211));
    innerBtnPanel_.setBorder(BorderFactory.createEtchedBorder());
    innerBtnPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));
    add(innerBtnPanel_);
    
    oneBtn_.setPreferredSize(new Dimension(40, 40)); 
    oneBtn_.setText("1");       
    oneBtn_.setFont(VKNUM_FONT);
    oneBtn_.setForeground(VKNUM_FOREGROUND);   
    oneBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(oneBtn_);
                                  
    twoBtn_.setPreferredSize(new Dimension(40, 40)); 
    twoBtn_.setText("2"); 
    twoBtn_.setFont(VKNUM_FONT);
    twoBtn_.setForeground(VKNUM_FOREGROUND);
    twoBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(twoBtn_);
    
    threeBtn_.setPreferredSize(new Dimension(40, 40)); 
    threeBtn_.setText("3");
    threeBtn_.setFont(VKNUM_FONT);
    threeBtn_.setForeground(VKNUM_FOREGROUND);
    threeBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(threeBtn_);
    
    fourBtn_.setPreferredSize(new Dimension(40, 40)); 
    fourBtn_.setText("4");
    fourBtn_.setFont(VKNUM_FONT);
    fourBtn_.setForeground(VKNUM_FOREGROUND);
    fourBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(fourBtn_);
    
    fiveBtn_.setPreferredSize(new Dimension(40, 40)); 
    fiveBtn_.setText("5");
    fiveBtn_.setFont(VKNUM_FONT);
    fiveBtn_.setForeground(VKNUM_FOREGROUND);
    fiveBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(fiveBtn_);
    
    sixBtn_.setPreferredSize(new Dimension(40, 40)); 
    sixBtn_.setText("6");
    sixBtn_.setFont(VKNUM_FONT);
    sixBtn_.setForeground(VKNUM_FOREGROUND);
    sixBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(sixBtn_);
    
    sevenBtn_.setPreferredSize(new Dimension(40, 40)); 
    sevenBtn_.setText("7");
    sevenBtn_.setFont(VKNUM_FONT);
    sevenBtn_.setForeground(VKNUM_FOREGROUND);
    sevenBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(sevenBtn_);
    
    eightBtn_.setPreferredSize(new Dimension(40, 40)); 
    eightBtn_.setText("8");
    eightBtn_.setFont(VKNUM_FONT);
    eightBtn_.setForeground(VKNUM_FOREGROUND);
    eightBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(eightBtn_);
    
    nineBtn_.setPreferredSize(new Dimension(40, 40)); 
    nineBtn_.setText("9");
    nineBtn_.setFont(VKNUM_FONT);
    nineBtn_.setForeground(VKNUM_FOREGROUND);
    nineBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(nineBtn_);
    
    pointBtn_.setPreferredSize(new Dimension(40, 40)); 
    pointBtn_.setText(".");
    pointBtn_.setFont(VKNUM_FONT);
    pointBtn_.setForeground(VKNUM_FOREGROUND);
    pointBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(pointBtn_);
    
    zeroBtn_.setPreferredSize(new Dimension(40, 40)); 
    zeroBtn_.setText("0");
    zeroBtn_.setFont(VKNUM_FONT);
    zeroBtn_.setForeground(VKNUM_FOREGROUND);
    zeroBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(zeroBtn_);
    
    minusBtn_.setPreferredSize(new Dimension(40, 40)); 
    minusBtn_.setText("-");
    minusBtn_.setFont(new Font("SansSerif", Font.BOLD, 24));
    minusBtn_.setForeground(VKNUM_FOREGROUND);
    minusBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(minusBtn_);
    
    backBtn_.setPreferredSize(new Dimension(40, 40)); 
    backBtn_.setText("Back");
    backBtn_.setFont(new Font("SansSerif", Font.BOLD, 12));
    backBtn_.setForeground(VKNUM_FOREGROUND);
    backBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(backBtn_);
    
    leftBtn_.setPreferredSize(new Dimension(40, 40)); 
    // The arrow buttons have an icon and no text; actionPerformed tells them apart by identity,
    // never by label.
    leftBtn_.setIcon(getParameterImageIcon("arrowLeft"));  
    leftBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(leftBtn_);
    
    rightBtn_.setPreferredSize(new Dimension(40, 40)); 
    rightBtn_.setIcon(getParameterImageIcon("arrowRight"));
    rightBtn_.setMargin(VKNUM_INSETS);
    innerBtnPanel_.add(rightBtn_);
      
    // Listeners are attached only after every button is built, and this panel is the single
    // listener for all of them.
    addActionListeners();
  }

  private void addActionListeners()
  {
    oneBtn_.addActionListener(this);
    twoBtn_.addActionListener(this);
    threeBtn_.addActionListener(this);
    fourBtn_.addActionListener(this);
    fiveBtn_.addActionListener(this);
    sixBtn_.addActionListener(this);
    sevenBtn_.addActionListener(this);
    eightBtn_.addActionListener(this);
    nineBtn_.addActionListener(this);
    pointBtn_.addActionListener(this);
    zeroBtn_.addActionListener(this);
    minusBtn_.addActionListener(this);
    backBtn_.addActionListener(this);       
    leftBtn_.addActionListener(this); 
    rightBtn_.addActionListener(this); 
  }
                                              
  public void actionPerformed(ActionEvent e)
  {
    // The cast holds because addActionListeners registers this listener only on JButtons.
    JButton theButton = (JButton)e.getSource();
    // Buttons are matched by reference, so changing a label does not change routing; whether a
    // button counts as Back is still decided later by its text.
    if (theButton == oneBtn_ || theButton == twoBtn_ || theButton == threeBtn_ || 
      theButton == fourBtn_ || theButton == fiveBtn_ || theButton == sixBtn_ || 
      theButton == sevenBtn_ || theButton == eightBtn_ || theButton == nineBtn_ || 
      theButton == pointBtn_ || theButton == zeroBtn_ || theButton == minusBtn_ || 
      theButton == backBtn_)
    {
      key(theButton);
    }
    else if (theButton == leftBtn_)
    {
      left();
    }
    else if (theButton == rightBtn_)
    {
      right();
    }
  }

  private void left()
  {
    if (target_ != null)
    {
      // At position 0 the caret stays put rather than going negative.
      if (target_.getCaretPosition() > 0)
      {
        target_.setCaretPosition(target_.getCaretPosition() - 1);
      }
      // Clicking a button takes focus from the field; grabbing it back keeps the caret visible for
      // the next click.
      target_.grabFocus();
    }
  }
  
  private void right()
  {
    if (target_ != null)
    {
      // At the end of the text the caret stays put, because a larger position would be out of
      // range for setCaretPosition.
      if (target_.getCaretPosition() < target_.getText().length())
      {
        target_.setCaretPosition(target_.getCaretPosition() + 1);
      }
      target_.grabFocus();
    }
  }
  
  private void key(JButton theButton)
  {
    if (target_ != null)
    {
      // The button label is the text that gets inserted, and the label Back is read as the delete
      // command.
      processKey(theButton.getText());
      target_.grabFocus();
    }
  }
  
  /**
   * Can be called again to move the keypad to another field; passing null makes every button a
   * no-op.
   */
  public void setTarget(JTextField target)
  {
    target_ = target;
  }
                                                                        
  private void processKey(String key)
  {
    // Back is tested before insertion so the word itself is never typed; an empty label inserts
    // nothing.
    if (key.equals("Back"))
    {
      backspace();
    }
    else if (!key.equals(""))
    {
      processChar(key);
    }
  }
      
  private void processChar(String key)
  {
    // The caret is read before the text is replaced, so the new position is worked out from where
    // the user was typing. Example: text 123 with the caret at 1 and key 5 gives 1 + 5 + 23 =
    // 1523, with the caret at 2.
    int cursorPos = target_.getCaretPosition();
    // Caret at the end appends and caret at 0 prepends; any other position splits the text at the
    // caret and places the key between the two parts.
    if (target_.getCaretPosition() == target_.getText().length())
    { 
      target_.setText(target_.getText() + key);
    }
    else if (target_.getCaretPosition() == 0)
    {
      target_.setText(key + target_.getText());
    }
    else
    {
      String firstPart = target_.getText().substring(0, target_.getCaretPosition()); 
      String lastPart = target_.getText().substring(target_.getCaretPosition(), target_.getText().length());
      target_.setText(firstPart + key + lastPart);
    }
    // Adding 1 puts the caret just past the inserted text, which matches because each label
    // reaching here is one character long.
    target_.setCaretPosition(cursorPos + 1);
  }
      
  private void backspace()
  {
    int cursorPos = target_.getCaretPosition();
    int length = target_.getText().length();
    // With the caret at 0 there is no character before it, so nothing changes.
    if (cursorPos > 0 && length > 0)
    {
      if (target_.getCaretPosition() == target_.getText().length())
      { 
        // Caret at the end: the last character is dropped.
        target_.setText(target_.getText().substring(0, length - 1)); 
      }
      else
      {
        // Removes the one character before the caret. Example: 1523 with the caret at 2 gives 1 +
        // 23 = 123, and the caret moves to 1.
        String firstPart = target_.getText().substring(0, target_.getCaretPosition() - 1); 
        String lastPart = target_.getText().substring(target_.getCaretPosition(), target_.getText().length());
        target_.setText(firstPart + lastPart);
      }
      target_.setCaretPosition(cursorPos - 1);
    }
  }

  /**
   * Returns the minus button that is already wired to actionPerformed, so callers act on the live
   * button.
   */
  public JButton minusBtn()
  {
    return minusBtn_;
  }

}
