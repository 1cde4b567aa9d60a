/*
 * A title bar that inflates its own layout into itself in every constructor and keeps references
 * to the back button, title, right text button, right image button and inner container. By default
 * the back button calls hideInputSoft and then triggers the host Activity's back handling; the
 * setters replace listeners, icons, text and colours on those cached children. Background setters
 * act on the inflated inner container instead of on this outer layout.
 */
package com.prividor.schoolrunning.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prividor.schoolrunning.utils.KeyboardUtils;
import com.prividor.touristrunning.R;

public class NavigationView extends RelativeLayout {

	private TextView tvTitle;

	private TextView tvRight;
	private ImageView btRight;

	private ImageButton btBack;

	private RelativeLayout parent;

	public NavigationView(Context context) {
		super(context);
		init();
	}

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NavigationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Passing this as the root attaches the layout's views directly under this RelativeLayout,
		// so the findViewById calls below can find them.
		inflater.inflate(R.layout.layout_navigation_view, this);
		btBack = (ImageButton) findViewById(R.id.image_bt_back);
		btBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The cast on the next line needs the view's context to be an Activity; with any
				// other context the click throws ClassCastException.
				KeyboardUtils.hideInputSoft(getContext(), view);
				((Activity) getContext()).onBackPressed();
			}
		});
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvRight = (TextView) findViewById(R.id.tv_right);
		btRight = (ImageView) findViewById(R.id.image_bt_right);

		parent = (RelativeLayout) findViewById(R.id.parent);
	}

	@Override
	public void setBackgroundColor(int res) {
		// Overridden so that the colour goes to the inflated container, which covers this layout,
		// rather than to the outer view.
		parent.setBackgroundColor(res);
	}

	public void setBackgroundRes(int res) {
		parent.setBackgroundResource(res);
	}

	public void setImageLeftBtn(OnClickListener onClick) {
		// Passing 0 keeps the current back icon, so only the click listener is replaced.
		setImageLeftBtn(0, onClick);
		findViewById(R.id.image_bt_back).setOnClickListener(onClick);
	}

	public void setImageLeftBtn(int iconId, OnClickListener onClick) {
		ImageButton btn = (ImageButton) findViewById(R.id.image_bt_back);
		// Ids of zero or less leave the existing background as it is.
		if (iconId > 0) {
			btn.setBackgroundResource(iconId);
		}
		btn.setOnClickListener(onClick);
	}

	public void setRightBtn(String text, int color, OnClickListener onClick) {

		tvRight.setText(text);
		// color is a resolved colour int, not a resource id.
		tvRight.setTextColor(color);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(onClick);
	}

	public void setRightBtText(String text, int res) {
		tvRight.setText(text);
		// res is passed straight to setTextColor, so it must be a colour int, not a colour
		// resource id.
		tvRight.setTextColor(res);
		tvRight.setVisibility(View.VISIBLE);
	}

	public void setImageRightBtn(int icon, OnClickListener onClick) {
		// Hiding the text button keeps just one right-side control on screen.
		tvRight.setVisibility(GONE);
		btRight.setVisibility(View.VISIBLE);
		// A non-positive id keeps whatever image the layout already set.
		if (icon > 0) {
			btRight.setImageResource(icon);
		}
		btRight.setOnClickListener(onClick);
	}

	public void setBtBackImage(int icon) {
		ImageButton btn = (ImageButton) findViewById(R.id.image_bt_back);
		if (icon > 0) {
			btn.setBackgroundResource(icon);
		}
	}

	public void setTitle(String text) {
		tvTitle.setText(text);
	}

	public void setTitle(String text, int color) {
		setTitle(text);
		tvTitle.setTextColor(color);
	}

	public ImageButton getiBtnBack() {
		return btBack;
	}

	public void setBackGone() {
		// GONE also removes the button from layout, so the space it took is freed.
		btBack.setVisibility(GONE);
	}

	public TextView getTvTitle() {
		return tvTitle;
	}
}
