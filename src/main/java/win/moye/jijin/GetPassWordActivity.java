/*
 * Asks the server to send the password of the phone number typed in. The button first checks that
 * the field is not empty, then getPassword posts cmd=getPassword with the number as name to
 * PersonalActivity.urlString. The reply is judged only by whether it contains getPasswordSuccess.
 * A failed request and a refusal by the server get different toasts.
 */
package win.moye.jijin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zendano.okHttp.ReqCallBack;
import com.zendano.okHttp.RequestManager;

import java.util.HashMap;

/**
 * 忘记密码: the server sends the password of a registered phone number to that phone.
 */
public class GetPassWordActivity extends Activity implements OnClickListener {
    private EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_get_password);
        ((TextView) findViewById(R.id.title)).setText("忘记密码");
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.get_password_button).setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.get_password_button:
                // Only a completely empty field is refused; the number's format is not checked
                // here.
                if (phoneEdit.getText().toString().equals("")) {
                    Toast.makeText(this, "手机号不能为空!", Toast.LENGTH_SHORT).show();
                } else {
                    getPassword(phoneEdit.getText().toString());
                }
                break;
        }
    }

    /**
     * phone is final because the callback uses it in its success message.
     */
    private void getPassword(final String phone) {
        HashMap<String, String> reqParam = new HashMap<String, String>();
        reqParam.put("cmd", "getPassword");
        reqParam.put("name", phone);
        ReqCallBack<String> getPasswordCallback = new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Any reply without this marker, including an empty one, counts as a refusal.
                if (result.contains("getPasswordSuccess")) {
                    Toast.makeText(GetPassWordActivity.this, "密码已发送到手机" + phone, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GetPassWordActivity.this, "找回密码失败!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Called when the request itself fails, as opposed to a reply the server sends
                // back.
                Toast.makeText(GetPassWordActivity.this, "网络连接失败!", Toast.LENGTH_SHORT).show();
            }
        };
        // The reply arrives later through the callback, so this method returns before any toast is
        // shown.
        RequestManager.getInstance(this).requestAsyn(PersonalActivity.urlString, 1, reqParam,
                getPasswordCallback);
    }
}
