/*
 * Extends IInterface with two methods: d, which returns a boolean, and e, which returns a String.
 */
package com.huawei.android.hms.pps.a;

import androidx.annotation.Keep;

import android.os.IInterface;

@Keep
public interface c_2 extends IInterface
{
  @Keep
  boolean d();
  @Keep
  String e();
}
