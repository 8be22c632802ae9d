/*
 * A bottom sheet that lets the user pick a post type for a forum before opening the post editor,
 * or skips the choice and opens the editor at once. newInstance packs the forum id, type list,
 * action type, category id and resource id into the arguments, and onViewCreated reads them back
 * into the public fields. Those fields decide between two paths. One builds a grid of type tiles
 * whose throttled clicks start CreatePostActivity and dismiss. The other is directCreatPost, which
 * hides the sheet, launches the editor itself and dismisses shortly after.
 */
package com.ixneren.reader.ui.dialog.community;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ClickThrottles;
import app.util2.DensityUtils;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.ForumData;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

/**
 * @PackageName com.ixneren.reader.ui.dialog.community-CreatPostDialog
 */
public class CreatPostDialog extends FixBottomSheetDialogFragment {
    /**
     * Selectable post types, read from the "postType" argument; null if that argument was never
     * set.
     */
    public List<ForumData.DataBean.TypesBean> mTypes;
    public long mForumId;
    /**
     * Holds the actionType passed to newInstance and is forwarded unchanged to every
     * CreatePostActivity start.
     */
    public int mTypeId;
    /**
     * A nonzero value preselects the type with that id and suppresses the picker; 0 means no
     * preselection.
     */
    public int mCategoryId;
    public long mResourceId;

    /**
     * @param forumId  版块Id
     * @param postType 各种类型
     * @Description 创建实例
     */
    public static CreatPostDialog newInstance(long forumId, List<ForumData.DataBean.TypesBean> postType, int actionType, int categoryId, long resourceId) {
        CreatPostDialog fragment = new CreatPostDialog();
        Bundle args = new Bundle();
        // The cast needs the passed List to implement Serializable (ArrayList does), otherwise it
        // throws ClassCastException.
        args.putSerializable("postType", (Serializable) postType);
        args.putLong("forumId", forumId);
        args.putInt("typeId", actionType);
        args.putInt("categoryId", categoryId);
        args.putLong("resourceId", resourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_create_post, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTypes = (List<ForumData.DataBean.TypesBean>) getArguments().getSerializable("postType");
        mForumId = getArguments().getLong("forumId");
        mTypeId = getArguments().getInt("typeId");
        // Defaults to 0 when absent, which sends control down the picker-or-no-category path
        // below.
        mCategoryId = getArguments().getInt("categoryId", 0);
        mResourceId = getArguments().getLong("resourceId", 0);
        FlexboxLayout fl_post = view.findViewById(R.id.fl_post);
        View iv_close = view.findViewById(R.id.iv_close);
        // The picker appears only with no preselected category and at least two types; a single
        // type or a null list goes straight to directCreatPost.
        if (mCategoryId == 0 && mTypes != null && mTypes.size() > 1) {
            //设置子view布局 边距 宽
            if (mTypes.size() < 4) {
                // With fewer than four types the row is not full, so tiles are centred and, below,
                // allowed to grow.
                fl_post.setAlignItems(AlignItems.CENTER);
            }
            for (ForumData.DataBean.TypesBean typesBean : mTypes) {
                View inflate = View.inflate(getContext(), R.layout.item_dialog_create_post, null);
                ImageView iv_icon = inflate.findViewById(R.id.iv_icon);
                TextView tv_name = inflate.findViewById(R.id.tv_name);
                tv_name.setText(typesBean.title);
                Glide.with(getContext()).load(typesBean.iconUrl).into(iv_icon);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 25% basis fits four tiles per row. With two types and grow 1, each tile starts
                // at 25% and stretches to about 50%.
                layoutParams.setFlexBasisPercent(0.25f);
                if (mTypes.size() < 4) {
                    layoutParams.setFlexGrow(1.0f);
                }
                // The 15 dp bottom gap is converted to pixels for the current screen density.
                layoutParams.setMargins(0, 0, 0, DensityUtils.dpToPx(getContext(), 15.0f));
                inflate.setLayoutParams(layoutParams);
                fl_post.addView(inflate);
                //跳转
                ClickThrottles.throttleClick(inflate, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The resource id is passed as a String by concatenation. The clicked
                        // tile's id and bean identify the chosen type.
                        CreatePostActivity.start(getContext(), mForumId, mTypeId, 1, mResourceId + "", "", typesBean.id, typesBean);
                        dismiss();
                    }
                });
            }
        } else {
            //隐藏 直接进入发布贴
            directCreatPost(view);
        }
        //关闭弹框
        ClickThrottles.throttleClick(iv_close, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }

    /**
     * Hides the whole sheet so nothing flashes on screen while the editor is launched without a
     * choice.
     */
    private void directCreatPost(View view) {
        view.setVisibility(View.GONE);
        ForumData.DataBean.TypesBean typesBean = null;
        if (mCategoryId != 0) {
            if (mTypes != null) {
                for (ForumData.DataBean.TypesBean types : mTypes) {
                    // The first type whose id equals mCategoryId wins; later duplicates are
                    // ignored.
                    if (types.id == mCategoryId) {
                        typesBean = types;
                        break;
                    }
                }
            }
            //找到对应分类才跳转
            if (typesBean != null) {
                // If no type matches, no activity is started, but the sheet is still dismissed
                // below.
                CreatePostActivity.start(getContext(), mForumId, mTypeId, 1, mResourceId + "", "", mCategoryId, typesBean);
            }
        } else {
            // With no category, the shorter start overload is used and carries no type.
            CreatePostActivity.start(getContext(), mForumId, mTypeId, 1, mResourceId + "");
        }
        // Dismissal is posted 200 ms later on the view's queue and runs whether or not an activity
        // was started.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }
}
