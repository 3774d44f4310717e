package win.moye.jijin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 我的收藏: the favourites of the chapters, the past papers and the predicted papers, each in the
 * list screen of its kind.
 */
public class CollectionActivity extends Activity implements OnClickListener {
    /**
     * Order matters: a row's position picks the screen and mode in the click handler below.
     */
    private static final String[] ENTRIES = {"章节练习(收藏)", "历年真题(收藏)", "考前押题(收藏)"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_subject);
        ((TextView) findViewById(R.id.title)).setText("我的收藏");
        findViewById(R.id.left).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.subject_list);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.subject_item, R.id.name, ENTRIES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Row 0 opens the chapter list; rows 1 and 2 open ZhentiClassActivity with mode 1
                // and mode 0. For example, tapping 考前押题(收藏) gives position 2 and so mode 0.
                if (position == 0) {
                    intent = new Intent(CollectionActivity.this, ClassActivity.class);
                } else {
                    intent = new Intent(CollectionActivity.this, ZhentiClassActivity.class);
                    intent.putExtra("mode", position == 1 ? 1 : 0);
                }
                // Set for every row, so each path ends in favourites only.
                intent.putExtra("isCollection", true);
                startActivity(intent);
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
