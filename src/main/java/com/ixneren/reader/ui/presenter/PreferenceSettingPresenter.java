/*
 * Reads book category layouts from booktype.json through FileUtils2, shows the layout at a given
 * index, and marks entries whose ids match saved hobby channel ids. It also sends chosen channel
 * ids to the server. getBookInfosFromJsonFile parses the whole file on every call. setUserHobbyIds
 * changes the passed BookSortInfoData in place before handing it to the view.
 */
package com.ixneren.reader.ui.presenter;

import app.util2.CacheRx;
import app.util2.FileUtils2;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BookSortInfoData;
import com.ixneren.reader.model.SetPreferenceResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PreferenceSettingContract;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceSettingPresenter extends RxPresenter<PreferenceSettingContract.View>
        implements PreferenceSettingContract.Presenter<PreferenceSettingContract.View> {

    public BookApi mBookApi;

    @Inject
    public PreferenceSettingPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void getBookInfosFromJsonFile(final int position) {
        ArrayList<BookSortInfoData> bookInfos = getDataFromJsonFile(FileUtils2.loadJsonObject(
                "booktype.json", ReaderApplication.getInstance()));
        mView.showBookInfos(bookInfos.get(position));
    }

    /**
     * Expects a top-level "datas" array, where each item carries type, height, width, type_id and
     * a "data" array of circles with position id, id, centre, radius, names and image. On a
     * JSONException it logs and returns the entries completed so far.
     */
    private ArrayList<BookSortInfoData> getDataFromJsonFile(JSONObject json) {
        ArrayList<BookSortInfoData> bookInfos = new ArrayList<>();
        try {
            JSONArray datas = json.getJSONArray("datas");
            for (int i = 0; i < datas.length(); i++) {
                JSONObject e = datas.getJSONObject(i);
                BookSortInfoData bk = new BookSortInfoData();
                bk.type = e.getString("type");
                bk.height = e.getInt("height");
                bk.width = e.getInt("width");
                bk.typeId = e.getInt("type_id");
                JSONArray data = e.getJSONArray("data");
                ArrayList<BookSortInfoData.Data> bookSortInfos = new ArrayList<>();
                for (int k = 0; k < data.length(); k++) {
                    BookSortInfoData.Data da = new BookSortInfoData.Data();
                    JSONObject jsonObject = data.getJSONObject(k);
                    da.posId = jsonObject.getInt("pos_id");
                    da.id = jsonObject.getInt("id");
                    da.centerX = jsonObject.getInt("centerX");
                    da.centerY = jsonObject.getInt("centerY");
                    da.radius = jsonObject.getInt("radius");
                    da.typeName = jsonObject.getString("typename");
                    da.image = jsonObject.getString("image");
                    da.typenameen = jsonObject.getString("typenameen");
                    bookSortInfos.add(da);
                }
                // An entry is added only after its whole data array has parsed, so an item that
                // fails partway is dropped along with everything after it.
                bk.lists.addAll(bookSortInfos);
                bookInfos.add(bk);
            }
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        return bookInfos;
    }

    /**
     * Null or empty ids show the layout unchanged. Otherwise each non-blank id is compared with
     * every entry's id and matches get isSelected set, so ids {"3", ""} mark only the entry with
     * id 3. Existing flags are never cleared.
     */
    @Override
    public void setUserHobbyIds(BookSortInfoData bookInfo, String[] channelIds) {
        if (channelIds == null || channelIds.length == 0) {
            mView.showWithHobbyIds(bookInfo);
            return;
        }
        for (String channelId : channelIds) {
            for (int i = 0; i < bookInfo.lists.size(); i++) {
                if (!channelId.trim().equals("") && Integer.parseInt(channelId) == bookInfo.lists.get(i).id) {
                    bookInfo.lists.get(i).isSelected = true;
                }
            }
        }
        mView.showWithHobbyIds(bookInfo);
    }

    /**
     * The chosen ids are sent as channelIds with the application token and app key. On success the
     * view is notified without the response.
     */
    @Override
    public void sendPreferRequest(int page, String cards) {
        String token = ReaderApplication.getInstance().getToken();
        String appKey = "YOUR_APP_KEY";
        Map<String, String> params = new HashMap<>();
        params.put("channelIds", cards);
        params.put("appKey", appKey);
        params.put("access_token", token);

        addSubscrebe(CacheRx.subscribeWithCache(mBookApi.setUserHobby(params), new SampleProgressObserver<SetPreferenceResult>(mView) {
            @Override
            public void onNext(SetPreferenceResult model) {
                mView.showSendPreferInfo();
            }

        }));
    }
}
