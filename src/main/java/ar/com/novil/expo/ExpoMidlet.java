package ar.com.novil.expo;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.LogoSplash;

/**
 * The MIDlet: shows the logo, which builds the top menu.
 */
public final class ExpoMidlet extends MIDlet
{
    private static ExpoMidlet instance;

    public ExpoMidlet()
    {
        instance = this;
    }

    public static ExpoMidlet getInstance()
    {
        return instance;
    }

    protected void startApp()
    {
        // On a resume the display still holds the screen that was shown.
        if (Display.getDisplay(this).getCurrent() == null)
        {
            new LogoSplash().show();
        }
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }
}
