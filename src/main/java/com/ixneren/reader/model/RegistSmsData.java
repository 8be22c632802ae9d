/*
 * Response wrapping an integer auth code under data, which is zero when absent.
 */
package com.ixneren.reader.model;

public class RegistSmsData extends BaseBean {

  /**
   * data : {"auth_code":676911}
   */

  public Data data;

  public static class Data {
    /**
     * auth_code : 676911
     */

    public int auth_code;
  }
}
