/*
 * Response model for an album's detail screen: data carries one AudioDetail that Gson fills from
 * the server payload. AudioDetail pairs field-by-field equals and hashCode, so two responses can
 * be compared for changes. It also offers small accessors that derive a display name for the
 * recorder and a linked book id. firstAudio and lastPlayedAudio nest AudioPlay objects, so their
 * equality rests on AudioPlay's own equals.
 */
package com.ixneren.reader.model.audio;

import com.ixneren.reader.model.BaseBean;

import java.util.List;

/**
 * 音频专辑详情
 * */
public class AudioDetailResult extends BaseBean {


    /**
     * Payload of the response; holds a single album's details.
     */
    public AudioDetail data;

    /**
     * equals and hashCode cover every field except albumCopyright and bookCopyright, so those two
     * may differ between instances that compare equal.
     */
    public static class AudioDetail {
        public String albumCopyright;
        //专辑Id
        public int albumId;
        public String albumImg;
        public String albumLongImg;
        //专辑名称
        public String albumName;
        public String albumRecorderIds;
        //专辑主播名称
        public String albumRecorderName;
        public String audioName;
        //作者名
        public String authorName;
        public String bookCopyright;
        //作品已更新的章节数
        public int chapterCount;
        //作品更新时间
        public long chapterUpdateTime;
        //作品内容分类
        public int contentCategoryId;
        public long updateTime;
        //是否完结了
        public boolean finished;
        //标识，是否为免费专辑
        public boolean freeAlbum;
        //作品描述
        public String intro;
        //播放次数
        public int playCount;
        //已播放集数
        public int playedChapterCount;
        //作品网站分类
        public int siteCategoryId;
        public String siteCategoryName;

        // 是否订阅
        public boolean subscribed;
        //是否需要付费
        public boolean needToPay;
        public int type;
        //专辑下第一章
        public AudioPlay firstAudio;
        public long beginTime;
        public long endTime;
        public long groupId;
        public String groupName;
        //专辑下最后播放
        public AudioPlay lastPlayedAudio;
        public List<Long> bookIdList;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Exact class match rather than instanceof, so a subclass instance never equals an
            // AudioDetail.
            if (o == null || AudioDetail.class != o.getClass()) return false;

            AudioDetail that = (AudioDetail) o;

            if (albumId != that.albumId) return false;
            if (chapterCount != that.chapterCount) return false;
            if (chapterUpdateTime != that.chapterUpdateTime) return false;
            if (updateTime != that.updateTime) return false;
            if (contentCategoryId != that.contentCategoryId) return false;
            if (finished != that.finished) return false;
            if (freeAlbum != that.freeAlbum) return false;
            if (playCount != that.playCount) return false;
            if (playedChapterCount != that.playedChapterCount) return false;
            if (siteCategoryId != that.siteCategoryId) return false;
            if (subscribed != that.subscribed) return false;
            if (needToPay != that.needToPay) return false;
            if (type != that.type) return false;
            if (beginTime != that.beginTime) return false;
            if (endTime != that.endTime) return false;
            if (groupId != that.groupId) return false;
            // Each reference field is compared null-safely: two nulls match, one null and one
            // value do not.
            if (albumImg != null ? !albumImg.equals(that.albumImg) : that.albumImg != null)
                return false;
            if (albumLongImg != null ? !albumLongImg.equals(that.albumLongImg) : that.albumLongImg != null)
                return false;
            if (albumName != null ? !albumName.equals(that.albumName) : that.albumName != null)
                return false;
            if (albumRecorderName != null ? !albumRecorderName.equals(that.albumRecorderName) : that.albumRecorderName != null)
                return false;
            if (albumRecorderIds != null ? !albumRecorderIds.equals(that.albumRecorderIds) : that.albumRecorderIds != null)
                return false;
            if (audioName != null ? !audioName.equals(that.audioName) : that.audioName != null)
                return false;
            if (authorName != null ? !authorName.equals(that.authorName) : that.authorName != null)
                return false;
            if (intro != null ? !intro.equals(that.intro) : that.intro != null) return false;
            if (siteCategoryName != null ? !siteCategoryName.equals(that.siteCategoryName) : that.siteCategoryName != null)
                return false;
            if (groupName != null ? !groupName.equals(that.groupName) : that.groupName != null)
                return false;
            // AudioPlay declares no equals of its own, so these two nested objects match only when
            // both are null or both point to the same instance.
            if (firstAudio != null ? !firstAudio.equals(that.firstAudio) : that.firstAudio != null)
                return false;
            if (lastPlayedAudio != null ? !lastPlayedAudio.equals(that.lastPlayedAudio) : that.lastPlayedAudio != null)
                return false;
            // List.equals compares element by element in order, so the same book ids in another
            // order make the details unequal.
            return bookIdList != null ? bookIdList.equals(that.bookIdList) : that.bookIdList == null;
        }

