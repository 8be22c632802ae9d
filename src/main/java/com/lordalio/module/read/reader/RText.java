/*
 * Lays out, paginates and draws one run of body text measured with a given Paint. layout() splits
 * the text into paragraphs and wrapped lines and turns each line into a LineBlock with
 * per-character x positions, stretching the gaps so that every line except a paragraph's last
 * fills the width. measureSize() instead wraps the text with WordParser and appends Page entries
 * to the inherited pages list, returning a Page that marks where the next element may start.
 * draw() paints the lines stored on the pages whose index matches. ReaderConfig supplies line
 * space, paragraph space and padding.
 */
package com.lordalio.module.read.reader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.lordalio.config.ReaderConfig;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.lordalio.module.read.util.BreakLinesUtil;
import com.lordalio.module.read.view.ReaderView;
import com.belsara.gluepudding.util.StringUtil;

import java.util.List;
import java.util.Vector;

public class RText extends RElement 
{
    public Paint paint;

    public String text = "";

    public RText(Paint paint, String text) {
        this.setText(paint, text);
    }

    /**
     * Joins each TxtLine's string form, each one prefixed by a tab and ended by a newline;
     * toString uses it to dump a page.
     */
    private String merge(Vector<TxtLine> v) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < v.size(); i++)
        {
            sb.append("\t");
            sb.append(v.get(i));
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * 递归去掉最后的段尾空白
     * 
     * @param lineBlocks
     */
    private void removeLastBlank(List<LineBlock> lineBlocks) {
        LineBlock last = lineBlocks.get(lineBlocks.size() - 1);
        if (StringUtil.isBlank(last.getStr())) {
            lineBlocks.remove(lineBlocks.size() - 1);
            removeLastBlank(lineBlocks);
        }
    }

    @Override
    public void draw(Canvas canvas, int pageIndex) {
        Paint p = paint;
        Paint.FontMetrics fm = p.getFontMetrics();
        // Line height is the font's ascent-to-descent span rounded up; with ascent -20 and descent
        // 5 it is 25.
        int h = (int) Math.ceil(fm.descent - fm.ascent);
        for (int i = 0; i < pages.size(); i++) {
            Page page = pages.get(i);
            if (page.index == pageIndex) {
                int top = page.top;
                Object obj = page.data;
                if (obj != null && obj instanceof Vector<?>) {
                    Vector<TxtLine> v = (Vector<TxtLine>) page.data;
                    for (int j = 0; j < v.size(); j++) {
                        TxtLine line = v.get(j);
                        // drawText takes the baseline as y, so top + h puts the baseline one line
                        // height below the line's top; with h 25 and line space 10, baselines fall
                        // at top+25, top+60, top+95.
                        canvas.drawText(line.str, 0, top + h, p);
                        top += h + ReaderConfig.getInstance().getLineSpace();
                    }
                }
            }
        }
    }

    public Paint getPaint() {
        return paint;
    }

    public String getText() {
        return text;
    }
    
    /**
     * True for the ASCII comma, period, question and exclamation marks, their full-width forms and
     * the ellipsis character.
     */
    public boolean isQuote(char c){
        if(c==','||c=='.'||c=='?'||c=='!'||c=='，'||c=='。'||c=='？'||c=='！'||c=='…'){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void layout(ReaderView readerView, Chapter chapter,
            List<Paragraph> paragraphs, int lineMaxWidth) {
        // 直接填充
        if(!TextUtils.isEmpty(text)){
            // One wide character's measured width is the indent unit, and it is also the height
            // given to every line block below.
            int blankWidth = (int) paint.measureText("啊");//中文空格宽度
            List<String> paras = BreakLinesUtil.breakParagraph(text);
			int pcount = paras.size();
			String last = paras.get(pcount-1);
			//以空内容结尾时，去除最后那个空内容
			if (StringUtil.isBlank(last)) {
				pcount = pcount - 1;
			}
            boolean useAlibabaFont = TangYuanSharedPrefUtils.getInstance().getFontType().contains("alibaba");//使用阿里巴巴PuHui字体
            // Negative height: the block added after each paragraph pulls the next one up by a
            // quarter of the line space, truncated toward zero, so line space 10 gives -2.
            int  paragraphSpace = -ReaderConfig.getInstance().getLineSpace() / 4;//分段空白
            for( int m = 0; m < pcount; m++ ) {
                Paragraph paragraph = new Paragraph();
                String paragraphStr = paras.get(m);
                // Blank paragraphs produce no Paragraph, so only paragraphs with content are
                // added.
                if (!StringUtil.isBlank(paragraphStr)){
                    paragraph.setContent(paragraphStr);
	                List<String> lines = BreakLinesUtil.breakLines(paint, paragraphStr, lineMaxWidth, false);
	                int lcount = lines.size();
	                for( int i = 0; i < lcount; i++ ) {
	                    LineBlock lineBlock = new LineBlock(readerView, chapter, 2, this);
	                    String aline = lines.get(i);
	                    char[] lineToCharArr = aline.toCharArray();
	                    lineBlock.setHeight(blankWidth);
	                    lineBlock.setStr(aline);
	                    int len = aline.length();
	                    int len_1 = len - 1;
	                    char lastChar = lineToCharArr[len_1];
	                    boolean isNeedHandler = StringUtil.isNeedHandler( lastChar );
	                    // pos holds an x,y pair per character; only the even (x) slots are written
	                    // below, and the odd slots stay 0.
	                    float[] pos = new float[len * 2];
	                    float lineWidth = paint.measureText(aline);
	                    if (i == 0 && useAlibabaFont) {
	                        lineWidth += blankWidth;//使用阿里巴巴普惠字体时，首行宽度多加一个空格的宽度
	                    }
	                    float emptyWidth = (lineMaxWidth - lineWidth);
	                    // When StringUtil.isNeedHandler accepts the last character, part of its
	                    // width joins the slack (a quarter for the two listed marks, half
	                    // otherwise), so the gaps widen and the line ends that much further right.
	                    if( isNeedHandler ) {
	                        float w = paint.measureText(lastChar+"");//当前行最后一个字符宽度
	                        //增加行尾已知标点占位
	                        if( lastChar == '？' || lastChar == '‘' ) {
	                            emptyWidth += w / 4;
	                        }else {
	                            emptyWidth += w / 2;
	                        }
	                    }
	                    float diff = 0f;
	                    // The slack is shared among the len-1 gaps; on a first line, characters 0
	                    // and 1 sit at fixed positions, so two gaps are excluded. Example: width
	                    // 300, measured 280, 11 characters on a middle line gives 20 / 10 = 2
	                    // extra pixels per gap.
	                    if (i == 0) {
	                        diff = emptyWidth / (len_1-2);//计算两个空格
	                    } else {
	                        diff = emptyWidth / len_1;
	                    }
	                    float padding = ReaderConfig.getInstance().getPadding();
	                    float charWidth = paint.measureText("啊");//行首空两格
	                    if (i == lcount - 1) {
	                        diff = 0f;
	    					lineBlock.setWidth((int) lineWidth);//最后一行字间距设为0,居左显示,block将绘制实际字宽
	                    } else if (i == 0) {
	                        lineBlock.setWidth((int) (lineMaxWidth - padding * 2 - charWidth * 2));//设置第一行block宽度
	                    } else {
	                        lineBlock.setWidth((int) (lineMaxWidth - padding * 2));//留白2 * padding
	                    }
	                    // On a first line, characters 0 and 1 go at padding and padding +
	                    // charWidth, and the loop then starts character 2 at padding + 2 *
	                    // charWidth, adding its width plus diff for each step.
	                    int iChar = 0;
	                    if (i == 0){
	                        //行首空两格并扣除2格的空白宽度
	                        pos[0] = padding;//避开行首空两格
	                        pos[2] = padding + charWidth;
	                        padding = pos[2] + charWidth;
	                        iChar = 2;
	                    }
	                    for (int j = iChar; j < len; j++) {
	                        if ((j * 2) % 2 == 0) {
	                            pos[(j * 2)] = padding;
	                            padding += paint.measureText( lineToCharArr[j]+"" ) + diff;
	                        }
	                    }
	                    lineBlock.setPos(pos);
	                    paragraph.getBlocks().add(lineBlock);
	                }

	                //非最后一段时，段尾添加分段空白
	                if (m < pcount - 1) {
	                    LineBlock lineBlock = new LineBlock(readerView, chapter, 2, this);
	                    lineBlock.setPos(new float[]{ 0,0 });
	                    lineBlock.setHeight(paragraphSpace);
	                    lineBlock.setStr("");
	                    paragraph.getBlocks().add(lineBlock);
	                }
                    paragraphs.add(paragraph);
                }
            }
        }
    }

    /**
     * Wraps the whole text at Page.PAGEWIDTH and hands the lines out to pages starting from sp; a
     * null or empty wrap leaves pages untouched and returns sp itself.
     */
    @Override
    public Page measureSize(Page sp) {
        TxtLine lines[] = WordParser.parse(0, text, Page.PAGEWIDTH, paint);
        if( lines == null || lines.length == 0 ) {
            return sp;
        }
        Page p;
        Paint fp = paint;
        Paint.FontMetrics fm = fp.getFontMetrics();
        int h = (int) Math.ceil(fm.descent - fm.ascent);
        Vector<TxtLine> current = new Vector<TxtLine>();
        int linespace = ReaderConfig.getInstance().getLineSpace();
        int paragraphSpace = ReaderConfig.getInstance().getParagraphSpace();
        
        // Of the three starting cases, the first two move the caller's sp to the next index with
        // top and bottom reset, and the second also records an empty page entry; the third starts
        // below a paragraph gap unless the page is still empty.
        if (sp.top + h > Page.PAGEHEIGHT) { // 当前页无法容纳
            sp.index++;
            sp.bottom = sp.top = 0;
            p = sp.duplicate();
        }else if (sp.top + h + paragraphSpace > Page.PAGEHEIGHT) { // 该段落前无法留足间距
            Page p_ed = sp.duplicate();
            p_ed.top = Page.PAGEHEIGHT - h;
            p_ed.data = new Vector<TxtLine>();
            sp.index++;
            sp.bottom = sp.top = 0;
            pages.add(p_ed);
            p = sp.duplicate();
        }else{
            p = sp.duplicate();// 该段落前可以容纳
            p.top += (p.top == 0 ? 0 : paragraphSpace);
            p.bottom = p.top;
        }
        int remain = Page.PAGEHEIGHT - p.top;// 计算剩余空间
        for (int i = 0; i < lines.length; i++) {
            if (remain > h) {
                current.add(lines[i]);
                remain -= h + linespace;               
                p.bottom += h + linespace;
            }//当前页没有足够空间容纳当前行
            else {                
                // The closed page keeps the lines gathered so far; the line that did not fit
                // becomes the next page's first line, already counted in its bottom.
                p.data = current;
                pages.add(p);
                current = new Vector<TxtLine>();
                current.add(lines[i]);
                p = p.duplicate();
                p.index++;
                p.data = null;
                p.top = 0;                
                p.bottom = h + linespace;                
                remain = Page.PAGEHEIGHT - (h + linespace);
            }
        }
        p.data = current;
        pages.add(p);
        // The returned page has no data and its top at the last page's bottom, so the next element
        // continues directly below this text.
        Page pp = p.duplicate();
        pp.data = null;
        pp.top = p.bottom;
        return pp;
    }

    public void setText(Paint paint, String text) {
        this.paint = paint;
        this.text = text;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pages.size(); i++) {
            Page p = pages.get(i);
            Vector<TxtLine> v = (Vector<TxtLine>) p.data;
            sb.append("第 " + p.index + " 页\n");
            sb.append(merge(v));
        }
        return sb.toString();
    }

}
