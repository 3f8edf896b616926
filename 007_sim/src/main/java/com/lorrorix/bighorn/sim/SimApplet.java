package com.lorrorix.bighorn.sim;

import com.lorrorix.bighorn.common.ui.constants.Dimensions;
import com.lorrorix.bighorn.sim.japi.JAPI_VCSIM_IN_KEYPRESS_Event;
import com.lorrorix.bighorn.sim.japi.JAPI_VCSIM_IN_LAT_LON_Event;
import com.lorrorix.bighorn.sim.japi.JAPI_VCSIM_OUT_POSATT_Event;
import com.lorrorix.common.util.ParameterUtilities;
import com.lorrorix.communications.NavconCommunicationParameters;
import com.lorrorix.communications.NavconCommunicator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class SimApplet extends JApplet
{

    private static final long serialVersionUID = 1L;

    /**
     * Multiplying radians by this gives degrees, e.g. π gives 180.
     */
    public static final double RAD2DEG = 180.0/Math.PI;

    public static final int RLENGTH = 5;
    public static final int ARROW_LENGTH = 5;

    // Get a key press instance
    private JAPI_VCSIM_IN_KEYPRESS_Event vcsimKey_ = new JAPI_VCSIM_IN_KEYPRESS_Event();

    // GUI
    private SimAppletGUI gui_;
    private int panOffsetX_ = 0;
    private int panOffsetY_ = 0;

    // Used to receive the keypress information
    private SimInput2Event inp_;

    // Network comms between the VirtualCockpit and NAVCONx
    private String ip_ = new String();
    private short port_;
    private short portOffset_;
    private NavconCommunicationParameters navconComParams_;
    NavconCommunicator navconCom_;

    // The object that contains the lat/lon position for NAVCON (not the
    // VirtualCockpit)
    JAPI_VCSIM_IN_LAT_LON_Event vcSimLatLon_ = new JAPI_VCSIM_IN_LAT_LON_Event();

    private void createGUI()
    {
	gui_ = new SimAppletGUI(this);
	// Matches the size that init sets on the applet.
	gui_.setSize(Dimensions.WIDTH, Dimensions.HEIGHT);
	this.add(gui_);
    }

    /**
     * Called by the browser or applet viewer to inform this JApplet that it
     * should start its execution. It is called after the init method and each
     * time the JApplet is revisited in a Web page.
     * 
     * If an applet is stopped with the stop method or if it's executing for the
     * first time, it starts with a call to the init method.
     * 
     * If an applet which was stopped with the stop method is restarted with the
     * start method, it doesn't call its init method again.
     * 
     * The start method performs whatever tasks are necessary to start your
     * JApplet. For instance, if you are implementing an application with
     * animation, the start method could start a Thread to execute the animation
     * code.
     */
    public void start()
    {
	System.out.println("SimApplet::start()");
    }

    /**
     * Called by the browser or applet viewer to inform this JApplet that it
     * should stop its execution. It provides you with a convenient place to put
     * code to conserve system resources. For example, you can implement stop to
     * free and make eligible for garbage collection any resources you do not
     * need while your JApplet is not visible on the screen. You can then
     * implement start to reallocate or recreate these resources. Any thread,
     * whose sole purpose was to execute the applet, should be terminated in the
     * stop method.
     * 
     * The stop method is called immediately prior to the destroy method.
     * However, if the applet is not currently running, then stop will not be
     * called because the applet is not running.
     */
    public void stop()
    {
	System.out.println("SimApplet::stop()");
    }

    /**
     * Called by the browser or applet viewer to inform this JApplet that it is
     * being reclaimed and that it should destroy any resources that it has
     * allocated. The stop method will always be called before destroy.
     * 
     * You can implement destroy to free up any resources such as threads and
     * image buffers that the JApplet is holding. By default, this method does
     * nothing because frequently neither these resources nor any data
     * structures that have been created need to be disposed before garbage
     * collection.
     * 
     * When you implement destroy, make sure to release any resources that you
     * have allocated. If your JApplet implements a thread, in particular, make
     * sure that the thread is terminated.
     */
    public void destroy()
    {
	System.out.println("SimApplet::destroy()");

	// Closes the NAVCON socket only if it is still alive (there is none after Exit).
	if (navconCom_ != null && navconCom_.inxSocket().isAlive()) navconCom_.inxSocket().close();
    }

    /**
     * Called by the browser or applet viewer to initialize this JApplet. Reads
     * the connection parameters, starts the communications with NAVCON and the
     * thread that sends the lat/lon position, then builds the GUI on the Swing
     * thread.
     */
    public void init()
    {
	// Configure the applet size
	System.out.println("SimApplet::init()");
	this.setSize(Dimensions.WIDTH, Dimensions.HEIGHT);

	// Start up the input event simulation
	inp_ = new SimInput2Event(this);

	// Get the command line parameters if any
	ip_ = ParameterUtilities.getStrParameter(this, "ip", "127.0.0.1");
	// Defaults to port 6704. The value is a short, so it must fit in 16 signed bits.
	port_ = ParameterUtilities.getShortParameter(this, "port", (short) 6704);
	portOffset_ = ParameterUtilities.getShortParameter(this, "portOffset", (short) 0);

	// Start the communications
	try
	{
	    navconComParams_ = new NavconCommunicationParameters(ip_, port_, portOffset_);
	    navconCom_ = new NavconCommunicator(inp_, navconComParams_);

	    // Start the thread that sends lat/lon info
	    Thread vcsimSendLatLon_ = new Thread()
	    {
		@Override
		public void run()
		{
		    // Sends the lat/lon every 500 ms until the socket is closed, as destroy does. An
		    // interrupt only cuts one sleep short, and the loop keeps going.
		    while (navconCom_.inxSocket().isAlive())
		    {
			vcSimLatLon_.serialize(navconCom_.inxSocket(), navconCom_.outp());
			try
			{
			    Thread.sleep(500);

			} catch (InterruptedException e)
			{
			    e.printStackTrace();
			}
		    }
		}
	    };
	    vcsimSendLatLon_.start();

	} catch (Exception e)
	{
	    Object[] buttons =
	    { "Retry", "Exit" };
	    int n = JOptionPane.showOptionDialog(null, e.getMessage(), "Error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
		null, buttons, buttons[0]);
	    // Button index 0 is "Retry", which reruns init from the top and reads the parameters
	    // again. "Exit" or closing the dialog (-1) skips the retry. Either way this start ends here.
	    if (n == 0) init();
	    return;
	}

	// Invoke the GUI create method on the Swing thread
	try
	{
	    // Blocks init until the GUI exists. invokeAndWait throws an Error if it is called from the
	    // Event Dispatch Thread itself.
	    SwingUtilities.invokeAndWait(new Runnable()
	    {
		public void run()
		{
		    createGUI();
		}
	    });
	}

	// Could not create the GUI objects
	catch (Exception e)
	{
	    Object[] buttons =
	    { "Exit" };
	    JOptionPane.showOptionDialog(null, "Error creating GUI.", "Error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
		buttons, buttons[0]);
	}
    }

    /**
     * Draw the latitude, longitude, speed and heading on the screen;
     * 
     * @param posatt
     *            A event instance onto which the call should be applied
     */
    public void drawData(JAPI_VCSIM_OUT_POSATT_Event posatt)
    {
	// Queues the update on the Event Dispatch Thread and returns at once. The event object is held
	// until the task runs.
	SwingUtilities.invokeLater(new drawDataEDT(posatt));
    }

    /**
     * Used to draw the latitude and longtitude data on the Swing GUI. These
     * calls are made on the Swing Event Dispatch Thread (EDT)
     */
    class drawDataEDT implements Runnable
    {
	JAPI_VCSIM_OUT_POSATT_Event event_;

	public drawDataEDT(JAPI_VCSIM_OUT_POSATT_Event event)
	{
	    event_ = event;
	}

	public void run()
	{
	    // Set the latitude and longitude
	    NumberFormat f = new DecimalFormat("0.00");
	    String data;

	    // Shown as Y then X to match the "latitude, longitude" order. Two decimals, e.g. 1.5 gives
	    // "1.50".
	    data = f.format(event_.Y()) + ", " + f.format(event_.X());
	    gui_.positionValue().setText(data);

	    // Set the speed
	    data = f.format(event_.speed());
	    gui_.speedValue().setText(data);

	    // Set the heading
	    double heading = RAD2DEG * event_.heading();
	    // The heading is in radians and can be negative. It is wrapped into 0..360 degrees for
	    // display, e.g. -π/2 gives -90, shown as 270.00.
	    if (heading < 0) heading += 360;
	    data = f.format(heading);
	    gui_.headingValue().setText(data);
	}
    }

    /**
     * Records the new position in the track and redraws the screen.
     * 
     * Defer this image rendering work to the Event Dispatch Thread.
     */
    public void drawTrack(JAPI_VCSIM_OUT_POSATT_Event posatt)
    {
	SwingUtilities.invokeLater(new drawTrackEDT(posatt));
    }

    /**
     * This method is called on the Event Dispatch Thread to update the display
     * offsets, record the new position and trigger the redraw.
     */
    class drawTrackEDT implements Runnable
    {
	JAPI_VCSIM_OUT_POSATT_Event event_;

	public drawTrackEDT(JAPI_VCSIM_OUT_POSATT_Event event)
	{
	    event_ = event;
	}

	public void run()
	{
	    // The origin is the panel centre plus the pan offset, e.g. a 480-wide panel with
	    // panOffsetX_ = -20 gives 220. It is set before newPos records the point.
	    JAPI_VCSIM_OUT_POSATT_Event.setOffsetX(gui_.drawPanel().getWidth() / 2 + panOffsetX_);
	    JAPI_VCSIM_OUT_POSATT_Event.setOffsetY(gui_.drawPanel().getHeight() / 2 + panOffsetY_);
	    JAPI_VCSIM_OUT_POSATT_Event.newPos(event_.X(), event_.Y());

	    // Same colour as the fill in updateScreenEDT, so the cleared area and the background
	    // match.
	    gui_.drawPanel().setBackground(new Color(190, 210, 120));

	    // Call the redraw routine
	    updateScreen(event_);
	}
    }

    /**
     * Draw the new position on the screen
     * 
     * Defer this image rendering work to the Event Dispatch Thread.
     */
    public void updateScreen(JAPI_VCSIM_OUT_POSATT_Event event)
    {
	SwingUtilities.invokeLater(new updateScreenEDT(event));
    }

    /**
     * This method is called on the Event Dispatch Thread to do the actual
     * drawing of the track and the heading arrow.
     */
    private class updateScreenEDT implements Runnable
    {
	JAPI_VCSIM_OUT_POSATT_Event event_;

	public updateScreenEDT(JAPI_VCSIM_OUT_POSATT_Event event)
	{
	    event_ = event;
	}

	public void run()
	{
	    Graphics g = gui_.drawPanel().getGraphics();
	    Rectangle r = gui_.drawPanel().getBounds();

	    // Clear the screen
	    g.setColor(new Color(190, 210, 120));
	    g.fillRect(0, 0, r.width, r.height);

	    // Draw the set of points that define the current track
	    g.setColor(Color.black);
	    JAPI_VCSIM_OUT_POSATT_Event.setDisplayPos();
	    for (int i = 0; i < JAPI_VCSIM_OUT_POSATT_Event.posCurrent(); i++)
	    {
		g.drawRect(JAPI_VCSIM_OUT_POSATT_Event.posDisplayX()[i], JAPI_VCSIM_OUT_POSATT_Event.posDisplayY()[i], 1, 1);
	    }

	    // Draw the heading arrow at the latest position
	    g.setColor(Color.blue);
	    // Needs at least one recorded position. If posCurrent() is 0, the index is -1 and the
	    // array access throws.
	    double[] posL0_0 =
	    { JAPI_VCSIM_OUT_POSATT_Event.posDisplayX()[JAPI_VCSIM_OUT_POSATT_Event.posCurrent() - 1],
		    JAPI_VCSIM_OUT_POSATT_Event.posDisplayY()[JAPI_VCSIM_OUT_POSATT_Event.posCurrent() - 1] };
	    double[] posL0_1 =
	    { posL0_0[0] + RLENGTH * Math.sin(event_.heading()) * ARROW_LENGTH, posL0_0[1] + RLENGTH * -Math.cos(event_.heading())
		    * ARROW_LENGTH };
	    double[] posL1_0 =
	    { posL0_0[0] + RLENGTH * Math.sin(event_.heading()) * ARROW_LENGTH / 3,
		    posL0_0[1] + RLENGTH * -Math.cos(event_.heading()) * ARROW_LENGTH / 3 };
	    double[] posL1_1 =
	    { posL1_0[0] - RLENGTH * Math.sin(event_.heading() + Math.PI / 2) * ARROW_LENGTH / 3,
		    posL1_0[1] - RLENGTH * -Math.cos(event_.heading() + Math.PI / 2) * ARROW_LENGTH / 3 };
	    double[] posL2_1 =
	    { posL1_0[0] + RLENGTH * Math.sin(event_.heading() + Math.PI / 2) * ARROW_LENGTH / 3,
		    posL1_0[1] + RLENGTH * -Math.cos(event_.heading() + Math.PI / 2) * ARROW_LENGTH / 3 };

	    // Draw the line and the arrow head
	    g.drawLine((int) posL0_0[0], (int) posL0_0[1], (int) posL0_1[0], (int) posL0_1[1]);
	    g.drawLine((int) posL0_1[0], (int) posL0_1[1], (int) posL1_1[0], (int) posL1_1[1]);
	    g.drawLine((int) posL0_1[0], (int) posL0_1[1], (int) posL2_1[0], (int) posL2_1[1]);
	    g.dispose();
	}
    }

    public int panOffsetX()
    {
	return panOffsetX_;
    }

    public int panOffsetY()
    {
	return panOffsetY_;
    }

    public JAPI_VCSIM_IN_KEYPRESS_Event vcsimKey()
    {
	return vcsimKey_;
    }

    public NavconCommunicator navconCom()
    {
	return navconCom_;
    }

    /**
     * Pan offsets take effect at the next drawTrack, where they shift the centre origin.
     */
    public void setPanOffsetX(int panOffsetX)
    {
	panOffsetX_ = panOffsetX;
    }

    public void setPanOffsetY(int panOffsetY)
    {
	panOffsetY_ = panOffsetY;
    }

}
