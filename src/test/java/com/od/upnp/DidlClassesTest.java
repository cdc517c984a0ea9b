/*
 * Builds DIDL-Lite with jUPnP's DIDLParser from the project's item and container classes and
 * checks the generated XML by substring. The first test writes a video item, a photo album and a
 * playlist, each with its own class. The second passes objects through the copying constructors
 * and expects each copy to keep its source's class and resources.
 */
package com.od.upnp;

import static org.junit.Assert.assertTrue;

import com.od.upnp.container.ContainerItem;
import com.od.upnp.container.PhotoAlbum;
import com.od.upnp.container.PlaylistContainer;
import com.od.upnp.item.DidlItem;
import com.od.upnp.item.VideoItem;

import org.jupnp.support.contentdirectory.DIDLParser;
import org.jupnp.support.model.DIDLContent;
import org.jupnp.support.model.ProtocolInfo;
import org.jupnp.support.model.Res;
import org.junit.Test;

/** Each class carries its UPnP class and its resources into the DIDL-Lite that jUPnP generates. */
public class DidlClassesTest {
    private static final String A = "http://127.0.0.1:8080/media/a.mp4";
    private static final String B = "http://127.0.0.1:8080/media/b.m3u8";
    private static final String COVER = "http://127.0.0.1:8080/media/cover.jpg";

    private static Res res(String uri) {
        // Every test resource has the same protocol info and a null second argument; only the URI
        // differs, and the URI followed by the closing res tag is what the assertions search for.
        return new Res(new ProtocolInfo("http-get:*:video/mp4:*"), null, uri);
    }

    private static PhotoAlbum album() {
        PhotoAlbum album = new PhotoAlbum();
        album.setId("10");
        album.setParentID("0");
        album.setTitle("相册");
        album.getResources().add(res(COVER));
        return album;
    }

    @Test
    public void itemsAndContainersWriteTheirClassAndResources() throws Exception {
        DIDLContent content = new DIDLContent();
        // The video item gets two resources, A and then B, so the order check further down can
        // tell whether the order was kept.
        content.addItem(new VideoItem("1", "0", "片名", "作者", res(A), res(B)));
        content.addContainer(album());
        PlaylistContainer playlist = new PlaylistContainer();
        playlist.setId("11");
        playlist.setParentID("0");
        playlist.setTitle("列表");
        content.addContainer(playlist);
        String didl = new DIDLParser().generate(content);

        assertTrue(didl, didl.contains("<upnp:class>object.item.videoItem</upnp:class>"));
        assertTrue(didl, didl.contains("<upnp:class>object.container.album.photoAlbum</upnp:class>"));
        assertTrue(didl, didl.contains("<upnp:class>object.container.playlistContainer</upnp:class>"));
        assertTrue(didl, didl.contains(COVER + "</res>"));
        // A must appear and come before B, so the item's resources are written in the order the
        // constructor received them.
        assertTrue(didl, didl.indexOf(A + "</res>") > 0 && didl.indexOf(A + "</res>") < didl.indexOf(B + "</res>"));
    }

    @Test
    public void copiesWriteTheClassAndResourcesOfTheirSource() throws Exception {
        DIDLContent content = new DIDLContent();
        // The cast makes the call resolve to the VideoItem constructor that takes a DidlItem,
        // which is the copy path under test.
        content.addItem(new VideoItem((DidlItem) new VideoItem("1", "0", "片名", "作者", res(A))));
        // The copying constructors leave the class to the copied container: an album stays an album.
        content.addContainer(new PlaylistContainer((ContainerItem) album()));
        String didl = new DIDLParser().generate(content);

        assertTrue(didl, didl.contains("<upnp:class>object.item.videoItem</upnp:class>"));
        assertTrue(didl, didl.contains(A + "</res>"));
        assertTrue(didl, didl.contains("<upnp:class>object.container.album.photoAlbum</upnp:class>"));
        // The playlist wrapper must not add its own class anywhere in the output, not even in a
        // second element.
        assertTrue(didl, !didl.contains("playlistContainer"));
        assertTrue(didl, didl.contains(COVER + "</res>"));
    }
}
