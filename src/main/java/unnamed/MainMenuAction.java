/*
 * Menu entry labelled Main menu that shows MainMenu.lastMenu and leaves the reader as it is.
 */
package unnamed;

final class MainMenuAction implements Callback
    {
        MainMenuAction(MenuScreen controller)
        {
            this.controller = controller;
        }

        public final String getText()
        {
            return "Main menu";
        }

        public final void execute()
        {
        	MainMenu.lastMenu.show();
        }

        private MenuScreen controller;
    }
