package unnamed;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.Event;
import javax.microedition.pim.EventList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;

/**
 * Builds contacts and calendar events in the phone's PIM lists (JSR 75). The caller commits them.
 */
public final class PimHelper
{
    /** Minutes before the start at which an event's alarm goes off. */
    private static final int ALARM_MINUTES = 30;

    private static PIM pim;

    /**
     * Initializes the PIM library. The lists are opened when an item is made, so a refusal shows
     * there.
     */
    public PimHelper() throws PIMException
    {
        pim = PIM.getInstance();
    }

    public static Contact createContact(
        String name, String phone, String email, String organization, String address, String note) throws PIMException
    {
        ContactList list = (ContactList) pim.openPIMList(PIM.CONTACT_LIST, PIM.READ_WRITE);
        Contact contact = list.createContact();
        contact.addString(Contact.FORMATTED_NAME, PIMItem.ATTR_NONE, name);
        contact.addString(Contact.TEL, PIMItem.ATTR_NONE, phone);
        contact.addString(Contact.EMAIL, PIMItem.ATTR_NONE, email);
        contact.addString(Contact.ORG, PIMItem.ATTR_NONE, organization);
        contact.addString(Contact.FORMATTED_ADDR, PIMItem.ATTR_NONE, address);
        contact.addString(Contact.NOTE, PIMItem.ATTR_NONE, note);
        return contact;
    }

    public static Event createEvent(long start, long end, String subject, String location, String note)
        throws PIMException
    {
        EventList list = (EventList) pim.openPIMList(PIM.EVENT_LIST, PIM.READ_WRITE);
        Event event = list.createEvent();
        event.addDate(Event.START, PIMItem.ATTR_NONE, start);
        event.addDate(Event.END, PIMItem.ATTR_NONE, end);
        event.addString(Event.SUMMARY, PIMItem.ATTR_NONE, subject);
        event.addString(Event.LOCATION, PIMItem.ATTR_NONE, location);
        event.addString(Event.NOTE, PIMItem.ATTR_NONE, note);
        // The alarm is given in seconds before the start.
        event.addInt(Event.ALARM, PIMItem.ATTR_NONE, ALARM_MINUTES * 60);
        return event;
    }
}
