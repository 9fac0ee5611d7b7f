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
	
	private String[] lines;
	private int contentHeight;
	private int wrapWidth;
	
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

	protected final void reset() {
		lines = null;
		super.reset();
	}

	private synchronized void setText(String value, String subtitle) {
		text = value;
		this.subtitle = subtitle;

		reset();
	}

	protected final synchronized void paintContent(Graphics g, Theme t, int w, int y, boolean enabled) {
		
		// Nothing is drawn without a subtitle. computePreferredSize then returns 0x0.
		if(subtitle==null) {
			return;
		}
		
		final Font plain = t.plainFont;
		g.setFont(plain);
		// A negative color selects the default 128.
		int paintCol = this.color >= 0 ? this.color : 128;
		g.setColor(paintCol);

		int h2 = plain.getHeight();
		final int paraGap = h2 / 2;
		
		int y2 = 0;
		
		int x;
		int anchor = alignment | Graphics.TOP;
		if (alignment == Graphics.LEFT) {
			x = 0;
		} else if (alignment == Graphics.HCENTER) {
			x = w / 2;
		} else {
			x = w;
		}
		
		// The bold text is rewrapped on every paint. Only the subtitle lines are cached per width.
		final String[] l = wrapText(this.font, text, w, 0);
		
		// Draw title in boldface
		final int clipY = g.getClipY();
		final int h = clipY + g.getClipHeight();
		g.setFont(this.font);
		for (int i = 0; i < l.length; i++) {
			if (l[i] == null) {
				y2 += paraGap;
			} else {
				
				// Rows outside the clip are skipped, but y2 still advances so later rows keep
				// their positions.
				if(y2 + h2 >= clipY && y2 <= h) {
					g.drawString(l[i], 0, y2, Graphics.TOP|Graphics.LEFT);
				}
				g.setColor(paintCol);
				
				y2 += h2;
			}
		}
		
		// Drop to just under last line.
		y2 -= h2;
		
		// Draw subtitle in the plain font
		g.setFont(plain);
		
		// Find the length of the adjacent line
		String adjacentLine = l[l.length-1];
		// The subtitle's first row loses this many pixels, because it starts after the bold text's
		// last line.
		int offset = this.font.charsWidth(adjacentLine.toCharArray(), 0, adjacentLine.length());
		
		if (lines == null || wrapWidth != w) {
			
			// Wrap again, given that the size of the last line is already know.
			lines = wrapText(plain, subtitle, w, offset);
			wrapWidth = w;
		}
		

		final int clipY2 = g.getClipY();
		final int h3 = clipY2 + g.getClipHeight();
		
		
		
		boolean adjacent = true;
		
		// Draw floating text that wraps around here.
		for (int i = 0; i < lines.length; i++) {
			if (lines[i] == null) {
				y2 += paraGap;
			} else {
				
				if (y2 + h2 >= clipY2 && y2 <= h3) {
					if(adjacent) {
						// Draw the first line to the right of the title's
						// last line.
						g.drawString(lines[i], offset, y2, Graphics.TOP|Graphics.LEFT);
						adjacent = false;
						
					} else {
						g.drawString(lines[i], x, y2, anchor);
					}
				}
				
				// Advance
				y2 += h2;
			}
		}
		
		
		// getHeight2 reports this once lines are cached.
		contentHeight = y2;
	}

	public final int[] computePreferredSize(Theme t, int w, int h) {
		int width = contentHeight = 0;

		if(subtitle!=null) {
			final Font plain = t.plainFont;
			final String[] l = wrapText(this.font, text, w, 0);

			// The last bold row is not counted because the subtitle shares it. For example, 3
			// bold rows of 14 px plus 2 subtitle rows of 12 px gives 28 + 24 = 52.
			contentHeight = (l.length -1) * this.font.getHeight();
	
			if (lines == null || wrapWidth != w) {
				
				// Find the length of the adjacent line
				String adjacentLine = l[l.length-1];
				int offset = this.font.charsWidth(adjacentLine.toCharArray(), 0, adjacentLine.length());
				
				// Wrap again, given that the size of the last line is already know.
				lines = wrapText(plain, subtitle, w, offset);
				wrapWidth = w;

				
			}
	
			int h2 = plain.getHeight();
			int paraGap = h2 / 2;
			for (int i = 0; i < lines.length; i++) {
				if (lines[i] == null) {
					contentHeight += paraGap;
	
				} else {
					int wid = plain.stringWidth(lines[i]);
					// The width is the widest subtitle row only.
					if (wid > width) {
						width = wid;
					}
					contentHeight += h2;
				}
			}
		}
		return new int[] { width, contentHeight };
	}

	public final int getHeight2() {
		return lines == null ? super.getItemHeight() : contentHeight;
	}
	
	/**
	 * '\n' ends a row and adds a null entry that becomes a half-line gap. '\r' ends a row with no
	 * gap. The break char itself is dropped. Soft breaks fall after '/' or '.', or after the last
	 * word before a space. One 'O' width is kept as margin, and the first row is shorter by
	 * reservedWidth. Null text returns null.
	 */
	static String[] wrapText(final Font f, final String t, final int width, final int reservedWidth) {
		String[] wrappedLines = null;
		if (t != null) {
			boolean firstRow = true;
			Vector v = new Vector();
			int o = 0;
			int w = 0, w2 = 0;
			final int wid = width - f.charWidth('O');
			final char[] sb = t.toCharArray();
			for (int i = 0; i < sb.length; i++) {
				boolean uwWrap = sb[i] == '/' || sb[i] == '.';
				boolean onWhite = sb[i] == ' ';
				boolean breaks = sb[i] == '\n';
				boolean newPar = sb[i] == '\r';
				boolean mandatoryWrap = breaks || newPar;
				int width2 = f.charsWidth(sb, o, i - o);
				if (mandatoryWrap || width2 > (firstRow ? wid - reservedWidth : wid)) {
					firstRow = false;
					int j = mandatoryWrap ? i : w > o ? w
							: wid <= reservedWidth ? i : i - 1;
					v.addElement(t.substring(o, j));
					if (mandatoryWrap) {
						o = j + 1;

						if (breaks) {
							v.addElement(null);
						}
					} else {
						o = j;
					}
				}
				if (uwWrap) {
					w = i + 1;
				}
				if (onWhite) {
					w = w2 + 1;
				} else {
					w2 = i;
				}

			}
			v.addElement(t.substring(o));
			wrappedLines = new String[v.size()];
			Enumeration e = v.elements();

			int p = 0;
			while (e.hasMoreElements()) {
				wrappedLines[p++] = (String) e.nextElement();
			}
		}
		return wrappedLines;
	}
}
