/*
 * Stand-in for JSR 75 (javax.microedition.pim), which MicroEmulator lacks: the phone's contacts and
 * calendar are a device. Only the members the MIDlet calls, with JSR 75's names and signatures.
 */
package javax.microedition.pim;

import java.util.Date;

/**
 * An item of the stand-in. commit() keeps it in its list and prints one line with its values.
 */
final class StoredItem implements Contact, Event
{
    private final StoredList list;
    private final StringBuffer values = new StringBuffer();

    StoredItem(StoredList list)
    {
        this.list = list;
    }

    private void add(Object value)
    {
        this.values.append(this.values.length() == 0 ? "" : " | ").append(value);
    }

    public void addString(int field, int attributes, String value)
    {
        this.add(value);
    }

    public void addDate(int field, int attributes, long value)
    {
        this.add(new Date(value));
    }

    public void addInt(int field, int attributes, int value)
    {
        this.add(new Integer(value));
    }

    public void commit() throws PIMException
    {
        if (!this.list.items.contains(this))
        {
            this.list.items.addElement(this);
        }
        System.out.println("PIM " + this.list.kind + " saved: " + this.values);
    }
}
