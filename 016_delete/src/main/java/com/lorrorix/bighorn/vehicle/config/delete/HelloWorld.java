/*
 * Applet that paints a greeting, the current date, and each piece that
 * ParameterUtilities.splitString returns for a fixed string, one row per piece, also printing each
 * piece to standard output.
 */
package com.lorrorix.bighorn.vehicle.config.delete;

import com.lorrorix.common.util.ParameterUtilities;

import java.applet.Applet;
import java.awt.Graphics;
import java.util.Date;

public class HelloWorld extends Applet {

	private static final long serialVersionUID = 1L;

	public void init() {  }

	public void paint(Graphics g) {
		g.drawString("Hello WORLD!", 50, 25);
		
		Date dt = new Date();
		g.drawString(dt.toString(), 50, 75);

		String[] s = ParameterUtilities.splitString("abc, def , 1234 , working ", ", ");
		for (int i = 0; i < s.length; i++) {
			// Rows start below the date at y 100 and step down 20 pixels, so piece 0 sits at 100
			// and piece 2 at 140.
			int y = 100 + (20 * i);
			int x = 50;
			
			System.out.println("s[" + i + "] = " + s[i]);
			
			g.drawString(s[i], x, y);
		}
		
		
	}
}
