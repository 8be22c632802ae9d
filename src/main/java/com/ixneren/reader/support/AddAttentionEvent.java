/*
 * Carries an attention action to listeners. Each constructor fills only its own subset of fields,
 * and the rest keep their defaults (0 or null). Which fields are set tells listeners which form
 * was used; needRequest starts as true in every form.
 */
package com.ixneren.reader.support;

import android.content.Context;

import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.model.base.GroupInfo;

public class AddAttentionEvent {

    public int position;
    public long id;
    public int state;
    public String type;
    public Context context;
    //是否需要重新请求数据
    public boolean needRequest = true;

    public GroupInfo info;
    public TopicsResult.DataBean topInfo;

    public AddAttentionEvent(int position, long id, int state, String type) {
        this.position = position;
        this.id = id;
        this.state = state;
        this.type = type;
    }

    public AddAttentionEvent(Context context, int position, long group_id) {
        this.context = context;
        this.position = position;
        this.id = group_id;
    }

    /**
     * position is left at 0 here, so listeners cannot tell it apart from a real first-row
     * position.
     */
    public AddAttentionEvent(Context context, long group_id, int state) {
        this.context = context;
        this.id = group_id;
        this.state = state;
    }

    /**
     * Only info is set; id, position and state stay 0, and context, type and topInfo stay null.
     */
    public AddAttentionEvent(GroupInfo info) {
        this.info = info;
    }

    public AddAttentionEvent(TopicsResult.DataBean info) {
        this.topInfo = info;
    }
}
