/*
 * Menu entry labelled Next: it moves the reader to its next page and then shows
 * ReaderScreen.instance.
 */
package unnamed;

final class NextAction implements Callback
{
    NextAction(MenuScreen controller)
    {
        this.controller = controller;
    }

    public final String getText()
    {
        return "Next";
    }

    public final void execute()
    {
    	ReaderScreen reader = this.controller.reader;
        reader.nextPage();
        ReaderScreen.instance.show();
    }

    private MenuScreen controller;
}
