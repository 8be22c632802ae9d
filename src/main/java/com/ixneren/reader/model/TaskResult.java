/*
 * Task list as TaskItemData entries, plus an is_finsh int flag.
 */
package com.ixneren.reader.model;

import java.util.List;

public class TaskResult extends BaseBean {

  public int is_finsh;
  public List<TaskItemData> data;

}
