/*
 * Lists the chapters of the current bank and opens the questions of the one picked. Chapters are
 * rows of the class table with MODE 2 whose FATHERCLASSID is the bankid stored in the canonInfo
 * preferences, in ID order. The picked chapter reaches ExercisesActivity through those preferences
 * (sectionName, sectionLabel) and the static ExercisesDao.TABLENAME, not through the intent, which
 * carries only isCollection. So openChapter must write both before startActivity, because the next
 * screen reads them in its onCreate.
 */
package win.moye.jijin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendano.db.DBController;
import com.zendano.db.ExercisesDao;
import com.zendano.db.ZhentiClassDao;

import java.util.ArrayList;
import java.util.List;

import win.moye.jijin.bean.ClassBean;

/**
 * 章节练习: the chapters (MODE 2) of the stored bank. Picking one opens its questions, only the
 * favourites when isCollection is set.
 */
public class ClassActivity extends Activity implements OnClickListener {
    /**
     * Held in the same order as the adapter's titles, so a row position indexes straight into it.
     */
    private List<ClassBean> chapters;
    private boolean isCollection;
    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_subject);
        isCollection = getIntent().getBooleanExtra("isCollection", false);
        ((TextView) findViewById(R.id.title)).setText(isCollection ? "章节练习(收藏)" : "章节练习");
        findViewById(R.id.left).setOnClickListener(this);
        mSharedPreferences = getSharedPreferences("canonInfo", MODE_PRIVATE);

        // When no bank has been stored yet, bank 1 is used; ordering by ID keeps rows and list
        // entries aligned.
        chapters = DBController.getDaoSession("yijian_canon.db").getZhentiClassDao().queryBuilder()
                .where(ZhentiClassDao.Properties.FATHERCLASSID.eq(mSharedPreferences.getLong("bankid", 1)))
                .where(ZhentiClassDao.Properties.MODE.eq(2))
                .orderAsc(ZhentiClassDao.Properties.ID)
                .list();
        List<String> titles = new ArrayList<String>();
        for (ClassBean chapter : chapters) {
            titles.add(chapter.getTitle());
        }
        ListView listView = (ListView) findViewById(R.id.subject_list);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.subject_item, R.id.name, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is a valid index here, since titles was built one per chapter in
                // this list's order.
                openChapter(chapters.get(position));
            }
        });
    }

    private void openChapter(ClassBean chapter) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("sectionName", chapter.getTitle());
        // ExercisesActivity matches this classid against each question's zhangjie column.
        editor.putLong("sectionLabel", chapter.getClassid());
        // commit writes at once, so the values are in place before the next screen reads them.
        editor.commit();

        // The table name is static and shared by every question screen; another list screen may
        // have pointed it elsewhere, so it is reset on every pick.
        ExercisesDao.TABLENAME = "exam";
        Intent intent = new Intent(this, ExercisesActivity.class);
        intent.putExtra("isCollection", isCollection);
        startActivity(intent);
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
