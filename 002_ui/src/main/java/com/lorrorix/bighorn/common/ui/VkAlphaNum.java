/*
 * An on-screen keyboard panel that types into one JTextField chosen with setTarget. Its 55 buttons
 * sit in a 5-row grid, and all of them report to actionPerformed. The arrow buttons move the caret
 * through left and right. Every other button goes through key to processKey, which treats the
 * labels Cap, Shift, Home, Back and Space as commands and inserts any other label as text at the
 * caret. The letter buttons' own labels hold the current case: cap and shift rewrite them through
 * toLowercase and toUppercase, while capLock_ and shiftLock_ record which modes are on.
 */
package com.lorrorix.bighorn.common.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel registers itself as the listener of every button, so one actionPerformed handles all
 * presses and tells the buttons apart by reference.
 */
public class VkAlphaNum extends JPanel implements ActionListener{
	private static final long serialVersionUID = 1L;
	/**
	 * The field that receives typed text and caret moves. It is null until setTarget is called,
	 * and left, right and key check it first, so presses before then change nothing, Cap and Shift
	 * included.
	 */
	private JTextField target_ = null;
	
	/**
	 * Used for the single-character labels; VKALPHANUM_FONT_SMALL below goes to the five keys
	 * whose labels are words.
	 */
	private static final Font VKALPHANUM_FONT = new Font("SansSerif", Font.BOLD, 18);
	private static final Font VKALPHANUM_FONT_SMALL = new Font("SansSerif", Font.BOLD, 10);
	private static final Color VKALPHANUM_FOREGROUND = new Color(0, 100, 150);
	/**
	 * Zero insets give each label the whole button face instead of the look-and-feel's default
	 * margin.
	 */
	private static final Insets VKALPHANUM_INSETS = new Insets(0, 0, 0, 0);

	/**
	 * True while Cap is on; it decides whether turning Shift off gives lowercase or capital
	 * labels.
	 */
	private boolean capLock_ = false;
	/**
	 * Set by a Shift press and cleared by the next character typed through processChar or by a
	 * second Shift press; Home and Back leave it set.
	 */
	private boolean shiftLock_ = false;
	
	/**
	 * Same value as VKALPHANUM_FOREGROUND; used both as the grid panel's background and as the
	 * foreground Cap and Shift get back when they turn off.
	 */
	private Color fgColor_ = new Color(0, 100, 150);
	/**
	 * Near-white foreground shown on Cap and Shift while their mode is on.
	 */
	private Color fgLockColor_ = new Color(240, 240, 240);

