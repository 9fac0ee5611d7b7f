/*
 * Menu entry labelled Back that shows ReaderScreen.returnScreen; it also carries a static rounding
 * helper.
 */
package unnamed;

public class BackAction implements Callback
{
	BackAction(MenuScreen controller)
	    {
	        this.controller = controller;
	    }

	    public final String getText()
	    {
	        return "Back";
	    }

	    public final void execute()
	    {
	    	ReaderScreen.returnScreen.show();
	    }
	    
	    private MenuScreen controller;

	    public BackAction()
	    {
	    }

	    /**
	     * Rounds halves toward positive infinity: 2.5 gives 3, -2.5 gives -2 and -2.6 gives -3.
	     */
	    public static long roundToLong(double d) 
	    {
	        return (long) Math.floor(d + 0.5d);
	    }
}
