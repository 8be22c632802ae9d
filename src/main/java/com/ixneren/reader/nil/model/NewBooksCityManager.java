/*
 * Builds GET URLs for the book-store REST endpoints from paging, type and id parameters. Each
 * request goes through a new ConnectUtil bound to the stored Context. The raw response body is
 * returned as a string without parsing, so callers decode the JSON themselves. Each call is
 * independent, and no state beyond the Context is kept.
 */
package com.ixneren.reader.nil.model;

import android.content.Context;
import android.util.Log;

import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.network.ConnectUtil;

import java.io.IOException;

import org.json.JSONException;

public class NewBooksCityManager {
	
	private final Context mContext;
	
	public NewBooksCityManager(Context ctx){
		this.mContext = ctx;
	}
	
	/**
	 * The count is appended as given; for example, count 10 ends the URL with
	 * "getClientBoutiqueList?count=10".
	 */
	public String getClientBoutiqueList(int count) throws ErrorMsgException,
			IOException, JSONException {
		String url = "http://client1.reader.example/rest/client/getClientBoutiqueList?count="
				+ count;
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}
	
	/**
	 * count and type go straight into the query string; for example, count 6 and type 2 give
	 * "?count=6&type=2".
	 */
	public String getClientBookCityList(int count, int type)
			throws ErrorMsgException, IOException, JSONException {
		String url = "http://client1.reader.example/rest/client/getClientBookCityList?count="
				+ count + "&type=" + type;
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}
	
	public String getClientSpecialList(int count) throws ErrorMsgException,
			IOException {
		String url = "http://client1.reader.example/rest/client/getClientSpecialList?count="
				+ count;
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}

	/**
	 * offset and count page through the results; for example, offset 20, count 10 and type 1 give
	 * "?offset=20&count=10&type=1".
	 */
	public String getClientSpecialDetailsList(int offset, int count, int type)
			throws IOException, JSONException, ErrorMsgException {
		String url = "http://client1.reader.example/rest/special/getClientSpecialDetailsList?offset="
				+ offset + "&count=" + count + "&type=" + type;
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}

	public String getCategoryBookList(int offset, int count, int type)
			throws ErrorMsgException, IOException, JSONException {
		String url = "http://client1.reader.example/rest/category/getCategoryBookList?offset="
				+ offset + "&count=" + count + "&type=" + type;
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}

	/**
	 * The special parameter is sent under the query name specialId.
	 */
	public String getSpecialBookList(int offset, int count, int special)
			throws ErrorMsgException, IOException, JSONException {
		String url = "http://client1.reader.example/rest/special/getSpecialBookList?offset="
				+ offset + "&count=" + count + "&specialId=" + special;
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}
	
	public String getFinishBookList(int offset, int count, int type)
			throws ErrorMsgException, IOException, JSONException {
		String url = "http://client1.reader.example/rest/category/getFinishBookPHB?offset=" 
				+ offset + "&count=" + count + "&type="+type;
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}

	/**
	 * tokenId and specialId are concatenated without URL encoding. They must not contain
	 * characters such as "&", "=" or spaces, or the query splits differently.
	 */
	public String saveUserRecommendSpecial(String specialId,
			String tokenId) throws ErrorMsgException, IOException,
			JSONException {
		String url = "http://client1.reader.example/rest/special/saveUserRecommendSpecial?specialId="
				+ specialId + "&tokenId=" + tokenId;
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}

	public String getUserRecommentStatus(String tokenId, String specialId)
			throws ErrorMsgException, IOException, JSONException {
		String url = "http://client1.reader.example/rest/special/saveUserRecommendSpecial?tokenId="
				+ tokenId + "&specialId=" + specialId;
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}
	
	/**
	 * The method argument becomes the last path segment, so the caller chooses the ranking
	 * endpoint. For example, method "getFinishBookPHB", offset "0", count "20" and type "1" give
	 * ".../category/getFinishBookPHB?offset=0&count=20&type=1". The full URL is logged before the
	 * request.
	 */
	public String getRankBookByMethod(String method,String offset,String count,String type) throws ErrorMsgException,
	IOException,JSONException{
	
		String url = "http://client1.reader.example/rest/category/"
				+ method + "?offset="
				+ offset + "&count=" + count +"&type="+type;
		Log.d("RUN","Reader1 rank url:"+url);
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}
	
	public String getBookcategoryList(String type)
			throws ErrorMsgException, IOException, JSONException {
		String url = "http://client1.reader.example/rest/category/getBookcategoryList?type=" +type;
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}
	
	public String getChannelBookcategoryList(String channelId)
			throws ErrorMsgException, IOException, JSONException {
		String url = "http://client1.reader.example/rest/category/getSubCategoryListInfo?channelId=" + channelId;
		Log.d("RUN","Reader1 url:"+url);
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}
	
	/**
	 * categoryId is added only when subChannelId is non-null and non-empty. The other filters are
	 * always sent, and a null one appears as the text "null". For example, subChannelId "" ends
	 * the URL at "&wordcount=..." while "5" appends "&categoryId=5".
	 */
	public String getAllBookcategoryList(String channelId,String offfset,String count,String type,String jd,String price,String wordcount,String subChannelId)
			throws ErrorMsgException, IOException, JSONException {
		String url = "http://client1.reader.example/rest/category/getCategoryBookList?channelId="
				+ channelId + "&offset=" + offfset + "&count=" + count + "&type=" + type + "&jd=" +jd+ "&price=" +price+ "&wordcount=" +wordcount + 
				((subChannelId != null && !subChannelId.equals("")) ? "&categoryId=" + subChannelId : "");
		Log.d("RUN","Reader1 url:"+url);
		String JStr = new ConnectUtil(mContext).get(url);
		return JStr;
	}
}
