/*
 * Shows a list of ready-made question pages in a ViewPager, pairing page i with the ExercisesBean
 * at index i. instantiateItem looks up the page's widgets into a fresh ViewHolder, renders the
 * question, the options and the answer text as HTML through HtmlUtils, and attaches listeners for
 * marking options, showing the answer, favouriting, seek-bar jumps and previous/next. Page changes
 * are handed to ExercisesActivity.setCurrentView, so the activity owns the pager itself. Option
 * taps and answer reveals are gated by isOverdue together with the static MainActivity.isPay and
 * MainActivity.lookAnswer. The reveal counter is saved to the same "canonInfo" preferences that
 * isOverdue reads.
 */
package win.moye.jijin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.zendano.db.DBController;
import com.zendano.db.ExercisesDao;
import com.zendano.db.ExerciseszhentiDao;
import com.zendano.db.ExerciseszhentimoniDao;
import com.zendano.db.personal.CollectionBean;
import com.zendano.db.personal.CollectionDao;
import com.zendano.db.personal.DBControllerPersonal;
import com.yuan.htmldemo.html.HtmlUtils;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import win.moye.jijin.DecodeUtil;
import win.moye.jijin.ExercisesActivity;
import win.moye.jijin.ImageViewDialog;
import win.moye.jijin.MainActivity;
import win.moye.jijin.MainApplication;
import win.moye.jijin.PersonalActivity;
import win.moye.jijin.R;
import win.moye.jijin.bean.ExercisesBean;

public class ExercisesAdapter extends PagerAdapter {

	/**
	 * viewItems and dataItems run in parallel: page i shows dataItems.get(i), and getCount uses
	 * viewItems, so dataItems must be at least as long as viewItems.
	 */
	List<View> viewItems;
	List<ExercisesBean> dataItems;
	String subjectName ;
	/**
	 * Overwritten on every instantiateItem call, so it only refers to the page instantiated most
	 * recently.
	 */
	View convertView;
	ExercisesActivity mContext;
	String imgServerUrl = "";

	boolean isClick = false;
	/**
	 * Set by LinearOnClickListener to true for a next-page jump and false for a previous-page
	 * jump.
	 */
	boolean isNext = false;

