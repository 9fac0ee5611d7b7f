/*
 * Welcome message whose soft keys first return to the parent and then start a PimSaveTask. The
 * task gets fixed start and end times, a title, a location and a note.
 */
package unnamed;

/**
 * Message screen that shows the parent through either callback, then starts a calendar save task,
 * whose message goes over the parent.
 */
public final class WelcomeScreen extends MessageScreen {

    /**
     * Filled by MainMenu.checkFirstTime to hold the first-run flag; this class never reads it.
     */
    public RecordStoreHelper recordStore = null;

    public WelcomeScreen(BaseScreen parent) {

        super("Welcome", "Meridian Pharma is pleased to invite you to the conference: MANAGING ALLERGIES IN CHILDREN SYMPOSIUM on monday december 07, 2009 from 3.30pm until 5.00pm.  \n" +
                  "The program will now attempt to schedule the conference in your cellphone.",
                parent);
    }

    public final void onLeftSoftKey() {
        super.onLeftSoftKey();
        scheduleConference();
    }

    public final void onRightSoftKey() {
        super.onRightSoftKey();
        scheduleConference();
    }

    private static void scheduleConference() {

        // Each key press starts a new task; the millisecond times of the parsed dates are the
        // start and end arguments.
        PimSaveTask thread = new PimSaveTask(DataRecord.parseDate("07/12/2009 15:30").getTime(),
                                             DataRecord.parseDate("07/12/2009 17:00").getTime(),
                                             "MANAGING ALLERGIES IN CHILDREN. Meridian Pharma. Symposium ",
                                             "Meeting Room Libertador B (level 1). Sheraton Buenos Aires Hotel & Convention Center",
                                             "Chairmen: Jane Doe (ARG) & John Roe (VEN)");
        thread.start();
    }
}
