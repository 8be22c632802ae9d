/*
 * Shows a user's profile header and three tabbed lists for the user ID passed in the intent.
 * onCreate reads userID and calls load, which binds the avatar, name and description views and
 * sends one PersonalInfoRequest. It then calls init, which builds the bookshelf, works and
 * comments fragments, hands each the same userID, and pairs them with tab titles in a ViewPager.
 * The request callback fills the header views once the response arrives.
 */
package com.ixneren.reader.ui.bookStore;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.AnalyticsSupportedActivity;
import com.ixneren.reader.net.bookstore.PersonalInfoRequest;
import com.ixneren.reader.ui.bookStore.personalFragment.PersonalBookShelfFragment;
import com.ixneren.reader.ui.bookStore.personalFragment.PersonalCommentFragment;
import com.ixneren.reader.ui.bookStore.personalFragment.PersonalProductionFragment;
import com.ixneren.reader.ui.util.GlobalApp;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.readerapi.adapter.ViewPageSlideAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterActivity extends AnalyticsSupportedActivity implements View.OnClickListener {

    private int userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalcenter);

        // Defaults to 0 when the extra is missing, and that 0 is then passed to the request and to
        // all three fragments.
        userID = getIntent().getIntExtra("userID",0);

        load();
        init();
    }

    private void init() {
        View conback = findViewById(R.id.tv_conback);

        conback.setOnClickListener(this);


        TabLayout tabs = (TabLayout)findViewById(R.id.tabs);
        ViewPager viewPager = (ViewPager)findViewById(R.id.vp_view);
        // With three pages, a limit of 2 keeps the other two pages alive from any position, so
        // switching tabs does not rebuild a fragment.
        viewPager.setOffscreenPageLimit(2);
        tabs.setTabMode(TabLayout.MODE_FIXED);

        List<String> mTitleList = new ArrayList<>();
        List<Fragment> mViewList = new ArrayList<>();

        // Titles and fragments are matched by index, so the order of the two lists must stay in
        // step.
        mTitleList.add("书架");
        mTitleList.add("作品");
        mTitleList.add("评论");

        PersonalBookShelfFragment personalBookShelfFragment = new PersonalBookShelfFragment();
        // setData is called before the fragment is handed to the adapter, so each tab already has
        // the user ID when it is created.
        personalBookShelfFragment.setData(userID);
        PersonalProductionFragment personalProductionFragment = new PersonalProductionFragment();
        personalProductionFragment.setData(userID);
        PersonalCommentFragment personalCommentFragment = new PersonalCommentFragment();
        personalCommentFragment.setData(userID);
        mViewList.add(personalBookShelfFragment);
        mViewList.add(personalProductionFragment);
        mViewList.add(personalCommentFragment);

        ViewPageSlideAdapter mAdapter = new ViewPageSlideAdapter(getSupportFragmentManager(), mViewList,mTitleList);
        viewPager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewPager);
    }

    private ImageView userFace;
    private TextView personalName;
    private TextView personalDesc;

    private void load() {
        // Views are looked up before the request is sent, so the callback always finds them
        // assigned.
        userFace = (ImageView) findViewById(R.id.iv_user_face);
        personalName = (TextView)findViewById(R.id.tv_personal_name);
        personalDesc = (TextView) findViewById(R.id.tv_desc);

        PersonalInfoRequest request = new PersonalInfoRequest(userID);
        getSpiceManager().execute(request, new RequestListener<PersonalInfoRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(PersonalCenterActivity.this, "请求失败,请稍候重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(PersonalInfoRequest.Response response) {
                if (response == null || !response.getStatus().isSuccess()) {
                    return;
                }

                PersonalInfoRequest.InfoData data = response.getData();

                String coverUrl = data.avatar;
                if (coverUrl != null && !coverUrl.startsWith("http://") && !coverUrl.startsWith("https://") && !coverUrl.startsWith("assets://")) {
                    coverUrl = "http://img.reader.example/images/bookcover" + coverUrl;
                }
                // When covers are turned off, the default drawable is shown and coverUrl is not
                // used.
                if (GlobalApp.getInstance().isShowCover()) {
                    LoadImageUtil.loadStringCirle(PersonalCenterActivity.this,coverUrl,userFace);
                }else {
                    userFace.setImageResource(R.drawable.rv3_default_cover_ixneren);
                }

                // An empty nickname shows as blank, and an empty description falls back to a fixed
                // placeholder sentence.
                personalName.setText(TextUtils.isEmpty(data.nick_name) ? "":data.nick_name);
                personalDesc.setText(TextUtils.isEmpty(data.info) ? "这家伙很懒,什么都没留下" : data.info);
            }
        });


    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
