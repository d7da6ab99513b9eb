/*
 * Adds a navigation drawer to a toolbar activity and routes the drawer's menu entries to a store
 * page, a contact dialog, help, settings or a reload that each subclass defines. A subclass must
 * call setupDrawer in onCreate, because onPostCreate and onConfigurationChanged both use the
 * toggle it creates. The contact dialog's three buttons each open a mail app or a web page.
 */
package jp.garrevo.shytter.presentation.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import jp.garrevo.shytter.R;
import jp.garrevo.shytter.presentation.AbstActivity;
import jp.garrevo.shytter.presentation.settings.SettingsActivity;
import jp.garrevo.shytter.utils.IntentUtils;
import jp.garrevo.shytter.utils.LogUtils;

public abstract class AbstDrawerActivity extends AbstActivity implements NavigationView.OnNavigationItemSelectedListener {
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Called when the reload entry is picked; the drawer is closed right after this returns.
	 */
	protected abstract void onClickMenuReload();


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Keeps the toggle's indicator in step with the new configuration; this throws if
		// setupDrawer was never called.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Matches the indicator to the drawer's open or closed state once creation and restoration
		// are done; this runs after onCreate, so setupDrawer must already have run.
		mDrawerToggle.syncState();
	}

	protected void setupDrawer() {
		mDrawerLayout = findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this,
				mDrawerLayout,
				mToolBar,
				R.string.app_name,
				R.string.app_name);

		// With the toggle as drawer listener, the toolbar icon animates as the drawer slides.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(true);

		NavigationView nv = findViewById(R.id.navigation);
		nv.setNavigationItemSelectedListener(this);
	}

	/**
	 * Returns true only when it closed an open start drawer, so a back press can stop there; false
	 * leaves the press to the caller.
	 */
	protected boolean closeDrawer() {
		if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
			mDrawerLayout.closeDrawer(GravityCompat.START);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		// Any exception from a branch is logged rather than thrown, for example
		// ActivityNotFoundException when no app can open the store link.
		try {
			switch (item.getItemId()) {
				case R.id.menu_feedback:
					Uri uri = Uri.parse("market://details?id=jp.garrevo.shytter");
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
					break;
				case R.id.menu_contact_us:
					showContactDialog();
					break;
				case R.id.menu_help:
					String url = "http://app-help.example/help_shytter.html";
					IntentUtils.openWeb(this, url);
					break;
				case R.id.menu_settings:
					startActivity(new Intent(this, SettingsActivity.class));
					break;
				case R.id.menu_reload:
					onClickMenuReload();
					closeDrawer();
					break;
				default:
					// NOP
			}
		} catch (Exception e) {
			LogUtils.logW(this, e);
		}
		// Returning false for every entry leaves the picked entry unmarked as selected in the
		// navigation view.
		return false;
	}

	private void showContactDialog() {
		// Inflated with no parent; the dialog places the view when it is set.
		View root = getLayoutInflater().inflate(R.layout.dialog_contact_us, null, false);

		root.findViewById(R.id.contact_mail).setOnClickListener(view -> openMailer());
		root.findViewById(R.id.contact_form).setOnClickListener(view -> openContactForm());
		root.findViewById(R.id.contact_twitter).setOnClickListener(view -> openOfficialTwitter());

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.dialog_contact_title)
				.setView(root)
				.setNegativeButton(android.R.string.cancel, null)
				.create();
		dialog.show();
	}

	private void openMailer() {
		Uri uri = Uri.parse("mailto:support@app-contact.example?subject=【Shytter】問い合わせ");
		// SENDTO with a mailto URI offers only mail apps. Without one it is logged, as the drawer's
		// own entries are.
		Intent i = new Intent(Intent.ACTION_SENDTO, uri);
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {
			LogUtils.logW(this, e);
		}
	}

	private void openContactForm() {
		IntentUtils.openWeb(this, "https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform?usp=sf_link");
	}

	private void openOfficialTwitter() {
		IntentUtils.openWeb(this, "https://twitter.com/example_account");
	}

}
