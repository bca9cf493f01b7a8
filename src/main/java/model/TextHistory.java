package model;

import java.util.ArrayList;

/**
 * How a text was typed: the text it started from and the timestamped edits made to it, in order.
 */
public class TextHistory
{
	/**
	 * One edit: at the offset, the number of characters removed, then the text inserted. An edit
	 * may change nothing.
	 */
	static class Action
	{
		long time;
		int offset, removed;
		String inserted;
	}
	
	String initText;
	ArrayList<Action> actions = new ArrayList<Action>();
	
	public TextHistory(String initText)
	{
		this.initText = initText;
	}
	
	/**
	 * Records an edit made now.
	 */
	public void add(int offset, int removed, String inserted)
	{
		Action a = new Action();
		// Milliseconds since the epoch; totalTime subtracts these.
		a.time = System.currentTimeMillis();
		a.offset = offset;
		a.removed = removed;
		a.inserted = inserted;
		actions.add(a);
	}
	
	/**
	 * @return the number of edits
	 */
	public int size()
	{
		return actions.size();
	}
	
	public long getTime(int i)
	{
		return actions.get(i).time;
	}
	
	/**
	 * @return the time from the first edit to the last, 0 without edits
	 */
	public long totalTime()
	{
		// Takes the first and last edits as the earliest and latest; one edit gives 0.
		return actions.isEmpty() ? 0 : getTime(size() - 1) - getTime(0);
	}
	
	/**
	 * @return the starting text with every edit applied in order
	 */
	public String finalText()
	{
		StringBuilder text = new StringBuilder(initText);
		for (Action a : actions)
			text.replace(a.offset, a.offset + a.removed, a.inserted);
		return text.toString();
	}
}
