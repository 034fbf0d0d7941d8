// Stand-in for the Play Games sample helper's GameHelper.GameHelperListener (obfuscated name,
// not served here): a() is called when sign-in succeeded, b() when it failed.
package b.c.b.a.a;

public interface c_2 {
	void a();

	void b();
}
