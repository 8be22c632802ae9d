/*
 * A ServiceConnection whose two callbacks are native methods. Alongside them it holds a public
 * boolean that starts false and a blocking queue of IBinder that holds at most one element.
 */
package com.huawei.android.hms.pps.a;

import androidx.annotation.Keep;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

@Keep
public final class a_2 implements ServiceConnection{
  @Keep
  public boolean a = false;
  /**
   * With capacity 1, a second offer fails and a put blocks until the single queued binder is
   * taken.
   */
  @Keep
  public final LinkedBlockingQueue<IBinder> b =
      new LinkedBlockingQueue<>(1);
  @Keep
  public a_2() {
  }
  @Override
  @Keep
  public native final void onServiceConnected(ComponentName componentName,
      IBinder binder);
  @Override
  @Keep
  public native final void onServiceDisconnected(ComponentName componentName);
}
