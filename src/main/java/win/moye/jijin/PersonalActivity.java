/*
 * Runs a personal-centre screen. It shows login and registration forms, or, once a user name is
 * stored in the "canonInfo" SharedPreferences, it shows the account with a VIP option and
 * per-subject expiry dates that can be bought. Those preferences are the shared state: login,
 * autoLogin, register, updatePwd, signOut and the purchase callbacks write them, and showUser
 * rebuilds the info view from them alone, so writers commit before showUser reads. Every server
 * call posts a map with a "cmd" entry to urlString through RequestManager.requestAsyn, and each
 * reply is judged by substring matching. onResume runs autoLogin each time the screen returns, and
 * buy passes the chosen items, price and new subject dates to CheckOrderActivity.
 */
package win.moye.jijin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendano.okHttp.ReqCallBack;
import com.zendano.okHttp.RequestManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class PersonalActivity extends Activity implements OnClickListener{

	/**
	 * Built once when the class loads, from MainActivity.yijianUrl. Every request in this class
	 * posts to this single endpoint and is told apart only by its "cmd" parameter.
	 */
	public static String urlString = MainActivity.yijianUrl + "/usernew.php";
	/**
	 * Static and shared by every instance. buy() fills it with the purchase request, and updateBuy
	 * and buyWeb send it and read it back. It is never cleared, so each buy() call overwrites the
	 * same keys left by the previous one.
	 */
	public static HashMap<String, String> paramsMap = new HashMap<String, String>();

	private RelativeLayout login_div;
	private RelativeLayout register_div;
	private RelativeLayout loginLayout;
	private LinearLayout videoLayout;
	private LinearLayout infoLayout;
	private RelativeLayout update_pwd_layout;
	private ImageView left;
	private TextView title;
	private TextView nameTextView;
	private TextView registerTextView;
	private TextView vipTextView;
	private TextView userTextView;
	private Button register;
	private Button login;
	private Button signOutButton;
	private Button buyButton;
	private Button forget_btn;
	private Button cancelUpdatePwdButton;
	private Button updatePwdButton;
	private EditText username;
	private EditText password;
	private EditText registerUsername;
	private EditText registerPassword1;
	private EditText registerPassword2;
	private EditText oldPwd;
	private EditText newPwd;
	private EditText newPwd2;
	private TextView zhuxiao;
	private TextView subjectTextView1;
	private TextView subjectTextView2;
	private TextView subjectTextView3;
	private TextView subjectTextView4;
	private TextView subjectTextView5;
	private TextView subjectTextView6;
	private TextView subjectTextView7;
	private TextView subjectTextView8;
	private TextView subjectTextView9;
	private TextView subjectTextView10;
	private TextView subjectTextView11;
	private TextView subjectTextView12;
	private TextView subjectTextView13;
	private CheckBox checkBox1;
	private CheckBox checkBox2;
	private CheckBox checkBox3;
	private CheckBox checkBox4;
	private CheckBox checkBox5;
	private CheckBox checkBox6;
	private CheckBox checkBox7;
	private CheckBox checkBox8;
	private CheckBox checkBox9;
	private CheckBox checkBox10;
	private CheckBox checkBox11;
	private CheckBox checkBox12;
	private CheckBox checkBox13;
	private CheckBox checkBoxVip;
	private TextView line1;
	private TextView line2;
	private TextView updatePwdTextView;

	/**
	 * Kept so the anonymous touch and request callbacks can load animations and show Toasts
	 * without reaching for the outer instance.
	 */
	private Context mContext;
	/**
	 * Opened in onCreate. It holds userName, userPassword, userVip and userSubject1 to
	 * userSubject13, which showUser turns into the visible account state.
	 */
	private SharedPreferences mSharedPreferences;
	/**
	 * Last parsed reply from a successful login or autoLogin. Only its first user entry is read,
	 * by saveUser and login.
	 */
	private UserListBean mUserListBean;

	/**
	 * Display names prefixed to each subject's price or expiry label and to the buyInfo text.
	 * onCreate assigns only the first three, so the remaining ten keep their empty initial value.
	 */
	private String subjectText1 = "";
	private String subjectText2 = "";
	private String subjectText3 = "";
	private String subjectText4 = "";
	private String subjectText5 = "";
	private String subjectText6 = "";
	private String subjectText7 = "";
	private String subjectText8 = "";
	private String subjectText9 = "";
	private String subjectText10 = "";
	private String subjectText11 = "";
	private String subjectText12 = "";
	private String subjectText13 = "";

	/**
	 * Gives buttons a press effect: the down animation on press and on every move event, the up
	 * animation on release. It returns false so the event is not consumed and the view's own click
	 * handling still runs; returning true would stop onClick from ever firing for these buttons.
	 */
	private OnTouchListener listener = new OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rfid_item_down));
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rfid_item_up));
			}
			if(event.getAction() == MotionEvent.ACTION_MOVE){
				v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rfid_item_down));
			}
			return false;
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
		// Only subjects 1 to 3 get names. showUser hides subjects 4 to 13 in every mode, so these
		// three are the only ones a user can see or buy.
		subjectText1 = "基金法律法规";
		subjectText2 = "证券投资基金基础知识";
		subjectText3 = "私募基金";
		// The layout must be inflated before the findViewById calls below; otherwise they would
		// find no views.
		setContentView(R.layout.activity_personal);
		oldPwd = (EditText) findViewById(R.id.old_pwd);
		newPwd = (EditText) findViewById(R.id.new_pwd);
		newPwd2 = (EditText) findViewById(R.id.new_pwd2);
		forget_btn = (Button) findViewById(R.id.forget_btn);
		updatePwdTextView = (TextView) findViewById(R.id.update_pwd);
		update_pwd_layout = (RelativeLayout) findViewById(R.id.update_pwd_layout);
		cancelUpdatePwdButton = (Button) findViewById(R.id.cancle_update_pwd_button);
		updatePwdButton = (Button) findViewById(R.id.update_pwd_button);
		title = (TextView) findViewById(R.id.title);
		zhuxiao = (TextView) findViewById(R.id.zhuxiao);
		username = (EditText) findViewById(R.id.username_edit);
		password = (EditText) findViewById(R.id.password_edit);
		registerUsername = (EditText) findViewById(R.id.register_username_edit);
		registerPassword1 = (EditText) findViewById(R.id.register_password_edit1);
		registerPassword2 = (EditText) findViewById(R.id.register_password_edit2);
		login = (Button) findViewById(R.id.signin_button);
		register = (Button) findViewById(R.id.register_button);
		nameTextView = (TextView) findViewById(R.id.name_txt);
		videoLayout = (LinearLayout) findViewById(R.id.video_layout);
		registerTextView = (TextView) findViewById(R.id.register_txt);
		login_div = (RelativeLayout) findViewById(R.id.login_div);
		register_div = (RelativeLayout) findViewById(R.id.register_div);
		line1 = (TextView) findViewById(R.id.line_name_txt);
		line2 = (TextView) findViewById(R.id.line_register_txt);
		userTextView = (TextView) findViewById(R.id.user_txt);
		loginLayout = (RelativeLayout) findViewById(R.id.login_layout);
		signOutButton = (Button) findViewById(R.id.sign_out_button);
		infoLayout = (LinearLayout) findViewById(R.id.info_layout);
		buyButton = (Button) findViewById(R.id.buy_button);
		checkBox1 = (CheckBox) findViewById(R.id.subject_check1);
		checkBox2 = (CheckBox) findViewById(R.id.subject_check2);
		checkBox3 = (CheckBox) findViewById(R.id.subject_check3);
		checkBox4 = (CheckBox) findViewById(R.id.subject_check4);
		checkBox5 = (CheckBox) findViewById(R.id.subject_check5);
		checkBox6 = (CheckBox) findViewById(R.id.subject_check6);
		checkBox7 = (CheckBox) findViewById(R.id.subject_check7);
		checkBox8 = (CheckBox) findViewById(R.id.subject_check8);
		checkBox9 = (CheckBox) findViewById(R.id.subject_check9);
		checkBox10 = (CheckBox) findViewById(R.id.subject_check10);
		checkBox11 = (CheckBox) findViewById(R.id.subject_check11);
		checkBox12 = (CheckBox) findViewById(R.id.subject_check12);
		checkBox13 = (CheckBox) findViewById(R.id.subject_check13);
		checkBoxVip = (CheckBox) findViewById(R.id.vip_check);
		subjectTextView1 = (TextView) findViewById(R.id.subject_txt1);
		subjectTextView2 = (TextView) findViewById(R.id.subject_txt2);
		subjectTextView3 = (TextView) findViewById(R.id.subject_txt3);
		subjectTextView4 = (TextView) findViewById(R.id.subject_txt4);
		subjectTextView5 = (TextView) findViewById(R.id.subject_txt5);
		subjectTextView6 = (TextView) findViewById(R.id.subject_txt6);
		subjectTextView7 = (TextView) findViewById(R.id.subject_txt7);
		subjectTextView8 = (TextView) findViewById(R.id.subject_txt8);
		subjectTextView9 = (TextView) findViewById(R.id.subject_txt9);
		subjectTextView10 = (TextView) findViewById(R.id.subject_txt10);
		subjectTextView11 = (TextView) findViewById(R.id.subject_txt11);
		subjectTextView12 = (TextView) findViewById(R.id.subject_txt12);
		subjectTextView13 = (TextView) findViewById(R.id.subject_txt13);
		vipTextView = (TextView) findViewById(R.id.vip_txt);

		//适配考试类型
		if(MainActivity.exam == 1){
			// Preselects subjects by MainActivity.exam: 1 ticks the first three, 2 ticks the first
			// two, and any other value ticks none. This runs before the checkbox listeners are
			// attached, so these calls do not touch checkBoxVip.
			checkBox1.setChecked(true);
			checkBox2.setChecked(true);
			checkBox3.setChecked(true);
		}else if(MainActivity.exam == 2){
			checkBox1.setChecked(true);
			checkBox2.setChecked(true);
		}

		// VIP and single subjects are mutually exclusive. Ticking VIP clears all thirteen subject
		// boxes. Those clears reach the subject listeners with isChecked false, which do nothing,
		// so the two listener sets never loop.
		checkBoxVip.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBox1.setChecked(false);
					checkBox2.setChecked(false);
					checkBox3.setChecked(false);
					checkBox4.setChecked(false);
					checkBox5.setChecked(false);
					checkBox6.setChecked(false);
					checkBox7.setChecked(false);
					checkBox8.setChecked(false);
					checkBox9.setChecked(false);
					checkBox10.setChecked(false);
					checkBox11.setChecked(false);
					checkBox12.setChecked(false);
					checkBox13.setChecked(false);
				}
			}
		});

		// Ticking any single subject clears the VIP box. Each of the thirteen subject boxes gets
		// an identical listener.
		checkBox1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox7.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox8.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox9.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox10.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox11.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox12.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		checkBox13.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBoxVip.setChecked(false);
				}
			}
		});

		// The activity itself handles these clicks, and onClick dispatches on the view id. Any new
		// clickable view needs both a listener here and a case there.
		updatePwdTextView.setOnClickListener(this);
		cancelUpdatePwdButton.setOnClickListener(this);
		updatePwdButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		login.setOnClickListener(this);
        register.setOnClickListener(this);
		nameTextView.setOnClickListener(this);
		registerTextView.setOnClickListener(this);
		signOutButton.setOnClickListener(this);
		forget_btn.setOnClickListener(this);
		zhuxiao.setOnClickListener(this);
		
        // Only the real buttons get the press animation. The text views that act as tabs and links
        // respond to clicks without it.
        login.setOnTouchListener(listener);
        register.setOnTouchListener(listener);
        signOutButton.setOnTouchListener(listener);
        buyButton.setOnTouchListener(listener);
        cancelUpdatePwdButton.setOnTouchListener(listener);
        updatePwdButton.setOnTouchListener(listener);
        forget_btn.setOnTouchListener(listener);

		title.setText("个人中心");
		// The back arrow is looked up late, but still after setContentView, and it simply finishes
		// the activity.
		left = (ImageView) findViewById(R.id.left);
		left.setOnClickListener(this);

		// onCreate always completes before onResume, so the preferences are ready when autoLogin
		// reads them.
		mSharedPreferences = getSharedPreferences("canonInfo", MODE_PRIVATE);

	}

	@Override
	protected void onResume() {
		// autoLogin runs on every resume, not only on first show. Returning from
		// CheckOrderActivity or GetPassWordActivity therefore refreshes the account from the
		// server and redraws it.
		super.onResume();
		//用户自动登录
		autoLogin();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.name_txt:
			// Switches to the login tab. line1 and line2 act as the underline of the active tab
			// and are toggled opposite to each other.
			register_div.setVisibility(View.GONE);
			login_div.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.GONE);
			break;
		case R.id.register_txt:
			register_div.setVisibility(View.VISIBLE);
			login_div.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
			break;
		case R.id.register_button:
			// Checks run in order: empty phone, then empty first password, then mismatch. An empty
			// second password is caught as a mismatch; for example "abc" against "" shows the
			// mismatch Toast. Only equal, non-empty passwords reach register().
			if(registerUsername.getText().toString().equals(""))
			{
				Toast.makeText(mContext, "手机号不能为空!", Toast.LENGTH_SHORT).show();
			}
			else if(registerPassword1.getText().toString().equals(""))
			{
				Toast.makeText(mContext, "密码不能为空!", Toast.LENGTH_SHORT).show();
			}
		    else if(registerPassword1.getText().toString().equals(registerPassword2.getText().toString())){
	        	register();
	        }
	        else{
	        	Toast.makeText(mContext, "两次密码不一致!", Toast.LENGTH_SHORT).show();
	        }
			break;
		case R.id.signin_button:
			// Both fields must be non-empty before login() sends anything. Whether the credentials
			// are correct is left to the server reply.
			if(username.getText().toString().equals(""))
			{
				Toast.makeText(mContext, "手机号不能为空!", Toast.LENGTH_SHORT).show();
			}
			else if(password.getText().toString().equals(""))
			{
				Toast.makeText(mContext, "密码不能为空!", Toast.LENGTH_SHORT).show();
			}
			else{
				login();
			}
			break;
		case R.id.sign_out_button:
			signOut();
			break;
		case R.id.buy_button:
			buy();
			break;
		case R.id.update_pwd:
			// Swaps the account panel for the change-password form. The cancel case below swaps
			// them back without clearing what was typed.
			update_pwd_layout.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.GONE);
			break;
		case R.id.update_pwd_button:
			updatePwd();
			break;
		case R.id.forget_btn:
			// After the password-recovery screen closes, onResume runs autoLogin again with
			// whatever credentials are still stored.
			Intent intent = new Intent(PersonalActivity.this, GetPassWordActivity.class);
			startActivity(intent);
			break;
		case R.id.cancle_update_pwd_button:
			update_pwd_layout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.zhuxiao:
			// Confirms account deletion. The positive button calls deleteUser before signOut, and
			// that order matters. deleteUser reads the stored name and password into its request
			// at once, and signOut then removes them, so the reverse order would send null
			// credentials. The screen switches to login without waiting for the server's answer.
			AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(this);
			alertdialogbuilder.setTitle("注销账号");
			alertdialogbuilder.setMessage("您确定要执行此操作吗？");
			alertdialogbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {//添加确定按钮监听事件
					deleteUser();
					signOut();
				}
			});
			// The cancel button does nothing itself; the dialog simply closes.
			alertdialogbuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {//添加返回按钮监听事件
				}
			});
			AlertDialog alertdialog = alertdialogbuilder.create(); //创建对话框
			alertdialog.show();//显示对话框
			break;
		default:
			break;
		}
	}

	/**
	 * Sends cmd getUser with the typed name and password. The reply is checked for "getUserFail"
	 * before "success", so a body containing both counts as a failure. Any other body is reported
	 * like a network error.
	 */
	private void login(){
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("cmd", "getUser");
		reqParam.put("name", username.getText().toString());
		reqParam.put("password", password.getText().toString());
        ReqCallBack<String> loginCallback = new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				if(result.contains("getUserFail"))
    			{
    				Toast.makeText(mContext, "帐号或者密码不对!", Toast.LENGTH_SHORT).show();
    			}
    			else if(result.contains("success")){
    				// Parses the whole reply into UserListBean and reads only the first user, so a
    				// successful reply is expected to list at least one user.
    				mUserListBean = JSON.parseObject(result, UserListBean.class);
    				UserBean userBean = mUserListBean.getUserList().get(0);
    				userBean.getMac();
    				// saveUser must commit before showUser, because showUser reads only the
    				// preferences, not the parsed bean.
    				saveUser(mUserListBean);
    				Toast.makeText(mContext, "登录成功!", Toast.LENGTH_SHORT).show();
    				showUser();
    			}
    			else{
    				Toast.makeText(mContext, "网络连接失败!", Toast.LENGTH_SHORT).show();
    			}
			}
			@Override
			public void onReqFailed(String errorMsg) {
				Toast.makeText(mContext, "网络连接失败!", Toast.LENGTH_SHORT).show();
			}
		};
        // Sends the request asynchronously; all results arrive through loginCallback.
        RequestManager.getInstance(mContext).requestAsyn(urlString, 1, reqParam,loginCallback);
        return;
	}

	/**
	 * Silently does nothing when either stored credential is missing, as on first launch or after
	 * signOut. In that case showUser is not called, and whatever visibility the layout or signOut
	 * left stays on screen.
	 */
	private void autoLogin(){
		String userName = mSharedPreferences.getString("userName", null);
		String userPassword = mSharedPreferences.getString("userPassword", null);
		if(userName == null || userPassword == null){
			return;
		}
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("cmd", "getUser");
		reqParam.put("name", userName);
		reqParam.put("password", userPassword);
        ReqCallBack<String> autoLoginCallback = new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				// Every outcome ends in showUser. A "success" reply refreshes the preferences
				// first. Any other reply, or a network failure, redraws from the cached values, so
				// the last known account still shows offline.
				if(result.contains("success")){
					mUserListBean = JSON.parseObject(result, UserListBean.class);
					saveUser(mUserListBean);
					showUser();
    			}
				else{
					showUser();
				}
			}
			@Override
			public void onReqFailed(String errorMsg) {
				showUser();
			}
		};
        RequestManager.getInstance(mContext).requestAsyn(urlString, 1, reqParam,autoLoginCallback);
        return;
	}


	/**
	 * Sends cmd updateMac with the stored credentials and the given value. Both callbacks have
	 * empty branches, so the caller learns nothing of the outcome.
	 */
	private void updateMac(String mac){
		String userName = mSharedPreferences.getString("userName", null);
		String userPassword = mSharedPreferences.getString("userPassword", null);
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("cmd", "updateMac");
		reqParam.put("name", userName);
		reqParam.put("password", userPassword);
		reqParam.put("mac", mac);
        ReqCallBack<String> updateMacCallback = new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				if(result.contains("updateMacFail"))
    			{
    			}
    			else if(result.contains("updateMacSuccess")){
    			}
			}
			@Override
			public void onReqFailed(String errorMsg) {
			}
		};
        RequestManager.getInstance(mContext).requestAsyn(urlString, 1, reqParam,updateMacCallback);
        return;
	}

	private void updatePwd(){
		// Requires the new and old passwords to be non-empty; the repeat field is only compared
		// with the new one. The user name comes from preferences, not from the login form, and the
		// old password goes as "password" for the server to check.
		if(!TextUtils.isEmpty(newPwd.getText().toString()) && !TextUtils.isEmpty(oldPwd.getText().toString())){
			if(!newPwd.getText().toString().equals(newPwd2.getText().toString())){
				Toast.makeText(mContext, "两次密码不一样!", Toast.LENGTH_SHORT).show();
				return;
			}
			String userName = mSharedPreferences.getString("userName", null);
			HashMap<String, String> reqParam = new HashMap<String, String>();
			reqParam.put("cmd", "updatePwd");
			reqParam.put("name", userName);
			reqParam.put("password", oldPwd.getText().toString());
			reqParam.put("newpassword", newPwd.getText().toString());
	        ReqCallBack<String> updatePwdCallback = new ReqCallBack<String>() {
				@Override
				public void onReqSuccess(String result) {
					if(result.contains("updateSuccess"))
	    			{
	    				Toast.makeText(mContext, "密码修改成功!", Toast.LENGTH_SHORT).show();
	    				SharedPreferences.Editor editor = mSharedPreferences.edit();
	    				// The stored password is replaced so the next autoLogin uses the new one.
	    				// The form fields and the login password field are then cleared, and the
	    				// account panel is shown again.
	    				editor.putString("userPassword", newPwd.getText().toString());
	    				editor.commit();
	    				update_pwd_layout.setVisibility(View.GONE);
						infoLayout.setVisibility(View.VISIBLE);
						oldPwd.setText("");
						newPwd.setText("");
						newPwd2.setText("");
						password.setText("");
	    			}
	    			else{
	    				Toast.makeText(mContext, "密码修改失败!", Toast.LENGTH_SHORT).show();
	    			}
				}
				@Override
				public void onReqFailed(String errorMsg) {
					Toast.makeText(mContext, "网络连接失败!", Toast.LENGTH_SHORT).show();
				}
			};
	        RequestManager.getInstance(mContext).requestAsyn(urlString, 1, reqParam,updatePwdCallback);
	        return;
		}
		else{
			Toast.makeText(mContext, "密码不能为空!", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Registers with vip "0" and every subject "0". showUser treats "0" as never bought, so a new
	 * account starts with every subject offered at the yearly price.
	 */
	private void register(){
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("cmd", "register");
		reqParam.put("name", registerUsername.getText().toString());
		reqParam.put("password", registerPassword1.getText().toString());
		reqParam.put("vip", "0");
		reqParam.put("subject1", "0");
		reqParam.put("subject2", "0");
		reqParam.put("subject3", "0");
		reqParam.put("subject4", "0");
		reqParam.put("subject5", "0");
		reqParam.put("subject6", "0");
		reqParam.put("subject7", "0");
		reqParam.put("subject8", "0");
		reqParam.put("subject9", "0");
		reqParam.put("subject10", "0");
		reqParam.put("subject11", "0");
		reqParam.put("subject12", "0");
		reqParam.put("subject13", "0");
		ReqCallBack<String> registerCallback = new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				// Replies are checked for "oldUser", then "registerSuccess", then "registerFail".
				// A reply matching none of these shows nothing.
				if(result.contains("oldUser"))
    			{
    				Toast.makeText(mContext, "该帐号已经被注册!", Toast.LENGTH_SHORT).show();
    			}
    			else if(result.contains("registerSuccess")){
    				// The register reply is not parsed, so on success the preferences are filled
    				// from the submitted form and the same zero defaults. showUser then moves the
    				// screen from the forms to the account panel.
    				SharedPreferences.Editor editor = mSharedPreferences.edit();
    				editor.putString("userName", registerUsername.getText().toString());
    				editor.putString("userPassword", registerPassword1.getText().toString());
    				editor.putInt("userVip", 0);
    				editor.putString("userSubject1", "0");
    				editor.putString("userSubject2", "0");
    				editor.putString("userSubject3", "0");
    				editor.putString("userSubject4", "0");
    				editor.putString("userSubject5", "0");
    				editor.putString("userSubject6", "0");
    				editor.putString("userSubject7", "0");
    				editor.putString("userSubject8", "0");
    				editor.putString("userSubject9", "0");
    				editor.putString("userSubject10", "0");
    				editor.putString("userSubject11", "0");
    				editor.putString("userSubject12", "0");
    				editor.putString("userSubject13", "0");
    				editor.commit();
    				Toast.makeText(mContext, "注册成功!", Toast.LENGTH_SHORT).show();
                    showUser();
    			}
    			else if(result.contains("registerFail")){
    				Toast.makeText(mContext, "注册失败!", Toast.LENGTH_SHORT).show();
    			}
			}
			@Override
			public void onReqFailed(String errorMsg) {
				Toast.makeText(mContext, "网络连接失败!", Toast.LENGTH_SHORT).show();
			}
		};
        RequestManager.getInstance(mContext).requestAsyn(urlString, 1, reqParam,registerCallback);
        return;
	}

	private void updateBuy(){
		paramsMap = paramsMap;
        // Resends the request buy() left in paramsMap. On "updateBuySuccess" it copies vip and the
        // thirteen subject values into preferences and closes the screen. Integer.parseInt needs
        // the "vip" entry, so buy() must have run first. Other replies are ignored without a
        // message.
        if(paramsMap == null){
        	return;
        }
        ReqCallBack<String> updateBuyCallback = new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				if(result.contains("updateBuySuccess"))
    			{
					SharedPreferences.Editor editor = mSharedPreferences.edit();
    				editor.putInt("userVip", Integer.parseInt(paramsMap.get("vip")));
    				editor.putString("userSubject1", paramsMap.get("subject1"));
    				editor.putString("userSubject2", paramsMap.get("subject2"));
    				editor.putString("userSubject3", paramsMap.get("subject3"));
    				editor.putString("userSubject4", paramsMap.get("subject4"));
    				editor.putString("userSubject5", paramsMap.get("subject5"));
    				editor.putString("userSubject6", paramsMap.get("subject6"));
    				editor.putString("userSubject7", paramsMap.get("subject7"));
    				editor.putString("userSubject8", paramsMap.get("subject8"));
			        editor.putString("userSubject9", paramsMap.get("subject9"));
			        editor.putString("userSubject10", paramsMap.get("subject10"));
			        editor.putString("userSubject11", paramsMap.get("subject11"));
			        editor.putString("userSubject12", paramsMap.get("subject12"));
			        editor.putString("userSubject13", paramsMap.get("subject13"));
    				editor.commit();
                    finish();
    			}
			}
			@Override
			public void onReqFailed(String errorMsg) {
				// Reached only when the request itself fails, not on an unexpected reply.
				Toast.makeText(mContext, "购买失败，但是付款成功，请联系客服!", Toast.LENGTH_SHORT).show();
			}
		};
        RequestManager.getInstance(mContext).requestAsyn(urlString, 1, paramsMap,updateBuyCallback);
        return;
	}

	/**
	 * A null bean is ignored. Otherwise every field of the first user is written and committed in
	 * one batch. commit is synchronous, so a showUser call right after sees the new values.
	 */
	private void saveUser(UserListBean userListBean){
		if(userListBean == null){
			return;
		}
		UserBean userBean = userListBean.getUserList().get(0);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("userName", userBean.getName());
		editor.putString("userPassword", userBean.getPassword());
		editor.putInt("userVip", userBean.getVip());
		editor.putString("userSubject1", userBean.getSubject1());
		editor.putString("userSubject2", userBean.getSubject2());
		editor.putString("userSubject3", userBean.getSubject3());
		editor.putString("userSubject4", userBean.getSubject4());
		editor.putString("userSubject5", userBean.getSubject5());
		editor.putString("userSubject6", userBean.getSubject6());
		editor.putString("userSubject7", userBean.getSubject7());
		editor.putString("userSubject8", userBean.getSubject8());
		editor.putString("userSubject9", userBean.getSubject9());
		editor.putString("userSubject10", userBean.getSubject10());
		editor.putString("userSubject11", userBean.getSubject11());
		editor.putString("userSubject12", userBean.getSubject12());
		editor.putString("userSubject13", userBean.getSubject13());
		editor.commit();
	}

	/**
	 * Reads every preference with defaults of null name, VIP 0 and subject "0". A non-null
	 * userName is the sole test for being signed in.
	 */
	private void showUser(){
		String userName = mSharedPreferences.getString("userName", null);
		int vip = mSharedPreferences.getInt("userVip", 0);
		String s1 = mSharedPreferences.getString("userSubject1", "0");
		String s2 = mSharedPreferences.getString("userSubject2", "0");
		String s3 = mSharedPreferences.getString("userSubject3", "0");
		String s4 = mSharedPreferences.getString("userSubject4", "0");
		String s5 = mSharedPreferences.getString("userSubject5", "0");
		String s6 = mSharedPreferences.getString("userSubject6", "0");
		String s7 = mSharedPreferences.getString("userSubject7", "0");
		String s8 = mSharedPreferences.getString("userSubject8", "0");
		String s9 = mSharedPreferences.getString("userSubject9", "0");
		String s10 = mSharedPreferences.getString("userSubject10", "0");
		String s11 = mSharedPreferences.getString("userSubject11", "0");
		String s12 = mSharedPreferences.getString("userSubject12", "0");
		String s13 = mSharedPreferences.getString("userSubject13", "0");
		if(userName != null){
			userTextView.setText("用户：" + userName);
			loginLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			// For a VIP every subject shows the VIP suffix and every purchase checkbox is hidden,
			// since nothing is left to buy.
			if(vip == 1){
				subjectTextView1.setText(subjectText1+"(vip)");
				subjectTextView2.setText(subjectText2+"(vip)");
				subjectTextView3.setText(subjectText3+"(vip)");
				subjectTextView4.setText(subjectText4+"(vip)");
				subjectTextView5.setText(subjectText5+"(vip)");
				subjectTextView6.setText(subjectText6+"(vip)");
				subjectTextView7.setText(subjectText7+"(vip)");
				subjectTextView8.setText(subjectText8+"(vip)");
				subjectTextView9.setText(subjectText9+"(vip)");
				subjectTextView10.setText(subjectText10+"(vip)");
				subjectTextView11.setText(subjectText11+"(vip)");
				subjectTextView12.setText(subjectText12+"(vip)");
				subjectTextView13.setText(subjectText13+"(vip)");
				vipTextView.setText("VIP(终身免费)");
				checkBox1.setVisibility(View.GONE);
				checkBox2.setVisibility(View.GONE);
				checkBox3.setVisibility(View.GONE);
				checkBox4.setVisibility(View.GONE);
				checkBox5.setVisibility(View.GONE);
				checkBox6.setVisibility(View.GONE);
				checkBox7.setVisibility(View.GONE);
				checkBox8.setVisibility(View.GONE);
				checkBox9.setVisibility(View.GONE);
				checkBox10.setVisibility(View.GONE);
				checkBox11.setVisibility(View.GONE);
				checkBox12.setVisibility(View.GONE);
				checkBox13.setVisibility(View.GONE);
				checkBoxVip.setVisibility(View.GONE);
			}
			else{
				// A subject is offered again when it is "0" or isOverdue says its date has passed
				// or cannot be parsed. Otherwise it shows its expiry date, and the box is
				// unchecked and hidden, so buy() cannot charge for a subject that is still valid.
				// For example, a future yyyy-MM-dd value shows "(有效期至：…)" with no checkbox.
				if("0".equals(s1) || isOverdue(s1)){
                    subjectTextView1.setText(subjectText1+"(35元/年)");
                    checkBox1.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView1.setText(subjectText1+"(有效期至："+s1+")");
                    checkBox1.setChecked(false);
                    checkBox1.setVisibility(View.GONE);
                }
                if("0".equals(s2) || isOverdue(s2)){
                    subjectTextView2.setText(subjectText2+"(35元/年)");
                    checkBox2.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView2.setText(subjectText2+"(有效期至："+s2+")");
                    checkBox2.setChecked(false);
                    checkBox2.setVisibility(View.GONE);
                }
                if("0".equals(s3) || isOverdue(s3)){
                    subjectTextView3.setText(subjectText3+"(35元/年)");
                    checkBox3.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView3.setText(subjectText3+"(有效期至："+s3+")");
                    checkBox3.setChecked(false);
                    checkBox3.setVisibility(View.GONE);
                }
                // Subjects 4 to 13 get labels here as well, but the visibility pass at the end of
                // this method hides them in both of its branches.
                if("0".equals(s4) || isOverdue(s4)){
                    subjectTextView4.setText(subjectText4+"(35元/年)");
                    checkBox4.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView4.setText(subjectText4+"(有效期至："+s4+")");
                    checkBox4.setChecked(false);
                    checkBox4.setVisibility(View.GONE);
                }
                if("0".equals(s5) || isOverdue(s5)){
                    subjectTextView5.setText(subjectText5+"(35元/年)");
                    checkBox5.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView5.setText(subjectText5+"(有效期至："+s5+")");
                    checkBox5.setChecked(false);
                    checkBox5.setVisibility(View.GONE);
                }
                if("0".equals(s6) || isOverdue(s6)){
                    subjectTextView6.setText(subjectText6+"(35元/年)");
                    checkBox6.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView6.setText(subjectText6+"(有效期至："+s6+")");
                    checkBox6.setChecked(false);
                    checkBox6.setVisibility(View.GONE);
                }
                if("0".equals(s7) || isOverdue(s7)){
                    subjectTextView7.setText(subjectText7+"(35元/年)");
                    checkBox7.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView7.setText(subjectText7+"(有效期至："+s7+")");
                    checkBox7.setChecked(false);
                    checkBox7.setVisibility(View.GONE);
                }
                if("0".equals(s8) || isOverdue(s8)){
                    subjectTextView8.setText(subjectText8+"(35元/年)");
                    checkBox8.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView8.setText(subjectText8+"(有效期至："+s8+")");
                    checkBox8.setChecked(false);
                    checkBox8.setVisibility(View.GONE);
                }
                if("0".equals(s9) || isOverdue(s9)){
                    subjectTextView9.setText(subjectText9+"(35元/年)");
                    checkBox9.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView9.setText(subjectText9+"(有效期至："+s9+")");
                    checkBox9.setChecked(false);
                    checkBox9.setVisibility(View.GONE);
                }
                if("0".equals(s10) || isOverdue(s10)){
                    subjectTextView10.setText(subjectText10+"(35元/年)");
                    checkBox10.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView10.setText(subjectText10+"(有效期至："+s10+")");
                    checkBox10.setChecked(false);
                    checkBox10.setVisibility(View.GONE);
                }
                if("0".equals(s11) || isOverdue(s11)){
                    subjectTextView11.setText(subjectText11+"(35元/年)");
                    checkBox11.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView11.setText(subjectText11+"(有效期至："+s11+")");
                    checkBox11.setChecked(false);
                    checkBox11.setVisibility(View.GONE);
                }
                if("0".equals(s12) || isOverdue(s12)){
                    subjectTextView12.setText(subjectText12+"(35元/年)");
                    checkBox12.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView12.setText(subjectText12+"(有效期至："+s12+")");
                    checkBox12.setChecked(false);
                    checkBox12.setVisibility(View.GONE);
                }
                if("0".equals(s13) || isOverdue(s13)){
                    subjectTextView13.setText(subjectText13+"(35元/年)");
                    checkBox13.setVisibility(View.VISIBLE);
                }
                else{
                    subjectTextView13.setText(subjectText13+"(有效期至："+s13+")");
                    checkBox13.setChecked(false);
                    checkBox13.setVisibility(View.GONE);
                }
                // This else branch is reached with any vip other than 1. Only 0 offers the 140
                // yuan VIP box; any other value shows the plain label and hides the box.
                if(vip == 0){
                    vipTextView.setText("VIP(终身免费) 140元");
                    checkBoxVip.setVisibility(View.VISIBLE);
                }
                else{
                    vipTextView.setText("VIP(终身免费)");
                    checkBoxVip.setChecked(false);
                    checkBoxVip.setVisibility(View.GONE);
                }
			}
		}else{
			// Signed out: only the login and registration area is shown.
			loginLayout.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.GONE);
		}

		// Runs for signed-in and signed-out users alike, after the per-subject logic, so it
		// overrides the visibility set above. Unless MainActivity.isPay is exactly "pay", every
		// purchase control, subject label, VIP label and the sign-out button are hidden.
		if(!"pay".equals(MainActivity.isPay)){
			//不开放支付时隐藏购买相关控件
			signOutButton.setVisibility(View.GONE);//注销按钮
			buyButton.setVisibility(View.GONE);//购买按钮
			checkBox1.setVisibility(View.GONE);
			checkBox2.setVisibility(View.GONE);
			checkBox3.setVisibility(View.GONE);
			checkBox4.setVisibility(View.GONE);
			checkBox5.setVisibility(View.GONE);
			checkBox6.setVisibility(View.GONE);
			checkBox7.setVisibility(View.GONE);
			checkBox8.setVisibility(View.GONE);
			checkBox9.setVisibility(View.GONE);
			checkBox10.setVisibility(View.GONE);
			checkBox11.setVisibility(View.GONE);
			checkBox12.setVisibility(View.GONE);
			checkBox13.setVisibility(View.GONE);
			checkBoxVip.setVisibility(View.GONE);
			//科目文字 vip文字
			subjectTextView1.setVisibility(View.GONE);
			subjectTextView2.setVisibility(View.GONE);
			subjectTextView3.setVisibility(View.GONE);
			subjectTextView4.setVisibility(View.GONE);
			subjectTextView5.setVisibility(View.GONE);
			subjectTextView6.setVisibility(View.GONE);
			subjectTextView7.setVisibility(View.GONE);
			subjectTextView8.setVisibility(View.GONE);
			subjectTextView9.setVisibility(View.GONE);
			subjectTextView10.setVisibility(View.GONE);
			subjectTextView11.setVisibility(View.GONE);
			subjectTextView12.setVisibility(View.GONE);
			subjectTextView13.setVisibility(View.GONE);
			vipTextView.setVisibility(View.GONE);
		}
		else{
			//只显示前三个科目
			checkBox4.setVisibility(View.GONE);
			// In pay mode, this line and checkBox4 above hide subjects 4 to 13. At most three
			// subject boxes can be visible, and buy() counts only visible boxes.
			checkBox5.setVisibility(View.GONE);
			checkBox6.setVisibility(View.GONE);
			checkBox7.setVisibility(View.GONE);
			checkBox8.setVisibility(View.GONE);
			checkBox9.setVisibility(View.GONE);
			checkBox10.setVisibility(View.GONE);
			checkBox11.setVisibility(View.GONE);
			checkBox12.setVisibility(View.GONE);
			checkBox13.setVisibility(View.GONE);
			//科目文字
			subjectTextView4.setVisibility(View.GONE);
			subjectTextView5.setVisibility(View.GONE);
			subjectTextView6.setVisibility(View.GONE);
			subjectTextView7.setVisibility(View.GONE);
			subjectTextView8.setVisibility(View.GONE);
			subjectTextView9.setVisibility(View.GONE);
			subjectTextView10.setVisibility(View.GONE);
			subjectTextView11.setVisibility(View.GONE);
			subjectTextView12.setVisibility(View.GONE);
			subjectTextView13.setVisibility(View.GONE);
		}

	}

	/**
	 * Sends cmd delUser with the stored credentials, read at call time. Its Toast arrives after
	 * signOut has already switched the screen to the login view.
	 */
	private void deleteUser(){
		String userName = mSharedPreferences.getString("userName", null);
		String userPassword = mSharedPreferences.getString("userPassword", null);
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("cmd", "delUser");
		reqParam.put("name", userName);
		reqParam.put("password", userPassword);
        ReqCallBack<String> deleteCallback = new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result) {
				if(result.contains("DeleteSuccess")){
					Toast.makeText(mContext, "注销成功!", Toast.LENGTH_SHORT).show();
    			}
    			else{
    				Toast.makeText(mContext, "注销失败!", Toast.LENGTH_SHORT).show();
    			}
			}
			@Override
			public void onReqFailed(String errorMsg) {
				Toast.makeText(mContext, "网络连接失败!", Toast.LENGTH_SHORT).show();
			}
		};
        RequestManager.getInstance(mContext).requestAsyn(urlString, 1, reqParam,deleteCallback);
        return;
	}

	/**
	 * Clears the session only on the device; no server call is made. Passing null to putString
	 * removes the key, so autoLogin returns early and showUser sees no user. VIP and subjects are
	 * reset to their defaults so a later login starts clean.
	 */
	private void signOut(){
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("userName", null);
		editor.putString("userPassword", null);
		editor.putInt("userVip", 0);
		editor.putString("userSubject1", "0");
		editor.putString("userSubject2", "0");
		editor.putString("userSubject3", "0");
		editor.putString("userSubject4", "0");
		editor.putString("userSubject5", "0");
		editor.putString("userSubject6", "0");
		editor.putString("userSubject7", "0");
		editor.putString("userSubject8", "0");
		editor.putString("userSubject9", "0");
		editor.putString("userSubject10", "0");
		editor.putString("userSubject11", "0");
		editor.putString("userSubject12", "0");
		editor.putString("userSubject13", "0");
		editor.commit();
		loginLayout.setVisibility(View.VISIBLE);
		userTextView.setText("");
		infoLayout.setVisibility(View.GONE);
	}

	private void buy(){
		 // The new expiry date, one year from today, is computed up front and given to every
		 // subject bought in this call.
		 String date = getDate();
		 String userName = mSharedPreferences.getString("userName", null);
		 String userPassword = mSharedPreferences.getString("userPassword", null);
		 int vip = mSharedPreferences.getInt("userVip", 0);
		 // A stored VIP stops the purchase before any request fields are touched.
		 if(vip == 1) {
			 Toast.makeText(mContext, "您已经是VIP，无须购买!", Toast.LENGTH_SHORT).show();
			 return;
		 }
		 int money = 0;
		 String buyInfo = "购买科目：";
		// A ticked VIP box takes priority: vipString becomes "1", the price is 140 and buyInfo
		// lists only VIP.
		if(checkBoxVip.isChecked()) {
			 vipString = "1";
			 money = 140;
			 buyInfo = "购买科目：VIP";
		 } else {
			 vipString = "0";
			 // A subject is charged only if it is both ticked and visible; exam presets can tick
			 // boxes that showUser later hides. For example, with subjects 1 and 3 ticked and
			 // visible, money is 70, both get the new date, and subject 2 keeps its stored value.
			 if(checkBox1.isChecked() && checkBox1.getVisibility() == View.VISIBLE) {
				 subject1 = date;
				buyInfo += "\n" + subjectText1;
				money+=35;
			 } else {
				 subject1 = mSharedPreferences.getString("userSubject1", "0");
			 }

			if(checkBox2.isChecked() && checkBox2.getVisibility() == View.VISIBLE){
				money+=35;
				subject2 = date;
				buyInfo += "\n" + subjectText2;
			}else{
				subject2 = mSharedPreferences.getString("userSubject2", "0");
			}

			 if(checkBox3.isChecked() && checkBox3.getVisibility() == View.VISIBLE){
				 money+=35;
				 subject3 = date;
				 buyInfo += "\n" + subjectText3;
			 }else{
				 subject3 = mSharedPreferences.getString("userSubject3", "0");
			 }

			 if(checkBox4.isChecked() && checkBox4.getVisibility() == View.VISIBLE){
				 money+=35;
				 subject4 = date;
				 buyInfo += "\n" + subjectText4;
			 }else{
				 subject4 = mSharedPreferences.getString("userSubject4", "0");
			 }

			 if(checkBox5.isChecked() && checkBox5.getVisibility() == View.VISIBLE){
				money+=35;
				subject5 = date;
				buyInfo += "\n" + subjectText5;
			 }else{
				 subject5 = mSharedPreferences.getString("userSubject5", "0");
			 }

			  if(checkBox6.isChecked() && checkBox6.getVisibility() == View.VISIBLE){
				  money+=35;
				  subject6 = date;
				  buyInfo += "\n" + subjectText6;
			  }else {
				  subject6 = mSharedPreferences.getString("userSubject6", "0");
			  }

			  if(checkBox7.isChecked() && checkBox7.getVisibility() == View.VISIBLE){
				  money+=35;
				  subject7 = date;
				  buyInfo += "\n" + subjectText7;
			  }else{
				  subject7 = mSharedPreferences.getString("userSubject7", "0");
			  }

			if(checkBox8.isChecked() && checkBox8.getVisibility() == View.VISIBLE){
				money+=35;
				subject8 = date;
				buyInfo += "\n" + subjectText8;
			} else {
				subject8 = mSharedPreferences.getString("userSubject8", "0");
			}

			if(checkBox9.isChecked() && checkBox9.getVisibility() == View.VISIBLE){
				money+=35;
				subject9 = date;
				buyInfo += "\n" + subjectText9;
			} else {
				subject9 = mSharedPreferences.getString("userSubject9", "0");
			}

			if(checkBox10.isChecked() && checkBox10.getVisibility() == View.VISIBLE){
				money+=35;
				subject10 = date;
				buyInfo += "\n" + subjectText10;
			} else {
				subject10 = mSharedPreferences.getString("userSubject10", "0");
			}

			if(checkBox11.isChecked() && checkBox11.getVisibility() == View.VISIBLE){
				money+=35;
				subject11 = date;
				buyInfo += "\n" + subjectText11;
			} else {
				subject11 = mSharedPreferences.getString("userSubject11", "0");
			}

			if(checkBox12.isChecked() && checkBox12.getVisibility() == View.VISIBLE){
				money+=35;
				subject12 = date;
				buyInfo += "\n" + subjectText12;
			} else {
				subject12 = mSharedPreferences.getString("userSubject12", "0");
			}

			if(checkBox13.isChecked() && checkBox13.getVisibility() == View.VISIBLE){
				money+=35;
				subject13 = date;
				buyInfo += "\n" + subjectText13;
			} else {
				subject13 = mSharedPreferences.getString("userSubject13", "0");
			}
		 }
		 // These keys overwrite the previous request in the shared map. The credentials come from
		 // preferences, so an unsigned user sends null name and password.
		 paramsMap.put("cmd", "updateBuy");
		 paramsMap.put("name", userName);
		 paramsMap.put("password", userPassword);
		 paramsMap.put("vip", vipString);
		 paramsMap.put("subject1", subject1);
		 paramsMap.put("subject2", subject2);
		 paramsMap.put("subject3", subject3);
		 paramsMap.put("subject4", subject4);
		 paramsMap.put("subject5", subject5);
		 paramsMap.put("subject6", subject6);
		 paramsMap.put("subject7", subject7);
		 paramsMap.put("subject8", subject8);
		 paramsMap.put("subject9", subject9);
		 paramsMap.put("subject10", subject10);
		 paramsMap.put("subject11", subject11);
		 paramsMap.put("subject12", subject12);
		 paramsMap.put("subject13", subject13);
		 // Carries the same subject values plus vip as an integer. CheckOrderActivity receives it
		 // as "trade_json", next to the price and the readable buyInfo.
		 JSONObject jsonObject = new JSONObject();
		 jsonObject.put("subject1", subject1);
		 jsonObject.put("subject2", subject2);
		 jsonObject.put("subject3", subject3);
		 jsonObject.put("subject4", subject4);
		 jsonObject.put("subject5", subject5);
		 jsonObject.put("subject6", subject6);
		 jsonObject.put("subject7", subject7);
		 jsonObject.put("subject8", subject8);
		 jsonObject.put("subject9", subject9);
		 jsonObject.put("subject10", subject10);
		 jsonObject.put("subject11", subject11);
		 jsonObject.put("subject12", subject12);
		 jsonObject.put("subject13", subject13);
		 jsonObject.put("vip", Integer.parseInt(vipString));
		 String json = jsonObject.toJSONString();
		 // Any VIP choice gives 140, so the Toast appears only when no visible subject was ticked.
		 // In that case paramsMap has still been refilled.
		 if(money > 0){
			 Intent intent = new Intent(PersonalActivity.this,CheckOrderActivity.class);
			 intent.putExtra("money", money);
			 intent.putExtra("buyInfo", buyInfo);
			 intent.putExtra("trade_json", json);
			 startActivity(intent);
		 }else{
			 Toast.makeText(mContext, "请选中要购买的科目!", Toast.LENGTH_SHORT).show();		 
		 }
	}


	/**
	 * Values chosen by the latest buy() call: either the new expiry date or the stored value
	 * carried over. buyWeb writes them to preferences. "0" means never bought.
	 */
	private String subject1 = "0";
	private String subject2 = "0";
	private String subject3 = "0";
	private String subject4 = "0";
	private String subject5 = "0";
	private String subject6 = "0";
	private String subject7 = "0";
	private String subject8 = "0";
	private String subject9 = "0";
	private String subject10 = "0";
	private String subject11 = "0";
	private String subject12 = "0";
	private String subject13 = "0";
	/**
	 * Holds "1" for a VIP purchase and "0" otherwise. It must stay numeric because it goes through
	 * Integer.parseInt.
	 */
	private String vipString = "0";
	/**
	 * Sends the paramsMap built by buy(). On "updateBuySuccess" it stores vipString and the
	 * subject fields locally and redraws; any other reply shows a failure Toast.
	 */
	private void buyWeb(){
	     
		 ReqCallBack<String> buyWebCallback = new ReqCallBack<String>() {
				@Override
				public void onReqSuccess(String result) {
					if(result.contains("updateBuySuccess"))
		    		{
						Toast.makeText(mContext, "购买成功!", Toast.LENGTH_SHORT).show();
						SharedPreferences.Editor editor = mSharedPreferences.edit();
		    			editor.putInt("userVip", Integer.parseInt(vipString));
		    			editor.putString("userSubject1", subject1);
		    			editor.putString("userSubject2", subject2);
		    			editor.putString("userSubject3", subject3);
		    			editor.putString("userSubject4", subject4);
		    			editor.putString("userSubject5", subject5);
		    			editor.putString("userSubject6", subject6);
		    			editor.putString("userSubject7", subject7);
		    			editor.putString("userSubject8", subject8);
			            editor.putString("userSubject9", subject9);
			            editor.putString("userSubject10", subject10);
			            editor.putString("userSubject11", subject11);
			            editor.putString("userSubject12", subject12);
			            editor.putString("userSubject13", subject13);
		    			editor.commit();
		    			showUser();
		    		}
					else{
						Toast.makeText(mContext, "购买失败!", Toast.LENGTH_SHORT).show();
					}
				}
				@Override
				public void onReqFailed(String errorMsg) {
					Toast.makeText(mContext, "网络连接失败!", Toast.LENGTH_SHORT).show();
				}
			};
	        RequestManager.getInstance(mContext).requestAsyn(urlString, 1, paramsMap,buyWebCallback);
	}

	private String getDate(){
		 // Returns today's date one year ahead as yyyy-MM-dd. Date adjusts leniently, so 29
		 // February becomes 1 March of the next year.
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
       Date curDate = new Date();
       curDate.setYear(curDate.getYear()+1);
       return sdf.format(curDate);
	}
	
	private boolean isOverdue(String timeString){
		// A null date counts as not overdue. A string that will not parse leaves endTime null and
		// counts as overdue, so showUser offers the subject again.
		if(timeString == null){
			return false;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date endTime = null;
	    try {
			endTime = sdf.parse(timeString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The parsed date is midnight at the start of that day in local time. A subject whose date
		// is today therefore counts as overdue for the whole day.
		Date currentTime = new Date();
		if(endTime == null || currentTime.getTime() > endTime.getTime()){
			return true;
		}
		else{
			return false;
		}
	}
}
