package unnamed;

/**
 * Menu entry that opens either a local submenu or a numbered page of a remote source.
 */
public final class ListItem implements Callback {
    private final boolean local;
    private ContentScreen loader = null;
    private String name, url;
    private int index;
    private BaseScreen parent;

    /**
     *
     * @param name Name/description of the prompt to select.
     * @param index Index.
     * @param url Source of the content to open.
     * @param parent Parent screen which is shown when Back is pressed,
     */
    public ListItem(String name, int index, String url, BaseScreen parent) {
        this.name = name;
        this.index = index;
        this.parent = parent;
        this.url = url;
        local = false;
    }

    /**
     * Local entries keep index 0.
     */
    public ListItem(String name, String path, BaseScreen parent) {
        this.name = name;
        this.parent = parent;
        this.url = path;
        local = true;
    }

    public String getText() {
        return name;
    }

    public void execute() {
        try {
            if (local) {
                // A local submenu is built once and reused on later selections. Remote pages are
                // reopened every time.
                if (loader == null) {
                    loader = new MainMenu(name, url, parent);
                }

            } else {
                loader = ReaderScreen.open(url, index, parent);
            }
            loader.show();
        } catch (NullPointerException e) {

        }

    }
}
