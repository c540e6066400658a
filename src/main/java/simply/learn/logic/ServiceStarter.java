package simply.learn.logic;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the outside services that nothing else starts: the ads service behind AdLoader.
 */
public class ServiceStarter {
    private Context context;

    public ServiceStarter(Context context) {
        this.context = context;
    }

    public void start() {
        MobileAds.initialize(context);
    }
}
