/*
 * Stand-in for JSR 75 (javax.microedition.pim), which MicroEmulator lacks: the phone's contacts and
 * calendar are a device. Only the members the MIDlet calls, with JSR 75's names and signatures.
 */
package javax.microedition.pim;

public interface Contact extends PIMItem
{
    int EMAIL = 103;
    int FORMATTED_ADDR = 104;
    int FORMATTED_NAME = 105;
    int NOTE = 108;
    int ORG = 109;
    int TEL = 115;
}
