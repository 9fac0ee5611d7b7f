package unnamed;

public class CommandMenu extends ContentScreen {
	/** Shown when Back is pressed */
	public BaseScreen parent;
	
	public CommandMenu() {
		// The dirty flag is set only when the cursor actually moves.
		if (cursor != 0) {
			cursor = 0;
			dirty = true;
		}
		setSoftLabels(null, "OK");
	}

	/** 
         * Shows the parent when Back is pressed.
         * @param parent The parent <code>BaseScreen</code>.
         */
	public final void setParent(BaseScreen parent) {
		this.parent = parent;
		setSoftLabels(parent == null ? null : "Cancel", "OK");
	}

        /**
         * Add a new item to the content. Items are aligned top down in the order they
         * are added.
         */
        public final void addItem(Callback choice) {
            this.addItem(new ChoiceItem(choice));
        }

	/**
	 * The parent acts as the back target. It is shown before the base class handles the
	 * event.
	 */
	public final void onLeftSoftKey() {
		if(parent != null) parent.show();
		super.onLeftSoftKey();
	}
	
	/**
	 * Activates whichever choice or action item is under the cursor. Other item types are ignored.
	 */
	public final void onRightSoftKey() {
		int c = getCursor();
		BaseItem item = getItem(c);

		if (item instanceof ChoiceItem) {
			ChoiceItem entry = (ChoiceItem) item;
			setCursor(c);
			entry.activate();
		} else if (item instanceof ActionItem) {
			ActionItem command = (ActionItem) item;
			setCursor(c);
			command.activate();
		}
		super.onRightSoftKey();
	}

	// Wrap the cursor around at either end of the list.
	protected final void keyPressed(int key) {
		// The edge state is captured before super.keyPressed moves the cursor, then overridden
		// afterwards. Key -6 on the last item goes to 0. Key -1 on the first item goes to the
		// last, but only with two or more items.
		boolean first = false, last = false;
		if (key == -6) {
			last = getCursor() == items.size() - 1;
		} else if (key == -1 && getCursor() == 0) {
			first = items.size() > 1;
		}

		super.keyPressed(key);

		if (last) {
			setCursor(0);
		} else if (first) {
			setCursor(items.size() - 1);
		}
	}
}
