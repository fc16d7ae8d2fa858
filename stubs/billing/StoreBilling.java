// Stand-in for the app store's billing service (a billing service is not rebuilt here): no purchase is ever
// paid, so every purchase answers unpaid. Only a test's own call to setAnswerPaidForTest makes it answer paid.
package billing;

import android.content.Context;
import android.util.Log;

public class StoreBilling {
	private static boolean sAnswerPaid;

	public static void setAnswerPaidForTest(final boolean pAnswerPaid) {
		sAnswerPaid = pAnswerPaid;
	}

	/** Asks for the product and tells whether it was paid for. */
	public static boolean purchase(final Context pContext, final String pProductId) {
		Log.i("StoreBilling", "purchase " + pProductId + (sAnswerPaid ? ": paid" : ": unpaid"));
		return sAnswerPaid;
	}
}
