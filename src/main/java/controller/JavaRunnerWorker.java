package controller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingWorker;
import javax.tools.ToolProvider;

import view.JavaOutput;

/**
 * Compiles the runner's code in a fresh temporary folder and runs it as a new java process, then
 * shows its output and errors, or the compiler's messages, in a JavaOutput dialog.
 */
public class JavaRunnerWorker extends SwingWorker<Object, Object>
{
	/**
	 * Finds the first "public class Name", allowing final or abstract before class; the name is
	 * group 1.
	 */
	static final Pattern PUBLIC_CLASS = Pattern.compile("public\\s+(?:(?:final|abstract)\\s+)*class\\s+(\\w+)");
	
	JavaRunner runner;
	Process process;
	InputStream stdout, stderr;
	JavaOutput output;
	
	public JavaRunnerWorker(JavaRunner runner)
	{
		this.runner = runner;
	}

	@Override
	protected Object doInBackground() throws Exception
	{
		String code = runner.getCode();
		Matcher m = PUBLIC_CLASS.matcher(code);
		// javac accepts a public class only in a file of the same name, so code without a match is
		// saved as Main.java.
		String className = m.find() ? m.group(1) : "Main";
		
		Path dir = Files.createTempDirectory("javarunner");
		Path source = dir.resolve(className + ".java");
		Files.writeString(source, code);
		
		ByteArrayOutputStream messages = new ByteArrayOutputStream();
		int result = ToolProvider.getSystemJavaCompiler().run(null, messages, messages,
				"-d", dir.toString(), source.toString());
		
		// Shares the lock with killJava, so a kill comes either before the start, and nothing is
		// started, or after it, and finds the process to destroy.
		synchronized (this)
		{
			if (isCancelled())
				return null;
			// After a compile error the compiler's messages take the place of the error stream,
			// and stdout stays null.
			if (result != 0)
			{
				stderr = new ByteArrayInputStream(messages.toByteArray());
				return null;
			}
			// Runs the java launcher of the installation running this program.
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			process = new ProcessBuilder(java, "-cp", dir.toString(), className).start();
			stdout = process.getInputStream();
			stderr = process.getErrorStream();
		}
		return null;
	}

	@Override
	protected void done()
	{
		// A killed run gets no output dialog.
		if (!isCancelled())
			output = new JavaOutput(stdout, stderr, runner);
	}
	
	/**
	 * Ends the java process if it still runs and closes the output dialog.
	 */
	public synchronized void killJava()
	{
		cancel(false);
		if (process != null)
			process.destroyForcibly();
		if (output != null)
			output.closeOutput();
	}
}