	/**
	 * Fetches the image at the source URL synchronously on the calling thread and returns null if
	 * anything in the fetch throws.
	 */
	private Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			Drawable result = null;
			try {
				URL url = new URL(source);
				// 获取网络图片
				InputStream is = url.openStream();
				// 当成Drawable
				result = Drawable.createFromStream(is, "");
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// Html image spans size the image from its bounds, so each drawable is given its
			// intrinsic width and height here.
			result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
			return result;
		}
	};



	StringBuffer answer = new StringBuffer();
	StringBuffer answerLast = new StringBuffer();
	StringBuffer answer1 = new StringBuffer();
	String resultA = "";
	String resultB = "";
	String resultC = "";
	String resultD = "";
	String resultE = "";

	/**
	 * Page index chosen on the seek bar; it is updated on every progress change and handed to the
	 * activity only when the drag ends.
	 */
	private int currentPage = 0;

	/**
	 * Holds the "canonInfo" preferences, read by isOverdue and written when the answer counter
	 * changes.
	 */
	private SharedPreferences mSharedPreferences ;


	public ExercisesAdapter(ExercisesActivity context, List<View> views, List<ExercisesBean> data, String imgServerUrl) {
		mContext = context;
		viewItems = views;
		dataItems = data;
		this.imgServerUrl = imgServerUrl;
		mSharedPreferences = context.getSharedPreferences("canonInfo", Context.MODE_PRIVATE);

	}

	@Override
	public int getCount() {
		// A null view list gives an empty pager instead of an exception.
		return viewItems == null ? 0 : viewItems.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so identity comparison
		// is enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in viewItems, so the same page can be added again when the pager
		// instantiates it later.
		container.removeView(viewItems.get(position));
	}

	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// A new holder is made on every instantiation, so its isA to isE toggles start as false
		// each time a page is built.
		final ViewHolder holder = new ViewHolder();

		convertView = viewItems.get(position);

		holder.collection = convertView.findViewById(R.id.collection_text);
		// A fav of 0 means not favourited; any other value shows the cancel label.
		if (dataItems.get(position).getFav() == 0){
			holder.collection.setText("收藏");
		}else {
			holder.collection.setText("取消收藏");
		}


		holder.seekBar = convertView.findViewById(R.id.seekBar);
		// Progress runs 0 to size-1 so it maps straight to a page index; with 50 questions the
		// range is 0..49.
		holder.seekBar.setMax(dataItems.size() - 1);
		holder.seekBar.setProgress(position);
		// The bar starts hidden and is toggled by tapping the total counter layout below.
		holder.seekBar.setVisibility(View.GONE);
		holder.seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Jumping only when the touch ends avoids switching pages on every step of a drag.
				currentPage = seekBar.getProgress();
				mContext.setCurrentView(currentPage);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				currentPage = seekBar.getProgress();
				if (holder.totalText != null) {
					// The label is 1-based: progress 0 with 50 questions shows "1/50".
					holder.totalText.setText((currentPage + 1) + "/" + dataItems.size());
				}
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				currentPage = seekBar.getProgress();
				if (holder.totalText != null) {
					holder.totalText.setText((currentPage + 1) + "/" + dataItems.size());
				}
			}
		});

		holder.seekBtn = convertView.findViewById(R.id.activity_prepare_test_totalLayout);
		holder.seekBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (holder.seekBar.getVisibility() == View.GONE) {
					holder.seekBar.setVisibility(View.VISIBLE);
				} else {
					holder.seekBar.setVisibility(View.GONE);
				}
			}
		});
	
		holder.questionType = convertView.findViewById(R.id.activity_prepare_test_no);
		holder.question = convertView.findViewById(R.id.question);
		holder.questionImageView = convertView.findViewById(R.id.question_image);
		holder.previousBtn = convertView.findViewById(R.id.activity_prepare_test_upLayout);
		holder.nextBtn = convertView.findViewById(R.id.activity_prepare_test_nextLayout);
		holder.nextText = convertView.findViewById(R.id.menu_bottom_nextTV);
		holder.errorBtn = convertView.findViewById(R.id.activity_prepare_test_errorLayout);
		holder.totalText = convertView.findViewById(R.id.activity_prepare_test_totalTv);
		holder.nextImage = convertView.findViewById(R.id.menu_bottom_nextIV);
		holder.answerLayout = convertView.findViewById(R.id.answer_layout);
		holder.answerTextView = convertView.findViewById(R.id.answer_text);
		holder.answerImageView = convertView.findViewById(R.id.answer_image);
		holder.showAnswerBtn = convertView.findViewById(R.id.show_answer_btn);

		holder.layoutA = convertView.findViewById(R.id.activity_prepare_test_layout_a);
		holder.layoutB = convertView.findViewById(R.id.activity_prepare_test_layout_b);
		holder.layoutC = convertView.findViewById(R.id.activity_prepare_test_layout_c);
		holder.layoutD = convertView.findViewById(R.id.activity_prepare_test_layout_d);
		holder.layoutE = convertView.findViewById(R.id.activity_prepare_test_layout_e);
		holder.tvA = convertView.findViewById(R.id.vote_submit_select_text_a);
		holder.tvB = convertView.findViewById(R.id.vote_submit_select_text_b);
		holder.tvC = convertView.findViewById(R.id.vote_submit_select_text_c);
		holder.tvD = convertView.findViewById(R.id.vote_submit_select_text_d);
		holder.tvE = convertView.findViewById(R.id.vote_submit_select_text_e);


		// Evaluation runs left to right, so position+1 is added as an int before concatenation:
		// position 4 of 50 gives "5/50".
		holder.totalText.setText(position+1 + "/" +  dataItems.size());
		holder.errorBtn.setOnClickListener(new OnClickListener() {
			@SuppressLint({ "NewApi", "ResourceAsColor" })
			@Override
			public void onClick(View v) {
				// Database writes run on a worker thread, and the label and toast changes are
				// posted back with runOnUiThread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						ExercisesDao exercisesDao = null ;
						ExerciseszhentiDao exerciseszhentiDao = null ;
						ExerciseszhentimoniDao exerciseszhentimoniDao  = null ;

						ExercisesBean bean = dataItems.get(position);

						// The table name picks which of three question DAOs receives the update:
						// "zhenti", "zhentimoni", or the general exercises DAO for anything else.
						// The same test is repeated before update, so both branch sets must stay
						// in step.
						boolean isZhenti = "zhenti".equals(bean.getTablename());
						if(isZhenti) {
							exerciseszhentiDao = DBController.getDaoSession("yijian_canon.db").getExerciseszhentiDao();
						} else if ("zhentimoni".equals(bean.getTablename())) {
							exerciseszhentimoniDao = DBController.getDaoSession("yijian_canon.db").getExerciseszhentimoniDao();
						}else {
							exercisesDao = DBController.getDaoSession("yijian_canon.db").getExercisesDao();
						}

						// A fav of 0 toggles to 1 and inserts a collection row into the personal
						// database; otherwise it toggles to 0 and deletes that row. The row uses
						// the question id as both its key and its exercises reference, with the
						// table name as its name.
						if (bean.getFav() == 0){
							mContext.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									holder.collection.setText("取消收藏");
									Toast.makeText(mContext, "收藏成功!", Toast.LENGTH_SHORT).show();
								}
							});
							// The bean is changed in place, so building this page again later
							// shows the new label.
							bean.setFav(1L);

							try {
								CollectionDao collectionDao = DBControllerPersonal.getDaoSessionPersonal("yijian_canon_personal.db").getCollectionDao();
								CollectionBean collectionBean = new CollectionBean();
								collectionBean.setId(bean.getId());
								collectionBean.setExercises(bean.getId());
								collectionBean.setName(bean.getTablename());
								collectionDao.insert(collectionBean);
							}catch (Exception e){
								// A failed insert is only logged, and the question row below is
								// still updated with the new fav value.
								Log.e("插入收藏报错：", e + "");
							}

						}else {
							mContext.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									holder.collection.setText("收藏");
									Toast.makeText(mContext, "已经取消收藏!", Toast.LENGTH_SHORT).show();
								}
							});
							bean.setFav(0L);


							try {
								CollectionDao collectionDao = DBControllerPersonal.getDaoSessionPersonal("yijian_canon_personal.db").getCollectionDao();
								CollectionBean collectionBean = new CollectionBean();
								collectionBean.setId(bean.getId());
								collectionBean.setExercises(bean.getId());
								collectionBean.setName(bean.getTablename());
								collectionDao.delete(collectionBean);
							}catch (Exception e){
								Log.e("删除收藏报错：", e + "");
							}
						}

						// Writes the toggled fav back to the question table chosen above.
						if(isZhenti) {
							exerciseszhentiDao.update(bean);
						} else if ("zhentimoni".equals(bean.getTablename())) {
							exerciseszhentimoniDao.update(bean);
						}else {
							exercisesDao.update(bean);
						}

					}
				}).start();
			}
		});
		holder.showAnswerBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The block applies only when isPay is "pay" and the trial is overdue and more
				// than 10 answers have been viewed. For example, lookAnswer 11 is blocked and sent
				// to PersonalActivity, while lookAnswer 10 still passes.
				if("pay".equals(MainActivity.isPay)) {//判断是否付费
					if(isOverdue() && MainActivity.lookAnswer > 10) {//是否过期
						Toast.makeText(mContext, "试用期结束，请购买后再查看答案!", Toast.LENGTH_LONG).show();
						Intent intent = new Intent(mContext, PersonalActivity.class);
						mContext.startActivity(intent);
						return;
					}
				}
				// The button's own text holds the shown or hidden state, and the counter grows
				// only when the answer is shown, not when it is hidden.
				if (holder.showAnswerBtn.getText().toString().contains("显示答案")) {
					holder.answerLayout.setVisibility(View.VISIBLE);
					holder.showAnswerBtn.setText("隐藏答案");
					MainActivity.lookAnswer ++ ;
					Editor editor = mSharedPreferences.edit();
					editor.putInt("lookAnswer", MainActivity.lookAnswer);
					// commit writes synchronously, so the new count is stored before the handler
					// returns.
					editor.commit();
				}else if (holder.showAnswerBtn.getText().toString().contains("隐藏答案")) {
					holder.answerLayout.setVisibility(View.GONE);
					holder.showAnswerBtn.setText("显示答案");
				}
			}
		});
		// Options with empty text hide their whole row; isGone below changes only the TextViews,
		// so these rows stay hidden.
		if (TextUtils.isEmpty(dataItems.get(position).getQa())) {
			holder.layoutA.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(dataItems.get(position).getQb())) {
			holder.layoutB.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(dataItems.get(position).getQc())) {
			holder.layoutC.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(dataItems.get(position).getQd())) {
			holder.layoutD.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(dataItems.get(position).getQe())) {
			holder.layoutE.setVisibility(View.GONE);
		}
		holder.tvA.setText(HtmlUtils.getHtml(MainApplication.getIns(),holder.tvA,"A."+dataItems.get(position).getQa()));
		// A true/false question (mode 2) forces rows A and B visible with fixed labels, whatever
		// Qa and Qb hold.
		if (dataItems.get(position).getMode() == 2) {
			holder.layoutA.setVisibility(View.VISIBLE);
			holder.layoutB.setVisibility(View.VISIBLE);
			holder.tvA.setText(HtmlUtils.getHtml(MainApplication.getIns(),holder.tvA,"A.正确"));
			holder.tvB.setText(HtmlUtils.getHtml(MainApplication.getIns(),holder.tvB,"B.错误"));
		}else {
			holder.tvB.setText(HtmlUtils.getHtml(MainApplication.getIns(),holder.tvB,"B."+DecodeUtil.decode(dataItems.get(position).getQb())));
		}
		holder.tvC.setText(HtmlUtils.getHtml(MainApplication.getIns(),holder.tvC,"C."+dataItems.get(position).getQc()));
		holder.tvD.setText(HtmlUtils.getHtml(MainApplication.getIns(),holder.tvD,"D."+dataItems.get(position).getQd()));
		holder.tvE.setText(HtmlUtils.getHtml(MainApplication.getIns(),holder.tvE,"E."+dataItems.get(position).getQe()));
		String string = null;
		// Modes map as 1 single choice, 2 true/false, 3 multiple choice, 4 indefinite choice and 5
		// short answer. Only mode 1 hides E's text, and mode 5 hides all option texts and shows
		// the id before the question.
		if (dataItems.get(position).getMode() == 1) {
			string = "(单项选题)" + dataItems.get(position).getQuestion();
			isGone(holder, false);
			holder.tvE.setVisibility(View.GONE);
		}else if (dataItems.get(position).getMode() == 2) {
			string = "(判断题)" + dataItems.get(position).getQuestion();
			isGone(holder, false);
			holder.tvE.setVisibility(View.VISIBLE);
		}else if (dataItems.get(position).getMode() == 3) {
			string = "(多项选题)" + dataItems.get(position).getQuestion();
			isGone(holder, false);
			holder.tvE.setVisibility(View.VISIBLE);
		}else if (dataItems.get(position).getMode() == 4) {
			string = "(不定项选择题)" + dataItems.get(position).getQuestion();
			isGone(holder, false);
			holder.tvE.setVisibility(View.VISIBLE);
		}else if (dataItems.get(position).getMode() == 5) {
			string = "(简答题)"+"id:" + dataItems.get(position).getId() + dataItems.get(position).getQuestion();
			isGone(holder, true);
		}
		// A line break is put before every img tag so each image starts on its own line.
		string = string.replace("<img", "<br /><img");
		holder.question.setText(HtmlUtils.getHtml(MainApplication.getIns(),holder.question,string));
		// The answer is stored as digits and mapped to letters, e.g. 134 becomes "ACD"; the option
		// listeners search this string for their letter.
		String biaozhuiAnswerString = dataItems.get(position).getAnswer()+"";
		biaozhuiAnswerString = biaozhuiAnswerString.replace("1","A");
		biaozhuiAnswerString = biaozhuiAnswerString.replace("2","B");
		biaozhuiAnswerString = biaozhuiAnswerString.replace("3","C");
		biaozhuiAnswerString = biaozhuiAnswerString.replace("4","D");
		biaozhuiAnswerString = biaozhuiAnswerString.replace("5","E");
		holder.biaozhuiAnswerString = biaozhuiAnswerString ;
		// With no explanation, only the letters are shown. Mode 5 shows only the explanation, and
		// any other mode shows the letters plus an analysis line.
		String answerString = dataItems.get(position).getExplan() == null ? 
				"答案：" +  biaozhuiAnswerString :
				dataItems.get(position).getMode() == 5 ? "答案：" + dataItems.get(position).getExplan() : "答案：" +  biaozhuiAnswerString + "\n分析：" + dataItems.get(position).getExplan() ;
		answerString = answerString.replace("<img", "<br /><img");
		
		holder.answerTextView.setText(HtmlUtils.getHtml(MainApplication.getIns(),holder.answerTextView,answerString));

		// The neighbour indices may be -1 or the page count; LinearOnClickListener turns those
		// into edge toasts instead of navigating.
		holder.previousBtn.setOnClickListener(new LinearOnClickListener(position - 1, false,position,holder));
		holder.nextBtn.setOnClickListener(new LinearOnClickListener(position + 1 ,true,position,holder));

		holder.tvA.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("pay".equals(MainActivity.isPay)) {//判断是否付费
					if(isOverdue() && MainActivity.lookAnswer > 10) {//是否过期
						Toast.makeText(mContext, "试用期结束，请购买后再查看答案!", Toast.LENGTH_LONG).show();
						Intent intent = new Intent(mContext, PersonalActivity.class);
						mContext.startActivity(intent);
						return;
					}
				}
				// The first tap marks the option green if its letter is in the answer and red
				// otherwise; a second tap resets it to black.
				if (!holder.isA) {
					holder.isA = true;
					if (holder.biaozhuiAnswerString.contains("A")) {
						holder.tvA.setTextColor(Color.GREEN);
					}else {
						holder.tvA.setTextColor(Color.RED);
					}
					// The other options are cleared only when E's text is hidden, as on
					// single-choice pages, so those pages show one mark at a time while
					// multiple-choice pages keep several.
					if (holder.tvE.getVisibility() == View.GONE) {
						holder.tvB.setTextColor(Color.BLACK);
						holder.tvC.setTextColor(Color.BLACK);
						holder.tvD.setTextColor(Color.BLACK);
					}
				}else {
					holder.isA = false;
					holder.tvA.setTextColor(Color.BLACK);
				}

			}
		});
		holder.tvB.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("pay".equals(MainActivity.isPay)) {//判断是否付费
					if(isOverdue() && MainActivity.lookAnswer > 10) {//是否过期
						Toast.makeText(mContext, "试用期结束，请购买后再查看答案!", Toast.LENGTH_LONG).show();
						Intent intent = new Intent(mContext, PersonalActivity.class);
						mContext.startActivity(intent);
						return;
					}
				}
				if (!holder.isB) {
					holder.isB = true;
					if (holder.biaozhuiAnswerString.contains("B")) {
						holder.tvB.setTextColor(Color.GREEN);
					}else {
						holder.tvB.setTextColor(Color.RED);
					}
					if (holder.tvE.getVisibility() == View.GONE) {
						holder.tvA.setTextColor(Color.BLACK);
						holder.tvC.setTextColor(Color.BLACK);
						holder.tvD.setTextColor(Color.BLACK);
					}
				}else {
					holder.isB = false;
					holder.tvB.setTextColor(Color.BLACK);
				}
			}
		});
		holder.tvC.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("pay".equals(MainActivity.isPay)) {//判断是否付费
					if(isOverdue() && MainActivity.lookAnswer > 10) {//是否过期
						Toast.makeText(mContext, "试用期结束，请购买后再查看答案!", Toast.LENGTH_LONG).show();
						Intent intent = new Intent(mContext, PersonalActivity.class);
						mContext.startActivity(intent);
						return;
					}
				}
				if (!holder.isC) {
					holder.isC = true;
					if (holder.biaozhuiAnswerString.contains("C")) {
						holder.tvC.setTextColor(Color.GREEN);
					}else {
						holder.tvC.setTextColor(Color.RED);
					}
					if (holder.tvE.getVisibility() == View.GONE) {
						holder.tvA.setTextColor(Color.BLACK);
						holder.tvB.setTextColor(Color.BLACK);
						holder.tvD.setTextColor(Color.BLACK);
					}
				}else {
					holder.isC = false;
					holder.tvC.setTextColor(Color.BLACK);
				}
			}
		});
		holder.tvD.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("pay".equals(MainActivity.isPay)) {//判断是否付费
					if(isOverdue() && MainActivity.lookAnswer > 10) {//是否过期
						Toast.makeText(mContext, "试用期结束，请购买后再查看答案!", Toast.LENGTH_LONG).show();
						Intent intent = new Intent(mContext, PersonalActivity.class);
						mContext.startActivity(intent);
						return;
					}
				}
				if (!holder.isD) {
					holder.isD = true;
					if (holder.biaozhuiAnswerString.contains("D")) {
						holder.tvD.setTextColor(Color.GREEN);
					}else {
						holder.tvD.setTextColor(Color.RED);
					}
					if (holder.tvE.getVisibility() == View.GONE) {
						holder.tvA.setTextColor(Color.BLACK);
						holder.tvB.setTextColor(Color.BLACK);
						holder.tvC.setTextColor(Color.BLACK);
					}
				}else {
					holder.isD = false;
					holder.tvD.setTextColor(Color.BLACK);
				}
			}
		});
		holder.tvE.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("pay".equals(MainActivity.isPay)) {//判断是否付费
					if(isOverdue() && MainActivity.lookAnswer > 10) {//是否过期
						Toast.makeText(mContext, "试用期结束，请购买后再查看答案!", Toast.LENGTH_LONG).show();
						Intent intent = new Intent(mContext, PersonalActivity.class);
						mContext.startActivity(intent);
						return;
					}
				}
				if (!holder.isE) {
					holder.isE = true;
					// E clears no other option, since its text is visible only in modes where
					// several options may be marked.
					if (holder.biaozhuiAnswerString.contains("E")) {
						holder.tvE.setTextColor(Color.GREEN);
					}else {
						holder.tvE.setTextColor(Color.RED);
					}
				}else {
					holder.isE = false;
					holder.tvE.setTextColor(Color.BLACK);
				}
			}
		});




		// Adds and returns the same view object, which is what isViewFromObject compares by
		// identity.
		container.addView(viewItems.get(position));
		return viewItems.get(position);
	}

	/**
	 * Widgets of one page, plus the per-page option toggles and the letter answer that the option
	 * listeners read.
	 */
	public class ViewHolder {
		SeekBar seekBar;
		TextView questionType, question, nextText;
		TextView tvA, tvB, tvC, tvD, tvE, totalText ,collection;
		LinearLayout layoutA, layoutB, layoutC, layoutD, layoutE, seekBtn;
		LinearLayout previousBtn, nextBtn, errorBtn;
		ImageView questionImageView, nextImage, answerImageView;
		LinearLayout answerLayout;
		TextView answerTextView;
		Button showAnswerBtn;

		boolean isA = false;
		boolean isB = false;
		boolean isC = false;
		boolean isD = false;
		boolean isE = false;
		String biaozhuiAnswerString = "";
	}
	/**
	 * Toggles only the five option TextViews; their enclosing row layouts keep whatever visibility
	 * they already had.
	 */
	private void isGone(ViewHolder holder, boolean gone){
		if(gone){
			holder.tvA.setVisibility(View.GONE);
			holder.tvB.setVisibility(View.GONE);
			holder.tvC.setVisibility(View.GONE);
			holder.tvD.setVisibility(View.GONE);
			holder.tvE.setVisibility(View.GONE);
		}else{
			holder.tvA.setVisibility(View.VISIBLE);
			holder.tvB.setVisibility(View.VISIBLE);
			holder.tvC.setVisibility(View.VISIBLE);
			holder.tvD.setVisibility(View.VISIBLE);
			holder.tvE.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Carries a target page index and a direction for the previous and next buttons.
	 */
	class LinearOnClickListener implements OnClickListener {
		private int mPosition ;
		private int mCurrentPosition;
		private ViewHolder viewHolder ;
		private boolean mIsNext ;

		public LinearOnClickListener(int position, boolean isNext,int currentPosition,ViewHolder holder) {
			this.mPosition = position;
			this.mCurrentPosition = currentPosition;
			viewHolder = holder;
			this.mIsNext = isNext;
		}

		@Override
		public void onClick(View v) {
			// From the last page (index size-1) the next target equals size, and from page 0 the
			// previous target is -1; both show a toast and stay put.
			if (mPosition == viewItems.size()) {
				Toast.makeText(mContext, "已经是最后一页", Toast.LENGTH_SHORT).show();
			}else if (mPosition == -1){
				Toast.makeText(mContext, "已经是第一页", Toast.LENGTH_SHORT).show();
			}else {
				isNext = mIsNext;
				mContext.setCurrentView(mPosition);
			}



		}
	}

	private ImageViewDialog mDialog;
	/**
	 * The item id is simply the index passed in.
	 */
	public long getItemId(int id) {
		return id;
	}
	/**
	 * Returns true when the trial or subscription for the stored subject has run out. label 1 to
	 * 13 selects preference key userSubject1 to userSubject13, and any other non-zero label gives
	 * no date.
	 */
	private boolean isOverdue() {
		long label = mSharedPreferences.getLong("label", 0);//获取科目
		final String userExpireDate;
		if(label == 0) {//科目为空
			// A label of 0 returns overdue before the VIP flag is read, so even a VIP user counts
			// as overdue here.
			return true;
		}else if(1 == label) {//科目存在时
			userExpireDate = mSharedPreferences.getString("userSubject1", null);//获取该科目的存储时间
		}else if(2 == label) {
			userExpireDate = mSharedPreferences.getString("userSubject2", null);
		}else if(3 == label){
			userExpireDate = mSharedPreferences.getString("userSubject3", null);
		}else if(4 == label) {
			userExpireDate = mSharedPreferences.getString("userSubject4", null);
		}else if(5 == label) {
			userExpireDate = mSharedPreferences.getString("userSubject5", null);
		}else if(6 == label) {
			userExpireDate = mSharedPreferences.getString("userSubject6", null);
		}else if(7 == label) {
			userExpireDate = mSharedPreferences.getString("userSubject7", null);
		}else if(8 == label) {
			userExpireDate = mSharedPreferences.getString("userSubject8", null);
		}else if(9 == label) {
			userExpireDate = mSharedPreferences.getString("userSubject9", null);
		}else if(10 == label) {
			userExpireDate = mSharedPreferences.getString("userSubject10", null);
		}else if(11 == label){
			userExpireDate = mSharedPreferences.getString("userSubject11", null);
		}else if(12 == label) {
			userExpireDate = mSharedPreferences.getString("userSubject12", null);
		}else if(13 == label) {
			userExpireDate = mSharedPreferences.getString("userSubject13", null);
		}else {
			userExpireDate = null ;
		}

		int userVip = mSharedPreferences.getInt("userVip",0) ;
		// VIP status overrides any stored subject date for every non-zero label.
		if(userVip == 1) {
			return false ;
		}

		// A missing date for the subject counts as overdue.
		if(userExpireDate == null) {
			return true ;
		}

		// The date is parsed in the default time zone at the start of that day, so an expiry of
		// day D counts as overdue from the first moment of D. A string that fails to parse leaves
		// date null, which also counts as overdue.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = format.parse(userExpireDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date nowDate = new Date();
		if(date==null || nowDate.getTime() > date.getTime()) {//过期
			return true;
		} else {//没过期
			return false;
		}
	}
}
