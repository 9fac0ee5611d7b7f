package unnamed;

import java.io.IOException;

/*
 * Index of a resource tree, read from the "_m" file under its base path.
 */
public final class ResourceIndex
{

	public ResourceIndex(final String base)
	{
		this.base = base;
	}

	/**
	 * Reads the "_m" file under base. An optional first "i::" line sets the splash image, kept in
	 * splashImage, blank lines are skipped, and every other line adds one path and title pair.
	 */
	String[] loadEntries()
	{
		TextResource reader = null;
		String lineBuffer = null;
		String[] keyPair = null;

		try
		{
			reader = new TextResource(this.base + "/_m");
			lineBuffer = reader.readLine();

			if((lineBuffer != null) && lineBuffer.startsWith("i::"))
			{
				this.splashImage = TextResource.splitKeyValue(lineBuffer)[1];
				System.err.println(this.splashImage);
				lineBuffer = reader.readLine();
			}

			while (lineBuffer != null)
			{
				if(lineBuffer.trim().length() == 0)
				{
					lineBuffer = reader.readLine();
					continue;
				}

				keyPair = TextResource.splitKeyValue(lineBuffer);

				// An empty key falls back to the value as the path. Past the 90th entry this
				// throws ArrayIndexOutOfBoundsException, caught below, so reading stops with the
				// first 90 kept.
				this.paths[this.count] = (keyPair[0].length() > 0) ? keyPair[0] : keyPair[1];

				if('/' == keyPair[1].charAt(0))
				{
					this.titles[this.count] = keyPair[1].substring(1);
				}
				else
				{
					this.titles[this.count] = keyPair[1];
				}

				this.count++;

				lineBuffer = reader.readLine();
			}
		}
		catch(IOException e)
		{
		}
		catch(IllegalArgumentException e)
		{
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
		}

		return this.paths;
	}

	public final int getCount()
	{
		// A count of 0 means the index has not been read yet, so the first call loads it.
		if(this.count == 0)
		{
			this.loadEntries();
		}

		return this.count;
	}

	public final String getPath(final int index)
	{
		final String name = this.paths[index];

		// Paths starting with '/' are appended to base directly; all others resolve under "/t/".
		if(this.isRooted(index))
			return this.base + name;

		return "/t/" + name;
	}

	public final boolean isRooted(final int index)
	{
		if('/' == this.paths[index].charAt(0))
			return true;

		return false;
	}

	final String base;

	private String[] paths = new String[90];

	String[] titles = new String[90];

	private int count = 0;

	String splashImage = null;

}