        /**
         * Standard 31-multiplier fold over the same fields equals uses; keep both lists in step
         * when adding a field. Nulls add 0, booleans add 1 or 0, and each long folds its high and
         * low halves with xor. For example albumId 5 with a null albumImg gives 31*5+0 = 155
         * before the next step.
         */
        @Override
        public int hashCode() {
            int result = albumId;
            result = 31 * result + (albumImg != null ? albumImg.hashCode() : 0);
            result = 31 * result + (albumLongImg != null ? albumLongImg.hashCode() : 0);
            result = 31 * result + (albumName != null ? albumName.hashCode() : 0);
            result = 31 * result + (albumRecorderName != null ? albumRecorderName.hashCode() : 0);
            result = 31 * result + (albumRecorderIds != null ? albumRecorderIds.hashCode() : 0);
            result = 31 * result + (audioName != null ? audioName.hashCode() : 0);
            result = 31 * result + (authorName != null ? authorName.hashCode() : 0);
            result = 31 * result + chapterCount;
            result = 31 * result + (int) (chapterUpdateTime ^ (chapterUpdateTime >>> 32));
            result = 31 * result + (int) (updateTime ^ (updateTime >>> 32));
            result = 31 * result + contentCategoryId;
            result = 31 * result + (finished ? 1 : 0);
            result = 31 * result + (freeAlbum ? 1 : 0);
            result = 31 * result + (intro != null ? intro.hashCode() : 0);
            result = 31 * result + playCount;
            result = 31 * result + playedChapterCount;
            result = 31 * result + siteCategoryId;
            result = 31 * result + (siteCategoryName != null ? siteCategoryName.hashCode() : 0);
            result = 31 * result + (subscribed ? 1 : 0);
            result = 31 * result + (needToPay ? 1 : 0);
            result = 31 * result + type;
            result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
            result = 31 * result + (int) (beginTime ^ (beginTime >>> 32));
            result = 31 * result + (int) (endTime ^ (endTime >>> 32));
            result = 31 * result + (int) (groupId ^ (groupId >>> 32));
            result = 31 * result + (firstAudio != null ? firstAudio.hashCode() : 0);
            result = 31 * result + (lastPlayedAudio != null ? lastPlayedAudio.hashCode() : 0);
            result = 31 * result + (bookIdList != null ? bookIdList.hashCode() : 0);
            return result;
        }

        /**
         * Hides the recorder name when it is exactly "签约主播" by returning an empty string; any
         * other value, null included, is returned as is.
         */
        public String getRecorderName() {
            if ("签约主播".equals(albumRecorderName)) {
                return "";
            }
            return albumRecorderName;
        }

        /**
         * True only when bookIdList is non-null and has at least one entry.
         */
        public boolean hasMappedBook() {
            return bookIdList != null && bookIdList.size() > 0;
        }

        /**
         * The first id in bookIdList is taken as the linked book; 0 is returned when there is
         * none.
         */
        public long getMappedBookId() {
            if (hasMappedBook()) {
                return bookIdList.get(0);
            }
            return 0;
        }

    }


}
