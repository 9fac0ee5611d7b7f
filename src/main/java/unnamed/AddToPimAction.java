/*
 * Menu entry that offers to save the reader's current page record: its label depends on whether
 * that record is a contact, and choosing it shows the reader and then starts the reader's job.
 */
package unnamed;

public class AddToPimAction implements Callback
{
    private MenuScreen controller;

    AddToPimAction(MenuScreen controller)
    {
        this.controller = controller;
    }

    public final String getText()
    {
        ReaderScreen reader = this.controller.reader;
        DataRecord record = reader.getPageData();

        // Any record that is not a contact is offered as a calendar entry.
        if(record.isContact())
        {
            return "Add to Contacts";
        }

        return "Add to Calendar";
    }

    public final void execute()
    {
        // The reader is shown first, so the save's message goes over it.
        ReaderScreen.instance.show();
        this.controller.reader.startJob();
    }

    public AddToPimAction()
    {
    }
}