	/**
	 * Holds every key in a fixed grid; the outer panel only centres it.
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
 	private JButton zeroBtn_ = new JButton();
 	private JButton multiplicationBtn_ = new JButton();
 	private JButton qBtn_ = new JButton();
 	private JButton wBtn_ = new JButton();
 	private JButton eBtn_ = new JButton();
 	private JButton rBtn_ = new JButton();
 	private JButton tBtn_ = new JButton();
 	private JButton yBtn_ = new JButton();
 	private JButton uBtn_ = new JButton();
 	private JButton iBtn_ = new JButton();
 	private JButton oBtn_ = new JButton();
 	private JButton pBtn_ = new JButton();
 	private JButton divisionBtn_ = new JButton();
 	private JButton capsLockBtn_ = new JButton();
 	private JButton aBtn_ = new JButton();
 	private JButton sBtn_ = new JButton();
 	private JButton dBtn_ = new JButton();
 	private JButton fBtn_ = new JButton();
 	private JButton gBtn_ = new JButton();
 	private JButton hBtn_ = new JButton();
 	private JButton jBtn_ = new JButton();
 	private JButton kBtn_ = new JButton();
 	private JButton lBtn_ = new JButton();
 	private JButton plusBtn_ = new JButton();
 	private JButton shiftBtn_ = new JButton();
 	private JButton atBtn_ = new JButton();
 	private JButton zBtn_ = new JButton();
 	private JButton xBtn_ = new JButton();
 	private JButton cBtn_ = new JButton();
 	private JButton vBtn_ = new JButton();
 	private JButton bBtn_ = new JButton();
 	private JButton nBtn_ = new JButton();
 	private JButton mBtn_ = new JButton();
 	private JButton equalBtn_ = new JButton();
 	private JButton minusBtn_ = new JButton();
 	private JButton dollarBtn_ = new JButton();
 	private JButton percentBtn_ = new JButton();
 	private JButton backslashBtn_ = new JButton();
 	private JButton commaBtn_ = new JButton();
 	private JButton pointBtn_ = new JButton();
 	private JButton colonBtn_ = new JButton();
 	private JButton spaceBtn_ = new JButton();
 	private JButton backBtn_ = new JButton();
 	private JButton homeBtn_ = new JButton();
 	private JButton leftBtn_ = new JButton();
 	private JButton rightBtn_ = new JButton();
 	
	public VkAlphaNum() {
		super();
		// All buttons and listeners are built in the constructor, so a new panel only needs
		// setTarget before use.
		initComponents();
	}

	private void initComponents() {
		// The outer size is the grid's 462 x 210 plus the 2-pixel FlowLayout gaps on each side and
		// the etched border's 2-pixel inset: 462 + 4 + 4 = 470 and 210 + 4 + 4 = 218.
		this.setPreferredSize(new Dimension(470,218));
		this.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
		this.setBorder(BorderFactory.createEtchedBorder());
		
		innerBtnPanel_.setPreferredSize(new Dimension(462, 210));
		innerBtnPanel_.setBackground(fgColor_);
		// Five rows with the column count taken from the number of children: 55 buttons give 11
		// columns, and 462 / 11 = 42 by 210 / 5 = 42, so each cell comes out 42 x 42. GridLayout
		// sizes all cells alike and ignores each button's preferred size. Buttons fill the grid
		// row by row in the order they are added below, so add order is the key layout.
		innerBtnPanel_.setLayout(new GridLayout(5,0));
		this.add(innerBtnPanel_);
		
 		//1st row
  		oneBtn_.setPreferredSize(new Dimension(42, 42));
  		// Each key repeats the same setup: size, label, font, colour, zero margin, then add. The
  		// label set here is also the text key types later, so changing a label changes what gets
  		// inserted.
  		oneBtn_.setText("1");
  		oneBtn_.setFont(VKALPHANUM_FONT);
  		oneBtn_.setForeground(VKALPHANUM_FOREGROUND);
  		oneBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(oneBtn_);
		
		twoBtn_.setPreferredSize(new Dimension(42, 42));
		twoBtn_.setText("2");
		twoBtn_.setFont(VKALPHANUM_FONT);
		twoBtn_.setForeground(VKALPHANUM_FOREGROUND);
		twoBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(twoBtn_);
		
		threeBtn_.setPreferredSize(new Dimension(42, 42));
		threeBtn_.setText("3");
		threeBtn_.setFont(VKALPHANUM_FONT);
		threeBtn_.setForeground(VKALPHANUM_FOREGROUND);
		threeBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(threeBtn_);
		
		fourBtn_.setPreferredSize(new Dimension(42, 42));
		fourBtn_.setText("4");
		fourBtn_.setFont(VKALPHANUM_FONT);
		fourBtn_.setForeground(VKALPHANUM_FOREGROUND);
		fourBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(fourBtn_);
		
		fiveBtn_.setPreferredSize(new Dimension(42, 42));
		fiveBtn_.setText("5");
		fiveBtn_.setFont(VKALPHANUM_FONT);
		fiveBtn_.setForeground(VKALPHANUM_FOREGROUND);
		fiveBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(fiveBtn_);
		
		sixBtn_.setPreferredSize(new Dimension(42, 42));
		sixBtn_.setText("6");
		sixBtn_.setFont(VKALPHANUM_FONT);
		sixBtn_.setForeground(VKALPHANUM_FOREGROUND);
		sixBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(sixBtn_);
		
		sevenBtn_.setPreferredSize(new Dimension(42, 42));
		sevenBtn_.setText("7");
		sevenBtn_.setFont(VKALPHANUM_FONT);
		sevenBtn_.setForeground(VKALPHANUM_FOREGROUND);
		sevenBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(sevenBtn_);
		
		eightBtn_.setPreferredSize(new Dimension(42, 42));
		eightBtn_.setText("8");
		eightBtn_.setFont(VKALPHANUM_FONT);
		eightBtn_.setForeground(VKALPHANUM_FOREGROUND);
		eightBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(eightBtn_);
		
		nineBtn_.setPreferredSize(new Dimension(42, 42));
		nineBtn_.setText("9");
		nineBtn_.setFont(VKALPHANUM_FONT);
		nineBtn_.setForeground(VKALPHANUM_FOREGROUND);
		nineBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(nineBtn_);
		
		zeroBtn_.setPreferredSize(new Dimension(42, 42));
		zeroBtn_.setText("0");
		zeroBtn_.setFont(VKALPHANUM_FONT);
		zeroBtn_.setForeground(VKALPHANUM_FOREGROUND);
		zeroBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(zeroBtn_);
		
		multiplicationBtn_.setPreferredSize(new Dimension(42, 42));
		multiplicationBtn_.setText("*");
		multiplicationBtn_.setFont(VKALPHANUM_FONT);
		multiplicationBtn_.setForeground(VKALPHANUM_FOREGROUND);
		multiplicationBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(multiplicationBtn_);
		
		qBtn_.setPreferredSize(new Dimension(42, 42));
		qBtn_.setText("Q");
		qBtn_.setFont(VKALPHANUM_FONT);
		qBtn_.setForeground(VKALPHANUM_FOREGROUND);
		qBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(qBtn_);
		
		wBtn_.setPreferredSize(new Dimension(42, 42));
		wBtn_.setText("W");
		wBtn_.setFont(VKALPHANUM_FONT);
		wBtn_.setForeground(VKALPHANUM_FOREGROUND);
		wBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(wBtn_);
		
		eBtn_.setPreferredSize(new Dimension(42, 42));
		eBtn_.setText("E");
		eBtn_.setFont(VKALPHANUM_FONT);
		eBtn_.setForeground(VKALPHANUM_FOREGROUND);
		eBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(eBtn_);
		
		rBtn_.setPreferredSize(new Dimension(42, 42));
		rBtn_.setText("R");
		rBtn_.setFont(VKALPHANUM_FONT);
		rBtn_.setForeground(VKALPHANUM_FOREGROUND);
		rBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(rBtn_);
		
		tBtn_.setPreferredSize(new Dimension(42, 42));
		tBtn_.setText("T");
		tBtn_.setFont(VKALPHANUM_FONT);
		tBtn_.setForeground(VKALPHANUM_FOREGROUND);
		tBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(tBtn_);
		
		yBtn_.setPreferredSize(new Dimension(42, 42));
		yBtn_.setText("Y");
		yBtn_.setFont(VKALPHANUM_FONT);
		yBtn_.setForeground(VKALPHANUM_FOREGROUND);
		yBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(yBtn_);
		
		uBtn_.setPreferredSize(new Dimension(42, 42));
		uBtn_.setText("U");
		uBtn_.setFont(VKALPHANUM_FONT);
		uBtn_.setForeground(VKALPHANUM_FOREGROUND);
		uBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(uBtn_);
		
		iBtn_.setPreferredSize(new Dimension(42, 42));
		iBtn_.setText("I");
		iBtn_.setFont(VKALPHANUM_FONT);
		iBtn_.setForeground(VKALPHANUM_FOREGROUND);
		iBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(iBtn_);
		
		oBtn_.setPreferredSize(new Dimension(42, 42));
		oBtn_.setText("O");
		oBtn_.setFont(VKALPHANUM_FONT);
		oBtn_.setForeground(VKALPHANUM_FOREGROUND);
		oBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(oBtn_);
		
		pBtn_.setPreferredSize(new Dimension(42, 42));
		pBtn_.setText("P");
		pBtn_.setFont(VKALPHANUM_FONT);
		pBtn_.setForeground(VKALPHANUM_FOREGROUND);
		pBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(pBtn_);
		
		divisionBtn_.setPreferredSize(new Dimension(42, 42));
		divisionBtn_.setText("/");
		divisionBtn_.setFont(VKALPHANUM_FONT);
		divisionBtn_.setForeground(VKALPHANUM_FOREGROUND);
		divisionBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(divisionBtn_);
		
		capsLockBtn_.setPreferredSize(new Dimension(42, 42));
		capsLockBtn_.setText("Cap");
		// Cap, Shift, Space, Back and Home use the small font. processKey matches these exact
		// label strings, so renaming one turns it into an ordinary text key that types its label.
		capsLockBtn_.setFont(VKALPHANUM_FONT_SMALL);
		capsLockBtn_.setForeground(VKALPHANUM_FOREGROUND);
		capsLockBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(capsLockBtn_);
		
		aBtn_.setPreferredSize(new Dimension(42, 42));
		aBtn_.setText("A");
		aBtn_.setFont(VKALPHANUM_FONT);
		aBtn_.setForeground(VKALPHANUM_FOREGROUND);
		aBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(aBtn_);
		
		sBtn_.setPreferredSize(new Dimension(42, 42));
		sBtn_.setText("S");
		sBtn_.setFont(VKALPHANUM_FONT);
		sBtn_.setForeground(VKALPHANUM_FOREGROUND);
		sBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(sBtn_);
		
		dBtn_.setPreferredSize(new Dimension(42, 42));
		dBtn_.setText("D");
		dBtn_.setFont(VKALPHANUM_FONT);
		dBtn_.setForeground(VKALPHANUM_FOREGROUND);
		dBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(dBtn_);
		
		fBtn_.setPreferredSize(new Dimension(42, 42));
		fBtn_.setText("F");
		fBtn_.setFont(VKALPHANUM_FONT);
		fBtn_.setForeground(VKALPHANUM_FOREGROUND);
		fBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(fBtn_);
		
		gBtn_.setPreferredSize(new Dimension(42, 42));
		gBtn_.setText("G");
		gBtn_.setFont(VKALPHANUM_FONT);
		gBtn_.setForeground(VKALPHANUM_FOREGROUND);
		gBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(gBtn_);
		
		hBtn_.setPreferredSize(new Dimension(42, 42));
		hBtn_.setText("H");
		hBtn_.setFont(VKALPHANUM_FONT);
		hBtn_.setForeground(VKALPHANUM_FOREGROUND);
		hBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(hBtn_);
		
		jBtn_.setPreferredSize(new Dimension(42, 42));
		jBtn_.setText("J");
		jBtn_.setFont(VKALPHANUM_FONT);
		jBtn_.setForeground(VKALPHANUM_FOREGROUND);
		jBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(jBtn_);
		
		kBtn_.setPreferredSize(new Dimension(42, 42));
		kBtn_.setText("K");
		kBtn_.setFont(VKALPHANUM_FONT);
		kBtn_.setForeground(VKALPHANUM_FOREGROUND);
		kBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(kBtn_);
		
		lBtn_.setPreferredSize(new Dimension(42, 42));
		lBtn_.setText("L");
		lBtn_.setFont(VKALPHANUM_FONT);
		lBtn_.setForeground(VKALPHANUM_FOREGROUND);
		lBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(lBtn_);
		
		plusBtn_.setPreferredSize(new Dimension(42, 42));
		plusBtn_.setText("+");
		plusBtn_.setFont(VKALPHANUM_FONT);
		plusBtn_.setForeground(VKALPHANUM_FOREGROUND);
		plusBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(plusBtn_);
		
		shiftBtn_.setPreferredSize(new Dimension(42, 42));
		shiftBtn_.setText("Shift");
		shiftBtn_.setFont(VKALPHANUM_FONT_SMALL);
		shiftBtn_.setForeground(VKALPHANUM_FOREGROUND);
		shiftBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(shiftBtn_);
		
		atBtn_.setPreferredSize(new Dimension(42, 42));
		atBtn_.setText("@");
		atBtn_.setFont(VKALPHANUM_FONT);
		atBtn_.setForeground(VKALPHANUM_FOREGROUND);
		atBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(atBtn_);
		
		zBtn_.setPreferredSize(new Dimension(42, 42));
		zBtn_.setText("Z");
		zBtn_.setFont(VKALPHANUM_FONT);
		zBtn_.setForeground(VKALPHANUM_FOREGROUND);
		zBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(zBtn_);
		
		xBtn_.setPreferredSize(new Dimension(42, 42));
		xBtn_.setText("X");
		xBtn_.setFont(VKALPHANUM_FONT);
		xBtn_.setForeground(VKALPHANUM_FOREGROUND);
		xBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(xBtn_);
		
		cBtn_.setPreferredSize(new Dimension(42, 42));
		cBtn_.setText("C");
		cBtn_.setFont(VKALPHANUM_FONT);
		cBtn_.setForeground(VKALPHANUM_FOREGROUND);
		cBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(cBtn_);
		
		vBtn_.setPreferredSize(new Dimension(42, 42));
		vBtn_.setText("V");
		vBtn_.setFont(VKALPHANUM_FONT);
		vBtn_.setForeground(VKALPHANUM_FOREGROUND);
		vBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(vBtn_);
		
		bBtn_.setPreferredSize(new Dimension(42, 42));
		bBtn_.setText("B");
		bBtn_.setFont(VKALPHANUM_FONT);
		bBtn_.setForeground(VKALPHANUM_FOREGROUND);
		bBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(bBtn_);
		
		nBtn_.setPreferredSize(new Dimension(42, 42));
		nBtn_.setText("N");
		nBtn_.setFont(VKALPHANUM_FONT);
		nBtn_.setForeground(VKALPHANUM_FOREGROUND);
		nBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(nBtn_);
		
		mBtn_.setPreferredSize(new Dimension(42, 42));
		mBtn_.setText("M");
		mBtn_.setFont(VKALPHANUM_FONT);
		mBtn_.setForeground(VKALPHANUM_FOREGROUND);
		mBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(mBtn_);
		
		equalBtn_.setPreferredSize(new Dimension(42, 42));
		equalBtn_.setText("=");
		equalBtn_.setFont(VKALPHANUM_FONT);
		equalBtn_.setForeground(VKALPHANUM_FOREGROUND);
		equalBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(equalBtn_);
		
		minusBtn_.setPreferredSize(new Dimension(42, 42));
		minusBtn_.setText("-");
		minusBtn_.setFont(VKALPHANUM_FONT);
		minusBtn_.setForeground(VKALPHANUM_FOREGROUND);
		minusBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(minusBtn_);

		dollarBtn_.setPreferredSize(new Dimension(42, 42));
		dollarBtn_.setText("$");
		dollarBtn_.setFont(VKALPHANUM_FONT);
		dollarBtn_.setForeground(VKALPHANUM_FOREGROUND);
		dollarBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(dollarBtn_);
		
		percentBtn_.setPreferredSize(new Dimension(42, 42));
		percentBtn_.setText("%");
		percentBtn_.setFont(VKALPHANUM_FONT);
		percentBtn_.setForeground(VKALPHANUM_FOREGROUND);
		percentBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(percentBtn_);
		
		backslashBtn_.setPreferredSize(new Dimension(42, 42));
		// The Java literal is a single backslash, which is the one character this key inserts.
		backslashBtn_.setText("\\");
		backslashBtn_.setFont(VKALPHANUM_FONT);
		backslashBtn_.setForeground(VKALPHANUM_FOREGROUND);
		backslashBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(backslashBtn_);
		
		commaBtn_.setPreferredSize(new Dimension(42, 42));
		commaBtn_.setText(",");
		commaBtn_.setFont(VKALPHANUM_FONT);
		commaBtn_.setForeground(VKALPHANUM_FOREGROUND);
		commaBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(commaBtn_);

		pointBtn_.setPreferredSize(new Dimension(42, 42));
		pointBtn_.setText(".");
		pointBtn_.setFont(VKALPHANUM_FONT);
		pointBtn_.setForeground(VKALPHANUM_FOREGROUND);
		pointBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(pointBtn_);
		
		colonBtn_.setPreferredSize(new Dimension(42, 42));
		colonBtn_.setText(":");
		colonBtn_.setFont(VKALPHANUM_FONT);
		colonBtn_.setForeground(VKALPHANUM_FOREGROUND);
		colonBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(colonBtn_);
		
		spaceBtn_.setPreferredSize(new Dimension(42, 42));
		spaceBtn_.setText("Space");
		spaceBtn_.setFont(VKALPHANUM_FONT_SMALL);
		spaceBtn_.setForeground(VKALPHANUM_FOREGROUND);
		spaceBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(spaceBtn_);
		
		backBtn_.setPreferredSize(new Dimension(42, 42));
		backBtn_.setText("Back");
		backBtn_.setFont(VKALPHANUM_FONT_SMALL);
		backBtn_.setForeground(VKALPHANUM_FOREGROUND);
		backBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(backBtn_);
		
		homeBtn_.setPreferredSize(new Dimension(42, 42));
		homeBtn_.setText("Home");
		homeBtn_.setFont(VKALPHANUM_FONT_SMALL);
		homeBtn_.setForeground(VKALPHANUM_FOREGROUND);
		homeBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(homeBtn_);
		
		// The two arrow keys get no text, font or colour, so they show blank faces;
		// actionPerformed matches them by reference, not by label.
		leftBtn_.setPreferredSize(new Dimension(42, 42));
		leftBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(leftBtn_);
		
		rightBtn_.setPreferredSize(new Dimension(42, 42));
		rightBtn_.setMargin(VKALPHANUM_INSETS);
		innerBtnPanel_.add(rightBtn_);
		
		// Registration comes after every button has been built and added.
		addActionListeners();
	}

	private void addActionListeners() {
		oneBtn_.addActionListener(this);
		twoBtn_.addActionListener(this);
		threeBtn_.addActionListener(this);
		fourBtn_.addActionListener(this);
		fiveBtn_.addActionListener(this);
		sixBtn_.addActionListener(this);
		sevenBtn_.addActionListener(this);
		eightBtn_.addActionListener(this);
		nineBtn_.addActionListener(this);
		zeroBtn_.addActionListener(this);
		multiplicationBtn_.addActionListener(this);
		qBtn_.addActionListener(this);
		wBtn_.addActionListener(this);
		eBtn_.addActionListener(this);
		rBtn_.addActionListener(this);
		tBtn_.addActionListener(this);
		yBtn_.addActionListener(this);
		uBtn_.addActionListener(this);
		iBtn_.addActionListener(this);
		oBtn_.addActionListener(this);
		pBtn_.addActionListener(this);
		divisionBtn_.addActionListener(this);
		capsLockBtn_.addActionListener(this);
		aBtn_.addActionListener(this);
		sBtn_.addActionListener(this);
		dBtn_.addActionListener(this);
		fBtn_.addActionListener(this);
		gBtn_.addActionListener(this);
		hBtn_.addActionListener(this);
		jBtn_.addActionListener(this);
		kBtn_.addActionListener(this);
		lBtn_.addActionListener(this);
		plusBtn_.addActionListener(this);
		shiftBtn_.addActionListener(this);
		atBtn_.addActionListener(this);
		zBtn_.addActionListener(this);
		xBtn_.addActionListener(this);
		cBtn_.addActionListener(this);
		vBtn_.addActionListener(this);
		bBtn_.addActionListener(this);
		nBtn_.addActionListener(this);
		mBtn_.addActionListener(this);
		equalBtn_.addActionListener(this);
		minusBtn_.addActionListener(this);
		dollarBtn_.addActionListener(this);
		percentBtn_.addActionListener(this);
		backslashBtn_.addActionListener(this);
		commaBtn_.addActionListener(this);
		pointBtn_.addActionListener(this);
		colonBtn_.addActionListener(this);
		spaceBtn_.addActionListener(this);
		backBtn_.addActionListener(this);
		homeBtn_.addActionListener(this);
		leftBtn_.addActionListener(this);
		rightBtn_.addActionListener(this);
	}

	
	/**
	 * The cast holds because every button registered in addActionListeners is a JButton.
	 */
	public void actionPerformed(ActionEvent e) {
		JButton source = (JButton)e.getSource();
		
		// Lists the 53 labelled buttons, every one except the two arrows. A new key must be added
		// here as well as in initComponents and addActionListeners, or its presses are ignored.
		if((source == oneBtn_) || (source == twoBtn_) || (source == threeBtn_) || (source == fourBtn_) ||
		   (source == fiveBtn_) || (source == sixBtn_) || (source == sevenBtn_) || (source == eightBtn_) || 
		   (source == nineBtn_) || (source == zeroBtn_) || (source == multiplicationBtn_) ||
		   (source == qBtn_) || (source == wBtn_) || (source == eBtn_) || (source == rBtn_) || 
		   (source == tBtn_) || (source == yBtn_) || (source == uBtn_) || (source == iBtn_) || 
		   (source == oBtn_) || (source == pBtn_) || (source == divisionBtn_) || 
		   (source == capsLockBtn_) || (source == aBtn_) || (source == sBtn_) || (source == dBtn_) || 
		   (source == fBtn_) || (source == gBtn_) || (source == hBtn_) || (source == jBtn_) || 
		   (source == kBtn_) || (source == lBtn_) || (source == plusBtn_) || (source == shiftBtn_) ||
		   (source == atBtn_) || (source == zBtn_) || (source == xBtn_) || (source == cBtn_) || 
		   (source == vBtn_) || (source == bBtn_) || (source == nBtn_) || (source == mBtn_) || 
		   (source == equalBtn_) || (source == minusBtn_) || (source == dollarBtn_) ||
		   (source == percentBtn_) || (source == backslashBtn_) || (source == commaBtn_) ||
		   (source == pointBtn_) || (source == colonBtn_) || (source == spaceBtn_) ||
		   (source == backBtn_) || (source == homeBtn_)){
			
			key(source);
		}

		else if(source == leftBtn_)
			left();
		else if(source == rightBtn_)
			right();
			
	}

