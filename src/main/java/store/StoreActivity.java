package store;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import billing.StoreBilling;

import com.melvomex.doctor.celebrity.Prefs;
import com.melvomex.doctor.celebrity.R;

/**
 * Coin store. It shows the balance and one pack of 500 coins, the price of a celebrity; the coins
 * are added only when the store's billing answers that the pack was paid for.
 */
public class StoreActivity extends Activity {
	/**
	 * The product id passed to StoreBilling.purchase. One pack adds COIN_PACK_COINS coins.
	 */
	public static final String COIN_PACK = "coins500";
	public static final int COIN_PACK_COINS = 500;
	TextView coins;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
		// Prefs is initialized before showcoins reads the balance.
		Prefs.InitializePrefs(this);
		coins = (TextView) findViewById(R.id.coins);
		showcoins();
		findViewById(R.id.coinpack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buy();
			}
		});
	}

	public void buy() {
		// Coins are added only when the result is true; otherwise the unpaid toast shows and the
		// balance stays as it was.
		if (StoreBilling.purchase(this, COIN_PACK)) {
			// setCoins adds to the balance.
			Prefs.setCoins(COIN_PACK_COINS);
			showcoins();
		} else {
			Toast.makeText(this, R.string.store_unpaid, Toast.LENGTH_SHORT).show();
		}
	}

	void showcoins() {
		coins.setText(getString(R.string.store_coins, Prefs.getCoins()));
	}
}
