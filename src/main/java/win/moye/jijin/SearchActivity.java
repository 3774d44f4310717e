/*
 * Searches the question text of the exam table for a keyword and pages through the matches with
 * the base screen. It reuses ExercisesActivity: the table is set before super.onCreate, the first
 * load returns nothing, and each search reloads and replaces the pages.
 */
package win.moye.jijin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zendano.db.ExercisesDao;

import java.util.ArrayList;
import java.util.List;

import win.moye.jijin.bean.ExercisesBean;

/**
 * 搜题: the chapter questions (table exam) whose question text holds the keyword.
 */
public class SearchActivity extends ExercisesActivity {
    private EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which already queries the table through loadQuestions.
        ExercisesDao.TABLENAME = "exam";
        super.onCreate(savedInstanceState);
        title.setText("搜题");
        findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        findViewById(R.id.search_button).setOnClickListener(this);
    }

    @Override
    protected List<ExercisesBean> loadQuestions() {
        // super.onCreate calls this before searchEdit is assigned, so the screen opens with no
        // pages.
        if (searchEdit == null) {
            // Nothing has been searched for yet.
            return new ArrayList<ExercisesBean>();
        }
        // A trimmed keyword of 基金 becomes the pattern %基金%; the favourites filter from
        // questionQuery still applies when isCollection is set.
        return questionQuery()
                .where(ExercisesDao.Properties.question.like("%" + keyword() + "%")).list();
    }

    private String keyword() {
        return searchEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Back and any other click go to the base handler.
        if (v.getId() != R.id.search_button) {
            super.onClick(v);
        } else if (keyword().length() == 0) {
            Toast.makeText(this, "请输入要搜索的关键词!", Toast.LENGTH_SHORT).show();
        } else {
            List<ExercisesBean> found = loadQuestions();
            if (found.isEmpty()) {
                Toast.makeText(this, "没有找到相关题目!", Toast.LENGTH_SHORT).show();
            }
            // Shown even when empty, so an earlier result is cleared.
            showQuestions(found);
        }
    }
}
