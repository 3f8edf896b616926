/*
 * Wraps JTable so a log panel's table is built directly from any AbstractTableModel, adding
 * nothing else.
 */
package com.lorrorix.bighorn.vehicle.config.db.logging;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class DbLogTable extends JTable {
    private static final long serialVersionUID = 1L;

    public DbLogTable(AbstractTableModel t) {
        super(t);
    }
}
