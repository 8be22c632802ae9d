package org.telnorix;

import android.content.Context;

import java.util.ArrayList;

import org.telnorix.bean.SmartComposingBean;
import org.telnorix.bean.TextLineBean;
import org.telnorix.utils.Font;
import org.telnorix.utils.RandomFile;
import org.telnorix.utils.SplitString;
import org.telnorix.utils.StringUtil;

public class TextLineManager {

	/**
	 * readBytes may widen a block by this amount at most twice, so one read covers at most 24K
	 * bytes before it is trimmed to line breaks.
	 */
	private final int DATA_BLOCK_LENGTH = 8 * 1024;// 每DataBlock读取8k的text
	/**
	 * Also the trimmed length below which readBytes widens a block, and the GBK look-back window
	 * in getSplitPosition.
	 */
	private final int GBK_PRELOAD_4K = 4 * 1024;// gbk预读取4k
	/**
	 * Byte offset where the text begins; any block offset at or below it counts as the start of
	 * the file.
	 */
	public int BOM_LENGTH = 0;
	// 1: GBK, 2: Unicode, 3: UTF-8
	public int ENCODING = 3;

	public int FILE_LENGTH = 0;
	/**
	 * True once the window's earliest block reaches BOM_LENGTH; while it is false, moving backward
	 * must load another block. lastLineHasRead mirrors this for FILE_LENGTH.
	 */
	public boolean firstLineHasRead = true;// 是否已读取第一行
	public boolean lastLineHasRead = true;

	/**
	 * Lowest loaded line number and one past the highest. Lines before the jump point get negative
	 * numbers, so topLineNum only falls and bottomLineNum only rises until the next jump.
	 */
	public int topLineNum = 0;
	public int bottomLineNum = 0;
	/**
	 * The loader thread started by finishJump; it is non-null while it runs, so finishJump does
	 * not start a second one.
	 */
	private Thread getLaterDataBlock = null;

	/**
	 * Index 0 is the previous block, 1 the current and 2 the next; neighbours are attached only
	 * when their byte ranges touch.
	 */
	private DataBlock[] dataBlockArray = new DataBlock[3];
	private SplitString splitString;
	public TextReader textReader;
	public TextHelper textHelper;

	public TextLineManager(TextReader textReader) {
		this.textReader = textReader;
	}

	/**
	 * 打开文件，并取得文件长度、BOM长度和编码
	 * 
	 * @param fullPath
	 * @return 文件是否打开成功
	 */
	public boolean setFile(Context mContext, String fullPath, boolean isLocal) {
		RandomFile randomFile = RandomFile.getRandomFile(fullPath, isLocal);
		if (randomFile == null) {
			return false;
		}

		// A path ending in "umd" does not create a TxtHelper here.
		if (!fullPath.endsWith("umd")) {
			textHelper = new TxtHelper(randomFile);
			textHelper.isTxt = true;
		}
		 
		// The length, BOM and encoding are copied from the helper only after checkFile has run.
		boolean checkFile = textHelper.checkFile(mContext, fullPath);
		FILE_LENGTH = textHelper.getFileLength();
		BOM_LENGTH = textHelper.BOM_LENGTH;
		ENCODING = textHelper.ENCODING;
		return checkFile;
	}

	/**
	 * 创建分行工具。SmartComposingBean是智能排版，只有txt文件才使用
	 * 
	 * @param textViewWidth
	 * @param textFont
	 * @param smartComposingBean
	 */
	public void setSplitString(int textViewWidth, Font textFont, SmartComposingBean smartComposingBean) {
		if (textHelper.isTxt) {
			splitString = new SplitString(ENCODING, textViewWidth, textFont, smartComposingBean);
		} else {
			splitString = new SplitString(ENCODING, textViewWidth, textFont, null);
		}
	}

