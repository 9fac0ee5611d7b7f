/*
 * Drives the booted MIDlet through Phone's presses, taps and waits, and checks the start sequence,
 * the top menu's rows and drawing, moving and opening entries, how often the splash returns, and
 * exit. The tests share one MIDlet and whatever screen the last one left: test1 boots and reaches
 * the top menu, each later test begins by awaiting that menu, and test5 ends the MIDlet, so it has
 * to run last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import ar.com.novil.expo.ExpoMidlet;

/** The start and the menus, on one booted MIDlet, in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    /**
     * Counts the pixels whose RGB, with alpha masked off, is pure white, in rows from top up to
     * but not including bottom; an empty range gives zero.
     */
    static int whitePixels(Image image, int top, int bottom) {
        int[] rgb = new int[image.getWidth() * (bottom - top)];
        image.getRGB(rgb, 0, image.getWidth(), 0, top, image.getWidth(), bottom - top);
        int count = 0;
        for (int i = 0; i < rgb.length; i++) {
            count += (rgb[i] & 0xFFFFFF) == 0xFFFFFF ? 1 : 0;
        }
        return count;
    }

    @Test
    public void test1StartShowsLogoThenSplashThenTheMenu() throws Exception {
        // Starts the headless host only if no MIDlet instance exists yet.
        Phone.boot();
        List<Class<?>> seen = new ArrayList<Class<?>>();
        long logoShown = 0, splashShown = 0, end = System.currentTimeMillis() + 15000;
        // Polls every 10 ms for up to 15 s and records each change of the shown screen's class; a
        // class equal to the last one recorded is not added again, so a screen seen over many
        // polls appears once.
        while (!seen.contains(WelcomeScreen.class) && System.currentTimeMillis() < end) {
            BaseScreen shown = UiManager.getCurrentScreen();
            if (shown != null && (seen.isEmpty() || seen.get(seen.size() - 1) != shown.getClass())) {
                seen.add(shown.getClass());
                // These are the times of the polls that first saw the logo and the splash, so the
                // measured stay is accurate only to the polling step.
                logoShown = (shown instanceof LogoSplash) ? System.currentTimeMillis() : logoShown;
                splashShown = (shown instanceof SplashScreen) ? System.currentTimeMillis() : splashShown;
            }
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList(LogoSplash.class, SplashScreen.class, WelcomeScreen.class), seen);
        assertTrue("logo shown for " + (splashShown - logoShown) + " ms", splashShown - logoShown >= 1500);

        // The welcome leads to the Events message, and leaving that reaches the top menu.
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(MessageScreen.class, "Events");
        Phone.press(Phone.LEFT_SOFT);
        MainMenu menu = Phone.await(MainMenu.class, "WAC 2009");
        // Four entry rows, an ActionItem row and Exit.
        assertEquals(6, ((ContentScreen) menu).items.size());
        assertEquals("Talks", Phone.text(menu.getItem(0)));
        assertEquals("About the expo", Phone.text(menu.getItem(1)));
        assertEquals("Organizers", Phone.text(menu.getItem(2)));
        assertEquals("Opening session", Phone.text(menu.getItem(3)));
        assertTrue(menu.getItem(4) instanceof ActionItem);
        assertEquals("Exit", Phone.text(menu.getItem(5)));
        assertEquals("OK", menu.rightLabel);

        // Paints the menu into an off-screen image of the canvas's size. The test expects white in
        // the header band from the title, white in the bottom band from the labels, and the bar
        // colour 0x80 in the bottom-left pixel.
        Image image = Image.createImage(menu.canvas.getWidth(), menu.canvas.getHeight());
        menu.canvas.paint(image.getGraphics());
        Theme theme = UiManager.getTheme();
        int height = image.getHeight();
        assertTrue("title drawn", whitePixels(image, 0, theme.getHeaderHeight()) > 0);
        assertTrue("labels drawn", whitePixels(image, height - theme.getLabelHeight(), height) > 0);
        int[] corner = new int[1];
        image.getRGB(corner, 0, 1, 0, height - 1, 1, 1);
        assertEquals(0x80, corner[0] & 0xFFFFFF);
    }

    @Test
    public void test2MenuMovesWrapsOpensAndGoesBack() throws Exception {
        MainMenu menu = Phone.await(MainMenu.class, "WAC 2009");
        menu.setCursor(0);
        // The test expects wrapping at both ends: up from row 0 lands on row 5, and down from
        // there returns to 0.
        Phone.press(Phone.UP);
        assertEquals(5, menu.getCursor());
        Phone.press(Phone.DOWN);
        assertEquals(0, menu.getCursor());
        Phone.press(Phone.DOWN);
        assertEquals(1, menu.getCursor());

        // The right soft key opens row 1, "About the expo", in the reader; the reader's left soft
        // key returns to the menu.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(ReaderScreen.class, "About the expo");
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(MainMenu.class, "WAC 2009");

        menu.setCursor(0);
        Phone.press(Phone.SELECT);
        // SELECT on row 0 opens the Talks submenu, which has two rows and a Back label.
        MainMenu talks = Phone.await(MainMenu.class, "Talks");
        assertEquals("Back", talks.leftLabel);
        assertEquals(2, ((ContentScreen) talks).items.size());
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(MainMenu.class, "WAC 2009");

        // A tap on the third row runs it.
        Theme theme = UiManager.getTheme();
        // This takes every row to be as tall as the first. The tap then lands halfway down the
        // third row below the header: with a 17-pixel header and 20-pixel rows, y = 17 + 40 + 10 =
        // 67.
        int row = menu.getItem(0).getPreferredSize(theme, menu.getContentWidth(), menu.getContentHeight())[1];
        Phone.tap(10, theme.getHeaderHeight() + 2 * row + row / 2);
        Phone.await(ReaderScreen.class, "Organizers");
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(MainMenu.class, "WAC 2009");
    }

    @Test
    public void test3ImagesAboveTitlesAndMissingImagesLeaveTheTitle() throws Exception {
        MainMenu menu = Phone.await(MainMenu.class, "WAC 2009");
        // When the image is found, item 0 is the image and item 1 the title; when it is missing,
        // only the title remains.
        DeferredPage venue = new DeferredPage("Venue", "/venue.png", 5, "/d", menu);
        assertTrue(venue.getItem(0) instanceof ImageItem);
        assertEquals("Venue", ((PlainItem) venue.getItem(1)).text);
        DeferredPage missing = new DeferredPage("Missing picture", "/nothing.png", 2, "/x", menu);
        assertEquals(1, missing.items.size());
        assertEquals("Missing picture", ((PlainItem) missing.getItem(0)).text);

        // The index at /x counts both its entries, and names a splash image that is not there:
        // its menu shows at once.
        assertEquals(2, new ResourceIndex("/x").getCount());
        MainMenu test = new MainMenu("Test", "/x");
        test.show();
        assertSame(test, UiManager.getCurrentScreen());
        assertTrue(test.getItem(1) instanceof ActionItem);
        // Makes the top menu lastMenu again and shows it, since Phone.open and the later tests
        // start from it.
        MainMenu.lastMenu = menu;
        menu.show();
    }

    @Test
    public void test4EveryFourthShowOfTheTopMenuShowsTheSplash() throws Exception {
        MainMenu menu = Phone.await(MainMenu.class, "WAC 2009");
        menu.setCursor(0);
        List<Integer> splashes = new ArrayList<Integer>();
        // There are eight round trips into Talks and back. After each Back, the shown screen is
        // checked for the splash before the test awaits the top menu.
        for (int show = 0; show < 8; show++) {
            Phone.press(Phone.SELECT);
            Phone.await(MainMenu.class, "Talks");
            Phone.press(Phone.LEFT_SOFT);
            if (UiManager.getCurrentScreen() instanceof SplashScreen) {
                splashes.add(show);
            }
            Phone.await(MainMenu.class, "WAC 2009");
        }
        // Exactly two splashes in eight shows, four shows apart.
        assertEquals(2, splashes.size());
        assertEquals(4, splashes.get(1) - splashes.get(0));
    }

    @Test
    public void test5ExitEndsTheMidlet() throws Exception {
        MainMenu menu = Phone.await(MainMenu.class, "WAC 2009");
        menu.setCursor(0);
        // Up from row 0 moves the cursor to the last row, Exit.
        Phone.press(Phone.UP);
        // Not waited for: the ended MIDlet's display handles no more events.
        MIDletBridge.getMIDletAccess(ExpoMidlet.getInstance()).getDisplayAccess().keyPressed(Phone.SELECT);
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to 10 s until the bridge's current MIDlet is no longer this
        // one.
        while (MIDletBridge.getCurrentMIDlet() == ExpoMidlet.getInstance() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNotSame(ExpoMidlet.getInstance(), MIDletBridge.getCurrentMIDlet());
    }
}
