/*
 * Tests four analytics tools by calling their main methods on exam JSON files written into a JUnit
 * temporary folder, and comparing what they print. exam writes one file from the student's fields,
 * the question objects and the answer entries; history builds a Hello answer whose TextHistory has
 * chosen actions; run captures standard output while a tool runs.
 */
package analytics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs each analytics tool through its main on exam files.
 */
public class AnalyticsTest
{
	@TempDir
	Path dir;
	
	/**
	 * The one JavaCodeQuestion used by most tests; further questions are joined to it with a
	 * comma.
	 */
	static final String CODE = "{\"type\": \"JavaCodeQuestion\", \"title\": \"Hello\", \"initText\": \"class A {}\"}";
	
	String exam(String name, String id, String first, String questions, String answers) throws Exception
	{
		Path p = dir.resolve(name);
		// Keys match the model fields so Gson fills them; anonymousId is "A" plus the id, so id
		// "1" gives the A1 seen in expected output.
		Files.writeString(p, "{\"title\": \"Midterm\", \"semester\": \"2016F\", \"student\": {\"id\": \"" + id
				+ "\", \"firstName\": \"" + first + "\", \"anonymousId\": \"A" + id + "\"}, \"questions\": [" + questions
				+ "], \"answers\": {" + answers + "}}");
		return p.toString();
	}
	
	/**
	 * A history of the Hello answer with the given actions as time:offset:removed:inserted.
	 */
	static String history(String... actions)
	{
		// The text is a placeholder; initText matches CODE, so replaying the actions starts from
		// "class A {}".
		StringBuilder s = new StringBuilder("\"Hello\": {\"text\": \"unused\", \"timestamp\": 9, \"history\": {\"initText\": \"class A {}\", \"actions\": [");
		for (int i = 0; i < actions.length; i++)
		{
			// An action such as "300:0:6" has three parts and becomes a pure removal with nothing
			// inserted.
			String[] a = actions[i].split(":");
			s.append(i > 0 ? "," : "").append("{\"time\": " + a[0] + ", \"offset\": " + a[1] + ", \"removed\": " + a[2]
					+ ", \"inserted\": \"" + (a.length > 3 ? a[3] : "") + "\"}");
		}
		return s.append("]}}").toString();
	}
	
	static String run(Runnable tool)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush sends each println into the buffer, and the finally block restores System.out
		// even when the tool throws.
		System.setOut(new PrintStream(buffer, true));
		try
		{
			tool.run();
		}
		finally
		{
			System.setOut(out);
		}
		// Carriage returns are dropped so expected strings written with \n match on systems whose
		// line separator is \r\n.
		return buffer.toString().replace("\r", "");
	}
	
	@Test
	public void studentListIsSortedById() throws Exception
	{
		String b = exam("b.json", "s2", "Bob", CODE, "");
		String a = exam("a.json", "s1", "Ada", CODE, "");
		// Files are passed in the order s2, s1, so the sorted rows show ordering by id, not by
		// argument order.
		assertEquals("id,name\ns1,Ada\ns2,Bob\n", run(() -> StudentList.main(new String[] {b, a})));
	}
	
	@Test
	public void codeAnswersAreWrittenToFiles() throws Exception
	{
		String answered = exam("a.json", "1", "Ada", CODE, "\"Hello\": {\"text\": \"class A { int x; }\"}");
		String unanswered = exam("b.json", "2", "Bob", CODE, "");
		String notExam = dir.resolve("c.txt").toString();
		Files.writeString(Path.of(notExam), "not an exam");
		// A relative path from the working folder; the expected name joins semester, exam title,
		// anonymous id and question title.
		File saved = new File("code-answers/2016F.Midterm.A1.Hello.answer.txt");
		try
		{
			String out = run(() -> CodeAnswersToFiles.main(new String[] {answered, unanswered, notExam}));
			assertEquals("class A { int x; }", Files.readString(saved.toPath()));
			assertTrue(out.contains("Student answer for question Hello not found\n"), out);
			assertTrue(out.contains("Can't load exam " + notExam + "\n"), out);
			// The unreadable file is not counted, so two exams give two code questions but only
			// one answer.
			assertTrue(out.endsWith("Processed 2 exams, 2 code questions, 1 answers\n"), out);
		}
		finally
		{
			saved.delete();
			saved.getParentFile().delete();
		}
	}
	
	@Test
	public void growingHistoriesAreSplitIntoSessions() throws Exception
	{
		String tf = "{\"type\": \"TrueFalseQuestion\", \"title\": \"Q2\", \"items\": []}";
		String first = exam("a.json", "1", "Ada", CODE + "," + tf,
				history("100:9:0:x", "200:9:1:yz") + ", \"Q2\": {\"text\": \"a,b\", \"timestamp\": 50}");
		// This history repeats the first exam's two actions and adds two more; the expected rows
		// split it into sessions 100 to 200 and 300 to 400, two actions each.
		String second = exam("b.json", "1", "Ada", CODE, history("100:9:0:x", "200:9:1:yz", "300:0:6", "400:0:0"));
		String out = run(() -> ExamQuestionsToCSV2.main(new String[] {second, first}));
		// Replaying: inserting x at 9 gives "class A {x}", replacing that x with yz gives "class A
		// {yz}", then removing 6 characters at 0 gives "A {yz}".
		assertEquals("Exam,Student,QuestionName,QuestionType,QuestionPosition,StartTime,EndTime,Duration,NumActions,Content\n"
				+ "Midterm,A1,Hello,model.JavaCodeQuestion,1,100,200,100,2,class A {yz}\n"
				+ "Midterm,A1,Hello,model.JavaCodeQuestion,1,300,400,100,2,A {yz}\n"
				+ "Midterm,A1,Q2,model.TrueFalseQuestion,2,,50,,,\"a,b\"\n", out);
	}
	
	@Test
	public void teamworkSurveyGivesOneRowPerTeammate() throws Exception
	{
		// Each item names a teammate as "Name (id)", and the answer "5 4" gives one contribution
		// per item in order.
		String survey = exam("a.json", "s1001", "Ada",
				"{\"type\": \"TrueFalseQuestion\", \"title\": \"Teamwork Lab1\", \"items\": [\"Bob Smith (s1002)\", \"Cy Young (s1003)\"]}",
				"\"Teamwork Lab1\": {\"text\": \"5 4\"}");
		assertEquals("Lab,StudentID,StudentName,TeammateID,TeammateName,Contribution\n"
				+ "Lab1,s1001,Ada,s1002,Bob Smith,5\nLab1,s1001,Ada,s1003,Cy Young,4\n",
				run(() -> TeamworkSurveyToCSV.main(new String[] {survey})));
	}
}
