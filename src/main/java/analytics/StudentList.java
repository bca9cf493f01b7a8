/*
 * Loads each exam file and prints an id,name CSV of the students found, skipping files that fail
 * to load.
 */
package analytics;

import java.util.TreeMap;

import model.Exam;

/*
 * This program outputs a simple list of students, taken from the name in exams.
 */
public class StudentList
{
	public static void main(String [] args)
	{
		if (args.length < 1)
		{
			System.out.println("Usage: java " + StudentList.class.getName() + " <exam1> ... <examN>");
			System.exit(0);
		}
		
		// Keyed by student id, so a student seen in several exams is listed once, with the name
		// from the last loaded exam, and rows print in id order.
		TreeMap<String, String> students = new TreeMap<String, String>();
		
		for (int j=0; j<args.length; j++)
		{
			String examFile = args[j];
			
			Exam e = Exam.loadExam(examFile);
			if (e != null)
			{
				students.put(e.getStudent().getId(), e.getStudent().getFirstName());
			}
		}

		System.out.println("id,name");
		for (String id : students.keySet())
		{
			System.out.println(id + "," + students.get(id));
		}
	}
}