	/**
	 * Only clears the blocks and the reader's scroll offset; setJumpPosition sets the counters and
	 * flags afterwards.
	 */
	public synchronized void reset() {
		if (dataBlockArray[0] != null) {
			dataBlockArray[0].recycle();
			dataBlockArray[0] = null;
		}
		if (dataBlockArray[1] != null) {
			dataBlockArray[1].recycle();
			dataBlockArray[1] = null;
		}
		if (dataBlockArray[2] != null) {
			dataBlockArray[2].recycle();
			dataBlockArray[2] = null;
		}
		textReader.currentVerticalOffsetPX = 0;
	}

	/**
	 * Out of text only when the window holds the file start and index is at or before the first
	 * loaded line; the bookmark variants below leave out the boundary line itself.
	 */
	public boolean isStartOutOfTxt(int index) {
		return firstLineHasRead && (index <= topLineNum);
	}

	public boolean isEndOutOfTxt(int index) {
		return lastLineHasRead && (index >= bottomLineNum);
	}

	public boolean isBooMarkStartOutOfTxt(int index) {
		return firstLineHasRead && (index < topLineNum);
	}

	public boolean isBooMarkendOutOfTxt(int index) {
		return lastLineHasRead && (index > bottomLineNum);

	}

	public synchronized TextLineBean getTxtLine(int index) {
		TextLineBean tempTxtLine = null;
		if ((dataBlockArray[1] != null) && dataBlockArray[1].inThisDataBlock(index)) {
			tempTxtLine = dataBlockArray[1].txtLineArray.get(index - dataBlockArray[1].startLineNum);
		} else if ((dataBlockArray[2] != null) && dataBlockArray[2].inThisDataBlock(index)) {
			if ((index - dataBlockArray[2].startLineNum) < textReader.lineOfPage) {
				tempTxtLine = dataBlockArray[2].txtLineArray.get(index - dataBlockArray[2].startLineNum);
			} else {
				// 这里dataBlockArray[1]一定不为null么？应该不可能的……
				if (dataBlockArray[1].startOffset > BOM_LENGTH) {
					// 换一个dataBlock，要重新去拿上一个了
					firstLineHasRead = false;
				}
				// The old previous block is dropped, so the window now starts at the old current
				// block; the flag cleared above lets scrolling back reload the text before it.
				if (dataBlockArray[0] != null) {
					dataBlockArray[0].recycle();
				}
				dataBlockArray[0] = dataBlockArray[1];
				dataBlockArray[1] = dataBlockArray[2];
				dataBlockArray[2] = null;
				tempTxtLine = dataBlockArray[1].txtLineArray.get(index - dataBlockArray[1].startLineNum);

				// getLaterDataBlock is synchronized, so the new thread waits until this call
				// releases the lock.
				if (!lastLineHasRead) {
					// 加载下一个data
					new Thread(new Runnable() {

						@Override
						public void run() {
							getLaterDataBlock();
						}
					}).start();
				}
			}
		} else if ((dataBlockArray[0] != null) && dataBlockArray[0].inThisDataBlock(index)) {
			if ((dataBlockArray[1].startLineNum - index) < textReader.lineOfPage) {
				tempTxtLine = dataBlockArray[0].txtLineArray.get(index - dataBlockArray[0].startLineNum);
			} else {
				// The old next block is dropped, so the end of the file has to be reached again.
				if (dataBlockArray[1].endOffset < FILE_LENGTH) {
					// 换一个dataBlock，要重新去拿下一个
					lastLineHasRead = false;
				}
				if (dataBlockArray[2] != null) {
					dataBlockArray[2].recycle();
				}
				dataBlockArray[2] = dataBlockArray[1];
				dataBlockArray[1] = dataBlockArray[0];
				dataBlockArray[0] = null;
				tempTxtLine = dataBlockArray[1].txtLineArray.get(index - dataBlockArray[1].startLineNum);

				if (!firstLineHasRead) {
					// 加载上一个data
					getPreviousDataBlock();
				}
			}
		}
		return tempTxtLine;
	}

