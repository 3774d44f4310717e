/*
 * Collects a suggestion from the user, checks it against an on-screen verification code, and posts
 * it to the app's server. onCreate draws the code and reads the stored user name from the
 * "canonInfo" preferences. onClick checks the text length and the typed code before calling
 * commit. commit sends a form POST through Volley, and a success reply draws a fresh code so the
 * next submit has to match the new one.
 */
package win.moye.jijin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SuggesActivity extends Activity implements OnClickListener {
    private TextView title;
    private ImageView left;
    private EditText suggestEdit;
    private EditText suggestCodeEdit;
    private TextView suggestCodeText;
    private Button suggestButton;
    private SharedPreferences mSharedPreferences;
    /**
     * Default name. onCreate overwrites it with the stored value, which is null when nothing is
     * stored, so getParams puts the default back before sending.
     */
    String userName = "无名";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        suggestEdit = (EditText) findViewById(R.id.suggest_edit);
        suggestCodeEdit = (EditText) findViewById(R.id.suggest_code_edit);
        suggestCodeText = (TextView) findViewById(R.id.suggest_code_text);
        suggestButton = (Button) findViewById(R.id.suggest_button);
        // Each piece is (int)(random * 10 + 1), a number from 1 to 10, so the code is 4 to 8
        // characters long. For example, 3, 10, 7 and 1 give "31071".
        String code = "";
        code += String.valueOf((int) ((Math.random() * 10) + 1));
        code += String.valueOf((int) ((Math.random() * 10) + 1));
        code += String.valueOf((int) ((Math.random() * 10) + 1));
        code += String.valueOf((int) ((Math.random() * 10) + 1));
        suggestCodeText.setText(code);
        suggestButton.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("反馈建议");
        left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(this);
        // Private preferences file that the other screens here also open under the same name.
        mSharedPreferences = getSharedPreferences("canonInfo", MODE_PRIVATE);
        userName = mSharedPreferences.getString("userName", null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                SuggesActivity.this.finish();
                break;
            case R.id.suggest_button:
                // Checks run in order: empty, longer than 150 UTF-16 chars, then an exact string
                // match of the typed code against the shown one. Only when all of them pass does
                // commit run.
                if (suggestEdit.getText().toString().length() < 1)
                    Toast.makeText(this, "建议不能空！", Toast.LENGTH_SHORT).show();
                else if (suggestEdit.getText().toString().length() > 150)
                    Toast.makeText(this, "建议不能超过150个字符！", Toast.LENGTH_SHORT).show();
                else if (suggestCodeText.getText().toString().equals(suggestCodeEdit.getText().toString()))
                    commit();
                else
                    Toast.makeText(this, "验证码不正确！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Builds a new Volley queue on each submit and posts the suggestion with form parameters from
     * getParams. The queue is stopped once the answer is in.
     */
    private void commit() {
        RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, MainActivity.webUrl + "/yijian/suggest.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A new queue is built on every submit, so stopping it on either outcome
                        // ends that queue's worker threads.
                        mQueue.stop();
                        // Only the exact body "addSuggestSuccess" counts as success. Any other
                        // reply, including an empty one, shows the failure toast.
                        if ("addSuggestSuccess".equals(response)) {
                            Toast.makeText(SuggesActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
                            // Draws a new code the same way onCreate does. The suggestion text and
                            // the typed code stay in their fields, so the old typed code no longer
                            // matches.
                            String code = "";
                            code += String.valueOf((int) ((Math.random() * 10) + 1));
                            code += String.valueOf((int) ((Math.random() * 10) + 1));
                            code += String.valueOf((int) ((Math.random() * 10) + 1));
                            code += String.valueOf((int) ((Math.random() * 10) + 1));
                            suggestCodeText.setText(code);
                        } else {
                            Toast.makeText(SuggesActivity.this, "提交失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mQueue.stop();
                        Toast.makeText(SuggesActivity.this,"网络连接失败！",Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Device local time as 14 digits, from year down to seconds.
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                String date = df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间

                Map<String, String> map = new HashMap<String, String>();
                if (userName == null)
                    userName = "无名";
                map.put("username", userName);
                map.put("cmd", "addSuggest");
                // The fixed prefix is put before every suggestion that is sent.
                map.put("suggest", "(基金从业资格考点)" + suggestEdit.getText().toString());
                map.put("time", date);
                return map;
            }
        };
        // Adding the request starts it. Volley delivers both listeners on the main thread, so they
        // can show toasts and touch views.
        mQueue.add(stringRequest);
    }


}
