/*
 * Page-change listener for the sura pager. On selecting a page, it loads that sura's ayats into
 * the activity and refreshes the audio status; scroll callbacks do nothing.
 */
package com.selvario.islamkit.quran.activities;

import android.support.v4.view.ViewPager;

class ViewPagerPageListener implements ViewPager.OnPageChangeListener {

    final QuranMainActivity activity;

    ViewPagerPageListener(QuranMainActivity quranMainActivity) {
        this.activity = quranMainActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are zero-based while suras start at 1, so page 4 loads sura 5.
        this.activity.ayats = this.activity.ayatProvider.getSuraAyats(position + 1);
        this.activity.updateAudioStatus();
    }
}
