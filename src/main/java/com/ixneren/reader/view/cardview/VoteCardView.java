/*
 * Renders a vote attached to a comment: a title, a deadline line and one VoteTextItemView per
 * option, or a shield text in place of all of them. setVoteDTO fills options, works out whether
 * voting is over, and then calls refreshOptions, which builds the option rows and wires their
 * clicks. A click updates counts and selection in the same VoteOption objects the rows hold and
 * posts a VoteEvent on the default EventBus.
 */
package com.ixneren.reader.view.cardview;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.TimeUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.VoteOption;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.VoteDTO;
import com.ixneren.reader.support.VoteEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoteCardView extends LinearLayout {
    public TextView tvVoteContent;
    public TextView tvExpireDate;
    public TextView tvVoteShield;
    public ViewGroup textItemContainer;
    /**
     * These same VoteOption objects are bound to the rows, so changes a click makes to counts or
     * selection are seen here and by isSelected.
     */
    public List<VoteOption> options = new ArrayList<>();
    public Context context;
    /**
     * True when the vote has expired or canVote is false. It is set by setVoteDTO and read by
     * refreshOptions to decide whether rows take clicks.
     */
    public boolean ended;
    public Comment comment;

    public VoteCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public VoteCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public VoteCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.layout_vote_card, this);
        textItemContainer = (ViewGroup) findViewById(R.id.vote_text_item_container);
        tvVoteContent = (TextView) findViewById(R.id.tv_vote_content);
        tvExpireDate = (TextView) findViewById(R.id.tv_expire_date);
        tvVoteShield = (TextView) findViewById(R.id.tv_vote_shield);
    }

    public void refreshOptions() {
        // Clears old rows so a repeated call replaces them instead of appending.
        textItemContainer.removeAllViews();
        // Collects every row so each click handler can reach its sibling rows.
        final List<VoteTextItemView> views = new ArrayList<>();
        final int size = options.size();
        for (int i = 0; i < size; i++) {
            VoteTextItemView voteTextItemView = new VoteTextItemView(context);
            views.add(voteTextItemView);
            // Bound with showProgress false, so an already voted or ended option draws its final
            // bar at once, with no fill animation.
            voteTextItemView.bindOption(options.get(i), false, true);
            textItemContainer.addView(voteTextItemView);
            if (!ended) {
                voteTextItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The first click clears the listeners on every row, so one bind allows
                        // only one vote. Every option's totalVotes rises by one, but only the
                        // chosen option's voteCount does, so totals stay equal across options.
                        // Example: options at 3 and 5 votes with a total of 8; clicking the first
                        // gives 4 and 5, with a total of 9 on both.
                        for (VoteTextItemView view : views) {
                            view.setOnClickListener(null);
                            view.setClickable(false);
                            if (view == v) {
                                view.getVoteOption().setParted(true);
                                view.getVoteOption().setSelected(1);
                                view.getVoteOption().voteCount = view.getVoteOption().voteCount + 1;
                                view.getVoteOption().totalVotes = view.getVoteOption().totalVotes + 1;
                                // Rebinding with parted set and showProgress true starts that
                                // row's fill animation, for chosen and unchosen rows alike.
                                view.bindOption(view.getVoteOption(), true, true);
                                // Only the clicked row posts. The event carries the context's
                                // hashCode, the comment and the chosen option id.
                                EventBus.getDefault().post(new VoteEvent(context.hashCode(), comment, view.getVoteOption().id));
                            } else {
                                view.getVoteOption().setParted(true);
                                view.getVoteOption().setSelected(0);
                                view.getVoteOption().totalVotes = view.getVoteOption().totalVotes + 1;
                                view.bindOption(view.getVoteOption(), true, true);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }else{
                voteTextItemView.setOnClickListener(null);
                voteTextItemView.setClickable(false);
            }
        }

    }

    /**
     * Overrides View.isSelected to mean that any option is marked selected, not the view's own
     * selected state.
     */
    @Override
    public boolean isSelected() {
        for (VoteOption voteOption : options) {
            if (voteOption.isSelected()) return true;
        }
        return false;
    }

    public void setTvEndTime(String tvEndTime) {
        tvExpireDate.setText(tvEndTime);
    }

    public void setTvTitle(String tvTitle) {
        tvVoteContent.setText(tvTitle);
    }

    public void setVoteDTO(Comment comment) {
        this.comment = comment;
        VoteDTO voteDTO = comment.voteDTO;
        // A status id of -1 shows the shield and returns before options are cleared, so the
        // previous options and ended value stay as they were.
        if (voteDTO.getStatus().id == -1) {
            setVoteShield(true);
            return;
        }else {
            setVoteShield(false);
        }
        options.clear();
        options.addAll(voteDTO.detail);
        // Only a positive endTimeValue can expire. Example: an end time 1000 ms before the current
        // time gives a positive difference, so the vote is expired. A value of -1 never counts as
        // expired.
        final boolean voteExpired = voteDTO.endTimeValue > 0 && System.currentTimeMillis() - voteDTO.endTimeValue > 0;
        ended = voteExpired || !voteDTO.canVote;
        // -1 is the marker for a vote with no deadline.
        if (voteDTO.endTimeValue == -1L) {
            setTvEndTime("投票截止：长期有效");
        } else if (voteExpired) {
            setTvEndTime("投票已过期");
        } else {
            setTvEndTime("投票截止：" + TimeUtils.formatDateTime(voteDTO.endTimeValue));
        }
        // Concatenating with "" turns a null remark into the text "null" rather than passing null
        // to setText.
        setTvTitle(voteDTO.remark + "");
        // Uses -1 when no detail id is present.
        int optionId = voteDTO.DetailId == null ? -1 : voteDTO.DetailId.voteDetailId;
        // Only for ended votes is the stored choice marked selected here. setEnd also flags every
        // option so its row draws results even if the viewer never voted.
        if (ended) {
            for (VoteOption voteOption : options) {
                voteOption.setEnd(ended);
                if (optionId == voteOption.id) {
                    voteOption.setSelected(1);
                }
            }
        }
        refreshOptions();
    }

    public void setVoteShield(boolean isShow){
        if(isShow){
            tvVoteShield.setVisibility(VISIBLE);
            tvVoteContent.setVisibility(GONE);
            tvExpireDate.setVisibility(GONE);
            textItemContainer.setVisibility(GONE);
        }else {
            tvVoteShield.setVisibility(GONE);
            tvVoteContent.setVisibility(VISIBLE);
            tvExpireDate.setVisibility(VISIBLE);
            textItemContainer.setVisibility(VISIBLE);
        }
    }
}
