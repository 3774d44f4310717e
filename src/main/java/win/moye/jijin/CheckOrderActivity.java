/*
 * Shows the order passed in by intent and runs the payment when the pay button is pressed. Only
 * after a successful payment is the purchase sent to the server. The server's answer then decides
 * between closing the screen and asking the user to contact support.
 */
package win.moye.jijin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.zendano.okHttp.ReqCallBack;
import com.zendano.okHttp.RequestManager;

import billing.PayService;

/**
 * The order that PersonalActivity.buy() makes: what is bought and the sum. Once paid, the purchase
 * that buy() put in PersonalActivity.paramsMap is sent to the server, and PersonalActivity shows
 * the new dates when it resumes.
 */
public class CheckOrderActivity extends Activity implements OnClickListener {
    /**
     * The sum in yuan, from the money extra; 0 when the extra is absent.
     */
    private int money;
    private String tradeJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_check_order);
        ((TextView) findViewById(R.id.title)).setText("确认订单");
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.pay_button).setOnClickListener(this);

        money = getIntent().getIntExtra("money", 0);
        tradeJson = getIntent().getStringExtra("trade_json");
        ((TextView) findViewById(R.id.buy_info)).setText(getIntent().getStringExtra("buyInfo"));
        ((TextView) findViewById(R.id.money)).setText("合计：" + money + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.pay_button:
                // The boolean from PayService.pay decides the path: false sends nothing and only
                // tells the user that no subject was bought.
                if (PayService.pay(tradeJson, money)) {
                    updateBuy();
                } else {
                    Toast.makeText(this, "支付未完成，没有购买任何科目!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void updateBuy() {
        ReqCallBack<String> updateBuyCallback = new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Only a body containing updateBuySuccess counts as success. Any other reply
                // leaves the screen open, since the payment has gone through but the purchase was
                // not recorded.
                if (result.contains("updateBuySuccess")) {
                    Toast.makeText(CheckOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(CheckOrderActivity.this, "购买失败，但是付款成功，请联系客服!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Toast.makeText(CheckOrderActivity.this, "购买失败，但是付款成功，请联系客服!", Toast.LENGTH_SHORT).show();
            }
        };
        // Sends the request that PersonalActivity.buy() built, as a form POST. The callbacks run
        // on the main thread, so they may show toasts and finish the activity.
        RequestManager.getInstance(this).requestAsyn(PersonalActivity.urlString, 1,
                PersonalActivity.paramsMap, updateBuyCallback);
    }
}
