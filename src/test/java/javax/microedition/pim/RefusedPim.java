package javax.microedition.pim;

/**
 * A PIM whose user refused the MIDlet access: opening a list throws SecurityException.
 */
public final class RefusedPim extends PIM {
    public PIMList openPIMList(int pimListType, int mode) {
        throw new SecurityException("access to the PIM refused");
    }

    /** Puts a PIM in the phone in place of the one there, and returns that one. */
    public static PIM install(PIM pim) {
        PIM old = instance;
        instance = pim;
        return old;
    }
}
