package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import ar.com.novil.expo.ExpoMidlet;

/**
 * Boots the MIDlet in MicroEmulator's headless host, once a JVM, and works its keys and screen.
 */
final class Phone {
    /** The default device's key codes. */
    static final int UP = -1, DOWN = -2, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    static void boot() {
        if (ExpoMidlet.getInstance() == null) {
            Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "ar.com.novil.expo.ExpoMidlet" });
        }
    }

    /** Boots and passes the first run's welcome and its message: the top menu. */
    static MainMenu bootToMenu() throws InterruptedException {
        boot();
        await(WelcomeScreen.class, "Welcome");
        press(LEFT_SOFT);
        await(MessageScreen.class, "Events");
        press(LEFT_SOFT);
        return await(MainMenu.class, "WAC 2009");
    }

    /** Waits until a screen of the type, and the title where one is given, is shown and settled. */
    static <T extends BaseScreen> T await(Class<T> type, String title) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        BaseScreen shown = UiManager.getCurrentScreen();
        while (!type.isInstance(shown) || (title != null && !title.equals(shown.title))) {
            if (System.currentTimeMillis() > end) {
                fail("waited for " + type.getName() + " " + title + ", shown: " + shown);
            }
            Thread.sleep(20);
            shown = UiManager.getCurrentScreen();
        }
        flush();
        return type.cast(shown);
    }

    static void press(int key) throws InterruptedException {
        DisplayAccess display = MIDletBridge.getMIDletAccess(ExpoMidlet.getInstance()).getDisplayAccess();
        display.keyPressed(key);
        display.keyReleased(key);
        flush();
    }

    static void tap(int x, int y) throws InterruptedException {
        DisplayAccess display = MIDletBridge.getMIDletAccess(ExpoMidlet.getInstance()).getDisplayAccess();
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        flush();
    }

    /** Waits until the display has handled all that was queued before. */
    static void flush() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(ExpoMidlet.getInstance()).callSerially(done::countDown);
        assertTrue("display events handled", done.await(10, TimeUnit.SECONDS));
    }

    /** The text of a menu row. */
    static String text(BaseItem row) throws Exception {
        Method getText = ChoiceItem.class.getDeclaredMethod("getText");
        getText.setAccessible(true);
        return (String) getText.invoke(row);
    }

    /** Opens the page on the top menu's row, from the top menu however it was left. */
    static ReaderScreen open(int row, String title) throws Exception {
        MainMenu.lastMenu.show();
        MainMenu top = await(MainMenu.class, "WAC 2009");
        top.setCursor(row);
        press(SELECT);
        return await(ReaderScreen.class, title);
    }

    /** Opens the reader's options and chooses the row with the text. */
    static void choose(String option) throws Exception {
        press(RIGHT_SOFT);
        MenuScreen menu = await(MenuScreen.class, "Options");
        for (int i = 0; i < ((ContentScreen) menu).items.size(); i++) {
            if (option.equals(text(menu.getItem(i)))) {
                menu.setCursor(i);
                press(SELECT);
                return;
            }
        }
        fail("no option " + option);
    }
}
