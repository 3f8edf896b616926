package com.lorrorix.bighorn.common.ui.graph;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * <p>
 * Piece of code to draw an x-y graph on a panel.
 * </p>
 */
public class GraphComponent extends JPanel {

  private static final long serialVersionUID = 1L;

  // Magic numbers
  private static final String DEFAULT_TICK_FORMAT = "%1.1f";
  private static final int MAX_DATA_POINTS = 1000;

  public static final int GRAPH_LINETYPE_NONE = 0;
  public static final int GRAPH_LINETYPE_STDLINE = 1;
  public static final int GRAPH_LINETYPE_SOLID = 2;
  public static final int GRAPH_LINETYPE_DASH = 3;
  public static final int GRAPH_LINETYPE_THICK = 4;

  public static final int GRAPH_MARKTYPE_NONE = 0;
  public static final int GRAPH_MARKTYPE_DOT = 1;
  public static final int GRAPH_MARKTYPE_PLUS = 2;
  public static final int GRAPH_MARKTYPE_SQUARE = 3;
  public static final int GRAPH_MARKTYPE_X = 4;
  public static final int GRAPH_MARKTYPE_O = 5;

  public static double log10(double x) {
    return (Math.log(x) / Math.log(10.0));
  }

  // Components of setting the axes
  private double xMin_;
  private double xMax_;
  private double yMin_;
  private double yMax_;

  private double xOrigin_;
  private double yOrigin_;

  private boolean autoXTicks_;
  private boolean autoYTicks_;

  private int boundWidth;
  private int boundHeight;

  private double xTicks_;
  private double yTicks_;

  private String xTickFormat_;
  private String yTickFormat_;

  // Data dependent
  private Vector lineTypes_ = new Vector();
  private Vector markTypes_ = new Vector();
  private Vector lineColors_ = new Vector();
  private Vector data_ = new Vector();
  private Vector hBarTypes_ = new Vector();
  private Vector vBarTypes_ = new Vector();
  private Vector hBarColors_ = new Vector();
  private Vector vBarColors_ = new Vector();

  private Vector hBars_ = new Vector();
  private Vector vBars_ = new Vector();

  public GraphComponent() {
    xMin_ = -1.0;
    xMax_ = 1.0;
    yMin_ = -1.0;
    yMax_ = 1.0;

    xOrigin_ = 0.0;
    yOrigin_ = 0.0;

    autoXTicks_ = true;
    autoYTicks_ = true;
    boundWidth = 0;
    boundHeight = 0;

    xTicks_ = 0.2;
    yTicks_ = 0.2;

    xTickFormat_ = DEFAULT_TICK_FORMAT;
    yTickFormat_ = DEFAULT_TICK_FORMAT;

  }

  /**
   * Override of super class to paint the graph
   *
   * @param g  graphics context
   */
  public void paintComponent(Graphics g) {
    // If size is changed, make sure things stay scaled
    if (getBounds().width != boundWidth) {
      // Auto tick spacing depends on the pixel size, so it is redone only when the width or height
      // changes.
      boundWidth = getBounds().width;
      setAutoXTicks();
    }
    if (getBounds().height != boundHeight) {
      boundHeight = getBounds().height;
      setAutoYTicks();
    }
    super.paintComponent(g);
    setBackground(Color.white);
    paintAxis(g);
    paintData(g);
    paintBars(g);
  }

  /**
   * Call to update the graph
   */
  public void update() {
    // Paints at once on the current graphics instead of queuing a repaint(); a panel that is not
    // displayable yet has none, and is painted when it is shown.
    Graphics g = getGraphics();
    if (g != null) {
      paintComponent(g);
      g.dispose();
    }
  }

  /**
   * Fit the graph to the data
   */
  public void fitDimensions() {

    double xmin = 0.0;
    double xmax = 0.0;
    double ymin = 0.0;
    double ymax = 0.0;
    int count = 0;

    // Find the minimum and maximum values (watch out for empty vectors)
    for (int i = 0; i < data_.size(); i++) {
      for (int j = 0; j < ((Vector) data_.elementAt(i)).size(); j++) {
        GraphPoint pt = (GraphPoint) ((Vector) data_.elementAt(i)).elementAt(j);
        double x = pt.x();
        double y = pt.y();
        // Watch out for first data
        if (count == 0) {
          xmin = x;
          xmax = x;
          ymin = y;
          ymax = y;
        } else {
          if (x < xmin) {
            xmin = x;
          }
          if (x > xmax) {
            xmax = x;
          }
          if (y < ymin) {
            ymin = y;
          }
          if (y > ymax) {
            ymax = y;
          }
        }
        count++;
      }
    }

    // Set the dimensions with some margins
    double dx = (xmax - xmin);
    double dy = (ymax - ymin);
    if ((dx == 0) || (dy == 0)) {
      // No usable range, keep current dimensions
      return;
    }
    setDimensions(xmin - 0.05 * dx, xmax + 0.05 * dx,
                  ymin - 0.05 * dy, ymax + 0.05 * dy);
  }

