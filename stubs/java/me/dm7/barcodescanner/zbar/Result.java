package me.dm7.barcodescanner.zbar;

/**
 * Stand-in for the decoded code of the me.dm7.barcodescanner (ZBar) library, which no registry
 * serves: the text the scanner read.
 */
public class Result {

	private String mContents;

	public void setContents(String contents) {
		mContents = contents;
	}

	public String getContents() {
		return mContents;
	}
}
