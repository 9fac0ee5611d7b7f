/*
 * Stand-in for JSR 75 (javax.microedition.pim), which MicroEmulator lacks: the phone's contacts and
 * calendar are a device. Only the members the MIDlet calls, with JSR 75's names and signatures.
 */
package javax.microedition.pim;

public class PIMException extends Exception
{
    public PIMException()
    {
    }

    public PIMException(String detailMessage)
    {
        super(detailMessage);
    }
}
