package view;

import controller.JavaRunner;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import misc.Constants;

/**
 * Container to display and interact with the output of the student's
 * executed code
 */
public class JavaOutput {

	public static Dimension WINDOW_DIMENSION = new Dimension(700, 500);
	
	JDialog dialog;
	
	/**
	 * Create a new dialog for giving the student feedback on their code
	 * being executed. Also allows the student to halt the execution 
	 * while it is in progress.
	 * @param stdout The InputStream from the Java program to read from
	 * @param stderr The InputStream from the Java program to read from
	 * @param runner The controlling engine to halt execution of Java
	 */
	public JavaOutput(InputStream stdout, InputStream stderr, JavaRunner runner) {
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		p.setBackground(Constants.BACKGROUND);
		
		// Set up the stdout display
		InputStreamDisplay txtOut = new InputStreamDisplay(stdout, Color.BLACK);
		JScrollPane scrollOut = new JScrollPane(txtOut.getTextArea());
		scrollOut.setBackground(Constants.BACKGROUND);
		scrollOut.setBorder(BorderFactory.createTitledBorder("Java Output"));
		p.add(scrollOut);
		
		// Set up the stderr display
		InputStreamDisplay txtErr = new InputStreamDisplay(stderr, Color.RED);
		JScrollPane scrollErr = new JScrollPane(txtErr.getTextArea());
		scrollErr.setBackground(Constants.BACKGROUND);
		scrollErr.setBorder(BorderFactory.createTitledBorder("Java Error"));
		p.add(scrollErr);
		
		// Set up close button
		final JButton btnClose = new JButton("Close");
		btnClose.setAlignmentX(Component.CENTER_ALIGNMENT);
		// Close sends the stop action instead of hiding the dialog, and the runner decides when to
		// call closeOutput.
		btnClose.setActionCommand(JavaRunner.ACTION_STOP);
		btnClose.addActionListener(runner);
		p.add(btnClose);
		
		// Set up dialog window
		dialog = new JDialog(runner.getFrame(), "Java Output", false);
		dialog.setPreferredSize(WINDOW_DIMENSION);
		// Closing from the title bar does nothing by itself. windowClosing sends it through the
		// Close button, so both ways of closing follow the same stop path.
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowListener() {

			@Override
			public void windowOpened(WindowEvent e) { }

			@Override
			public void windowClosing(WindowEvent e) {
				btnClose.doClick();
			}

			@Override
			public void windowClosed(WindowEvent e) { }

			@Override
			public void windowIconified(WindowEvent e) { }

			@Override
			public void windowDeiconified(WindowEvent e) { }

			@Override
			public void windowActivated(WindowEvent e) { }

			@Override
			public void windowDeactivated(WindowEvent e) { }
			
		});
		
		dialog.add(p);
		dialog.pack();
		dialog.setVisible(true);
	}
	
	/**
	 * Removes this window from display
	 */
	public void closeOutput() {
		// Only disposes the window. The display workers close their readers when their streams
		// end.
		dialog.dispose();
	}

}
