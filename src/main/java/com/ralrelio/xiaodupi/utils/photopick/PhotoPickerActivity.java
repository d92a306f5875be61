/*
 * Lets the user pick gallery photos in one of three modes set by the launching intent's action:
 * single pick returns at once, crop pick goes through uCrop, and multiple pick goes through a
 * detail screen and a done button. onCreate reads the extras and builds a three-column grid, then
 * after a short delay queries the albums and merges them into a combined album at index 0, which
 * may start with a camera tile of id -1. PickerAdapter calls back through the listener interfaces
 * for taps, selection changes and the current limit. The done flow checks or joins the selected
 * images on background tasks, and finishWithPaths sets the result, posts PhotoPickFinishEvent and
 * closes. A static joint-mode flag, kept across instances, caps the selection at six, hides the
 * camera tile and merges the picks into one image.
 */
package com.ralrelio.xiaodupi.utils.photopick;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareToPostView;
import com.ralrelio.xiaodupi.controller.main.photo.ChooseExpressionActivity;
import com.ralrelio.xiaodupi.model.event.PhotoPickFinishEvent;
import com.ralrelio.xiaodupi.model.picker.Album;
import com.ralrelio.xiaodupi.model.picker.Photo;
import com.ralrelio.xiaodupi.view.dialog.PhotoPickerGroupDialog;
import com.yalantis.ucrop.UCrop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.AnimRes;
import unnamed.BitmapUtils;
import unnamed.ClickGuard;
import unnamed.DensityUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ExifUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.FileLocation;
import unnamed.LayoutIds;
import unnamed.LoadingDialog;
import unnamed.PhotoQueryUtils;
import unnamed.PickerAdapter;
import unnamed.PrefsUtil;
import unnamed.StringRes;
import unnamed.StyleRes;
import unnamed.ToastHelper;
import unnamed.ViewIds;
import unnamed.ArrowRotateEvent;

/**
 * Registered with ARouter under this path, so other modules can open the picker by path instead of
 * by class.
 */
