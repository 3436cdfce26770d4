package com.velretro.hadsbezanfootball;

import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentListAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private List fragments;

	public FragmentListAdapter(android.support.v4.app.FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Throws IndexOutOfBoundsException when position is not below fragments.size().
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
