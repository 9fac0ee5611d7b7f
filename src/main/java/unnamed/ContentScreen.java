package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Screen of items laid out top down, each at the full width and its preferred height. Up (-1) and
 * down (-6) move the cursor over focusable items, or scroll where there are none; other keys go to
 * the item under the cursor and a tap to the item under it. dirty means lay out again.
 */
public class ContentScreen extends BaseScreen {
    final Vector items = new Vector();
    int cursor = 0;
    boolean dirty = true;
    int scroll = 0;

    /** Top of each item, and below the last the total height. */
    private int[] tops = { 0 };
    private int layoutWidth = -1;

    /**
     * Adds an item below the others. It is focused, since an item draws only while focused.
     */
    public void addItem(BaseItem item) {
        items.addElement(item);
        item.setFocused(true);
        dirty = true;
        canvas.repaint();
    }

    public BaseItem getItem(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return (BaseItem) items.elementAt(index);
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int index) {
        cursor = index;
        dirty = true;
        canvas.repaint();
    }

    /**
     * Lays the items out for the width, when dirty or the width changed, and returns their total
     * height.
     */
    int layout(Theme theme, int width) {
        if (dirty || width != layoutWidth) {
            dirty = false;
            layoutWidth = width;
            int[] next = new int[items.size() + 1];
            for (int i = 0; i < items.size(); i++) {
                next[i + 1] = next[i] + getItem(i).getPreferredSize(theme, width, getContentHeight())[1];
            }
            tops = next;
        }
        return tops[tops.length - 1];
    }

    /**
     * Paints the laid out items with their tops at y, the one under the cursor highlighted.
     */
    void paintItems(Graphics g, Theme theme, int x, int y, int width) {
        int[] at = tops;
        for (int i = 0; i < at.length - 1; i++) {
            int height = at[i + 1] - at[i];
            if (intersects(g, x, y + at[i], width, height)) {
                getItem(i).paintAt(g, theme, this, x, y + at[i], width, height, i == cursor);
            }
        }
    }

    protected void paint(Graphics g) {
        Theme theme = UiManager.getTheme();
        int view = getContentHeight();
        layout(theme, getContentWidth());
        // A focusable item under the cursor is scrolled into view.
        BaseItem current = getItem(cursor);
        if (current != null && current.isFocusable() && cursor < tops.length - 1) {
            if (tops[cursor] < scroll) {
                scroll = tops[cursor];
            } else if (tops[cursor + 1] > scroll + view) {
                scroll = tops[cursor + 1] - view;
            }
        }
        paintItems(g, theme, 0, -scroll, getContentWidth());
    }

    protected void keyPressed(int key) {
        if (key == -1 || key == -6) {
            int step = (key == -1) ? -1 : 1;
            for (int i = cursor + step; i >= 0 && i < items.size(); i += step) {
                if (getItem(i).isFocusable()) {
                    setCursor(i);
                    return;
                }
            }
            int bottom = Math.max(0, layout(UiManager.getTheme(), getContentWidth()) - getContentHeight());
            scroll = Math.max(0, Math.min(bottom, scroll + step * UiManager.getTheme().plainFont.getHeight()));
            canvas.repaint();
        } else if (getItem(cursor) != null) {
            getItem(cursor).onKeyPressed(key);
        }
    }

    /** Held up and down keys go on moving. */
    protected void keyRepeated(int key) {
        if (key == -1 || key == -6) {
            keyPressed(key);
        }
    }

    protected void pointerPressed(int x, int y) {
        layout(UiManager.getTheme(), getContentWidth());
        int[] at = tops;
        for (int i = 0; i < at.length - 1; i++) {
            if (y + scroll >= at[i] && y + scroll < at[i + 1]) {
                BaseItem item = getItem(i);
                if (item.isFocusable()) {
                    setCursor(i);
                }
                item.onPointerPressed(x, y + scroll - at[i]);
                return;
            }
        }
    }
}
