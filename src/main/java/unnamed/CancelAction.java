/*
 * Menu entry labelled Cancel that returns to ReaderScreen.instance without changing the reader.
 */
package unnamed;

final class CancelAction implements Callback
    {
        CancelAction(MenuScreen controller)
        {
            this.controller = controller;
        }

        public final String getText()
        {
            return "Cancel";
        }

        public final void execute()
        {
            ReaderScreen.instance.show();
        }

        private MenuScreen controller;
    }
