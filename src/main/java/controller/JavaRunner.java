/*
 * Listens for the code panel's execute and stop commands and keeps at most one JavaRunnerWorker,
 * passing itself so the worker can read the editor's code and find the enclosing frame. Execute
 * disables the panel's execute control, and stop() kills the worker and enables it again.
 */
package controller;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import view.JavaCodePanel;

/*
 * Handles execute/stop actions from the code panel by starting or killing a background worker
 */
public class JavaRunner implements ActionListener
{
	public static String ACTION_EXECUTE = "execute";
	public static String ACTION_STOP = "stop";
	
	JavaCodePanel codePanel;
	JavaRunnerWorker runnerWorker;
	
	public JavaRunner(JavaCodePanel codePanel)
	{
		this.codePanel = codePanel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		String com = e.getActionCommand();
		
		if (ACTION_EXECUTE.equals(com))
		{
			// A run still in progress is killed before the new worker starts, so only the newest
			// worker stays referenced.
			if (runnerWorker != null)
				runnerWorker.killJava();
			
			// Execute stays disabled until stop() re-enables it.
			codePanel.enableExecute(false);
			runnerWorker = new JavaRunnerWorker(this);
			runnerWorker.execute();
		}
		else if (ACTION_STOP.equals(com))
		{
			stop();
		}
	}

	public void stop()
	{
		if (runnerWorker != null)
		{
			runnerWorker.killJava();
			runnerWorker = null;
		}
		
		codePanel.enableExecute(true);
	}
	
	public String getCode()
	{
		return codePanel.getCodeEditor().getText();
	}
	
	public Frame getFrame()
	{
		// The editor's root component must be a Frame, or this cast throws ClassCastException.
		return (Frame)SwingUtilities.getRoot(codePanel.getCodeEditor());
	}
}