	/**
	 * Moves the caret one place left and stops at 0, so setCaretPosition never gets a negative
	 * value. Focus goes back to the field even when the caret cannot move, because clicking the
	 * button took it away.
	 */
	private void left(){
		if(target_ != null){
			if(target_.getCaretPosition() > 0)
				target_.setCaretPosition(target_.getCaretPosition() - 1);
			target_.grabFocus();
		}
	}

	/**
	 * Mirror of left: the caret stops at the text length, the last valid position. For text "ab"
	 * with the caret at 2, nothing moves and only focus returns.
	 */
	private void right(){
		if(target_ != null){
			if(target_.getCaretPosition() < target_.getText().length())
				target_.setCaretPosition(target_.getCaretPosition() + 1);
			target_.grabFocus();
		}
	}
	
	private void key(JButton button) {
		if(target_ != null){
			// What gets typed is the button's current label, so a letter's case comes from
			// whatever toLowercase or toUppercase last set on it, and special keys are recognised
			// by their label text.
			processKey(button.getText());
			target_.grabFocus();
		}
	}

	/**
	 * Points the keyboard at a field; passing null detaches it so later presses are ignored.
	 */
	public void setTarget(JTextField txtfield){
		target_ = txtfield;
	}
	
	/**
	 * Dispatch relies on the exact label text. Home moves the caret to 0 without editing. Cap,
	 * Shift, Home and Back never reach processChar, so they leave a pending Shift in place. Space
	 * is the one command that types, inserting a single space.
	 */
	private void processKey(String key){
		if(key.equals("Cap"))
			cap();
		else if(key.equals("Shift"))
			shift();
		else if(key.equals("Home"))
			target_.setCaretPosition(0);
		else if(key.equals("Back"))
			backspace();
		else if(key.equals("Space"))
			processChar(" ");
		else
			processChar(key);
	}
		
