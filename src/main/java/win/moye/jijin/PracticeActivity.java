package win.moye.jijin;

import android.os.Bundle;

import com.zendano.db.ExercisesDao;

import java.util.List;

import win.moye.jijin.bean.ExercisesBean;

/**
 * 练习: every chapter question of the bank (table exam) in one run.
 */
public class PracticeActivity extends ExercisesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, since that call loads the questions.
        ExercisesDao.TABLENAME = "exam";
        super.onCreate(savedInstanceState);
        title.setText(isCollection ? "练习(收藏)" : "练习");
    }

    @Override
    protected List<ExercisesBean> loadQuestions() {
        // No chapter filter: every row of the table, or every favourite.
        return questionQuery().list();
    }
}