@Route(path = "/chs/PhotoPicker")
public class PhotoPickerActivity extends BaseActivity
        implements View.OnClickListener, PhotoPickerGroupDialog.OnAlbumSelectedListener,
        PickerAdapter.PickerListener, PickerAdapter.MaxCountProvider {
    @BindView(6261)
    public RelativeLayout contentRl;
    @BindView(5089)
    public LinearLayout checkBtn;
    @BindView(5090)
    public ImageView checkIV;

    /**
     * These intent actions choose the mode. A null action falls back to ACTION_PICK, and any other
     * unknown action makes onItemClick do nothing.
     */
    private static final String ACTION_MULTIPLE_PICK = "ACTION_MULTIPLE_PICK";
    private static final String ACTION_CROP_PICK = "ACTION_CROP_PICK";
    private static final String ACTION_PICK = "ACTION_PICK";

    /**
     * Request codes matched in onActivityResult, alongside UCrop.REQUEST_CROP.
     */
    private static final int CAMERA_REQUEST = 101;
    private static final int PHOTO_DETAIL_REQUEST = 103;

    public RelativeLayout titleBar;
    public Button doneBtn;
    public Button groupBtn;
    public ImageView arrowIV;
    public RecyclerView photoRecycler;
    public CheckBox splitJointModeBtn;
    public ScaleButton emotionBtn;
    public ImageView emotionDisableIV;

    public PhotoPickerGroupDialog groupDialog;
    /**
     * The current selection limit, which the adapter reads through getMaxCount. It becomes 6 in
     * joint mode and goes back to initialMaxNum, the MAX_NUM extra, when joint mode is switched
     * off.
     */
    public int maxNum;
    public int initialMaxNum;
    public boolean cropSquare = false;
    public boolean pickEnableEmpty = false;
    public boolean returnGif = false;
    public boolean continueHandle;
    public boolean customEmotionEnable = false;
    public String action;
    public PickerAdapter adapter;
    /**
     * Being static, this outlives the activity and carries the last joint-mode choice into the
     * next launch. onCreate clears it only when the intent does not support joint mode.
     */
    public static boolean jointMode; // 是否员拼图模式

    public boolean supportJointMode;
    public boolean supportEmotion = false;
    public boolean customEmotion = false;
    public boolean addEmoticons;
    public boolean pickAvatar;

    /**
     * captureUri is the camera output read when CAMERA_REQUEST returns. cropOutputUri is set by
     * startCrop and read when uCrop returns.
     */
    public Uri captureUri;
    public Uri cropOutputUri;

    public LoadingDialog loadingDialog;

    public ShareToPostView shareToPostView;

    /**
     * Says whether the original-image option is offered at all. The user's actual choice is stored
     * in checkIV's selected state.
     */
    public boolean selectOriginPic = false;

    public boolean showCamera;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and setContentView, or the translucent theme
        // does not apply.
        if (getIntent().getBooleanExtra("isFromPhotoHandle", false)) {
            setTheme(StyleRes.translucent);
        }
        super.onCreate(savedInstanceState);
        boolean isSpecialPeriod = PrefsUtil.get(this, "preferenceIsSpecialPeriod", false);

        // When the stored special-period flag is set, the picker shows a warning and closes before
        // any layout, grid or EventBus registration is set up.
        if (isSpecialPeriod) {
            ToastHelper.INSTANCE.show(this, getResources().getString(StringRes.common_warning_message));
            finish();
            return;
        }
        setSwipeBackEnabled(false);
        setContentView(LayoutIds.activity_photo_picker);
        ButterKnife.bind(this);

        // If the MAX_NUM extra is missing, the limit is 0. Any selection then shows in red on the
        // done button and is refused in onClick.
        maxNum = initialMaxNum = getIntent().getIntExtra("MAX_NUM", 0);
        action = getIntent().getAction();
        cropSquare = getIntent().getBooleanExtra("CropIsSquare", true);
        pickEnableEmpty = getIntent().getBooleanExtra("PickEnableEmpty", true);
        continueHandle = getIntent().getBooleanExtra("CONTINUE_HANDLE", false);
        boolean fromPhoto = getIntent().getBooleanExtra("FromPhoto", false);
        returnGif = getIntent().getBooleanExtra("ReturnGif", false);
        customEmotion = getIntent().getBooleanExtra("CustomEmotion", false);
        supportJointMode = getIntent().getBooleanExtra("EXTRA_SUPPORT_JOINT_MODE", false);
        supportEmotion = getIntent().getBooleanExtra("SupportEmotion", false);
        addEmoticons = getIntent().getBooleanExtra("EXTRA_IS_ADD_EMOTICONS", false);
        pickAvatar = getIntent().getBooleanExtra("pickAvatar", false);
        customEmotionEnable = getIntent().getBooleanExtra("CustomEmotionEnable", true);
        showCamera = getIntent().getBooleanExtra("EXTRA_SHOW_CAMERA", true);
        selectOriginPic = getIntent().getBooleanExtra("isSelectOriginPic", false);
        // INVISIBLE, unlike GONE, keeps the checkbox's space in the layout whether or not it is
        // offered.
        checkBtn.setVisibility(selectOriginPic ? View.VISIBLE : View.INVISIBLE);

        if (!supportJointMode) {
            jointMode = false;
        }

        if (action == null)
            action = ACTION_PICK;

        titleBar = (RelativeLayout) findViewById(ViewIds.layout_title_bar);
        doneBtn = (Button) findViewById(ViewIds.done_btn);
        groupBtn = (Button) findViewById(ViewIds.group_btn);
        arrowIV = (ImageView) findViewById(ViewIds.iv_arrow);
        photoRecycler = (RecyclerView) findViewById(ViewIds.rv_photo);
        splitJointModeBtn = (CheckBox) findViewById(ViewIds.split_joint_mode_btn);
        emotionBtn = (ScaleButton) findViewById(ViewIds.emotion_btn);
        emotionDisableIV = (ImageView) findViewById(ViewIds.emotion_disable_iv);
        findViewById(ViewIds.back_btn).setOnClickListener(this);
        doneBtn.setOnClickListener(this);
        groupBtn.setOnClickListener(this);
        if (supportEmotion) {
            emotionBtn.setVisibility(View.VISIBLE);
            emotionBtn.setEnabled(customEmotionEnable);
            emotionDisableIV.setVisibility(customEmotionEnable ? View.INVISIBLE : View.VISIBLE);
        } else {
            emotionBtn.setVisibility(View.INVISIBLE);
            emotionDisableIV.setVisibility(View.INVISIBLE);
        }
        if (supportJointMode) {
            splitJointModeBtn.setChecked(jointMode);
            splitJointModeBtn.setVisibility(View.VISIBLE);
            // Switching joint mode changes the limit and the camera tile together. Switching on
            // sets the limit to 6, drops photos the adapter treats as oversized, and removes the
            // id -1 tile. Switching off restores the intent's limit and puts the tile back if the
            // camera is allowed and shown. The tile is only changed while album 0 is on screen;
            // onAlbumSelected applies the same rule when album 0 is chosen later.
            splitJointModeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    jointMode = isChecked;
                    adapter.setRatioLimited(jointMode);
                    if (isChecked) {
                        maxNum = 6;
                        adapter.removeOversizedPhotos();
                        if (adapter.albumIndex == 0 && ActivityStack.isCameraAllowed()
                                && adapter.albums.get(0).photos.get(0).id == -1) {
                            adapter.albums.get(0).photos.remove(0);
                            adapter.notifyItemRemoved(0);
                        }
                    } else {
                        maxNum = initialMaxNum;
                        if (adapter.albumIndex == 0 && ActivityStack.isCameraAllowed() && showCamera
                                && adapter.albums.get(0).photos.get(0).id != -1) {
                            Photo photo = new Photo();
                            photo.id = -1;
                            adapter.albums.get(0).photos.add(0, photo);
                            adapter.notifyItemInserted(0);
                        }
                    }
                    // Every cell is rebound so ratio limits and selection marks redraw under the
                    // new mode. The done text then picks up the new limit.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    updateDoneButton();
                }
            });
        } else {
            splitJointModeBtn.setVisibility(View.INVISIBLE);
        }
        adapter = new PickerAdapter(this, this, this, action);
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        photoRecycler.setLayoutManager(gridManager);
        photoRecycler.setAdapter(adapter);
        photoRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The column is position % 3. Outer columns get 2dp on their outer edge and 1dp
                // inside, and the middle column gets 1dp on each side, so each gap between cells
                // is 2dp, the same as the edges. For example, position 4 is column 1 and gets 1dp
                // left and right.
                int position = parent.getChildAdapterPosition(view);
                Resources resources = view.getContext().getResources();
                switch (position % 3) {
                    case 0:
                        outRect.left = resources.getDimensionPixelSize(DimenRes.standard_2dp);
                        outRect.right = resources.getDimensionPixelSize(DimenRes.standard_1dp);
                        break;
                    case 1:
                        outRect.left = resources.getDimensionPixelSize(DimenRes.standard_1dp);
                        outRect.right = resources.getDimensionPixelSize(DimenRes.standard_1dp);
                        break;
                    default:
                        outRect.left = resources.getDimensionPixelSize(DimenRes.standard_1dp);
                        outRect.right = resources.getDimensionPixelSize(DimenRes.standard_2dp);
                }
                outRect.bottom = resources.getDimensionPixelSize(DimenRes.standard_2dp);
            }
        });

        // The adapter limits GIF size only when the add-emoticons extra is set.
        adapter.setGifSizeLimited(addEmoticons);

        // Query photos from gallery.
        new Handler().postDelayed(new Runnable() {
            // The Handler is built in onCreate on the main thread, so this runs there 50 ms later,
            // after the views are bound. The gallery query blocks that thread while it runs.
            @Override
            public void run() {
                List<Album> albums = PhotoQueryUtils.queryAlbums(getContentResolver(), returnGif);

                // The combined album gathers the photos of every album, sorts them by Photo's
                // natural ordering and reverses the result. It is inserted at index 0, which is
                // why index 0 is treated as the combined album everywhere else.
                Album allAlbum = new Album();
                allAlbum.name = "所有图片";
                for (Album album : albums) {
                    allAlbum.photos.addAll(album.photos);
                }
                Photo[] photoArray = allAlbum.photos.toArray(new Photo[allAlbum.photos.size()]);
                Arrays.sort(photoArray);
                allAlbum.photos = new ArrayList<>(Arrays.asList(photoArray));
                Collections.reverse(allAlbum.photos); // descending order

                // Each camera tile insertion in this class targets position 0 of the combined
                // album.
                if (ActivityStack.isCameraAllowed() && showCamera) {
                    Photo cameraPhoto = new Photo(); // id = -1 stands for camera btn
                    cameraPhoto.id = -1;
                    allAlbum.photos.add(0, cameraPhoto);
                }
                albums.add(0, allAlbum);
                adapter.albums = albums;
                // This applies joint mode carried over from an earlier launch, meaning the limit
                // and the tile removal. It is needed because setChecked ran before the checkbox
                // listener was attached, so the listener never fired for the starting state.
                if (supportJointMode && isJointMode()) {
                    adapter.setRatioLimited(jointMode);
                    maxNum = 6;
                    if (ActivityStack.isCameraAllowed() && showCamera) {
                        adapter.albums.get(0).photos.remove(0);
                    }
                }
                adapter.notifyDataSetChanged();
                updateAlbumTitle();
            }
        }, 50);

        // Sets the starting done text. Only multiple pick shows the button at all, since single
        // and crop picks finish straight from a tap.
        updateDoneButton();
        if (!action.equals(PhotoPickerActivity.ACTION_MULTIPLE_PICK)) {
            doneBtn.setVisibility(View.GONE);
        }
        // Registration delivers ArrowRotateEvent to this activity; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (pickAvatar) {
            addShareToPostView();
        }
    }

    public static boolean isJointMode() {
        return jointMode;
    }

    /**
     * In avatar mode, adds the share-to-post toggle centred at the bottom of contentRl.
     * finishWithPaths reads its state.
     */
    public final void addShareToPostView() {
        shareToPostView = new ShareToPostView(this);
        shareToPostView.setStyle("translucence");
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        float margin = getResources().getDimension(DimenRes.standard_8dp);
        rlp.bottomMargin = DensityUtils.dpToPx(this, margin);
        contentRl.addView(shareToPostView, rlp);
    }

    /**
     * Shows the name of the album at adapter.albumIndex on the group button.
     */
    public final void updateAlbumTitle() {
        Album curAlbum = adapter.albums.get(adapter.albumIndex);
        groupBtn.setText(curAlbum.name);
    }

    /**
     * The button has three states. With photos selected, it shows the count over the limit, so 3
     * selected with a limit of 2 gives 完成(3/2) in red, and the emoji overlay blocks its button.
     * With nothing selected and empty picks not allowed, it is disabled with the grey background.
     * With nothing selected and empty picks allowed, it reads 跳过 and the emoji overlay follows
     * customEmotionEnable.
     */
    public final void updateDoneButton() {
        int baseRes;
        if (adapter.selectedPhotos.size() > 0) {
            String btnText;
            if (jointMode) {
                btnText = "完成拼图";
            } else {
                btnText = "完成";
            }
            doneBtn.setText(btnText + "(" + adapter.selectedPhotos.size() + "/" + maxNum + ")");
            // The button stays enabled over the limit; onClick refuses the selection with a toast
            // instead.
            doneBtn.setTextColor(adapter.selectedPhotos.size() > maxNum ? Color.RED : Color.WHITE);
            doneBtn.setEnabled(true);
            if (emotionBtn.getVisibility() == View.VISIBLE) {
                emotionDisableIV.setVisibility(View.VISIBLE);
            }
            // In each branch, the emoji button's enabled state is taken from its overlay's
            // visibility, so the two stay in step.
            emotionBtn.setEnabled(emotionDisableIV.getVisibility() == View.INVISIBLE);
            baseRes = DrawableRes.btn_xiaozhishi_anniu_da_huang;
        } else {
            if (!pickEnableEmpty) {
                doneBtn.setText("完成");
                doneBtn.setEnabled(false);
                if (emotionBtn.getVisibility() == View.VISIBLE) {
                    emotionDisableIV.setVisibility(View.VISIBLE);
                }
                emotionBtn.setEnabled(emotionDisableIV.getVisibility() == View.INVISIBLE);
                baseRes = DrawableRes.btn_xiaozhishi_anniu_da_hui;
            } else {
                doneBtn.setText("跳过");
                doneBtn.setEnabled(true);
                if (customEmotionEnable) {
                    emotionDisableIV.setVisibility(View.INVISIBLE);
                } else {
                    emotionDisableIV.setVisibility(View.VISIBLE);
                }
                emotionBtn.setEnabled(emotionDisableIV.getVisibility() == View.INVISIBLE);
                baseRes = DrawableRes.btn_xiaozhishi_anniu_da_huang;
            }
        }

        doneBtn.setBackgroundResource(baseRes);
    }

    @Override
    public void onCameraClick() {
    }

    @Override
    public void onSelectionChanged() {
        // The adapter calls this on every selection change, which keeps the count on the done
        // button current.
        updateDoneButton();
    }

    /**
     * Each crop gets a fresh temporary output URI, which is stored so the UCrop.REQUEST_CROP
     * result can return it. Square mode fixes a 1:1 ratio; otherwise the ratio is free. Bottom
     * controls are hidden in both cases.
     */
    public final void startCrop(Uri uri, boolean isSquare) {
        cropOutputUri = PhotoQueryUtils.createTempUri(this);
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        UCrop ucrop;
        if (isSquare) {
            ucrop = UCrop.of(uri, cropOutputUri).withOptions(options).withAspectRatio(1, 1);
        } else {
            ucrop = UCrop.of(uri, cropOutputUri).withOptions(options);

        }
        ucrop.start(this);
    }

    /**
     * Custom-emotion launches finish without setting a result or posting the event. Otherwise the
     * paths are returned both as the activity result and as a PhotoPickFinishEvent. The original
     * flag is true only when the option was offered and ticked. continueHandle changes the result
     * code from RESULT_OK to 2.
     */
    public final void finishWithPaths(ArrayList<String> paths) {
        if (customEmotion) {
            paths.size();
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra("PHOTO_PATH_LIST", paths);
            data.putExtra("isSelectOriginPic", selectOriginPic && checkIV.isSelected());
            if (pickAvatar && shareToPostView != null) {
                boolean isShareToPost = shareToPostView.isShareSelected();
                data.putExtra("isShareToPost", isShareToPost);
            }
            int resultCode = RESULT_OK;
            if (continueHandle) {
                resultCode = 2;
            }

            setResult(resultCode, data);
            EventBus.getDefault().post(new PhotoPickFinishEvent(paths));
        }
        finish();
    }

    /**
     * The detail screen gets a copy of the list without the camera tile. The index is shifted down
     * by one so it still points to the tapped photo: tapping position 3 of the combined album with
     * the tile opens index 2. An empty list opens nothing.
     */
    public final void openPhotoDetail(List<Photo> photos, int index) {
        if (photos.size() <= 0) return;
        List<Photo> photosList = new ArrayList<>(photos);
        if (photosList.get(0).id == -1) {   // id = -1 stands for camera btn
            photosList.remove(0);
            index--;
        }
        Intent intent = new Intent(this, PhotoPickerDetailActivity.class);
        intent.putParcelableArrayListExtra("photos", (ArrayList<Photo>) photosList);
        // The selection is sent as a copy. The detail screen returns its own list, which replaces
        // the adapter's in onActivityResult.
        ArrayList<Photo> selectedPhotoArray = new ArrayList<>(adapter.selectedPhotos);
        intent.putParcelableArrayListExtra("selPhotos", selectedPhotoArray);
        intent.putExtra("index", index);
        intent.putExtra("maxNum", maxNum);
        intent.putExtra("inJointMode", jointMode);
        intent.putExtra("isAddEmticons", addEmoticons);
        intent.putExtra("isSelectOriginPic", checkIV.isSelected());
        intent.putExtra("canSelectOriginPic", selectOriginPic);
        startActivityForResult(intent, PHOTO_DETAIL_REQUEST);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return false;
    }

    @OnClick(5089)
    public void clickCheck() {
        // The selected state of checkIV is the original-image choice. finishWithPaths reads it,
        // and it is passed to the detail screen.
        checkIV.setSelected(!checkIV.isSelected());
    }

    @OnClick(5298)
    public void clickEmotion() {
        // Taps are ignored while the disable overlay shows, which updateDoneButton keeps in step
        // with the selection. Otherwise the picker is replaced by the expression chooser with a
        // scale animation.
        if (emotionDisableIV.getVisibility() == View.VISIBLE) return;
        startActivityWithAnimation(new Intent(this, ChooseExpressionActivity.class),
                AnimRes.scale_in, AnimRes.scale_out);
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the current album's list. In the combined album, that list includes the
        // camera tile at 0 when the tile is present.
        Album curAlbum = adapter.albums.get(adapter.albumIndex);
        Photo photo = curAlbum.photos.get(position);
        if (action.equals(ACTION_MULTIPLE_PICK)) {
            // Open detail photo
            openPhotoDetail(curAlbum.photos, position);
        } else if (action.equals(ACTION_CROP_PICK)) {
            startCrop(Uri.parse(photo.path), cropSquare);
        } else if (action.equals(ACTION_PICK)) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photo.path);
            // Single pick returns the tapped photo's path at once, without a done step.
            finishWithPaths(paths);
        }
    }

    @Override
    public void onAlbumSelected(int index) {
        // Only album 0 has its camera tile adjusted here. The tile is removed in joint mode, and
        // re-added outside joint mode when the camera is allowed and shown, so coming back to
        // album 0 after toggling joint mode elsewhere gives the right first cell.
        groupDialog.dismiss();
        adapter.albumIndex = index;
        if (index == 0) {
            if (jointMode) {
                if (adapter.albums.get(0).photos.get(0).id == -1) {
                    adapter.albums.get(0).photos.remove(0);
                }
            }
            if (!jointMode && adapter.albums.get(0).photos.get(0).id != -1) {
                if (ActivityStack.isCameraAllowed() && showCamera) {
                    Photo photo = new Photo();
                    photo.id = -1;
                    adapter.albums.get(0).photos.add(0, photo);
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateAlbumTitle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen's selection replaces the adapter's whatever the result code. RESULT_OK
        // then runs the done flow as if the button were tapped, going through the same click guard
        // and limit check.
        if (PHOTO_DETAIL_REQUEST == requestCode) {
            ArrayList<Photo> selPhotos = data.getParcelableArrayListExtra("selPhotos");
            adapter.setSelectedPhotos(selPhotos);
            adapter.notifyDataSetChanged();
            boolean isSelectOriginPic = data.getBooleanExtra("isSelectOriginPic", false);
            checkIV.setSelected(isSelectOriginPic);
            updateDoneButton();
            if (resultCode == RESULT_OK) {
                onClick(doneBtn);
            }
        } else if (CAMERA_REQUEST == requestCode) {
            if (resultCode != RESULT_OK) return;
            // A new camera shot turns the original-image flag on. In crop mode the shot then goes
            // to the crop screen; otherwise it is returned as a single path.
            selectOriginPic = true;
            checkIV.setSelected(true);
            if (action.equals(ACTION_CROP_PICK)) {
                startCrop(captureUri, cropSquare);
            } else {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(captureUri.toString());
                finishWithPaths(paths);
            }
        } else if (UCrop.REQUEST_CROP == requestCode) {
            if (resultCode != RESULT_OK) return;
            ArrayList<String> paths = new ArrayList<>();
            // cropOutputUri was set by startCrop before uCrop was launched.
            paths.add(cropOutputUri.toString());
            finishWithPaths(paths);
        }
    }

    @Override
    public void onClick(View v) {
        // When ClickGuard returns true, the click is dropped.
        if (ClickGuard.onClick(v)) {
            return;
        }
        if (v.getId() == ViewIds.back_btn) {
            finish();
        } else if (v.getId() == ViewIds.done_btn) {
            // Over-limit selections are refused here, not by disabling the button.
            if (adapter.selectedPhotos.size() > maxNum) {
                ToastHelper.INSTANCE.show(this, "图片数量超过上限咯");
                return;
            }
            final ArrayList<String> paths = new ArrayList<>();
            // Joint mode merges the picks into one image. Otherwise each pick is test-decoded and
            // unreadable ones are dropped. With nothing selected, which happens in the 跳过 state or
            // after a detail result with an empty selection, an empty list is returned.
            if (jointMode && adapter.selectedPhotos != null && adapter.selectedPhotos.size() > 0) {
                new JointPhotosTask(this).execute();
            } else if (adapter.selectedPhotos != null && adapter.selectedPhotos.size() > 0) {
                // 判断是否为空图片
                new ValidatePhotosTask(this).execute();
            } else {
                finishWithPaths(paths);
            }
        } else if (v.getId() == ViewIds.group_btn) {
            // Open group dialog
            groupDialog = new PhotoPickerGroupDialog(this, adapter.albums,
                    adapter.albumIndex, this, titleBar.getHeight());
            // The dialog is positioned using the title bar's height. The arrow turns from 0 to 180
            // degrees over 200 ms and turns back on ArrowRotateEvent.
            groupDialog.show();
            ObjectAnimator downAnimator = ObjectAnimator.ofFloat(arrowIV, "rotation", 0, 180);
            downAnimator.setInterpolator(new LinearInterpolator());
            downAnimator.setDuration(200);
            downAnimator.start();
        }
    }


    /**
     * Checks on a background thread that each selected photo decodes, and keeps the paths that do;
     * true means at least one passed. Being an inner class, it reads the adapter's selection and
     * shares loadingDialog with the activity.
     */
    public class ValidatePhotosTask extends AsyncTask<Void, Void, Boolean> {
        public ArrayList<String> validPaths = new ArrayList<>();
        public final WeakReference<Context> contextRef;

        public ValidatePhotosTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            for (Photo photo : adapter.selectedPhotos) {
                // The full decode only serves as a readability test; the bitmap is not kept.
                Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(photo.path).getPath());
                // If image is null, then skip it
                if (bitmap == null) continue;
                validPaths.add(photo.path);
            }
            return validPaths.size() > 0;
        }

        @Override
        public void onPreExecute() {
            // The dialog is stored on the activity so onPostExecute can close it.
            loadingDialog = LoadingDialog.show(contextRef.get(), "", "加载中...", true, true);
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            if (result) {
                // For example, with 5 selected and 3 readable, it shows 悄悄取消了2张有问题的图 and returns
                // the 3 paths. If none decode, the picker stays open and shows an error toast.
                if (adapter.selectedPhotos.size() > validPaths.size()) {
                    ToastHelper.INSTANCE.show(contextRef.get(), "悄悄取消了" + (adapter.selectedPhotos.size() - validPaths.size()) + "张有问题的图");
                }
                finishWithPaths(validPaths);
            } else {
                ToastHelper.INSTANCE.show(contextRef.get(), "该图有点问题，换一张吧～");
            }
        }
    }

    /**
     * Builds one joined image from the selected photos. Each photo is decoded, turned upright by
     * its EXIF rotation and scaled by BitmapUtils. All of them are then joined, written as a .webp
     * file at quality 100, and returned as one path wrapped by FileLocation.FILE.
     */
    public class JointPhotosTask extends AsyncTask<Void, Void, Boolean> {
        public List<Bitmap> bitmaps;
        public ArrayList<String> jointPaths;
        public final WeakReference<Context> contextRef;

        public JointPhotosTask(Context context) {
            this.contextRef = new WeakReference<>(context);
            this.jointPaths = new ArrayList<>();
            bitmaps = new ArrayList<>();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            Bitmap bitmap;
            boolean success = false;

            for (Photo photo : adapter.selectedPhotos) {
                bitmap = BitmapFactory.decodeFile(Uri.parse(photo.path).getPath());
                // If image is null, then skip it
                if (bitmap == null) continue;

                // Rotation runs before scaling, so each piece is upright when the pieces are
                // joined.
                int degree = ExifUtil.getRotation(Uri.parse(photo.path).getPath());
                if (degree != 0) {
                    bitmap = ExifUtil.rotate(bitmap, degree);
                }
                bitmaps.add(BitmapUtils.scaleBitmap(bitmap, contextRef.get()));
            }
            if (bitmaps.size() > 0) {
                Bitmap jointBitmap = BitmapUtils.joinBitmaps(bitmaps);
                // The current time in milliseconds gives each output file its own name.
                String fileName = "photoHandle" + System.currentTimeMillis() + ".webp";
                jointPaths.add(FileLocation.FILE.wrap(BitmapUtils.compressToFile(jointBitmap, fileName, 100)));
                success = true;
            }
            return success;
        }

        @Override
        public void onPreExecute() {
            loadingDialog = LoadingDialog.show(contextRef.get(), "", "加载中...", true, true);
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            if (result) {
                // Unreadable photos are left out of the join and counted in the toast. The result
                // is always a single path, however many inputs succeeded.
                if (bitmaps.size() != adapter.selectedPhotos.size()) {
                    ToastHelper.INSTANCE.show(contextRef.get(), "悄悄取消了" + (adapter.selectedPhotos.size() - bitmaps.size()) + "张有问题的图");
                }
                finishWithPaths(jointPaths);
            } else {
                ToastHelper.INSTANCE.show(contextRef.get(), "该图有点问题，换一张吧～");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArrowRotateEvent event) {
        // Runs on the main thread as the subscription declares. It turns the arrow back from 180
        // to 0, undoing the turn started when the group dialog opened.
        ObjectAnimator upAnimator = ObjectAnimator.ofFloat(arrowIV, "rotation", 180, 0);
        upAnimator.setInterpolator(new LinearInterpolator());
        upAnimator.setDuration(200);
        upAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void setJointMode(boolean jointMode) {
        // Lets callers set the static joint mode before launching. onCreate keeps it only when the
        // intent supports joint mode.
        PhotoPickerActivity.jointMode = jointMode;
    }

    @Override
    public int getMaxCount() {
        // Gives the adapter the live limit, so it sees 6 in joint mode and the MAX_NUM extra
        // otherwise.
        return maxNum;
    }
}