	/**
	 * Inserts key at the caret and moves the caret forward by one, so it assumes a one-character
	 * key, which every typing label is. startPos is read before setText, so the new caret comes
	 * from the position before the edit.
	 */
	private void processChar(String key){	
		//current position of the caret
		int startPos = target_.getCaretPosition();

		// Three cases: at the end, append; at 0, prepend; otherwise split the text around the
		// caret. Empty text has caret 0 equal to length 0 and takes this first branch.
		if(target_.getCaretPosition() == target_.getText().length()){
			target_.setText(target_.getText() + key);
		}
		else if(target_.getCaretPosition() == 0){
			target_.setText(key + target_.getText());
		}
		else{
			//insert character at current position
			String before = target_.getText().substring(0, target_.getCaretPosition());
			// Example: text "abc", caret 1, key "X" gives before "a" and after "bc", so the result
			// is "aXbc" and the caret is set to 2, just after the X.
			String after = target_.getText().substring(target_.getCaretPosition(), target_.getText().length());
			target_.setText(before + key + after);
		}
		target_.setCaretPosition(startPos + 1);
		// Shift acts for one character only. Turning it off puts back the labels that capLock_
		// gives.
		if(shiftLock_) shift();
	}
		
	/**
	 * Deletes the one character left of the caret and moves the caret back one; at caret 0 nothing
	 * changes. The caret never goes past the length, so startPos > 0 already implies length > 0.
	 */
	private void backspace(){
		//current position of the caret
		int startPos = target_.getCaretPosition();
		int length = target_.getText().length();

		if((startPos > 0) && (length > 0)){
			// At the end the last character is cut: "abcd" with the caret at 4 becomes "abc" with
			// the caret at 3.
			if(target_.getCaretPosition() == target_.getText().length()){
				target_.setText(target_.getText().substring(0, length - 1));
			}
			else{
				// "abcd" with the caret at 2 gives before "a" and after "cd", so the result is
				// "acd" with the caret at 1.
				String before = target_.getText().substring(0, target_.getCaretPosition() - 1);
				String after = target_.getText().substring(target_.getCaretPosition(), target_.getText().length());
				target_.setText(before + after);
			}
			target_.setCaretPosition(startPos - 1);
		}
	}

