/*
 * Holds a text, wraps it with WrappedTextItem.wrapText in the plain font, and paints the lines top
 * down in one colour. computePreferredSize and paintContent wrap the same text at the same width
 * with the same line steps, so the painted lines fill exactly the height given at layout.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text in the plain font and one colour, wrapped to the width. '\n' leaves a half-line gap.
 */
public final class PlainItem extends BaseItem
{
    String text;
    /**
     * Same value as the fill of Theme's header bar.
     */
    int color = 0x80;

    public PlainItem()
    {
    }

    public PlainItem(String text)
    {
        this.setText(text);
    }

    public void setText(String text)
    {
        this.text = text;
        this.reset();
    }

    private String[] wrap(Theme theme, int width)
    {
        // A null text is wrapped as the empty string.
        return WrappedTextItem.wrapText(theme.plainFont, (this.text == null) ? "" : this.text, width, 0);
    }

    public int[] computePreferredSize(Theme theme, int width, int height)
    {
        int lineHeight = theme.plainFont.getHeight();
        String[] lines = this.wrap(theme, width);
        int total = 0;
        for (int i = 0; i < lines.length; i++)
        {
            // A null line from the wrap is a gap of half a line, rounded down: with a 13-pixel
            // font, the lines "a", gap, "b" give 13 + 6 + 13 = 32.
            total += (lines[i] == null) ? lineHeight / 2 : lineHeight;
        }
        return new int[] { width, total };
    }

    protected void paintContent(Graphics g, Theme theme, int width, int height, boolean isSelected)
    {
        Font font = theme.plainFont;
        g.setFont(font);
        g.setColor(this.color);
        int x = this.alignedX(width);
        int y = 0;
        String[] lines = this.wrap(theme, width);
        for (int i = 0; i < lines.length; i++)
        {
            if (lines[i] == null)
            {
                // This step must match the half-line step in computePreferredSize, or the lines
                // would run past the height they were laid out in.
                y += font.getHeight() / 2;
            }
            else
            {
                g.drawString(lines[i], x, y, this.alignment | Graphics.TOP);
                y += font.getHeight();
            }
        }
    }
}
