/*
 * Shows a JavaCodePanel in a real frame for a one-question exam written to a temporary folder,
 * then checks that editor edits reach the answer and its history, and that pressing Execute shows
 * program output or compiler errors in the "Java Output" dialog. Building the window, editing and
 * clicking run on the Swing event thread through invokeAndWait, and find walks the component tree
 * to reach the button and the text areas. Every window is disposed after each test.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import model.Answer;
import model.Exam;
import model.JavaCodeQuestion;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the code panel of an exam's Java code question in a window; needs a display.
 */
public class JavaCodePanelTest {

	@TempDir
	Path dir;
	
	JFrame frame;
	JavaCodePanel panel;
	
	void show(String code) throws Exception {
		Path file = dir.resolve("exam.json");
		// The code is spliced into the JSON unescaped, so it must not contain double quotes or
		// backslashes.
		Files.writeString(file, "{\"questions\": [{\"type\": \"JavaCodeQuestion\", \"title\": \"Q\", \"initText\": \"class A {}\"}],"
				+ " \"answers\": {\"Q\": {\"text\": \"" + code + "\"}}}");
		Exam e = Exam.loadExam(file.toString());
		JavaCodeQuestion q = (JavaCodeQuestion)e.getQuestions().get(0);
		// invokeAndWait makes panel and frame assigned before the test goes on.
		SwingUtilities.invokeAndWait(() -> {
			panel = new JavaCodePanel(q, e.getStudentAnswer(q));
			frame = new JFrame();
			frame.add(panel);
			frame.pack();
			frame.setVisible(true);
		});
	}
	
	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Disposing every window also closes output dialogs, so the next test's search finds
			// only its own.
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
	
	/**
	 * Depth-first in component order, adding matches to found and returning that same list.
	 */
	static <T extends Component> List<T> find(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				find((Container)child, type, found);
		}
		return found;
	}
	
	/**
	 * Presses Execute and waits until the output dialog's two areas hold text.
	 * @return the output and error areas' texts
	 */
	String[] execute() throws Exception {
		// The first button in depth-first order is taken as Execute.
		SwingUtilities.invokeAndWait(() -> find(panel, AbstractButton.class, new ArrayList<>()).get(0).doClick());
		// Polls every 100 ms, about 30 seconds at most.
		for (int i = 0; i < 300; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isVisible() && "Java Output".equals(((JDialog)w).getTitle())) {
					List<JTextArea> areas = find((JDialog)w, JTextArea.class, new ArrayList<>());
					String out = areas.get(0).getText(), err = areas.get(1).getText();
					// Both test programs write to the error stream, so the areas are read once it
					// holds text.
					if (!err.isEmpty())
						return new String[] {out, err};
				}
			}
		}
		throw new AssertionError("no output shown");
	}
	
	@Test
	public void editsAreRecordedInTheAnswer() throws Exception {
		show("class A {}");
		SwingUtilities.invokeAndWait(() -> {
			// With the caret at 0 this inserts at the start: "int x; class A {}"; replacing
			// characters 0 to 5 ("int x") with "enum" is a removal and an insertion, three edits
			// in all.
			panel.getCodeEditor().replaceSelection("int x; ");
			panel.getCodeEditor().select(0, 5);
			panel.getCodeEditor().replaceSelection("enum");
		});
		Answer a = panel.getAnswer();
		assertEquals("enum; class A {}", a.getText());
		assertEquals(a.getText(), a.getHistory().finalText());
		assertEquals(3, a.getHistory().size());
	}
	
	@Test
	public void executeShowsOutputAndErrors() throws Exception {
		// A public class named Hi is compiled as Hi.java; stdout gets "1\n2\n" and stderr "3" with
		// no newline.
		show("public class Hi { public static void main(String[] a) { System.out.println(1); System.out.println(2); System.err.print(3); } }");
		String[] shown = execute();
		assertEquals("1\n2\n", shown[0].replace("\r", ""));
		assertEquals("3", shown[1]);
	}
	
	@Test
	public void compileErrorsAreShown() throws Exception {
		// The compile fails, so nothing runs, the output area stays empty and the messages name
		// Hi.java.
		show("public class Hi { int x = ; }");
		String[] shown = execute();
		assertEquals("", shown[0]);
		assertTrue(shown[1].contains("Hi.java:1: error"), shown[1]);
	}
}
