/*
 * Shows the privacy policy, stored as an HTML string resource, in a WebView and sets the drawer
 * state once the view exists.
 */
package de.belsatia.meinbudget.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import de.belsatia.meinbudget.R;

/**
 * <p>
 * Zeigt Datenschutzbestimmungen an.
 */
public class PrivacyPolicyFragment extends BaseFragment
{

  /**
   * Factory Method. Erzeugt eine neue Instanz von PrivacyPolicyFragment.
   *
   * @return Instanz von <code>PrivacyPolicyFragment</code>
   */
  public static PrivacyPolicyFragment newInstance() {
    return new PrivacyPolicyFragment();
  }

  void setup(View rootView, Bundle savedInstanceState)
  {
    WebView wvContent = (WebView)rootView.findViewById( R.id.wv_content );
    // No base URL or history URL is given, and the string is loaded as HTML with UTF-8 encoding.
    wvContent.loadDataWithBaseURL( null, getString(R.string.privacy_policy_content), "text/html", "utf-8", null );
  }

  public void onViewCreated( View view, Bundle savedInstanceState )
  {
    super.onViewCreated( view, savedInstanceState );
    setDrawerEnabled( false, true );
  }

  public int getLayoutResId() {
    return R.layout.settings_webview;
  }
}
