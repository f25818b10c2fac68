/*
 * Shows a cash amount and a rules text passed in by the launching intent. The money, rule and
 * title strings are read from the extras. The amount appears in large bold text followed by a
 * smaller cash label noting that it was sent to WeChat, and the rule is rendered as HTML. The
 * default toolbar is removed before creation, and the layout's MyToolbar is installed as the
 * action bar.
 */
package com.brabeno.videoline.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.widget.MyToolbar;

public class RedPacketEndActivity extends BaseActivity {

	@BindView(R.id.diamond_number)
	TextView diamond_number;
	@BindView(R.id.tool_bar)
	MyToolbar toolbar;
	@BindView(R.id.packet_end_rule)
	TextView packet_end_rule;
	private String money;
	private String rule;
	private String title;

	@Override
	public void initScreenBeforeCreateSuper() {
		// This hook runs ahead of the superclass onCreate, so deleteToolbar acts before onCreate
		// below installs the layout's toolbar.
		super.initScreenBeforeCreateSuper();
		deleteToolbar();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSupportActionBar( toolbar );
	}



	@Override
	public void initView() {
		super.initView();
		// Missing extras come back as null. initData uses the money and rule read here, so
		// initView has to run before it.
		money = getIntent().getStringExtra( "money" );
		rule = getIntent().getStringExtra( "rule" );
		title = getIntent().getStringExtra( "title" );
		setTitle( title );
	}

	@Override
	public void initData() {
		super.initData();
		// The styled text is built in one chain, and each style setter takes effect by its place
		// relative to the append calls. The true flag makes the font sizes dp values, and the
		// leading spaces pad the pieces apart.
		SpannableStringBuilder builder = new SpannableStringUtils
				.Builder()
				.setBold()
				.setFontSize( 54, true )
				.append( "   " + money )
				.setFontSize( 20, true )
				.append( "   现金" )
				.append( "(已发送至微信)" )
				.create();
		diamond_number.setText( builder );
		// The rule is parsed as HTML, so any tags in it become formatting.
		packet_end_rule.setText( Html.fromHtml( rule ) );
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_end_red_packet;
	}
}
