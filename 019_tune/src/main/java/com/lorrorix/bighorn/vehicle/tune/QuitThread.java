package com.lorrorix.bighorn.vehicle.tune;

import com.lorrorix.common.util.ParameterUtilities;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * invokeLater calls run() directly on the event dispatch thread. This thread object is never
 * started.
 */
class QuitThread extends Thread {
	private final tuneUI applet;

	QuitThread(tuneUI applet)
	{
		this.applet = applet;
	}
	
	public void run()
	{
		// The half-second sleep runs on the event dispatch thread before the quit message goes
		// out.
		try {
			// short delay before sending the quit message
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
  		
			// tell the server the applet is quitting
			if ( applet.socketInitialized_)
			{
				// Skipped when the connection was never built, since there is no socket to write
				// to.
				applet.sendQuitMsg().serialize(applet.navconCom().inxSocket(),applet.navconCom().outp());
			}
	  
	  // return control to the browser
	  String exitPage = ParameterUtilities.getUrlParameter(applet,"exitpage", "index.html");
	  try {
	    // The browser is sent to the exitpage parameter, falling back to "index.html".
	    applet.getAppletContext().showDocument(new URL(exitPage));
	   } catch (MalformedURLException e) {
	       // Create the arguments for the button names.
	       Object[] possibleValues = {"Exit"};
	       // Default selected button
	       Object selectedValue = possibleValues[0];
	       JOptionPane.showOptionDialog(null,
	           "Error exiting applet: "+e.toString(),
	           "Error", JOptionPane.YES_NO_OPTION,
	           JOptionPane.ERROR_MESSAGE, null,
	           possibleValues, selectedValue);
	   }
	}
	
} // end QuitThread
