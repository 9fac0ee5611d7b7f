package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Shows an image while createTask runs on a thread of its own, then shows the screen it returns.
 */
public abstract class AsyncScreen extends ContentScreen implements Runnable {

    public AsyncScreen(String imagePath) {
        setTitleDisabled(true);
        ImageItem image = new ImageItem();
        image.setHorizontalAlignment(Graphics.HCENTER);
        try {
            image.loadImage(imagePath);
        } catch (IOException e) {
            System.err.println("Problem " + imagePath);
        }
        addItem(image);
    }

    public void onStart() {
        new Thread(this).start();
        super.onStart();
    }

    public void run() {
        createTask().show();
    }

    protected abstract BaseScreen createTask();
}
