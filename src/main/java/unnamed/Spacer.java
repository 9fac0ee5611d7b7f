/*
 * Takes a fixed number of pixels of height across the full width and paints nothing; the height
 * passed in at layout is ignored in favour of its own.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Empty space of a fixed height.
 */
public final class Spacer extends BaseItem
{
    private final int height;

    public Spacer(int height)
    {
        this.height = height;
    }

    public int[] computePreferredSize(Theme theme, int width, int height)
    {
        return new int[] { width, this.height };
    }

    protected void paintContent(Graphics g, Theme theme, int width, int height, boolean isSelected)
    {
    }
}
