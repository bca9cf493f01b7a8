package model;

/**
 * The student who took an exam.
 */
public class Student
{
	/**
	 * Filled from the exam file; nothing here changes them.
	 */
	String id, firstName, anonymousId;
	
	public String getId()
	{
		return id;
	}
	
	public String getFirstName()
	{
		return firstName;
	}
	
	public String getAnonymousId()
	{
		return anonymousId;
	}
}
