/*
 * Queues a runnable on the main thread's looper through a new Handler and returns without waiting.
 */
package com.b.a.a.e;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {

  public static void run(Runnable runnable){
    Handler mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(runnable);
  }
}
