/*
 * Screen that shows an image scaled to fit, and shows itself from the constructor. On start it
 * runs a thread that waits about two seconds and then calls checkFirstTime on the menu it was
 * given.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends ContentScreen implements Runnable {

    private MainMenu next = null;

    /**
     *
     * @param imagePath Path to the image used by this screen.
     */
    public SplashScreen(String imagePath, MainMenu next) throws IOException {
        this.next = next;
        // Set before measuring, so the header and label row are not subtracted from the content
        // height.
        setTitleDisabled(true);
        Image image = Image.createImage(imagePath);
        int height = getContentHeight();
        int width = getContentWidth();

        // Shrink the image to fit the screen
        int maxWidth = width - 20;
        // Each side is clamped on its own to 20 pixels under the content size. For example,
        // 240x320 content and a 300x200 image give 220x200.
        int maxHeight = height - 20;

        int thisHeight = image.getHeight();

        int thisWidth = image.getWidth();
        thisHeight = Math.min(maxHeight, thisHeight);
        thisWidth = Math.min(maxWidth, thisWidth);

        image = ExitAction.scaleImage(image, thisWidth, thisHeight);

        ImageItem imageItem = new ImageItem();
        imageItem.setImage(image);
        imageItem.setHorizontalAlignment(Graphics.HCENTER);
        int imageHeight = imageItem.image.getHeight();
        // Push the image down from the top
        if (height > (imageHeight + 10)) {
            // Puts a quarter of the spare height above the image: a content height of 300 and an
            // image of 200 give a 25 pixel spacer.
            addItem(new Spacer((height - imageHeight) / 4));
        }
        addItem(imageItem);

        dirty = true;

        show();
    }

    public final void onStart() {
        Thread t = new Thread(this);
        t.start();

        super.onStart();
    }

    public void run() {
        long starttime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis();
        // Sleeps in 100 ms steps; an interrupt only continues the loop.
        while ((elapsed - starttime) < 2000) {
            try {
                Thread.sleep(100);
                elapsed = System.currentTimeMillis();
            } catch (InterruptedException e) {
            }
        }

        if (next != null) {
            next.checkFirstTime();
        }
    }
}
