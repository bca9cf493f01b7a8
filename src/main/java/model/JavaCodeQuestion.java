package model;

/**
 * A question answered by writing Java code, starting from the initial text.
 */
public class JavaCodeQuestion extends Question
{
	/**
	 * Filled from the "initText" field of the exam file.
	 */
	String initText;
	
	public String getInitText()
	{
		return initText;
	}
}
