/*
 * Lets the user pick one or more images by hosting ImageGridFragment and collecting its picks.
 * onCreate passes the max count, mode, camera flag and any preselected paths to the fragment in a
 * Bundle. The fragment then reports through the ImageSelectionCallback methods. selectedPaths
 * holds the current picks and drives the commit button's label and enabled state. A single pick or
 * a camera shot returns the list under EXTRA_SELECT_RESULT with RESULT_OK and finishes at once.
 */
package com.ixmerex.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.widget.Button;

import com.analytics.agent.PageAnalytics;
import com.ixmerex.work.R;
import com.ixmerex.work.fragment.ImageGridFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * 多图选择
 */
public class MultiImageSelectorActivity extends BaseActivity implements ImageGridFragment.ImageSelectionCallback {

    /** 最大图片选择次数，int类型 */
    public static final String EXTRA_MAX_SELECT_COUNT="max_select_count";
    /** 图片选择模式，int类型 */
    public static final String EXTRA_SELECT_COUNT_MODE = "select_count_mode";
    /** 是否显示相机，boolean类型*/
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /** 选择结果，返回为 ArrayList&lt;String&gt; 图片路径集合  */
    public static final String EXTRA_SELECT_RESULT = "select_result";
    /** 默认选择集 */
    public static final String EXTRA_DEFAULT_LIST = "default_list";
    /** 单选 */
    public static final int MODE_SINGLE = 0;
    /** 多选 */
    public static final int MODE_MULTI = 1;

    /**
     * Upper limit shown in the button label; it is 9 when the caller gives none.
     */
    private int maxCount;
    private Button commitButton;
    /**
     * Replaced by the caller's list in multi mode, so it may hold preselected paths from the
     * start.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_default);
        Intent intent =getIntent();
        maxCount =intent.getIntExtra(EXTRA_MAX_SELECT_COUNT,9);
        int mode =intent.getIntExtra(EXTRA_SELECT_COUNT_MODE, MODE_MULTI);
        boolean isShow =intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        // Preselected paths are only taken in multi mode; single mode always starts empty.
        if(mode==MODE_MULTI&&intent.hasExtra(EXTRA_DEFAULT_LIST)){
            selectedPaths=intent.getStringArrayListExtra(EXTRA_DEFAULT_LIST);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_MAX_SELECT_COUNT,maxCount);
        bundle.putInt(EXTRA_SELECT_COUNT_MODE,mode);
        bundle.putBoolean(EXTRA_SHOW_CAMERA,isShow);
        // The fragment reads the preselection under "default_result", not under
        // EXTRA_DEFAULT_LIST.
        bundle.putStringArrayList("default_result",selectedPaths);
        // The grid fragment is added into the image_grid container on each onCreate.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.image_grid, Fragment.instantiate(this,ImageGridFragment.class.getName(),bundle))
                .commit();

        // 返回按钮
        findViewById(R.id.btn_back).setOnClickListener(new CancelSelectionClickListener(this));
        //完成按钮
        commitButton = (Button) findViewById(R.id.commit);
        // With 3 preselected and a max of 9, the button shows the finish text plus "(3/9)" and is
        // enabled. With none, it is disabled.
        if(selectedPaths!=null&&selectedPaths.size()>0){
            commitButton.setText(getResources().getString(R.string.reset_btn_finish)+"("+selectedPaths.size()+"/"+maxCount +")");
            commitButton.setEnabled(true);
        }else{
            commitButton.setText(getResources().getString(R.string.reset_btn_finish));
            commitButton.setEnabled(false);
        }
        commitButton.setOnClickListener(new ConfirmSelectionClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageAnalytics.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageAnalytics.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onSingleImageSelected(String path) {
        Intent data =new Intent();
        // The path is appended to selectedPaths, so the result also carries any earlier entries.
        selectedPaths.add(path);
        data.putStringArrayListExtra(EXTRA_SELECT_RESULT, selectedPaths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageSelected(String path) {
        // The contains check stops the same path from being counted twice.
        if(!selectedPaths.contains(path))
        selectedPaths.add(path);
        if (selectedPaths.size() > 0) {
            commitButton.setText(getResources().getString(R.string.reset_btn_finish) + "("+selectedPaths.size()+"/"+maxCount +")");
            if(!commitButton.isEnabled()){
                commitButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onImageUnselected(String path) {
        if(selectedPaths.contains(path)){
            selectedPaths.remove(path);
            // The label shows the new count whether or not the path was in the list.
            commitButton.setText(getResources().getString(R.string.reset_btn_finish) + "("+selectedPaths.size()+"/"+maxCount +")");
        }else{
            commitButton.setText(getResources().getString(R.string.reset_btn_finish) + "("+selectedPaths.size()+"/"+maxCount +")");
        }

        // With nothing selected, the count is dropped from the label and the button is disabled,
        // so an empty selection cannot be committed.
        if(selectedPaths.size()==0){
            commitButton.setText(getResources().getString(R.string.reset_btn_finish));
            commitButton.setEnabled(false);
        }
    }

    @Override
    public void onCameraShot(File imageFile) {
        // A null file leaves the screen open with the selection unchanged.
        if(imageFile != null) {
            Intent data = new Intent();
            // The shot is added to the current picks, so the result holds earlier selections plus
            // the new photo.
            selectedPaths.add(imageFile.getAbsolutePath());
            data.putStringArrayListExtra(EXTRA_SELECT_RESULT, selectedPaths);
            this.setResult(RESULT_OK, data);
            finish();
        }
    }
}
