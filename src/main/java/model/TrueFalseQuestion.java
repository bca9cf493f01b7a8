package model;

import java.util.ArrayList;

/**
 * A question with one answer per item.
 */
public class TrueFalseQuestion extends Question
{
	/**
	 * Null when the exam file gives no items.
	 */
	ArrayList<String> items;
	
	public ArrayList<String> getItems()
	{
		return items;
	}
}
