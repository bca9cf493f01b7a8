package misc;

import java.awt.Component;
import java.awt.Font;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Small helpers for text, files and fonts.
 */
public class Util
{
	/**
	 * Writes the text to the file, replacing what it held; a failure is printed.
	 */
	public static void saveString(String text, String fileName)
	{
		try (Writer w = new FileWriter(fileName))
		{
			w.write(text);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Clamps the value to the range from min to max.
	 */
	public static int boundValue(int min, int value, int max)
	{
		// When min is above max the result is always min.
		return Math.max(min, Math.min(value, max));
	}
	
	public static int countLines(String text)
	{
		// split drops trailing empty strings, so "a\n\n" counts 1 line, and empty text counts 1.
		return text.split("\n").length;
	}
	
	public static int maxLineLength(String text)
	{
		int max = 0;
		// Lengths are in chars, and a "\r" before the "\n" counts in them.
		for (String line : text.split("\n"))
			max = Math.max(max, line.length());
		return max;
	}
	
	/**
	 * Multiplies the size of the component's font by the scale.
	 */
	public static void scaleFont(Component c, float scale)
	{
		Font f = c.getFont();
		c.setFont(f.deriveFont(f.getSize2D() * scale));
	}
}
