package com.od.upnp;

import static org.junit.Assert.assertEquals;

import com.od.upnp.container.ContainerItem;
import com.od.upnp.container.PhotoAlbum;
import com.od.upnp.container.PlaylistContainer;
import com.od.upnp.item.DidlItem;
import com.od.upnp.item.VideoItem;

import org.jupnp.support.model.Res;
import org.junit.Test;

public class DidlClassesTest {

    private static Res res(String uri) {
        Res res = new Res();
        res.setValue(uri);
        return res;
    }

    @Test
    public void videoItemCarriesItsClassAndResourcesInOrder() {
        VideoItem item = new VideoItem("1", "0", "片名", "作者",
                res("http://127.0.0.1:8080/media/a.mp4"), res("http://127.0.0.1:8080/media/b.m3u8"));

        assertEquals("object.item.videoItem", item.getClazz().getValue());
        assertEquals(2, item.getResources().size());
        assertEquals("http://127.0.0.1:8080/media/a.mp4", item.getResources().get(0).getValue());
        assertEquals("http://127.0.0.1:8080/media/b.m3u8", item.getResources().get(1).getValue());
        assertEquals(0, new VideoItem("2", "0", "t", "c", (Res[]) null).getResources().size());

        VideoItem copy = new VideoItem((DidlItem) item);
        assertEquals("object.item.videoItem", copy.getClazz().getValue());
        assertEquals(item.getResources(), copy.getResources());
    }

    @Test
    public void containersCarryTheirClassAndCopiesKeepTheSource() {
        PhotoAlbum album = new PhotoAlbum();
        album.getResources().add(res("http://127.0.0.1:8080/media/cover.jpg"));
        PlaylistContainer playlist = new PlaylistContainer();

        assertEquals("object.container.album.photoAlbum", album.getClazz().getValue());
        assertEquals("object.container.playlistContainer", playlist.getClazz().getValue());

        // The copying constructors leave the class (and resources) to the copied container.
        ContainerItem albumAsPlaylist = new PlaylistContainer(album);
        assertEquals("object.container.album.photoAlbum", albumAsPlaylist.getClazz().getValue());
        assertEquals(album.getResources(), albumAsPlaylist.getResources());
        assertEquals("object.container.playlistContainer", new PhotoAlbum(playlist).getClazz().getValue());
    }
}
