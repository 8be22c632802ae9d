/*
 * Shows the discover menu and sends each of its five entries to a screen on click: search, rank
 * and the free zone open native activities, while the forum and boutique entries open
 * WebBookStoreActivity with url and title extras. Most entries record the click through Stat
 * before navigating.
 */
package com.ixneren.reader.ui.main_fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.ui.SearchActivity;
import com.ixneren.reader.ui.WebBookStoreActivity;
import com.ixneren.reader.ui.bookStore.BookRankActivity;
import com.ixneren.reader.ui.bookStore.FreeChannelActvity;
import com.ixneren.reader.ui.util.Stat;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, null);
        init(view);
        return view;
    }

    /**
     * All five entries share this fragment as their listener, and onClick tells them apart by view
     * id.
     */
    private void init(View view) {
        View searchBtn = view.findViewById(R.id.ll_discover_search);
        View rankBtn = view.findViewById(R.id.rl_discover_rank);
        View aboutBtn = view.findViewById(R.id.rl_discover_about);
        View freeBtn = view.findViewById(R.id.v_discover_free);
        View boutiqueBtn = view.findViewById(R.id.v_discover_boutique);
        searchBtn.setOnClickListener(this);
        rankBtn.setOnClickListener(this);
        aboutBtn.setOnClickListener(this);
        freeBtn.setOnClickListener(this);
        boutiqueBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built up front for the two web entries only; the other cases ignore it and start their
        // own intents.
        Intent intent = new Intent(getActivityContext(), WebBookStoreActivity.class);
        switch (v.getId()) {
            case R.id.ll_discover_search: //搜索
                Stat.onClickUserSearch(getActivityContext());
                startActivity(new Intent(getActivityContext(), SearchActivity.class));
                break;
            case R.id.rl_discover_rank: //排行榜
                Stat.onClickDiscoverRank(getActivityContext());
                startActivity(new Intent(getActivityContext(), BookRankActivity.class));
                break;
            case R.id.rl_discover_about: //论坛
                Stat.onClickDiscoverAbout(getActivityContext());
                // The extras must be set before startActivity, because the intent is delivered
                // with whatever it holds at that moment.
                intent.putExtra("url", "http://bbs.reader.example/portal.php?hmsr=androidapp");
                intent.putExtra("title", "论坛");
                startActivity(intent);
                break;
            case R.id.v_discover_free: //畅读专区
                startActivity(new Intent(getActivityContext(), FreeChannelActvity.class));
                break;
            case R.id.v_discover_boutique: //精品专区
                Stat.onClickDiscoverBoutique(getActivityContext());
                intent.putExtra("title", "精品专区");
                intent.putExtra("url", "http://h5.reader.example/fragment/3/3323.html?hmsr=androidapp");
                startActivity(intent);
                break;
        }
    }
}
