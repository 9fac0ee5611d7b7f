/*
 * Menu entry labelled Prev: it moves the reader to its previous page and then shows
 * ReaderScreen.instance.
 */
package unnamed;

final class PrevAction implements Callback
{
    PrevAction(MenuScreen controller)
    {
        this.controller = controller;
    }

    public final String getText()
    {
        return "Prev";
    }

    public final void execute()
    {
    	ReaderScreen reader = this.controller.reader;
        reader.previousPage();
        ReaderScreen.instance.show();
    }

    private MenuScreen controller;
}
