/*
 * Opens the HelloWorld applet at 400 by 300 and paints it once into a DebugGraphics that records
 * every string drawn. The test then checks the greeting, a date close to the current time and the
 * split tokens that follow.
 */
package com.lorrorix.bighorn.vehicle.config.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.DebugGraphics;

import org.junit.Test;

import host.AppletHost;
import testkit.Ui;

public class HelloWorldTest {
    @Test
    public void windowShowsGreetingDateAndSplitTokens() throws Exception {
        AppletHost host = AppletHost.open(HelloWorld.class.getName(), Map.of("width", "400", "height", "300"));
        try {
            List<String> drawn = new ArrayList<>();
            BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            // Each drawn string is added to drawn in the order it is drawn, before it is passed on
            // to the image.
            DebugGraphics recorder = new DebugGraphics(image.getGraphics()) {
                @Override
                public void drawString(String s, int x, int y) {
                    drawn.add(s);
                    super.drawString(s, x, y);
                }
            };
            // Painting runs on the event thread.
            Ui.run(() -> host.applet().paint(recorder));

            assertEquals("Hello WORLD!", drawn.get(0));
            // The second string must be a date that the legacy Date.parse reads, within one minute
            // of the current time.
            long shown = Date.parse(drawn.get(1));
            assertTrue(Math.abs(System.currentTimeMillis() - shown) < 60000);
            assertEquals(List.of("abc", "def", "1234", "working"), drawn.subList(2, drawn.size()));
        } finally {
            // Always leaves the host, even when a check fails.
            host.leave();
        }
    }
}
