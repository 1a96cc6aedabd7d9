package com.selvario.islamkit.asmaa;

class ScrollToPositionRunnable implements Runnable {
  final AsmaMainActivity activity;

  final int position;

  ScrollToPositionRunnable(AsmaMainActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void run() {
    // The segment number is 1-based, so subtracting one gives the list index. Passing true for
    // select also selects that row.
    int number = AsmaAudioRepository.findSegment(position, 200.0, AsmaAudioRepository.getTimings(activity.audioNumber));
    activity.asmaFragment.scrollToPosition(number - 1, true);
  }
}
