package model;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;

/**
 * A saved exam: one JSON object holding the student, the questions and the answers keyed by
 * question title. Each question names its class in this package by "type".
 */
public class Exam
{
	String title, semester;
	Student student;
	ArrayList<Question> questions;
	HashMap<String, Answer> answers;
	
	/**
	 * @return the exam in the file, or null when it can't be read or parsed
	 */
	public static Exam loadExam(String fileName)
	{
		// Gson can't build the abstract Question, so "type" names the class in package model, e.g.
		// "JavaCodeQuestion" gives model.JavaCodeQuestion.
		JsonDeserializer<Question> byType = (json, type, context) -> {
			try
			{
				String name = json.getAsJsonObject().get("type").getAsString();
				// This adapter is registered for Question itself only, so deserializing the
				// concrete class doesn't come back here.
				return context.deserialize(json, Class.forName("model." + name));
			}
			catch (ClassNotFoundException | RuntimeException e)
			{
				// A missing or unknown type fails the whole file, and loadExam returns null.
				throw new JsonParseException("Unknown question " + json, e);
			}
		};
		Gson gson = new GsonBuilder().registerTypeAdapter(Question.class, byType).create();
		
		try (Reader r = new FileReader(fileName))
		{
			return gson.fromJson(r, Exam.class);
		}
		catch (Exception e)
		{
			// Any failure, a missing file included, gives null and prints nothing.
			return null;
		}
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getSemester()
	{
		return semester;
	}
	
	public Student getStudent()
	{
		return student;
	}
	
	/**
	 * @return the questions in the exam's order
	 */
	public ArrayList<Question> getQuestions()
	{
		return questions;
	}
	
	/**
	 * @return the student's answer to the question, or null when there is none
	 */
	public Answer getStudentAnswer(Question q)
	{
		// Answers are keyed by title, so questions sharing a title share one answer.
		return answers == null ? null : answers.get(q.getTitle());
	}
}
