/*
 * Handler that holds its widget only weakly, so queued messages do not keep the widget alive;
 * messages arriving after the widget is collected are dropped.
 */
package com.base.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakMessageHandler extends Handler
{
  private final WeakReference ref;

  public WeakMessageHandler(MarketWidget widget)
  {
    this.ref = new WeakReference(widget);
  }

  @Override
  public void handleMessage(Message msg)
  {
    MarketWidget target = (MarketWidget)this.ref.get();
    if (target != null)
      target.handleMessage(msg);
  }
}
