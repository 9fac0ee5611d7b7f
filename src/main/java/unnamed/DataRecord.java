package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * The data line of a page, not shown: "c::name|nickname|phone|email|organization|address|note" for
 * a contact or "e::start|end|subject|location|note" for an event, times as dd/MM/yyyy HH:mm.
 */
public final class DataRecord
{
    /** Where a contact's phone stands among its fields. */
    static final int PHONE = 2;

    /** The fields in the line's order; a missing one is "". */
    final String[] fields;
    private final boolean contact;

    DataRecord(String line)
    {
        this.contact = line.startsWith("c::");
        this.fields = new String[this.contact ? 7 : 5];
        String rest = line.substring(3);
        for (int i = 0; i < this.fields.length; i++)
        {
            int bar = rest.indexOf('|');
            this.fields[i] = ((bar < 0) ? rest : rest.substring(0, bar)).trim();
            rest = (bar < 0) ? "" : rest.substring(bar + 1);
        }
    }

    public boolean isContact()
    {
        return this.contact;
    }

    /**
     * Reads "dd/MM/yyyy HH:mm" in the phone's time zone.
     */
    public static Date parseDate(String text)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text.substring(0, 2)));
        calendar.set(Calendar.MONTH, Integer.parseInt(text.substring(3, 5)) - 1);
        calendar.set(Calendar.YEAR, Integer.parseInt(text.substring(6, 10)));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text.substring(11, 13)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(text.substring(14, 16)));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
