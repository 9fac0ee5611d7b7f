/*
 * Placeholder page that lists an optional image and a title. load opens a ReaderScreen for the
 * stored url, index and parent, then shows it.
 */
package unnamed;

import java.io.IOException;

public final class DeferredPage extends ItemScreen implements Loadable {
    private final boolean loaded;
    private BaseScreen parent;
    private int index;
    private String url, title;

    private ContentScreen content = null;

    public DeferredPage(String title, String img, int index, String url, BaseScreen parent) {
        super(1);

        this.title = title;
        this.index = index;
        this.parent = parent;
        this.url = url;
        loaded = false;

        if (img != null) {
            // A failed image load is logged and skipped, so only the title text is listed.
            try {
                ImageItem image = new ImageItem();
                image.loadImage(img);
                addItem(image);
            } catch (IOException e) {
                System.err.println("oops " + img);
            }
        }
        PlainItem text = new PlainItem(title);
        addItem(text);

        ready = true;
    }

    public void load() {
        content = ReaderScreen.open(url, index, parent);
        content.show();
    }

}
