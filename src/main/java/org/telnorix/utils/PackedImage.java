/*
 * Stores images as byte blobs appended to a data file, with an index file mapping each URI's
 * hashCode to an offset and length, and decodes them into bitmaps on request. The constructor
 * reads the index if one exists. add writes its bytes at once, but new index entries reach disk
 * only when flush rewrites the whole index file. getImage keeps up to thirty decoded bitmaps as
 * weak references in static tables shared by every instance, evicting the least recently requested
 * hash.
 */
package org.telnorix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PackedImage {
    
    private final File data;
    private final File idx;
    /**
     * Maps a URI hashCode to {offset, length} in the data file; two URIs with the same hashCode
     * share one entry.
     */
    private final Hashtable<Integer, int[]> indies = new Hashtable<Integer, int[]>();
    private static final byte[] header = new byte[] {-128, 112, 111, 99, 97, 105, 46, 109, 101, 33};
    private byte[] buffer;
    private final Context context;
    /**
     * Static, so a bitmap cached through one instance is returned by any other asked for the same
     * hash.
     */
    private static Hashtable<Integer, WeakReference<Bitmap>> imageObject = new Hashtable<Integer, WeakReference<Bitmap>>();
    /**
     * Recency order of hashes, most recent at index 0; the last element is the one evicted.
     */
    private static Vector<Integer> hashQue = new Vector<Integer>();
    private static final int MAX_OBJECT = 30;
    
    public PackedImage(Context context, String path, String prefix){
        this.context = context;
        File root = new File(path);
        if(!root.exists())
            root.mkdirs();
        this.idx = new File(root, new StringBuilder(String.valueOf(prefix)).append(".idx").toString());
        this.data = new File(root, new StringBuilder(String.valueOf(prefix)).append(".data").toString());
        // Any failure reading the index, including a missing file on first use, is ignored and
        // leaves the table empty.
        try{
            loadIdx();
        }catch(Exception e){
            
        }
    }
    
    private void loadIdx() throws Exception {
        FileInputStream fis = new FileInputStream(idx);
        // Skips the ten header bytes without comparing them; then come big-endian ints for version
        // and count, followed by count triples of hash, offset and length.
        buffer = read(fis, 10);
        int ver = readInt(fis);
        // An index whose version is not 1 leaves the table empty.
        if(ver==1){
            int count = readInt(fis);
            for(int i=0;i<count;i++){
                int hash = readInt(fis);
                int offset = readInt(fis);
                int length = readInt(fis);
                indies.put(hash,new int[]{offset,length});
            }
            fis.close();
        }else{
            return;
        }
    }
    
    private int readInt(InputStream input) throws Exception {
        buffer = read(input,4);
        // Rebuilds a big-endian int; bytes 0, 0, 1, 2 give 258.
        return (buffer[0]&0xff)<<24|(buffer[1]&0xff)<<16|(buffer[2]&0xff)<<8|buffer[3]&0xff;
    }
    
    private byte[] read(InputStream input, int len) throws Exception {
        buffer = new byte[len];
        input.read(buffer);
        return buffer;
    }
    
    /**
     * Writes the layout loadIdx reads, so it must be called after add for new entries to survive a
     * restart.
     */
    public synchronized void flush() throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(header);
        // Writes version 1, the only version loadIdx accepts.
        baos.write(get(1));
        int size = indies.size();
        baos.write(get(size));
        Enumeration<Integer> keys = indies.keys();
        while(keys.hasMoreElements()){
            int hash = keys.nextElement();
            int[] value = indies.get(hash);
            baos.write(get(hash));
            baos.write(get(value[0]));
            baos.write(get(value[1]));
        }
        baos.close();
        FileOutputStream fos = new FileOutputStream(idx);
        fos.write(baos.toByteArray());
        fos.close();
    }
    
    /**
     * Splits i into four big-endian bytes, the inverse of readInt; 258 becomes 0, 0, 1, 2.
     */
    private byte[] get(int i){
        buffer = new byte[4];
        buffer[0] = (byte)((i&0xff000000)>>24);
        buffer[1] = (byte)((i&0x00ff0000)>>16);
        buffer[2] = (byte)((i&0x0000ff00)>> 8);
        buffer[3] = (byte)((i&0x000000ff));
        return buffer;
    }
    
    public synchronized void add(String uri, byte[] bytes) throws Exception {
        int hash = uri.hashCode();
        // Empty input is not stored, and an already indexed hash is not written again, so the
        // first bytes stored for a hash are kept.
        if(bytes==null || bytes.length==0)
            return;
        if(!indies.containsKey(hash)){
            // Mode "rws" writes content and metadata synchronously; the blob goes at the current
            // end, whose length becomes its offset.
            RandomAccessFile raf = new RandomAccessFile(this.data, "rws");
            long len = raf.length();
            raf.seek(len);
            raf.write(bytes);
            raf.close();
            // The offset is narrowed to int to fit the four bytes the index stores per value.
            indies.put(hash, new int[]{(int) len,bytes.length});
        }
    }
    
    public byte[] read(String uri) throws Exception {
        int hash = uri.hashCode();
        if(!indies.containsKey(hash))
            return null;
        else{
            int[] value = indies.get(hash);
            RandomAccessFile raf = new RandomAccessFile(this.data, "r");
            raf.seek(value[0]);
            byte[] buffer = new byte[value[1]];
            raf.read(buffer);
            raf.close();
            return buffer;
        }
    }
    
    public boolean exist(String url) {
        return indies.containsKey(url.hashCode());
    }
    
    public Bitmap getImage(String url){
        if(url==null)
            return null;
        Integer hash = url.hashCode();
        // If the weakly held bitmap has been collected, the hash is still moved to the front and
        // the code falls through to read and decode again.
        if(imageObject.get(hash)!=null){
            update(hash);
            WeakReference<Bitmap> ref = imageObject.get(hash);
            if(ref.get()!=null)
                return ref.get();
        }
        byte[] bytes;
        try{
            bytes = read(url);
            if(bytes==null)
                return null;
        }catch(Exception e){
            return null;
        }
        Bitmap bitmap;
        try{
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if(bitmap!=null)
                update(hash,bitmap);
        }catch(Exception  e) {
            bitmap = null;
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        return bitmap;
    }
    
    private void update(Integer hash){
        if(hashQue.contains(hash)){
            hashQue.remove(hash);
            hashQue.insertElementAt(hash, 0);
        }else
            hashQue.insertElementAt(hash, 0);
    }
    
    /**
     * When the cache already holds thirty entries and this hash is new, the hash at the end of
     * hashQue and its entry are dropped first.
     */
    private void update(Integer hash, Bitmap bitmap){
        update(hash);
        if(!imageObject.containsKey(hash)){
            if(imageObject.size() >= MAX_OBJECT){
                Integer id = hashQue.remove(hashQue.size()-1);
                imageObject.remove(id);
            }
        }
        imageObject.put(hash, new WeakReference<Bitmap>(bitmap));
    }

}
