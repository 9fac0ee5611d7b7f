/*
 * Abstract base for screens. Each screen owns a KeyCanvas made in its constructor, and show hands
 * both the screen and the canvas to UiManager. The title and soft-label setters store the value,
 * pass it to the canvas and repaint. getContentHeight subtracts the theme's header and label-row
 * heights when those are shown. The input and lifecycle hooks do nothing here, so subclasses
 * override them.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {
    public final KeyCanvas canvas;

    boolean titleDisabled = false;
    public String title;

    String leftLabel, rightLabel;

    public BaseScreen() {
        canvas = new KeyCanvas(this);
    }

    public void show() {
        UiManager.setScreen(this, canvas);
    }

    public void onStart() {
    }

    public void onCreate() {
    }

    public void setTitleDisabled(boolean disabled) {
        titleDisabled = disabled;
    }

    public void setTitle(String text) {
        title = text;
        canvas.setTitle(text);
        canvas.repaint();
    }

    public final boolean isTitleShown() {
        // A title takes space only when it is not disabled, is set, and the canvas supports full
        // screen.
        return !titleDisabled && title != null && KeyCanvas.supportsFullScreen();
    }


    public final String toString() {
        return title == null ? getClass().getName() : title;
    }

    public void setSoftLabels(String leftLabel, String rightLabel) {
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        canvas.setSoftLabels(leftLabel, rightLabel);
        canvas.repaint();
    }

    public final boolean isLabelRowShown() {
        // Disabling the title also hides the label row.
        return !titleDisabled && KeyCanvas.isStandardPlatform();
    }

    public int getContentWidth() {
        return canvas.getWidth();
    }

    /**
     * Example: a canvas height of 320, with a header of 30 and a label row of 25 both shown, gives
     * 320 - 30 - 25 = 265.
     */
    public final int getContentHeight() {
        Theme theme = UiManager.getTheme();
        int h = canvas.getHeight();
        if (isTitleShown()) {
            h -= theme.getHeaderHeight();
        }
        if (isLabelRowShown()) {
            h -= theme.getLabelHeight();
        }
        return h;
    }

    public void onLeftSoftKey() {
    }

    public void onRightSoftKey() {
    }

    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    protected void keyRepeated(int keyCode) {
    }

    protected void pointerDragged(int x, int y) {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    public final void setFullScreen() {
        canvas.setFullScreenMode(true);
        canvas.repaint();
    }

    protected abstract void paint(Graphics g);

    /**
     * Turns the clip and the rectangle into far edges, then requires each far edge to pass the
     * other's near edge; the '<' alternatives accept an edge that wrapped past the int range. Clip
     * 0,0,100,100 and rectangle 50,50,10,10 give true; at x 150 the clip's far edge of 100 does
     * not pass 150, so the result is false.
     */
    public static boolean intersects(Graphics g, int x, int y, int width,
                                     int height) {

        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        cw += cx;
        ch += cy;
        width += x;
        height += y;

        return (width < x || width > cx) && (height < y || height > cy)
                && (cw < cx || cw > x) && (ch < cy || ch > y);
    }
}
