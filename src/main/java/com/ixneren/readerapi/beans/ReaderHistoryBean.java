/*
 * Reading-history record for a local book file: path, size, name, cover, last read file and
 * position, encoding, byte-order mark, lock password, author, description, update time and chapter
 * count. getBytes packs it into a byte array with DataOutputStream and getReaderHistory rebuilds
 * it with DataInputStream, so the two must agree on field order and types. getReaderHistory also
 * accepts an older layout without the name, cover and last-read-file strings. Records count as
 * equal when their full paths match.
 */
package com.ixneren.readerapi.beans;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ReaderHistoryBean {
    /**
     * Defaults give a usable record before anything is set: strings are empty, encoding is 1 (GBK
     * per the comment below), chapterCount is -1, bookid is "-1" and lastUpdateTime is the
     * construction time.
     */
    private int id = 1;
    private boolean locked = false;
    private String password = "";

    private String bookName = "";
    private String bookCover = "";
    private String lastReadFile = "";
    private int lastReaderPosition = 0;

    private String fullPath = "";
    private long fileSize = 0;
    private long docmentSize = 0;

    private String author = "";
    private String publish = "";
    private String describe = "";

    //0 UTF8   1 GBK
    private int encoding = 1;
    //0 无 1 大头 2 小头
    private int bom = 0;

    private long lastUpdateTime = System.currentTimeMillis();
    private int chapterCount = -1;
    private String bookid = "-1";

    public ReaderHistoryBean() {
    }

    public ReaderHistoryBean(String fullpath) {
        this.fullPath = fullpath;
    }

    /**
     * Starts docmentSize equal to the file size; docmentSize is the same field setPercent and
     * getPercent use, so a later progress update overwrites it.
     */
    public ReaderHistoryBean(String fullpath, long filesize, int encode) {
        this.fullPath = fullpath;
        this.fileSize = filesize;
        this.encoding = encode;
        this.docmentSize = filesize;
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
     * Only fullPath decides equality: two records with the same path but different positions or
     * names are equal, and a null fullPath on this object makes every comparison false.
     */
    public boolean equals(Object history) {
        boolean result = false;
        if (history != null && fullPath != null) {
            result = fullPath.equals(((ReaderHistoryBean) history).getFullpath());
        }
        return result;
    }

    /**
     * Writes fifteen fields in the order getReaderHistory reads them. Each string goes through
     * writeUTF as a two-byte length plus modified UTF-8, with null written as an empty string; a
     * string over 65535 encoded bytes makes writeUTF throw, and the method then returns null.
     * encoding is written as one byte, so only its low eight bits survive: 1 round-trips as 1. id,
     * publish and bookid are not written, so a decoded record gets their defaults.
     */
    public byte[] getBytes() {
        byte[] b;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF((fullPath != null) ? fullPath : "");
            dos.writeLong(fileSize);
            dos.writeUTF((bookName != null) ? bookName : "");
            dos.writeUTF((bookCover != null) ? bookCover : "");
            dos.writeUTF((lastReadFile != null) ? lastReadFile : "");
            dos.writeLong(docmentSize);
            dos.writeByte(encoding);
            dos.writeUTF((password != null) ? password : "");
            dos.writeUTF((author != null) ? author : "");
            dos.writeUTF((describe != null) ? describe : "");
            dos.writeBoolean(locked);
            dos.writeInt(lastReaderPosition);
            dos.writeInt(bom);
            dos.writeLong(lastUpdateTime);
            dos.writeInt(chapterCount);
            b = baos.toByteArray();
            dos.close();
            baos.close();
        } catch (IOException e) {
            b = null;
        }
        return b;
    }

    /**
     * Tries the current layout first. If any read throws an IOException, such as running out of
     * bytes, it starts again from the beginning of the array with the older layout, which goes
     * straight from file size to document size and has no name, cover or last read file; those
     * keep their empty defaults. If that also fails the result is null.
     */
    public final static ReaderHistoryBean getReaderHistory(byte[] b) {
        ReaderHistoryBean his = new ReaderHistoryBean();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bais);
            his.setFullpath(dis.readUTF());
            his.setFilesize(dis.readLong());
            his.setBookName(dis.readUTF());
            his.setBookCover(dis.readUTF());
            his.setLastReadFile(dis.readUTF());
            his.setDocmentsize(dis.readLong());
            // readByte is signed, so a stored byte above 127 comes back negative; the values 0 and
            // 1 are unaffected.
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
            try {
                his = new ReaderHistoryBean();
                ByteArrayInputStream baisOld = new ByteArrayInputStream(b);
                DataInputStream disOld = new DataInputStream(baisOld);
                his.setFullpath(disOld.readUTF());
                his.setFilesize(disOld.readLong());
                his.setDocmentsize(disOld.readLong());
                his.setEncoding(disOld.readByte());
                his.setPassword(disOld.readUTF());
                his.setAuthor(disOld.readUTF());
                his.setDescribe(disOld.readUTF());
                his.setLocked(disOld.readBoolean());
                his.setLastReaderPosition(disOld.readInt());
                his.setBom(disOld.readInt());
                his.setUpdatetime(disOld.readLong());
                his.setChapterCount(disOld.readInt());
                disOld.close();
                baisOld.close();
            } catch (IOException e1) {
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
        return fileSize;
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
     * Percent and document size share docmentSize, so setting one changes the other.
     */
    public void setPercent(long percent) {
        docmentSize = percent;
    }

    public long getPercent() {
        return docmentSize;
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
        // null becomes an empty string here, so this setter never leaves a null description for
        // getBytes or the getter.
        this.describe = ((describe == null) ? "" : describe);
    }

    public int getBom() {
        return bom;
    }

    public void setBom(int bom) {
        this.bom = bom;
    }

    public void setUpdatetime(long currentTimeMillis) {
        lastUpdateTime = currentTimeMillis;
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
        // Concatenating with an empty string turns null into the four-character text "null" rather
        // than an empty string.
        this.bookCover = bookCover + "";
    }

    public String getLastReadFile() {
        return this.lastReadFile;
    }

    public void setLastReadFile(String filePath) {
        this.lastReadFile = filePath;
    }
}
