/*
 * Builds the answer panel for a Java code question. It holds a syntax-highlighted editor, seeded
 * with either the saved answer text or the question's starting code, execute buttons at the top
 * and bottom, and buttons to reset the code or view the starting code in a separate read-only
 * dialog. Edits in the editor and clicks on either execute button both reach the history logger.
 * getAnswer returns that history along with the editor text. The panel handles its own reset and
 * show commands, and hides the starting-code dialog whenever its own showing state changes.
 */
package view;

import controller.HistoryLogger;
import controller.JavaRunner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import misc.Constants;
import misc.Util;

import model.Answer;
import model.AnswerUploadFiles;
import model.JavaCodeQuestion;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rtextarea.RTextScrollPane;

public class JavaCodePanel extends AnswerPanel
						   implements ActionListener, HierarchyListener {
	private static final long serialVersionUID = 1L;

	private static final String ACTION_SHOW_INIT_CODE = "showInitCode";
	private static final String ACTION_RESET_CODE = "resetCode";
	
	RSyntaxTextArea codeEditor;
	HistoryLogger log;
	JavaCodeQuestion question;
	ArrayList<JButton> btnUploadList, btnViewList;
	ArrayList<JLabel> lblFileNameList;
	ArrayList<byte[]> files;
	ArrayList<String> fileNames;
	JDialog initCodeDialog;
	JButton[] buttonExecute;
	
	public JavaCodePanel(JavaCodeQuestion q, Answer a) {
		question = q;
		btnUploadList = new ArrayList<JButton>();
		btnViewList = new ArrayList<JButton>();
		lblFileNameList = new ArrayList<JLabel>();
		files = new ArrayList<byte[]>();
		fileNames = new ArrayList<String>();
		
		String initText = q.getInitText();
		
		// A saved answer's text takes the place of the question's starting code; its history, when
		// present, seeds the logger, otherwise the logger starts from that text.
		if (a != null) {
			initText = a.getText();
			
			if (a.getHistory() != null)
				log = new HistoryLogger(a.getHistory());
			else
				log = new HistoryLogger(initText);
		}
		else
			log = new HistoryLogger(initText);
		
		// Set up "show initial code" button
		JButton btnShowInitCode = new JButton("Show Initial Code");
		btnShowInitCode.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnShowInitCode.setActionCommand(ACTION_SHOW_INIT_CODE);
		btnShowInitCode.addActionListener(this);
		
		// Set up "reset code" button
		JButton btnResetCode = new JButton("Reset Code");
		btnResetCode.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnResetCode.setActionCommand(ACTION_RESET_CODE);
		btnResetCode.addActionListener(this);
		
		// Set up text area
		codeEditor = new RSyntaxTextArea(
				Util.boundValue(10, Util.countLines(initText), 40), 60);
		codeEditor.setSyntaxEditingStyle("text/java");
		Util.scaleFont(codeEditor, Constants.FONT_SCALE);
		codeEditor.setAntiAliasingEnabled(true);
		codeEditor.setLineWrap(true);
		codeEditor.setTabsEmulated(true);
		codeEditor.setTabSize(4);
		// The text is set before the logger is registered below, so loading it sends no document
		// events to the logger.
		codeEditor.setText(initText);
		// Puts the caret at the start of the code, whatever position setText left it in.
		codeEditor.setCaretPosition(0);
		codeEditor.getDocument().addDocumentListener(log);
		RTextScrollPane scrCodePane = new RTextScrollPane(codeEditor);
		
		// Set up ActionListeners for the execute buttons
		JavaRunner runner = new JavaRunner(this);
		
		JButton btnExecuteTop = new JButton("Execute Code");
		btnExecuteTop.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnExecuteTop.setActionCommand(JavaRunner.ACTION_EXECUTE);
		// Each execute button notifies both the logger and the runner with the same action
		// command.
		btnExecuteTop.addActionListener(log);
		btnExecuteTop.addActionListener(runner);
		
		JButton btnExecuteBottom = new JButton("Execute Code");
		btnExecuteBottom.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnExecuteBottom.setActionCommand(JavaRunner.ACTION_EXECUTE);
		btnExecuteBottom.addActionListener(log);
		btnExecuteBottom.addActionListener(runner);
		
		// Kept together so enableExecute can switch both buttons at once.
		buttonExecute = new JButton[]{btnExecuteTop, btnExecuteBottom};
		
		// Put the buttons into panels
		JPanel topCodeButtonPanel = new JPanel();
		topCodeButtonPanel.setBackground(Constants.BACKGROUND);
		topCodeButtonPanel.add(btnExecuteTop);
		topCodeButtonPanel.add(btnShowInitCode);
		topCodeButtonPanel.add(btnResetCode);
		
		JPanel bottomCodeButtonPanel = new JPanel();
		bottomCodeButtonPanel.setBackground(Constants.BACKGROUND);
		bottomCodeButtonPanel.add(btnExecuteBottom);
		
		// Add components to the panel
		this.setLayout(new BorderLayout());
		this.add(topCodeButtonPanel, BorderLayout.PAGE_START);
		this.add(scrCodePane, BorderLayout.CENTER);
		this.add(bottomCodeButtonPanel, BorderLayout.PAGE_END);
		
		// Initialize the dialog for showing initial code
		initializeInitCodeDialog();
		
		// Lets hierarchyChanged hide the starting-code dialog when this panel is shown or hidden.
		this.addHierarchyListener(this);
	}
	
	/**
	 * Gets the text editor containing the student's code
	 * @return The text editor with the student's code
	 */
	public JTextComponent getCodeEditor() {
		return codeEditor;
	}
	
	@Override
	public Answer getAnswer() {
		// Builds a new answer each call from the current editor text, the logger's history, and
		// the fileNames and files lists.
		return new AnswerUploadFiles(codeEditor.getText(), log.getHistory(),
						fileNames, files);
	}

	@Override
	public void enableInput(boolean enabled) {
		// Only the editor changes; the execute, reset and show buttons keep their state.
		codeEditor.setEnabled(enabled);
	}
	
	public void enableExecute(boolean enabled) {
		for (JButton b : buttonExecute)
			b.setEnabled(enabled);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String com = e.getActionCommand();
		
		// Commands other than reset and show are ignored here, since execute clicks are handled by
		// the logger and runner.
		if (com.equals(ACTION_RESET_CODE)) {
			int confirm = JOptionPane.showConfirmDialog(this,
					"Reset the code to its initial state?",
					"Reset Code", JOptionPane.YES_NO_OPTION);
			
			// Reset restores the question's starting code, not a saved answer's text, and because
			// it goes through the document the logger's listener sees the change.
			if (confirm == JOptionPane.YES_OPTION)
				codeEditor.setText(question.getInitText());
		}
		else if (com.equals(ACTION_SHOW_INIT_CODE)) {
			showInitCode();
		}
	}
	
	/**
	 * Sets up the dialog containing a read-only copy of the initial code
	 */
	private void initializeInitCodeDialog() {
		// Created once with no owner frame and reused each time showInitCode runs.
		initCodeDialog = new JDialog((Frame)null,
				"Initial Code: " + question.getTitle());
		
		String initText = question.getInitText();
		int rows = Util.boundValue(10, Util.countLines(initText), 40);
		// The column count follows the longest line of the starting code, passed to boundValue
		// with 40 and 80.
		int cols = Util.boundValue(40, Util.maxLineLength(initText), 80);
		
		RSyntaxTextArea codeArea = new RSyntaxTextArea(rows, cols);
		// Copies the editor's style, so codeEditor must already exist when this runs, as it does
		// at the end of the constructor.
		codeArea.setSyntaxEditingStyle(codeEditor.getSyntaxEditingStyle());
		Util.scaleFont(codeArea, Constants.FONT_SCALE);
		codeArea.setEditable(false);
		codeArea.setHighlightCurrentLine(false);
		codeArea.setAntiAliasingEnabled(true);
		codeArea.setLineWrap(true);
		codeArea.setText(initText);
		RTextScrollPane scrCodePane = new RTextScrollPane(codeArea);
		
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Hides rather than disposes, so the same dialog can be shown again.
				initCodeDialog.setVisible(false);
			}
		});
		
		JPanel p = new JPanel();
		p.setBackground(Constants.BACKGROUND);
		p.add(closeButton);
		
		initCodeDialog.setLayout(new BorderLayout());
		initCodeDialog.add(scrCodePane, BorderLayout.CENTER);
		initCodeDialog.add(p, BorderLayout.PAGE_END);
		initCodeDialog.pack();
	}
	
	/**
	 * Pops up the initial code dialog to show to the user
	 */
	private void showInitCode() {
		// Re-centred on the panel each time it opens.
		initCodeDialog.setLocationRelativeTo(this);
		initCodeDialog.setVisible(true);
	}

	@Override
	public void hierarchyChanged(HierarchyEvent e) {
		if (initCodeDialog != null) {
			// The SHOWING_CHANGED bit is set both when the panel appears and when it disappears,
			// so either change hides the dialog.
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) > 0)
				initCodeDialog.setVisible(false);
		}
	}
}
