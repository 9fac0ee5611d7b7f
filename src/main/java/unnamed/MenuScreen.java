package unnamed;

/**
 * The reader's options: Next, Prev, Call (the page has a phone), Add to Contacts or Calendar (the
 * page has data), Main menu, Back and Cancel. The left soft key returns to the reader.
 */
public final class MenuScreen extends CommandMenu {
    final ReaderScreen reader;

    MenuScreen(ReaderScreen reader) {
        this.reader = reader;
        setTitle("Options");
        setParent(reader);
        addItem(new NextAction(this));
        addItem(new PrevAction(this));
        DataRecord record = reader.getPageData();
        if (record != null) {
            if (record.isContact() && record.fields[DataRecord.PHONE].length() > 0) {
                addItem(new CallAction(this));
            }
            addItem(new AddToPimAction(this));
        }
        addItem(new MainMenuAction(this));
        addItem(new BackAction(this));
        addItem(new CancelAction(this));
    }
}
