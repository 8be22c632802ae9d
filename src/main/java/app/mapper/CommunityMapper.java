/*
 * Merges two stream results as a BiFunction for zipping: a DiscoverCommunityRecommendData and a
 * DiscoverCommunityPostListData both go to a static CommunityPresenter hook.
 */
package app.mapper;

import com.ixneren.reader.model.DiscoverCommunityPostListData;
import com.ixneren.reader.model.DiscoverCommunityRecommendData;
import com.ixneren.reader.ui.presenter.CommunityPresenter;

import io.reactivex.functions.BiFunction;

public final class CommunityMapper implements BiFunction {
    public static final CommunityMapper INSTANCE = new CommunityMapper();

    private CommunityMapper() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) throws Exception {
        // The second argument must be the post list and the first the recommend data; swapped
        // order fails the casts. Only the post list continues downstream.
        DiscoverCommunityPostListData postList = (DiscoverCommunityPostListData) obj2;
        CommunityPresenter.lambda$communityDataZip$0((DiscoverCommunityRecommendData) obj, postList);
        return postList;
    }
}
