package model;

/**
 * A question of an exam; an exam file names its subclass by "type".
 */
public abstract class Question
{
	/**
	 * Also the key of the question's answer in the exam file.
	 */
	String title;
	
	public String getTitle()
	{
		return title;
	}
}
