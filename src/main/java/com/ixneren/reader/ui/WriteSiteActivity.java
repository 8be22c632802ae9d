/*
 * Lets the user pick a sub-site for a new book. On create, SiteAsyncTask fetches the sites with
 * ContentService.remoteGetSiteFromWap in the background and binds them to the list through
 * WriteSiteAdapter. Tapping a row saves that site's id and name as one "id,name" string under the
 * createbookwritesite preference key and closes the screen. No result Intent is set; the choice is
 * kept only in preferences.
 */
package com.ixneren.reader.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.view.WriteSiteAdapter;
import com.ixneren.readerapi.network.ContentService;
import com.ixneren.readerapi.entity.Site;
import com.ixneren.readerapi.exception.ErrorMsgException;
import com.ixneren.readerapi.util.SystemSettingSharedPreferencesUtils;

import java.util.List;

/**
 * 选择分站
 */
public class WriteSiteActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    private ListView mListView = null;
    private String FromActivity;
    /**
     * Created in onCreate before initView, because item clicks write the chosen site through it.
     */
    private SystemSettingSharedPreferencesUtils sssp;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.write_newbook_type);
        sssp = new SystemSettingSharedPreferencesUtils(this);
        initView();
        initListener();
    }
    
    private void initView(){
        mListView = (ListView)findViewById(R.id.booktype_list);
        setTitle("选择分站");
        new SiteAsyncTask(this).execute("");
    }
    
    private void initListener(){
        mListView.setOnItemClickListener(this);
    }
    
    /**
     * Any click routed to this listener simply closes the screen.
     */
    @Override
    public void onClick(View v) {
        this.finish();
    }
    
    /**
     * Filled by the task's background step and read by position in onItemClick; positions line up
     * because the same list backs the adapter.
     */
    private List<Site> mSiteList; 
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Site site = mSiteList.get(position);
        
        if (site != null) {
            // For example, site id 12 named "North" is stored as "12,North".
            sssp.saveStr("createbookwritesite", new StringBuilder(String.valueOf(site.getId())).
                    append(",").append(site.getName()).toString());
           // The screen closes only when a non-null site sits at the tapped position.
           finish(); 
        }
    }
    public class SiteAsyncTask extends AsyncTask<String, String, Boolean> {
        private String errorMsg;
        private Context mContext;

        public SiteAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            showLoading(true);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            ContentService cs;
            try {
                cs = new ContentService(mContext);
                mSiteList = cs.remoteGetSiteFromWap();
                // A null list counts as failure, while an empty list succeeds and shows no rows.
                if (mSiteList != null) {
                    return true;
                }
            } catch (ErrorMsgException e) {
                e.printStackTrace();
                errorMsg = e.getMessage();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showLoading(false);
            if (result) {
                WriteSiteAdapter adapter = new WriteSiteAdapter(mContext, mSiteList);
                mListView.setAdapter(adapter);
            } else {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
    

}
