package win.moye.jijin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

/**
 * About and privacy screen. MainActivity opens it on first start, until 同意 stores yinsi = 1, and
 * from 关于我们.
 */
public class AboutMeActivity extends Activity implements OnClickListener {
    /**
     * Cleared by 不同意. MainActivity sets it on creation and closes itself when it comes back and
     * finds it cleared.
     */
    public static boolean isAgree = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which would otherwise make Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.agree_button).setOnClickListener(this);
        findViewById(R.id.disagree_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree_button:
                // commit() writes synchronously, so yinsi is stored before MainActivity comes back
                // and checks it.
                SharedPreferences.Editor editor = getSharedPreferences("canonInfo", MODE_PRIVATE).edit();
                editor.putInt("yinsi", 1);
                editor.commit();
                finish();
                break;
            case R.id.disagree_button:
                // Static, so it lives only as long as the process. Nothing is stored, so the
                // screen appears again on the next start.
                isAgree = false;
                finish();
                break;
            // Back leaves isAgree as it is and stores nothing, so on first start the screen shows
            // again next time.
            case R.id.left:
                finish();
                break;
        }
    }
}
