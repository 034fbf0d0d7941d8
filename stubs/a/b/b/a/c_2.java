// Stand-in for the support library's android.support.v4.content.ContextCompat under its
// obfuscated name: hands on to the real ContextCompat.
package a.b.b.a;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class c_2 extends ContextCompat {
	/** checkSelfPermission */
	public static int a(Context context, String permission) {
		return checkSelfPermission(context, permission);
	}
}
