/*
 * Checks two GraphComponent edge cases without displaying it: update() on a fresh component must
 * not throw, and painting a 5x5 component into an offscreen image must return within the
 * ten-second timeout.
 */
package com.lorrorix.bighorn.common.ui.graph;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GraphComponentTest {

    @Test
    public void updateBeforeThePanelIsShownThrowsNothing() {
        new GraphComponent().update();
    }

    @Test(timeout = 10000)
    public void aPanelNarrowerThanItsInsetsStillPaints() {
        GraphComponent graph = new GraphComponent();
        graph.setSize(5, 5);
        BufferedImage image = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        graph.paintComponent(g);
        g.dispose();
    }
}
