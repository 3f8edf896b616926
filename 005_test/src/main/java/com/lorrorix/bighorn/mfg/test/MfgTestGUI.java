/*
 * Builds the applet's Swing panel: a title, a serial-number row, a Start Test button, a result
 * label and a Download button, laid out with nested BorderLayout and GridLayout panels. Each
 * button's listener only forwards the click to the applet, whose state machine later enables,
 * disables and relabels the buttons and writes into tfSN and tResult directly through these
 * package-visible fields. All three buttons start disabled, so nothing can be pressed until the
 * applet has handled the navcon's serial-number reply.
 */
package com.lorrorix.bighorn.mfg.test;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
    Event driven GUI for the manufacturing test applet.
    Receives user events (button pushes) and 
    forwards them to the applet_.
*/

public class MfgTestGUI extends JPanel // single instance of this class for all of applet
{
  private static final long serialVersionUID = 1L;
  /**
   * Shared with the applet for printing versions; for example 1.0 prints as "1.00" and 0.5 as
   * ".50", since "#" drops a leading zero.
   */
  public static final DecimalFormat FORMAT = new DecimalFormat ("#.00");
  
  MfgTestApplet applet_;
  
  JPanel pTop = new JPanel();
  JPanel pBody = new JPanel();
  JPanel pSN = new JPanel();
  JPanel pTest = new JPanel();
  JPanel pStart = new JPanel();
  JPanel pResult = new JPanel();
  JPanel pDL = new JPanel();
  
  JLabel tSpace1;
  JLabel tSpace2;
  JLabel tSpace3;
  JLabel tSpace4;
  JLabel tSpace5;
  JLabel tSpace6;
  JLabel tSpace7;
  JLabel tSpace8;
  JLabel tSpace9;
  JLabel tSpace10;
  JLabel tSpace11;
  JLabel tSN;
  JTextField tfSN;
  JButton bSN;
  JButton bStart;
  JLabel tResult;
  JButton bDL;
  JLabel tTitle;
  
  /**
     Constructor
  */
  public MfgTestGUI(MfgTestApplet applet)
  {
    // This GridLayout is replaced by the BorderLayout set just below, before any child is added.
    super(new GridLayout(1,1));
    
    applet_ = applet;
    
    // Add window decorations, etc
    setLayout(new BorderLayout());
    String title = "<html>";
    title = title.concat("<br><table>");
    // The version is read once, here, so the applet must set verMfgTest_ before building the GUI,
    // and later changes to it do not reach the title.
    title = title.concat("<tr><td>Manufacturing Test V").concat(FORMAT.format(applet_.verMfgTest_)).concat("</td></tr>");
    title = title.concat("</table>");
    title = title.concat("<br></html>");
    tTitle = new JLabel(title,JLabel.CENTER);
    tTitle.setFont(new Font("Arial", Font.BOLD, 16));
    tTitle.setForeground(new Color(186, 50, 50));
    add(tTitle,BorderLayout.NORTH);
    // The blank labels only take up layout cells: the EAST and WEST ones pad the sides, and the
    // ones in the grids fill the cells around the real controls.
    tSpace1 = new JLabel("          ",JLabel.CENTER);
    tSpace2 = new JLabel("          ",JLabel.CENTER);
    tSpace3 = new JLabel("     ",JLabel.CENTER);
    tSpace4 = new JLabel("     ",JLabel.CENTER);
    tSpace5 = new JLabel("     ",JLabel.CENTER);
    tSpace6 = new JLabel("     ",JLabel.CENTER);
    tSpace7 = new JLabel("     ",JLabel.CENTER);
    tSpace8 = new JLabel("     ",JLabel.CENTER);
    tSpace9 = new JLabel("     ",JLabel.CENTER);
    tSpace10 = new JLabel("     ",JLabel.CENTER);
    tSpace11 = new JLabel("<html><br> <br></html>",JLabel.CENTER);
    add(pBody,BorderLayout.CENTER);
    add(tSpace1,BorderLayout.EAST);
    add(tSpace2,BorderLayout.WEST);
    add(tSpace11,BorderLayout.SOUTH);
    pBody.setLayout(new BorderLayout());
    pBody.add(pSN,BorderLayout.NORTH);
    pBody.add(pTest,BorderLayout.CENTER);
    
    // SerialNumber panel
    pSN.setLayout(new GridLayout(2, 3, 10, 5));
    // # of rows
    // # of cols
    // # of horizontal pixels
    // # of vertical pixels
    tSN = new JLabel("Serial Number : ",JLabel.RIGHT);
    tfSN = new JTextField("",20);
    bSN = new JButton("Set");
    // Stays disabled until the applet's RECEIVED_SN step enables it.
    bSN.setEnabled(false); // DISABLE button
    bSN.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e) { applet_.onSNSetButtonPressed(); }
      }
    );
    // The 2 by 3 grid fills row by row: label, field and button on the first row, three blank
    // spacers on the second.
    pSN.add(tSN);
    pSN.add(tfSN);
    pSN.add(bSN);
    pSN.add(tSpace4);
    pSN.add(tSpace5);
    pSN.add(tSpace6);
    
    // Testing panel
    pTest.setLayout(new BorderLayout());
    pTest.add(pStart,BorderLayout.NORTH);
    pTest.add(pResult,BorderLayout.CENTER);
    pTest.add(pDL,BorderLayout.SOUTH);
    // Start test panel
    bStart = new JButton("Start Test");
    bStart.setEnabled(false); // DISABLE start button
    bStart.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e) { applet_.onStartButtonPressed(); }
      }
    );
    // With a spacer on each side, the button sits in the middle of three equal cells.
    pStart.setLayout(new GridLayout(1, 3, 10, 10));
    // # of rows
    // # of cols
    // # of horizontal pixels
    // # of vertical pixels
    pStart.add(tSpace7);
    pStart.add(bStart);
    pStart.add(tSpace8);
    // Result panel
    tResult = new JLabel(" ",JLabel.CENTER);
    pResult.add(tResult);
    // Download panel
    bDL = new JButton("Download");
    bDL.setEnabled(false); // DISABLE DL button
    bDL.addActionListener(
      new ActionListener()
      {
        public void actionPerformed(ActionEvent e) { applet_.onDownloadButtonPressed(); }
      }
    );   
    pDL.setLayout(new GridLayout(1, 3, 10, 10));
    // # of rows
    // # of cols
    // # of horizontal pixels
    // # of vertical pixels
    pDL.add(tSpace9);
    pDL.add(bDL);
    pDL.add(tSpace10);
  }
  
}
