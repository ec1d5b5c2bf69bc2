/*
 * Lets the user pick photos on the device. A CursorLoader queries MediaStore for non-empty images,
 * newest first; onLoadFinished groups them by parent directory for the folder popup; taps switch
 * folder, start the camera, or toggle a path in selectedPaths. The hosting activity must implement
 * ImageSelectionCallback, since every pick, unpick and photo is reported by casting getActivity().
 * selectedPaths is the list ImageGridAdapter was given, so every change is followed by
 * notifyDataSetChanged.
 */
package com.ixmerex.work.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.activity.MultiImageSelectorActivity;
import com.ixmerex.work.adapter.FolderAdapter;
import com.ixmerex.work.adapter.ImageGridAdapter;
import com.ixmerex.work.info.Folder;
import com.ixmerex.work.info.Image;
import com.ixmerex.work.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片选择网格：手机里的图片按文件夹分组，可切换文件夹，可拍照
 */
public class ImageGridFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * 选择结果的回调，由所在的 Activity 实现
     */
    public interface ImageSelectionCallback {
        /**
         * Used instead of onImageSelected in single mode; the path is not added to selectedPaths.
         */
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        /**
         * Called only when the camera returns RESULT_OK, with the file that was passed as
         * EXTRA_OUTPUT.
         */
        void onCameraShot(File imageFile);
    }

    /**
     * onActivityResult acts only on this code, and only while tmpFile is set, so other requests'
     * results are ignored.
     */
    private static final int REQUEST_CAMERA = 100;
    /* 单选 */
    private static final int MODE_SINGLE = 0;

    /**
     * Upper bound on selectedPaths, default 9; grid taps and the camera both enforce it.
     */
    private int maxCount;
    /**
     * Compared only with MODE_SINGLE; any other value, including the default
     * MultiImageSelectorActivity.MODE_MULTI, behaves as multi-select.
     */
    private int mode;
    /**
     * Passed to ImageGridAdapter at creation; this class changes it in place and then calls
     * notifyDataSetChanged so the grid shows the new state.
     */
    private ArrayList<String> selectedPaths;
    /**
     * Replaced on each load; the grid falls back to it when the all-pictures row is chosen.
     */
    private List<Image> allImages = new ArrayList<Image>();
    private ImageGridAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    private ListPopupWindow folderPopup;
    /**
     * Its text names the folder the grid shows; tapping it opens the folder popup.
     */
    private TextView categoryButton;
    /**
     * Anchor for the folder popup.
     */
    private View footer;
    /* 拍照保存的文件 */
    private File tmpFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_image, container, false);
        Bundle args = getArguments();
        // Precondition: the fragment must be created with an arguments Bundle, because
        // getArguments() is used without a null check.
        maxCount = args.getInt("max_select_count", 9);
        mode = args.getInt("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
        selectedPaths = new ArrayList<String>();
        if (args.getStringArrayList("default_result") != null) {
            // The preselected paths are copied into a fresh list, so the caller's ArrayList in the
            // Bundle is never changed.
            selectedPaths.addAll(args.getStringArrayList("default_result"));
        }
        // The camera setting and the multi-select test are fixed here; changing mode later would
        // not reach the adapter.
        imageAdapter = new ImageGridAdapter(getActivity(), args.getBoolean("show_camera", true), mode != MODE_SINGLE, selectedPaths);
        GridView grid = (GridView) view.findViewById(R.id.grid);
        grid.setAdapter(imageAdapter);
        grid.setOnItemClickListener(this);
        folderAdapter = new FolderAdapter(getActivity());
        footer = view.findViewById(R.id.footer);
        categoryButton = (TextView) view.findViewById(R.id.category_btn);
        categoryButton.setOnClickListener(this);
        // Loader 0 reports to onLoadFinished, and every delivery rebuilds allImages and the folder
        // list from scratch.
        getLoaderManager().initLoader(0, null, this);
        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only the file path column is fetched, which is why onLoadFinished reads column 0; SIZE >
        // 0 drops zero-byte entries, and DATE_ADDED DESC puts the newest first.
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // 按所在目录分组，最新的一张作封面
        allImages = new ArrayList<Image>();
        // LinkedHashMap keeps folders in the order their first, and so newest, image appears, so
        // the folder list is ordered by each folder's latest image.
        Map<String, Folder> folders = new LinkedHashMap<String, Folder>();
        // Rewinds before iterating, since a cursor delivered again may already sit after its last
        // row; without this a second delivery would yield no images.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            Image image = new Image(cursor.getString(0));
            allImages.add(image);
            // The key is the absolute parent path, so two directories with the same name in
            // different places stay separate folders; getName() is only the label.
            File dir = new File(image.path).getParentFile();
            Folder folder = folders.get(dir.getAbsolutePath());
            if (folder == null) {
                folder = new Folder();
                folder.name = dir.getName();
                folder.cover = image;
                folder.images = new ArrayList<Image>();
                folders.put(dir.getAbsolutePath(), folder);
            }
            folder.images.add(image);
        }
        folderAdapter.setData(new ArrayList<Folder>(folders.values()));
        // After every load the grid shows all images, whichever folder was chosen before.
        imageAdapter.setDataList(allImages);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onClick(View v) {
        // 文件夹列表
        if (folderPopup == null) {
            // Built on the first tap and reused; it shares this fragment as item listener, so
            // onItemClick tells popup rows from grid cells by comparing adapters.
            folderPopup = new ListPopupWindow(getActivity());
            folderPopup.setAdapter(folderAdapter);
            folderPopup.setAnchorView(footer);
            folderPopup.setModal(true);
            folderPopup.setOnItemClickListener(this);
        }
        folderPopup.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A host activity that does not implement ImageSelectionCallback fails here with
        // ClassCastException on every tap.
        ImageSelectionCallback callback = (ImageSelectionCallback) getActivity();
        if (parent.getAdapter() == folderAdapter) {
            // 第 0 行是所有图片
            folderAdapter.setSelectIndex(position);
            Folder folder = folderAdapter.getItem(position);
            // A null item stands for the all-pictures row, so the grid falls back to allImages and
            // the label to R.string.all_picture.
            imageAdapter.setDataList(folder == null ? allImages : folder.images);
            categoryButton.setText(folder == null ? getString(R.string.all_picture) : folder.name);
            folderPopup.dismiss();
            return;
        }
        Image image = imageAdapter.getItem(position);
        // A null grid item is the camera cell.
        if (image == null) {
            showCamera();
        } else if (mode == MODE_SINGLE) {
            callback.onSingleImageSelected(image.path);
        } else if (selectedPaths.contains(image.path)) {
            selectedPaths.remove(image.path);
            imageAdapter.notifyDataSetChanged();
            callback.onImageUnselected(image.path);
        } else if (selectedPaths.size() >= maxCount) {
            showToast(getString(R.string.msg_amount_limit));
        } else {
            selectedPaths.add(image.path);
            imageAdapter.notifyDataSetChanged();
            callback.onImageSelected(image.path);
        }
    }

    /**
     * 拍照，照片存入临时文件
     */
    private void showCamera() {
        // The camera uses the same limit: with maxCount 9 and 9 paths selected, no capture intent
        // is sent.
        if (selectedPaths.size() >= maxCount) {
            showToast(getString(R.string.msg_amount_limit));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture; launching then would
        // throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            showToast(getString(R.string.msg_no_camera));
            return;
        }
        // The file exists before the camera starts; its path goes out as EXTRA_OUTPUT and is kept
        // in tmpFile for the result.
        tmpFile = FileUtils.createTmpFile(getActivity());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA && tmpFile != null) {
            if (resultCode == Activity.RESULT_OK) {
                ((ImageSelectionCallback) getActivity()).onCameraShot(tmpFile);
            } else if (tmpFile.exists()) {
                // A cancelled or failed capture removes the file created in showCamera, so unused
                // files do not pile up.
                tmpFile.delete();
            }
        }
    }
}
