/*
 * Menu entry labelled Call: it has the reader apply its code and then shows ReaderScreen.instance
 * again.
 */
package unnamed;

final class CallAction implements Callback
{
    CallAction(MenuScreen controller)
    {
        this.controller = controller;
    }

    public final String getText()
    {
        return "Call";
    }

    public final void execute()
    {
    	ReaderScreen reader = this.controller.reader;
        reader.applyCode();

        ReaderScreen.instance.show();
    }

    private MenuScreen controller;
}
