package misc;

import java.awt.Color;

/**
 * Settings shared by the views.
 */
public class Constants
{
	/** Factor applied to every font size. */
	public static final float FONT_SCALE = 1.0f;
	
	/** Background colour of the panels around the answers. */
	public static final Color BACKGROUND = new Color(230, 235, 245);
}
