/*
 * Shows the imprint, an HTML string resource, in the WebView of the settings_webview layout, and
 * changes the drawer setting once the view is created.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import de.belsatia.meinbudget.R;

public class ImprintFragment extends BaseFragment {

	public static ImprintFragment newInstance() {
		return new ImprintFragment();
	}

	@Override
	void setup(View v, Bundle savedInstanceState) {
		// load and display html for the imprint
		WebView wv_content = (WebView) v.findViewById(R.id.wv_content);
		// With a null base URL, relative links have no base; the string is loaded as UTF-8 HTML.
		wv_content.loadDataWithBaseURL(null, getString(R.string.imprint_content), "text/html", "utf-8", null);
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
