/*
 * Prints one CSV row per answered question across the given exams: exam, anonymous student,
 * question, type, position, times, action count and escaped answer text. Answers that carry a text
 * history are not printed directly. They are grouped by their first five columns, and
 * splitSessions turns each group into rows after every exam has been read. All rows go into a
 * sorted set, so they print in text order after the header, and an identical row prints only once.
 */
package analytics;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;

import model.Answer;
import model.Exam;
import model.Question;
import model.TextHistory;

import org.apache.commons.lang3.StringEscapeUtils;

/*
 * This program scans the given exams and outputs the students' answers to each question as CSV,
 * including the answer content.
 */
public class ExamQuestionsToCSV2
{
	public static void main(String [] args)
	{
		if (args.length < 1)
		{
			System.out.println("Usage: java " + ExamQuestionsToCSV2.class.getName() + " <exam1> ... <examN>");
			System.exit(0);
		}
		
		// The map key is the first five CSV columns, so several exam files that produce the same
		// key add to one list of histories.
		TreeMap<String, ArrayList<TextHistory>> histories = new TreeMap<>();
		TreeSet<String> result = new TreeSet<>();

		System.out.println("Exam,Student,QuestionName,QuestionType,QuestionPosition,StartTime,EndTime,Duration,NumActions,Content");
		
		for (int j=0; j<args.length; j++)
		{
			String examFile = args[j];
			
			Exam e = Exam.loadExam(examFile);
			if (e != null)
			{
				int questionPosition = 0;
				
				for (Question q : e.getQuestions())
				{
					++questionPosition;
					
					Answer a = e.getStudentAnswer(q);
					if (a != null)
					{
						String csv1 = StringEscapeUtils.escapeCsv(e.getTitle()) + "," + StringEscapeUtils.escapeCsv(e.getStudent().getAnonymousId()) + "," + StringEscapeUtils.escapeCsv(q.getTitle())
							+ "," + q.getClass().getName() + "," + questionPosition;
							
						// check code history to see if we want to save this one
						TextHistory h = a.getHistory();
						if (h != null)
						{
							ArrayList<TextHistory> hList = histories.get(csv1);
							if (hList == null)
							{
								hList = new ArrayList<TextHistory>();
								histories.put(csv1, hList);
							}
							
							// Two histories count as the same when they hold the same number of
							// events, so only the first history of each size is kept for a key.
							boolean duplicate = false;
							
							for (TextHistory h2 : hList)
							{
								if (h2.size() == h.size())
								{
									duplicate = true;
								}
							}
							
							if (!duplicate)
							{
								// it wasn't used yet, so it goes on the list
								hList.add(h);
							}
							
							// Answers with a history leave here and are printed later from
							// splitSessions, so the row below is only built when the history is
							// null and its time and action columns are empty.
							continue;
						}

						// treat missing history as a full response
						String csv2 =  (h != null ? h.getTime(0) : "") + "," + (a != null ? a.getTimestamp() : "") + "," + (h != null ? h.totalTime() : "")
								+ "," + (h != null ? h.size() : "") + "," + StringEscapeUtils.escapeCsv(StringEscapeUtils.escapeJava(a.getText()));
						result.add(csv1 + "," + csv2);
					}
				}
			}
		}
		
		for (String csv1 : histories.keySet())
		{
			for (String csv2 : splitSessions(histories.get(csv1)))
			{
				result.add(csv1 + "," + csv2);
			}
		}
		
		for (String csv : result)
			System.out.println(csv);
	}
	
	
	/**
	 * Builds one CSV tail per history, taking the shortest remaining one each time; each tail
	 * covers only events after the previous tail's end time. Entries are removed as they are used,
	 * so the list passed in is empty afterwards.
	 */
	public static ArrayList<String> splitSessions(ArrayList<TextHistory> histories)
	{
		ArrayList<String> result = new ArrayList<String>();
		
		long startTime = -1;
		long endTime = 0;
		
		while (!histories.isEmpty())
		{
			// get the shortest text
			int minIndex = 0, minSize = histories.get(0).size();
			for (int i=1; i<histories.size(); i++)
			{
				int s = histories.get(i).size();
				if (s < minSize)
				{
					minSize = s;
					minIndex = i;
				}
			}
			TextHistory shortestHistory = histories.remove(minIndex);
		
			// now move the start time past where it has been rendered
			int step = 0;
	        // Skips events at or before the last reported end; startTime begins at -1, so the
	        // first history keeps events after time 0. Example: times 5, 8, 12 after an end of 8
	        // read 5, 8, 12 and stop with startTime 12 and step 3.
	        while (startTime <= endTime)
	        {
	    		startTime = shortestHistory.getTime(step);
	        	step++;
	        }
	        
	        endTime = shortestHistory.getTime(shortestHistory.size()-1);
	        
	        // The action count leaves out the step-1 skipped events, so a 10-event history with
	        // step 3 reports 8.
	        String y = "" + startTime + "," + endTime + "," + (endTime - startTime) + "," + (shortestHistory.size() - step + 1) + "," + StringEscapeUtils.escapeCsv(StringEscapeUtils.escapeJava(shortestHistory.finalText()));
	        result.add(y);
		}
		
		return result;
	}
	
}
