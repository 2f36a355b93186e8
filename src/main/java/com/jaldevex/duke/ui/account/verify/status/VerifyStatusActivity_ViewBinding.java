/*
 * Binds the views of a VerifyStatusActivity to its fields and routes taps on the submit view to
 * submitClick, and unbind undoes all of it. The one-argument constructor looks the views up under
 * the window's decor view, while the two-argument one searches any root view it is given. Every
 * lookup is required, so binding stops with an exception at the first id that is missing. unbind
 * may run only once; after it, both the target and the stored submit view are released.
 */
package com.jaldevex.duke.ui.account.verify.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.duke.R;

public class VerifyStatusActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind, so a null here means the bindings are already released and a second
	 * unbind call throws.
	 */
	private VerifyStatusActivity target;

	/**
	 * Holds the submit view so that unbind can still remove its click listener after the target's
	 * submit field has been set to null.
	 */
	private View view7f0802f7;

	@UiThread
	public VerifyStatusActivity_ViewBinding(VerifyStatusActivity target) {
		// The whole window's view tree is the lookup root, so this must run after the activity's
		// content view is set, or the required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VerifyStatusActivity_ViewBinding(final VerifyStatusActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws an exception naming the field when the id is not found under
		// source, so a layout lacking any of these views stops binding at that point.
		target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", RelativeLayout.class);
		target.nameStatusTv = Utils.findRequiredViewAsType(source, R.id.name_status_tv, "field 'nameStatusTv'", AppCompatTextView.class);
		target.nameArrow = Utils.findRequiredViewAsType(source, R.id.name_arrow, "field 'nameArrow'", AppCompatImageView.class);
		target.companyLayout = Utils.findRequiredViewAsType(source, R.id.company_layout, "field 'companyLayout'", LinearLayoutCompat.class);
		target.companyStatusTv = Utils.findRequiredViewAsType(source, R.id.company_status_tv, "field 'companyStatusTv'", AppCompatTextView.class);
		target.companyArrow = Utils.findRequiredViewAsType(source, R.id.company_arrow, "field 'companyArrow'", AppCompatImageView.class);
		target.realNameTv = Utils.findRequiredViewAsType(source, R.id.real_name_tv, "field 'realNameTv'", AppCompatTextView.class);
		target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", AppCompatTextView.class);
		target.companyCodeLayout = Utils.findRequiredViewAsType(source, R.id.company_code_layout, "field 'companyCodeLayout'", LinearLayoutCompat.class);
		target.companyCodeTv = Utils.findRequiredViewAsType(source, R.id.company_code_tv, "field 'companyCodeTv'", AppCompatTextView.class);
		target.copyTv = Utils.findRequiredViewAsType(source, R.id.copy_tv, "field 'copyTv'", AppCompatTextView.class);
		// The submit view is looked up once and used twice: it is cast into the target's field and
		// also given the click listener.
		view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submitClick'");
		target.submit = Utils.castView(view, R.id.submit, "field 'submit'", AppCompatTextView.class);
		view7f0802f7 = view;
		// The debouncing listener ignores taps that come in quick succession, so a double tap does
		// not run submitClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.submitClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		VerifyStatusActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Set to null before the fields are cleared, so a repeated call fails at the check above.
		this.target = null;

		target.nameLayout = null;
		target.nameStatusTv = null;
		target.nameArrow = null;
		target.companyLayout = null;
		target.companyStatusTv = null;
		target.companyArrow = null;
		target.realNameTv = null;
		target.companyTv = null;
		target.companyCodeLayout = null;
		target.companyCodeTv = null;
		target.copyTv = null;
		target.submit = null;

		// Removing the listener drops the anonymous listener's reference to the target activity.
		view7f0802f7.setOnClickListener(null);
		view7f0802f7 = null;
	}
}
