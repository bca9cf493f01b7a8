package model;

/**
 * A student's answer: its text, how it was typed (or null) and when it was given.
 */
public class Answer
{
	String text;
	TextHistory history;
	long timestamp;
	
	/**
	 * An answer made now.
	 */
	public Answer(String text, TextHistory history)
	{
		this.text = text;
		this.history = history;
		// Milliseconds since the epoch, taken when this constructor runs.
		this.timestamp = System.currentTimeMillis();
	}
	
	public String getText()
	{
		return text;
	}
	
	public TextHistory getHistory()
	{
		return history;
	}
	
	/**
	 * @return the time the answer was given, in milliseconds
	 */
	public long getTimestamp()
	{
		return timestamp;
	}
}
