/*
 * Teenager mode setting under data, holding client type, status and id with plain getters and
 * setters. hasOpened reads only the status.
 */
package com.ixneren.reader.model;

public class TeenagerModeSetting extends BaseBean {

  /**
   * data : {"clientType":4,"status":0,"id":1}
   */
  public DataBean data;

  public static class DataBean {
    /**
     * clientType : 4
     * status : 0
     * id : 1
     */

    public int clientType;
    public int status;
    public int id;

    public int getClientType() {
      return clientType;
    }

    public void setClientType(int clientType) {
      this.clientType = clientType;
    }

    public int getStatus() {
      return status;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    /**
     * Only status 1 counts as open. The sample's 0, or any other value, makes this false.
     */
    public boolean hasOpened() {
      return this.status == 1;
    }
  }
}
