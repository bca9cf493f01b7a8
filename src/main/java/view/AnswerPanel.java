package view;

import javax.swing.JPanel;

import model.Answer;

/**
 * Panel on which the student gives the answer to one question.
 */
public abstract class AnswerPanel extends JPanel {
	/**
	 * Kept fixed so serialized panels keep one class version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @return the answer as it stands in the panel
	 */
	public abstract Answer getAnswer();

	/**
	 * Lets the student change the answer, or stops it.
	 */
	public abstract void enableInput(boolean enabled);
}
