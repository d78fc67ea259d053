package net.melnorex.app.ui.activities;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.melnorex.app.MenuDelegate;
import net.melnorex.app.R;

@SuppressLint("Registered")
public class ToolbarActivity extends AppCompatActivity {
	public Toolbar toolbar;
	public MenuDelegate menuDelegate;

	public final void setMenuResource(int menuId) {
		// Create MenuDelegate handling clicks on this activity
		menuDelegate = new MenuDelegate(this, menuId);

		// Inflates the toolbar
		ensureToolbar();

		// Remove title
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	public final void setTitleText(String titleText) {
		// Inflates the toolbar
		ensureToolbar();

		// Show the custom toolbar title
		getSupportActionBar().setTitle(titleText);
	}

	public final void showTitleWithUp(String titleText) {
		// Inflates the toolbar
		ensureToolbar();

		// Show up navigation button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Show title explicitly
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle(titleText);
	}

	/**
	 * Idempotent. Each setter calls this first so that getSupportActionBar returns the toolbar and
	 * not null.
	 */
	public final void ensureToolbar() {
		if (toolbar == null) {
			toolbar = findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (menuDelegate != null) {
			// Inflates through the delegate's activity using the delegate's menu resource.
			menuDelegate.activity.getMenuInflater().inflate(menuDelegate.menuResId, menu);
			return true;
		} else {
			return super.onCreateOptionsMenu(menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Back
				onBackPressed();
				return true;
			default:
				// Items other than home require menuDelegate, which only setMenuResource sets.
				return menuDelegate.onItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (menuDelegate != null) {
			menuDelegate.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (menuDelegate != null) {
			menuDelegate.onResume();
		}
	}
}
