/*
 * Stand-in for JSR 75 (javax.microedition.pim), which MicroEmulator lacks: the phone's contacts and
 * calendar are a device. Only the members the MIDlet calls, with JSR 75's names and signatures.
 */
package javax.microedition.pim;

public interface PIMItem
{
    int ATTR_NONE = 0;

    void addString(int field, int attributes, String value);

    void addDate(int field, int attributes, long value);

    void addInt(int field, int attributes, int value);

    void commit() throws PIMException;
}
