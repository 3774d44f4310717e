/*
 * Shows the guide table's entries by title in SORTID order, with no filter, and opens a dialog
 * with a picked entry's title and content. The list is loaded once in onCreate and kept in a
 * field, so the click handler reads the same rows in the same order as the adapter.
 */
package win.moye.jijin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendano.db.DBController;
import com.zendano.db.GuideDao;

import java.util.ArrayList;
import java.util.List;

import win.moye.jijin.bean.GuideBean;

/**
 * 考试指南: the guide's entries by title; picking one shows its content. MainActivity opens it with
 * isGuide true, and nothing opens it for the outline.
 */
public class DagangPracticeActivity extends Activity implements OnClickListener {
    /**
     * Row positions index this list directly, because titles is built from it in order.
     */
    private List<GuideBean> guides;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_subject);
        ((TextView) findViewById(R.id.title)).setText("考试指南");
        findViewById(R.id.left).setOnClickListener(this);

        // No where clause, so every guide entry is listed.
        guides = DBController.getDaoSession("yijian_canon.db").getGuideDao().queryBuilder()
                .orderAsc(GuideDao.Properties.SORTID)
                .list();
        List<String> titles = new ArrayList<String>();
        for (GuideBean guide : guides) {
            titles.add(guide.getTitle());
        }
        ListView listView = (ListView) findViewById(R.id.subject_list);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.subject_item, R.id.name, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The null listener on the positive button means the button only closes the
                // dialog.
                new AlertDialog.Builder(DagangPracticeActivity.this)
                        .setTitle(guides.get(position).getTitle())
                        .setMessage(guides.get(position).getContent())
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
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
