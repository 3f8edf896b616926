/*
 * Checks that a VKNum keypad, placed beside a text field in an applet host, edits only the field
 * set as its target, inserting at the caret, deleting before it and moving it with its two
 * unlabelled arrow buttons. Every read of the field's text or caret goes through Ui.onEdt, and the
 * host is left in the finally block even when an assertion fails.
 */
package com.lorrorix.bighorn.common.ui;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

import host.AppletHost;
import testkit.Ui;

public class VKNumTest {
    @Test
    public void keysEditTheTargetFieldAtTheCaret() throws Exception {
        AppletHost host = AppletHost.open("java.applet.Applet", Map.of());
        try {
            JTextField field = new JTextField(10);
            VKNum keypad = Ui.onEdt(() -> {
                VKNum k = new VKNum(host.applet());
                host.applet().add(field);
                host.applet().add(k);
                host.frame().validate();
                return k;
            });
            Ui.click(Ui.button(keypad, "1"));
            Ui.click(Ui.button(keypad, "2"));
            Ui.click(Ui.button(keypad, "."));
            Ui.click(Ui.button(keypad, "5"));
            // no target yet: nothing typed
            assertEquals("", Ui.onEdt(() -> field.getText()));

            Ui.run(() -> keypad.setTarget(field));
            Ui.keys(keypad, "12.5");
            assertEquals("12.5", Ui.onEdt(() -> field.getText()));

            // The arrow buttons are the keypad's buttons with empty text; the test takes the first
            // as left and the second as right, so it relies on the order Ui.all returns.
            JButton[] arrows = Ui.onEdt(() -> Ui.all(keypad, JButton.class, b -> b.getText().isEmpty()).toArray(new JButton[0]));
            Ui.click(arrows[0]); // left
            Ui.click(arrows[0]);
            // The caret starts at the end of "12.5" (4), and two lefts bring it to 2, so "0" gives
            // "120.5" with the caret at 3.
            Ui.click(Ui.button(keypad, "0"));
            assertEquals("120.5", Ui.onEdt(() -> field.getText()));
            assertEquals(3, (int) Ui.onEdt(() -> field.getCaretPosition()));

            // Back removes the character before the caret: from 3 it deletes "0" and then "2",
            // leaving "1.5" with the caret at 1.
            Ui.click(Ui.button(keypad, "Back"));
            Ui.click(Ui.button(keypad, "Back"));
            assertEquals("1.5", Ui.onEdt(() -> field.getText()));
            assertEquals(1, (int) Ui.onEdt(() -> field.getCaretPosition()));

            Ui.click(arrows[1]); // right
            // Right moved the caret from 1 to 2, just past the ".", so this Back removes the "."
            // and gives "15".
            Ui.click(Ui.button(keypad, "Back"));
            assertEquals("15", Ui.onEdt(() -> field.getText()));

            Ui.run(() -> field.setCaretPosition(0));
            Ui.click(Ui.button(keypad, "Back")); // nothing before the caret
            Ui.click(arrows[0]); // stays at 0
            // The caret is still at 0, so "-" goes in at the front.
            Ui.click(Ui.button(keypad, "-"));
            assertEquals("-15", Ui.onEdt(() -> field.getText()));
        } finally {
            host.leave();
        }
    }
}
