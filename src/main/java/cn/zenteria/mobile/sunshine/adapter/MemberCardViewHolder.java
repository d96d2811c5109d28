/*
 * Holds the three text views of one member card row. getView builds a new one per call and never
 * stores it in the row tag.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.widget.TextView;

final class MemberCardViewHolder
{
	final MemberCardListAdapter adapter;

	 MemberCardViewHolder(MemberCardListAdapter adapter)
	{
		this.adapter = adapter;
		cardNoView = null;
		cardNameView = null;
		cardStatusView = null;
	}

	TextView cardNoView;
	TextView cardNameView;
	TextView cardStatusView;
}
