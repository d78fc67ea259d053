package net.melnorex.app.ui.activities;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import net.melnorex.app.MenuDelegate;
import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.CustomerIOLogger;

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

	/** The name the screens use for {@link #showTitleWithUp(String)} (title and up navigation, as AVerifyEmail says). */
	public final void setToolbarTitle(String titleText) {
		showTitleWithUp(titleText);
	}

	/** Shows the names of the frames with the given peer ids, comma separated, in textView. */
	public final void showSelectedFrames(List<String> peerIds, Realm realm, TextView textView) {
		ArrayList<String> names = new ArrayList<>();
		if (peerIds != null) {
			for (String peerId : peerIds) {
				Friend friend = FriendRepository.getFriendByPeerId(realm, peerId);
				if (friend != null) names.add(friend.getName());
			}
		}
		textView.setText(String.join(", ", names));
	}

	/** Lifts the toolbar while the given view is scrolled away from its top. */
	public final void setScrollView(View scrollView) {
		ensureToolbar();
		scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
			if (toolbar != null) toolbar.setElevation(y > 0 ? getResources().getDisplayMetrics().density * 4 : 0f);
		});
	}

	/** The screen reported to Customer.io on each resume; null reports none. */
	public CustomerIOLogger.ScreenName getScreenName() {
		return null;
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
			// AVerifyEmail, AUserAccount and ASubscriptionWelcome bind their toolbar under titleToolbar
			if (toolbar == null) toolbar = findViewById(R.id.titleToolbar);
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
		if (getScreenName() != null) CustomerIOLogger.logScreen(getScreenName());
	}
}