	/**
	 * Toggles capLock_. The lock state is shown by light text on an unfilled button, so the
	 * panel's fgColor_ background shows through. Turning it on gives lowercase labels, and turning
	 * it off restores capitals.
	 */
	private void cap(){
		if(!capLock_){
			capsLockBtn_.setForeground(fgLockColor_);
			capsLockBtn_.setContentAreaFilled(false);
			capLock_ = true;
			
			toLowercase();
		}
		else{
			capsLockBtn_.setForeground(fgColor_);
			capsLockBtn_.setContentAreaFilled(true);
			capLock_ = false;
			
			toUppercase();
		}
	}

	/**
	 * Toggles shiftLock_ with the same button styling as cap. Turning it on sets lowercase labels
	 * whatever capLock_ is, and turning it off restores the case capLock_ calls for. processChar
	 * calls this to end Shift after one typed character.
	 */
	private void shift(){
		if(!shiftLock_){
			shiftBtn_.setForeground(fgLockColor_);
			shiftBtn_.setContentAreaFilled(false);
			shiftLock_ = true;
			
			toLowercase();
		}
		else{
			shiftBtn_.setForeground(fgColor_);
			shiftBtn_.setContentAreaFilled(true);
			shiftLock_ = false;
			
			// With Cap on the labels stay lowercase; with Cap off the capitals come back.
			if(capLock_) toLowercase(); else toUppercase();
		}
	}
	
