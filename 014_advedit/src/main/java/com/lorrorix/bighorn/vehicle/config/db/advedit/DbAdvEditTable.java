package com.lorrorix.bighorn.vehicle.config.db.advedit;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 *
 * Vehicle Configuration: Table
 * 
 * Table that shows the vehicle control parameters.
 * 
 */
public class DbAdvEditTable extends JTable {
  private static final long serialVersionUID = 1L;

  /**
   * This takes any AbstractTableModel, and the GUI passes its VcParamDataTableModel.
   */
  public DbAdvEditTable(AbstractTableModel model) {
    super(model);
  }
}
