package com.mileria.kbc8.kbc2014;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stores the achievement position and score from the broadcast, then calls connect on the API client.
 */
class ScoreReceiver extends BroadcastReceiver
{
  final HomeActivity activity;
  ScoreReceiver(HomeActivity activity)
  {
    this.activity = activity;
  }
  @Override
  public void onReceive(Context context, Intent intent)
  {
    // A missing extra defaults to 0.
    this.activity.pendingAchievement = intent.getIntExtra("position", 0);
    this.activity.pendingScore = intent.getIntExtra("score", 0);
    Log.v("log_tag", "SCORE " + this.activity.pendingScore + " current_position " + this.activity.pendingAchievement);
    this.activity.apiClient.connect();
  }
}
