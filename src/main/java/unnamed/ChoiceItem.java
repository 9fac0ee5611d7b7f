/*
 * Focusable menu row that wraps a Callback: it shows the callback's text through an inner
 * PlainItem and runs the callback when the row gets the select key or a tap. Painting and sizing
 * both go through layoutText, which caches the PlainItem's measured size and measures again only
 * when the text, the theme or the available size changes. A highlighted row gets a filled bar and
 * white text, and focus changes are passed on to the inner PlainItem.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ChoiceItem extends BaseItem
    {
        public ChoiceItem(final Callback choice)
        {
            // A null callback or a null label is rejected up front; later label changes are picked
            // up by layoutText.
            if (choice == null) throw new IllegalArgumentException("choice cannot be null");
            if (choice.getText() == null) throw new IllegalArgumentException("choice text cannot be null");
            this.choice = choice;
			this.targetScreen = null;
        }
        private String getText()
        {
        	String text;
            if (this.choice != null)
            {
                text = this.choice.getText();
            }
            else
            {
                text = this.targetScreen.title;
            }
            if (text == null)
                text = "";
            return text;
        }
        
        protected final void paintContent(Graphics g, Theme theme, int width, int height, boolean highlighted)
        {
            // 
            // Draw the selection bar
            // 
            if (highlighted)
            {
                g.setColor(0x0080FF);
                g.fillRect(0, 0, width, height);
            }
            // Draw the label text, vertically centered
            int[] padding = getPadding(theme);
            // Text width leaves 9 pixels plus the half padding; for a 16-pixel font the padding is
            // {5, 11}, so a 120-wide row gives 106.
            int maxWidth = width - 9 - padding[0];
            int[] textSize = this.layoutText(theme, maxWidth, height);
            int textHeight = textSize[1];
            // Centers the text vertically: a 30-high row with 16-high text starts it at y 7.
            int top = (height - textHeight) / 2;
            this.textLayout.color = highlighted ? 0xffffff : 0x80;
            this.textLayout.paintAt(g, theme, this.owner, 3, top, maxWidth, textHeight, highlighted);
        }

		public final int[] computePreferredSize(Theme theme, int width, int height)
        {
            int[] padding = getPadding(theme);
            int[] textSize = layoutText(theme, width - 9 - padding[0], height);
            // Rows are never shorter than the padding size, plus 6: with padding 11 and 16-high
            // text the height is 22.
            int computedHeight = Math.max(textSize[1], padding[1]);
            computedHeight += 6;
            return new int[] { width, computedHeight };
        }
        
        private int[] layoutText(Theme theme, int maxWidth, int height)
        {
            // A change in text, theme, height or width invalidates the cache; a null theme always
            // measures again.
            if ((this.textLayout.text == null) || (!this.textLayout.text.equals(this.getText())) || (theme == null) || 
                (!theme.equals(this.lastTheme)) || (height != this.lastHeight) || (maxWidth != this.lastWidth))
            {
                this.textLayout.setText(this.getText());
                this.layoutSize = this.textLayout.getPreferredSize(theme, maxWidth, height);
                this.lastTheme = theme;
                this.lastWidth = maxWidth;
                this.lastHeight = height;
            }
            return this.layoutSize;
        }
        
        // Returns { half size, size }, where size is an odd number close to 4/5 of the font height
        private static int[] getPadding(Theme theme)
        {
            Font font = theme.plainFont;
            // For a 16-pixel font: 64 / 5 = 12, which is even, so 11, with half 5; a 15-pixel font
            // also gives 12, then 11.
            int size = (font.getHeight()<<2) / 5;
            if ((size % 2) == 0)
                --size;
            int halfSize = size / 2;
            return new int[] { halfSize, size };
        }
		
		public final boolean isFocusable()
	    {
	        return true;
	    }
        
        public final void onKeyPressed(final int keyCode)
        {
            // KEY_SELECT is the code KeyCanvas.translateKey gives for the fire action and for the
            // Intent select key.
            if (keyCode == KeyCanvas.KEY_SELECT)
            {
                this.activate();
            }
            super.onKeyPressed(keyCode);
        }
        
        public final void activate()
        {
            if (this.choice != null)
            {
                this.choice.execute();
                return;
            }
            this.targetScreen.show();
        }
        
        public final void onPointerPressed(int x, int y)
        {
            // Any tap on the row activates it; the coordinates are not used.
            this.activate();
            super.onPointerPressed(x, y);
        }
        protected final void onFocusGained()
        {
            this.textLayout.setFocused(true);
            super.onFocusGained();
        }
        protected final void onFocusLost()
        {
            this.textLayout.setFocused(false);
            super.onFocusLost();
        }

        private final Callback choice;
        private final BaseScreen targetScreen;
        private final PlainItem textLayout = new PlainItem();
        private boolean highlighted = false;
        private int[] layoutSize = null;
        private Theme lastTheme = null;
        /**
         * Starting at -1 makes the first layoutText call measure.
         */
        private int lastWidth = -1;
        private int lastHeight = -1;
    }
