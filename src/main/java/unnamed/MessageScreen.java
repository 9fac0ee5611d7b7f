package unnamed;

import javax.microedition.lcdui.Graphics;

public class MessageScreen extends ContentScreen {
    private PlainItem body = new PlainItem();
    private BaseScreen parent;

    /**
     * Create a message screen.
     * @param title header text.
     * @param message body text.
     * @param parent Screen shown when this one is left.
     */
    public MessageScreen(String title, String message,
                         BaseScreen parent) {
        setTitle(title);
        body.setHorizontalAlignment(Graphics.LEFT);
        body.setText(message);
        addItem(body);
        // Only the left label is set. The right label is cleared.
        setSoftLabels("OK", null);
        this.parent = parent;
    }

    /**
     * When this callback fires, the parent is shown again. With a null parent, the message stays.
     */
    public void onLeftSoftKey() {
        if (parent != null) {
            parent.show();
        }
    }

    /**
     * The right soft key leaves the message as OK does.
     */
    public void onRightSoftKey() {
        if (parent != null) {
            parent.show();
        }
    }

    public final void onStart() {
        super.onStart();
    }
}
