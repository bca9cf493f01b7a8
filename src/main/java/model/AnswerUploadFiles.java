package model;

import java.util.ArrayList;

/**
 * An answer that carries uploaded files beside its text.
 */
public class AnswerUploadFiles extends Answer
{
	ArrayList<String> fileNames;
	ArrayList<byte[]> files;
	
	public AnswerUploadFiles(String text, TextHistory history, ArrayList<String> fileNames, ArrayList<byte[]> files)
	{
		super(text, history);
		// Both lists are kept as passed in, not copied.
		this.fileNames = fileNames;
		this.files = files;
	}
}
