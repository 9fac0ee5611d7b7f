/*
 * Stand-in for JSR 75 (javax.microedition.pim), which MicroEmulator lacks: the phone's contacts and
 * calendar are a device. Only the members the MIDlet calls, with JSR 75's names and signatures.
 */
package javax.microedition.pim;

import java.util.Vector;

/**
 * A list of the stand-in: it keeps the items committed to it.
 */
final class StoredList implements ContactList, EventList
{
    final String kind;
    final Vector items = new Vector();

    StoredList(String kind)
    {
        this.kind = kind;
    }

    public Contact createContact()
    {
        return new StoredItem(this);
    }

    public Event createEvent()
    {
        return new StoredItem(this);
    }
}
