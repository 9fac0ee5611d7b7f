/*
 * Item that draws a bold title and continues a plain subtitle on the title's last row, wrapping
 * the rest below. wrapText breaks text into rows, with null marking paragraph gaps.
 * computePreferredSize and paintContent both rewrap the title on every call, but they cache the
 * subtitle rows in lines for wrapWidth. Both also set contentHeight, which getItemHeight reports
 * once lines exists, and reset clears the cache.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Wrap longer ranges of text.
 */
public final class WrappedTextItem extends BaseItem {
	private String text;
	private Font font;
	
	private String subtitle;
	
	/**
	 * Cached subtitle rows for wrapWidth; null forces a rewrap.
	 */
	private String[] lines;
	private int contentHeight;
	private int wrapWidth;
	
	/**
	 * A negative value means paintContent uses 128 instead.
	 */
	private int color;

	public WrappedTextItem() {
		final Theme t = UiManager.getTheme();
		font = t.boldFont;
		color = -1;
	}

	public WrappedTextItem(String text, String subtitle) {
		final Theme t = UiManager.getTheme();
		font = t.boldFont;
		color = -1;
		setText(text, subtitle);
	}

	/**
	 * Dropping lines makes the next size or paint call rewrap the subtitle.
	 */
	protected final void reset() {
		lines = null;
		super.reset();
	}

	private synchronized void setText(String value, String subtitle) {
		text = value;
		this.subtitle = subtitle;

		reset();
	}

	protected final synchronized void paintContent(Graphics g, Theme t, int w, int h, boolean isSelected) {
		
		// Without a subtitle nothing is drawn, not even the title, and computePreferredSize
		// reports 0 by 0.
		if(subtitle==null) {
			return;
		}
		
		final Font plain = t.plainFont;
		g.setFont(plain);
		int paintCol = this.color >= 0 ? this.color : 128;
		g.setColor(paintCol);

		int lineHeight = plain.getHeight();
		final int paraGap = lineHeight / 2;
		
		int y = 0;
		
		int x;
		// x and anchor apply only to subtitle rows after the first; title rows and the first
		// subtitle row are drawn left-anchored.
		int anchor = alignment | Graphics.TOP;
		if (alignment == Graphics.LEFT) {
			x = 0;
		} else if (alignment == Graphics.HCENTER) {
			x = w / 2;
		} else {
			x = w;
		}
		
		final String[] titleLines = wrapText(this.font, text, w, 0);
		
		// Draw title in boldface
		final int clipY = g.getClipY();
		final int clipBottom = clipY + g.getClipHeight();
		g.setFont(this.font);
		for (int i = 0; i < titleLines.length; i++) {
			if (titleLines[i] == null) {
				y += paraGap;
			} else {
				
				// Rows outside the clip are skipped, but y still advances so later rows keep
				// their positions.
				if(y + lineHeight >= clipY && y <= clipBottom) {
					g.drawString(titleLines[i], 0, y, Graphics.TOP|Graphics.LEFT);
				}
				g.setColor(paintCol);
				
				y += lineHeight;
			}
		}
		
		// Drop to just under last line.
		y -= lineHeight;
		
		// Draw subtitle in the plain font
		g.setFont(plain);
		
		// Find the length of the adjacent line
		String adjacentLine = titleLines[titleLines.length-1];
		// Bold width of the title's last row, where the first subtitle row starts. For example, a
		// 40 pixel row gives a 40 pixel indent and 40 pixels less wrap width.
		int offset = this.font.charsWidth(adjacentLine.toCharArray(), 0, adjacentLine.length());
		
		if (lines == null || wrapWidth != w) {
			
			// Wrap again, given that the size of the last line is already know.
			lines = wrapText(plain, subtitle, w, offset);
			wrapWidth = w;
		}
		

		
		
		
		boolean adjacent = true;
		
		// Draw floating text that wraps around here.
		for (int i = 0; i < lines.length; i++) {
			if (lines[i] == null) {
				y += paraGap;
			} else {
				
				if (y + lineHeight >= clipY && y <= clipBottom) {
					// Only the first drawn subtitle row sits beside the title.
					if(adjacent) {
						// Draw the first line to the right of the title's
						// last line.
						g.drawString(lines[i], offset, y, Graphics.TOP|Graphics.LEFT);
						adjacent = false;
						
					} else {
						g.drawString(lines[i], x, y, anchor);
					}
				}
				
				// Advance
				y += lineHeight;
			}
		}
		
		
		// getItemHeight reports this once lines are cached.
		contentHeight = y;
	}