  /**
   * Method to set the format for displaying the tick labels
   *
   * @param xFormat  x tick label format
   * @param yFormat  y tick label format
   */
  public void setTickFormat(String xFormat, String yFormat) {
    xTickFormat_ = xFormat;
    yTickFormat_ = yFormat;
  }

  /**
   * Method to set the dimensions of the plot
   *
   * @param xmin  minimum x value
   * @param xmax  maximum x value
   * @param ymin  minimum y value
   * @param ymax  maximum y value
   */
  public void setDimensions(double xmin, double xmax, double ymin, double ymax){
    xMin_ = xmin;
    xMax_ = xmax;
    yMin_ = ymin;
    yMax_ = ymax;

    xOrigin_ = 0.0;
    yOrigin_ = 0.0;

    // Origin set to 0.0 if we are in the plot range
    if (xMin_ > 0.0) {
      // A wholly positive range puts the axis on its lower edge; y range 2..8 draws the x axis at
      // y = 2.
      xOrigin_ = xMin_;
    }
    if (xMax_ < 0.0) {
      xOrigin_ = xMax_;
    }
    if (yMin_ > 0.0) {
      yOrigin_ = yMin_;
    }
    if (yMax_ < 0.0) {
      yOrigin_ = yMax_;
    }
    // Auto ticks depend on the range, so they are redone after every change of dimensions.
    setAutoXTicks();
    setAutoYTicks();
    repaint();
  }

  private void setAutoXTicks() {
    if (autoXTicks_) {
      if (getBounds().width <= 9) {
        // Before layout, or inside the 9 pixels of insets, there is no width to measure, so use a
        // tenth of the range.
        xTicks_ = (xMax_ - xMin_) / 10.0;
      } else {
        // Data span covered by 50 pixels (pixel 54 less the 4-pixel inset), rounded up to a 1-2-5
        // step, so ticks sit at least 50 pixels apart; width 109 with range -1..1 gives 50 * 2 /
        // 100 = 1.0.
        xTicks_ = MinTicksToTicks(pixelsToX(54) - xMin_);
      }
    }
    return;
  }

  private void setAutoYTicks() {
    if (autoYTicks_) {
      if (getBounds().height <= 9) {
        yTicks_ = (yMax_ - yMin_) / 10.0;
      } else {
        // Same 50-pixel minimum, measured down from the top because rows are inverted.
        yTicks_ = MinTicksToTicks(yMax_ - pixelsToY(54));
      }
    }
    return;
  }

  // Rounds a minimum tick interval up to the next 1, 2 or 5 times a power of ten
  private double MinTicksToTicks(double mintick) {
    // Negative input is returned unchanged, as its logarithm is undefined.
    if (mintick < 0.0) {
      return mintick;
    }
    // Example: 0.3 has log -0.52, so n = -1 and rem = 0.48, which falls in the 5 band and gives
    // 0.5. An exact power of ten has rem 0 and comes back unchanged.
    double logmintick = log10(mintick);
    double n = Math.floor(logmintick);
    double rem = logmintick - n;
    double logtick;
    if (rem == 0.0) {
      logtick = 0.0;
    } else if (rem <= log10(2.0)) {
      logtick = log10(2.0);
    } else if (rem <= log10(5.0)) {
      logtick = log10(5.0);
    } else {
      logtick = 1.0;
    }
    return (Math.pow(10.0, n + logtick));
  }

  /**
   * Method to set the tick intervals
   *
   * @param ticksPerX the interval between x ticks
   * @param ticksPerY the interval between y ticks
   * Use a value of zero to set the interval automatically
   */

  public void setTicks(double ticksPerX, double ticksPerY) {
    // A fixed interval holds through resizes and setDimensions until zero is passed again.
    if (ticksPerX == 0.0) {
      autoXTicks_ = true;
      setAutoXTicks();
    } else {
      xTicks_ = ticksPerX;
      autoXTicks_ = false;
    }
    if (ticksPerY == 0.0) {
      autoYTicks_ = true;
      setAutoYTicks();
    } else {
      yTicks_ = ticksPerY;
      autoYTicks_ = false;
    }
  }

