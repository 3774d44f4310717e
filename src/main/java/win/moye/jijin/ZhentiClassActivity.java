/*
 * Lists question classes for the stored bank from a local database: mock questions for mode 0,
 * past papers otherwise, optionally as a collection view. onCreate sets the title, binds the
 * adapter to an empty list and starts a background query. searchDBData posts the result through
 * mHandler, which swaps Subjects and refreshes the list. Tapping an item stores its title and id
 * in preferences, sets the static ExercisesDao.TABLENAME and opens ExercisesActivity with the same
 * flags.
 */
package win.moye.jijin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendano.db.DBController;
import com.zendano.db.ExercisesDao;
import com.zendano.db.ZhentiClassDao;

import java.util.ArrayList;
import java.util.List;

import win.moye.jijin.bean.ClassBean;

public class ZhentiClassActivity extends Activity implements OnClickListener {
    private TextView title;
    private ImageView left;
    private LinearLayout loading;
    private ListView mListView;
    /**
     * Starts empty, so the list shows no rows until the handler replaces it with the query result.
     */
    private List<ClassBean> Subjects = new ArrayList<ClassBean>();
    private ListViewAdapter adapter;

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    private boolean isCollection = false;
    /**
     * Defaults to 1 when the extra is missing. 0 selects the mock set and any other value selects
     * the past papers.
     */
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isCollection = getIntent().getBooleanExtra("isCollection", false);
        mContext = this;
        mode = getIntent().getIntExtra("mode", 1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_subject);

        loading = (LinearLayout) findViewById(R.id.loading);
        left = (ImageView) findViewById(R.id.left);
        title = (TextView) findViewById(R.id.title);

        if (isCollection){
            if (mode == 0)
                title.setText("考前押题(收藏)");
            else
                title.setText("历年真题(收藏)");
        }else {
            if (mode == 0)
                title.setText("考前押题");
            else
                title.setText("历年真题");
        }


        left.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.subject_list);
        adapter = new ListViewAdapter(mContext);
        mListView.setAdapter(adapter);
        // position indexes Subjects directly, which matches the adapter's row order.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = Subjects.get(position).getTitle();
                long label = Subjects.get(position).getClassid();
                saveTemporaryData(name, label);
            }
        });

        mSharedPreferences = mContext.getSharedPreferences("canonInfo", MODE_PRIVATE);

        // Stays visible until the handler receives message 0.
        loading.setVisibility(View.VISIBLE);
        // The database query runs off the main thread, and its result comes back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                searchDBData();
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    private void saveTemporaryData(String sectionName, long sectionLabel) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("sectionName", sectionName);
        editor.putLong("sectionLabel", sectionLabel);
        // Written before the launch so the values are stored by the time the next screen starts.
        editor.commit();

        // TABLENAME is static and shared, so it is set just before the launch to match the mode
        // passed along.
        if (mode == 0)
            ExercisesDao.TABLENAME = "zhentimoni";
        else
            ExercisesDao.TABLENAME = "zhenti";
        Intent intent = new Intent(ZhentiClassActivity.this, ExercisesActivity.class);
        intent.putExtra("isCollection", isCollection);
        intent.putExtra("mode", mode);
        startActivity(intent);
    }

    /**
     * Runs on the main thread. Message 0 carries the new Subjects, so the list is replaced and
     * refreshed and the loading view hidden.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Subjects = (List<ClassBean>) msg.obj;
                    ZhentiClassActivity.this.adapter.notifyDataSetChanged();
                    loading.setVisibility(View.GONE);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * Holds the row's text view so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView nameText;
    }

    public class ListViewAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public ListViewAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads the Subjects field on each call, so it sees the list assigned by message 0
            // without any further binding.
            return Subjects.size();
        }

        @Override
        public Object getItem(int index) {
            return Subjects.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The position itself serves as the row id.
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and get a holder stored in their tag, while recycled rows
            // reuse that holder.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.subject_item, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameText.setText(Subjects.get(position).getTitle());
            return convertView;
        }
    }

    private void searchDBData() {
        // Falls back to bank 1 when no bank id is stored.
        long bankid = mSharedPreferences.getLong("bankid", 1);

        // Filters on parent class id equal to bankid and on mode, sorted by ID ascending. For
        // example, bankid 1 with mode 0 gives the mock classes under bank 1.
        List<ClassBean> subjects = DBController.getDaoSession("yijian_canon.db").getZhentiClassDao().queryBuilder()
                .where(ZhentiClassDao.Properties.FATHERCLASSID.eq(bankid))
                .where(ZhentiClassDao.Properties.MODE.eq(mode))
                .orderAsc(ZhentiClassDao.Properties.ID)
                .list();

        // what 0 matches the handler case that installs the list. obtainMessage takes the message
        // from the shared pool.
        Message msg = mHandler.obtainMessage();
        msg.what = 0;
        msg.obj = subjects;
        mHandler.sendMessage(msg);
    }
}
