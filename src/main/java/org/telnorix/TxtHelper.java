/*
 * Supplies a text reader with raw bytes from a RandomFile and decides which encoding and start
 * position to use. checkFile runs first and sets the inherited ENCODING, BOM_LENGTH and
 * jumpToPosition fields, either from saved reading history or by sniffing the file's first bytes.
 * getByte then serves reads, and destroy closes the file.
 */
package org.telnorix;

import android.content.Context;

import org.telnorix.api.BaseConstants;
import org.telnorix.bean.ReaderHistoryBean;
import org.telnorix.data.HistoryManagement;
import org.telnorix.utils.RandomFile;
import org.telnorix.utils.StringUtil;

public class TxtHelper extends TextHelper {
    public RandomFile randomFile = null;

    public TxtHelper(RandomFile rf) {
        randomFile = rf;
    }

    @Override
    public boolean checkFile(Context mContext, String fullPath) {
        boolean result = true;
        // A history entry wins over detection, so a reopened book resumes at its saved position
        // and encoding without the file being read here.
        ReaderHistoryBean rh = HistoryManagement.findReaderHistory(mContext, fullPath);
        if (rh == null) {
            randomFile.locate(0);
            byte[] bytes = randomFile.read(1024);
            if (bytes != null) {
                try {
                    // Fewer than three bytes makes the check fail, since the three-byte marker
                    // test indexes bytes[2].
                    if (bytes.length > 2) {
                        if (bytes[0] == -1 && bytes[1] == -2) {
                            ENCODING = BaseConstants.ENCODE_UNICODE;
                            BOM_LENGTH = 2;
                        } else if (bytes[0] == -17 && bytes[1] == -69 && bytes[2] == -65) {
                            ENCODING = BaseConstants.ENCODE_UTF8;
                            BOM_LENGTH = 3;
                        } else {
                            // With no byte-order marker, the first bytes read (up to 1024) are
                            // checked by StringUtil.isUTF8, and anything failing that check is
                            // treated as GBK.
                            ENCODING = StringUtil.isUTF8(bytes) ? BaseConstants.ENCODE_UTF8 : BaseConstants.ENCODE_GBK;
                            BOM_LENGTH = 0;
                        }
                        // Reading starts just past the marker: a 3-byte marker gives position 3,
                        // no marker gives 0.
                        jumpToPosition = BOM_LENGTH;
                    } else {
                        result = false;
                    }
                } catch (Exception ex) {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            jumpToPosition = rh.getLastReaderPosition();
            BOM_LENGTH = rh.getBom();
            ENCODING = rh.getEncoding();
        }
        return result;
    }

    @Override
    public int getFileLength() {
        return randomFile.getLength();
    }

    @Override
    public byte[] getByte(int offset, int len) {
        // Locate and read share one file pointer, so the position is set on every call rather than
        // assumed from the previous read.
        randomFile.locate(offset);
        return randomFile.read(len);
    }

    @Override
    public void destroy() {
        if (randomFile != null) {
            randomFile.close();
        }
    }
}