	/**
	 * Width is the widest subtitle row. Height is every title row except the last at bold height,
	 * plus the subtitle rows and gaps. For example, three title rows at 16, two subtitle rows at
	 * 14 and one gap of 7 give 32 + 28 + 7 = 67.
	 */
	public final int[] computePreferredSize(Theme t, int w, int h) {
		int width = contentHeight = 0;

		if(subtitle!=null) {
			final Font plain = t.plainFont;
			final String[] titleLines = wrapText(this.font, text, w, 0);

			contentHeight = (titleLines.length -1) * this.font.getHeight();
	
			// Fills the same cache that paintContent checks, so a later paint at this width skips
			// wrapping.
			if (lines == null || wrapWidth != w) {
				
				// Find the length of the adjacent line
				String adjacentLine = titleLines[titleLines.length-1];
				int offset = this.font.charsWidth(adjacentLine.toCharArray(), 0, adjacentLine.length());
				
				// Wrap again, given that the size of the last line is already know.
				lines = wrapText(plain, subtitle, w, offset);
				wrapWidth = w;

				
			}
	
			int lineHeight = plain.getHeight();
			int paraGap = lineHeight / 2;
			for (int i = 0; i < lines.length; i++) {
				if (lines[i] == null) {
					contentHeight += paraGap;
	
				} else {
					int wid = plain.stringWidth(lines[i]);
					if (wid > width) {
						width = wid;
					}
					contentHeight += lineHeight;
				}
			}
		}
		return new int[] { width, contentHeight };
	}

	public final int getItemHeight() {
		return lines == null ? super.getItemHeight() : contentHeight;
	}
	
	/**
	 * Walks the text, measuring the row built so far. A newline or carriage return forces a break,
	 * and a newline also adds a null gap marker. Otherwise a row that is too wide is cut at the
	 * last word, '/' or '.' boundary, or mid-word if there is none. Returns null for null text.
	 */
	static String[] wrapText(final Font font, final String text, final int width, final int reservedWidth) {
		String[] wrappedLines = null;
		if (text != null) {
			boolean firstRow = true;
			Vector rows = new Vector();
			int rowStart = 0;
			int breakAt = 0, lastNonSpace = 0;
			// Keeps a margin one 'O' wide.
			final int maxWidth = width - font.charWidth('O');
			final char[] chars = text.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				boolean breaksAfter = chars[i] == '/' || chars[i] == '.';
				boolean isSpace = chars[i] == ' ';
				boolean paragraphEnd = chars[i] == '\n';
				boolean lineEnd = chars[i] == '\r';
				boolean mandatoryWrap = paragraphEnd || lineEnd;
				int rowWidth = font.charsWidth(chars, rowStart, i - rowStart);
				// The first row also leaves reservedWidth free for an offset that precedes it.
				if (mandatoryWrap || rowWidth > (firstRow ? maxWidth - reservedWidth : maxWidth)) {
					firstRow = false;
					int rowEnd = mandatoryWrap ? i : breakAt > rowStart ? breakAt
							: maxWidth <= reservedWidth ? i : i - 1;
					rows.addElement(text.substring(rowStart, rowEnd));
					if (mandatoryWrap) {
						rowStart = rowEnd + 1;

						if (paragraphEnd) {
							rows.addElement(null);
						}
					} else {
						rowStart = rowEnd;
					}
				}
				if (breaksAfter) {
					breakAt = i + 1;
				}
				if (isSpace) {
					// A space moves the break to just after the previous word: in "ab cd" the
					// space at index 2 sets breakAt to 2.
					breakAt = lastNonSpace + 1;
				} else {
					lastNonSpace = i;
				}

			}
			// The remainder is always added, so a non-null result has at least one row.
			rows.addElement(text.substring(rowStart));
			wrappedLines = new String[rows.size()];
			Enumeration e = rows.elements();

			int p = 0;
			while (e.hasMoreElements()) {
				wrappedLines[p++] = (String) e.nextElement();
			}
		}
		return wrappedLines;
	}
}
