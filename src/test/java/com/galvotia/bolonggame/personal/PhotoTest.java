package com.galvotia.bolonggame.personal;

import static com.galvotia.bolonggame.MainLooper.waitFor;
import static com.galvotia.bolonggame.personal.PersonalTestSupport.signIn;
import static com.galvotia.bolonggame.personal.PersonalTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.RowsProvider;
import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.activity.AlbumActivity;
import com.galvotia.bolonggame.activity.EditPersonalDataActivity;
import com.galvotia.bolonggame.activity.GalleryActivity;
import com.galvotia.bolonggame.activity.ImageFileActivity;
import com.galvotia.bolonggame.activity.ImgPageActivity;
import com.galvotia.bolonggame.activity.PhotoWallActivity;
import com.galvotia.bolonggame.activity.ScaleImgActivity;
import com.galvotia.bolonggame.activity.ShowAllPhotoActivity;
import com.galvotia.bolonggame.utils.ActivityStack;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.utils.ResourceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.User;

/** The photo wall with the picture pickers: pick in the album, upload, view and delete. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        FileBitmapLoader.loadQueue.clear();
        AlbumActivity.selectedImages.clear();
        ActivityStack2.getActivities().clear();
        ActivityStack.activities.clear();
        PhotoWallActivity.photoCount = 0;
        // MainActivity does this at start.
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        RowsProvider.rows.clear(); // the phone's pictures: _id, _data, bucket_display_name
        for (String name : new String[] {"a.png", "b.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            RowsProvider.rows.add(new String[] {String.valueOf(RowsProvider.rows.size() + 1), file.getPath(), "Camera"});
        }
        Robolectric.setupContentProvider(RowsProvider.class, MediaStore.AUTHORITY);
    }

    private static TextView popupText(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (TextView) popup.getContentView().findViewById(id);
    }

    @Test
    public void twoPicturesPickedInTheAlbumAreUploadedViewedAndOneDeleted() throws Exception {
        User me = user(server.state(), "13800000201", "小明");
        signIn(me);
        // The profile editor's photo row starts with the tile that opens the wall (request 1).
        EditPersonalDataActivity edit = Robolectric.buildActivity(EditPersonalDataActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) edit.findViewById(R.id.photo_list_view)).getChildAt(0)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult toWall = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(1, toWall.requestCode);
        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class, toWall.intent).setup().get();
        TextView hint = (TextView) wall.findViewById(R.id.wall_hint);
        waitFor(() -> "照片(0张)".equals(hint.getText().toString()));

        // Cell 0 is the add tile: its menu offers the local album.
        GridView grid = (GridView) wall.findViewById(R.id.photo_grid);
        grid.performItemClick(null, 0, 0);
        popupText(R.id.tv_select_pic).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(wall).getNextStartedActivityForResult();
        assertEquals(1003, asked.requestCode);

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, asked.intent).setup().get();
        GridView pictures = (GridView) album.findViewById(R.id.myGrid);
        assertEquals(2, pictures.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            pictures.getAdapter().getView(i, null, pictures).findViewById(R.id.toggle).performClick();
        }
        assertEquals(2, FileBitmapLoader.loadQueue.size());
        assertTrue(album.findViewById(R.id.ok_button).isClickable());
        album.findViewById(R.id.ok_button).performClick();
        assertTrue(album.isFinishing());
        assertEquals(1003, shadowOf(album).getResultCode());

        shadowOf(wall).receiveResult(asked.intent, 1003, null);
        waitFor(() -> "照片(2张)".equals(hint.getText().toString()));
        List<JSONObject> photos = server.state().photos.get(me.uid);
        assertEquals(2, photos.size());
        HttpURLConnection served = (HttpURLConnection) new URL(photos.get(0).getString("image_url")).openConnection();
        assertEquals(200, served.getResponseCode());

        // Cell 2 is the second photo: view it full-screen, then delete the first (cell 1).
        grid.performItemClick(null, 2, 0);
        popupText(R.id.tv_take_pic).performClick();
        ImgPageActivity viewer = Robolectric.buildActivity(ImgPageActivity.class,
                shadowOf(wall).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.img_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.img_page_text)).getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.img_page_text)).getText().toString());

        String kept = photos.get(1).getString("id");
        grid.performItemClick(null, 1, 0);
        popupText(R.id.tv_select_pic).performClick();
        waitFor(() -> "照片(1张)".equals(hint.getText().toString()));
        assertEquals(1, server.state().photos.get(me.uid).size());
        assertEquals(kept, server.state().photos.get(me.uid).get(0).getString("id"));
    }

    @Test
    public void avatarPickedInTheAlbumIsCroppedAndSaved() throws Exception {
        User me = user(server.state(), "13800000202", "小明");
        signIn(me);
        EditPersonalDataActivity edit = Robolectric.buildActivity(EditPersonalDataActivity.class).setup().get();
        EditText nick = (EditText) edit.findViewById(R.id.nick_edit_text);
        waitFor(() -> "小明".equals(nick.getText().toString()));
        edit.findViewById(R.id.my_portrait).performClick();
        popupText(R.id.photo_pick_text).performClick();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        GridView pictures = (GridView) album.findViewById(R.id.myGrid);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.toggle).performClick();
        album.findViewById(R.id.ok_button).performClick();

        // The profile's pick goes to the crop screen, which opens the editor again with the crop.
        Intent crop = shadowOf(album).getNextStartedActivity();
        assertEquals("Personal", crop.getStringExtra("data"));
        ScaleImgActivity scale = Robolectric.buildActivity(ScaleImgActivity.class, crop).setup().get();
        scale.findViewById(R.id.finish).performClick();
        assertTrue(edit.isFinishing());
        Intent again = shadowOf(scale).getNextStartedActivity();
        assertEquals("1", again.getStringExtra("scale"));
        EditPersonalDataActivity edited = Robolectric.buildActivity(EditPersonalDataActivity.class, again).setup().get();
        waitFor(() -> "小明".equals(((EditText) edited.findViewById(R.id.nick_edit_text)).getText().toString()));
        edited.findViewById(R.id.save_btn).performClick();
        waitFor(edited::isFinishing);
        assertTrue(me.info.getString("portrait").contains("/upload/"));
    }

    @Test
    public void picturesPickedInAFolderAndThinnedInThePreviewReachThePhotoWall() throws Exception {
        User me = user(server.state(), "13800000203", "小明");
        signIn(me);
        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class).setup().get();
        TextView hint = (TextView) wall.findViewById(R.id.wall_hint);
        waitFor(() -> "照片(0张)".equals(hint.getText().toString()));
        ((GridView) wall.findViewById(R.id.photo_grid)).performItemClick(null, 0, 0);
        popupText(R.id.tv_select_pic).performClick();
        ShadowActivity.IntentForResult toAlbum = shadowOf(wall).getNextStartedActivityForResult();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum.intent).setup().get();

        // The album's back button lists the folders; the folder shows its pictures.
        album.findViewById(R.id.back).performClick();
        ShadowActivity.IntentForResult toFolders = shadowOf(album).getNextStartedActivityForResult();
        ImageFileActivity folders = Robolectric.buildActivity(ImageFileActivity.class, toFolders.intent).setup().get();
        GridView folderGrid = (GridView) folders.findViewById(R.id.fileGridView);
        assertEquals(1, folderGrid.getAdapter().getCount());
        folderGrid.getAdapter().getView(0, null, folderGrid).performClick();
        ShadowActivity.IntentForResult toFolder = shadowOf(folders).getNextStartedActivityForResult();
        assertEquals("Camera", toFolder.intent.getStringExtra("folderName"));
        ShowAllPhotoActivity folder = Robolectric.buildActivity(ShowAllPhotoActivity.class, new Intent(toFolder.intent)).setup().get();
        GridView pictures = (GridView) folder.findViewById(R.id.showallphoto_myGrid);
        for (int i = 0; i < 2; i++) {
            pictures.getAdapter().getView(i, null, pictures).findViewById(R.id.toggle).performClick();
        }
        assertEquals("完成(2/9)", ((TextView) folder.findViewById(R.id.showallphoto_ok_button)).getText().toString());

        folder.findViewById(R.id.showallphoto_preview).performClick();
        GalleryActivity preview = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(folder).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.gallery01)).getAdapter().getCount());
        preview.findViewById(R.id.gallery_del).performClick();
        assertEquals(1, FileBitmapLoader.loadQueue.size());

        // OK hands 1003 back down the chain of pickers to the photo wall, which uploads.
        folder.findViewById(R.id.showallphoto_ok_button).performClick();
        assertEquals(1003, shadowOf(folder).getResultCode());
        shadowOf(folders).receiveResult(toFolder.intent, 1003, shadowOf(folder).getResultIntent());
        assertEquals(1003, shadowOf(folders).getResultCode());
        shadowOf(album).receiveResult(toFolders.intent, 1003, null);
        assertEquals(1003, shadowOf(album).getResultCode());
        shadowOf(wall).receiveResult(toAlbum.intent, 1003, null);
        waitFor(() -> "照片(1张)".equals(hint.getText().toString()));
        assertEquals(1, server.state().photos.get(me.uid).size());
    }
}
