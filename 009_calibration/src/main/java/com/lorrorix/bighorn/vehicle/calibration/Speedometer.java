/*
 * Draws a read-only horizontal speed gauge with a numeric readout. The gauge is a disabled JSlider
 * scaled 0 to 100, placed over a 380-pixel strip of three colour bands: light red, light green,
 * light red. set maps speeds linearly from [lowerLimit, upperLimit] onto that slider scale and
 * strip. The green band covers min to max, and labels mark min, max and both limits. Labels and
 * bands are rebuilt only when min or max changes; the value is updated on every call.
 */
package com.lorrorix.bighorn.vehicle.calibration;

import com.lorrorix.bighorn.common.ui.constants.Colors;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

public class Speedometer extends JPanel
{
    private static final long serialVersionUID = 1L;
    /**
     * Maps slider positions (0 to 100) to JLabels. It is a raw Hashtable because
     * JSlider.setLabelTable takes a Dictionary.
     */
    private Hashtable labelTable_ = new Hashtable();
    /**
     * min_ and max_ cache the last range so set can skip rebuilding. Because both start at 0.0, a
     * first call with min and max both 0.0 leaves the label table empty.
     */
    double min_ = 0.0;
    double max_ = 0.0;

    private JPanel sliderPanel_ = new JPanel();
    private JPanel spacerPanel_ = new JPanel();
    private JSlider speedSlider_ = new JSlider();
    private JPanel backgroundPanel_ = new JPanel();
    private JPanel backgroundLeftPanel_ = new JPanel();
    private JPanel backgroundCenterPanel_ = new JPanel();
    private JPanel backgroundRightPanel_ = new JPanel();
    private JPanel speedPanel_ = new JPanel();
    private JLabel speedValue_ = new JLabel();
    private JLabel speedUnit_ = new JLabel();

    public Speedometer()
    {
        initComponents();
    }

