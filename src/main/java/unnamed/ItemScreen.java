package unnamed;

/**
 * A group of items that one item (ActionItem) lays out and paints as a whole, inside a margin of
 * padding pixels. ready is set once all the items are added.
 */
public class ItemScreen extends ContentScreen {
    final int padding;
    boolean ready = false;

    public ItemScreen(int padding) {
        this.padding = padding;
    }
}
