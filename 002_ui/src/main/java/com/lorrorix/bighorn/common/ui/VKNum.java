/*
 * An on-screen numeric keypad panel that edits whichever JTextField was last passed to setTarget.
 * Fifteen buttons are laid out in a five-row grid. Digit, dot, minus and Back presses go through
 * vk_Key to processKey, which either inserts the button's label at the caret or deletes the
 * character before it. The two arrow buttons only move the caret. Presses before setTarget is
 * called, or after it is given null, do nothing, and every handled press gives focus back to the
 * target.
 */
package com.lorrorix.bighorn.common.ui;

import com.lorrorix.common.util.ParameterUtilities;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class VKNum extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * Field the keypad edits; null until setTarget is called, and every handler checks it before
     * touching the text.
     */
    private JTextField target_ = null;
    /**
     * Kept for icon parameter lookups; it is assigned before initComponents because
     * getParameterImageIcon reads this field rather than the constructor argument.
     */
    private Applet applet_ = null;

    public VKNum(Applet applet) {
        super();
        applet_ = applet;
        initComponents(applet_);

    }

    private JPanel innerPanel_;
    private JButton one_;
    private JButton two_;
    private JButton three_;
    private JButton four_;
    private JButton five_;
    private JButton six_;
    private JButton seven_;
    private JButton eight_;
    private JButton nine_;
    private JButton dot_;
    private JButton zero_;
    private JButton minus_;
    private JButton back_;
    private JButton arrowLeft_;
    private JButton arrowRight_;

    /**
     * Creates all buttons, then styles and wires each one and adds it to the grid; the order of
     * the add calls decides where each key appears.
     */
    private void initComponents(Applet applet) {
        innerPanel_ = new JPanel();
        one_ = new JButton();
        two_ = new JButton();
        three_ = new JButton();
        four_ = new JButton();
        five_ = new JButton();
        six_ = new JButton();
        seven_ = new JButton();
        eight_ = new JButton();
        nine_ = new JButton();
        dot_ = new JButton();
        zero_ = new JButton();
        minus_ = new JButton();
        back_ = new JButton();
        arrowLeft_ = new JButton();
        arrowRight_ = new JButton();

        setBackground(SystemColor.control);
        setBorder(BorderFactory.createEtchedBorder());
        // Sized around three 41-wide columns and five 42-high rows (123x210) plus the flow gaps
        // and the etched border.
        setPreferredSize(new Dimension(132, 219));
        setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));

        // Zero columns lets GridLayout derive the column count from the component count: 15
        // buttons over 5 rows gives 3 columns, filled row by row as 1 2 3 / 4 5 6 / 7 8 9 / . 0 -
        // / Back left right.
        innerPanel_.setLayout(new GridLayout(5, 0));

        one_.setForeground(new Color(0, 102, 153));
        one_.setText("1");
        // Zero margins keep the label from being clipped inside the small fixed button size.
        one_.setMargin(new Insets(0, 0, 0, 0));
        one_.setPreferredSize(new Dimension(41, 42));
        one_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                // vk_Key reads this button's text, so the label itself is the character that gets
                // inserted.
                vk_Key(evt);
            }
        });

        innerPanel_.add(one_);

        two_.setForeground(new Color(0, 102, 153));
        two_.setText("2");
        two_.setMargin(new Insets(0, 0, 0, 0));
        two_.setPreferredSize(new Dimension(41, 42));
        two_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(two_);

        three_.setForeground(new Color(0, 102, 153));
        three_.setText("3");
        three_.setMargin(new Insets(0, 0, 0, 0));
        three_.setPreferredSize(new Dimension(41, 42));
        three_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(three_);

        four_.setForeground(new Color(0, 102, 153));
        four_.setText("4");
        four_.setMargin(new Insets(0, 0, 0, 0));
        four_.setPreferredSize(new Dimension(41, 42));
        four_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(four_);

        five_.setForeground(new Color(0, 102, 153));
        five_.setText("5");
        five_.setMargin(new Insets(0, 0, 0, 0));
        five_.setPreferredSize(new Dimension(41, 42));
        five_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(five_);

        six_.setForeground(new Color(0, 102, 153));
        six_.setText("6");
        six_.setMargin(new Insets(0, 0, 0, 0));
        six_.setPreferredSize(new Dimension(41, 42));
        six_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(six_);

        seven_.setForeground(new Color(0, 102, 153));
        seven_.setText("7");
        seven_.setMargin(new Insets(0, 0, 0, 0));
        seven_.setPreferredSize(new Dimension(41, 42));
        seven_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(seven_);

        eight_.setForeground(new Color(0, 102, 153));
        eight_.setText("8");
        eight_.setMargin(new Insets(0, 0, 0, 0));
        eight_.setPreferredSize(new Dimension(41, 42));
        eight_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(eight_);

        nine_.setForeground(new Color(0, 102, 153));
        nine_.setText("9");
        nine_.setMargin(new Insets(0, 0, 0, 0));
        nine_.setPreferredSize(new Dimension(41, 42));
        nine_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(nine_);

        dot_.setForeground(new Color(0, 102, 153));
        dot_.setText(".");
        dot_.setMargin(new Insets(0, 0, 0, 0));
        dot_.setPreferredSize(new Dimension(41, 42));
        dot_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(dot_);

        // Only the font changes for zero, so its text, and the character inserted, is still "0".
        zero_.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 18));
        zero_.setForeground(new Color(0, 102, 153));
        zero_.setText("0");
        zero_.setMargin(new Insets(0, 0, 0, 0));
        zero_.setPreferredSize(new Dimension(41, 42));
        zero_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(zero_);

        minus_.setFont(new Font("Bitstream Vera Sans", Font.BOLD, 24));
        minus_.setForeground(new Color(0, 102, 153));
        minus_.setText("-");
        minus_.setMargin(new Insets(0, 0, 0, 0));
        minus_.setPreferredSize(new Dimension(41, 42));
        minus_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(minus_);

        back_.setFont(new Font("Dialog", Font.BOLD, 14));
        back_.setForeground(new Color(0, 102, 153));
        // processKey matches this exact text to choose backspace; any other label would be
        // inserted into the field as text.
        back_.setText("Back");
        back_.setMargin(new Insets(0, 0, 0, 0));
        back_.setPreferredSize(new Dimension(41, 42));
        back_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                vk_Key(evt);
            }
        });

        innerPanel_.add(back_);

        arrowLeft_.setForeground(new Color(0, 102, 153));
        // The arrow keys show icons and have no text, so they use their own handlers; through
        // vk_Key they would insert an empty string.
        arrowLeft_.setIcon(getParameterImageIcon("arrowLeft"));
        arrowLeft_.setMargin(new Insets(0, 0, 0, 0));
        arrowLeft_.setPreferredSize(new Dimension(41, 42));
        arrowLeft_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                arrowLeft_vk_Key(evt);
            }
        });

        innerPanel_.add(arrowLeft_);

        arrowRight_.setFont(new Font("Dialog", Font.BOLD, 14));
        arrowRight_.setForeground(new Color(0, 102, 153));
        arrowRight_.setIcon(getParameterImageIcon("arrowRight.gif"));
        arrowRight_.setMargin(new Insets(0, 0, 0, 0));
        arrowRight_.setPreferredSize(new Dimension(41, 42));
        arrowRight_.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                arrowRight_vk_Key(evt);
            }
        });

        innerPanel_.add(arrowRight_);

        add(innerPanel_);
    }

    /**
     * Resolves an applet parameter name to an icon through ParameterUtilities, using the applet
     * stored at construction.
     */
    private Icon getParameterImageIcon(String param) {
        return ParameterUtilities.getImageIcon(applet_, param);
    }

    /**
     * Moves the caret one place right, stopping at the text length; focus is still handed back
     * when the caret is already at the end.
     */
    final void arrowRight_vk_Key(MouseEvent evt) {
        if (target_ != null) {
            // An exact class comparison, so only plain JButton sources pass; a JButton subclass
            // would be ignored.
            if (evt.getSource().getClass() == JButton.class) {
                if (target_.getCaretPosition() < target_.getText().length()) {
                    target_.setCaretPosition(target_.getCaretPosition() + 1);
                }
                target_.grabFocus();
            }
        }
    }

    /**
     * Mirror of the right arrow: moves the caret one place left, stopping at 0.
     */
    final void arrowLeft_vk_Key(MouseEvent evt) {
        if (target_ != null) {
            if (evt.getSource().getClass() == JButton.class) {
                if (target_.getCaretPosition() > 0) {
                    target_.setCaretPosition(target_.getCaretPosition() - 1);
                }
                target_.grabFocus();
            }
        }
    }

    /**
     * Shared handler for every text-bearing key: the pressed button's label is passed to
     * processKey, then focus returns to the target so its caret stays active.
     */
    final void vk_Key(MouseEvent evt) {
        if (target_ != null) {
            Object source = evt.getSource();
            if (source.getClass() == JButton.class) {
                processKey(((JButton) source).getText());
                target_.grabFocus();
            }
        }
    }

    /**
     * Can be switched at any time; later key presses act on the new field, and null makes every
     * key do nothing.
     */
    public void setTarget(JTextField target) {
        target_ = target;
    }

    /**
     * Only the literal "Back" deletes; every other label is inserted as typed text.
     */
    private void processKey(String key) {
        if (key.equals("Back")) {
            backspace();
        } else {
            processChar(key);
        }
    }

    /**
     * Inserts key at the caret, and all three branches give the same result as before + key +
     * after. For example, text "12" with the caret at 1 and key "5" becomes "152" with the caret
     * at 2.
     */
    private void processChar(String key) {
        // The caret is saved before setText because replacing the text can move the caret.
        int caretPosition = target_.getCaretPosition();
        if (target_.getCaretPosition() == target_.getText().length()) {
            target_.setText(target_.getText() + key);
        } else if (target_.getCaretPosition() == 0) {
            target_.setText(key + target_.getText());
        } else {
            String before = target_.getText().substring(0, target_.getCaretPosition());
            String after = target_.getText().substring(target_.getCaretPosition(), target_.getText().length());
            target_.setText(before + key + after);
        }
        // Advancing by exactly one holds because every label that reaches here is a single
        // character.
        target_.setCaretPosition(caretPosition + 1);
    }

    /**
     * Deletes the character just before the caret. For example, "152" with the caret at 2 becomes
     * "12" with the caret at 1. Nothing happens when the caret is at 0 or the field is empty.
     */
    private void backspace() {
        int caretPosition = target_.getCaretPosition();
        int length = target_.getText().length();
        if (caretPosition > 0 && length > 0) {
            // With the caret at the end, dropping the last character is enough; otherwise the text
            // is split around the character being removed.
            if (target_.getCaretPosition() == target_.getText().length()) {
                target_.setText(target_.getText().substring(0, length - 1));
            } else {
                String before = target_.getText().substring(0, target_.getCaretPosition() - 1);
                String after = target_.getText().substring(target_.getCaretPosition(), target_.getText().length());
                target_.setText(before + after);
            }
            // Uses the caret saved before setText, moved back by one to sit where the deleted
            // character was.
            target_.setCaretPosition(caretPosition - 1);
        }
    }

}
