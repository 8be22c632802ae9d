/*
 * Pairs a text with start and end indices; toString yields "null" while text is unset.
 */
package app.reader.layout;

public class TextLine2 {
	public int start = 0, end = 0;
	public String text = null;
	public TextLine2() {
		start = 0;
		end = 0;
	}
	@Override
	public String toString() {
		
		return "" + text;
	}
	public TextLine2(int start, int end, String text) {
		this.start = start;
		this.end = end;
		this.text = text;
	}

}
