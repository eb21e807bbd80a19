// Stand-in for the QQ and WeChat sign-in SDKs, which can't be had here: no account app answers, so
// a sign-in is cancelled unless a test's own call has set the account (its openid) to sign in as.
package signin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SignIn {

    public static final SignIn QQ = new SignIn("qq");
    public static final SignIn WECHAT = new SignIn("wechat");

    public interface Callback {
        void onComplete(String openid);

        void onCancel();
    }

    private final String platform;
    private String account;

    private SignIn(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    /** Sets the account the next sign-ins answer with; null makes them cancelled again. */
    public void setAccount(String openid) {
        account = openid;
    }

    /** Answers on the main thread, as the SDKs do once their app returns. */
    public void authorize(Activity activity, final Callback callback) {
        Log.i("SignIn", platform + " sign-in asked by " + activity.getClass().getSimpleName());
        final String openid = account;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openid == null) {
                    callback.onCancel();
                } else {
                    callback.onComplete(openid);
                }
            }
        });
    }
}
