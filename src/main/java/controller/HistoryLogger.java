package controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import model.TextHistory;

/**
 * Records every edit of the code editor, and every press of an Execute button as an edit that
 * changes nothing, in a text history.
 */
public class HistoryLogger implements DocumentListener, ActionListener
{
	TextHistory history;
	
	/**
	 * Starts a new history from the text shown.
	 */
	public HistoryLogger(String text)
	{
		this(new TextHistory(text));
	}
	
	/**
	 * Goes on with a saved history.
	 */
	public HistoryLogger(TextHistory history)
	{
		this.history = history;
	}
	
	public TextHistory getHistory()
	{
		return history;
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		try
		{
			// The inserted text is read back from the document, since the event gives only its
			// offset and length and the insert has already happened.
			history.add(e.getOffset(), 0, e.getDocument().getText(e.getOffset(), e.getLength()));
		}
		catch (BadLocationException ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		// A removal keeps only its length, because the removed text is no longer in the document.
		history.add(e.getOffset(), e.getLength(), "");
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		// Only the style changed, not the text.
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// An edit at offset 0 that removes and inserts nothing gives the press a time and leaves
		// the text as it is.
		history.add(0, 0, "");
	}
}
