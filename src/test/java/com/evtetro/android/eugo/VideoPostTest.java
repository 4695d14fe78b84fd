/*
 * Drives the short-video posting flow end to end under Robolectric against the test backend. Clips
 * are made with ffmpeg and listed as rows of the shared media provider, a seed user is signed in,
 * and each test walks from the tab bar's post entry through the gallery or the camera to the
 * editor, the cover picker, the preview and the publish screen. Results are checked three ways: in
 * the arguments handed to the next fragment, in the files those arguments name (measured with
 * ffprobe and ffmpeg), and in the backend's lists read back through PostTest.post. The provider's
 * rows are static, so they are cleared after each test, and the media player shadow is set again
 * before each one.
 */
package com.evtetro.android.eugo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.media.MediaMetadataRetriever;
import android.widget.EditText;
import android.widget.ImageView;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.core.CameraState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ui.ptrlayout.base.LHFrameLayout;
import com.evtetro.android.eugo.activity.HomeActivity;
import com.evtetro.android.eugo.activity.ui.home.HomeFragment;
import com.evtetro.android.eugo.activity.ui.video.RecordButton;
import com.evtetro.android.eugo.activity.ui.video.VideoCoverFragment;
import com.evtetro.android.eugo.activity.ui.video.VideoEditFragment;
import com.evtetro.android.eugo.activity.ui.video.VideoPreviewFragment;
import com.evtetro.android.eugo.activity.ui.video.VideoPublishFragment;
import com.evtetro.android.eugo.media.VideoConstants;
import com.evtetro.android.videoplayer.player.VideoView;
import com.evtetro.android.eugo.activity.ui.video.VideoSelectFragment;
import com.evtetro.android.eugo.data.model.User;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Short videos: recording or picking one, editing it with music, its cover, publishing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPostTest {

    /**
     * The backend starts once for the whole class, before any test signs in.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestApp.startBackend();
    }

    /** Storage is mounted, and Robolectric's media player plays any source as a 10 s one. */
    @Before
    public void players() {
        // External storage reports itself mounted, so code that checks the storage state before
        // writing to it goes ahead.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // MediaInfo(10_000, 0) gives every data source a 10,000 ms duration and a 0 ms preparation
        // delay, so players prepare without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    @After
    public void forgetMedia() {
        // ROWS is a static list shared with PostTest. Rows left by one test would appear in the
        // next test's gallery and shift the positions that pick() relies on.
        PostTest.MediaProvider.ROWS.clear();
    }

    /** The app started, signed in as this seed user (token-<id>), with media and camera allowed. */
    private static HomeActivity startSignedIn(String id) {
        // The user is stored in the cache, its token separately, and in the UserInfo singleton, so
        // stored and in-memory lookups both see the same signed-in user.
        User user = new User();
        user.userId = id;
        user.token = "token-" + id;
        CacheUtil.setUser(user);
        CacheUtil.setToken(user.token);
        UserInfo.getInstance().setmUser(user);
        // The media-read, camera and audio permissions are granted before the app starts, because
        // the gallery and the recorder use them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The activity starts only after the user and the permissions are in place, so it reads
        // them at launch.
        return StartTest.startApp();
    }

    /** A real video with sound of this many seconds, made by ffmpeg, listed in the media store. */
    static File video(String name, int seconds) throws Exception {
        // createTempFile adds a random part to the name, so two clips with the same name never
        // clash. Because of -y, ffmpeg overwrites the empty file it creates.
        File file = File.createTempFile(name, ".mp4");
        // There are two lavfi inputs: a 64x48 test pattern at 5 fps and a 440 Hz sine tone, and -t
        // cuts both to the given seconds. With -g 5 at 5 fps there is one keyframe each second.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=64x48:rate=5", "-f", "lavfi", "-i", "sine=frequency=440", "-t", String.valueOf(seconds),
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-g", "5", "-c:a", "aac", file.getPath()).inheritIO().start();
        // A non-zero exit fails the test here, before a missing or broken file can surface later
        // as an app failure.
        assertEquals(0, p.waitFor());
        // The provider is registered under the "media" authority, so the app's media store queries
        // read ROWS.
        Robolectric.setupContentProvider(PostTest.MediaProvider.class, "media");
        Map<String, Object> row = new HashMap<>();
        // n is the row's 1-based place in ROWS and serves as the id and as both dates, so a later
        // clip always has the larger date_added. For example, clips made at 5 s and then 130 s get
        // dates 1 and 2, and a gallery sorted newest first lists the 130 s clip above the 5 s one.
        int n = PostTest.MediaProvider.ROWS.size() + 1;
        row.put("_id", n);
        row.put("_data", file.getPath());
        row.put("mime_type", "video/mp4");
        row.put("date_added", n);
        row.put("date_modified", n);
        // Every clip goes into one "Camera" bucket whose id is the hash of that name, so the
        // gallery groups them as a single album.
        row.put("bucket_id", "Camera".hashCode());
        row.put("bucket_display_name", "Camera");
        // The duration is in milliseconds: a 5 s clip is stored as 5000.
        row.put("duration", seconds * 1000);
        row.put("table", "video/media");
        PostTest.MediaProvider.ROWS.add(row);
        return file;
    }

    /**
     * Runs every task queued on the paused main looper. Clicks post their work there, so a click
     * is followed by idle() before its result is checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab bar's post entry, then "short video": the gallery of videos. */
    private static View openVideoSelect(HomeActivity activity) {
        activity.findViewById(R.id.addlayout).performClick();
        idle();
        // The chooser of post kinds is a Dialog, so it is reached through
        // ShadowDialog.getLatestDialog rather than through the activity's views.
        ShadowDialog.getLatestDialog().findViewById(R.id.post_short_video).performClick();
        idle();
        // The gallery replaces the shown tab instead of starting an activity, so its root view
        // comes from the shown fragment.
        assertTrue(StartTest.shownTab(activity) instanceof VideoSelectFragment);
        return StartTest.shownTab(activity).requireView();
    }

    private static void pick(View select, int position) {
        RecyclerView grid = select.findViewById(R.id.gallery_media);
        // The grid fills in asynchronously. findViewHolderForAdapterPosition returns null for a
        // row that is not laid out yet, so the wait also requires a holder to be bound at that
        // position.
        TestApp.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > position
                && grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void aPickedVideoGoesToTheEditorAndALongOneIsCutToTwoMinutes() throws Exception {
        // Made in this order, the 130 s clip has the later date_added and is listed first.
        File shortOne = video("short", 5);
        File longOne = video("long", 130);
        HomeActivity activity = startSignedIn("1601");
        View select = openVideoSelect(activity);
        pick(select, 1); // newest first: the 130 s one is first, then the 5 s one
        // The 5 s clip is below the minimum length, so the gallery stays shown and the too-short
        // toast appears.
        assertTrue(StartTest.shownTab(activity) instanceof VideoSelectFragment);
        assertEquals(activity.getString(R.string.recorder_video_too_short), ShadowToast.getTextOfLatestToast());
        // The 130 s clip is accepted, but because it runs past two minutes it is first cut into
        // temp-crop.mp4. The wait covers the time the cut takes.
        pick(select, 0);
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof VideoEditFragment);
        String path = StartTest.shownTab(activity).requireArguments().getString("videoPath");
        assertTrue(path.endsWith("temp-crop.mp4"));
        // ffprobe measures the cut file: it must be 120 s, with 1.5 s of slack for where the cut
        // lands.
        assertEquals(120, seconds(path), 1.5);
    }

    @Test
    public void aRecordedVideoGoesToTheEditorAndATooShortOneIsDropped() {
        // These keys describe one back-facing camera, mounted at 90 degrees, at the LIMITED
        // hardware level with backward-compatible capability. CameraX reads these characteristics
        // when it enumerates cameras.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadowOf(back).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        // Each of the two sizes is offered in three output formats, giving 2 × 3 = 6 stream
        // configurations.
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : new Size[] {new Size(320, 240), new Size(640, 480)}) {
            for (int format : new int[] {ImageFormat.PRIVATE, ImageFormat.YUV_420_888, 0x21}) { // 0x21: the HAL's JPEG
                sizes.addOutputSize(format, size);
            }
        }
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        // The camera is registered as "0" and is the only one, which is why cameraState reads
        // index 0.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("0", back);
        HomeActivity activity = startSignedIn("1601");
        // This is where the recorder writes. Whether the file exists shows whether a take was
        // kept.
        File recorded = new File(activity.getFilesDir(), "db/recoding.mp4");
        openVideoSelect(activity).findViewById(R.id.capture).performClick();
        idle();
        View recorder = StartTest.shownTab(activity).requireView();
        TextView time = recorder.findViewById(R.id.time);
        RecordButton button = recorder.findViewById(R.id.mRecordButton);
        // The first click waits until CameraX reports the camera as OPEN.
        TestApp.waitFor(() -> cameraState(activity) == CameraState.Type.OPEN);
        ShadowChoreographer.setPaused(true); // frames as the clock runs: the 2 min arc is not run out at once
        button.performClick();
        TestApp.waitFor(() -> "00:03".contentEquals(time.getText())); // the button times the hold by the wall clock
        // The second click stops a 3 s take, which is too short: the toast appears and no file is
        // left behind.
        button.performClick();
        TestApp.waitFor(() -> activity.getString(R.string.recorder_video_too_short).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recorded.exists());

        // A second take, 11 s this time, is long enough to keep and brings up the done button.
        button.performClick();
        TestApp.waitFor(() -> "00:11".contentEquals(time.getText()));
        button.performClick();
        TestApp.waitFor(() -> recorder.findViewById(R.id.done).getVisibility() == View.VISIBLE);
        recorder.findViewById(R.id.done).performClick();
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof VideoEditFragment);
        // The editor receives the recording's own path, not a different file.
        assertEquals(recorded.getPath(), StartTest.shownTab(activity).requireArguments().getString("videoPath"));
        assertTrue(recorded.exists());
    }

    /** The state of the camera CameraX opened, or null before it has one. */
    private static CameraState.Type cameraState(Activity activity) {
        try {
            // getInstance returns a future, and get() blocks until CameraX is initialized. The
            // camera state is LiveData, and its value stays null until a state has been posted.
            CameraState state = ProcessCameraProvider.getInstance(activity).get().getAvailableCameraInfos().get(0)
                    .getCameraState().getValue();
            return state == null ? null : state.getType();
        } catch (Exception e) {
            // Checked exceptions are wrapped as AssertionError so the method can be called inside
            // waitFor's lambda.
            throw new AssertionError(e);
        }
    }

    /** Picks the newest gallery video: the editor opens with it. */
    private static View edit(HomeActivity activity) {
        pick(openVideoSelect(activity), 0);
        // The editor only appears after the app has handled the pick, so the test waits for the
        // fragment instead of idling once.
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof VideoEditFragment);
        return StartTest.shownTab(activity).requireView();
    }

    @Test
    public void collectedMusicIsDownloadedAndMixedAtTheChosenVolumesIntoTheVideoToPublish() throws Exception {
        // This 12 s clip is the only one in the gallery, so position 0 in edit() picks it.
        video("walk", 12);
        HomeActivity activity = startSignedIn("1601");
        View editor = edit(activity);
        editor.findViewById(R.id.select_music).performClick();
        idle();
        // The music picker is the fragment tagged "dialog", found through the fragment manager.
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        TestApp.waitFor(() -> find(dialog, "Harbour Morning") != null); // the first category's music
        // Choosing the Upbeat category replaces the list. The wait holds until that category's
        // music shows and the first category's music is gone.
        find(dialog, "Upbeat").performClick();
        TestApp.waitFor(() -> find(dialog, "Night Market") != null && find(dialog, "Harbour Morning") == null);
        ((View) find(dialog, "Night Market").findViewById(R.id.music_collect)).performClick();
        // The collect button on the track's row has just been pressed. The backend's collected
        // list is polled until it names the track.
        TestApp.waitFor(() -> api("token-1601", "musicCollectList").contains("Night Market"));
        // A search's results, pulled to refresh, stay those of the words searched.
        EditText search = dialog.findViewById(R.id.et_search);
        search.setText("Night");
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.waitFor(() -> find(dialog, "Night Market") != null && find(dialog, "Harbour Morning") == null);
        View found = dialog.findViewById(R.id.recommend_rv);
        DetailTest.pullToRefresh(found);
        // mStatus is the pull-to-refresh layout's private status byte, read by reflection. It must
        // be loading right after the pull and then leave the loading state once the refresh ends.
        assertEquals(LHFrameLayout.PTR_STATUS_LOADING, (byte) ReflectionHelpers.getField(found, "mStatus"));
        TestApp.waitFor(() -> (byte) ReflectionHelpers.getField(found, "mStatus") != LHFrameLayout.PTR_STATUS_LOADING);
        idle();
        // After the refresh the list still holds only the search match, not the first category's
        // music.
        assertTrue(find(dialog, "Night Market") != null && find(dialog, "Harbour Morning") == null);
        ((androidx.viewpager.widget.ViewPager) dialog.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the picker's pager is the collected list.
        idle();
        View collected = ((androidx.viewpager.widget.ViewPager) dialog.findViewById(R.id.view_pager)).getChildAt(1);
        TestApp.waitFor(() -> find(collected, "Night Market") != null);
        // The click starts a download, and the test waits until the mp3 file appears in the
        // VideoConstants directory.
        find(collected, "Night Market").performClick();
        File downloaded = new File(VideoConstants.SDCardConstants.getDir(activity), "3821-music.mp3");
        TestApp.waitFor(downloaded::exists);

        // volume_txt opens a Dialog with two seek bars: bgm for the music and sound for the clip's
        // own audio.
        dialog.findViewById(R.id.volume_txt).performClick();
        idle();
        Dialog volume = ShadowDialog.getLatestDialog();
        ((SeekBar) volume.findViewById(R.id.bgm_seek_bar)).setProgress(80);
        ((SeekBar) volume.findViewById(R.id.sound_seek_bar)).setProgress(20);
        // The levels set on the bars are kept after dismissing: 80 for the music and 20 for the
        // clip's sound.
        volume.dismiss();
        // next mixes the music into the video before the publish screen opens, which is why the
        // test waits here.
        editor.findViewById(R.id.next).performClick();
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof VideoPublishFragment);
        Bundle args = StartTest.shownTab(activity).requireArguments();
        // The publish screen is given a wav path under a music directory, not the downloaded mp3.
        assertTrue(args.getString("musicPath").endsWith("/music/3821.wav"));
        String mixed = args.getString("videoPath");
        // The mix keeps the clip's 12 s length to within half a second.
        assertEquals(12, seconds(mixed), 0.5);
        // The 523 Hz music at 0.8 and the video's 440 Hz sound at 0.2: the music is the louder.
        assertTrue(level(mixed, "bandpass=f=523:w=20") > level(mixed, "bandpass=f=440:w=20") + 6);
    }

    /** The frame colours the device's media reader gives for the 12 s video: 8 evenly spread. */
    private static final int[] FRAMES = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.GRAY, Color.WHITE};

    /** What the device's media reader reads of this 12 s video: its size, length and frames. */
    private static void readable(File video) {
        String path = video.getPath();
        // The shadow retriever knows only what is added for this path. The app's
        // MediaMetadataRetriever calls on the clip get exactly these values.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        for (int i = 0; i < FRAMES.length; i++) {
            // Frame i sits at 750 + 1500·i ms, converted to microseconds: 750, 2250 and so on up
            // to 11250 ms. These are the middles of eight 1.5 s slices of the 12 s clip.
            ShadowMediaMetadataRetriever.addFrame(path, (750 + 1500L * i) * 1000, solid(FRAMES[i]));
        }
        ShadowMediaMetadataRetriever.addFrame(path, 1, solid(Color.BLACK)); // the first frame
    }

    private static Bitmap solid(int color) {
        // The frames have the clip's own 64x48 size, so a cover taken from them decodes to a width
        // of 64, as the publish test checks.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The editor's "next" without music: the publish screen with the video as picked. */
    private static View publishScreen(HomeActivity activity, File video) {
        // The metadata must be registered before the editor reads the clip, so readable runs
        // before edit.
        readable(video);
        edit(activity).findViewById(R.id.next).performClick();
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof VideoPublishFragment);
        return StartTest.shownTab(activity).requireView();
    }

    /** The colour in the middle of the publish screen's cover, once it is this one. */
    private static void waitForCover(View publish, int color) {
        // Polls until the cover shows a bitmap whose centre pixel is within 23 of the wanted
        // colour in each of red, green and blue. For example, when (255, 128, 0) is wanted, a
        // pixel of (250, 130, 3) passes and (230, 128, 0) fails.
        TestApp.waitFor(() -> {
            ImageView cover = publish.findViewById(R.id.publish_cover_image);
            // A missing or non-bitmap drawable fails the instanceof check, and the poll tries
            // again.
            if (!(cover.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap b = ((BitmapDrawable) cover.getDrawable()).getBitmap();
            int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            return Math.abs(Color.red(c) - Color.red(color)) < 24 && Math.abs(Color.green(c) - Color.green(color)) < 24
                    && Math.abs(Color.blue(c) - Color.blue(color)) < 24;
        });
    }

    @Test
    public void theCoverIsAFrameOfTheVideoOrAPictureFromTheAlbum() throws Exception {
        File video = video("harbour", 12);
        HomeActivity activity = startSignedIn("1601");
        View publish = publishScreen(activity, video);
        waitForCover(publish, Color.BLACK); // the first frame
        // kept in the app's own storage (a device refuses a file beside it)
        File files = activity.getExternalFilesDir(null);
        // The parent of the external files directory holds only that directory, so the cover was
        // written inside the app's own folder.
        assertEquals(List.of(files.getName()), List.of(files.getParentFile().list()));

        // cover_add opens the cover picker in place of the publish screen.
        publish.findViewById(R.id.cover_add).performClick();
        idle();
        assertTrue(StartTest.shownTab(activity) instanceof VideoCoverFragment);
        View covers = StartTest.shownTab(activity).requireView();
        RecyclerView frames = covers.findViewById(R.id.cover_rv);
        // There are eight thumbnails, one per FRAMES entry, and the holder at position 2 must be
        // bound before it can be clicked.
        TestApp.waitFor(() -> frames.getAdapter().getItemCount() == 8 && frames.findViewHolderForAdapterPosition(2) != null);
        // The row's item_ll takes the click, not the row view itself.
        frames.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_ll).performClick();
        covers.findViewById(R.id.next).performClick();
        idle();
        assertTrue(StartTest.shownTab(activity) instanceof VideoPublishFragment);
        View publish2 = StartTest.shownTab(activity).requireView();
        // The wanted colour is read back from the strip's own thumbnail rather than taken from
        // FRAMES, so the check holds whichever frame position 2 shows.
        waitForCover(publish2, frameColor(frames, 2));

        publish2.findViewById(R.id.cover_add).performClick();
        idle();
        View covers2 = StartTest.shownTab(activity).requireView();
        covers2.findViewById(R.id.album_import).performClick();
        idle();
        // album_import starts the gallery picker. Robolectric records the intent instead of
        // launching it.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        File picture = File.createTempFile("album", ".png");
        // A solid orange PNG in a temp file serves as the album picture.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            solid(Color.rgb(255, 128, 0)).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered as if the gallery had returned it, with the picture's path in
        // the selectedPhotoPathList extra.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectedPhotoPathList", new ArrayList<>(List.of(picture.getPath()))));
        covers2.findViewById(R.id.next).performClick();
        idle();
        // The new publish screen must show the album picture's orange, (255, 128, 0).
        waitForCover(StartTest.shownTab(activity).requireView(), Color.rgb(255, 128, 0));
    }

    @Test
    public void theVideoToPublishIsPreviewedFullScreen() throws Exception {
        File video = video("pier", 12);
        HomeActivity activity = startSignedIn("1601");
        // video_preview opens the full-screen preview fragment over the publish screen.
        publishScreen(activity, video).findViewById(R.id.video_preview).performClick();
        idle();
        assertTrue(StartTest.shownTab(activity) instanceof VideoPreviewFragment);
        VideoView player = StartTest.shownTab(activity).requireView().findViewById(R.id.player_view);
        TestApp.waitFor(player::isPlaying);
        StartTest.shownTab(activity).requireView().findViewById(R.id.close).performClick();
        idle();
        assertTrue(StartTest.shownTab(activity) instanceof VideoPublishFragment);
        // The test keeps its reference to the player after closing, so it can check that leaving
        // the preview stopped playback.
        assertFalse(player.isPlaying());
    }

    @Test
    public void aPublishedVideoIsUploadedWithItsCoverAndShowsInMyVideos() throws Exception {
        File video = video("ferry", 12);
        HomeActivity activity = startSignedIn("1601");
        View publish = publishScreen(activity, video);
        // The test waits for the first frame's cover before releasing, because that cover is what
        // gets uploaded.
        waitForCover(publish, Color.BLACK);
        ((EditText) publish.findViewById(R.id.publish_desc)).setText("Ferry crossing");
        // btn_release uploads the clip and the cover, then unwinds the whole flow back to
        // HomeFragment.
        publish.findViewById(R.id.btn_release).performClick();
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof HomeFragment); // the whole flow unwound

        // The test reads element 0 of this user's myVideoList from the backend.
        JsonObject mine = JsonParser.parseString(PostTest.post("token-1601", "myVideoList", "{}")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Ferry crossing", mine.get("title").getAsString());
        // With no music chosen, the uploaded video is byte for byte the picked file.
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(mine.get("videoUrl").getAsString()));
        byte[] cover = fetch(mine.get("coverImageUrl1").getAsString());
        assertEquals(64, BitmapFactory.decodeByteArray(cover, 0, cover.length).getWidth()); // the first frame
    }

    @Test
    public void withoutAnApprovedRealNameCheckTheCheckIsOfferedAndADraftIsSavedInstead() throws Exception {
        File video = video("lanes", 12);
        // For this seed user the publish screen shows the real-name prompt (authentication_rl), as
        // the wait below requires.
        HomeActivity activity = startSignedIn("1602");
        View publish = publishScreen(activity, video);
        waitForCover(publish, Color.BLACK);
        ((EditText) publish.findViewById(R.id.publish_desc)).setText("Quiet lanes");
        TestApp.waitFor(() -> publish.findViewById(R.id.authentication_rl).getVisibility() == View.VISIBLE);
        // Releasing without the check shows a dialog with the authentication hint.
        publish.findViewById(R.id.btn_release).performClick();
        idle();
        assertTrue(TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.post_authentication_first_hint)));
        ShadowDialog.getLatestDialog().dismiss();

        // Saving a draft also unwinds to home. The video then appears among the drafts and not in
        // myVideoList.
        publish.findViewById(R.id.btn_save_draft).performClick();
        TestApp.waitFor(() -> StartTest.shownTab(activity) instanceof HomeFragment);
        assertEquals("[]", JsonParser.parseString(PostTest.post("token-1602", "myVideoList", "{}")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").toString());
        // contentDraftList returns its drafts as a bare data array, unlike the data.list shape
        // that myVideoList uses.
        JsonObject draft = JsonParser.parseString(PostTest.post("token-1602", "contentDraftList", "{}")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Quiet lanes", draft.get("title").getAsString());
        assertEquals(2, draft.get("type").getAsInt()); // a short video, as the drafts list tells it
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(draft.get("videoUrl").getAsString()));
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole body. The try block closes the stream even when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The colour of the frame shown at this position of the cover page's strip. */
    private static int frameColor(RecyclerView frames, int position) {
        // findImage takes the first ImageView in the row, searching depth first.
        ImageView image = findImage(frames.findViewHolderForAdapterPosition(position).itemView);
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // This is the colour as the app drew it, which waitForCover then compares with slack.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Searches depth first in child order and returns null when the tree holds no ImageView.
     */
    private static ImageView findImage(View v) {
        if (v instanceof ImageView) {
            return (ImageView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stand-in's answer to a call with an empty body. */
    static String api(String token, String method) {
        try {
            // Checked exceptions are wrapped as AssertionError so the call fits inside waitFor
            // lambdas, as in the collect check.
            return PostTest.post(token, method, "{}");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The mean volume (dB) of a file's sound after this filter. */
    static double level(String path, String filter) throws Exception {
        // The filter keeps one band of the sound, and volumedetect then reports its mean level.
        // Output goes to the null muxer, and stderr, where the report is printed, is merged into
        // stdout.
        Process p = new ProcessBuilder("ffmpeg", "-i", path, "-af", filter + ",volumedetect", "-f", "null", "-")
                .redirectErrorStream(true).start();
        // The regex takes the number from volumedetect's line; for example, "mean_volume: -23.4
        // dB" gives -23.4.
        Matcher m = Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(new String(p.getInputStream().readAllBytes()));
        // The output is read in full before waitFor, so a full pipe cannot stall ffmpeg.
        p.waitFor();
        // If there is no match, ffmpeg found no audio or failed.
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    /** The clickable view that holds this text. */
    static View find(View root, String text) {
        // A text counts only if isShown is true, so hidden pages or rows holding the same text are
        // passed over.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            View v = root;
            // Climbs to the nearest ancestor that has a click listener. If there is none, it
            // returns the topmost View ancestor.
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Children are searched in index order, so the first match found in that order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static double seconds(String path) throws Exception {
        // With nw=1:nk=1, ffprobe prints the container duration as a bare number with no section
        // wrapper or key name.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of",
                "default=nw=1:nk=1", path).start();
        // The output is read in full before waitFor. A failed probe leaves it empty, and then
        // parseDouble throws.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return Double.parseDouble(out);
    }
}