  public void clearall() {
    data_.clear();
    lineTypes_.clear();
    markTypes_.clear();
    lineColors_.clear();
    clearBars();
    repaint();
  }

  /**
   * Empties each line's points but keeps the lines and their styles, so indices from addLine stay
   * valid; clearall drops those as well.
   */
  public void clearData() {
    for (int i = 0; i < data_.size(); i++) {
      ((Vector) data_.elementAt(i)).clear();
    }
    repaint();
  }

  public void clearBars() {
    hBars_.clear();
    hBarColors_.clear();
    vBars_.clear();
    vBarColors_.clear();
    repaint();
  }

  /**
   * Maps x to a pixel column with a 4-pixel inset on each side over width - 9 pixels; with width
   * 109 and range -1..1, x = -1 gives 4 and x = 1 gives 104. Needs xMax_ != xMin_.
   */
  private int xToPixels(double x) {
    return ((int)((getBounds().width - 9) * (x - xMin_) / (xMax_ - xMin_)
                  + 4.0));
  }

  /**
   * Pixel rows grow downward, so yMax_ maps to row 4 and yMin_ to height - 5.
   */
  private int yToPixels(double y) {
    return ((int)((getBounds().height - 9) * (y - yMax_) / (yMin_ - yMax_)
                  + 4.0));
  }

  /**
   * Inverse of xToPixels, apart from the int truncation there.
   */
  private double pixelsToX(int pixels) {
    return (xMin_ + (pixels - 4.0) * (xMax_ - xMin_) / (getBounds().width - 9));
  }

  private double pixelsToY(int pixels) {
    return (yMax_ + (pixels - 4.0) * (yMin_ - yMax_) / (getBounds().height - 9));
  }

  private void paintAxis(Graphics g) {

    // Border
    g.setColor(Color.black);
    g.drawRect(2, 2, getBounds().width - 5, getBounds().height - 5);

    // Axis
    g.setColor(Color.blue);
    g.drawLine(xToPixels(xMin_), yToPixels(yOrigin_),
               xToPixels(xMax_), yToPixels(yOrigin_));
    g.drawLine(xToPixels(xOrigin_), yToPixels(yMin_),
               xToPixels(xOrigin_), yToPixels(yMax_));

    // Tick-marks and labels
    double x = 0.0;
    double y = 0.0;
    // First tick is the smallest multiple of xTicks_ not below xMin_; range -0.95..1 with tick 0.5
    // starts at -0.5.
    for (x = Math.ceil(xMin_ / xTicks_) * xTicks_; x <= xMax_; x = x + xTicks_) {
      // Skips the tick at zero; a float sum that lands near zero is still within half an interval
      // and is skipped too.
      if (Math.abs(x / xTicks_) > 0.5) {
        // Tick-mark
        g.drawLine(xToPixels(x), yToPixels(yOrigin_),
                   xToPixels(x), yToPixels(yOrigin_) - 2);
        // Labels
        g.drawString(com.lorrorix.lang.String.format(xTickFormat_, x),
                     xToPixels(x) + 2, yToPixels(yOrigin_) - 2);
      }
    }
    for (y = Math.ceil(yMin_ / yTicks_) * yTicks_; y <= yMax_; y = y + yTicks_) {
      if (Math.abs(y / yTicks_) > 0.5) {
        // Tick-mark
        g.drawLine(xToPixels(xOrigin_), yToPixels(y),
                   xToPixels(xOrigin_) + 2, yToPixels(y));
        // Labels
        g.drawString(com.lorrorix.lang.String.format(yTickFormat_, y),
                     xToPixels(xOrigin_) + 2, yToPixels(y) - 2);
      }
    }

    // Grids (nicer to print out in nested loops)
    for (x = Math.ceil(xMin_ / xTicks_) * xTicks_; x <= xMax_; x = x + xTicks_) {
      if (Math.abs(x / xTicks_) > 0.5) {
        for (y = Math.ceil(yMin_ / yTicks_) * yTicks_;
            y <= yMax_; y = y + yTicks_) {
          if (Math.abs(y / yTicks_) > 0.5) {
            // Start and end are the same point, so each grid crossing is a single-pixel dot.
            g.drawLine(xToPixels(x), yToPixels(y),
                       xToPixels(x), yToPixels(y));
          }
        }
      }
    }
    return;
  }

