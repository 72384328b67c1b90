package top.free.police.scanner.apps;

import android.content.Context;
import android.widget.Toast;

public class Market308500 {
	public void runIntent(Context context) {
		String marketSublink = context.getApplicationContext().getResources().getString(R.string.Market308500_sublink);

		// On the Amazon store a link with no derivable app id only shows a toast.
		if (IntentHelper.isAmazonMarket()) {
			String amazonApp = IntentHelper.toAmazonAppId(marketSublink);

			if (amazonApp.length() > 0) {
				IntentHelper.openWithFallback(context, "amzn://apps/" + amazonApp, "http://www.amazon.com/gp/mas/dl/" + amazonApp);
			} else {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		} else if (IntentHelper.usesAlternateMarket()) {
			String amazonUrl = IntentHelper.getAlternateMarketUrl(context, marketSublink);

			// A null or empty alternate URL means nothing opens and no message is shown.
			if (amazonUrl != null && !amazonUrl.equals("")) {
				IntentHelper.openWithFallback(context, amazonUrl, amazonUrl);
			}
		} else {
			// Open Google Play
			String marketLink = marketSublink;
			String webLink = "http://play.google.com/store/";

			if (marketSublink.startsWith("details?") || marketSublink.startsWith("developer?"))
				webLink = "http://play.google.com/store/apps/";
			else if (marketSublink.startsWith("dev?"))
				webLink = "https://play.google.com/store/apps/";

			webLink += marketSublink;

			// Open Google Play
			IntentHelper.openWithFallback(context, "market://" + marketLink, webLink);
		}
	}
}
