/*
 * Holds a list of DataBeanX modules in data. Each module carries names, an alias, ordering
 * numbers, paging info and a list of AudioBean entries. Every field is public and also has a plain
 * getter and setter, so field access and accessor calls touch the same storage with no checks or
 * copies. AudioBean links to an AudioDetailResult.AudioDetail through albumId_albumInfo, so full
 * album details can travel inside a module entry. Setters store list references as given, so a
 * caller that keeps the passed list sees later changes made through the bean.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.audio.AudioDetailResult;

import java.util.List;

public class AudioHomeResult extends BaseBean {

    /**
     * Returns the list reference itself, not a copy, and null when nothing has been set.
     */
    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * Public as well as exposed through the accessors, so code may read or replace it without
     * going through getData or setData.
     */
    public List<DataBeanX> data;

    /**
     * One entry within a module. Besides the album link, it carries several integer ids, a
     * background color string, a cover, a title and start and end times kept as strings.
     */
    public static class AudioBean {
        public int orderNum;
        public int columnModelId;
        public int albumId;
        public int status;
        public int onlineWithTime;
        public String backgroundColor;
        public int chargeDeptId;
        /**
         * createTime, grayRule and updateTime are typed Object, and their accessors return Object.
         * Callers must check for null and the runtime type before casting.
         */
        public Object createTime;
        public int siteColumnId;
        public String cover;
        public int createUserId;
        public int chargeUserId;
        /**
         * albumId_albumName and albumId_albumInfo sit beside albumId, and nothing here keeps them
         * in step, so setting albumId alone leaves the name and info unchanged.
         */
        public String albumId_albumName;
        public int updateUserId;
        public Object grayRule;
        public AudioDetailResult.AudioDetail albumId_albumInfo;
        public Object updateTime;

        public String title;
        public int id;
        /**
         * startTime and endTime are plain strings with no parsing, so any ordering or range check
         * must be done by the caller.
         */
        public String startTime;
        public String endTime;

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public int getColumnModelId() {
            return columnModelId;
        }

        public void setColumnModelId(int columnModelId) {
            this.columnModelId = columnModelId;
        }

        public int getAlbumId() {
            return albumId;
        }

        public void setAlbumId(int albumId) {
            this.albumId = albumId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOnlineWithTime() {
            return onlineWithTime;
        }

        public void setOnlineWithTime(int onlineWithTime) {
            this.onlineWithTime = onlineWithTime;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public int getChargeDeptId() {
            return chargeDeptId;
        }

        public void setChargeDeptId(int chargeDeptId) {
            this.chargeDeptId = chargeDeptId;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public int getSiteColumnId() {
            return siteColumnId;
        }

        public void setSiteColumnId(int siteColumnId) {
            this.siteColumnId = siteColumnId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public int getChargeUserId() {
            return chargeUserId;
        }

        public void setChargeUserId(int chargeUserId) {
            this.chargeUserId = chargeUserId;
        }

        public String getAlbumId_albumName() {
            return albumId_albumName;
        }

        public void setAlbumId_albumName(String albumId_albumName) {
            this.albumId_albumName = albumId_albumName;
        }

        public int getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(int updateUserId) {
            this.updateUserId = updateUserId;
        }

        public Object getGrayRule() {
            return grayRule;
        }

        public void setGrayRule(Object grayRule) {
            this.grayRule = grayRule;
        }

        public AudioDetailResult.AudioDetail getAlbumId_albumInfo() {
            return albumId_albumInfo;
        }

        public void setAlbumId_albumInfo(AudioDetailResult.AudioDetail albumId_albumInfo) {
            this.albumId_albumInfo = albumId_albumInfo;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * The target accessors appear before the field's declaration, which Java allows because
         * fields belong to the whole class.
         */
        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        /**
         * Declared last, but it is an ordinary field like the rest and defaults to null.
         */
        public String target;
    }

    /**
     * One module: names and alias, the more and moreTarget strings, integer ids and ordering
     * numbers, paging info, and its AudioBean entries in data.
     */
    public static class DataBeanX {
        public int id;
        public String moduleName;
        public String more;
        public String moreTarget;
        public int num;
        /**
         * This orderNum belongs to the module and is separate from each AudioBean's orderNum;
         * neither list is sorted here.
         */
        public int orderNum;
        public String moduleAlias;
        public ModuleParaBean modulePara;
        public int moduleId;
        public String name;
        public PageInfoBean pageInfo;

        public List<AudioBean> data;

        /**
         * Paging state with total, offset, count and a separate hasMore flag. Nothing derives
         * hasMore from the numbers, so it can disagree with them; for example, total 30, offset 20
         * and count 10 may still arrive with hasMore true.
         */
        public static class PageInfoBean {

            public int total;
            public int offset;
            public int count;
            public boolean hasMore;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getOffset() {
                return offset;
            }

            public void setOffset(int offset) {
                this.offset = offset;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * The boolean getter uses the is prefix, giving isHasMore rather than getHasMore.
             */
            public boolean isHasMore() {
                return hasMore;
            }

            public void setHasMore(boolean hasMore) {
                this.hasMore = hasMore;
            }
        }

        /**
         * Declares no fields or methods, so an instance holds no data beyond its identity.
         */
        public static class ModuleParaBean {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        public String getMoreTarget() {
            return moreTarget;
        }

        public void setMoreTarget(String moreTarget) {
            this.moreTarget = moreTarget;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getModuleAlias() {
            return moduleAlias;
        }

        public void setModuleAlias(String moduleAlias) {
            this.moduleAlias = moduleAlias;
        }

        public ModuleParaBean getModulePara() {
            return modulePara;
        }

        public void setModulePara(ModuleParaBean modulePara) {
            this.modulePara = modulePara;
        }

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * Returns the live AudioBean list, so changes made through it are visible to every holder
         * of this module.
         */
        public List<AudioBean> getData() {
            return data;
        }

        public void setData(List<AudioBean> data) {
            this.data = data;
        }
    }

}
