/*
 * Shows a full-screen, swipeable pager of images from a list of URLs, with a page counter in the
 * title and, when there is more than one image, a row of dots. When deletion is enabled, the
 * current image can be removed after confirmation. imageUrls and selectPaths are removed at the
 * same index so they stay aligned, and the shortened lists are set as the activity result. The
 * lists and the current position are saved across recreation and take precedence over the intent
 * extras, so deletions survive a rotation.
 */
package com.ixmerex.work.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmerex.work.R;
import com.ixmerex.work.fragment.PhotoDetailFragment;
import com.ixmerex.work.widget.SwipeBackLayout;
import com.ixmerex.work.widget.photoview.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ConstructionImagePagerActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String STATE_POSITION_KEY = "STATE_POSITION";// 当前状态的position的key
    public static final String IMAGE_INDEX_KEY = "image_index";
    public static final String IS_DELETE_IMG_KEY = "is_delete_img";
    public static final String IMAGE_URLS_KEY = "image_urls";
    public static final String SELECT_PATH_KEY = "selectPath";

    /**
     * False unless the caller passes the extra; without it the top-right delete area stays hidden.
     */
    private boolean deleteEnabled = false;// 是否可以删除图片
    private TextView deleteTextView;// 删除按钮
    private int imageIndex;// 图片索引
    private HackyViewPager pager;// 图片序列
    private LinearLayout pointContainer = null; // 小圆点容器
    List<ImageView> pointViews = null; // 小点图片数组
    private ArrayList<String> imageUrls = null; // 图片地址
    private ArrayList<String> selectPaths = null; // 选中的图片路径

    TextView titleView;// 标题内容显示的数量display
    private RelativeLayout rightLayout;// 右侧删除地方
    private RelativeLayout leftLayout;// 左上角退出按钮
    ImagePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The base layout is used only as a SwipeBackLayout attached to this activity before the
        // activity's own content is set.
        View view = LayoutInflater.from(this).inflate(R.layout.base, null);
        // attach to current activity;
        SwipeBackLayout layout = (SwipeBackLayout) view;
        layout.attachToActivity(this);

        setContentView(R.layout.image_detail_pager);
        // 初始化参数
        initIntent();
        // Restored values are applied after initIntent and before findID, so the adapter is built
        // over the saved lists rather than the originals from the intent.
        if (savedInstanceState != null) {// 重建时恢复删除后的图片和滑动到的位置
            imageIndex = savedInstanceState.getInt(STATE_POSITION_KEY);
            imageUrls = savedInstanceState.getStringArrayList(IMAGE_URLS_KEY);
            selectPaths = savedInstanceState.getStringArrayList(SELECT_PATH_KEY);
        }
        // id信息
        findID();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageAnalytics.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageAnalytics.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Besides the normal teardown, the memory cache of the shared ImageLoader singleton is
        // cleared, so every screen loses its cached bitmaps, not only this one.
        super.onDestroy();
        // 清除系统的内存
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * 初始化传递的参数
     */
    @Override
    protected void initIntent() {
        // Missing extras give index 0, null lists and deletion turned off.
        imageIndex = getIntent().getIntExtra(IMAGE_INDEX_KEY, 0);
        imageUrls = getIntent().getStringArrayListExtra(IMAGE_URLS_KEY);
        selectPaths = getIntent().getStringArrayListExtra(SELECT_PATH_KEY);
        deleteEnabled = getIntent().getBooleanExtra(IS_DELETE_IMG_KEY, false);

    }

    @Override
    protected void findID() {
        leftLayout = (RelativeLayout) findViewById(R.id.rl_TopLeft);
        deleteTextView = (TextView) findViewById(R.id.tv_TopRight);
        titleView = (TextView) findViewById(R.id.tv_Title);
        rightLayout = (RelativeLayout) findViewById(R.id.rl_TopRight);
        if (deleteEnabled) {// 如果要显示删除的样式
            deleteTextView.setText(getString(R.string.delete));
            rightLayout.setVisibility(View.VISIBLE);
        }

        // The dots and the page listener are added only when the page count is not 1, and the
        // starting page comes from imageIndex.
        pager = (HackyViewPager) findViewById(R.id.pager);
        // 另外编写一个适配器
        this.pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(),
                imageUrls);
        // 设置适配器
        pager.setAdapter(pagerAdapter);

        // 初始化滑动时的虚点
        if (pager.getAdapter().getCount() != 1) {
            // 只有一张图片的情况就不需要显示下面的点信息
            initPointIndicator();
            // 设置滑动监听，转换小点
            addPageChangeListener();
        }
        // 设置当前的图片
        pager.setCurrentItem(imageIndex);

    }

    @Override
    protected void initListener() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The title is one-based: imageIndex 2 with 5 images shows "3/5".
        titleView.setText((imageIndex + 1) + "/" + imageUrls.size());
    }

    /**
     * 初始化指示器
     */
    private void initPointIndicator() {
        pointContainer = (LinearLayout) findViewById(R.id.showPointLayout);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 10 on each side is not scaled for screen density.
        params.setMargins(10, 0, 10, 0);

        // A fresh list is made on each call; deleteCurrentImage empties the container before
        // calling this, so old dots are not kept.
        pointViews = new ArrayList<ImageView>();
        ImageView imageView;
        // One dot per page; the first dot is drawn green and the others white regardless of which
        // page is current.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // 生成imageview
            imageView = new ImageView(getApplicationContext());
            imageView
                    .setBackgroundResource(i == 0 ? R.mipmap.issue_circlegreen
                            : R.mipmap.issue_circlewhite);
            imageView.setLayoutParams(params);
            pointViews.add(imageView);
            pointContainer.addView(imageView);
        }
    }

    // 内部适配器
    class ImagePagerAdapter extends FragmentPagerAdapter {

        /**
         * This is the same list object the activity holds, so removals in deleteCurrentImage
         * change what this adapter sees.
         */
        public ArrayList<String> urls;// 图片的url存储
        /**
         * Positions that already have a fragment; getItem checks this list before creating another
         * one.
         */
        public ArrayList<Integer> loadedPositions = new ArrayList<Integer>();// 已经创建过fragment的位置
        /**
         * Fragments are stored in the order they were created.
         */
        public ArrayList<Fragment> fragments = new ArrayList<Fragment>();// 保存

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imgUrls) {
            super(fm);
            this.urls = imgUrls;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = urls.get(position);
            // 创建fragment
            Fragment fragment;
            // The first request for a position creates a PhotoDetailFragment for its URL and
            // records the position; a later request returns a stored fragment instead of creating
            // a new one.
            if (!loadedPositions.contains(position)) {
                fragment = PhotoDetailFragment.newInstance(url);
                // 将位置放到队列中
                loadedPositions.add(position);
                fragments.add(fragment);
            } else {
                // 从保存的列表中拿出进行使用
                fragment = fragments.get(position);
            }
            return fragment;
        }

        /**
         * Calls resetScale on every fragment created so far.
         */
        public void setItemNotify() {
            for (int i = 0; i < fragments.size(); i++) {
                PhotoDetailFragment fragment = (PhotoDetailFragment) fragments.get(i);
                // 通知fragment刷新
                fragment.resetScale();
            }
        }
    }

    // 设置页数改变监听器
    private void addPageChangeListener() {
        // Registered only when the page count is not 1, together with the dots.
        pager.addOnPageChangeListener(new ConstructionPagerPageListener(this));
    }

    // 屏幕旋转和Activity被回收时保存当前滑动到的图片索引
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the lists as well as the position keeps deletions made on this screen across
        // recreation; onCreate reads them back after initIntent.
        outState.putInt(STATE_POSITION_KEY, this.pager.getCurrentItem());
        outState.putStringArrayList(IMAGE_URLS_KEY, imageUrls);
        outState.putStringArrayList(SELECT_PATH_KEY, selectPaths);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_TopLeft:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.rl_TopRight:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 删除照片的dialog框显示
     */
    private void showDeleteDialog() {
        // The dialog is shown before its window content is set, and it is not cancelable, so only
        // the two buttons close it.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.newdialog);
        ImageView iv_dialog = (ImageView) window.findViewById(R.id.iv_icon);
        TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
        tv_sure.setText(getResources().getString(R.string.sure));
        tv_sure.setBackgroundResource(R.drawable.btn_sure_jiedong);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        tv_cancel.setText(getResources().getString(R.string.cancel));
        tv_cancel.setBackgroundResource(R.drawable.btn_cancel_jiedong);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        // The body text is hidden, so only the title asks for confirmation.
        tv_content.setVisibility(View.GONE);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);

        iv_dialog.setImageResource(R.mipmap.icon_tongzhi);
        tv_title.setText("确定删除照片？");

        tv_sure.setOnClickListener(new DeleteImageConfirmListener(this, dialog));

        tv_cancel.setOnClickListener(new CancelImageDialogListener(this, dialog));

    }

    /**
     * 删除当前展示的图片
     */
    final void deleteCurrentImage() {
        // Index of the image on screen. The same index is removed from both lists so that each URL
        // keeps its matching select path.
        int currenItem = pager.getCurrentItem();

        // 本地进行删除。关联删除大图和缩列图
        imageUrls.remove(currenItem);
        selectPaths.remove(currenItem);

        // 设置图片title
        if (currenItem == 0) {
            // Deleting the first image keeps the title at "1/n". Otherwise the title names the
            // previous image: deleting index 3 of 5 leaves 4 images and shows "3/4", the image now
            // at index 2.
            titleView.setText(1 + "/" + imageUrls.size());
        } else {
            // 减少一
            titleView.setText(currenItem + "/" + imageUrls.size());
        }

        // With no images left, the empty lists are returned as RESULT_OK and the screen closes at
        // once.
        if (imageUrls.size() == 0) {
            // 如果为0 则退回到列表界面
            Intent intent = new Intent();
            intent.putExtra("urls", imageUrls);
            intent.putExtra("selectPath", selectPaths);
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);
        } else {
            // 旧的fragment按位置存在FragmentManager里，新的adapter会按位置取回它们，先全部移除
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments())
                if (fragment != null)
                    transaction.remove(fragment);
            // commitNow applies the removal synchronously, so it is complete before the new
            // adapter is attached below.
            transaction.commitNow();
            // 另外编写一个适配器
            this.pagerAdapter = new ImagePagerAdapter(
                    getSupportFragmentManager(), imageUrls);
            // 设置适配器
            this.pager.setAdapter(pagerAdapter);

            // 重新做小点的显示
            pointContainer.removeAllViews();
            // 初始化滑动时的虚点
            initPointIndicator();

            // 设置当前的图片
            pager.setCurrentItem(currenItem-1);
            // setCurrentItem above moves to the previous image, and ViewPager clamps -1 to 0 when
            // the first image was deleted. The result is set here without finishing, so leaving
            // later still hands back the shortened lists.
            Intent intent = new Intent();
            intent.putExtra("urls", imageUrls);
            intent.putExtra("selectPath", selectPaths);
            this.setResult(Activity.RESULT_OK, intent);
        }

    }

}
