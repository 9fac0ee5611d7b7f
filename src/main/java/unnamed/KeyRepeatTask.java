/*
 * Timer task scheduled by KeyCanvas.keyPressed: each run repeats the held key on the canvas's
 * page, but only while that page is still the current screen, and errors from the page are
 * swallowed so the timer thread keeps running.
 */
package unnamed;

import java.util.TimerTask;

final class KeyRepeatTask extends TimerTask
{
        public KeyRepeatTask(KeyCanvas canvas,  final int keyCode)
        {
            this.canvas = canvas;
            this.keyCode = keyCode;
        }
        
        public final void run()
        {
        	BaseScreen page = KeyCanvas.getPage(this.canvas);
            boolean valid = UiManager.getCurrentScreen() == page;
                        
            if (valid)
            {
                try
                {
                    page.keyRepeated(this.keyCode);
                }
                catch (Throwable e)
                {
                    // Eat this.
                }
            }
        }

        private int keyCode;
        private KeyCanvas canvas;
}
