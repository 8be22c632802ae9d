/*
 * Plain fan ranking row with snake_case fields for book, user, score, level, avatar, nickname and
 * rank.
 */
package com.ixneren.reader.model;

public class HonorFansItemData {

    public long book_id;
    public long uid;
    public long fans_score;
    public String fans_level_title;
    public int fans_level;
    public String avatar;
    public String nick_name;

    public int rank_num;
}
