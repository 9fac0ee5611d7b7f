package unnamed;

/**
 * Something that opens its content only when asked to.
 */
public interface Loadable
{
    void load();
}
