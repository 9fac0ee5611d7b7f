/*
 * Checks reader pages and menus on a MIDlet booted once for the class. The tests open pages by
 * top-menu row and title, press keys and choose options through Phone, then check the screen type,
 * title, scroll position or item count that results. They cover scrolling limits, Next and Prev
 * across pages, the Call request, Back, Cancel and Main menu, and a menu whose pages cannot be
 * found.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** Pages, the reader's options and the page data, from the top menu of one booted MIDlet. */
public class ReaderTest {
    static MainMenu top;

    @BeforeClass
    public static void start() throws Exception {
        top = Phone.bootToMenu();
    }

    @Test
    public void pagesShowTheirLinesAndLongOnesScroll() throws Exception {
        ReaderScreen reader = Phone.open(1, "About the expo");
        assertTrue(reader.getItem(0) instanceof PlainItem);
        assertTrue(reader.getItem(4) instanceof WrappedTextItem);
        assertEquals(10, reader.items.size());
        assertNull(reader.getPageData());
        // UP at the top leaves scroll at 0 rather than going negative.
        Phone.press(Phone.UP);
        assertEquals(0, reader.scroll);
        // Forty DOWN presses are enough to reach the bottom of this page.
        for (int i = 0; i < 40; i++) {
            Phone.press(Phone.DOWN);
        }
        int bottom = reader.scroll;
        // The lowest scroll is the laid-out content height minus the visible height, so DOWN stops
        // there.
        assertEquals(reader.layout(UiManager.getTheme(), reader.getContentWidth()) - reader.getContentHeight(), bottom);
        Phone.press(Phone.UP);
        assertTrue(reader.scroll < bottom);

        reader = Phone.open(4, "Venue");
        assertTrue(reader.getItem(0) instanceof WrappedTextItem);

        // A label longer than a row keeps its rows' height when laid out again at the same width.
        WrappedTextItem label = new WrappedTextItem("A label longer than one row: ", "text");
        // Element 1 of the preferred size is the height, measured at width 60 and height 100.
        int height = label.getPreferredSize(UiManager.getTheme(), 60, 100)[1];
        assertEquals(height, label.getPreferredSize(UiManager.getTheme(), 60, 100)[1]);
    }

    @Test
    public void nextAndPrevMoveOverPagesSkippingSubmenusAndStopAtTheEnds() throws Exception {
        Phone.open(1, "About the expo");
        Phone.choose("Next");
        Phone.await(ReaderScreen.class, "Organizers");
        Phone.choose("Prev");
        Phone.await(ReaderScreen.class, "About the expo");
        // Before it stands only the Talks submenu.
        Phone.choose("Prev");
        Phone.await(ReaderScreen.class, "About the expo");

        // Venue is the last page, so Next leaves it showing, while Prev goes back to Opening
        // session.
        Phone.open(4, "Venue");
        Phone.choose("Next");
        Phone.await(ReaderScreen.class, "Venue");
        Phone.choose("Prev");
        Phone.await(ReaderScreen.class, "Opening session");
    }

    @Test
    public void callDialsTheDigitsOfThePagesPhone() throws Exception {
        final Vector requests = new Vector();
        // Collects the text of each message the emulator shows, including its notice for a
        // platform request.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                requests.addElement(text);
            }
        });
        Phone.open(2, "Organizers");
        Phone.choose("Call");
        Phone.await(ReaderScreen.class, "Organizers");
        // The request notice can arrive after the reader is back, so this waits up to 5 seconds
        // for it.
        long end = System.currentTimeMillis() + 5000;
        while (requests.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Only the digits of the page's phone are dialled: +54 (11) 5555-0100 becomes
        // tel:541155550100.
        assertEquals("MIDlet requests that the device handle the following URL: tel:541155550100", requests.elementAt(0));

        // A page without a phone has no Call.
        Phone.open(3, "Opening session");
        Phone.press(Phone.RIGHT_SOFT);
        MenuScreen menu = Phone.await(MenuScreen.class, "Options");
        assertEquals("Add to Calendar", Phone.text(menu.getItem(2)));
        // Without a phone the menu has six items, with Add to Calendar third.
        assertEquals(6, ((ContentScreen) menu).items.size());
    }

    @Test
    public void mainMenuBackAndCancelLeaveTheOptions() throws Exception {
        ReaderScreen reader = Phone.open(2, "Organizers");
        Phone.choose("Cancel");
        assertSame(reader, Phone.await(ReaderScreen.class, "Organizers"));
        Phone.choose("Main menu");
        assertSame(top, Phone.await(MainMenu.class, "WAC 2009"));

        // Row 0 of the top menu opens the Talks submenu, whose first entry is Keynote.
        top.setCursor(0);
        Phone.press(Phone.SELECT);
        Phone.await(MainMenu.class, "Talks");
        Phone.press(Phone.SELECT);
        Phone.await(ReaderScreen.class, "Keynote");
        Phone.choose("Back");
        Phone.await(MainMenu.class, "Talks");
        Phone.press(Phone.DOWN);
        Phone.press(Phone.SELECT);
        Phone.await(ReaderScreen.class, "Workshops");
        // The left soft key does the same as Back and returns to Talks.
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(MainMenu.class, "Talks");
    }

    @Test
    public void aMissingPageLeavesTheMenuUsable() throws Exception {
        MainMenu test = new MainMenu("Test", "/x");
        MainMenu.lastMenu = top;
        test.show();
        Phone.await(MainMenu.class, "Test");
        Phone.press(Phone.SELECT);
        ReaderScreen reader = Phone.await(ReaderScreen.class, "Missing page");
        // A page that cannot be loaded gives a reader titled Missing page with no items, and Back
        // still returns to the menu.
        assertEquals(0, reader.items.size());
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(MainMenu.class, "Test");
        Phone.press(Phone.DOWN);
        Phone.press(Phone.SELECT);
        Phone.await(ReaderScreen.class, "Missing picture");
        assertTrue(reader.items.size() > 0);
    }
}
