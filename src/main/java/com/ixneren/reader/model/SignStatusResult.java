/*
 * Sign status, with today_sign and last_sign_in as ints and data as a list of integers.
 */
package com.ixneren.reader.model;

import java.util.List;

public class SignStatusResult extends BaseBean {

  /**
   * data : [1]
   * today_sign : 0
   * last_sign_in : 0
   */

  public int today_sign;
  public int last_sign_in;
  public List<Integer> data;
}