  public int addLine(Color colour, int lineType, int marker) {
    lineColors_.add(colour);
    // lineColors_, lineTypes_, markTypes_ and data_ are parallel by index and must grow and clear
    // together, since paintData reads all four with the same i.
    lineTypes_.add(new Integer(lineType));
    markTypes_.add(new Integer(marker));

    // Note that the index of the new line is one minus the number of lines
    // as the index starts from zero
    data_.add(new Vector());
    return (data_.size() - 1);
  }

  public void addData(int lineToAddTo, double x, double y) {
    // lineToAddTo must be an index returned by addLine since the last clearall.
    Vector line = (Vector) data_.elementAt(lineToAddTo);
    line.add(new GraphPoint(x, y));
    // Keeps at most 1000 points per line by dropping the oldest, so a long feed scrolls instead of
    // growing.
    if (line.size() > MAX_DATA_POINTS) {
      line.removeElementAt(0);
    }
    repaint();
    return;
  }

  public void addHBar(double y, Color colour, int barType) {
    // No repaint here; the bar shows on the next paint.
    hBars_.add(new Double(y));
    hBarColors_.add(colour);
    hBarTypes_.add(new Integer(barType));
  }

  public void addVBar(double x, Color colour, int barType) {
    vBars_.add(new Double(x));
    vBarColors_.add(colour);
    vBarTypes_.add(new Integer(barType));
  }

  private void paintData(Graphics g) {
    for (int i = 0; i < data_.size(); i++) {
      Vector line = null;
      g.setColor((Color) lineColors_.elementAt(i));
      line = (Vector) data_.elementAt(i);

      // Lines
      if (((Integer) lineTypes_.elementAt(i)).intValue() != GRAPH_LINETYPE_NONE) {
        // Segments join consecutive points in insertion order, not sorted by x.
        for (int j = 1; j < line.size(); j++) {
          double x0 = ((GraphPoint) line.elementAt(j - 1)).x();
          double y0 = ((GraphPoint) line.elementAt(j - 1)).y();
          double x1 = ((GraphPoint) line.elementAt(j)).x();
          double y1 = ((GraphPoint) line.elementAt(j)).y();
          g.drawLine(xToPixels(x0), yToPixels(y0), xToPixels(x1), yToPixels(y1));
        }
      }

      // Markers (dot, plus, square, x, o)
      int marker = ((Integer) markTypes_.elementAt(i)).intValue();
      if (marker != GRAPH_MARKTYPE_NONE) {
        for (int j = 0; j < line.size(); j++) {
          double x = ((GraphPoint) line.elementAt(j)).x();
          double y = ((GraphPoint) line.elementAt(j)).y();

          switch (marker) {
            case GRAPH_MARKTYPE_DOT:
              g.drawLine(xToPixels(x), yToPixels(y),
                         xToPixels(x), yToPixels(y));
              break;
            case GRAPH_MARKTYPE_PLUS:
              g.drawLine(xToPixels(x), yToPixels(y) - 3,
                         xToPixels(x), yToPixels(y) + 3);
              g.drawLine(xToPixels(x) - 3, yToPixels(y),
                         xToPixels(x) + 3, yToPixels(y));
              break;
            case GRAPH_MARKTYPE_SQUARE:
              // Markers are 7x7 pixels centred on the point.
              g.drawRect(xToPixels(x) - 3, yToPixels(y) - 3, 6, 6);
              break;
            case GRAPH_MARKTYPE_X:
              g.drawLine(xToPixels(x) - 3, yToPixels(y) - 3,
                         xToPixels(x) + 3, yToPixels(y) + 3);
              g.drawLine(xToPixels(x) - 3, yToPixels(y) + 3,
                         xToPixels(x) + 3, yToPixels(y) - 3);
              break;
            case GRAPH_MARKTYPE_O:
              g.drawOval(xToPixels(x) - 3, yToPixels(y) - 3, 6, 6);
              break;
          }
        }
      }
    }
  }

  private void paintBars(Graphics g) {

    // Horizontal bars
    for (int i = 0; i < hBars_.size(); i++) {
      g.setColor((Color) hBarColors_.elementAt(i));
      double y0;
      y0 = ((Double) hBars_.elementAt(i)).doubleValue();
      g.drawLine(xToPixels(xMin_), yToPixels(y0),
                 xToPixels(xMax_), yToPixels(y0));
    }

    // Vertical bars
    for (int i = 0; i < vBars_.size(); i++) {
      g.setColor((Color) vBarColors_.elementAt(i));
      double x0;
      x0 = ((Double) vBars_.elementAt(i)).doubleValue();
      g.drawLine(xToPixels(x0), yToPixels(yMin_),
                 xToPixels(x0), yToPixels(yMax_));
    }

  }

}
