/*
 * Shows a web page for shared material inside a WebView, under a title bar whose left icon closes
 * the screen. onCreate enables JavaScript and then loads the URL held in a string resource.
 */
package win.moye.jijin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class WebViewActivity extends Activity implements OnClickListener {
    private TextView title;
    private ImageView left;
    private Context mContext;
    private WebView mWebView;

    /**
     * Plays the press animation on down and move and the release animation on up. It returns false
     * so the view's own click handling still runs.
     */
    private OnTouchListener listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rfid_item_down));
            if (event.getAction() == MotionEvent.ACTION_UP)
                v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rfid_item_up));
            if (event.getAction() == MotionEvent.ACTION_MOVE)
                v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rfid_item_down));
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webview);
        // The touch listener loads its animations from mContext, so mContext is set here.
        mContext = this;

        title = (TextView) findViewById(R.id.title);
        title.setText("资料分享");
        left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(this);

        mWebView = (WebView) findViewById(R.id.web);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.loadUrl(getResources().getString(R.string.share_url));


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
        }

    }


}
