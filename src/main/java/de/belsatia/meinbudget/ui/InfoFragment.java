/*
 * Shows the info page, an HTML string resource, in the WebView of the shared settings_webview
 * layout, and changes the drawer setting on view creation.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import de.belsatia.meinbudget.R;

public class InfoFragment extends BaseFragment {

	public static InfoFragment newInstance() {
		return new InfoFragment();
	}

	@Override
	void setup(View v, Bundle savedInstanceState) {
		// load and display html for the info page
		WebView wv_content = (WebView) v.findViewById(R.id.wv_content);
		// The HTML is loaded as UTF-8 with no base URL, so relative links have no base to resolve
		// against.
		wv_content.loadDataWithBaseURL(null, getString(R.string.info_content), "text/html", "utf-8", null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setDrawerEnabled(false, true);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.settings_webview;
	}
}
