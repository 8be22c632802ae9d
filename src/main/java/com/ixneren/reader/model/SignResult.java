/*
 * Sign-in result. data holds the record's creation time, date, id, user id and app key, each kept
 * as a string with no date or number parsing.
 */
package com.ixneren.reader.model;

public class SignResult extends BaseBean {

  /**
   * data : {"created_at":"2017-11-01 15:19:31","app_key":"<APP_KEY>","id":"100014","date":"2017-11-01","uid":"102498821"}
   */

  public SignData data;

  public class SignData {
    /**
     * created_at : 2017-11-01 15:19:31
     * app_key : <APP_KEY>
     * id : 100014
     * date : 2017-11-01
     * uid : 102498821
     */
    public String created_at;
    public String app_key;
    public String id;
    public String date;
    public String uid;
  }
}
