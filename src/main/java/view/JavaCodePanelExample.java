/*
 * Loads the exam named by the first argument and, on the Swing event thread, shows a JavaCodePanel
 * for its first JavaCodeQuestion in question order, with the student's stored answer or null if
 * none. When the window closes it prints the panel's current answer text and the number of edits
 * in its history, then ends the program.
 */
package view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import model.Answer;
import model.Exam;
import model.JavaCodeQuestion;
import model.Question;

/**
 * Shows the code panel of an exam's first Java code question with the student's saved answer, and
 * prints the answer when the window closes.
 */
public class JavaCodePanelExample {

	public static void main(String[] args) {
		if (args.length < 1) {
			System.out.println("Usage: java " + JavaCodePanelExample.class.getName() + " <exam>");
			System.exit(0);
		}
		
		Exam e = Exam.loadExam(args[0]);
		if (e == null) {
			System.out.println("Can't load exam " + args[0]);
			return;
		}
		for (Question q : e.getQuestions()) {
			if (q instanceof JavaCodeQuestion) {
				// Swing components are built on the event thread, so the panel is created there;
				// the return right after means later code questions are never shown.
				SwingUtilities.invokeLater(() -> show((JavaCodeQuestion)q, e.getStudentAnswer(q)));
				return;
			}
		}
		System.out.println("No Java code question in " + args[0]);
	}
	
	private static void show(JavaCodeQuestion q, Answer a) {
		JavaCodePanel panel = new JavaCodePanel(q, a);
		JFrame frame = new JFrame(q.getTitle());
		// DISPOSE_ON_CLOSE is what makes windowClosed fire, which reads the answer after the
		// window is gone.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent ev) {
				Answer answer = panel.getAnswer();
				System.out.println(answer.getText());
				System.out.println("Edits in history: " + answer.getHistory().size());
				// The explicit exit ends the JVM here instead of waiting for other threads.
				System.exit(0);
			}
		});
		frame.add(panel);
		frame.pack();
		frame.setVisible(true);
	}
}