	// 先加载前一个data
	private synchronized void getPreviousDataBlock() {
		if ((dataBlockArray[1] != null) && (dataBlockArray[1].startOffset > BOM_LENGTH)) {
			DataBlock dataBlock = new DataBlock();
			dataBlock.startOffset = dataBlockArray[1].startOffset - DATA_BLOCK_LENGTH;
			dataBlock.needMakeSureStart = true;

			dataBlock.endOffset = dataBlockArray[1].startOffset;
			dataBlock.needMakeSureEnd = false;

			getSelectTxtLines(dataBlock, true);
			// Attached only if the range still ends exactly where the current block starts.
			if (dataBlockArray[1].startOffset == dataBlock.endOffset) {
				dataBlockArray[0] = dataBlock;
				int temp = dataBlockArray[1].startLineNum - dataBlockArray[0].txtLineArray.size();
				if (temp < topLineNum) {
					topLineNum = temp;
				}
				dataBlockArray[0].startLineNum = temp;

				if (dataBlockArray[0].startOffset <= BOM_LENGTH) {
					firstLineHasRead = true;
				} else {
					firstLineHasRead = false;
				}
			}
		} else {
			// There is no current block, or it already starts at the text start, so nothing lies
			// before it.
			firstLineHasRead = true;
		}
	}

	// 先加载后一个data
	private synchronized void getLaterDataBlock() {
		// Reads forward from the current end and trims the block's end back to its last line
		// break, so the bytes after it are left for the following block. Its line numbers continue
		// from the current block's last line.
		if ((dataBlockArray[1] != null) && (dataBlockArray[1].endOffset < FILE_LENGTH)) {

			DataBlock dataBlock = new DataBlock();
			dataBlock.startOffset = dataBlockArray[1].endOffset;
			dataBlock.needMakeSureStart = false;

			dataBlock.endOffset = dataBlock.startOffset + DATA_BLOCK_LENGTH;
			dataBlock.needMakeSureEnd = true;

			getSelectTxtLines(dataBlock, true);
			// Attach only if the new block still starts where block 1 ends. The methods that rotate
			// the blocks are synchronized like this one, so block 1 cannot move while the block is
			// read; the check stays as a guard, as in getPreviousDataBlock.
			if ((dataBlockArray[1] != null) && (dataBlockArray[1].endOffset == dataBlock.startOffset)) {
				dataBlockArray[2] = dataBlock;
				dataBlockArray[2].startLineNum = dataBlockArray[1].startLineNum + dataBlockArray[1].txtLineArray.size();
				int temp = dataBlockArray[2].startLineNum + dataBlockArray[2].txtLineArray.size();
				if (temp > bottomLineNum) {
					bottomLineNum = temp;
				}

				if (dataBlockArray[2].endOffset >= FILE_LENGTH) {
					lastLineHasRead = true;
				} else {
					lastLineHasRead = false;
				}
			}
		} else {
			lastLineHasRead = true;
		}
	}

	// ///////////
	// 跳转文字
	// ///////////
	public synchronized void setJumpPosition(int pos) {
		// Loads only the block at the jump point; finishJump must be called afterwards to fill in
		// its neighbours.
		reset();
		SplitPosition splitPosition = new SplitPosition();
		getSplitPosition(splitPosition, pos);
		textHelper.jumpToPosition = splitPosition.position;

		DataBlock dataBlock = new DataBlock();
		dataBlock.startOffset = splitPosition.position;
		dataBlock.needMakeSureStart = false;

		dataBlock.endOffset = dataBlock.startOffset + DATA_BLOCK_LENGTH;
		dataBlock.needMakeSureEnd = true;

		// isNewLine tells the splitter whether the first byte begins a line.
		getSelectTxtLines(dataBlock, splitPosition.isNewLine);

		dataBlockArray[1] = dataBlock;
		dataBlockArray[1].startLineNum = 0;

		topLineNum = 0;
		bottomLineNum = dataBlockArray[1].txtLineArray.size();

		if (dataBlockArray[1].startOffset <= BOM_LENGTH) {
			firstLineHasRead = true;
		} else {
			firstLineHasRead = false;
		}
		if (dataBlockArray[1].endOffset >= FILE_LENGTH) {
			lastLineHasRead = true;
		} else {
			lastLineHasRead = false;
		}
	}