	/**
	 * Sets the letter labels to capitals, the same state as at construction. Cap calls this when
	 * it turns off, and Shift when it turns off with Cap off.
	 */
	private void toUppercase(){
		aBtn_.setText("A");
		bBtn_.setText("B");
		cBtn_.setText("C");
		dBtn_.setText("D");
		eBtn_.setText("E");
		fBtn_.setText("F");
		gBtn_.setText("G");
		hBtn_.setText("H");
		iBtn_.setText("I");
		jBtn_.setText("J");
		kBtn_.setText("K");
		lBtn_.setText("L");
		mBtn_.setText("M");
		nBtn_.setText("N");
		oBtn_.setText("O");
		pBtn_.setText("P");
		qBtn_.setText("Q");
		rBtn_.setText("R");
		sBtn_.setText("S");
		tBtn_.setText("T");
		uBtn_.setText("U");
		vBtn_.setText("V");
		wBtn_.setText("W");
		xBtn_.setText("X");
		yBtn_.setText("Y");
		zBtn_.setText("Z");
	}
	
	/**
	 * Sets all 26 letter labels to lowercase; digits and symbols keep their labels. cap calls this
	 * when turning on, and shift calls it when turning on or when turning off with Cap still on.
	 */
	private void toLowercase(){
		aBtn_.setText("a");
		bBtn_.setText("b");
		cBtn_.setText("c");
		dBtn_.setText("d");
		eBtn_.setText("e");
		fBtn_.setText("f");
		gBtn_.setText("g");
		hBtn_.setText("h");
		iBtn_.setText("i");
		jBtn_.setText("j");
		kBtn_.setText("k");
		lBtn_.setText("l");
		mBtn_.setText("m");
		nBtn_.setText("n");
		oBtn_.setText("o");
		pBtn_.setText("p");
		qBtn_.setText("q");
		rBtn_.setText("r");
		sBtn_.setText("s");
		tBtn_.setText("t");
		uBtn_.setText("u");
		vBtn_.setText("v");
		wBtn_.setText("w");
		xBtn_.setText("x");
		yBtn_.setText("y");
		zBtn_.setText("z");
	}
}
