/*
 * Stand-in for JSR 75 (javax.microedition.pim), which MicroEmulator lacks: the phone's contacts and
 * calendar are a device. Only the members the MIDlet calls, with JSR 75's names and signatures.
 */
package javax.microedition.pim;

/**
 * The phone's PIM: one contact list and one event list, kept in memory.
 */
public class PIM
{
    public static final int CONTACT_LIST = 1;
    public static final int EVENT_LIST = 2;
    public static final int READ_ONLY = 1;
    public static final int WRITE_ONLY = 2;
    public static final int READ_WRITE = 3;

    static PIM instance = new PIM();

    private final StoredList contacts = new StoredList("contact");
    private final StoredList events = new StoredList("event");

    protected PIM()
    {
    }

    public static PIM getInstance()
    {
        return instance;
    }

    public PIMList openPIMList(int pimListType, int mode) throws PIMException
    {
        if (pimListType == CONTACT_LIST)
        {
            return contacts;
        }
        if (pimListType == EVENT_LIST)
        {
            return events;
        }
        throw new IllegalArgumentException("list type " + pimListType);
    }
}
