/*
 * Stand-in for JSR 75 (javax.microedition.pim), which MicroEmulator lacks: the phone's contacts and
 * calendar are a device. Only the members the MIDlet calls, with JSR 75's names and signatures.
 */
package javax.microedition.pim;

public interface Event extends PIMItem
{
    int ALARM = 100;
    int END = 102;
    int LOCATION = 103;
    int NOTE = 104;
    int START = 106;
    int SUMMARY = 107;
}
