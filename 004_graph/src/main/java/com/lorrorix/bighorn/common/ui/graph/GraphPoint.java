package com.lorrorix.bighorn.common.ui.graph;

/**
 * <p>
 * Simple class to store x-y coordinates item.
 * </p>
 */
public class GraphPoint {

  /**
   * Constructor for graph point.
   * @param x      x value
   * @param y      y value
   */
  public GraphPoint(double x, double y) {
    x_ = x;
    y_ = y;
  }

  /**
   * Get x value
   */
  public double x() {
    return x_;
  }

  /**
   * Get y value
   */
  public double y() {
    return y_;
  }

  /**
   * No setters, so a point's coordinates are fixed once constructed.
   */
  private double x_;
  private double y_;

}
