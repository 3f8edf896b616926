package testkit;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Finds, reads and presses Swing components as a user would, from a test thread. */
public final class Ui {
    public static final long TIMEOUT_MS = 15000;

    private Ui() {
    }

    public static <T> T onEdt(Callable<T> call) {
        if (SwingUtilities.isEventDispatchThread()) {
            try {
                return call.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(call.call());
                } catch (Exception e) {
                    error.set(e);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        if (error.get() != null) throw new AssertionError(error.get());
        return result.get();
    }

    public static void run(Runnable run) {
        onEdt(() -> {
            run.run();
            return null;
        });
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            sleep(50);
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> p) {
        List<T> found = new ArrayList<>();
        collect(root, type, p, found);
        return found;
    }

    private static <T extends Component> void collect(Component c, Class<T> type, Predicate<T> p, List<T> found) {
        if (type.isInstance(c) && p.test(type.cast(c))) found.add(type.cast(c));
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) collect(child, type, p, found);
        }
    }

    /** Waits for a showing component of the type that matches. */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor("a " + type.getSimpleName() + " in " + root.getClass().getSimpleName(), () -> {
            List<T> l = all(root, type, c -> c.isShowing() && p.test(c));
            if (!l.isEmpty()) found.set(l.get(0));
            return !l.isEmpty();
        });
        return found.get();
    }

    public static <T extends AbstractButton> T button(Container root, Class<T> type, String text) {
        return find(root, type, b -> text.equals(b.getText()));
    }

    public static AbstractButton button(Container root, String text) {
        return button(root, AbstractButton.class, text);
    }

    /**
     * Presses and releases the left mouse button on the component, as the user's click does: the
     * events are queued, so a dialog that the click opens does not block the caller.
     */
    public static void click(Component c) {
        click(c, -1, -1);
    }

    /** Clicks the component at (x, y), or at its middle for negative values. */
    public static void click(Component c, int atX, int atY) {
        SwingUtilities.invokeLater(() -> {
            int x = atX < 0 ? c.getWidth() / 2 : atX;
            int y = atY < 0 ? c.getHeight() / 2 : atY;
            long now = System.currentTimeMillis();
            int down = InputEvent.BUTTON1_DOWN_MASK;
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_ENTERED, now, 0, x, y, 0, false, MouseEvent.NOBUTTON));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, down, x, y, 1, false, MouseEvent.BUTTON1));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
        });
        run(() -> { });
    }

    /** Presses the keypad's key for each character of the text, in order. */
    public static void keys(Container keypad, String text) {
        for (char c : text.toCharArray()) click(button(keypad, String.valueOf(c)));
    }

    /** Clicks the list's item, as the user picks it. */
    public static void pick(javax.swing.JList<?> list, int index) {
        java.awt.Rectangle cell = onEdt(() -> list.getCellBounds(index, index));
        click(list, cell.x + cell.width / 2, cell.y + cell.height / 2);
    }

    /** Waits for an enabled showing button with that text and clicks it. */
    public static void press(Container root, String text) {
        AbstractButton b = find(root, AbstractButton.class, x -> text.equals(x.getText()) && x.isEnabled());
        click(b);
    }

    /** Waits for a showing dialog whose title or texts include {@code text}. */
    public static JDialog dialog(String text) {
        AtomicReference<JDialog> found = new AtomicReference<>();
        waitFor("a dialog saying " + text, () -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && (((JDialog) w).getTitle() + "\n" + texts((JDialog) w)).contains(text)) {
                    found.set((JDialog) w);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    public static boolean dialogShowing() {
        return onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing()) return true;
            }
            return false;
        });
    }

    /** Closes every showing dialog, as the window's close box does. */
    public static void closeDialogs() {
        run(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing()) w.dispose();
            }
        });
    }

    /** Answers the dialog that says {@code text} with its button {@code answer}. */
    public static void answer(String text, String answer) {
        JDialog d = dialog(text);
        // A user reads before answering. An answer given before the dialog's own "shown" event is
        // handled is reset by it, and the dialog then returns as if closed.
        sleep(150);
        run(() -> { });
        click(button(d, answer));
        waitFor("the dialog to close", () -> !d.isShowing());
    }

    /** Every text that labels, buttons and text fields under the root show, joined by newlines. */
    public static String texts(Container root) {
        return onEdt(() -> {
            StringBuilder sb = new StringBuilder();
            for (Component c : all(root, Component.class, Component::isShowing)) {
                String t = null;
                if (c instanceof JLabel) t = ((JLabel) c).getText();
                else if (c instanceof AbstractButton) t = ((AbstractButton) c).getText();
                else if (c instanceof JTextComponent) t = ((JTextComponent) c).getText();
                if (t != null && !t.isEmpty()) sb.append(t).append('\n');
            }
            return sb.toString();
        });
    }

    /** Reads a field of an object, for state that the screen does not show. */
    public static Object field(Object o, String name) {
        for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + o.getClass());
    }
}
