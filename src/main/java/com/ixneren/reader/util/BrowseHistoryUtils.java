/*
 * Keeps a per-account browsing history of shelf books, stored as a list written through OutputUtil
 * and read back through InputUtil. getInstance creates the singleton and also refreshes the static
 * uId from the current account. Every file name is built from that uId, so each method works on
 * the account seen at the last getInstance call.
 */
package com.ixneren.reader.util;

import android.text.TextUtils;

import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.readerapi.beans.ShelfItemBook;
import com.ixneren.readerapi.entity.Account;

import java.util.ArrayList;
import java.util.List;

public class BrowseHistoryUtils {
	private static String uId = "";
	private BrowseHistoryUtils() {
	}
	private static BrowseHistoryUtils instance = null;
	public static BrowseHistoryUtils getInstance() {
		synchronized (BrowseHistoryUtils.class) {
			if (instance == null) {
				instance = new BrowseHistoryUtils();
			}
			Account account = GlobalApp.getInstance().getAccountUtil().getAccount();
			// With no account or an empty UcId2 the suffix is empty, so history goes to
			// "listfile.out"; an id of "abc" gives "listfileabc.out".
			if (account != null && !TextUtils.isEmpty(account.getUcId2()))
			uId = account.getUcId2();
			else
			uId = "";
			return instance;
		}
	}
	
	public void saveList(ShelfItemBook itemBook) {
		List<ShelfItemBook> list = getList();
		if (list != null) {
			// contains and remove rely on ShelfItemBook equality, so saving a book again moves it
			// to the front instead of duplicating it; the newest entry is always index 0.
			if (list.contains(itemBook)) {
				list.remove(itemBook);;
			}
			list.add(0, itemBook);
		} else {
			list = new ArrayList<ShelfItemBook>();
			list.add(0, itemBook);
		}
		OutputUtil<ShelfItemBook> manager = new OutputUtil<ShelfItemBook>();
		manager.writeListIntoSDcard("listfile" + uId+".out", list);
	}
	
	public List<ShelfItemBook> getList() {
		InputUtil<ShelfItemBook> manager = new InputUtil<ShelfItemBook>();
		List<ShelfItemBook> list = manager.readListFromSdCard("listfile" + uId+".out");
		if (list == null) {
			list = null;
		}
		return list;
	}
	
	public boolean delet(ShelfItemBook itemBook) {
		List<ShelfItemBook> list = getList();
		boolean bool = false;
		// Returns false without writing when no list could be read or the book is absent;
		// otherwise returns the write result.
		if (list != null && list.contains(itemBook)) {
			list.remove(itemBook);
			OutputUtil<ShelfItemBook> manager = new OutputUtil<ShelfItemBook>();
			bool =  manager.writeListIntoSDcard("listfile" + uId+".out", list);
		}
		return bool;
	}
	
	public  boolean deletAll() {
		List<ShelfItemBook> list = new ArrayList<ShelfItemBook>();
		OutputUtil<ShelfItemBook> manager = new OutputUtil<ShelfItemBook>();
		 return manager.writeListIntoSDcard("listfile" + uId+".out", list);
	}

}
