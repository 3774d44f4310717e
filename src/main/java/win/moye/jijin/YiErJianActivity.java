/*
 * Lets the user pick exam 1 or exam 2 and keeps the choice both in the static MainActivity.exam
 * and in the "canonInfo" preferences. onCreate reads the saved choice and, if one exists and the
 * screen was not opened with isChange, jumps straight to MainActivity. A button tap saves the
 * pick. On a first pick it then starts MainActivity; otherwise it sets result code 111 with a flag
 * saying whether the exam changed. It finishes in both cases.
 */
package win.moye.jijin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class YiErJianActivity extends Activity implements OnClickListener {
    private TextView title;
    private ImageView left;
    private Button yijian_button;
    private Button erjian_button;
    private SharedPreferences mSharedPreferences;
    private Context mContext;
    /**
     * True when the screen is opened to change the exam, which keeps it showing even though a
     * choice is stored.
     */
    private boolean isChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        setContentView(R.layout.activity_yi_er);
        title = (TextView) findViewById(R.id.title);
        title.setText("一二建切换");
        left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(this);
        yijian_button = (Button) findViewById(R.id.yijian_button);
        erjian_button = (Button) findViewById(R.id.erjian_button);
        yijian_button.setOnClickListener(this);
        erjian_button.setOnClickListener(this);
        yijian_button.setOnTouchListener(listener);
        erjian_button.setOnTouchListener(listener);
        mSharedPreferences = mContext.getSharedPreferences("canonInfo", MODE_PRIVATE);

        isChange = this.getIntent().getBooleanExtra("isChange", false);
        getExam();
    }

    /**
     * commit writes synchronously, so the choice is on disk before the next screen starts.
     */
    private void setExam() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("exam", MainActivity.exam);
        editor.commit();


    }

    private void getExam() {
        // 0 means no choice yet, and it is also what a missing key gives.
        MainActivity.exam = mSharedPreferences.getInt("exam", 0);
        if (MainActivity.exam > 0 && !isChange) {
            Intent intent = new Intent(YiErJianActivity.this, MainActivity.class);
            startActivity(intent);
            YiErJianActivity.this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.yijian_button:
                // Three cases: 0 is a first pick, 1 is the same exam again, and anything else is a
                // switch. For example, with exam 2 a tap here calls restart(true).
                if (MainActivity.exam == 0) {
                    MainActivity.exam = 1;
                    setExam();
                    Intent intent = new Intent(YiErJianActivity.this, MainActivity.class);
                    startActivity(intent);
                } else if (MainActivity.exam == 1) {
                    MainActivity.exam = 1;
                    setExam();
                    restart(false);
                } else {
                    MainActivity.exam = 1;
                    setExam();
                    restart(true);
                }
                // Runs in every case. The result set by restart reaches the caller only if that
                // caller started this screen for a result.
                finish();
                break;
            case R.id.erjian_button:
                if (MainActivity.exam == 0) {
                    MainActivity.exam = 2;
                    setExam();
                    Intent intent = new Intent(YiErJianActivity.this, MainActivity.class);
                    startActivity(intent);

                } else if (MainActivity.exam == 2) {
                    MainActivity.exam = 2;
                    setExam();
                    restart(false);
                } else {
                    MainActivity.exam = 2;
                    setExam();
                    restart(true);
                }
                finish();
                break;
        }

    }

    /**
     * Result code 111 carries "restart", which is true only when the exam changed.
     */
    private void restart(boolean isRestart) {
        Intent intent = new Intent();
        intent.putExtra("restart", isRestart);
        setResult(111, intent);
    }

    /**
     * Same press and release animation as the other screens, and it returns false so onClick still
     * fires.
     */
    private OnTouchListener listener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                v.startAnimation(AnimationUtils.loadAnimation(YiErJianActivity.this, R.anim.rfid_item_down));
            if (event.getAction() == MotionEvent.ACTION_UP)
                v.startAnimation(AnimationUtils.loadAnimation(YiErJianActivity.this, R.anim.rfid_item_up));
            if (event.getAction() == MotionEvent.ACTION_MOVE)
                v.startAnimation(AnimationUtils.loadAnimation(YiErJianActivity.this, R.anim.rfid_item_down));
            return false;
        }
    };
}
