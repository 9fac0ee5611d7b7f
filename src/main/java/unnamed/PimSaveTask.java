/*
 * Background thread that saves one contact or one calendar event; the constructor used decides
 * which, through isContact. run prepares a PimHelper, then saveItem builds the item with
 * PimHelper's static factories, commits it and shows a confirmation MessageScreen on success. Any
 * failure becomes a message string, and run shows it in an Attention screen over whatever screen
 * is current at that moment.
 */
package unnamed;

import javax.microedition.pim.Contact;
import javax.microedition.pim.Event;
import javax.microedition.pim.PIMException;

public final class PimSaveTask extends Thread
{
    /**
     * Set by the constructor and never changed; only the matching group of fields below is filled.
     */
    private boolean isContact;
    private long startTime;
    private long endTime;
    private String eventSubject;
    private String eventLocation;
    private String eventNote;
    private String contactName;
    private String contactNickname;
    private String contactPhone;
    private String contactEmail;
    private String contactOrganization;
    private String contactAddress;
    private String contactNote;
    private PimHelper pimStore;

    /**
     * Event variant; both times are passed unchanged to PimHelper.createEvent.
     */
    public PimSaveTask(
        long startTime, long endTime, String subject, String location, String note)
    {
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventSubject = subject;
        this.eventLocation = location;
        this.eventNote = note;
        this.isContact = false;
    }

    public PimSaveTask(
        String name, String nickname, String phone, String email, String organization, String address, String note)
    {
        this.contactName = name;
        this.contactNickname = nickname;
        this.contactPhone = phone;
        this.contactEmail = email;
        this.contactOrganization = organization;
        this.contactAddress = address;
        this.contactNote = note;
        this.isContact = true;
    }
    
    private String saveItem()
    {
        // Stays empty on success; run treats any non-empty result as an error to show.
        String error = "";
        
        try
        {
        	
            if (isContact)
            {
                Contact contact = PimHelper.createContact(this.contactName, 
                    this.contactPhone, this.contactEmail, this.contactOrganization, this.contactAddress, this.contactNote);
                contact.commit();
                
                // The confirmation opens over the screen that is current when the commit finishes,
                // not when the save was started.
                BaseScreen current = UiManager.getCurrentScreen();
                new MessageScreen("Contacts", "Contact added", current).show();
            }
            else
            {
                Event e = PimHelper.createEvent(
                        this.startTime,
                        this.endTime,
                        this.eventSubject,
                        this.eventLocation, this.eventNote);
                
                e.commit();
                BaseScreen current = UiManager.getCurrentScreen();
                new MessageScreen(
                    "Events", "Event added. It is recommended to check on your agenda that the alarm was set as" +
                    "wanted: some phones can set the alarm in silent mode", current).show();
            }
        }
        catch (SecurityException e)
        {
            // SecurityException must be caught before the general Exception catch, which would
            // otherwise take it; a refused permission gets a fixed explanatory message.
            error = "The application has been refused" +
                    "Permission to read / write on the agenda. Please leave" +
                    "Application (Main Menu -> Quit) and change permissions" +
                    "So as the application has read / write access to" +
                    "agenda data. You can consult for help in"+
                    "Example Pharma's Stand in the exhibition or on our website:" +
                    "http://expo.example";
        }
        catch (PIMException e)
        {
            error += "Execution Error: " + e.toString();
        }
        catch (Exception e)
        {
            error += "Application Error: " + e.toString();
        }
        catch (Error e)
        {
            // Errors such as OutOfMemoryError are caught too, so the thread always ends with a
            // message instead of an uncaught throwable.
            error += "Error, please restart the application" + e.toString();
        }
        
        return error;
    }

    public final void run()
    {
        // Initialize PIM lib
        if (this.pimStore == null)
        {
            try
            {
                // A failure to create the helper is ignored and the save is still attempted.
                this.pimStore = new PimHelper();
            }
            catch (PIMException e)
            {
            }
        }

        // Save Item
        String error = this.saveItem();

        // Report any error
        if (error.length() != 0)
        {
            BaseScreen current = UiManager.getCurrentScreen();
            new MessageScreen("Attention", error, current).show();
        }

    }


}
