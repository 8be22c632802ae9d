/*
 * Copies a vote result onto the matching comment in an adapter's data. It updates the first
 * comment whose id matches but which is a different object from the event's comment, marks it as
 * no longer votable, and refreshes the list once.
 */
package app.util2;

import app.core.base.ui.recycler.adapter.BaseRecyclerAdapter;

import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.VoteEvent;

import java.util.List;

public class CommentVoteUpdater {
    public static void updateCommentVote(BaseRecyclerAdapter adapter, VoteEvent bookVoteEvent) {
        List<Comment> realAllData = adapter.getRealAllData();
        if (realAllData != null) {
            for (Comment comment : realAllData) {
                // The equals check skips the instance that produced the event, so only other
                // copies are updated.
                if (comment.id == bookVoteEvent.comment.id && !comment.equals(bookVoteEvent.comment)) {
                    comment.voteDTO = bookVoteEvent.comment.voteDTO;
                    comment.voteDTO.canVote = false;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
