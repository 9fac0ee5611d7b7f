/*
 * Menu entry labelled Exit that ends the MIDlet through ExpoMidlet's instance, plus a static
 * nearest-neighbour image scaler.
 */
package unnamed;

import ar.com.novil.expo.ExpoMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ExitAction implements Callback
{
    public ExitAction()
    {
    }

    public ExitAction(MainMenu menu)
    {
    }

    public String getText()
    {
        return "Exit";
    }

    public void execute()
    {
        ExpoMidlet.getInstance().notifyDestroyed();
    }
    
    // Resizes in two passes (columns, then rows) using 16.16 fixed-point steps
    public static Image scaleImage(
    	    Image source, int targetWidth, int targetHeight)
    	{
    	    int sourceWidth = source.getWidth();
    	    int sourceHeight = source.getHeight();

    	    Image buffer = Image.createImage(targetWidth, sourceHeight);
    	    Graphics g = buffer.getGraphics();

    	    // 16.16 fixed point: scaling 100 columns to 50 gives a ratio of 2.0 (131072). Starting
    	    // the error at half a step samples output column d from source column floor((d + 0.5)
    	    // * 2), so columns 1, 3, 5 and so on. Sizes must stay below 32768 so that the shift
    	    // does not overflow.
    	    int xRatio = ((sourceWidth << 16) / targetWidth);
    	    int xError = xRatio / 2;
    	    for (int destX = 0; destX < targetWidth; destX++)
    	    {
    	        // A one-column clip and a shifted draw copy exactly one source column into place;
    	        // rows are handled the same way below.
    	        g.setClip(destX, 0, 1, sourceHeight);
    	        g.drawImage(source, destX - (xError >> 16), 0, Graphics.LEFT|Graphics.TOP);
    	        xError += xRatio;
    	    }

    	    Image result = Image.createImage(targetWidth, targetHeight);
    	    Graphics g2 = result.getGraphics();

    	    int yRatio = ((sourceHeight << 16) / targetHeight);
    	    int yError = yRatio / 2;
    	    for (int destY = 0; destY < targetHeight; destY++)
    	    {
    	        g2.setClip(0, destY, targetWidth, 1);
    	        g2.drawImage(buffer, 0, destY - (yError >> 16), Graphics.LEFT|Graphics.TOP);
    	        yError += yRatio;
    	    }

    	    return result;
    	}
}
