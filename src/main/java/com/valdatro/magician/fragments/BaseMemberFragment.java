package com.valdatro.magician.fragments;

/**
 * Base of the pages of the member detail screen (MemberDetailActivity): the screen asks the page
 * that becomes visible to load its first data.
 */
public abstract class BaseMemberFragment extends BaseFragment {

	public abstract void selectInitData();
}
