/*
 * Turns teamwork survey exams into CSV with one row per teammate item: the lab, the student, the
 * teammate's id and name, and the student's answer for that item.
 */
package analytics;

import java.util.ArrayList;

import model.Answer;
import model.Exam;
import model.Question;
import model.TrueFalseQuestion;

public class TeamworkSurveyToCSV
{
	public static void main(String [] args)
	{
		if (args.length < 1)
		{
			System.out.println("Usage: java " + TeamworkSurveyToCSV.class.getName() + " <exam1> ... <examN>");
			System.exit(0);
		}

		String header = "Lab,StudentID,StudentName,TeammateID,TeammateName,Contribution";
		System.out.println(header);
		
		for (int j=0; j<args.length; j++)
		{
			String examFile = args[j];
			
			Exam e = Exam.loadExam(examFile);
			if (e != null)
			{
				for (Question q : e.getQuestions())
				{
					Answer a = e.getStudentAnswer(q);
					if (a != null)
					{
						// A title such as "Teamwork Lab3" yields "Lab3"; a title that does not
						// match the pattern is used whole.
						String lab = q.getTitle().replaceAll("Teamwork (.+)", "$1");
						// Every answered question is cast to TrueFalseQuestion, and the
						// space-separated answer words pair with the items by position.
						ArrayList<String> items = ((TrueFalseQuestion)q).getItems();
						String [] answers = a.getText().split(" ");
						for (int i=0; i<items.size(); i++)
						{
							// Items are read as "Name (ID)", e.g. "Red Team (t7)" gives id t7 and
							// name Red Team.
							String teammateID = items.get(i).replaceAll(".+ \\((.+)\\)", "$1");
							String teammateName = items.get(i).replaceAll("(.+) \\(.+", "$1");
							String csv = lab + "," + e.getStudent().getId() + "," + e.getStudent().getFirstName()
								 + "," + teammateID + "," + teammateName + "," + answers[i];
							System.out.println(csv);
						}
					}
				}
			}
		}
	}
}
