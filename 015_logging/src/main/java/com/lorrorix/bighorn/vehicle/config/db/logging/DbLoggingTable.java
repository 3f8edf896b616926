/*
 * A JTable built directly on a caller-supplied AbstractTableModel, adding nothing else.
 */
package com.lorrorix.bighorn.vehicle.config.db.logging;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class DbLoggingTable extends JTable {
	
    private static final long serialVersionUID = 1L;

    public DbLoggingTable(AbstractTableModel model){
		super(model);
	}
}
