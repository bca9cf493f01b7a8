/*
 * Streams text from an input stream into a read-only, monospaced text area, using a background
 * Swing worker. The constructor builds the area and starts the worker at once. The worker reads
 * the stream one character at a time and publishes each character. process appends the batched
 * characters on the event thread, and done closes the reader once reading stops.
 */
package view;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.SwingWorker;

import misc.Constants;

public class InputStreamDisplay extends SwingWorker<Object, String> {

	InputStreamReader inStreamReader;
	JTextArea textArea;
	
	public InputStreamDisplay(InputStream inStream) {
		this(inStream, Color.BLACK);
	}
	
	public InputStreamDisplay(InputStream inStream, Color textColor) {
		// A null stream leaves the reader null, so doInBackground returns at once and the area
		// stays empty.
		if (inStream != null)
			inStreamReader = new InputStreamReader(inStream);
		else
			inStreamReader = null;
		
		textArea = new JTextArea();
		textArea.setEditable(false);
		textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN,
				(int)(12 * Constants.FONT_SCALE)));
		textArea.setForeground(textColor);
		// Reading begins here, so the text area must be fully set up before this call.
		execute();
	}
	
	@Override
	protected Object doInBackground() {
		if (inStreamReader == null)
			return null;
		
		try {
			String sc;
			int c;
			int count = 0;
			int max = 100000;
			
			c = inStreamReader.read();
			// Stops at end of stream or after 100000 characters, whichever comes first.
			while(c != -1 && count < max) {
				sc = String.valueOf((char)c);
				publish(sc);
				count++;
				c = inStreamReader.read();
			}
			if (count >= max)
				publish("\nWARNING: Output too long. Your code probably got into an infinite loop!");
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return null;
	}

	@Override
	protected void process(List<String> chunks) {
		// Chunks arrive in publish order, so the text is appended in the order it was read.
		for (String s : chunks)
			textArea.append(s);
	}
	
	@Override
	protected void done() {
		try {
			if (inStreamReader != null)
				inStreamReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public JTextArea getTextArea() {
		return textArea;
	}
	
	public void setColor(Color color) {
		textArea.setForeground(color);
	}
}
