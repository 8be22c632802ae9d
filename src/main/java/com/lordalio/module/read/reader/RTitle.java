/*
 * Lays out a chapter title as one Paragraph whose content is the whole title, with lines left as
 * wrapped and no justification or indent.
 */
package com.lordalio.module.read.reader;

import android.graphics.Paint;
import android.text.TextUtils;

import com.lordalio.config.ReaderConfig;
import com.lordalio.module.read.util.BreakLinesUtil;
import com.lordalio.module.read.view.ReaderView;

import java.util.List;

public class RTitle extends RText {

    public RTitle(Paint paint, String text) 
    {
        super(paint, text);
    }
    
    @Override
    public void layout(ReaderView readerView, Chapter chapter, List<Paragraph> paragraphs, int lineMaxWidth) {
        // 章节标题
        if (TextUtils.isEmpty(text)) {
            // An empty or null title adds nothing to paragraphs.
            return;
        }
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Each title line block gets the font's ascent-to-descent height, rounded up.
		int lineH = (int) Math.ceil( fm.descent - fm.ascent );
        
        Paragraph paragraph = new Paragraph();
        List<String> lines = BreakLinesUtil.breakLines(paint, text, lineMaxWidth, false );
        // A zero-height empty block leads the paragraph, so the paragraph holds three blocks more
        // than the title has lines: one before them and two after.
        LineBlock lineBlock = new LineBlock( readerView, chapter, 3, this );
        lineBlock.setHeight(0);
        lineBlock.setStr("");
        lineBlock.setPos(new float[]{ 0,0 });
        paragraph.getBlocks().add(lineBlock);
        for( int i = 0; i < lines.size(); i++ ) {
            lineBlock = new LineBlock( readerView, chapter, 3, this );
            String aline = lines.get(i);
            lineBlock.setStr( aline );
            char[] lineToCharArr = aline.toCharArray();
            lineBlock.setHeight(lineH);
            int len = aline.length();
            // As in body text, pos holds an x,y pair per character, and only the even slots are
            // written; the first x is the configured padding.
            float[] pos = new float[len * 2];
            float padding = ReaderConfig.getInstance().getPadding();
            for (int j = 0; j < len; j++) {
                if ((j * 2) % 2 == 0) {
                    pos[(j * 2)] = padding;
                    padding = paint.measureText( lineToCharArr[j] + "" );
                }
            }
            lineBlock.setPos(pos);
            paragraph.getBlocks().add(lineBlock);
        }
        
        //添加2个空行
        lineBlock = new LineBlock( readerView, chapter, 3, this );
        lineBlock.setHeight(0);
        lineBlock.setStr("");
        lineBlock.setPos(new float[]{ 0,0 });
        paragraph.getBlocks().add(lineBlock);
        lineBlock = new LineBlock( readerView, chapter, 3, this );
        lineBlock.setHeight(0);
        lineBlock.setStr("");
        lineBlock.setPos(new float[]{ 0,0 });
        paragraph.getBlocks().add(lineBlock);
        paragraph.setContent(text);
        paragraphs.add(paragraph);
    }
}
