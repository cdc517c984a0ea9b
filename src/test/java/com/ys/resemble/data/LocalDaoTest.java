/*
 * Exercises the two local DAOs through their singletons. The watch history must keep one entry per
 * title id, with the latest insert winning in all its fields. The ad-show store must keep each
 * update method's value under its numeric key, which getNum reads back.
 */
package com.ys.resemble.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ys.resemble.data.local.AdNumShowDao;
import com.ys.resemble.data.local.VideoLookHistoryDao;
import com.ys.resemble.entity.table.VideoLookHistoryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LocalDaoTest {

    /**
     * current is always collection minus one and videoDesc carries the collection, so every field
     * of the surviving record shows which insert it came from.
     */
    private static VideoLookHistoryEntry history(int id, int collection, long position, long time) {
        VideoLookHistoryEntry e = new VideoLookHistoryEntry();
        e.setId(id);
        e.setName("山海之间 初见");
        e.setVideoDesc("http://127.0.0.1/media/sample.mp4?eid=" + collection);
        e.setCollection(collection);
        e.setCurrent(collection - 1);
        e.setContentPosition(position);
        e.setDuration(1000);
        e.setUpdateTime(time);
        e.setVideo_is_selected(1);
        return e;
    }

    @Test
    public void historyKeepsTheNewestRecordOfEachTitle() {
        VideoLookHistoryDao dao = VideoLookHistoryDao.getInstance();
        // Checking that title 101 starts empty makes the later size of one prove replacement
        // rather than leftover data.
        assertTrue(dao.queryItemHistory(101).isEmpty());
        dao.insertHistory(history(101, 1, 400, 1000L));
        dao.insertHistory(history(102, 1, 100, 2000L));
        // The same id 101 with a newer time must replace the first record, not add a second one.
        dao.insertHistory(history(101, 3, 900, 3000L));

        ArrayList<VideoLookHistoryEntry> list = dao.queryItemHistory(101);
        assertEquals(1, list.size());
        VideoLookHistoryEntry e = list.get(0);
        assertEquals(3, e.getCollection());
        assertEquals(2, e.getCurrent());
        assertEquals(900, e.getContentPosition());
        assertEquals(3000L, e.getUpdateTime());
        assertEquals("http://127.0.0.1/media/sample.mp4?eid=3", e.getVideoDesc());
        assertEquals(1, e.getVideo_is_selected());
        assertEquals(1, dao.queryItemHistory(102).get(0).getCollection());
    }

    @Test
    public void adShowCountsAreKeptUnderTheirCallersKeys() {
        AdNumShowDao dao = AdNumShowDao.getInstance();
        assertEquals(0, dao.getNum(203));
        // Each update stores the value it is given, so reading getNum first and adding one counts
        // up: 0, then 1, then 2.
        dao.updateInterstitialShortVideoGoogle(dao.getNum(203) + 1);
        dao.updateInterstitialShortVideoGoogle(dao.getNum(203) + 1);
        dao.updateSplashGoogleNum(5);
        dao.updateInterstitialPauseGoogle(7);
        assertEquals(2, dao.getNum(203));
        assertEquals(5, dao.getNum(100));
        assertEquals(7, dao.getNum(193));
        // A key that no method wrote reads back as 0.
        assertEquals(0, dao.getNum(223));
    }
}
