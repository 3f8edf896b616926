/*
 * Builds a panel that shows a title label above a read-only, four-column table of parameter
 * changes: parameter, previous value, new value and modified time. The inner table model starts
 * with the requested number of rows, each filled with empty strings. Callers fill the cells
 * through the table's setValueAt. The constructor fixes the width and the row count, then
 * initComponents lays out the title, the header and the table with no gaps. It then recomputes the
 * panel's preferred height from those three parts.
 */
package com.lorrorix.bighorn.vehicle.config.db.logging;

import com.lorrorix.bighorn.common.ui.constants.Colors;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

public class DbLogGUI extends JPanel {
    private static final long serialVersionUID = 1L;
    
    /**
     * Inner model that holds the rows as a Vector of four-element Vectors. Cells can still be
     * written in code even though the user cannot edit them.
     */
    class VcParamDataTableModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;
        
        private String[] columnNames_;
        private Vector data_; // Vector of Vectors

        /**
         * Pre-fills nbrows rows of empty strings, so every cell exists before setValueAt writes
         * into it.
         */
        public VcParamDataTableModel(int nbrows) {
            columnNames_ = new String[] {
                "Parameter",
                "Previous", 
                "New",
                "Modified"
            };
            data_ = new Vector();
            for (int i=0; i<nbrows; ++i) {
                Vector row = new Vector();
                row.add(new String(""));
                row.add(new String(""));
                row.add(new String(""));
                row.add(new String(""));
                data_.add(row);
            }
        }

        public int getColumnCount() {
            return columnNames_.length;
        }

    
        public int getRowCount() {
            return data_.size();
        }

    
        public String getColumnName(int col) {
            return columnNames_[col];
        }

    
        public Object getValueAt(int row, int col) {
            return ((Vector)data_.elementAt(row)).elementAt(col);
        }

    
        /**
         * Takes the class from row 0, which is String for every column until other values are
         * stored there.
         */
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

    
        /**
         * Replaces the cell in place and fires an update so the JTable repaints just that cell.
         */
        public void setValueAt(Object value, int row, int col) {
            ((Vector)data_.elementAt(row)).setElementAt(value, col);
            fireTableCellUpdated(row, col);
        }

        public void setValues(Vector data) {
            data_ = data;
            fireTableDataChanged();
        }
    }
    
    private JLabel title_ = new JLabel();
    private DbLogTable table_;
    private int nbrows_;
    
    public DbLogGUI(int width, int height, int nbrows) {
    	setPreferredSize(new Dimension(width, height));
    	setBackground(Colors.BACKGROUND);
    	setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    	
    	nbrows_ = nbrows;
    	// The table must exist before initComponents, which reads table_ and nbrows_.
    	table_ = new DbLogTable(new VcParamDataTableModel(nbrows_));
    	
    	initComponents();
    }
    
    private void initComponents() {
    	// Reads the width that the constructor already set, so each child spans the full panel
    	// width.
    	title_.setPreferredSize(new Dimension(getPreferredSize().width, 20));
    	title_.setText("test");
    	add(title_);
    	
    	// The header is added as its own component because the table is not placed in a
    	// JScrollPane.
    	table_.getTableHeader().setPreferredSize(new Dimension(getPreferredSize().width, table_.getTableHeader().getPreferredSize().height));
    	add(table_.getTableHeader());
    	
    	// Gives each row 16 px, so for example 5 rows make the table 80 px tall.
    	table_.setPreferredSize(new Dimension(getPreferredSize().width, nbrows_*16));
    	table_.getColumnModel().getColumn(1).setPreferredWidth(50);
    	table_.getColumnModel().getColumn(2).setPreferredWidth(50);
    	table_.getColumnModel().getColumn(3).setPreferredWidth(100);
    	add(table_);
    	
    	// Replaces the height passed to the constructor with 20 + header height + nbrows*16,
    	// keeping the width.
    	setPreferredSize(new Dimension(getPreferredSize().width, 
    			                       title_.getPreferredSize().height + 
    			                       table_.getTableHeader().getPreferredSize().height +
    			                       table_.getPreferredSize().height));
    }
    
    public JLabel title() {
    	return(title_);
    }
    
    public DbLogTable table() {
    	return(table_);
    }
    
    public void setTitle(String value) {
    	title_.setText(value);
    }
}
