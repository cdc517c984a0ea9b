/*
 * Plays an episode URL from the local API server through ExoVideoView under Robolectric. setUp
 * registers shadow decoders, builds a bare activity and wires the view to a TikTokController
 * carrying a ShortTikTokView. Each test then sets a URL, starts playback and drives the main
 * looper with waitFor until a state is reached. tearDown releases the player after every test.
 */
package com.ys.resemble.exo;

import static com.ys.resemble.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.huoyan.hyspdy.R;
import com.ys.resemble.data.AppRepository;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.exo.dkPlayer.player.VideoView;
import com.ys.resemble.player.component.ShortTikTokView;
import com.ys.resemble.player.controller.TikTokController;
import com.ys.resemble.util.DeviceInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.util.HashMap;
import java.util.Map;

/**
 * The player on the API stand-in's media: an episode URL with its ck plays, a refused ck (403)
 * reaches the exception listener the way SmallVideoListActivity reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExoVideoViewTest {
    private Activity activity;
    private ExoVideoView videoView;
    private ShortTikTokView tikTokView;

    @Before
    public void setUp() {
        // the host's decoders for the sample's H.264 video and AAC audio
        addDecoder("test.decoder.avc", MediaFormat.MIMETYPE_VIDEO_AVC);
        addDecoder("test.decoder.aac", MediaFormat.MIMETYPE_AUDIO_AAC);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        videoView = new ExoVideoView(activity);
        videoView.setLooping(true);
        TikTokController controller = new TikTokController(activity);
        videoView.setVideoController(controller);
        tikTokView = new ShortTikTokView(activity, null);
        // The tests read the seek bar, the total-time label and errorRoot from this component, so
        // it must be attached to the controller before playback starts.
        controller.addControlComponent(tikTokView, true);
        activity.setContentView(videoView);
    }

    @After
    public void tearDown() {
        videoView.release();
    }

    /**
     * Registers a fake decoder for one MIME type in both shadow registries: the codec list that
     * answers capability queries and the MediaCodec factory that creates the decoder by name.
     */
    public static void addDecoder(String name, String mime) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                .newBuilder().setMediaFormat(format).setIsEncoder(false);
        if (mime.startsWith("video/")) {
            // Video decoders advertise the flexible YUV 420 colour format; audio decoders get no
            // colour format.
            capabilities.setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible});
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name)
                .setCapabilities(capabilities.build()).build());
        // Input and output buffers are 64 KiB each, and the codec copies every input buffer
        // straight into its output.
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024,
                (in, out) -> out.put(in)));
        MediaCodecUtil.clearDecoderInfoCache(); // ExoPlayer caches each type's decoders, none too
    }

    private String episodeUrl(boolean validCk) {
        Map<String, Object> params = new HashMap<>();
        params.put("vod_id", 101);
        params.put("collection_id", 10101);
        // Only vod_id and collection_id are sent, and title 101's episode still returns its URL
        // and ck.
        VideoBean episode = AppRepository.getInstance().getHomeVideoCollection(params).blockingGet().getResult();
        // With validCk false the ck becomes the literal expired, which the second test expects the
        // server to refuse with 403.
        return DeviceInfoUtil.buildUrlWithCk(episode.getVod_url(), validCk ? episode.getCk() : "expired");
    }

    @Test
    public void playsStandInMediaAndTicksProgress() throws Exception {
        videoView.setUrl(episodeUrl(true));
        videoView.start();
        waitFor(() -> videoView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        // the sample lasts one second; the component's tick shows it and a position within it
        SeekBar seekBar = tikTokView.findViewById(R.id.seekBar);
        waitFor(() -> seekBar.getProgress() > 0);
        // The duration must be 1000 ms within 50 ms, which the total-time label shows as 00:01.
        assertEquals(1000, videoView.getDuration(), 50);
        assertEquals("00:01", ((TextView) tikTokView.findViewById(R.id.total_time)).getText().toString());

        videoView.pause();
        assertEquals(VideoView.STATE_PAUSED, videoView.getCurrentPlayState());
    }

    @Test
    public void refusedCkReachesExceptionListener() throws Exception {
        ExoPlaybackException[] error = new ExoPlaybackException[1];
        // A one-slot array lets the lambda store the error, since a captured local variable must
        // be effectively final.
        videoView.setOnPlayExceptionListener(e -> error[0] = e);
        videoView.setUrl(episodeUrl(false));
        videoView.start();
        waitFor(() -> error[0] != null);
        // TYPE_SOURCE marks a failure while loading the media, and the source exception's message
        // must carry the HTTP status.
        assertEquals(ExoPlaybackException.TYPE_SOURCE, error[0].type);
        assertTrue(error[0].getSourceException().getMessage().contains("403"));
        assertEquals(VideoView.STATE_ERROR, videoView.getCurrentPlayState());
        // errorRoot is read as a field of the component, so the view must show it once playback
        // fails.
        assertEquals(View.VISIBLE, tikTokView.errorRoot.getVisibility());
    }
}
