/*
 * Loads each exam file named on the command line and writes the student's answer to every
 * JavaCodeQuestion into its own text file under a code-answers directory. Exams that fail to load
 * and code questions without an answer are reported on standard output and skipped, and totals are
 * printed at the end.
 */
package analytics;

import java.io.File;

import misc.Util;

import model.Answer;
import model.Exam;
import model.JavaCodeQuestion;
import model.Question;

public class CodeAnswersToFiles
{
	public static void main(String [] args)
	{
		if (args.length < 1)
		{
			System.out.println("Usage: java " + CodeAnswersToFiles.class.getName() + " <exam1> ... <examN>");
			System.exit(0);
		}

		int numExams = 0, numQuestions = 0, numAnswers = 0;
		
		// iterate over exams
		for (String examFileName : args)
		{
			Exam e = Exam.loadExam(examFileName);
			if (e != null)
			{
				++numExams;
				
				// create a directory to store the code
				File outdir = new File("code-answers");
				// The directory is relative to the working directory and is checked once per
				// loaded exam, so later exams reuse it.
				if (!outdir.exists())
					outdir.mkdir();
				
				for (Question q : e.getQuestions())
				{
					if (q instanceof JavaCodeQuestion)
					{
						// Counted before the answer lookup, so code questions with no answer raise
						// this count but not numAnswers.
						++numQuestions;
						
						// get the student's answer
						Answer a = e.getStudentAnswer(q);
						if (a == null)
						{
							System.out.println("Student answer for question " + q.getTitle() + " not found");
							continue;
						}
						++numAnswers;
						
						// write the student's answer to a file
						String outfile = outdir + "/" + e.getSemester() + "." + e.getTitle() + "." + e.getStudent().getAnonymousId() + "." + q.getTitle() + ".answer.txt";
						// The name joins semester, exam title, anonymous student id and question
						// title, e.g. code-answers/S1.Final.x7.Q3.answer.txt.
						System.out.println("Saving " + outfile);
						Util.saveString(a.getText(), outfile);
					}
				}
			}
			else
			{
				System.out.println("Can't load exam " + examFileName);
			}
		}
		
		// show how many exams processed
		System.out.println("Processed " + numExams + " exams, " + numQuestions + " code questions, " + numAnswers + " answers");
	}
}
