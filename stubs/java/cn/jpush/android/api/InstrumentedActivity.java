// Stand-in for the JPush SDK's InstrumentedActivity (not available here): a plain Activity, no push.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
