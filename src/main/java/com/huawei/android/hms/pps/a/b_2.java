/*
 * Implements c_2 over the IBinder passed to the constructor, which is kept in the public field a.
 * The methods asBinder, d and e are native.
 */
package com.huawei.android.hms.pps.a;

import androidx.annotation.Keep;

import android.os.IBinder;

@Keep
public final class b_2
  implements c_2
{
  @Keep
  public IBinder a;
  @Keep
  public b_2(IBinder binder)
  {
    this.a = binder;
  }
  @Override
  @Keep
  public final native IBinder asBinder();
  @Override
  @Keep
  public final native boolean d();
  @Override
  @Keep
  public final native String e();
}
