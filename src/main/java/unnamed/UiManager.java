package unnamed;

import javax.microedition.lcdui.Display;

import ar.com.novil.expo.ExpoMidlet;

/**
 * Keeps the theme and the screen that is shown, and shows screens on the MIDlet's display.
 */
final class UiManager
{
    private static final Theme theme = new Theme();
    private static BaseScreen current;

    /**
     * Makes the screen's canvas current, remembers the screen and calls its onStart.
     */
    static void setScreen(BaseScreen screen, KeyCanvas canvas)
    {
        current = screen;
        Display.getDisplay(ExpoMidlet.getInstance()).setCurrent(canvas);
        screen.onStart();
    }

    static Theme getTheme()
    {
        return theme;
    }

    static BaseScreen getCurrentScreen()
    {
        return current;
    }
}
