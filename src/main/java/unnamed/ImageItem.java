/*
 * Holds one image and paints it at the top of its area, placed across by the alignment; it takes
 * the full width, and its height is the image's, or zero while there is none.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One image, placed by the alignment.
 */
public final class ImageItem extends BaseItem
{
    Image image;

    public void loadImage(String path) throws IOException
    {
        // If createImage throws IOException, the exception reaches the caller and the item keeps
        // whatever image it had.
        this.setImage(Image.createImage(path));
    }

    public void setImage(Image image)
    {
        this.image = image;
        this.reset();
    }

    public int[] computePreferredSize(Theme theme, int width, int height)
    {
        return new int[] { width, (this.image == null) ? 0 : this.image.getHeight() };
    }

    protected void paintContent(Graphics g, Theme theme, int width, int height, boolean isSelected)
    {
        if (this.image != null)
        {
            g.drawImage(this.image, this.alignedX(width), 0, this.alignment | Graphics.TOP);
        }
    }
}