	public synchronized void finishJump() {
		// The previous block is loaded again only when it is missing or does not touch the current
		// block.
		if (!firstLineHasRead && ((dataBlockArray[0] == null) || (dataBlockArray[0].endOffset != dataBlockArray[1].startOffset))) {
			getPreviousDataBlock();
		}
		if (!lastLineHasRead && (getLaterDataBlock == null) && ((dataBlockArray[2] == null) || (dataBlockArray[1].endOffset != dataBlockArray[2].startOffset))) {
			getLaterDataBlock = new Thread(new Runnable() {
				@Override
				public void run() {
					getLaterDataBlock();
					// Runs after the synchronized load returns, outside the lock.
					getLaterDataBlock = null;
				}
			});
			getLaterDataBlock.start();
		}

	}

	/**
	 * Splits the current block again with the current splitter; a first line with tabLength
	 * greater than 0 is treated as a line start.
	 */
	public synchronized void reSpliteCurrentString() {
		boolean isNewLine = false;
		if ((dataBlockArray[1] != null) && (dataBlockArray[1].txtLineArray != null) && (dataBlockArray[1].txtLineArray.size() > 0)) {
			if (dataBlockArray[1].txtLineArray.get(0).tabLength > 0) {
				isNewLine = true;
			} else {
				isNewLine = false;
			}
			// The start offset already sits on a line start, so it must not be trimmed again.
			dataBlockArray[1].needMakeSureStart = false;
			getSelectTxtLines(dataBlockArray[1], isNewLine);
		}
	}

