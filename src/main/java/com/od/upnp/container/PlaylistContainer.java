/*
 * UPnP DIDL container for playlists. The no-argument constructor tags it with the
 * playlistContainer class, while the copy constructor leaves the class to ContainerItem.
 */
package com.od.upnp.container;

import org.jupnp.support.model.DIDLObject;

/**
 * Playlist container (object.container.playlistContainer).
 */
public class PlaylistContainer extends ContainerItem {

    public static final DIDLObject.Class CLASS_PLAYLIST_CONTAINER = new DIDLObject.Class("object.container.playlistContainer");

    public PlaylistContainer() {
        setClazz(CLASS_PLAYLIST_CONTAINER);
    }

    public PlaylistContainer(ContainerItem container) {
        super(container);
    }


}
