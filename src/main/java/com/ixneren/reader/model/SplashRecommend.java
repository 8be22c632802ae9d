package com.ixneren.reader.model;

import java.util.List;

public class SplashRecommend extends BaseBean {

  /**
   * Reuses the splash entry type from CommonConfigData, so both share one shape.
   */
  public List<CommonConfigData.DataBean.SplashBean> data;
}