	/**
	 * Decodes by ENCODING (1 GBK, 2 with the unicode converter, 3 UTF-8) and passes the block's
	 * start offset to the splitter; any other value splits an empty string.
	 */
	public void getSelectTxtLines(DataBlock dataBlock, boolean isNewLine) {
		byte[] getBytes;
		getBytes = readBytes(dataBlock);
		String str = "";
		// 这里的逻辑，只要是txt，都用这个转换么？如果是pdb就不能这么转了
		switch (ENCODING) {
		case 2:
			str = StringUtil.unicodebytes2string(getBytes);
			break;
		case 1:
			str = StringUtil.gbkbytes2string(getBytes);
			break;
		case 3:
			str = StringUtil.utf8bytes2string(getBytes);
			break;
		default:
			break;
		}

		try {
			dataBlock.txtLineArray = splitString.splitString(dataBlock.startOffset, str, isNewLine);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public byte[] readBytes(DataBlock dataBlock) {
		return readBytes(dataBlock, 0);
	}

	/**
	 * Clamps the range to the text, reads it, and trims it to whole lines. time counts the
	 * retries, and recursion stops once it reaches 2.
	 */
	public byte[] readBytes(DataBlock dataBlock, int time) {
		// 把读多的文字也一起返回
		byte[] newbytes = null;
		if (dataBlock.startOffset <= BOM_LENGTH) {
			dataBlock.needMakeSureStart = false;
			dataBlock.startOffset = BOM_LENGTH;
		}
		if (dataBlock.endOffset >= FILE_LENGTH) {
			dataBlock.needMakeSureEnd = false;
			dataBlock.endOffset = FILE_LENGTH;
		}
		byte[] temp = textHelper.getByte(dataBlock.startOffset, dataBlock.endOffset - dataBlock.startOffset);
		if ((temp != null) && (temp.length > 0)) {
			int start = 0;
			int end = temp.length - 1;
			// 这里是为了在换行或第一个字符从段尾还是段首后开始
			if (dataBlock.needMakeSureStart) {
				while (start < end) {
					// UTF-8 "ab\ncd": the break is at 2, so start becomes 3. For encoding 2 a
					// break counts only at an even index followed by a zero byte, and start skips
					// both bytes.
					if (((temp[start] == '\r') || (temp[start] == '\n')) && ((ENCODING != 2) || (((start % 2) == 0) && (temp[start + 1] == 0)))) {
						start += (ENCODING == 2) ? 2 : 1;
						break;
					}
					start++;
				}
			}

			if (dataBlock.needMakeSureEnd) {
				while (start < end) {
					// Scanning backward: if 10 bytes hold '\n' at index 7, end becomes 7 and the
					// break is kept; for encoding 2, end++ also keeps the zero byte after it.
					if (((temp[end] == '\n') || (temp[end] == '\r')) && ((ENCODING != 2) || (((end % 2) == 0) && ((end == temp.length - 1) || (temp[end + 1] == 0))))) {
						if (ENCODING == 2) {
							// UnicodeLE 0D 00 0A 00
							if (end < temp.length - 1) {
								end++;
							} else {
								end--;
							}
						}
						break;
					}
					end--;
				}
			}

			int startOffset = dataBlock.startOffset + start;
			int endOffset = dataBlock.startOffset + end + 1;

			// A short span is widened on the side being trimmed: the end if needMakeSureEnd is
			// set, otherwise the start.
			if ((endOffset - startOffset) < GBK_PRELOAD_4K) {
				// 如果实际文字长度太短，尝试多拿几块DataBlock
				if (dataBlock.needMakeSureEnd && (dataBlock.endOffset < FILE_LENGTH)) {
					if (time < 2) {
						dataBlock.endOffset += DATA_BLOCK_LENGTH;
						newbytes = readBytes(dataBlock, time + 1);
					}
				} else if (dataBlock.needMakeSureStart && (dataBlock.startOffset > BOM_LENGTH)) {
					if (time < 2) {
						dataBlock.startOffset -= DATA_BLOCK_LENGTH;
						newbytes = readBytes(dataBlock, time + 1);
					} else {
						start = 0;
					}
				}
			} else {
				// The trimmed offsets are stored so that neighbour blocks chain from exact break
				// positions.
				dataBlock.startOffset = startOffset;
				dataBlock.endOffset = endOffset;
			}

			// Copies the trimmed slice unless a widened retry already returned bytes.
			if (newbytes == null) {
				newbytes = new byte[dataBlock.endOffset - dataBlock.startOffset];
				System.arraycopy(temp, start, newbytes, 0, newbytes.length);
			}
		}
		return newbytes;
	}

	/**
	 * Holds one byte range [startOffset, endOffset) of the file and the lines split from it. The
	 * needMakeSure flags ask readBytes to trim that side to a line break.
	 */
	private class DataBlock {
		public int startLineNum;
		public ArrayList<TextLineBean> txtLineArray;
		public int startOffset;
		public int endOffset;
		public boolean needMakeSureStart;
		public boolean needMakeSureEnd;

		public DataBlock() {
			txtLineArray = new ArrayList<TextLineBean>();
		}

		/**
		 * 是否有某行
		 * 
		 * @param lineNum
		 *            行数
		 */
		public boolean inThisDataBlock(int lineNum) {
			// The range is half-open; an empty block matches no line.
			return (lineNum >= startLineNum) && (lineNum < startLineNum + txtLineArray.size());
		}

		/**
		 * Clears the lines but keeps the offsets.
		 */
		public void recycle() {// 主要是清空txtLineArray
			if (txtLineArray != null) {
				txtLineArray.clear();
			}
		}

		@Override
		public String toString() {
			return "DataBlock [startLineNum=" + startLineNum + ", startOffset=" + startOffset + ", endOffset=" + endOffset + ", needMakeSureStart=" + needMakeSureStart + ", needMakeSureEnd=" + needMakeSureEnd + " txtLineArray.size=" + (txtLineArray == null ? 0 : txtLineArray.size()) + "]";
		}
	}

	private class SplitPosition {
		public int position = -1;// 真实文件的起始位置
		public boolean isNewLine = false;// 真实文件的起始位置是否是一行的开始

		public SplitPosition() {
		}
	}

	/**
	 * Moves a jump offset onto a character boundary for the current encoding and records whether
	 * it begins a line.
	 */
	private void getSplitPosition(SplitPosition splitPosition, int pos) {
		/**
		 * 跳转时：计算从文件的哪个位置开始读，以及该位置是否是一行的开始
		 * pos不小于BOM_LENGTH；pos不小于FILE_LENGTH时退回到FILE_LENGTH - 300
		 */
		pos = (pos >= FILE_LENGTH) ? FILE_LENGTH - 300 : pos;
		pos = Math.max(pos, BOM_LENGTH);

		int temp = 0;
		if (pos == BOM_LENGTH) {
			splitPosition.position = BOM_LENGTH;
			splitPosition.isNewLine = true;
			return;
		}

		byte[] bytes;
		switch (ENCODING) {

		// An odd pos is moved to the next even byte, so 1001 becomes 1002. It is a line start if
		// the unit before it is LF, tab or space with a zero high byte.
		case 2: {
			temp = Math.max(pos, BOM_LENGTH);
			if (temp != ((temp / 2) * 2)) {// 奇数
				pos++;
			}

			splitPosition.isNewLine = false;
			splitPosition.position = pos;
			if (pos - 2 <= BOM_LENGTH) {
				splitPosition.isNewLine = true;
				return;
			}
			bytes = textHelper.getByte(pos - 2, 2);
			if (bytes != null) {
				if (((bytes[0] == 0x0a) || (bytes[0] == 9) || (bytes[0] == 32)) && (bytes[1] == 0)) {
					// 0x0a换行符 9tab 32空格
					splitPosition.isNewLine = true;
					return;
				}
			}

			break;
		}
		// Skips bytes whose 0x40 bit is clear (continuation bytes and bytes below 0x40), so 0x80
		// 0x80 0xE4 advances pos by 2. The scan covers at most 40 bytes.
		case 3: {
			int i = 0;
			// UTF8: 读取40个字节，找到字符的起始位置
			bytes = textHelper.getByte(pos, 40);
			if (bytes != null) {
				for (i = 0; i < bytes.length; i++) {
					temp = bytes[i] & 0xFF;
					if ((temp & 0xBF) == temp) {
						// 第二位为0的字节（单字节字符或10开头的后续字节），跳过
						continue;
					}
					break;
				}
				pos += i;
			}

			splitPosition.isNewLine = false;
			splitPosition.position = pos;
			if (pos - 1 <= BOM_LENGTH) {
				splitPosition.isNewLine = true;
				return;
			}

			// A line start if the byte before it is LF, tab or space.
			bytes = textHelper.getByte(pos - 1, 1);
			if (bytes != null) {
				if ((bytes[0] == 0x0a) || (bytes[0] == 9) || (bytes[0] == 32)) {
					// 0x0a换行符 9tab 32空格
					splitPosition.isNewLine = true;
					return;
				}
			}
			break;
		}

		// Finds the last byte below 0x80 (positive as a signed byte) in the 4K before pos. With
		// one high byte after it, bytes.length - i is 2, an even count, so pos moves forward one;
		// with two, it is 3 and pos stays.
		case 1: {
			temp = Math.max(pos - GBK_PRELOAD_4K, BOM_LENGTH);

			bytes = textHelper.getByte(temp, pos - temp);
			if (bytes != null) {
				int i = 0;
				for (i = bytes.length - 1; i >= 0; i--) {
					if (bytes[i] > 0) {
						break;
					}
				}
				// A line start only if the byte just before pos is CR or LF.
				if ((i == bytes.length - 1) && ((bytes[i] == '\r') || (bytes[i] == '\n'))) {
					splitPosition.isNewLine = true;
				} else {
					splitPosition.isNewLine = false;
				}

				if ((bytes.length - i) / 2 * 2 == (bytes.length - i)) {
					pos++;
				}
				splitPosition.position = pos;
			} else {
				splitPosition.isNewLine = false;
				splitPosition.position = pos;
			}
			break;
		}
		default:
			break;
		}
	}

	public void setSplitString(SplitString splitString) {
		this.splitString = splitString;
	}

	public SplitString getSplitString() {
		return this.splitString;
	}

	/**
	 * Releases the helper; the blocks are left as they are.
	 */
	public void destroy() {
		if (textHelper != null) {
			textHelper.destroy();
		}
	}
}