    public void initComponents()
    {
        // set up this panel
        this.setPreferredSize(new Dimension(470, 50));
        this.setBackground(Colors.BACKGROUND);
        this.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        // set up panel for slider
        sliderPanel_.setPreferredSize(new Dimension(400, 50));
        sliderPanel_.setBackground(Colors.BACKGROUND);
        // The vertical gap of -35 makes the rows overlap. The spacer is placed at y=-35 and ends
        // at 35. The slider then starts at 35-35=0, and the band strip at 45-35=10, so the bands
        // sit under the slider's track.
        sliderPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, -35));
        this.add(sliderPanel_);

        // set up spacer panel for slider
        spacerPanel_.setPreferredSize(new Dimension(400, 70));
        // The spacer only pushes the slider down, so it is transparent and paints nothing.
        spacerPanel_.setOpaque(false);
        sliderPanel_.add(spacerPanel_);

        // set up speed slider
        speedSlider_.setPreferredSize(new Dimension(400, 45));
        speedSlider_.setOpaque(false);
        speedSlider_.setMinorTickSpacing(5);
        speedSlider_.setMajorTickSpacing(25);
        speedSlider_.setPaintLabels(true);
        speedSlider_.setPaintTicks(true);
        // With the track hidden, the coloured band panels behind the non-opaque slider act as the
        // track.
        speedSlider_.setPaintTrack(false);
        // Disabled so the user cannot drag the slider; only set moves it.
        speedSlider_.setEnabled(false);
        sliderPanel_.add(speedSlider_);

        // set up panel for background of speed slider
        backgroundPanel_.setPreferredSize(new Dimension(380, 15));
        backgroundPanel_.setBackground(Colors.BACKGROUND);
        backgroundPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        sliderPanel_.add(backgroundPanel_);

        // set up background panel left
        backgroundLeftPanel_.setPreferredSize(new Dimension(127, 15));
        backgroundLeftPanel_.setBackground(new Color(255, 200, 200));
        backgroundPanel_.add(backgroundLeftPanel_);

        // set up background panel center
        backgroundCenterPanel_.setPreferredSize(new Dimension(126, 15));
        backgroundCenterPanel_.setBackground(new Color(200, 255, 200));
        backgroundPanel_.add(backgroundCenterPanel_);

        // set up background panel right
        backgroundRightPanel_.setPreferredSize(new Dimension(127, 15));
        backgroundRightPanel_.setBackground(new Color(255, 200, 200));
        backgroundPanel_.add(backgroundRightPanel_);

        // set up panel for actual speed
        speedPanel_.setPreferredSize(new Dimension(70, 50));
        speedPanel_.setBackground(Colors.BACKGROUND);
        speedPanel_.setLayout(new FlowLayout(FlowLayout.CENTER, 5, -0));
        this.add(speedPanel_);

        // set up speed value
        speedValue_.setPreferredSize(new Dimension(70, 25));
        speedValue_.setFont(new Font("SansSerif", Font.BOLD, 18));
        speedValue_.setHorizontalAlignment(SwingConstants.CENTER);
        speedValue_.setText("0");
        speedPanel_.add(speedValue_);

        // set up speed unit
        speedUnit_.setPreferredSize(new Dimension(70, 15));
        speedUnit_.setFont(new Font("SansSerif", Font.BOLD, 12));
        speedUnit_.setHorizontalAlignment(SwingConstants.CENTER);
        speedUnit_.setText("mph");
        speedPanel_.add(speedUnit_);
    }

    /**
     * By default each limit lies one range width beyond min or max. For example, min=20 and max=40
     * give limits 0 and 60, so the green range fills the middle third of the gauge.
     */
    public void set(double min, double max, double value)
    {
        set(min, max, value, min-(max-min), max+(max-min));
    }

    public void set(double min, double max, double value,
                    double lowerLimit, double upperLimit)
    {
        // extend limits to include min and max
        if (min < lowerLimit)
            lowerLimit = min;
        // Widening the limits keeps min and max within slider positions 0 to 100.
        if (max > upperLimit)
            upperLimit = max;
        // update labels if min or max has been changed
        if (min != min_ || max != max_) {
            // save new minimum and maximum
            min_ = min;
            max_ = max;
            
            // compute new locations of minimum and maximum markers
            int minLoc = (int)(100.0*(min - lowerLimit)/
                                    (upperLimit - lowerLimit));
            int maxLoc = (int)(100.0*(max - lowerLimit)/
                                    (upperLimit - lowerLimit));

            // delete all previous labels
            labelTable_.clear();

            // put new minimum marker loc
            String minLabel = com.lorrorix.lang.String.format("%1.1f", min);
            labelTable_.put(new Integer(minLoc), new JLabel(minLabel));

            // put new maximum marker loc
            String maxLabel = com.lorrorix.lang.String.format("%1.1f", max);
            labelTable_.put(new Integer(maxLoc), new JLabel(maxLabel));
            
            // put new lower limit
            String lowLabel;
            // A zero lower limit is labelled "0.0" only when the min marker sits past position 20;
            // otherwise the label is blank so it does not crowd the min label. Any other lower
            // limit is always labelled.
            if (lowerLimit == 0.0)
                lowLabel = (minLoc > 20) ? "0.0" : "";
            else
                lowLabel = com.lorrorix.lang.String.format("%1.1f",
                                                           lowerLimit);
            // If min equals lowerLimit, minLoc is 0 and this put replaces the min label. Key 100
            // does the same to the max label when max equals upperLimit.
            labelTable_.put(new Integer(0), new JLabel(lowLabel));
            
            // put new upper limit
            String upLabel = com.lorrorix.lang.String.format("%1.1f",
                                                             upperLimit);
            labelTable_.put(new Integer(100), new JLabel(upLabel));

            // reset all labels on slider
            speedSlider_.setPaintLabels(false);
            speedSlider_.setLabelTable(labelTable_);
            speedSlider_.setPaintLabels(true);

            // change panel sizes
            int backgroundPanelLeft = (int)(380.0*(min - lowerLimit)/
                                                 (upperLimit - lowerLimit));
            int backgroundPanelCenter = (int)(380.0*(max - lowerLimit)/
                                                   (upperLimit - lowerLimit));
            backgroundLeftPanel_.setPreferredSize(new Dimension(backgroundPanelLeft, 15));
            // setSize changes the width at once, while the preferred size is what the FlowLayout
            // uses on its next layout.
            backgroundLeftPanel_.setSize(new Dimension(backgroundPanelLeft, 15));
            backgroundCenterPanel_.setPreferredSize(new Dimension(backgroundPanelCenter-backgroundPanelLeft, 15));
            backgroundCenterPanel_.setSize(new Dimension(backgroundPanelCenter-backgroundPanelLeft, 15));
            backgroundRightPanel_.setPreferredSize(new Dimension(380-backgroundPanelCenter, 15));
            backgroundRightPanel_.setSize(new Dimension(380-backgroundPanelCenter, 15));
        }

        // update value
        speedSlider_.setValue((int)(100.0*(value - lowerLimit)/
                                         (upperLimit - lowerLimit)));
        speedValue_.setText(com.lorrorix.lang.String.format("%1.1f", value));
    }

    /**
     * Only the two child panels are hidden, and super.setVisible is not called. The Speedometer
     * panel itself stays visible with its background and keeps its 470x50 space in the layout.
     */
    public void setVisible(boolean visible)
    {
        sliderPanel_.setVisible(visible);
        speedPanel_.setVisible(visible);
    }
}
