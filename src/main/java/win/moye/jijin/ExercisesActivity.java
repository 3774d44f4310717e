package win.moye.jijin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.zendano.db.DBController;
import com.zendano.db.ExercisesDao;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;
import win.moye.jijin.adapter.ExercisesAdapter;
import win.moye.jijin.bean.ExercisesBean;
import win.moye.jijin.view.VoteSubmitViewPager;

/**
 * Pages through questions with ExercisesAdapter. By default these are the questions of the chapter
 * or paper that a list screen stored as sectionName and sectionLabel, read from the table that it
 * chose for ExercisesDao; only the favourites when isCollection is set.
 */
public class ExercisesActivity extends Activity implements OnClickListener {
    protected TextView title;
    private SharedPreferences mSharedPreferences;
    protected boolean isCollection;
    private VoteSubmitViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_exercises);
        // The same preferences file the list screens write sectionName and sectionLabel into.
        mSharedPreferences = getSharedPreferences("canonInfo", MODE_PRIVATE);
        isCollection = getIntent().getBooleanExtra("isCollection", false);
        title = (TextView) findViewById(R.id.title);
        // Empty when no list screen has stored a name.
        title.setText(mSharedPreferences.getString("sectionName", ""));
        findViewById(R.id.left).setOnClickListener(this);
        viewPager = (VoteSubmitViewPager) findViewById(R.id.pager);
        // Runs inside onCreate, before any code a subclass places after super.onCreate. Overrides
        // therefore cannot rely on fields that subclass sets later, which is why SearchActivity
        // checks searchEdit for null.
        showQuestions(loadQuestions());
    }

    /**
     * The questions of this screen; the other question screens override this.
     */
    protected List<ExercisesBean> loadQuestions() {
        // With no sectionLabel stored this filters on zhangjie 0.
        return questionQuery().where(ExercisesDao.Properties.zhangjie.eq(
                mSharedPreferences.getLong("sectionLabel", 0))).list();
    }

    /**
     * All the questions of ExercisesDao's table, or its favourites when isCollection is set, in
     * id order.
     */
    protected QueryBuilder<ExercisesBean> questionQuery() {
        // The table read is whatever ExercisesDao.TABLENAME names at this point. The subclasses
        // set it before calling super.onCreate.
        QueryBuilder<ExercisesBean> query = DBController.getDaoSession("yijian_canon.db")
                .getExercisesDao().queryBuilder().orderAsc(ExercisesDao.Properties.id);
        if (isCollection) {
            // A favourite is a row whose fav is 1.
            query.where(ExercisesDao.Properties.fav.eq(1));
        }
        return query;
    }

    /** One page per question, from the first. */
    protected void showQuestions(List<ExercisesBean> questions) {
        LayoutInflater inflater = getLayoutInflater();
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < questions.size(); i++) {
            // One page view per question, not attached to the pager, so the adapter can add it. An
            // empty list gives a pager with no pages.
            views.add(inflater.inflate(R.layout.exercises_item, viewPager, false));
        }
        viewPager.setAdapter(new ExercisesAdapter(this, views, questions, MainActivity.webUrl));
    }

    public void setCurrentView(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }
}
