/*
 * Full-screen Canvas that hosts one BaseScreen. It turns device key codes into the application's
 * codes, repeats held keys with a Timer and routes taps in the header and label row. It paints a
 * header, the page and a soft-key label row around the page's area. Platform checks made once at
 * class load choose between full-screen mode, native Commands for soft labels and drawn labels.
 * Each key press replaces the repeat timer, and a release or hiding the canvas cancels it, so at
 * most one KeyRepeatTask is scheduled at a time.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

final class KeyCanvas extends Canvas implements CommandListener
    {
        /**
         * Application codes for the soft keys; translateKey maps the device codes -1, -6 and -21
         * to the left key and -4, -7 and -22 to the right key.
         */
        private static final int KEY_LEFT_SOFT = -21;
        private static final int KEY_RIGHT_SOFT = -22;
        /**
         * Equals the negated FIRE game action (8), which is what translateKey returns for the fire
         * key.
         */
        static final int KEY_SELECT = -8;

        /**
         * Set once by the static block below and never changed afterwards.
         */
        private static boolean runningOnRim;
        private static boolean runningOnJ9;
        private static boolean runningOnIntent;
        private static boolean runningOnAndroid;

        static
        {
        	// The Intent platform is found from the platform name; the other platforms are found
        	// by whether a class typical of them loads.
        	String platform = System.getProperty("microedition.platform").toLowerCase();
        	
            try
            {
                // Any failure to load the class, including an Error, counts as not running on that
                // platform.
                Class.forName("net.rim.device.api.ui.UiApplication");
                runningOnRim = true;
            }
            catch (Throwable err)
            {
                runningOnRim = false;
            }
            
            try
            {
                Class.forName("java.lang.J9VMInternals");
                runningOnJ9 = true;
            }
            catch (Throwable err)
            {
                runningOnJ9 = false;
            }
            
            if (platform.indexOf("intent") >= 0)
                runningOnIntent = true;
            else
                runningOnIntent = false;
            
            try
            {
                Class.forName("android.content.Context");
                runningOnAndroid = true;
            }
            catch (Throwable err)
            {
                runningOnAndroid = false;
            }
        }

        private final BaseScreen page;
        /**
         * Current repeat timer, or null; cancelTimer and keyPressed change it only while holding
         * this instance's lock.
         */
        private Timer timer = null;
        /**
         * True while the matching soft key is held, so the label row draws that key as pressed.
         */
        private boolean leftHeld;
        private boolean rightHeld;
        private Command leftCommand;
        private Command rightCommand;

        
        public KeyCanvas(BaseScreen page)
        {
            this.page = page;
            // Goes through the override below, so platforms without full-screen support stay in
            // normal mode.
            this.setFullScreenMode(true);
            // Commands added by setSoftLabels are reported to commandAction.
            super.setCommandListener(this);
        }

        private synchronized void cancelTimer()
        {
            if (this.timer != null)
            {
                this.timer.cancel();
                this.timer = null;
            }
        }

        protected final void keyPressed(int key)
        {
            key = this.translateKey(key);
            // A new press replaces any repeat still running from an earlier key.
            this.cancelTimer();
            // The page sees the translated code first; the soft-key handlers run after it.
            this.page.keyPressed(key);

            if(key == KEY_LEFT_SOFT)
            {
                // The pressed state is tracked only when the label row is visible, and the repaint
                // is serviced at once so the pressed look shows before the handler runs.
                if(this.page.isLabelRowShown())
                {
                    this.leftHeld = true;
                    this.repaintSoftKeys(true);
                }

                this.page.onLeftSoftKey();
            }
            else if(key == KEY_RIGHT_SOFT)
            {
                if (this.page.isLabelRowShown())
                {
                    this.rightHeld = true;
                    this.repaintSoftKeys(true);
                }

                this.page.onRightSoftKey();
            }

            // Manually auto-repeat the keys
            synchronized(this)
            {
                // Repeats start 200 ms after the press and follow every 200 ms until cancelled;
                // each tick calls keyRepeated on the page if that page is still the current
                // screen.
                this.timer = new Timer();
                this.timer.schedule(new KeyRepeatTask(this, key), 200, 200);
            }
        }

        protected final void keyReleased(int key)
        {
        	this.cancelTimer();
            key = this.translateKey(key);
            this.page.keyReleased(key);
            
            // The pressed flag is cleared only while the label row is shown, matching keyPressed.
            if (this.page.isLabelRowShown())
            {
                if (key == KEY_LEFT_SOFT)
                {
                    this.leftHeld = false;
                    this.repaintSoftKeys(false);
                }
                else if (key == KEY_RIGHT_SOFT)
                {
                    this.rightHeld = false;
                    this.repaintSoftKeys(false);
                }
            }
        }
        
        /**
         * Takes a raw key code and turns it into the application's key code:
         * the left soft key, the right soft key, a negated game action, or
         * the raw code itself.
         *
         * @param key
         *            A numeric code determining which physical button was
         *            pressed.
         */
        private int translateKey(int key)
        {
        	// Every raw code is printed to standard error.
        	System.err.println("KEY= "+key);
        	
        	// On Intent, keyCode 13 is the select key
        	if (runningOnIntent && key == 13)
        	    return KEY_SELECT;
        	
            // On BlackBerry handhelds, the function keys match the Java codes.
            if (runningOnRim && key > 6)
            {
                return key;
            }

            int action;
            try
            {
                // Game actions are checked first, so a key that has both a game action and a
                // soft-key code is treated as the game action; for example DOWN (6) becomes -6.
                action = getGameAction(key);
            }
            catch (Exception e)
            {
                // Some implementations fail on unrecognized key codes.
                action = 0;
            }

            // Game actions are returned negated
            if (action != 0)
            {
            	// Negating keeps game actions apart from positive character codes: FIRE (8)
            	// becomes -8, which is KEY_SELECT.
            	return action * -1;
            }

            switch (key)
            {
                // Left Soft Key
                case(-1): case(-6): case(-21): return KEY_LEFT_SOFT;

                // Right Soft Key
                case(-4): case(-7): case(-22): return KEY_RIGHT_SOFT;

                // Other
                default:
                {
                    // Unrecognised codes, including positive character codes, pass through
                    // unchanged.
                    return key;
                }
            }
        }
        
        protected final void pointerPressed(int x, int y) 
        {
            boolean isHandled = false;
            Theme theme = UiManager.getTheme();

            //
            // If a command bar is being shown and the pointer was pressed
            // on a softkey, propagate the command.
            //
            if (this.page.isLabelRowShown())
            {
                // A tap in the bottom label row acts as a soft key: the left half calls
                // onLeftSoftKey and the right half calls onRightSoftKey.
                int height = theme.getLabelHeight();
                // Example: on a 320-high canvas with a 24-high row, top is 296, so a tap at y 300
                // on the left half acts as the left soft key.
                int top = super.getHeight() - height;

                if (y > top)
                {
                    if (x < (super.getWidth() / 2))
                    {
                        this.page.onLeftSoftKey();
                    }
                    else
                    {
                        this.page.onRightSoftKey();
                    }
                    isHandled = true;
                }
            }
            
            // Not processed yet
            boolean showTitle = this.page.isTitleShown();
            // Taps on the header are consumed and never reach the page.
            if (!isHandled && showTitle && (y < theme.getHeaderHeight()))
                isHandled = true;

            if (!isHandled)
            {
                int pageY = y;
                // Page coordinates start below the header: with a 20-high header, a tap at y 50
                // reaches the page as y 30.
                if (showTitle) pageY -= theme.getHeaderHeight();
                this.page.pointerPressed(x, pageY);
            }
            // The Canvas superclass still receives every tap, whether it was handled or not.
            super.pointerPressed(x, y);
        }
        
        protected final void pointerDragged(int x, int y)
        {
            // Drags and releases are shifted the same way but get no header or label-row handling.
            int pageY = y;
            if (this.page.isTitleShown())
                pageY -= UiManager.getTheme().getHeaderHeight();
            this.page.pointerDragged(x, pageY);
            super.pointerDragged(x, y);
        }
        
        protected final void pointerReleased(int x, int y)
        {
            int pageY = y;
            if (this.page.isTitleShown())
                pageY -= UiManager.getTheme().getHeaderHeight();

            this.page.pointerReleased(x, pageY);
            super.pointerReleased(x, y);
        }
        
        public final void setFullScreenMode(boolean fullscreen)
        {
            // Full screen mode is never used where it isn't supported
            if (!supportsFullScreen())
                fullscreen = false;
            super.setFullScreenMode(fullscreen);
        }
        
        public final void setTitle(String title)
        {
            // The canvas title is only shown where full screen isn't supported
            if (!supportsFullScreen())
                super.setTitle(title);
        }
        
        /**
         * On standard platforms other than Android this method does nothing; the labels then
         * appear only as paint draws them from the page's own fields.
         */
        public final void setSoftLabels(String left, String right)
        {
            // On non-standard platforms and Android, use native commands
            if (!isStandardPlatform() || runningOnAndroid)
            {
                // Remove old command(s)
                if (this.leftCommand != null)
                {
                    super.removeCommand(this.leftCommand);
                    this.leftCommand = null;
                }
                if (this.rightCommand != null)
                {
                    super.removeCommand(this.rightCommand);
                    this.rightCommand = null;
                }
                
                // Allocate new left/right commands
                if (left != null)
                {
                    // Left is a CANCEL command and right an OK command; BlackBerry gets the
                    // priorities the other way round (left 2, right 1), elsewhere left is 1 and
                    // right is 2.
                    this.leftCommand = new Command(
                            left, Command.CANCEL, runningOnRim ? 2 : 1);
                    super.addCommand(this.leftCommand);
                }
                if (right != null)
                {
                    this.rightCommand = new Command(
                            right, Command.OK, runningOnRim ? 1 : 2);
                    super.addCommand(this.rightCommand);
                    
                    // Ensure left command if only a right command is provided
                    if ((runningOnJ9 || runningOnIntent) && (left == null))
                    {
                        this.leftCommand = new Command("", Command.CANCEL, 1);
                        super.addCommand(this.leftCommand);
                    }
                }
            }            
        }
        
        public final void commandAction(Command cmd, Displayable disp)
        {
            // A command is replayed as a soft-key press followed by a release, so the same page
            // handlers run as for hardware keys, and the repeat timer started by the press is
            // cancelled at once.
            if ((this.leftCommand != null) && (cmd == this.leftCommand))
            {
                keyPressed(KEY_LEFT_SOFT);
                keyReleased(KEY_LEFT_SOFT);
            }
            if ((this.rightCommand != null) && (cmd == this.rightCommand))
            {
                keyPressed(KEY_RIGHT_SOFT);
                keyReleased(KEY_RIGHT_SOFT);
            }
        }
        
        public static boolean isStandardPlatform()
        {
        	// BlackBerry, J9 and Intent are non-standard
        	if (runningOnRim) 
        		return false;
        	if (runningOnJ9) 
        		return false;
        	if (runningOnIntent) 
        		return false;
        	
        	// All other platforms are fine
        	return true;
        }
        
        public static boolean supportsFullScreen()
        {
        	// J9 and Intent don't support full screen mode
            if (runningOnJ9) 
            	return false;
            if (runningOnIntent) 
            	return false;
            
            return true;
        }
        
        protected final void hideNotify()
        {
            // A key held while the canvas is hidden is neither left repeating nor drawn as
            // pressed.
            this.cancelTimer();
            this.leftHeld = false;
            this.rightHeld = false;
            super.hideNotify();
        }
        
        private void repaintSoftKeys(boolean sync)
        {
            Theme theme = UiManager.getTheme();
            // Only the bottom strip, as tall as the label row, is repainted.
            int yRow = theme.getLabelHeight();
            super.repaint(0, super.getHeight() - yRow, super.getWidth(), yRow);
            // serviceRepaints blocks until that repaint has been done.
            if (sync) super.serviceRepaints();
        }
        
        protected final void paint(Graphics g)
        {
            // Failures while painting are ignored
            try
            {
                Theme theme = UiManager.getTheme();
                int width = super.getWidth();
                int height = super.getHeight();
                
                // Each height stays 0 for a part that is not shown.
                int headerHeight = 0;
                String header = null;
                int footerHeight = 0;
                String leftLabel = null;
                String rightLabel = null;
                
                // Save the Graphics context
                int clipX = g.getClipX();
                int clipY = g.getClipY();
                int clipWidth = g.getClipWidth();
                int clipHeight = g.getClipHeight();

                // Start drawing in the header if not suppressed
                // With the title disabled, headerHeight and footerHeight stay 0 and the whole
                // canvas belongs to the page.
                if (!this.page.titleDisabled)
                {
                    header = this.page.title;
                    
                    if (this.page.isTitleShown())
                    {
                        headerHeight = theme.getHeaderHeight();
                    }
                    if (this.page.isLabelRowShown())
                    {
                        leftLabel = this.page.leftLabel;
                        rightLabel = this.page.rightLabel;
                        if (leftLabel == null) leftLabel = "";
                        if (rightLabel == null) rightLabel = "";
                        footerHeight = theme.getLabelHeight();
                    }
                    // Example: a 320-high canvas with a 20-high header and a 24-high footer leaves
                    // 276 rows for the page, drawn from y 20.
                    height -= headerHeight;
                    height -= footerHeight;
                    
                    g.translate(0, headerHeight);
                    // clipRect only narrows the clip, so a repaint limited to the label row leaves
                    // no page area and the intersects check below skips the page.
                    g.clipRect(0, 0, width, height);
                }
                
                // Paint the contents of the page
                if (BaseScreen.intersects(g, 0, 0, width, height))
                {
                    // Clear the visible area
                    g.setColor(0xFFFFFF);
                    g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
                    g.setFont(theme.plainFont);
                    g.setColor(0x80);
                    this.page.paint(g);
                }
                
                // Reset any graphics translations
                g.translate(0, -headerHeight);
                g.setClip(clipX, clipY, clipWidth, clipHeight);
                
                // Draw the header
                if ((headerHeight > 0) && 
                    BaseScreen.intersects(g, 0, 0, width, headerHeight))
                {
                    g.clipRect(0, 0, width, headerHeight);
                    UiManager.getTheme().drawHeader(g, header, width, headerHeight);
                    g.setClip(clipX, clipY, clipWidth, clipHeight);
                }
                
                // Immediately return if the footer should not be drawn
                if (footerHeight <= 0) return;
                // The footer sits flush with the canvas bottom: 296 for a 24-high row on a
                // 320-high canvas.
                int y = super.getHeight() - footerHeight;
                if (!BaseScreen.intersects(g, 0, y, width, footerHeight)) return;
                                
                // Draw the footer
                g.translate(0, y);
                g.clipRect(0, 0, width, footerHeight);
                g.setColor(0x80);
                g.fillRect(0, 0, width, footerHeight);
                // The theme draws both labels together with their held state.
                UiManager.getTheme().drawLabelRow(
                        g, leftLabel, this.leftHeld, rightLabel, this.rightHeld, width, footerHeight);
                g.translate(0, -y);
                g.setClip(clipX, clipY, clipWidth, clipHeight);
            }
            catch (Throwable e)
            {
                // Eat this.
            }
        }

        /**
         * Gives package access to the private page so KeyRepeatTask can reach it.
         */
        static BaseScreen getPage(KeyCanvas canvas)
        {
            return canvas.page;
        }
    }
