package app.reader.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Paint;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The line-breaking rules alone, which need no application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LineWrapperTest {

    @Test
    public void splitsParagraphsWithIndent() {
        assertEquals(Arrays.asList("　　第一段", "　　第二段", "　　第三段"),
                LineWrapper.splitParagraphs("第一段\n  第二段\r\n　第三段\n"));
    }

    @Test
    public void wrapsAtWidthAndKeepsMarkWithItsCharacter() {
        Paint paint = new Paint();
        paint.setTextSize(40);
        float w = paint.measureText("一");
        // a line holds three characters; the fourth starts the next line
        assertEquals(Arrays.asList("一二三", "四五"), LineWrapper.wrapText(paint, "一二三四五", w * 3.5f, false));
        // a mark past the edge takes the character before it onto the next line
        assertEquals(Arrays.asList("一二", "三。四"), LineWrapper.wrapText(paint, "一二三。四", w * 3.5f, false));
        // a mark that overflows by less than a third of its width hangs past the edge, leaving no empty line
        assertEquals(Arrays.asList("一二三。"), LineWrapper.wrapText(paint, "一二三。", w * 3.8f, false));
        // on a later line too, a run of marks never hangs: it takes the character before it along
        assertEquals(Arrays.asList("一二三", "四五", "六。」", "七八"), LineWrapper.wrapText(paint, "一二三四五六。」七八", w * 3.8f, false));
        // with plain breaking the mark alone moves
        assertEquals(Arrays.asList("一二三", "。四"), LineWrapper.wrapText(paint, "一二三。四", w * 3.5f, true));
    }
}
