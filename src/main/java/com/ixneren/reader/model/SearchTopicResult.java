/*
 * Topic search response that reuses TopicsResult's data list unchanged.
 */
package com.ixneren.reader.model;

public class SearchTopicResult extends TopicsResult {
    //搜索帖子话题
}
