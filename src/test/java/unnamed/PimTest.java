/*
 * Drives the booted MIDlet through its PIM saves and checks the lines the PIM prints, with
 * standard output sent to a buffer for the whole class. start boots once and redirects System.out,
 * forget empties the buffer before each test, and show copies it to the real console afterwards,
 * so each test sees only its own output. The tests share one MIDlet and its record store, so they
 * run in name order: test1 relies on the flag left by the boot, and test4 swaps the PIM and puts
 * it back. add is the common path from a page to the saved message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.microedition.pim.PIM;
import javax.microedition.pim.RefusedPim;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Saving contacts and events, and the first run's welcome, on one booted MIDlet, in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PimTest {
    /**
     * Holds the real standard output, so show can still print after start replaces System.out.
     */
    static final PrintStream console = System.out;
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    static MainMenu top;

    @BeforeClass
    public static void start() throws Exception {
        // Autoflush makes each println reach the buffer at once, before the assertions read it.
        System.setOut(new PrintStream(printed, true));
        top = Phone.bootToMenu();
    }

    @Before
    public void forget() {
        printed.reset();
    }

    @After
    public void show() {
        console.print(printed);
    }

    /**
     * Gives the Date.toString text the PIM prints for a December 2009 date with zero seconds in
     * the default time zone; date(7, 15, 30) is 7 December 2009 at 15:30.
     */
    static String date(int day, int hour, int minute) {
        return new GregorianCalendar(2009, Calendar.DECEMBER, day, hour, minute).getTime().toString();
    }

    /** Chooses the add option on the top menu row's page and returns the message it shows. */
    static MessageScreen add(int row, String title, String option) throws Exception {
        ReaderScreen reader = Phone.open(row, title);
        Phone.press(Phone.RIGHT_SOFT);
        MenuScreen menu = Phone.await(MenuScreen.class, "Options");
        // The wanted option is expected fourth from the end: the Opening session menu has six
        // items and Add to Calendar at index 2, which is 6 - 4. The next assertion fails if the
        // order differs.
        menu.setCursor(((ContentScreen) menu).items.size() - 4);
        assertEquals(option, Phone.text(menu.getItem(menu.getCursor())));
        Phone.press(Phone.SELECT);
        // Polls every 20 ms for up to 5 seconds until the reader is no longer current, so the wait
        // below does not start while the old screen is still up.
        long end = System.currentTimeMillis() + 5000;
        while (UiManager.getCurrentScreen() == reader && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return Phone.await(MessageScreen.class, null);
    }

    @Test
    public void test1FirstRunSavesTheConferenceAndLaterRunsGoStraightToTheMenu() throws Exception {
        // bootToMenu passed the welcome and its message; the record store now holds the flag.
        top.checkFirstTime();
        assertSame(top, UiManager.getCurrentScreen());
        // One record means only the first-run flag is stored.
        assertEquals(1, new RecordStoreHelper().getRecordCount());

        // OK on the right soft key saves the conference as well and goes to the menu.
        WelcomeScreen welcome = new WelcomeScreen(top);
        welcome.show();
        Phone.await(WelcomeScreen.class, "Welcome");
        Phone.press(Phone.RIGHT_SOFT);
        Phone.await(MessageScreen.class, "Events");
        // The welcome's OK also commits the conference event, whose start, end and summary appear
        // in one printed line.
        assertTrue(printed.toString().contains("PIM event saved: " + date(7, 15, 30) + " | " + date(7, 17, 0)
                + " | MANAGING ALLERGIES IN CHILDREN"));
        Phone.press(Phone.LEFT_SOFT);
        assertSame(top, Phone.await(MainMenu.class, "WAC 2009"));
    }

    @Test
    public void test2AddToContactsSavesThePagesContact() throws Exception {
        MessageScreen message = add(2, "Organizers", "Add to Contacts");
        assertEquals("Contacts", message.title);
        assertEquals("Contact added", ((PlainItem) message.getItem(0)).text);
        assertTrue(printed.toString().contains("PIM contact saved: Expo Office | +54 (11) 5555-0100 | office@expo.example"
                + " | Expo Organizers | Av. Ejemplo 100, Buenos Aires | Open 9.00 to 18.00"));
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(ReaderScreen.class, "Organizers");
    }

    @Test
    public void test3AddToCalendarSavesThePagesEventWithAnAlarm() throws Exception {
        MessageScreen message = add(3, "Opening session", "Add to Calendar");
        assertEquals("Events", message.title);
        assertTrue(printed.toString().contains("PIM event saved: " + date(7, 9, 0) + " | " + date(7, 10, 30)
                + " | Opening session | Main hall | Welcome words of the organizers | 1800"));
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(ReaderScreen.class, "Opening session");
    }

    @Test
    public void test4ARefusedSaveShowsAttentionAndTheMidletGoesOn() throws Exception {
        // install returns the previous PIM, which the finally block reinstalls even when an
        // assertion fails.
        PIM phone = RefusedPim.install(new RefusedPim());
        try {
            MessageScreen message = add(2, "Organizers", "Add to Contacts");
            assertEquals("Attention", message.title);
            // No line containing PIM means nothing was committed.
            assertTrue(printed.toString().indexOf("PIM") < 0);
        } finally {
            RefusedPim.install(phone);
        }
        // Closing the Attention message returns to the page, and a second Back reaches the top
        // menu.
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(ReaderScreen.class, "Organizers");
        Phone.press(Phone.LEFT_SOFT);
        Phone.await(MainMenu.class, "WAC 2009");
    }
}
