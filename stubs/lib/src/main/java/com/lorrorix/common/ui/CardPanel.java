// Stand-in: replaces the maker's support library (not shipped with the project). Written from its callers.
package com.lorrorix.common.ui;

import java.awt.CardLayout;

import javax.swing.JPanel;

/** A panel of named cards, one shown at a time; an unknown name shows nothing new. */
public class CardPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final CardLayout layout_ = new CardLayout();

    public CardPanel() {
        setLayout(layout_);
    }

    public void showCard(String name) { layout_.show(this, name); }
    public void showFirstCard() { layout_.first(this); }
    public void showLastCard() { layout_.last(this); }
}
