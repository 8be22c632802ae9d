/*
 * Stores and loads Draft records in the draft table, keyed by content path, through a shared
 * DBUtils. Each write gets a writable database and continues only when DBUtil's write check
 * passes. It commits only if setTransactionSuccessful is reached before endTransaction.
 * constructContentValues and getDraftValues map the same five columns in both directions. Failures
 * are printed or swallowed, so callers get null, an empty list or no change instead of an
 * exception.
 */
package com.ixneren.readerapi.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixneren.readerapi.entity.Draft;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.LogUtil;

import java.util.LinkedList;
import java.util.List;

public class DraftDelegate {
	private DBUtils DBUtil;
	
	public DraftDelegate(DBUtils DBUtil) {
		this.DBUtil = DBUtil;
	}
	
	
	
	/**
	 * Returns the first draft whose content_path equals path. It returns null when the database
	 * cannot be opened, fails the read check, has no match, or the query throws.
	 */
	public Draft getDraftByPath(String path) {
		
		Draft draft = null;
		String sql = "select * from draft where content_path= ?";
		SQLiteDatabase db = null;
		try {
			db = DBUtil.getReadableDatabase();
		} catch (Exception e) {
			return draft;
		}
	
		if (DBUtil.checkOpenDatabaseforRead(db)) {
			Cursor c = null; 
			try {
				c = db.rawQuery(sql, new String[] { path });
				if (c.moveToNext()) {
					draft = getDraftValues(c);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}
		return draft;
	}
	
	/**
	 * Matches on content_path, so every draft stored under that path is removed.
	 */
	public void delDraftById(String path) {
		
		String sql = "delete from draft where content_path = ?";
		SQLiteDatabase db = null;
		try {
			db = DBUtil.getWritableDatabase();
		} catch (Exception e) {
			return;
		}
	
		if (DBUtil.checkOpenDatabaseforWrite(db)) {
			db.beginTransaction();
			try {
				db.execSQL(sql, new Object[] { path });
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}
	
	
	/**
	 * SQLiteDatabase.insert reports a rejected row by returning -1 rather than throwing, so the
	 * transaction still commits and the caller is not told.
	 */
	public void insertDraft(Draft draft) {
		SQLiteDatabase db = null;
		try{
			 db = DBUtil.getWritableDatabase();  
		}catch(Exception e){
			return;
		}
		
		if (DBUtil.checkOpenDatabaseforWrite(db)) {
			db.beginTransaction();
			try {
				ContentValues cv = constructContentValues(draft);
				db.insert("draft", null, cv);
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
			}
			
		}
	}
	
	
	
	/**
	 * Rewrites all five columns of rows whose content_path equals the draft's path. With no match
	 * nothing changes, yet the success line is still logged.
	 */
	public void updateDraft(Draft draft) {
		SQLiteDatabase db = null;
		try{  
			 db = DBUtil.getWritableDatabase();  
		}catch(Exception e){
			return;
		}
		if (DBUtil.checkOpenDatabaseforWrite(db)) {
			db.beginTransaction();
			try {
				ContentValues cv = constructContentValues(draft);
				db.update("draft", cv, "content_path=?",
						new String[] { draft.getStrContentPath() });
				db.setTransactionSuccessful();
				LogUtil.d(this,"updateDraft successfully");
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}
	
	
	/**
	 * Returns drafts with the latest lastupdatedate first. Errors are caught, so the list may be
	 * partial or empty but is never null.
	 */
	public List<Draft> getDrafts() throws ErrorMsgException{
		List<Draft> drafts = new LinkedList<Draft>();
		String sql = "select * from draft order by lastupdatedate desc";
		Cursor c = null;
		try {
			c = DBUtil.getReadableDatabase().rawQuery(sql, null);
			while (c.moveToNext()) {
				drafts.add(getDraftValues(c));
			}
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
		} finally {
			if (c != null) {
				c.close();
			}
			
		}
		return drafts;
	}
	
	
	
	/**
	 * Writes the values exactly as the Draft holds them as strings; getDraftValues reads the same
	 * five columns back, including "worldcount" for the word count.
	 */
	private ContentValues constructContentValues(Draft draft) {
		
		ContentValues cv = new ContentValues();
		cv.put("draftname", draft.getDraftName());
		cv.put("content_path", draft.getStrContentPath());
		cv.put("createdate", draft.getStrCreateDate());
		cv.put("lastupdatedate", draft.getStrUpdateDate());
		cv.put("worldcount", draft.getStrWordCount());
		return cv;
	}
	
	private Draft getDraftValues(Cursor c) {
		
		Draft draft = new Draft();
		draft.setDraftName(c.getString(c.getColumnIndexOrThrow("draftname")));
		draft.setStrCreateDate(c.getString(c.getColumnIndexOrThrow("createdate")));
		draft.setStrUpdateDate(c.getString(c.getColumnIndexOrThrow("lastupdatedate")));
		draft.setStrWordCount(c.getString(c.getColumnIndexOrThrow("worldcount")));
		draft.setStrContentPath(c.getString(c.getColumnIndexOrThrow("content_path")));
		return draft;
	}

}
