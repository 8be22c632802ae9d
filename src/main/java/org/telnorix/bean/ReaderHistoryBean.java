/*
 * Stores the reading record for one book, identified by its full path. getBytes writes the fields
 * in a fixed order with DataOutputStream. getReaderHistory reads that layout back, and if it
 * fails, retries an older layout that has no book name, cover or last read file. Equality depends
 * only on fullPath.
 */
package org.telnorix.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ReaderHistoryBean {
    /**
     * Not part of the byte layout, so it returns to 1 after a round trip.
     */
    private int id = 1;
    private String fullPath = "";
    private boolean locked = false;// 是否加密
    private int bom = 0;

    private int lastReaderPosition = 0;
    /**
     * Serialized as a single byte and read back signed, so only values from -128 to 127 survive a
     * round trip; 200 comes back as -56.
     */
    private int encoding = 1;

    private long fileSize = 0;// 文件的总长度（本地文本文件）
    /**
     * setPercent and getPercent use this same field, so a percent and a document size overwrite
     * each other.
     */
    private long docmentSize = 0;// 实际文档的大小;
    /**
     * Defaults to the time the bean is built, until a stored value replaces it.
     */
    private long lastUpdateTime = System.currentTimeMillis();

    private String password = "";// 加解密密码

    private String bookName = "";
    private String bookCover = "";
    private String lastReadFile = "";
    private String author = "";
    private String publish = "";
    private String describe = "";

    /**
     * bookid and publish, like id, are not part of the byte layout.
     */
    private int chapterCount = -1;//章节数
    private String bookid = "-1";


    public ReaderHistoryBean() {
    }

    public ReaderHistoryBean(String fullpath, long filesize, int encode) {
        fullPath = fullpath;
        fileSize = filesize;
        encoding = encode;

        // Starts out equal to the file size.
        docmentSize = filesize;
    }

    public ReaderHistoryBean(String fullpath) {
        fullPath = fullpath;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }


    /**
     * The argument is cast without a type check, so it must be a ReaderHistoryBean. A null
     * argument or a null fullPath on this bean gives false.
     */
    @Override
    public boolean equals(Object history) {
        boolean result = false;
        if (history != null && fullPath != null) {
            result = this.fullPath.equals(((ReaderHistoryBean) history)
                    .getFullpath());
        }
        return result;
    }

    /**
     * The write order here must match the read order in getReaderHistory exactly. Null strings are
     * written as "" and come back as "". writeUTF fails on a string longer than 65535 encoded
     * bytes, and then this method returns null.
     */
    public byte[] getBytes() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            if (fullPath != null) {
                dos.writeUTF(fullPath);
            } else {
                dos.writeUTF("");
            }
            dos.writeLong(fileSize);

            if (bookName != null) {
                dos.writeUTF(bookName);
            } else {
                dos.writeUTF("");
            }

            if (bookCover != null) {
                dos.writeUTF(bookCover);
            } else {
                dos.writeUTF("");
            }

            if (lastReadFile != null) {
                dos.writeUTF(lastReadFile);
            } else {
                dos.writeUTF("");
            }

            dos.writeLong(docmentSize);
            dos.writeByte(encoding);
            if (password != null) {
                dos.writeUTF(password);
            } else {
                dos.writeUTF("");
            }
            if (author != null) {
                dos.writeUTF(author);
            } else {
                dos.writeUTF("");
            }
            if (describe != null) {
                dos.writeUTF(describe);
            } else {
                dos.writeUTF("");
            }
            dos.writeBoolean(locked);
            dos.writeInt(lastReaderPosition);

            dos.writeInt(bom);
            dos.writeLong(lastUpdateTime);
            dos.writeInt(chapterCount);
            // DataOutputStream writes straight through to the byte stream, so the array is
            // complete before either stream is closed.
            byte[] data = baos.toByteArray();
            dos.close();
            baos.close();
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * data must be non-null, because the stream is built from it before any fallback can run.
     */
    public static final ReaderHistoryBean getReaderHistory(byte[] data) {
        ReaderHistoryBean his = new ReaderHistoryBean();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            // Reads the fields in the same order getBytes wrote them; a short array raises
            // EOFException, which sends control to the older layout.
            his.setFullpath(dis.readUTF());
            his.setFilesize(dis.readLong());
            his.setBookName(dis.readUTF());
            his.setBookCover(dis.readUTF());
            his.setLastReadFile(dis.readUTF());

            his.setDocmentsize(dis.readLong());
            his.setEncoding(dis.readByte());
            his.setPassword(dis.readUTF());
            his.setAuthor(dis.readUTF());
            his.setDescribe(dis.readUTF());
            his.setLocked(dis.readBoolean());
            his.setLastReaderPosition(dis.readInt());
            his.setBom(dis.readInt());
            his.setUpdatetime(dis.readLong());

            his.setChapterCount(dis.readInt());

            dis.close();
            bais.close();
        } catch (IOException e) {
            // 按旧格式（无书名、封面和最后阅读文件）重新解析
            try {
                // Starts from a new bean so that no field set by the failed attempt survives into
                // the fallback result.
                his = new ReaderHistoryBean();
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                his.setFullpath(dis.readUTF());
                his.setFilesize(dis.readLong());
                his.setDocmentsize(dis.readLong());
                his.setEncoding(dis.readByte());
                his.setPassword(dis.readUTF());
                his.setAuthor(dis.readUTF());
                his.setDescribe(dis.readUTF());
                his.setLocked(dis.readBoolean());
                his.setLastReaderPosition(dis.readInt());
                his.setBom(dis.readInt());
                his.setUpdatetime(dis.readLong());

                his.setChapterCount(dis.readInt());

                dis.close();
                bais.close();
            } catch (IOException e2) {
                // Both layouts failed, so callers get null and must check for it.
                his = null;
            }
        }

        return his;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getFilesize() {
        return this.fileSize;
    }

    public void setFilesize(long filesize) {
        this.fileSize = filesize;
    }

    public String getFullpath() {
        return fullPath;
    }

    public void setFullpath(String fullpath) {
        this.fullPath = fullpath;
    }

    public int getEncoding() {
        return encoding;
    }

    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    public long getDocmentsize() {
        return docmentSize;
    }

    public void setDocmentsize(long docmentSize) {
        this.docmentSize = docmentSize;
    }

    /**
     * Writes docmentSize.
     */
    public void setPercent(long percent) {
        this.docmentSize = percent;
    }

    public long getPercent() {
        return this.docmentSize;
    }


    public boolean isLocked() {
        return locked;
    }

    public String getPassword() {
        return password;
    }

    public int getLastReaderPosition() {
        return lastReaderPosition;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLastReaderPosition(int lastReaderPosition) {
        this.lastReaderPosition = lastReaderPosition;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        // A null description is stored as "", so getBytes never needs its null branch for this
        // field once the setter is used.
        this.describe = describe == null ? "" : describe;
    }

    public int getBom() {
        return bom;
    }

    public void setBom(int bom) {
        this.bom = bom;
    }

    public void setUpdatetime(long currentTimeMillis) {
        this.lastUpdateTime = currentTimeMillis;
    }

    public long getUpdatetime() {
        return lastUpdateTime;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        // Concatenating with "" turns a null cover into the four-letter string "null", not "".
        this.bookCover = bookCover + "";
    }

    public String getLastReadFile() {
        return lastReadFile;
    }

    public void setLastReadFile(String lastReadFile) {
        this.lastReadFile = lastReadFile;
    }

}
