package com.velretro.hadsbezanfootball;

import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentListAdapter extends android.support.v4.app.t {
	private List fragments;

	public FragmentListAdapter(android.support.v4.app.n fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment a(int position) {
		// Throws IndexOutOfBoundsException when position is not below fragments.size().
		return (Fragment) fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}
}
