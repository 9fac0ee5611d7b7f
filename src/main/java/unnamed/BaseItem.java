/*
 * Base for drawable list items. A screen calls paintAt with the item's box, which records that
 * geometry and sets up the Graphics translation, clip, color, font and stroke. It then lets the
 * subclass draw through paintContent and restores the caller's state afterwards. Sizing goes
 * through getPreferredSize, which checks what the subclass's computePreferredSize returns. Focus
 * changes are reported once per change through onFocusGained and onFocusLost, and the key and
 * pointer hooks do nothing unless overridden.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class BaseItem
{
	/**
	 * Anchor used by alignedX; setHorizontalAlignment limits it to LEFT, HCENTER or RIGHT.
	 */
	int alignment = Graphics.LEFT;
    /**
     * Position and size from the last focused paintAt call; reset puts all four back to 0.
     */
    public int originY;
    public int originX;
    int itemWidth;
    int itemHeight;
    /**
     * Screen passed to the last focused paint; reset uses it to mark a ContentScreen dirty.
     */
    BaseScreen owner;
    boolean focused;
    
    public final void paintAt(Graphics g, Theme theme, BaseScreen owner, int x, int y, int width, int height, boolean isSelected)
    {
        // Nothing is drawn or recorded unless the item is focused.
        if (this.focused)
        {
            this.owner = owner;
            this.originX = x;
            this.originY = y;
            this.itemWidth = width;
            this.itemHeight = height;
            
            // Clip drawing to visible region
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipWidth = g.getClipWidth();
            int clipHeight = g.getClipHeight();
            
            // The clip and item heights are doubled, so 100 becomes 200. The setClip below
            // restores the original.
            g.setClip(clipX, clipY, clipWidth, clipHeight<<1);
            g.translate(x, y);
            g.clipRect(0, 0, width, height<<1);
            // Translate and paint the item
            int oldColor = g.getColor();
            g.setColor(0x80);
            Font oldFont = g.getFont();
            g.setFont(theme.plainFont);
            int oldStrokeStyle = g.getStrokeStyle();
            g.setStrokeStyle(Graphics.SOLID);
            this.paintContent(g, theme, width, height, isSelected);
            
            // Undo the translation and clip 
            g.translate(-x, -y);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
            g.setColor(oldColor);
            g.setFont(oldFont);
            g.setStrokeStyle(oldStrokeStyle);
        }
    }
    
    protected abstract void paintContent(Graphics g, Theme theme, int width, int height, boolean isSelected);
    
    public final int[] getPreferredSize(Theme theme, int width, int height)
    {
        // Invoke computePreferredSize and validate the result
        int[] lastComponentSize = computePreferredSize(theme, width, height);
        // A subclass returning null or an array of the wrong length fails here with a
        // RuntimeException naming its class, instead of failing later at the caller.
        if (lastComponentSize == null || lastComponentSize.length != 2)
        {
            throw new RuntimeException(getClass().getName() + ".computePreferredSize must return an array of length 2");
        }
        // If no errors, return the result
        return lastComponentSize;
    }
    
    public abstract int[] computePreferredSize(Theme theme, int width, int height);
    
    public boolean isFocusable()
    {
        return false;
    }
    
    /**
     * Height from the last focused paint, or 0 before the first such paint and after reset.
     */
    public int getItemHeight()
    {
        return this.itemHeight;
    }
    
    public final void setHorizontalAlignment(int alignment)
    {
        if ((alignment != Graphics.LEFT) && 
            (alignment != Graphics.HCENTER) && 
            (alignment != Graphics.RIGHT))
                throw new IllegalArgumentException("setHorizontalAlignment only takes " + "Graphics.LEFT, HCENTER, or RIGHT");
        this.alignment = alignment;
    }
    
    /**
     * The x at which the alignment anchors content: 0, the middle or the right edge.
     */
    final int alignedX(int width)
    {
        if (this.alignment == Graphics.HCENTER)
            return width / 2;
        if (this.alignment == Graphics.RIGHT)
            return width;
        return 0;
    }
    
    public final void setFocused(boolean focused)
    {
        // Setting the same value again calls neither hook.
        if (this.focused != focused)
        {
            this.focused = focused;
            if (focused)
                onFocusGained();
            else
                onFocusLost();
        }
    }
    
    protected void onFocusGained()
    {
    }
    
    protected void onFocusLost()
    {
    }
    
    /**
     * Marks an owning ContentScreen dirty and clears the recorded geometry until the next paint.
     */
    protected void reset()
    {
        if (this.owner != null && this.owner instanceof ContentScreen)
        {
            ContentScreen form = (ContentScreen)this.owner;
            form.dirty = true;
        }
        this.itemHeight = this.itemWidth = this.originY = this.originX = 0;
    }
    
    public void onKeyPressed(int keyCode)
    {
    }
    
    public void onKeyReleased(final int keyCode)
    {
    }
    
    public void onKeyRepeated(final int keyCode)
    {
    }
    
    public void onPointerPressed(int x, int y)
    {
    }
    
    public void onPointerDragged(int x, int y)
    {
    }

}
