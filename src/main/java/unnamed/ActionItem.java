package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu row that paints the items of an ItemScreen and loads its target on activate, select or tap.
 */
public final class ActionItem extends BaseItem
{
    private final ItemScreen shown;
    private final Loadable target;

    public ActionItem(ItemScreen shown, Loadable target)
    {
        this.shown = shown;
        this.target = target;
    }

    public boolean isFocusable()
    {
        return true;
    }

    public int[] computePreferredSize(Theme theme, int width, int height)
    {
        int padding = this.shown.padding;
        return new int[] { width, this.shown.layout(theme, width - 2 * padding) + 2 * padding };
    }

    protected void paintContent(Graphics g, Theme theme, int width, int height, boolean isSelected)
    {
        if (this.shown.ready)
        {
            int padding = this.shown.padding;
            this.shown.paintItems(g, theme, padding, padding, width - 2 * padding);
        }
        // The highlight is a frame, so the items keep their own colours.
        if (isSelected)
        {
            g.setColor(0x0080FF);
            g.drawRect(0, 0, width - 1, height - 1);
        }
    }

    public void activate()
    {
        this.target.load();
    }

    public void onKeyPressed(int keyCode)
    {
        if (keyCode == KeyCanvas.KEY_SELECT)
        {
            this.activate();
        }
    }

    public void onPointerPressed(int x, int y)
    {
        this.activate();
    }
}
