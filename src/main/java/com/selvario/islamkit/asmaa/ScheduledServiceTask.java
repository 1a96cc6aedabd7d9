/*
 * Timer task that posts a DownloadItem built with 9 on the activity's event bus each time its
 * timer fires.
 */
package com.selvario.islamkit.asmaa;

import com.selvario.islamkit.common.services.DownloadItem;

import java.util.TimerTask;

class ScheduledServiceTask extends TimerTask {
  final AsmaMainActivity activity;

  ScheduledServiceTask(AsmaMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.eventBus.post(new DownloadItem(9));
  }
}
