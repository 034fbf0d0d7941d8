// Stand-in for the Play Games sample helper's BaseGameActivity (obfuscated name, not served
// here): an activity that owns a sign-in helper e, signs in when it starts and hears the result
// as a() (succeeded) or b() (failed). c() and getApiClient() both give the api client.
package b.c.b.a.a;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class a_2 extends Activity implements c_2 {
	protected e mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new e(this, 1);
		mHelper.a((c_2) this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mHelper.a((Activity) this);
	}

	/** getApiClient */
	public GoogleApiClient c() {
		return mHelper.d();
	}

	public GoogleApiClient getApiClient() {
		return c();
	}
}
