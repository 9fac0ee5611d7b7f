package unnamed;

/**
 * A menu choice: the text of its row and what it does when chosen.
 */
public interface Callback
{
    String getText();

    void execute();
}
