/*
 * Base for screens with a SelectionLayout filter bar. initDatas feeds the bar the label lists
 * chosen by getTabList. Each selection is turned into a sort key and posted on the default
 * EventBus as a SelectionEvent carrying sort and type. list1, list2 and list3 are ready-made label
 * sets that getTabList can return.
 */
package com.ixneren.reader.base;

import butterknife.Bind;

import app.util2.AppConstants2;

import com.ixneren.reader.R;
import com.ixneren.reader.support.SelectionEvent;
import com.ixneren.reader.view.SelectionLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCommuniteActivity extends BaseActivity implements SelectionLayout.OnSelectListener {

    public String sort ="0";
    public String type="all";
    @Bind(R.id.slOverall)
    public SelectionLayout slOverall;
    /**
     * Double-brace initialization: each list is an anonymous ArrayList subclass filled in its
     * initializer, with one inner list per listIndex seen by onSelect.
     */
    public List<List<String>> list1 = new ArrayList<List<String>>() {{
        add(new ArrayList<String>() {{
            add("按月点击");
            add("按总点击");
            add("按周点击");
            add("按月收藏");
            add("按周收藏");
            add("按字数");
        }});
        add(new ArrayList<String>() {{
            add("最多收藏");
        }});
    }};

    public List<List<String>> list3 = new ArrayList<List<String>>() {{
        add(new ArrayList<String>() {{
            add("按综合");
            add("按总点击");
            add("按月点击");
            add("按周点击");
            add("按月收藏");
            add("按周收藏");
        }});
        add(new ArrayList<String>() {{
            add("最多收藏");
        }});
    }};

    public List<List<String>> list2 = new ArrayList<List<String>>() {{
        add(new ArrayList<String>() {{
            add("按综合");
            add("按畅销");
            add("按更新");
            add("按字数");
        }});
        add(new ArrayList<String>() {{
            add("全部类型");
            add("玄幻奇幻");
            add("武侠仙侠");
            add("都市异能");
            add("历史军事");
            add("游戏竞技");
            add("科幻灵异");
            add("穿越架空");
            add("豪门总裁");
            add("现代言情");
            add("古代言情");
            add("幻想言情");
            add("耽美同人");
        }});
        add(new ArrayList<String>() {{
            add("默认排序");
            add("最新发布");
            add("最多评论");
            add("最有用的");
        }});
    }};


    public List<List<String>> list;

    @Override
    public void initDatas() {
        // getTabList must not return null. This runs after ButterKnife.bind, so slOverall is
        // already bound, or null when the layout lacks it.
        list = getTabList();

        if (slOverall != null) {
            slOverall.setData(list.toArray(new List[list.size()]));
            slOverall.setOnSelectListener(this);
        }
    }

    public abstract List<List<String>> getTabList();

    @Override
    public void onSelect(int listIndex, int childIndex, String value) {
        switch (listIndex) {
            case 0: {
                // Example with list1: listIndex 0 and childIndex 2 pick "按周点击", and its SORT_MAP
                // value becomes sort. Both branches need at least two inner lists, and childIndex
                // must lie within the chosen one.
                sort = AppConstants2.SORT_MAP.get(list.get(0).get(childIndex));
                break;
            }
            case 1: {

                sort = AppConstants2.SORT_MAP.get(list.get(1).get(childIndex));
                break;
            }

            // Other indexes keep the previous sort but still post an event. type is sent
            // unchanged, since onSelect never alters it.
            default:
                break;
        }
        EventBus.getDefault().post(new SelectionEvent(sort, type));
    }


}
