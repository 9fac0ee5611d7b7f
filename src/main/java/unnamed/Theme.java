package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Fonts and bar sizes of every screen, and the drawing of the title header and the soft-key label
 * row.
 */
final class Theme
{
    final Font plainFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    final Font boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

    int getHeaderHeight()
    {
        return boldFont.getHeight() + 4;
    }

    int getLabelHeight()
    {
        return plainFont.getHeight() + 4;
    }

    /**
     * The title in white bold, centred on a dark blue bar.
     */
    void drawHeader(Graphics g, String title, int width, int height)
    {
        g.setColor(0x80);
        g.fillRect(0, 0, width, height);
        if (title != null)
        {
            g.setColor(0xFFFFFF);
            g.setFont(boldFont);
            g.drawString(title, width / 2, 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * The left label at the left edge and the right one at the right edge, in white; a held key's
     * label is drawn on a lighter bar.
     */
    void drawLabelRow(Graphics g, String left, boolean leftHeld, String right, boolean rightHeld, int width, int height)
    {
        g.setFont(plainFont);
        drawLabel(g, left, leftHeld, Graphics.LEFT, width, height);
        drawLabel(g, right, rightHeld, Graphics.RIGHT, width, height);
    }

    private void drawLabel(Graphics g, String label, boolean held, int anchor, int width, int height)
    {
        int labelWidth = plainFont.stringWidth(label) + 4;
        int x = (anchor == Graphics.LEFT) ? 0 : width - labelWidth;
        if (held)
        {
            g.setColor(0x0080FF);
            g.fillRect(x, 0, labelWidth, height);
        }
        g.setColor(0xFFFFFF);
        g.drawString(label, x + 2, 2, Graphics.TOP | Graphics.LEFT);
    }
}
