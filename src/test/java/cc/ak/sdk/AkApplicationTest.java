/*
 * Checks that the manifest's application is an AkApplication whose listener, itself an
 * Application, was attached to the same base context through the forwarded hook.
 */
package cc.ak.sdk;

import static org.junit.Assert.assertSame;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AkApplicationTest {

	@Test
	public void manifestApplicationHandsHooksToPlugin() {
		AkApplication app = (AkApplication) RuntimeEnvironment.getApplication();
		assertSame(app.getBaseContext(), ((Application) app.mListener).getBaseContext());
	}
}
