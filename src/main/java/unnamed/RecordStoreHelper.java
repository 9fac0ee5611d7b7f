/*
 * Wraps one RMS record store: the default constructor opens the store under a fixed name, creating
 * it if needed, and the methods report failure as -1 instead of throwing.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/*
 * Helper class used for storing things in the record store.
 */
public final class RecordStoreHelper
{
    private RecordStore store = null;
    private String name;
    
    public RecordStoreHelper()
    {
        this("Novil_db");
    }
    
    private RecordStoreHelper(String name)
    {
        this(name, true);
    }
    
    private RecordStoreHelper(String name, boolean create)
    {
        this.name = name;
        try
        {
            // A failed open leaves store null; both methods then throw inside their try blocks and
            // return -1.
            store = RecordStore.openRecordStore(this.name, create);
        }
        catch (Exception e)
        {
        }
    }
    
    public final int getRecordCount()
    {
        try
        {
            return store.getNumRecords();
        }
        catch (Exception e)
        {
        }
        return -1;
    }
    
    public final int addText(String text)
    {
        try
        {
            ByteArrayOutputStream bOStream = new ByteArrayOutputStream();
            DataOutputStream oStream = new DataOutputStream(bOStream);
            // writeUTF stores a 2-byte length and then modified UTF-8, so "abc" becomes 5 bytes;
            // null text, or text longer than 65535 encoded bytes, fails and returns -1.
            oStream.writeUTF(text);
            byte[] data = bOStream.toByteArray();
            // Returns the new record ID; RMS record IDs start at 1, so -1 cannot be mistaken for
            // one.
            return store.addRecord(data, 0, data.length);
        }
        catch (Exception e)
        {
        }
        
        return -1;
    }
}
