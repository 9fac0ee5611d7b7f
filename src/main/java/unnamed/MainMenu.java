/*
 * Menu whose entries come from a ResourceIndex and are built once, on the first show. They become
 * ListItems, DeferredPage actions and, when the menu has no parent, an exit action. Every fourth
 * show, starting with the first, shows a SplashScreen instead. That screen later calls
 * checkFirstTime, which shows a WelcomeScreen on first run and this menu otherwise.
 */
package unnamed;

import java.io.IOException;

public final class MainMenu extends CommandMenu {

    static BaseScreen lastMenu;
    private ResourceIndex items;
    /**
     * Starts at -1 so that the first show raises it to 0 and takes the splash branch.
     */
    private int tick = -1;
    private boolean built = false;

    /**
     * Instantiate a new menu to show options from.
     *
     * @param path Source file from which the options are read.
     */
    public MainMenu(String title, String path) {
        this(title, path, null);
        MainMenu.lastMenu = this;
    }

    MainMenu(String title, String path, BaseScreen parent) {
        items = new ResourceIndex(path);

        setParent(parent);
        setTitle(title);
    }

    public void show() {
        
        // Keeps the entries from being added again on later shows.
        if (!built) {
            built = true;
            for (int i = 0; i < items.getCount(); i++) {
                String item = items.titles[i];

                // Rooted entries become local submenus titled with the whole title, "::" included,
                // because the split result is discarded.
                if (items.isRooted(i)) {

                    TextResource.splitKeyValue(item);
                    String name = item;
                    String path = items.getPath(i);

                    addItem(new ListItem(name, path, this));
                } else {
                    String name = item;
                    String image = null;
                    // Only a '::' after the first character marks a name::image pair.
                    if (item.indexOf("::") > 0) {
                        String[] pair = TextResource.splitKeyValue(item);
                        name = pair[0];
                        image = pair[1];
                    }
                    String source = items.base;

                    // Entries with an image open through a DeferredPage; the others open through a
                    // ListItem that reads entry i of the base source.
                    if (image != null) {
                        DeferredPage deferred = new DeferredPage(name, image, i, source, this);
                        addItem(new ActionItem(deferred, deferred));
                    } else {
                        addItem(new ListItem(name, i, source, this));
                    }
                }
            }


            if (parent == null) {
                addItem(new ExitAction(this));
                setSoftLabels("", "OK");
            } else {
                setSoftLabels("Back", "OK");
            }
        }

        tick++;

        String splash = items.splashImage;
        // Ticks 0, 4 and 8 show the splash; ticks 1, 2 and 3 go straight to the menu.
        if (splash != null && ((tick % 4) == 0)) {
            try {
                new SplashScreen(splash, this);
                // SplashScreen shows itself from its constructor, so nothing else is shown here.
                // If the image fails to load, the menu is shown directly.
                return;
            } catch (IOException e) {
                System.err.println("Problem " + splash);
            }
        }
        super.show();


    }

    public void checkFirstTime() {
        boolean isFirstTime = false;

        WelcomeScreen welcome = new WelcomeScreen(this);

        // A new WelcomeScreen always has a null recordStore, so every call creates a fresh helper.
        if (welcome.recordStore == null) {
            welcome.recordStore = new RecordStoreHelper();
        }

        // Any stored record means an earlier run wrote the flag. Otherwise the flag record is
        // written now, so later calls see a count above zero.
        if (welcome.recordStore.getRecordCount() > 0) {
            isFirstTime = false;
        } else {
            welcome.recordStore.addText("first_time_flag");
            isFirstTime = true;
        }

        if (isFirstTime) {
            System.err.println("FIRST TIME");
            welcome.show();
        } else {
            System.err.println("NOT FIRST TIME");
            // super.show skips this class's tick count and splash check.
            super.show();
        }
    }
}
