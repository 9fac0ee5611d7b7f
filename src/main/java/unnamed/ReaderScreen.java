package unnamed;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;

import ar.com.novil.expo.ExpoMidlet;

/**
 * Shows page index of the index at url, read from "/t/<page>": the entry's title, each
 * "Label:: text" line with its label in bold, other lines as plain text. A "c::" or "e::" line is
 * the page's DataRecord. The left soft key goes back to returnScreen, the right one opens the
 * options (MenuScreen). There is one reader, instance.
 */
public final class ReaderScreen extends ContentScreen {
    static ReaderScreen instance;
    /** The menu the page was opened from. */
    static BaseScreen returnScreen;

    private ResourceIndex pages;
    private int index;
    private DataRecord record;

    private ReaderScreen() {
        setSoftLabels("Back", "Options");
    }

    public static ReaderScreen open(String url, int index, BaseScreen parent) {
        if (instance == null) {
            instance = new ReaderScreen();
        }
        returnScreen = parent;
        instance.pages = new ResourceIndex(url);
        instance.load(index);
        return instance;
    }

    private void load(int page) {
        index = page;
        record = null;
        items.removeAllElements();
        cursor = 0;
        scroll = 0;
        dirty = true;

        // getCount reads the index on its first call.
        pages.getCount();
        String[] entry = TextResource.splitKeyValue(pages.titles[page]);
        setTitle(entry[0].length() > 0 ? entry[0] : entry[1]);
        try {
            TextResource reader = new TextResource(pages.getPath(page));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] pair = TextResource.splitKeyValue(line);
                if (line.startsWith("c::") || line.startsWith("e::")) {
                    record = new DataRecord(line);
                } else if (pair[0].length() > 0) {
                    addItem(new WrappedTextItem(pair[0] + ": ", pair[1]));
                } else {
                    addItem(new PlainItem(line));
                }
            }
        } catch (IOException e) {
        } catch (IllegalArgumentException e) {
            // A missing page shows its title alone.
            System.err.println("Problem " + pages.getPath(page));
        }
        canvas.repaint();
    }

    public DataRecord getPageData() {
        return record;
    }

    public void nextPage() {
        move(1);
    }

    public void previousPage() {
        move(-1);
    }

    /** Loads the nearest page entry in the step's direction, skipping submenus; none, no move. */
    private void move(int step) {
        for (int i = index + step; i >= 0 && i < pages.getCount(); i += step) {
            if (!pages.isRooted(i)) {
                load(i);
                return;
            }
        }
    }

    /** Dials the phone of the page's contact. */
    public void applyCode() {
        try {
            ExpoMidlet.getInstance().platformRequest("tel:" + TextResource.digitsOnly(record.fields[DataRecord.PHONE]));
        } catch (ConnectionNotFoundException e) {
            System.err.println("Problem " + e);
        }
    }

    /** Saves the page's contact or event on a PimSaveTask thread. */
    public void startJob() {
        String[] f = record.fields;
        if (record.isContact()) {
            new PimSaveTask(f[0], f[1], f[2], f[3], f[4], f[5], f[6]).start();
        } else {
            new PimSaveTask(DataRecord.parseDate(f[0]).getTime(), DataRecord.parseDate(f[1]).getTime(),
                            f[2], f[3], f[4]).start();
        }
    }

    public void onLeftSoftKey() {
        returnScreen.show();
    }

    public void onRightSoftKey() {
        new MenuScreen(this).show();
    }
}
