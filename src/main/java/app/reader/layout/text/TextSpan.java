/*
 * Holds one laid-out line: its text plus start and end offsets in its paragraph; toString returns
 * the text, or "null" when unset.
 */
package app.reader.layout.text;

public class TextSpan {

	public int start = 0;// 在段落中开始位置
	public int end = 0;// 在段落中结尾位置
	public String text = null;// 该段的文字

	public TextSpan() {
		super();
		start = 0;
		end = 0;
	}

	public TextSpan(int start, int end, String text) {
		super();
		this.start = start;
		this.end = end;
		this.text = text;
	}

	@Override
	public String toString() {
		return "" + text;
	}

}
